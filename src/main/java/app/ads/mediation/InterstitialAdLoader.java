/*
 * Requests a QQ unified interstitial and shows it as soon as it arrives, unless another loader
 * holding the same AtomicBoolean has already claimed it. load builds the SDK ad with a listener
 * and then starts loading. The listener claims the tag, shows the ad and, for a BaseActivity,
 * destroys the ad when the activity is destroyed. Exposure and click events go to analytics, and
 * clicks also reach the wrap's onAnyAdClicked.
 */
package app.ads.mediation;

import android.app.Activity;

import com.norlerex.bigbang.component.base.BaseActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.util.AdAnalytics;
import app.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads one QQ interstitial. The tag may be shared with other loaders so that only the first one
 * to receive an ad shows it.
 */
public class InterstitialAdLoader {
    public final ToutiaoQqAdWrap wrap;
    public final Activity activity;
    public final AtomicBoolean tag;
    public final String appId;
    public final String posId;
    /**
     * Assigned by load before loadAD runs, so the listener can reach it when callbacks arrive.
     */
    public UnifiedInterstitialAD ad;

    public InterstitialAdLoader(ToutiaoQqAdWrap wrap, Activity activity, AtomicBoolean tag, String appId, String posId) {
        this.wrap = wrap;
        this.activity = activity;
        this.tag = tag;
        this.appId = appId;
        this.posId = posId;
    }

    public void load() {
        ad = new UnifiedInterstitialAD(activity, appId, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Later loads for the same tag are dropped.
                if (!tag.compareAndSet(false, true)) {
                    return;
                }
                // Only the loader whose compareAndSet flipped the tag from false to true gets
                // here.
                ad.show();
                // Destroyed with the activity only for a BaseActivity, as for Toutiao.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).addOnDestroyListener(new BaseActivity.OnDestroyListener() {
                        @Override
                        public void onDestroy() {
                            ad.destroy();
                        }
                    });
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // No ad leaves the tag unclaimed, so another loader sharing it may still show one.
                Logger.debug(ToutiaoQqAdWrap.TAG, "pop onNoAD, code=" + error.getErrorCode() + " msg=" + error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                AdAnalytics.log("value_ad_show", "QQ_pop");
            }

            @Override
            public void onADClicked() {
                wrap.onAnyAdClicked();
                AdAnalytics.log("value_ad_click", "QQ_pop");
            }
        });
        ad.loadAD();
    }
}
