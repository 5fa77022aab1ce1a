/*
 * Handles the outcome of an update check started by UpdateCheckScheduler. A result counts only
 * while the scheduler's shared running flag is set. In that case the callback clears the flag,
 * cancels the pending timeout, and then either shows the update dialog or starts patch
 * downloading. onFinish releases the strategy request the scheduler holds.
 */
package app.update.prompt;

import com.qihoo.appstore.common.product.ApkUpdateInfo;
import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import app.update.patch.PatchDownloader;
import app.update.patch.task.PatchInfo;
import app.update.patch.task.PatchTaskManager;
import app.update.strategy.UpdateBundle;
import app.update.strategy.UpdateCheckCallback;
import app.update.strategy.UpdateStrategy;
import app.update.util.AppContextHolder;
import app.update.util.HashUtil;

/**
 * 检测结果的回调
 *
 */
public class CheckResultCallback implements UpdateCheckCallback {

    public final UpdateCheckScheduler scheduler;

    public CheckResultCallback(UpdateCheckScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public int onResult(UpdateBundle bundle, Boolean[] appendEquals) {
        // If TimeoutTask has already cleared the flag, the late result is dropped. Removing the
        // timeout here keeps TimeoutTask from releasing the request a second time.
        if (UpdateCheckScheduler.getRunningFlag().get()) {
            UpdateCheckScheduler.getRunningFlag().set(false);
            UpdateCheckScheduler.getHandler(scheduler).removeCallbacks(UpdateCheckScheduler.getTimeoutTask(scheduler));

            if (bundle != null && bundle.updateInfos != null && bundle.updateInfos.size() > 0) {
                ApkUpdateInfo updateInfo = (ApkUpdateInfo) bundle.updateInfos.get(0);

                // Only the first update info is used. Its key is hashed so it can be matched
                // against patches known to PatchDownloader.
                PatchInfo patch = PatchDownloader.getInstance().findPatch(HashUtil.hash(updateInfo.getKey()));
                // 存在patch，直接下载，不弹框
                if (updateInfo.needPrompt && patch == null) {
                    UpdateTipDialogActivity.showUpdateDialog(AppContextHolder.get(), bundle.content, updateInfo, UpdateCheckScheduler.isForced(scheduler));
                } else {
                    // 开始下载
                    PatchTaskManager.getInstance().start();
                }
            }
            // appendEquals must have at least one element; every path sets its first entry to true
            // and returns 2.
            appendEquals[0] = true;
            return 2;
        }
        appendEquals[0] = true;
        return 2;
    }

    @Override
    public void onFinish(boolean isFirst, int resultCode, UpdateBundle bundle, ApkUpdateInfo updateInfo) {
        UpdateStrategy.getInstance().release(UpdateCheckScheduler.getRequestId(scheduler));
    }
}
