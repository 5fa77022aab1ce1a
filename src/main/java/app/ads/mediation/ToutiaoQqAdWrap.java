/*
 * Mediates between the QQ and Toutiao ad SDKs for splash, interstitial, banner, native and reward
 * ads. Callbacks log analytics events and route clicks to onAnyAdClicked, which throttles clicks
 * and thanks the user with a toast. Slot ids are read once from app string resources when the
 * class loads. getAdSource() returns 1, which selects the QQ branches in showBannerAd,
 * showNativeAd and the reward chooser. Loaded native views are cached in nativeAds and rotated
 * through attachNativeAd until a click, a close or destroyNativeAds removes them. Several paths
 * register BaseActivity destroy listeners that release the SDK views.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import android.support.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.R;
import com.norlerex.bigbang.ads.AbsNativeAdCard;
import com.norlerex.bigbang.ads.NativeAdCard;
import com.norlerex.bigbang.component.base.BaseActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.util.AdAnalytics;
import app.util.CollectionUtils;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.ProcessUtils;
import app.util.QuoteProvider;
import app.util.ThreadUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToutiaoQqAdWrap extends AdWrapperBase {
    public static final boolean DEBUG = true;
    public static final String TAG = "ToutiaoQQAdWrap";

    /**
     * Position in THANKS_MESSAGES for the next thank-you toast; onAnyAdClicked advances it and
     * clamps it to the last entry.
     */
    public int thanksIndex = 0;
    /**
     * Time of the last thanked click, starting at construction, so a click within 5000 ms of
     * creating the wrapper is already throttled.
     */
    public long lastClickTime = TimeUtils.nowMillis();
    /**
     * Thank-you string resources shown in order, one per accepted click; after the seventh, the
     * last one keeps repeating.
     */
    public static final int[] THANKS_MESSAGES = {
            R.string.thanks_for_click_ad
            , R.string.thanks_for_click_ad2
            , R.string.thanks_for_click_ad3
            , R.string.thanks_for_click_ad4
            , R.string.thanks_for_click_ad5
            , R.string.thanks_for_click_ad6
            , R.string.thanks_for_click_ad7
    };
    /**
     * Slot ids are fetched from string resources when the class loads, so BigBangApp.getInstance()
     * must already return a live instance at that point.
     */
    public static final String QQ_APP_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_APP_ID);
    public static final String QQ_BANNER_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_BANNER_ID1);
    public static final String QQ_NATIVE_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_NATURAL_ID);
    public static final String QQ_POP_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_POP_ID);
    public static final String QQ_SPLASH_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_SPLASH_ID);
    public static final String QQ_REWARD_ID = BigBangApp.getInstance().getString(R.string.QQ_AD_REWARD_ID);

    public static final String TOUTIAO_APP_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_APP_ID);

    public static final String TOUTIAO_BANNER_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_BANNER_ID1);
    public static final String TOUTIAO_NATIVE_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_NATURAL_ID);
    public static final String TOUTIAO_POP_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_POP_ID);
    public static final String TOUTIAO_SPLASH_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_SPLASH_ID);
    public static final String TOUTIAO_VIDEO_ID = BigBangApp.getInstance().getString(R.string.TOUTIAO_AD_VEDIO_ID);

    /**
     * Single-entry id arrays read through a modulo index; with one entry, every request uses the
     * same id.
     */
    public static final String[] QQ_BANNER_IDS = new String[]{QQ_BANNER_ID};
    public static final String[] TOUTIAO_BANNER_IDS = new String[]{TOUTIAO_BANNER_ID};

    public int bannerIndex = 0;

    public int adCount = 0;
    /**
     * Round-robin cursor into nativeAds, advanced on each call to attachNativeAd.
     */
    public int nativeIndex = 0;
    public int maxAdRetries = 4 * 2;
    public int retryCount = 2;


    @Override
    public AdWrapperBase createInstance() {
        return new ToutiaoQqAdWrap();
    }

    @Override
    public void onAnyAdClicked() {
        // A click closer than 5000 ms to the last thanked click gets a slow-down toast and returns
        // early without moving lastClickTime, so the window keeps counting from the thanked click.
        // Example: thanked at t=0, clicks at 3000 ms and 6000 ms give a warning and then a thanks.
        if (System.currentTimeMillis() - lastClickTime < 5000) {
            String msg = BigBangApp.getInstance().getString(R.string.click_ad_slowly_please);
            ToastUtils.show(msg);
            return;
        }
        // The clamp keeps the index in range once all messages are used. With 7 entries, an index
        // of 7 becomes 6 and the last message shows; the increment below then sets it back to 7
        // for the next click.
        if (thanksIndex >= THANKS_MESSAGES.length) {
            thanksIndex = THANKS_MESSAGES.length - 1;
        }
        // The toast joins the thank-you string, a full-width comma and a random quote.
        String msg = BigBangApp.getInstance().getString(THANKS_MESSAGES[thanksIndex]) + "，" + QuoteProvider.getRandomQuote();
        ToastUtils.show(msg);
        thanksIndex++;
        lastClickTime = System.currentTimeMillis();
    }


    /**
     * Fixed source selector: 1 routes banner ads, native ads and the reward chooser's tie case to
     * the QQ implementations.
     */
    public int getAdSource() {
        return 1;
    }

    @Override
    public void initAdSdk(Context context) {

        // Any exception from the process lookup or the WebView call is swallowed, so SDK setup
        // still continues.
        try {
            // WebView needs its own data directory in processes other than the main one
            if(Build.VERSION.SDK_INT>=28) {
                String processName = ProcessUtils.getProcessName(context);
                // The main process, whose name equals the package name, keeps the default
                // directory.
                if(!BigBangApp.getInstance().getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }catch (Exception e){

        }

        // Tells the QQ SDK the app runs in several processes; this runs after the WebView setup
        // whether or not that setup failed.
        MultiProcessFlag.setMultiProcess(true);

    }

    /**
     * Requests one 300 by 300 Toutiao interstitial express ad and shows it once it has rendered.
     * tag is shared with any parallel request, so at most one load result is displayed.
     */
    private void loadToutiaoPopupAd(Activity activity, final AtomicBoolean tag) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TOUTIAO_POP_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(300, 300)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, "code: " + code + "  message: " + message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored without touching tag, which leaves the flag
                // free for another request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The first successful loader flips tag from false to true; any later loader
                // sharing the flag sees true and drops its ad.
                if (!tag.compareAndSet(false, true)) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "被点击");
                        onAnyAdClicked();
                        AdAnalytics.log("value_ad_click", "Toutiao_pop");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdAnalytics.log("value_ad_show", "Toutiao_pop");
                        Logger.debug(TAG, "插屏广告被展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    // Showing waits for a successful render, so a failed render shows nothing.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        ad.showInteractionExpressAd(activity);
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.d(TAG, "插屏广告消失");
                        Logger.debug(TAG, "插屏广告消失");
                    }
                });
                //调用render开始渲染广告
                ad.render();

                // Only a BaseActivity exposes destroy listeners, so the ad is destroyed here only
                // when the host is a BaseActivity and that activity goes away.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).addOnDestroyListener(new BaseActivity.OnDestroyListener() {
                        @Override
                        public void onDestroy() {
                            //销毁广告
                            ad.destroy();
                        }
                    });
                }

            }
        });
    }


    @Override
    public void showInterstitialAd(Activity activity) {
        // A new flag per call, so each call to showInterstitialAd can display at most one ad,
        // independent of earlier calls.
        final AtomicBoolean tag = new AtomicBoolean(false);

        loadInterstitialAd(activity, tag);
    }

    private void loadInterstitialAd(Activity activity, final AtomicBoolean tag) {

        // Delegates the QQ interstitial load to InterstitialAdLoader, passing this wrapper, the
        // shared flag and the QQ app and popup ids.
        new InterstitialAdLoader(this, activity, tag, QQ_APP_ID, ToutiaoQqAdWrap.QQ_POP_ID).load();

    }

    @Override
    public void showBannerAd(Activity activity, View rootView) {
        // Only source 1 shows a banner; any other value leaves rootView untouched.
        if(getAdSource() != 1){
            return;
        }
        showQQBannerAd(activity, rootView);

    }

    /**
     * 加载Banner广告
     */
    private void showQQBannerAd(Activity activity, View rootView) {

        // Each call advances bannerIndex; with one id in QQ_BANNER_IDS, 0 % 1, 1 % 1 and so on all
        // pick index 0.
        UnifiedBannerView bv = new UnifiedBannerView(activity, QQ_APP_ID, QQ_BANNER_IDS[bannerIndex++ % QQ_BANNER_IDS.length], new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Logger.info(TAG, "BannerNoAD，eCode=" + error.getErrorMsg() + error.getErrorCode());
            }

            @Override
            public void onADReceive() {
                Logger.info(TAG, "ONBannerReceive");
            }

            @Override
            public void onADExposure() {
                AdAnalytics.log("value_ad_show", "QQ_banner");
            }

            @Override
            public void onADClosed() {

            }

            // After logging and thanking, a click destroys every UnifiedBannerView directly under
            // rootView, including this one.
            @Override
            public void onADClicked() {
                AdAnalytics.log("value_ad_click", "QQ_banner");
                onAnyAdClicked();
                // rootView must be a ViewGroup here, and it is also cast to RelativeLayout when
                // the banner is added.
                int count = ((ViewGroup) rootView).getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View child = ((ViewGroup) rootView).getChildAt(i);
                        if (child instanceof UnifiedBannerView) {
                            ((UnifiedBannerView) child).destroy();
                        }
                    }
                }
                Logger.info(TAG, "onADClicked");
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The refresh value 30 is applied only when AdConfig.isRefreshEnabled() returns true.
        if (AdConfig.isRefreshEnabled()) {
            bv.setRefresh(30);
        }
        ((RelativeLayout) rootView).addView(bv);
        // Loading starts only after the view is attached to rootView, which must be a
        // RelativeLayout.
        bv.loadAD();

        // activity must be a BaseActivity, because this cast is unconditional.
        BaseActivity baseActivity = (BaseActivity) activity;
        // On destroy, every banner under rootView is released, and then the listener removes
        // itself so it runs only once.
        baseActivity.addOnDestroyListener(new BaseActivity.OnDestroyListener() {
            @Override
            public void onDestroy() {
                int count = ((ViewGroup) rootView).getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View child = ((ViewGroup) rootView).getChildAt(i);
                        if (child instanceof UnifiedBannerView) {
                            ((UnifiedBannerView) child).destroy();
                        }
                    }
                }
                baseActivity.removeOnDestroyListener(this);
            }
        });

    }

    @Override
    public void prepareView(Context context, View rootView) {

    }

    /**
     * QQ splash that starts fetching and displaying in the given container as soon as it is
     * constructed, and forwards SDK events to the SplashCallback.
     */
    public class QqSplash extends SplashHandler implements SplashADListener {

        public SplashCallback callback;

        public SplashAD splashAD;

        public QqSplash(Activity activity, ViewGroup viewGroup, String appId, String adId, SplashCallback callback) {
            super(activity, viewGroup, appId, adId, callback);
            this.callback = callback;
            splashAD = new SplashAD(activity, appId, adId, this);
            // fetchAndShowIn both loads and shows, so there is no separate show step, and the
            // container must be ready before construction.
            splashAD.fetchAndShowIn(viewGroup);
        }

        @Override
        public void onADClicked() {
            Logger.info("QQSplashADWrap", "onADClicked");
            // The caller's callback is notified before analytics and the click throttle run.
            callback.onADClicked();
            AdAnalytics.log("value_ad_click", "QQ_splash");
            onAnyAdClicked();
        }

        @Override
        public void onADDismissed() {
            Logger.info("QQSplashADWrap", "onADDismissed");
            callback.onADDismissed();
        }

        @Override
        public void onADPresent() {
            AdAnalytics.log("value_ad_show", "QQ_splash");
            callback.onADPresent();
            Logger.info("QQSplashADWrap", "onADPresent");
        }

        @Override
        public void onADTick(long l) {
            Logger.info("QQSplashADWrap", "onADTick");
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.info("QQSplashADWrap", "onNoAD,ecode=" + adError.getErrorMsg() + adError.getErrorCode());
            // Only the numeric error code reaches the callback; the error message is only logged.
            callback.onError(adError.getErrorCode());
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
        }
    }

    @Override
    public void showNativeAd(Context context, ViewGroup container) {
        if (getAdSource() == 1) {
            loadQqNativeAd(context, container);
        }
    }

    /**
     * Cache of loaded QQ native views shared by loadQqNativeAd, attachNativeAd, dropNativeAd and
     * destroyNativeAds. It is null until the first load and becomes null again after
     * destroyNativeAds.
     */
    public List<NativeExpressADView> nativeAds;

    /**
     * Factory for the card view; each call builds a new NativeAdCard for the given context.
     */
    public AbsNativeAdCard createNativeCard(Context context) {
        return new NativeAdCard(context);
    }

    /**
     * Destroys and forgets every cached native view while holding the wrapper's lock; a null or
     * empty cache returns at once.
     */
    @Override
    public void destroyNativeAds(Context context) {
        synchronized (this) {
            if (CollectionUtils.isEmpty(nativeAds)) {
                return;
            }
            for (NativeExpressADView nativeExpressADView : nativeAds) {
                nativeExpressADView.destroy();
            }
            nativeAds.clear();
            // Setting the field to null makes the next showNativeAd issue a fresh load instead of
            // reusing views.
            nativeAds = null;
        }

    }

    private void loadQqNativeAd(final Context context, final ViewGroup container) {

        // A non-empty cache is reused by rotating to the next view, and no new request is made.
        synchronized (this) {
            if (!CollectionUtils.isEmpty(nativeAds)) {
                attachNativeAd(container);
                return;
            }
        }

        float density = context.getResources().getDisplayMetrics().density;
        // Width in dp with a 5 dp margin: 1080 px at density 3.0 gives 1080 / 3.0 - 5 = 355. The
        // height is passed as -2.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density - 5);
        ADSize adSize = new ADSize(width, -2);
        NativeExpressAD mADManager = new NativeExpressAD(context, adSize, QQ_APP_ID, ToutiaoQqAdWrap.QQ_NATIVE_ID, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.info("NativeExpressAD", "onADLoaded");
                synchronized (this) {
                    if (!CollectionUtils.isEmpty(list)) {
                        if (nativeAds == null) {
                            nativeAds = new ArrayList<>(list.size());
                        }
                        for (NativeExpressADView ad : list) {
                            // Views already in the cache are skipped, so repeated loads do not put
                            // the same view into the rotation twice.
                            if (!nativeAds.contains(ad)) {
                                nativeAds.add(ad);
                            }
                        }
                    }
                }

                // After merging, the next cached view is placed in the container.
                attachNativeAd(container);

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger.info("NativeExpressAD", "onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.info("NativeExpressAD", "onRenderSuccess");

            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Logger.info("NativeExpressAD", "onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // Logging, analytics and the thank-you toast run on the callback thread, before
                // the teardown is posted.
                Logger.info("NativeExpressAD", "onADClicked");
                AdAnalytics.log("value_ad_click", "QQ_native");
                onAnyAdClicked();

                // View changes are posted to the main thread. On click, the container is emptied
                // and hidden, and the clicked view is destroyed and dropped from the cache.
                ThreadUtils.runOnMain(() -> {
                    if (container != null) {
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    }
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                        dropNativeAd(nativeExpressADView);
                    }
                });

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Same teardown as a click, but run directly on the callback's thread: the
                // container is emptied and hidden, and the closed view is destroyed and dropped
                // from the cache.
                if (container != null) {
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                    dropNativeAd(nativeExpressADView);
                }

                Logger.info("NativeExpressAD", "onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger.info("NativeExpressAD", "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Logger.info("NativeExpressAD", "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.info("NativeExpressAD", "BannerNoAD，eCode=" + adError.getErrorMsg() + adError.getErrorCode());
            }
        });

        // 拉取两条广告，成功回调onADLoaded，失败回调onNoAD
        mADManager.loadAD(2);

    }

    /**
     * A destroyed view leaves the cache, so it is never attached again.
     */
    private synchronized void dropNativeAd(NativeExpressADView ad) {
        // With a null cache, for example after destroyNativeAds, this does nothing.
        if (nativeAds != null) {
            nativeAds.remove(ad);
        }
    }

    /**
     * Shows the next cached native view in container, replacing whatever it held, and logs a show
     * event; nativeAds must be non-null and non-empty.
     */
    private void attachNativeAd(ViewGroup container) {
        // The container may have been hidden by an earlier click or close, so it is made visible
        // again first.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Round robin over the cache: with two views and nativeIndex values 0, 1 and 2, the picks
        // are 0, 1 and 0.
        NativeExpressADView ad = nativeAds.get(nativeIndex++ % nativeAds.size());
        // A cached view may still sit in another container, and Android throws if a view that
        // already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) ad.getParent();
        if (parent != null) {
            parent.removeView(ad);
        }
        container.addView(ad);

        // The show event is logged when the view is attached, not on SDK exposure.
        AdAnalytics.log("value_ad_show", "QQ_native");
    }

    /**
     * Loads one Toutiao native express ad sized to the screen width and shows it in container
     * after rendering; the activity is taken from the container.
     */
    private void loadToutiaoNativeAd(final ViewGroup container) {
        final Activity activity = DisplayUtils.getActivity(container);

        // The express size is screen width with height 0, and the image size is screen width by
        // 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TOUTIAO_NATIVE_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(activity), 0)
                .setImageAcceptedSize(DisplayUtils.getScreenWidth(activity), 320)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                Logger.info("openNativeAd loadNativeExpressAd", "onError i=" + code + ",s=" + message);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result does nothing and leaves container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    public void onAdClicked(View view, int type) {
                        Logger.info("onNativeExpressAdLoad", "onADClicked");
                        AdAnalytics.log("value_ad_click", "Toutiao_native");
                        onAnyAdClicked();
                        // View changes run on the main thread through ThreadUtils. The container
                        // is hidden only if it has children, but the ad is destroyed either way.
                        ThreadUtils.runOnMain(() -> {
                            if (container != null && container.getChildCount() > 0) {
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                            }
                            ad.destroy();
                        });
                    }

                    public void onAdShow(View view, int type) {
                        AdAnalytics.log("value_ad_show", "Toutiao_native");
                    }

                    // A successful render replaces the container's contents with the rendered
                    // view.
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view);
                    }

                    public void onAdDismiss() {
                    }

                    public void onRenderFail(View view, String msg, int code) {
                    }
                });

                // With a BaseActivity host, destroying the activity empties the container and
                // destroys the ad.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).addOnDestroyListener(new BaseActivity.OnDestroyListener() {
                        @Override
                        public void onDestroy() {
                            container.removeAllViews();
                            ad.destroy();
                        }
                    });
                }

                // Choosing a dislike reason removes the ad's view from container.
                bindDislike(ad, activity, () -> container.removeAllViews());
                // render() is called only after all listeners and callbacks are set, so its
                // outcome reaches onRenderSuccess.
                ad.render();
            }
        });
    }

    /**
     * Hooks the SDK dislike dialog to onDislike. Any selected reason triggers it, whatever the
     * position, value or enforce flag, while cancel and show do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity, rx.functions.Action0 onDislike) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            public void onSelected(int position, String value, boolean enforce) {
                onDislike.call();
            }

            public void onCancel() {
            }

            public void onShow() {
            }
        });
    }

    @Override
    public SplashHandler createSplashAd(Activity activity, ViewGroup viewGroup, String appId, String adId, SplashCallback callback) {
        // Splash requests always go to the QQ implementation, which starts loading in its
        // constructor.
        return new QqSplash(activity, viewGroup, appId, adId, callback);
    }

    /**
     * Toutiao splash that requests a full-screen ad with a 1000 ms timeout and adds its view to
     * viewGroup once it loads. Both skip and countdown end are reported as onADDismissed.
     */
    public class ToutiaoSplash extends SplashHandler {

        public SplashCallback callback;

        public ToutiaoSplash(Activity activity, ViewGroup viewGroup, String appId, String adId, SplashCallback callback) {
            super(activity, viewGroup, appId, adId, callback);
            this.callback = callback;
            try {

                // The image size is the full screen and the slot id comes from TOUTIAO_SPLASH_ID;
                // appId appears only in log lines.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(TOUTIAO_SPLASH_ID) //广告位id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(DisplayUtils.getScreenWidth(activity), DisplayUtils.getScreenHeight(activity))
                        .build();
                //请求开屏广告，超时时间1000毫秒
                TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @MainThread
                    public void onError(int code, String message) {
                        Logger.error(TAG, "splash ---onAdFailed 加载失败---" + appId + ",message=" + message);
                        // The SDK error code is passed through unchanged.
                        ToutiaoSplash.this.callback.onError(code);
                    }

                    @MainThread
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Logger.error(TAG, "splash ---onAdLoaded ---");

                        // A null ad returns without any callback, so the caller gets neither
                        // present nor error.
                        if (ad == null) {
                            return;
                        }
                        // onADPresent is reported before the splash view is added to viewGroup.
                        ToutiaoSplash.this.callback.onADPresent();
                        //获取SplashView
                        View view = ad.getSplashView();

                        viewGroup.addView(view);

                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Logger.info(TAG, "splash onADClicked");
                                ToutiaoSplash.this.callback.onADClicked();
                                AdAnalytics.log("value_ad_click", "Toutiao_splash");
                                onAnyAdClicked();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Logger.info(TAG, "splash onADPresent");
                                AdAnalytics.log("value_ad_show", "Toutiao_splash");
                            }

                            @Override
                            public void onAdSkip() {
                                // Skip and countdown end both close the splash the same way.
                                Logger.info(TAG, "splash onAdDismissed");
                                ToutiaoSplash.this.callback.onADDismissed();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Logger.info(TAG, "splash onAdDismissed");
                                ToutiaoSplash.this.callback.onADDismissed();
                            }
                        });
                    }

                    @MainThread
                    public void onTimeout() {
                        Logger.error(TAG, "splash ---onAdFailed 加载失败---" + appId);
                        // A timeout is reported with error code -1.
                        ToutiaoSplash.this.callback.onError(-1);
                    }
                }, 1000);

            } catch (Exception e) {
                // Any exception while building or sending the request is printed, and the callback
                // is not notified.
                e.printStackTrace();

            }

        }
    }

    @Override
    public AdHandler createRewardAd(BaseActivity activity, final AdHandler.AdCallback rewardCallback) {
        return new AdHandler(activity, rewardCallback) {
            // Initialized while the anonymous handler is being constructed, so the QQ video begins
            // loading inside createRewardAd.
            public AdHandler qqReward = createQqReward(activity, rewardCallback);

            // Placeholder whose isReady always returns false and whose show does nothing.
            public AdHandler noopReward = new AdHandler(activity, rewardCallback) {
                @Override
                public boolean isReady() {
                    return false;
                }

                @Override
                public void show() {
                }
            };


            @Override
            public boolean isReady() {
                // Ready exactly when the QQ video is ready, since the placeholder never is.
                return qqReward.isReady() || noopReward.isReady();
            }

            @Override
            public void show() {
                // Because the placeholder is never ready, the first branch is not taken. Tracing
                // the rest: if QQ is ready, qqReward.show() runs; if QQ is not ready, nothing is
                // shown.
                if (qqReward.isReady() && noopReward.isReady()) {
                    if(getAdSource() == 1) {
                        qqReward.show();
                    }else{
                        noopReward.show();
                    }
                } else {
                    if (noopReward.isReady()) {
                        noopReward.show();
                    } else if (qqReward.isReady()) {
                        qqReward.show();
                    }
                }
            }
        };
    }

    public AdHandler createQqReward(BaseActivity activity, AdHandler.AdCallback rewardCallback) {
        // The same BaseActivity serves as both host and reward activity, and the same callback as
        // both load and reward callback.
        return new QqRewardVideo(this, activity, rewardCallback, activity, rewardCallback);
    }

    public AdHandler createToutiaoReward(BaseActivity activity, AdHandler.AdCallback rewardCallback) {
        // Builds a Toutiao reward video the same way; its load starts immediately in the
        // constructor.
        return new ToutiaoRewardVideo(this, activity, rewardCallback, activity, rewardCallback);
    }


}
