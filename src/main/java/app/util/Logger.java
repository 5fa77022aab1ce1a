package app.util;

import android.content.Context;
import android.util.Log;

/**
 * The app's one log: ads, cloud sync, update prompt and patch install all write here.
 * setEnabled(false) silences it.
 */
public class Logger {
    public static final String TAG = "BigBang";

    private static volatile boolean enabled = true;

    public static void init(Context context) {
        log(TAG, "logger ready for " + context.getPackageName());
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    /** Logs a failed expectation, with where it was expected; a met one logs nothing. */
    public static void check(boolean expectation) {
        if (!expectation) {
            error(TAG, "check failed", new Throwable());
        }
    }

    private static void error(String tag, String msg, Throwable where) {
        if (enabled) {
            Log.e(tag, msg, where);
        }
    }
}
