/*
 * Background task queued by install. It sends incremental patch files to mergeApk, and checks any
 * other package, installing it on the main thread if valid.
 */
package app.calnefen;

import android.content.Context;

import vendor.upgrade.diff.core.patch.PatchChecker;
import app.update.patch.task.PatchInfo;
import app.util.Logger;

/**
 * 安装任务：补丁包先合并，完整包校验后安装
 */
public class UpdateMission implements Runnable {
    public final CalneFenManager manager;
    public Context context;
    public PatchInfo patch;

    public UpdateMission(CalneFenManager manager, Context context, PatchInfo info) {
        this.manager = manager;
        this.context = context;
        this.patch = info;
        Logger.log("CalneFen", "InstallMissionRunable() " + super.hashCode());
    }

    /**
     * Matches another UpdateMission, or a PatchInfo directly, when the patch ids are equal. A null
     * argument or a null patch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (patch == null) {
            return false;
        }
        if (o instanceof UpdateMission) {
            o = ((UpdateMission) o).patch;
        }
		return o instanceof PatchInfo && patch.id.equals(((PatchInfo)o).id);

	}

    @Override
    public void run() {
        // Takes the merge path only when both tests hold. For example, an incremental patch named
        // "x.apk" fails the name test and is checked as a full package instead.
        if (patch.isIncremental()
                && (patch.fileName.endsWith(".patch") || patch.fileName
                .endsWith(".patch2"))) {

            // 如果是补丁包，需要合并
            manager.mergeApk(context, patch);
        } else {
            // 如果是完整包，校验后安装
            // When this check fails nothing is posted, so there is neither an install nor a
            // download.
            final boolean isValidApk = PatchChecker.getInstance().check(patch);
            // 安装
            if (isValidApk) {

                // Posting moves the install onto the main thread. The current context and patch
                // travel through this mission.
                CalneFenManager.getHandler(manager).post(new PostInstallMission(this));
            }
        }
    }
}
