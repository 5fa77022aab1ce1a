/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: a banner, itself the (blank) ad view.
   loadAD() reports the ad received and shown at once; other events come from whoever drives it. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public final UnifiedBannerADListener listener;
    /** Seconds between rotations, 0 for none. */
    public int refresh;
    public int destroyCount;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        destroyCount++;
    }
}
