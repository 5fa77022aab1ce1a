/*
 * Keeps one shared instance whose check compares PatchInfo.md5, ignoring case, with the HashUtil
 * hash of the file at savePath.
 */
package vendor.upgrade.diff.core.patch;

import java.io.File;

import app.update.patch.task.PatchInfo;
import app.update.util.HashUtil;

/**
 * 校验 apk：文件的 md5 与期望的一致
 */
public class PatchChecker {

    public static final PatchChecker instance = new PatchChecker();

    public static PatchChecker getInstance() {
        return instance;
    }

    public boolean check(PatchInfo info) {
        // A null path or md5 returns false before any file is hashed.
        return info.savePath != null && info.md5 != null
                && info.md5.equalsIgnoreCase(HashUtil.hash(new File(info.savePath)));
    }
}
