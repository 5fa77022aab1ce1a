/*
 * Receives QQ reward-video events for one QqRewardVideo and feeds them back into it. A load marks
 * the video loaded, and a reward sends an EmptyRewardItem to its reward callback. Only the first
 * click reaches the wrapper's click handler. Shows, rewards and clicks are logged to analytics,
 * while errors are only written to the log.
 */
package app.ads.mediation;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.util.AdAnalytics;
import app.util.Logger;

import java.util.Map;

public class QqRewardListener implements RewardVideoADListener {
    public final QqRewardVideo rewardVideo;

    public QqRewardListener(QqRewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void onADLoad() {
        // isReady and show in QqRewardVideo both check this flag before the video can play.
        rewardVideo.loaded = true;
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        AdAnalytics.log("value_ad_show", "QQ_video");
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {
        Logger.info(ToutiaoQqAdWrap.TAG, "onReward");
        AdAnalytics.log("value_reward_ad_complete", "QQ_video");
        // The SDK's reward map is not read, so every reward reaches the callback as amount 1 with
        // an empty name.
        rewardVideo.rewardCallback.onReward(new EmptyRewardItem(this));
    }

    @Override
    public void onADClick() {
        // clicked belongs to one video, so only its first click reaches onAnyAdClicked and
        // analytics.
        if (!rewardVideo.clicked) {
            rewardVideo.clicked = true;
            rewardVideo.wrap.onAnyAdClicked();
            AdAnalytics.log("value_ad_click", "QQ_video");
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onError(AdError adError) {
        // Nothing but logging happens on error, and loaded is left as it was.
        Logger.info(ToutiaoQqAdWrap.TAG, "loadQQRewardVideo onError e=" + adError.getErrorMsg() + ",code = " + adError.getErrorCode());
    }
}
