/* Stand-in for the QQ (GDT) ad SDK, not served by any registry: a reward video.
   loadAD() reports it loaded at once, valid 30 minutes (an elapsedRealtime stamp); showAD() plays
   it through (show, reward, close). Clicks and errors come from whoever drives it. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;

public class RewardVideoAD {
    public final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        listener.onADLoad();
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onReward(new HashMap<>());
        listener.onADClose();
    }
}
