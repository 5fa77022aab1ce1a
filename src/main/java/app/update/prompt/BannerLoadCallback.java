/*
 * Receives the banner download result and, if the tip dialog is still active, decodes the
 * downloaded file into the dialog's top banner.
 */
package app.update.prompt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import app.update.util.loader.LoadCallback;
import app.update.util.loader.LoadTask;

import java.io.File;

/**
 * banner下载完成后的回调
 * 
 */
public class BannerLoadCallback implements LoadCallback {
	public final UpdateTipDialogActivity activity;

	public BannerLoadCallback(UpdateTipDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public int onLoaded(LoadTask e, boolean succ) {
		// Each check guards a later step: the file must exist on disk before it is decoded, and
		// the activity's active flag must be set so a closed dialog is not updated.
		if (succ && e != null && e.filePath != null && new File(e.filePath).exists() && UpdateTipDialogActivity.getActiveFlag(activity).get()) {
			Bitmap bitmap = BitmapFactory.decodeFile(e.filePath);
			UpdateTipDialogActivity.getDialogView(activity).setDialogTopBanner(bitmap);
		}

		return 0;
	}

	@Override
	public int onStart(LoadTask e) {
		return 0;
	}

	@Override
	public boolean shouldCancel(LoadTask e) {
		return false;
	}
}
