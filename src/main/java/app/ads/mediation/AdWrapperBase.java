package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norlerex.bigbang.component.base.BaseActivity;

/**
 * The ad jobs an app screen can ask for; ToutiaoQqAdWrap serves them through the QQ and Toutiao
 * SDKs.
 */
public abstract class AdWrapperBase {

    public abstract AdWrapperBase createInstance();

    /** Called on every ad click, whatever the ad type. */
    public abstract void onAnyAdClicked();

    public abstract void initAdSdk(Context context);

    public abstract void showInterstitialAd(Activity activity);

    public abstract void showBannerAd(Activity activity, View rootView);

    public abstract void prepareView(Context context, View rootView);

    public abstract SplashHandler createSplashAd(Activity activity, ViewGroup viewGroup, String appId, String adId, SplashCallback callback);

    public abstract void showNativeAd(Context context, ViewGroup container);

    public abstract void destroyNativeAds(Context context);

    public abstract AdHandler createRewardAd(BaseActivity activity, AdHandler.AdCallback rewardCallback);
}
