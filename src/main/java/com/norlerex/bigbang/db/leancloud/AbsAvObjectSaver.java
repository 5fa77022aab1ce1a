/*
 * Base class for cloud records that mirror local database rows. Subclasses supply the local read,
 * write and delete hooks, and this class puts the owning user and an access list on each cloud
 * save. saveToDbAndCloud saves locally, uploads, then saves locally again after a successful
 * upload, and reports sync state through SyncHelper. The two settings methods move whole data
 * sets. Cloud-to-local queries this class's records and replaces local data; local-to-cloud may
 * first delete the user's cloud records, then uploads each local item and retries once with reset
 * object ids on error code 1 or 403.
 */
package com.norlerex.bigbang.db.leancloud;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;

import app.db.local.OperationCallback;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.SyncHelper;

import java.util.List;

/**
 * Subclasses implement the six hooks below; the sync methods call prepareDataToUse, then
 * setObjectId, before saveToLocal or a cloud delete or upload.
 */
@Keep
public abstract class AbsAvObjectSaver extends AVObject {

    /**
     * saveSettingFromLocalToCloud iterates the result as AbsAvObjectSaver, so the elements must be
     * instances of this class.
     */
    public abstract <T> List<T> getAllLocalDataToUpload();

    /**
     * replaceAll is true when a cloud download replaces local data and false when uploaded items
     * are written back.
     */
    public abstract <T> void saveDataToLocal(List<T> values, boolean replaceAll);

    /**
     * Runs before each local save, cloud delete and batch upload, so subclass values are on the
     * object before it is written.
     */
    public abstract void prepareDataToUse();

    public abstract void deleteFromLocal();//删除db数据

    public abstract void saveToLocal();

    /**
     * When this returns false, saveSettingFromLocalToCloud keeps the existing cloud records and
     * only uploads.
     */
    public abstract boolean deleteAllInCloudIfNotEmpty();

    /**
     * Does nothing when no user is logged in; otherwise it links the record to the user and sets
     * an ACL that anyone may read but only the current user may write.
     */
    @Override
    public void saveInBackground() {
        BigbangUser currentUser = BigbangUser.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        put("user", currentUser);
        AVACL acl = new AVACL();
        //设置为公共读权限
        acl.setPublicReadAccess(true);
        //设置为只有当前用户可写权限
        acl.setWriteAccess(BigbangUser.getCurrentUser(), true);
        acl.setPublicWriteAccess(false);
        setACL(acl);
        super.saveInBackground();
    }

    @Override
    public String getObjectId() {
        return super.getObjectId();
    }

    @Override
    public void setObjectId(String objectId) {
        super.setObjectId(objectId);
    }

    public void saveToDbAndCloud() {
        innerSaveToDbAndCloud(true);
    }

    /**
     * Without a logged-in user the data is still saved locally, but saveInBackground returns
     * before the callback is registered, so markSynced never runs; markSyncing is skipped in the
     * same case, so the marks stay paired.
     */
    public void innerSaveToDbAndCloud(boolean dispatcherBroadCast) {
        prepareDataToUse();

        setObjectId(getObjectId());
        // The local save comes first so the data is kept even when the upload fails or is skipped.
        saveToLocal();
        if (dispatcherBroadCast && BigbangUser.getCurrentUser() != null) {
            SyncHelper.markSyncing(this);
        }

        // Uses the saveInBackground(SaveCallback) override at the end of this class, which adds
        // the owner and the ACL.
        saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // After a successful upload the local copy is saved again, so it carries the
                    // object id the cloud assigned.
                    setObjectId(getObjectId());
                    saveToLocal();
                }
                // markSynced runs on failure as well, so the syncing mark is always cleared once
                // the callback fires.
                if (dispatcherBroadCast) {
                    SyncHelper.markSynced(AbsAvObjectSaver.this);
                }
            }

        });
    }


    /**
     * The local delete always runs; the cloud delete runs only when a user is logged in.
     */
    public void deleteFromDbAndCloud() {
        deleteFromLocal();

        if (BigbangUser.getCurrentUser() == null) {
            return;
        }
        prepareDataToUse();
        setObjectId(getObjectId());
        deleteInBackground();

    }

    /**
     * 从云端拉取当前用户的数据并保存到本地
     *
     * @param callback 完成或失败时回调
     */
    public void saveSettingFromCloudToLocal(final OperationCallback callback) {
        //获取已登录用户
        BigbangUser user = BigbangUser.getCurrentUser();
        if (user == null) {
            callback.onFailure(new Exception("用户为空"));
            return;
        }

        // Queries this subclass's cloud class for records whose userId field holds the user's
        // object id, newest updatedAt first.
        AVQuery query = AVQuery.getQuery(getClass());
        query.whereEqualTo("userId", user.getObjectId());
        query.orderByDescending("updatedAt");
        query.findInBackground(new FindCallback<AbsAvObjectSaver>() {
            @Override
            public void done(List<AbsAvObjectSaver> list, AVException e) {
                if (e == null) {
                    // The whole result replaces local data, and that includes an empty list.
                    saveDataToLocal(list, true);
                    callback.onSuccess();
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 删除云端旧数据后，上传本地数据
     *
     * @param callback 完成或失败时回调
     */
    public void saveSettingFromLocalToCloud(final OperationCallback callback) {
        final BigbangUser currentUser = BigbangUser.getCurrentUser();
        if (currentUser == null) {
            callback.onFailure(new Exception("用户为空"));
            return;
        }
        Logger.log("saveSettingFromLocalToCloud","savePunishWhiteListsToDbAndCloud onSuccess");
        // This query matches on the user pointer that the save paths set, not on the userId field
        // used by the download.
        AVQuery query = AVQuery.getQuery(getClass());
        query.whereEqualTo("user", currentUser);

        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // deleteCb is the callback for the cloud delete, and it is also called directly
                // with null to go straight to the upload.
                DeleteCallback deleteCb = new DeleteCallback() {
                    @Override
                    public void done(AVException cE) {
                        // 如果删除成功，无异常，继续，否则，直接调用callback
                        if (cE == null) {
                            final List<AbsAvObjectSaver> allLocalDataToUpload = getAllLocalDataToUpload();
                            // Each item gets the owner, the ACL and its prepared data here, before
                            // the batch save.
                            for (AbsAvObjectSaver o : allLocalDataToUpload) {
                                o.put("user", currentUser);
                                AVACL acl = new AVACL();
                                //设置为公共读权限
                                acl.setPublicReadAccess(true);
                                //设置为只有当前用户可写权限
                                acl.setWriteAccess(BigbangUser.getCurrentUser(), true);
                                //禁止公共写权限
                                acl.setPublicWriteAccess(false);
                                o.setACL(acl);
                                o.prepareDataToUse();
                                o.setObjectId(o.getObjectId());
                            }
                            AVObject.saveAllInBackground(allLocalDataToUpload, new SaveCallback() {
                                // retried is a field of this callback object, which is passed
                                // again as this, so the flag carries into the second attempt and
                                // allows exactly one retry.
                                boolean retried = false;

                                @Override
                                public void done(AVException e) {
                                    if (e == null) {
                                        // 保存成功，写回本地
                                        saveDataToLocal(allLocalDataToUpload, false);
                                        callback.onSuccess();
                                    } else if (!retried) {
                                        // Only error codes 1 and 403 lead to the retry; any other
                                        // code fails at once.
                                        if (e.getCode() != 1 && e.getCode() != 403) {
                                            // 其他问题，直接报错
                                            callback.onFailure(e);
                                        } else {
                                            // 清空objectId后重新上传一次
                                            for (AbsAvObjectSaver o : allLocalDataToUpload) {
                                                // Every item's object id is reset before the single
                                                // retry.
                                                o.setObjectId("");
                                            }
                                            retried = true;
                                            AVObject.saveAllInBackground(allLocalDataToUpload, this);
                                        }
                                    } else {
                                        // 如果已经做过修正，则直接返回错误
                                        callback.onFailure(e);
                                    }
                                }
                            });

                        } else {
                            callback.onFailure(cE);
                        }

                    }
                };

                // A failed query is passed over like an empty one, and the upload still goes
                // ahead.
                if (e == null) {
                    for (AVObject object : list) {
                        if (!TextUtils.isEmpty(object.getObjectId())) {
                            object.setObjectId(object.getObjectId());
                        }
                    }
                    // Existing cloud records are deleted only when some were found and the
                    // subclass allows it; otherwise the upload starts directly.
                    if (!CollectionUtils.isEmpty(list) && deleteAllInCloudIfNotEmpty()) {
                        AVObject.deleteAllInBackground(list, deleteCb);
                    } else {
                        deleteCb.done(null);
                    }
                } else {
                    // 查询失败时忽略错误，继续上传
                    deleteCb.done(null);
                }
            }
        });
    }


    /**
     * Calls AVObject's save and skips both overrides in this class, so no owner or ACL is set.
     */
    public void superSaveInBg(){
        super.saveInBackground();
    }
    /**
     * Works like the no-argument version but passes the callback on; with no logged-in user it
     * returns without ever calling saveCallback.
     */
    @Override
    public void saveInBackground(SaveCallback saveCallback) {
        BigbangUser currentUser = BigbangUser.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        put("user", currentUser);
        AVACL acl = new AVACL();
        //设置为公共读权限
        acl.setPublicReadAccess(true);
        //设置为只有当前用户可写权限
        acl.setWriteAccess(BigbangUser.getCurrentUser(), true);
        acl.setPublicWriteAccess(false);
        setACL(acl);
        super.saveInBackground(saveCallback);
    }
}
