/*
 * Main-thread task posted by UpdatePromptManager.showDialog that opens the update dialog straight
 * from the tip text, with no interval check; an empty text does nothing.
 */
package app.update.prompt;

import android.text.TextUtils;

import app.update.util.AppContextHolder;
import app.util.Logger;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 显示对话框
 *
 */
public class ShowDialogTask implements Runnable {

	public final String tipText;
	public final UpdatePromptManager owner;

	public ShowDialogTask(UpdatePromptManager owner, String tipText) {
		this.owner = owner;
		this.tipText = tipText;
	}


    @Override
    public void run() {
        Logger.check(UpdatePromptManager.isTipShowing(owner));

        Logger.log("");

        if (!TextUtils.isEmpty(tipText)) {
            UpdateTipDialogActivity.showDialog(AppContextHolder.get(), tipText);
        }
    }
}
