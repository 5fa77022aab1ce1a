/*
 * Runnable that acts only while the tip activity has a progress layout. It then sets the layout's
 * query status to 2, detaches the activity's progress listener from PatchDownloader and releases
 * the activity's UpdateStrategy request.
 */
package app.update.prompt;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import app.update.patch.PatchDownloader;
import app.update.strategy.UpdateStrategy;

/**
 * 返回刷新状态的Task
 * 
 */
public class RefreshStatusTask implements Runnable {

	public final UpdateTipDialogActivity activity;

	public RefreshStatusTask(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (UpdateTipDialogActivity.getProgressLayout(activity) != null) {
			UpdateTipDialogActivity.getProgressLayout(activity).setQueryStatus(2);
			PatchDownloader.getInstance().removeProgressListener(UpdateTipDialogActivity.getProgressListener(activity));
			UpdateStrategy.getInstance().release(UpdateTipDialogActivity.getRequestId(activity));
		}
	}

}
