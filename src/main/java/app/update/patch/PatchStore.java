package app.update.patch;

import java.io.File;

import app.update.patch.task.PatchInfo;
import app.update.util.AppContextHolder;

/**
 * 下载文件的存放位置：应用 files 目录下，以 key 命名
 */
public class PatchStore {

    public static final PatchStore instance = new PatchStore();

    public static PatchStore getInstance() {
        return instance;
    }

    /**
     * @param temp  the file a download is written to before it is complete (key + ".tmp")
     * @param fresh delete what is there now
     */
    public String getFilePath(PatchInfo patch, boolean temp, boolean fresh) {
        File file = new File(AppContextHolder.get().getFilesDir(), temp ? patch.key + ".tmp" : patch.key);
        if (fresh) {
            file.delete();
        }
        return file.getPath();
    }
}
