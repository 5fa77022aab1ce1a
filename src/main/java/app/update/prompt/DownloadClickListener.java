/*
 * Click listener for the tip dialog's download view. It resets the download status and opens the
 * update through FileOpener, unless a patch for the same update already exists.
 */
package app.update.prompt;

import android.view.View;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import app.update.patch.PatchDownloader;
import app.update.patch.task.PatchInfo;
import app.update.util.HashUtil;
import app.update.util.launch.FileOpener;

/**
 * 下载点击监听器
 *
 */
public class DownloadClickListener implements View.OnClickListener {

    public final UpdateTipDialogActivity activity;

    public DownloadClickListener(UpdateTipDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lookup uses the same hashed key as CheckResultCallback; when a patch is found, the
        // click does nothing.
        PatchInfo patch = PatchDownloader.getInstance().findPatch(HashUtil.hash(UpdateTipDialogActivity.getUpdateInfo(activity).getKey()));
        if (patch == null) {
            // 只在之前状态不在下载中的时候才重置状态
            UpdateTipDialogActivity.setDownloadStatus(activity, 0);
            FileOpener.open(UpdateTipDialogActivity.getHostContext(activity), UpdateTipDialogActivity.getUpdateInfo(activity).apkId);
        }
    }
}
