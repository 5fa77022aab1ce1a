/*
 * Wraps one QQ reward video. The constructor creates the ad with a QqRewardListener and starts
 * loading it, and that listener later sets loaded and clicked on this object. isReady and show
 * both require a finished load, no earlier showing and more than one second left before expiry.
 * show reports each failed condition with its own toast instead of showing.
 */
package app.ads.mediation;

import android.app.Activity;
import android.os.SystemClock;

import com.norlerex.bigbang.component.base.BaseActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.util.ToastUtils;

public class QqRewardVideo extends AdHandler {
    public final ToutiaoQqAdWrap wrap;
    public final BaseActivity rewardActivity;
    public final AdCallback rewardCallback;
    public RewardVideoAD rewardAd;
    public boolean loaded = false;
    /**
     * Set by the listener on the first click, so only one click per video reaches the wrapper and
     * analytics.
     */
    public boolean clicked = false;

    public QqRewardVideo(final ToutiaoQqAdWrap wrap, Activity activity, AdCallback callback, BaseActivity rewardActivity, AdCallback rewardCallback) {
        super(activity, callback);
        this.wrap = wrap;
        this.rewardActivity = rewardActivity;
        this.rewardCallback = rewardCallback;

        rewardAd = new RewardVideoAD(this.rewardActivity, ToutiaoQqAdWrap.QQ_APP_ID, ToutiaoQqAdWrap.QQ_REWARD_ID, new QqRewardListener(this));
        /**
         * 拉取广告
         * 在onADLoad()触发之前不能展示广告。
         */
        rewardAd.loadAD();
    }

    @Override
    public boolean isReady() {
        // Example: an expiry value of 50000 and elapsedRealtime of 49200 give 49200 < 49000, which
        // is false, so a video within one second of expiry counts as not ready.
        return loaded && !rewardAd.hasShown() && SystemClock.elapsedRealtime() < (rewardAd.getExpireTimestamp() - 1000);
    }

    @Override
    public void show() {

        if (loaded) {
            if (!rewardAd.hasShown()) {
                long delta = 1000;

                //距离广告过期多于一秒钟，那么就展示，否则提示重新加载
                if (SystemClock.elapsedRealtime() < (rewardAd.getExpireTimestamp() - delta)) {
                    rewardAd.showAD();
                } else {
                    String msg = "激励视频广告已过期，请再次请求广告后进行广告展示！";
                    ToastUtils.show(msg);
                }
            } else {
                String msg = "此条广告已经展示过，请再次请求广告后进行广告展示！";
                ToastUtils.show(msg);
            }
        } else {
            String msg = "成功加载广告后再进行广告展示！";
            ToastUtils.show(msg);
        }
    }

}
