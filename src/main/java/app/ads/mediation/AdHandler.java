package app.ads.mediation;

import android.app.Activity;

/**
 * A reward ad shown in an activity; a finished video pays out through the callback.
 */
public abstract class AdHandler {
    // Not named activity/callback: the anonymous handlers in ToutiaoQqAdWrap.createRewardAd read
    // the method's own activity and rewardCallback.
    protected final Activity hostActivity;
    protected final AdCallback adCallback;

    public AdHandler(Activity activity, AdCallback callback) {
        this.hostActivity = activity;
        this.adCallback = callback;
    }

    public abstract boolean isReady();

    public abstract void show();

    public interface AdCallback {
        void onReward(AdRewardItem item);
    }

    public interface AdRewardItem {
        String getRewardName();

        int getRewardAmount();
    }
}
