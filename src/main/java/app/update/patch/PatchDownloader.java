/*
 * Runs PatchInfo downloads one after another on a single TaskThread started on first use. download
 * records the patch by key, deletes its old files and queues a LoadTask that writes to a temporary
 * file. After each chunk the byte counts are copied into the PatchInfo and sent to every listener.
 * When the load ends, the temporary file is renamed to the final path, listeners hear the result,
 * and a successful download is handed to CalneFenManager to install.
 */
package app.update.patch;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.calnefen.CalneFenManager;
import app.update.patch.task.PatchInfo;
import app.update.strategy.UpdateStrategy;
import app.update.util.AppContextHolder;
import app.update.util.loader.LoadCallback;
import app.update.util.loader.LoadTask;
import vendor.upgrade.diff.core.util.thread.TaskThread;

/**
 * 下载补丁包/完整包，通知进度，下载成功后交给 CalneFenManager 安装
 */
public class PatchDownloader {

    public static final PatchDownloader instance = new PatchDownloader();

    public final List<PatchProgressListener> listeners = new CopyOnWriteArrayList<>();
    // 已交给下载的包，按 key
    public final Map<String, PatchInfo> patches = new ConcurrentHashMap<>();
    public UpdateStrategy strategy;
    public TaskThread downloadThread;

    public static PatchDownloader getInstance() {
        return instance;
    }

    public void setStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
    }

    public void addProgressListener(PatchProgressListener listener) {
        listeners.add(listener);
    }

    public void removeProgressListener(PatchProgressListener listener) {
        listeners.remove(listener);
    }

    public PatchInfo findPatch(String key) {
        return patches.get(key);
    }

    /** Downloads on the download thread, one at a time, into the store (via a temp file). */
    public synchronized void download(final PatchInfo patch) {
        // A later download with the same key replaces this entry for findPatch.
        patches.put(patch.key, patch);
        // Passing fresh deletes any earlier final file before the new load starts.
        patch.savePath = PatchStore.getInstance().getFilePath(patch, false, true);
        // synchronized keeps two callers from starting two threads.
        if (downloadThread == null) {
            downloadThread = new TaskThread("download_thread");
            downloadThread.start();
        }
        downloadThread.addTask(new LoadTask(patch.url, PatchStore.getInstance().getFilePath(patch, true, true), new LoadCallback() {
            @Override
            public int onStart(LoadTask task) {
                patch.receivedBytes = 0;
                return 0;
            }

            @Override
            public boolean shouldCancel(LoadTask task) {
                patch.totalBytes = task.totalBytes;
                patch.receivedBytes = task.receivedBytes;
                for (PatchProgressListener l : listeners) {
                    l.onProgress(patch);
                }
                // Never cancels; this callback only mirrors byte counts.
                return false;
            }

            @Override
            public int onLoaded(LoadTask task, boolean succ) {
                // A failed rename counts as a failed download, so nothing is installed from the
                // temporary path.
                succ = succ && new File(task.filePath).renameTo(new File(patch.savePath));
                for (PatchProgressListener l : listeners) {
                    l.onFinish(patch, succ);
                }
                if (succ) {
                    CalneFenManager.getInstance().install(AppContextHolder.get(), patch);
                }
                return 0;
            }
        }));
    }
}
