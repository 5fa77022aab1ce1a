/*
 * Dismiss listener that returns the tip activity's request id to UpdateStrategy. On Android a
 * cancel also dismisses, so the release happens however the dialog goes away.
 */
package app.update.prompt;

import android.content.DialogInterface;

import app.update.strategy.UpdateStrategy;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 消失监听器
 *
 */
public class DismissListener implements DialogInterface.OnDismissListener {

	public final UpdateTipDialogActivity activity;


	public DismissListener(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		UpdateStrategy.getInstance().release(UpdateTipDialogActivity.getRequestId(activity));
	}
}
