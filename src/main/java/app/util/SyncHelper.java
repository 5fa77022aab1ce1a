package app.util;

import android.content.Context;
import android.content.Intent;

import com.norlerex.bigbang.BigBangApp;

/**
 * Tells the app when a saver starts and ends syncing with the cloud: a broadcast inside the app
 * carrying the saver's class name.
 */
public class SyncHelper {
    public static final String ACTION_SYNC_STATE = "app.util.action.SYNC_STATE";
    public static final String EXTRA_SAVER = "saver";
    public static final String EXTRA_SYNCED = "synced";

    public static void markSyncing(Object saver) {
        send(saver, false);
    }

    public static void markSynced(Object saver) {
        send(saver, true);
    }

    private static void send(Object saver, boolean synced) {
        Context context = BigBangApp.getInstance();
        context.sendBroadcast(new Intent(ACTION_SYNC_STATE).setPackage(context.getPackageName())
                .putExtra(EXTRA_SAVER, saver.getClass().getName())
                .putExtra(EXTRA_SYNCED, synced));
    }
}
