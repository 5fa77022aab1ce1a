/*
 * Sends the user to an app store's details page for a package instead of downloading it here.
 */
package app.update.util.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.Logger;

/**
 * 把下载交给应用商店
 */
public class FileOpener {

    /** Opens the store's page of the package, where the user downloads it. */
    public static void open(Context context, String apkId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apkId));
        // Required when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no store installed, the request is only logged.
            Logger.error("FileOpener", "no store for " + apkId);
        }
    }
}
