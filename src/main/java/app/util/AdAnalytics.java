package app.util;

/**
 * Usage events (ad shows and clicks, screens opened). The analytics service is not rebuilt here:
 * each event is recorded to the log.
 */
public class AdAnalytics {
    public static final String TAG = "AdAnalytics";

    public static void log(String event, String value) {
        Logger.info(TAG, event + "=" + value);
    }

    public static void onEvent(String event) {
        Logger.info(TAG, event);
    }
}
