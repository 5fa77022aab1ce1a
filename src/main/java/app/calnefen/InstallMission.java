/*
 * Main-thread task posted by mergeApk after a merged patch passes PatchChecker. It passes its
 * stored context and PatchInfo to ApkInstaller.install.
 */
package app.calnefen;

import android.content.Context;

import vendor.upgrade.diff.core.install.ApkInstaller;
import app.update.patch.task.PatchInfo;
import app.util.Logger;

public class InstallMission implements Runnable{
    public final CalneFenManager manager;
    public final Context context;
    public final PatchInfo patch;

    public InstallMission(CalneFenManager manager, Context context, PatchInfo patch) {
        this.manager = manager;
        this.context = context;
        this.patch = patch;
    }

    @Override
    public void run() {
        Logger.log("CalneFen", "InstallMissionRunable() install 2");
        ApkInstaller.install(context, patch);
    }
}
