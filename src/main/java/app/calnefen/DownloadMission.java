/*
 * Main-thread task posted by mergeApk when merging or checking fails. It resets the PatchInfo and
 * then hands it to PatchDownloader to fetch again.
 */
package app.calnefen;

import app.update.patch.PatchDownloader;
import app.update.patch.task.PatchInfo;
import app.util.Logger;

public class DownloadMission implements Runnable{
    public final CalneFenManager manager;
    public final PatchInfo patch;

    @Override
    public void run() {
        Logger.log("CalneFen", "InstallMissionRunable() download 1");
        patch.reset();
        PatchDownloader.getInstance().download(patch);
    }

    public DownloadMission(CalneFenManager manager, PatchInfo patch) {
        this.manager = manager;
        this.patch = patch;
    }
}
