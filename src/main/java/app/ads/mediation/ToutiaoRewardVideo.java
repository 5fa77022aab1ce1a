/*
 * Requests one Toutiao reward video at construction, through a TTAdNative built on the application
 * context, and exposes it through isReady and show. ToutiaoRewardLoadListener fills rewardAd and
 * loaded when the load succeeds. isReady is only the loaded flag, and show must come after it,
 * since show plays rewardAd on rewardActivity and logs a show event.
 */
package app.ads.mediation;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.component.base.BaseActivity;
import com.norlerex.bigbang.db.leancloud.BigbangUser;

import app.util.AdAnalytics;

public class ToutiaoRewardVideo extends AdHandler {
    public final ToutiaoQqAdWrap wrap;
    public final BaseActivity rewardActivity;
    public final AdCallback rewardCallback;
    public TTAdManager adManager;
    public TTAdNative adNative;
    public TTRewardVideoAd rewardAd;
    public boolean loaded = false;
    /**
     * Read once during field initialization, before the constructor body runs, so the request
     * carries the id of whoever is signed in at that moment.
     */
    public BigbangUser user = BigbangUser.getCurrentUser();

    public ToutiaoRewardVideo(final ToutiaoQqAdWrap wrap, Activity activity, AdCallback callback, BaseActivity rewardActivity, AdCallback rewardCallback) {
        super(activity, callback);
        this.wrap = wrap;
        this.rewardActivity = rewardActivity;
        this.rewardCallback = rewardCallback;

        //创建TTAdNative对象
        adManager = TTAdSdk.getAdManager();
        adNative = adManager.createAdNative(BigBangApp.getInstance());

        // A missing user is sent as an empty user id; the reward name and the amount of 1 are
        // fixed in the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ToutiaoQqAdWrap.TOUTIAO_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //激励视频奖励参数设置
                .setRewardName("会员") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(user == null ? "" : user.getObjectId())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build();
        adNative.loadRewardVideoAd(adSlot, new ToutiaoRewardLoadListener(this));
    }

    @Override
    public void show() {
        //在获取到广告后展示
        rewardAd.showRewardVideoAd(rewardActivity);
        AdAnalytics.log("value_ad_show", "Toutiao_video");
    }

    @Override
    public boolean isReady() {
        return loaded;
    }
}
