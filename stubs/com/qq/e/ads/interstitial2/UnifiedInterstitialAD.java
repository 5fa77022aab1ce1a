/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: an interstitial.
   loadAD() reports one ad received at once and show() reports it shown; clicks and errors come
   from whoever drives it. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    public final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADReceive();
    }

    public void show() {
        listener.onADExposure();
    }

    public void destroy() {
        // A blank ad holds nothing to release.
    }
}
