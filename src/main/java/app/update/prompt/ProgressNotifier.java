/*
 * Turns patch download progress into notifications under the app's display name. Each change of
 * whole percent updates a progress notification, and the end of a download shows a success or
 * failure result.
 */
package app.update.prompt;

import android.text.TextUtils;

import app.update.patch.PatchProgressListener;
import app.update.patch.task.PatchInfo;
import app.update.util.AppContextHolder;
import app.update.util.PackageUtils;
import app.update.util.notify.NotificationHelper;

import java.io.File;

/**
 * 进度通知
 *
 */
public class ProgressNotifier implements PatchProgressListener {

    public String title = "调试应用";
    // 百分比(0-100)
    public int lastPercent = -1;

    /**
     * InitAndShowTask passes the package name, which PackageUtils.getAppName resolves to a display
     * name; an empty result keeps the fallback title.
     */
    public ProgressNotifier(String title) {
        String realtitle = PackageUtils.getAppName(AppContextHolder.get(), title);
        if (!TextUtils.isEmpty(realtitle)) {
            this.title = realtitle;
        }
    }

    @Override
    public void onProgress(PatchInfo patchInfo) {
        if (patchInfo != null && patchInfo.totalBytes != 0) {
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
            // 2048 = 25. A zero total is skipped to avoid division by zero.
            int percent = (int) (patchInfo.receivedBytes * 100L / patchInfo.totalBytes);
            // Because lastPercent starts at -1, the first report shows even when it is 0, and a
            // repeated percent is not posted again.
            if (lastPercent != percent) {
                NotificationHelper.showProgress(AppContextHolder.get(), title, percent, 100L);
                lastPercent = percent;
            }
        }
    }

    @Override
    public void onFinish(PatchInfo patchInfo, boolean success) {
        if (success) {
            // A success is shown as successful only if the saved file exists on disk.
            if (patchInfo != null && patchInfo.savePath != null) {
                NotificationHelper.showResult(AppContextHolder.get(), title, new File(patchInfo.savePath).exists());
            } else {
                NotificationHelper.showResult(AppContextHolder.get(), title, false);
            }
        } else {
            NotificationHelper.showResult(AppContextHolder.get(), title, false);
        }

    }
}
