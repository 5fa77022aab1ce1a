/*
 * Runnable that finishes the given tip activity, so the finish can be posted to a handler and run
 * later.
 */
package app.update.prompt;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 
 * 结束Task
 * 
 */
public class FinishActivityTask implements Runnable {

	public final UpdateTipDialogActivity activity;

	public FinishActivityTask(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
