/*
 * Follows one download: its byte counts while it runs, then whether it succeeded.
 */
package app.update.patch;

import app.update.patch.task.PatchInfo;

/**
 * 下载进度监听，在下载线程调用
 */
public interface PatchProgressListener {

    void onProgress(PatchInfo patchInfo);

    void onFinish(PatchInfo patchInfo, boolean success);
}
