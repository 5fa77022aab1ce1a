/*
 * Main-thread setup posted by UpdatePromptManager.initAndShow. It marks the tip as showing, stores
 * the application context, connects UpdateStrategy to PatchDownloader together with a progress
 * notifier, and then starts PromptController with the dialog color.
 */
package app.update.prompt;

import android.content.Context;
import android.graphics.Color;

import app.update.patch.PatchDownloader;
import app.update.promptui.PromptController;
import app.update.strategy.UpdateStrategy;
import app.update.util.AppContextHolder;
import app.util.Logger;

/**
 * 初始化并显示
 *
 */
public class InitAndShowTask implements Runnable {

	public final Context context;
	// dialog 主体色，0xAARRGGBB
	public final int color;
	public final UpdatePromptManager owner;

	public InitAndShowTask(UpdatePromptManager owner, Context context, int color) {
		this.owner = owner;
		this.context = context;
		this.color = color;
	}

	@Override
	public void run() {
		Logger.log("");
		// The flag is set first, so CheckTipTask and ShowDialogTask posted after this task see it
		// as true.
		UpdatePromptManager.setTipShowing(owner, true);

		AppContextHolder.set(context.getApplicationContext());
		Logger.init(context.getApplicationContext());

		// 确保strategy初始化
		UpdateStrategy.getInstance().init(AppContextHolder.get());

		PatchDownloader.getInstance().setStrategy(UpdateStrategy.getInstance());

		// 设置初始化后的通知者
		PatchDownloader.getInstance().addProgressListener(new ProgressNotifier(AppContextHolder.get().getPackageName()));

		int dialogColor = color;
		// -1 is opaque white in ARGB, so it serves as the marker for the default color, and white
		// itself cannot be chosen.
		if (dialogColor == -1) {
			dialogColor = Color.parseColor("#0A93DB");
		}

		PromptController.getInstance().start(AppContextHolder.get(), dialogColor);
	}
}
