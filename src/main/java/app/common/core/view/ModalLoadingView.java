/*
 * Shows a progress dialog with a message that the user cannot cancel, and closes it on request.
 */
package app.common.core.view;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog that the user cannot dismiss while work runs. */
public class ModalLoadingView {
    private final Context context;
    private ProgressDialog dialog;

    public ModalLoadingView(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new dialog and keeps only that one, so dismiss closes the latest dialog
     * shown.
     */
    public void show(String msg) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
