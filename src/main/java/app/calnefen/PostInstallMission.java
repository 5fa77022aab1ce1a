/*
 * Main-thread task posted by UpdateMission after a full package passes the check. It reads that
 * mission's context and patch only when run executes.
 */
package app.calnefen;

import vendor.upgrade.diff.core.install.ApkInstaller;
import app.util.Logger;

public class PostInstallMission implements Runnable{
    public final UpdateMission task;

    @Override
    public void run() {
        Logger.log("CalneFen", "InstallMissionRunable() install 3");
        ApkInstaller.install(task.context, task.patch);
    }

    public PostInstallMission(UpdateMission task) {
        this.task = task;
    }
}
