/*
 * Hosts the update prompt as a Dialog over an activity. It starts either with a ready
 * ApkUpdateInfo and text, or with raw update JSON that UpdateStrategy parses, handing the result
 * back through a callback that fills in the info and enables the download button. Button clicks,
 * cancel and dismiss go to separate listener classes, which reach this activity's state through
 * the static getters. Patch progress arrives through a listener registered with PatchDownloader in
 * onCreate and removed in onDestroy.
 */
package com.qihoo.appstore.common.updatesdk.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerex.bigbang.R;
import com.qihoo.appstore.common.product.ApkUpdateInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.update.patch.PatchDownloader;
import app.update.patch.PatchProgressListener;
import app.update.patch.task.PatchInfo;
import app.update.prompt.ActionClickListener;
import app.update.prompt.BannerLoadCallback;
import app.update.prompt.CancelListener;
import app.update.prompt.CloseClickListener;
import app.update.prompt.DismissListener;
import app.update.prompt.DownloadClickListener;
import app.update.prompt.FinishActivityTask;
import app.update.prompt.RefreshStatusTask;
import app.update.prompt.UpdateTipHelper;
import app.update.promptui.PromptController;
import app.update.strategy.UpdateBundle;
import app.update.strategy.UpdateCheckCallback;
import app.update.strategy.UpdateStrategy;
import app.update.util.loader.LoadTask;

/**
 * 升级对话框：说明、顶部 banner、下载状态和三个按钮
 */
public class UpdateTipDialogActivity extends Activity {

    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_FORCED = "forced";
    public static final String EXTRA_JSON = "update_info";
    // UpdateTipHelper.getBannerFilePath 的文件从这里下载
    public static final String BANNER_URL = "http://images.example/banner.png";

    /**
     * Listener callbacks post their UI work here, so the views are touched only on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 对话框关闭后为 false
    public final AtomicBoolean active = new AtomicBoolean();
    public ApkUpdateInfo updateInfo;
    public int requestId;
    /**
     * Kept in step with progressLayout's shown status by setDownloadStatus.
     */
    public int downloadStatus;
    public Dialog dialog;
    public DialogView dialogView;
    public ProgressLayout progressLayout;
    public TextView contentView;
    public Button downloadButton;

    // 下载进度显示在对话框上；下载结束后关闭对话框
    public final PatchProgressListener progressListener = new PatchProgressListener() {
        @Override
        public void onProgress(PatchInfo patchInfo) {
            // Each progress report only shows status 1, downloading; no byte counts are displayed.
            handler.post(() -> progressLayout.setQueryStatus(1));
        }

        @Override
        public void onFinish(PatchInfo patchInfo, boolean success) {
            // Closes the activity whether or not the download succeeded.
            handler.post(new FinishActivityTask(UpdateTipDialogActivity.this));
        }
    };

    public static void showUpdateDialog(Context context, String content, ApkUpdateInfo info, boolean forced) {
        // NEW_TASK lets a caller whose context is not an activity start this screen.
        context.startActivity(new Intent(context, UpdateTipDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_CONTENT, content)
                .putExtra(EXTRA_INFO, info)
                .putExtra(EXTRA_FORCED, forced));
    }

    /** Shows the first update in the info (parsed by the strategy) without the interval check. */
    public static void showDialog(Context context, String updateInfoJson) {
        context.startActivity(new Intent(context, UpdateTipDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_JSON, updateInfoJson));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog and the listeners are created, so the activity counts as live for
        // anything started below.
        active.set(true);
        Intent intent = getIntent();
        // Null when started through showDialog; the download button then stays disabled until the
        // strategy callback supplies an update.
        updateInfo = intent.getParcelableExtra(EXTRA_INFO);

        dialogView = new DialogView(this);
        contentView = new TextView(this);
        contentView.setText(intent.getStringExtra(EXTRA_CONTENT));
        dialogView.addView(contentView);
        progressLayout = new ProgressLayout(this);
        dialogView.addView(progressLayout);
        downloadButton = addButton(R.string.update_download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        // The button colour comes from PromptController's shared color.
        downloadButton.setBackgroundColor(PromptController.getInstance().color);
        downloadButton.setEnabled(updateInfo != null);
        addButton(R.string.update_action).setOnClickListener(new ActionClickListener(this));
        addButton(R.string.update_close).setOnClickListener(new CloseClickListener(this));

        dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        // A forced update makes the dialog non-cancelable, so back and outside touches do not
        // close it.
        dialog.setCancelable(!intent.getBooleanExtra(EXTRA_FORCED, false));
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.show();

        // Registered once the views exist, because the progress callbacks post work that uses
        // progressLayout.
        PatchDownloader.getInstance().addProgressListener(progressListener);

        // A cached banner is decoded on the main thread; otherwise LoadTask downloads it to the
        // same path on a new thread and BannerLoadCallback receives the result.
        if (UpdateTipHelper.isBannerCached()) {
            dialogView.setDialogTopBanner(BitmapFactory.decodeFile(UpdateTipHelper.getBannerFilePath()));
        } else {
            new Thread(new LoadTask(BANNER_URL, UpdateTipHelper.getBannerFilePath(), new BannerLoadCallback(this))).start();
        }

        String json = intent.getStringExtra(EXTRA_JSON);
        if (json != null) {
            // The returned id is passed to start below and exposed to the helper classes through
            // getRequestId.
            requestId = UpdateStrategy.getInstance().request(json, new UpdateCheckCallback() {
                @Override
                public int onResult(UpdateBundle bundle, Boolean[] appendEquals) {
                    // Only the first update is shown; an empty list leaves the text and the button
                    // as they were.
                    if (!bundle.updateInfos.isEmpty()) {
                        updateInfo = bundle.updateInfos.get(0);
                        contentView.setText(bundle.content);
                        downloadButton.setEnabled(true);
                    }
                    return 0;
                }

                @Override
                public void onFinish(boolean isFirst, int resultCode, UpdateBundle bundle, ApkUpdateInfo info) {
                    // 没有更新，不显示
                    if (info == null) {
                        handler.post(new FinishActivityTask(UpdateTipDialogActivity.this));
                    }
                }
            });
            // Must follow request, which supplies the id.
            UpdateStrategy.getInstance().start(this, requestId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从应用商店返回
        handler.post(new RefreshStatusTask(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown; helper classes read it through getActiveFlag.
        active.set(false);
        // The anonymous listener holds this activity, so unregistering stops the downloader from
        // keeping it alive.
        PatchDownloader.getInstance().removeProgressListener(progressListener);
        // Dismissed before the activity is destroyed, so the dialog's window does not outlive it.
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Buttons stack below the content and progress rows in the order they are added.
     */
    Button addButton(int text) {
        Button button = new Button(this);
        button.setText(text);
        dialogView.addView(button);
        return button;
    }

    public static void setDownloadStatus(UpdateTipDialogActivity activity, int status) {
        activity.downloadStatus = status;
        // Status is used as an index into update_query_status, so it must lie within that array.
        activity.progressLayout.setQueryStatus(status);
    }

    /**
     * These static accessors let the separate listener and task classes read this activity's
     * state.
     */
    public static AtomicBoolean getActiveFlag(UpdateTipDialogActivity activity) {
        return activity.active;
    }

    public static DialogView getDialogView(UpdateTipDialogActivity activity) {
        return activity.dialogView;
    }

    public static int getRequestId(UpdateTipDialogActivity activity) {
        return activity.requestId;
    }

    public static ApkUpdateInfo getUpdateInfo(UpdateTipDialogActivity activity) {
        return activity.updateInfo;
    }

    public static Context getHostContext(UpdateTipDialogActivity activity) {
        return activity;
    }

    public static ProgressLayout getProgressLayout(UpdateTipDialogActivity activity) {
        return activity.progressLayout;
    }

    public static PatchProgressListener getProgressListener(UpdateTipDialogActivity activity) {
        return activity.progressListener;
    }

    /** The dialog's body, a banner on top. */
    public static class DialogView extends LinearLayout {
        public final ImageView banner;

        public DialogView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            banner = new ImageView(context);
            // Lets the image view's height follow the bitmap's aspect ratio.
            banner.setAdjustViewBounds(true);
            addView(banner);
        }

        /** May be called from any thread. */
        public void setDialogTopBanner(Bitmap bitmap) {
            // Only the posted task touches the view, so a worker thread can hand over the bitmap.
            new Handler(Looper.getMainLooper()).post(() -> banner.setImageBitmap(bitmap));
        }
    }

    /** The download status as text: 0 none, 1 downloading, 2 done. */
    public static class ProgressLayout extends TextView {
        public int status;

        public ProgressLayout(Context context) {
            super(context);
        }

        public void setQueryStatus(int status) {
            this.status = status;
            // Looks up the label each time; for example status 2 shows the array's third string,
            // and an index outside the array throws.
            setText(getResources().getStringArray(R.array.update_query_status)[status]);
        }
    }
}
