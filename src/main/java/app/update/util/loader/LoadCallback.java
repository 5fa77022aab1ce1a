package app.update.util.loader;

/**
 * 下载回调，都在下载线程调用
 */
public interface LoadCallback {

    int onStart(LoadTask task);

    /** Called after each chunk read; true stops the load, which then fails. */
    boolean shouldCancel(LoadTask task);

    int onLoaded(LoadTask task, boolean succ);
}
