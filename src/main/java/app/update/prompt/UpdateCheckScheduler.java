/*
 * Starts at most one update check at a time through a single shared instance. startCheck asks
 * UpdateTipHelper whether enough time has passed, requests and starts a check on UpdateStrategy
 * with CheckResultCallback, and arms a three-second TimeoutTask. Whichever of the callback and the
 * timeout first sees the static running flag set clears it, which ends the check.
 */
package app.update.prompt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.update.strategy.UpdateCheckCallback;
import app.update.strategy.UpdateStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 检测调度器
 *
 */
public class UpdateCheckScheduler {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = new TimeoutTask(this);

    public int requestId;
    /**
     * Stored here and read by CheckResultCallback when it shows the update dialog.
     */
    public boolean forced;
    public static final UpdateCheckScheduler INSTANCE = new UpdateCheckScheduler();

    // 请求检测升级是否正在进行
    public static final AtomicBoolean running = new AtomicBoolean(false);

    public final UpdateCheckCallback resultCallback = new CheckResultCallback(this);

    /**
     * 开始检测
     *
     * @param context
     * @param updateInfo
     * @param forced     传给升级对话框的标记
     * @param rate       检测间隔
     */
    public void startCheck(Context context, String updateInfo, boolean forced, long rate) {
        // shouldShowTip runs before the running check and records the current time when it passes.
        // A call made while a check is running therefore still restarts the interval.
        if (UpdateTipHelper.shouldShowTip(rate)) {
            if (!running.get()) {
                this.forced = forced;
                requestId = UpdateStrategy.getInstance().request(updateInfo, resultCallback);
                // 设置上下文环境和调用方
                UpdateStrategy.getInstance().start(context, requestId);

                // Removing first leaves only one pending timeout; 3000 ms later TimeoutTask ends
                // the check if no result has come.
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 3000);

                running.set(true);
            }
        }
    }

    public static UpdateCheckScheduler getInstance() {
        return INSTANCE;
    }

    public static int getRequestId(UpdateCheckScheduler scheduler) {
        return scheduler.requestId;
    }

    public static boolean isForced(UpdateCheckScheduler scheduler) {
        return scheduler.forced;
    }

    public static AtomicBoolean getRunningFlag() {
        return running;
    }

    public static Handler getHandler(UpdateCheckScheduler scheduler) {
        return scheduler.handler;
    }

    public static Runnable getTimeoutTask(UpdateCheckScheduler scheduler) {
        return scheduler.timeoutTask;
    }

}
