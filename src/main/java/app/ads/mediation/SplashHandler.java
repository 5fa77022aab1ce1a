package app.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A splash ad shown in viewGroup; it starts loading when built and reports to its SplashCallback.
 */
public abstract class SplashHandler {
    protected final Activity hostActivity;
    protected final ViewGroup container;
    protected final String splashAppId;
    protected final String splashAdId;
    protected final SplashCallback splashCallback;

    public SplashHandler(Activity activity, ViewGroup viewGroup, String appId, String adId, SplashCallback callback) {
        this.hostActivity = activity;
        this.container = viewGroup;
        this.splashAppId = appId;
        this.splashAdId = adId;
        this.splashCallback = callback;
    }
}
