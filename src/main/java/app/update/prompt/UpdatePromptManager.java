/*
 * Entry point whose public methods only post a task to a main-looper handler, so the work runs on
 * the main thread in call order. The task from initAndShow sets tipShowing and the application
 * context, which the check and dialog tasks read afterwards. initAndShow is therefore expected to
 * be called before showDialog or checkAndShow.
 */
package app.update.prompt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * UpdatePrompt管理代理类
 *
 */
public class UpdatePromptManager {

    public static UpdatePromptManager instance = new UpdatePromptManager();

    /**
     * Set by InitAndShowTask and checked through Logger.check by CheckTipTask and ShowDialogTask.
     */
    public boolean tipShowing = false;

    public Handler handler;

    public UpdatePromptManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static boolean isTipShowing(UpdatePromptManager manager) {
        return manager.tipShowing;
    }

    public static boolean setTipShowing(UpdatePromptManager manager, boolean showing) {
        manager.tipShowing = showing;
        return showing;
    }

    public static UpdatePromptManager getInstance() {
        return instance;
    }

    /**
     * 初始化Strategy
     *
     * @param context
     * @param dialogColor 对话框主体色
     */
    public void initAndShow(Context context, int dialogColor) {
        handler.post(new InitAndShowTask(this, context, dialogColor));
    }

    /**
     * 设置是否启用
     *
     * @param enable
     */
    public void setEnabled(boolean enable) {
        handler.post(new SetEnabledTask(this, enable));
    }

    /**
     * 直接显示升级对话框
     *
     * @param updateInfoString
     */
    public void showDialog(String updateInfoString) {
        handler.post(new ShowDialogTask(this, updateInfoString));
    }

    /**
     * 检测并显示升级提示框
     *
     * @param updateInfoString 升级信息
     * @param showTipsAnyway   是否随时显示tips
     * @param intervalThresh   显示间隔阈值
     */
    public void checkAndShow(String updateInfoString, boolean showTipsAnyway, long intervalThresh) {
        // The prompt shows only if intervalThresh has passed since the last recorded tip.
        handler.post(new CheckTipTask(this, updateInfoString, showTipsAnyway, intervalThresh));
    }
}
