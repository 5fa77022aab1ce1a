/*
 * Per-user cloud record of an OCR count, kept in the views field of cloud class OcrCount and found
 * through the user's pointSaverId. applyToLocal copies a fetched count into local preferences.
 * loadCountFromCloud queries all of the user's OcrCount records by userId, keeps the largest views
 * value and stores it locally, together with the first record's object id.
 */
package com.norlerex.bigbang.db.leancloud;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.shang.commonjar.contentProvider.SPHelper;

import app.db.local.OperationCallback;
import app.util.AdAnalytics;
import app.util.CollectionUtils;

import java.util.List;

@AVClassName("OcrCount")
public class OcrCountSaver extends AbsSaver {
    public static final String OCR_COUNT = "OcrCount";
    public static final String VIEWS = "views";

    public void setViews(int count) {
        put(VIEWS, count);
    }

    public int getViews() {
        return getInt(VIEWS);
    }

    @Override
    public String getSaverId(BigbangUser user) {
        return user.getPointSaverId();
    }

    @Override
    public void applyToLocal() {
        // Uses the same preference key that loadCountFromCloud writes.
        SPHelper.save("payment_ocr_count", getViews());
    }

    @Override
    public void setSaverId(BigbangUser user) {
        user.setPointSaverId(getObjectId());
    }

    @Override
    public void prepareLocalData() {
        //本地无需准备数据
    }

    public static void loadCountFromCloud(final OperationCallback callback) {
        if (BigbangUser.getCurrentUser() == null) {
            callback.onFailure(new Exception("User is null!"));
            return;
        }
        if (BigbangUser.getCurrentUser() == null) {
            callback.onFailure(new Exception("invalid user！"));
            return;
        }

        AVQuery<OcrCountSaver> query = AVQuery.getQuery(OcrCountSaver.class);
        // Matches on the userId field, which AbsSaver's saves fill with the user's object id.
        query.whereEqualTo(USER_ID, BigbangUser.getCurrentUser().getObjectId());
        query.findInBackground(new FindCallback<OcrCountSaver>() {
            @Override
            public void done(List<OcrCountSaver> list, AVException e) {
                if (e != null) {
                    callback.onFailure(e);
                    AdAnalytics.onEvent("value_ocr_count_fetch_error");
                } else {
                    // Example: records with views 3, 7 and 5 give count 7; no records give 0.
                    int count = 0;
                    if (!CollectionUtils.isEmpty(list)) {
                        for (OcrCountSaver saver : list) {
                            if (saver.getViews() > count) {
                                count = saver.getViews();
                            }
                        }
                        // The stored id comes from the first record in the result, which need not
                        // be the one with the largest views.
                        SPHelper.save("payment_ocr_count_object_id", list.get(0).getObjectId());
                    } else {
                        // With no records the stored id is removed, while the count below is still
                        // saved as 0.
                        SPHelper.remove("payment_ocr_count_object_id");
                    }

                    SPHelper.save("payment_ocr_count", count);
                    callback.onSuccess();
                }
            }
        });
    }
}
