/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: splash events. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
