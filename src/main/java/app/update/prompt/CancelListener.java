/*
 * Dialog cancel listener that finishes the given tip activity, behaving the same as
 * CancelFinishListener.
 */
package app.update.prompt;

import android.content.DialogInterface;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 取消监听器
 *
 */
public class CancelListener implements DialogInterface.OnCancelListener {

	public final UpdateTipDialogActivity activity;

	public CancelListener(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
