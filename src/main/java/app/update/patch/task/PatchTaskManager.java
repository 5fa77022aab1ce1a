package app.update.patch.task;

import app.update.patch.PatchDownloader;
import app.update.util.HashUtil;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

/**
 * 下载上次检测到的更新
 */
public class PatchTaskManager {

    public static final PatchTaskManager instance = new PatchTaskManager();

    public static PatchTaskManager getInstance() {
        return instance;
    }

    /** Downloads the stored patch of the update the last check found, or a new one for it. */
    public void start() {
        PatchDownloader downloader = PatchDownloader.getInstance();
        ApkUpdateInfo info = downloader.strategy.latest;
        if (info == null) {
            return;
        }
        PatchInfo patch = downloader.findPatch(HashUtil.hash(info.getKey()));
        downloader.download(patch != null ? patch : new PatchInfo(info));
    }
}
