/*
 * Base class for a single cloud record per user, whose object id is stored on the user record
 * through getSaverId and setSaverId. Each save puts the owner, the owner's id and an ACL that only
 * the owner may write, and it reuses the stored id so the same cloud record is overwritten. On
 * error code 1 or 403 it resets the id, copies it to the user and retries once. After a successful
 * save whose id differs from the stored one, the new id is written to the user, which is saved
 * eventually. The download fetches by the stored id and hands the result to applyToLocal.
 */
package com.norlerex.bigbang.db.leancloud;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;

import app.db.local.OperationCallback;
import app.util.SyncHelper;

import java.util.List;

public abstract class AbsSaver extends AVObject {
    public static final String USER = "user";
    public static final String USER_ID = "userId";

    /**
     * List fields are stored as JSON text through fastjson; parseJsonList reverses toJson.
     */
    public String toJson(List<String> list) {
        return JSON.toJSONString(list);
    }

    public List<String> parseJsonList(String json) {
        return JSON.parseArray(json, String.class);
    }

    @Override
    public void saveInBackground() {
        BigbangUser currentUser = BigbangUser.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        put(USER, currentUser);
        put(USER_ID, currentUser.getObjectId());
        AVACL acl = new AVACL();

        acl.setPublicReadAccess(true);

        acl.setWriteAccess(BigbangUser.getCurrentUser(), true);
        acl.setPublicWriteAccess(false);
        setACL(acl);
        // Reuses the id stored on the user, so the save updates the existing record instead of
        // adding one.
        setObjectId(getSaverId(currentUser));
        SyncHelper.markSyncing(this);
        super.saveInBackground(new SaveCallback() {
            // retried belongs to this callback, which is passed again as this on the retry, so
            // only one retry happens.
            boolean retried = false;

            @Override
            public void done(AVException e) {
                if (e == null) {
                    // Example: on the first save the stored id is empty and the cloud assigns a
                    // new one, so the ids differ and the new id is copied onto the user.
                    if (!TextUtils.equals(getSaverId(currentUser), getObjectId())) {
                        setSaverId(currentUser);
                        currentUser.saveEventually();
                    }
                    SyncHelper.markSynced(AbsSaver.this);
                } else if ((e.getCode() == 1 || e.getCode() == 403) && !retried) {
                    // 清空objectId后重新保存一次
                    setObjectId("");
                    setSaverId(currentUser);
                    retried = true;
                    // AbsSaver does not override saveInBackground(SaveCallback), so the retry goes
                    // to AVObject without running this method's setup again.
                    saveInBackground(this);
                } else {
                    // A final failure also clears the syncing mark.
                    SyncHelper.markSynced(AbsSaver.this);
                }

            }
        });
    }

    public void saveToCloud(final OperationCallback callback) {
        final BigbangUser currentUser = BigbangUser.getCurrentUser();
        if (currentUser == null) {
            callback.onFailure(new Exception("用户为空"));
            return;
        }
        put(USER, currentUser);
        put(USER_ID, currentUser.getObjectId());
        AVACL acl = new AVACL();

        acl.setPublicReadAccess(true);

        acl.setWriteAccess(BigbangUser.getCurrentUser(), true);
        acl.setPublicWriteAccess(false);
        setACL(acl);
        setObjectId(getSaverId(currentUser));
        // A one-element array lets the anonymous callback change the flag.
        final boolean[] retried = {false};
        super.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    if (!TextUtils.equals(getSaverId(currentUser), getObjectId())) {
                        setSaverId(currentUser);
                        currentUser.saveEventually();
                    }
                    callback.onSuccess();
                } else {
                    if (e.getCode() == 1 || e.getCode() == 403) {
                        // 清空objectId后只重试一次
                        if (!retried[0]) {
                            setObjectId("");
                            setSaverId(currentUser);
                            retried[0] = true;
                            AbsSaver.super.saveInBackground(this);
                        } else {
                            callback.onFailure(e);
                        }
                    } else {
                        // Errors other than codes 1 and 403 are replaced by a generic exception,
                        // so the caller never sees the original error.
                        callback.onFailure(new Exception("上传失败"));
                    }
                }
            }
        });
    }

    public void saveSettingFromCloudToLocal(final OperationCallback callback) {
        //获取已登录用户
        BigbangUser user = BigbangUser.getCurrentUser();
        if (user == null) {
            callback.onFailure(new Exception("用户为空"));
            return;
        }
        String saverId = getSaverId(user);
        // No stored id means no cloud record exists, which is reported as success with nothing
        // applied.
        if (TextUtils.isEmpty(saverId)) {
            callback.onSuccess();
            return;
        }
        
        setObjectId(saverId);
        // The fetch fills this object's fields, and applyToLocal then reads them.
        fetchInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {
                    applyToLocal();
                    callback.onSuccess();
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    public void saveSettingFromLocalToCloud(OperationCallback callback) {
        // prepareLocalData must put the local values onto this object before saveToCloud uploads
        // it.
        prepareLocalData();
        saveToCloud(callback);
    }

    public abstract String getSaverId(BigbangUser user);

    public abstract void setSaverId(BigbangUser user);

    public abstract void applyToLocal();

    public abstract void prepareLocalData();
}
