/*
 * Click listener that finishes the given tip activity when its view is clicked.
 */
package app.update.prompt;

import android.view.View;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

/**
 * 关闭监听器
 * 
 */
public class CloseClickListener implements View.OnClickListener {

	public final UpdateTipDialogActivity activity;

	public CloseClickListener(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
