/*
 * Rebuilds a full apk from a bsdiff patch. It reads the installed apk of the package named by
 * PatchInfo.id and the downloaded patch at savePath fully into memory, applies jbsdiff's
 * Patch.patch and writes the result to a new file. On success savePath points at the merged apk,
 * so later steps such as installation use it; any failure is logged and reported as false, with
 * savePath unchanged.
 */
package vendor.upgrade.diff.core.merge;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.update.patch.task.PatchInfo;
import app.update.util.AppContextHolder;
import app.util.Logger;
import io.sigpipe.jbsdiff.Patch;

/**
 * 把 bsdiff 补丁合并到已安装的 apk 上
 */
public class PatchMerger {

    public static final PatchMerger instance = new PatchMerger();

    public static PatchMerger getInstance() {
        return instance;
    }

    /** Writes the new apk beside the patch (".apk" added) and points savePath at it. */
    public boolean merge(PatchInfo info) {
        try {
            // sourceDir is the path of the installed apk; an unknown package throws and ends in
            // the catch.
            String installed = AppContextHolder.get().getPackageManager().getApplicationInfo(info.id, 0).sourceDir;
            File out = new File(info.savePath + ".apk");
            try (OutputStream os = new FileOutputStream(out)) {
                Patch.patch(read(new File(installed)), read(new File(info.savePath)), os);
            }
            // Reached only after the output stream closed without error.
            info.savePath = out.getPath();
            return true;
        } catch (Exception e) {
            Logger.error("PatchMerger", "merge failed: " + e);
            return false;
        }
    }

    static byte[] read(File file) throws IOException {
        // Holds the whole file in memory; readFully throws EOFException if fewer bytes than the
        // length are read.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }
}
