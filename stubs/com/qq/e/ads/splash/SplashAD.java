/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: a splash ad.
   fetchAndShowIn adds one blank view to the container and reports it loaded (expiry an
   elapsedRealtime stamp) and presented at once; other events come from whoever drives it. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    public final Activity activity;
    public final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(new View(activity));
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        listener.onADPresent();
    }
}
