/*
 * Receives the Toutiao reward video load result. On success it stores the ad in its
 * ToutiaoRewardVideo, marks that video loaded and attaches a ToutiaoRewardInteraction; errors and
 * caching events are ignored.
 */
package app.ads.mediation;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ToutiaoRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final ToutiaoRewardVideo video;

    public ToutiaoRewardLoadListener(ToutiaoRewardVideo video) {
        this.video = video;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        video.loaded = true;
        video.rewardAd = ad;

        //设置广告互动监听回调
        ad.setRewardAdInteractionListener(new ToutiaoRewardInteraction(this));
    }

}
