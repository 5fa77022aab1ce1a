/*
 * Runs app updates in two stages. install queues an UpdateMission on a background TaskThread. For
 * patch packages that mission calls mergeApk, which merges and checks the package. mergeApk then
 * posts either an InstallMission or a DownloadMission to the main-thread Handler.
 */
package app.calnefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import vendor.upgrade.diff.core.merge.PatchMerger;
import vendor.upgrade.diff.core.patch.PatchChecker;
import app.update.patch.task.PatchInfo;
import app.util.Logger;
import vendor.upgrade.diff.core.util.thread.TaskThread;

/**
 * 安装管理类，单例模式
 */

public class CalneFenManager {

    /**
     * Created when the class loads and returned by getInstance. The constructor is public, so
     * separate managers can also be created.
     */
    public static CalneFenManager instance = new CalneFenManager();
    /**
     * Bound to the main looper, so every mission posted here runs on the main thread.
     */
    public Handler mainHandler;
    /**
     * Created and started by the first install call and reused by later calls.
     */
    public TaskThread installThread = null;

    public CalneFenManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lets UpdateMission post PostInstallMission to the main thread.
     */
    public static Handler getHandler(CalneFenManager manager) {
        return manager.mainHandler;
    }

    /**
     * 获取管理器实例
     */
    public static CalneFenManager getInstance() {
        return instance;
    }

    /**
     * 安装新版本
     *
     * @param info 版本描述
     */
    public void install(Context context, PatchInfo info) {

        if (installThread == null) {
            installThread = new TaskThread("install_thread");
            installThread.start();
        }

        installThread.addTask(new UpdateMission(this, context, info));

    }

    /**
     * 合并补丁包：合并并校验通过则安装新包，否则开始下载
     *
     * @param context
     */
    public void mergeApk(Context context, PatchInfo info) {
        // Stays false unless both merge and check succeed, so either failure leads to a download.
        boolean isFullPkg = false;
        Logger.log("CalneFen", "mergeApk run() begin " + super.hashCode());

        if (PatchMerger.getInstance().merge(info)) {
            Logger.log("CalneFen", "mergeApk merge ok ");
            isFullPkg = PatchChecker.getInstance().check(info);
            if (isFullPkg) {
                Logger.log("CalneFen", "mergeApk check ok 2 ");
            }
        }

        if (isFullPkg) {
            mainHandler.post(new InstallMission(this,context,info));
        } else {
            mainHandler.post(new DownloadMission(this, info));

        }
    }
}
