/*
 * Handles interaction events for one loaded Toutiao reward video. The first bar click goes to the
 * wrapper's click handler and to analytics. A verified reward is forwarded to the video's reward
 * callback as a ToutiaoRewardItem carrying the SDK's name and amount. Other playback events are
 * ignored.
 */
package app.ads.mediation;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.util.AdAnalytics;
import app.util.Logger;

public class ToutiaoRewardInteraction implements TTRewardVideoAd.RewardAdInteractionListener {

    public final ToutiaoRewardLoadListener loadListener;
    /**
     * The first bar click is counted once per listener.
     */
    public boolean clicked;

    public ToutiaoRewardInteraction(ToutiaoRewardLoadListener loadListener) {
        this.loadListener = loadListener;
        this.clicked = false;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {
        if (!clicked) {
            clicked = true;
            // Reaches the wrapper through loadListener.video, the ToutiaoRewardVideo that started
            // the load.
            loadListener.video.wrap.onAnyAdClicked();
            AdAnalytics.log("value_ad_click", "Toutiao_video");
        }
    }

    @Override
    public void onAdClose() {

    }

    //视频播放完成回调
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    //视频广告奖励回调校验
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Logger.info(ToutiaoQqAdWrap.TAG, "onRewardVerify ,rewardVerify=" + rewardVerify + ",rewardAmount=" + rewardAmount + "+,rewardName=" + rewardName);
        // Unverified rewards are only logged; neither analytics nor the callback sees them.
        if (!rewardVerify) {
            return;
        }
        AdAnalytics.log("value_reward_ad_complete", "Toutiao_video");
        loadListener.video.rewardCallback.onReward(new ToutiaoRewardItem(this, rewardName, rewardAmount));
    }

    @Override
    public void onSkippedVideo() {
    }
}
