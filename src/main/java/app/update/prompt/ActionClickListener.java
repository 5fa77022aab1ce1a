/*
 * Click listener for the dialog's action view that sets the tip activity's download status to 2
 * through its static accessor.
 */
package app.update.prompt;

import android.view.View;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 点击监听器
 * 
 */
public class ActionClickListener implements View.OnClickListener {

	public final UpdateTipDialogActivity activity;

	public ActionClickListener(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UpdateTipDialogActivity.setDownloadStatus(activity, 2);
	}
}
