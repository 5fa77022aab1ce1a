package app.update.strategy;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

/**
 * 检测结果回调，在主线程调用
 */
public interface UpdateCheckCallback {

    int onResult(UpdateBundle bundle, Boolean[] appendEquals);

    /**
     * @param resultCode what onResult returned
     * @param updateInfo the first update found, or null
     */
    void onFinish(boolean isFirst, int resultCode, UpdateBundle bundle, ApkUpdateInfo updateInfo);
}
