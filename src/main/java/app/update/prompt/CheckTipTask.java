/*
 * Main-thread task posted by UpdatePromptManager.checkAndShow that starts an interval-limited
 * update check.
 */
package app.update.prompt;

import android.text.TextUtils;

import app.update.util.AppContextHolder;
import app.util.Logger;

/**
 * 检测Tip
 *
 */
public class CheckTipTask implements Runnable {

    public final String tipText;
    public final long intervalThresh;
    public final boolean showTipsAnyway;
    public final UpdatePromptManager owner;

    public CheckTipTask(UpdatePromptManager owner, String tipText, boolean showTipsAnyway, long intervalThresh) {
        this.owner = owner;
        this.tipText = tipText;
        this.showTipsAnyway = showTipsAnyway;
        this.intervalThresh = intervalThresh;
    }

    @Override
    public void run() {
        Logger.check(UpdatePromptManager.isTipShowing(owner));

        Logger.log("");

        if (!TextUtils.isEmpty(tipText)) {
            // An empty tip text skips the check. showTipsAnyway is passed as startCheck's forced
            // flag, which the scheduler forwards to the update dialog, and intervalThresh is
            // passed as the minimum time between tips.
            UpdateCheckScheduler.getInstance().startCheck(AppContextHolder.get(), tipText, showTipsAnyway, intervalThresh);
        }
    }
}
