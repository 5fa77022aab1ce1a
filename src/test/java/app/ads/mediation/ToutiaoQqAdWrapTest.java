/*
 * Robolectric tests for ToutiaoQqAdWrap that drive the ad views and listeners it creates by
 * calling their fields directly, such as listener, ad and destroyCount. Results are read from
 * shadow logs, the latest toast, the events list and the wrap's own fields such as nativeAds,
 * thanksIndex and lastClickTime. setUp builds a fresh wrap and a set-up BaseActivity for each
 * test, so cached native views and click state do not carry between tests.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.R;
import com.norlerex.bigbang.component.base.BaseActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoQqAdWrapTest {
    private ToutiaoQqAdWrap wrap;
    private ActivityController<BaseActivity> controller;
    private BaseActivity activity;
    /**
     * Records each SplashCallback call as a string in call order; the splash test compares it with
     * whole expected lists.
     */
    private final List<String> events = new ArrayList<>();
    private final SplashCallback splashCallback = new SplashCallback() {
        public void onADClicked() { events.add("click"); }
        public void onADDismissed() { events.add("dismissed"); }
        public void onADPresent() { events.add("present"); }
        public void onError(int code) { events.add("error " + code); }
    };

    @Before
    public void setUp() {
        wrap = new ToutiaoQqAdWrap();
        // After this reset the next onAnyAdClicked is thanked, while a second click right after it
        // gets the click-slowly toast.
        wrap.lastClickTime = 0;
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Counts log entries whose message equals msg exactly, under any tag; ad shows and clicks are
     * checked this way, e.g. value_ad_show=QQ_banner.
     */
    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(l -> msg.equals(l.msg)).count();
    }

    /**
     * True when the latest toast starts with the resource text followed by a full-width comma, the
     * separator before the appended quote; it throws if no toast has been shown.
     */
    private static boolean toastStartsWith(int resId) {
        return ShadowToast.getTextOfLatestToast().startsWith(BigBangApp.getInstance().getString(resId) + "，");
    }

    @Test
    public void bannerLoadsInContainerGoesOnClickAndWithActivity() {
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        wrap.showBannerAd(activity, container);
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        assertEquals(30, banner.refresh);
        assertEquals(1, logged("value_ad_show=QQ_banner"));

        banner.listener.onADClicked();
        assertTrue(toastStartsWith(R.string.thanks_for_click_ad));
        assertEquals(1, banner.destroyCount);
        controller.destroy();
        assertEquals(2, banner.destroyCount);
    }

    @Test
    public void nativeAdsAreCachedAttachedInTurnAndDropped() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        wrap.showNativeAd(activity, container);
        assertEquals(2, wrap.nativeAds.size());
        NativeExpressADView first = wrap.nativeAds.get(0);
        NativeExpressADView second = wrap.nativeAds.get(1);
        assertSame(first, container.getChildAt(0));
        assertEquals(1, logged("value_ad_show=QQ_native"));

        wrap.showNativeAd(activity, container);
        assertEquals(2, wrap.nativeAds.size());
        assertSame(second, container.getChildAt(0));
        assertEquals(1, container.getChildCount());

        second.ad.listener.onADClicked(second);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Collections.singletonList(first), wrap.nativeAds); // a destroyed view is not shown again
        wrap.showNativeAd(activity, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(first, container.getChildAt(0));
        first.ad.listener.onADClosed(first);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        wrap.showNativeAd(activity, container);
        assertFalse(wrap.nativeAds.contains(first) || wrap.nativeAds.contains(second));
        assertTrue(wrap.nativeAds.contains(container.getChildAt(0)));

        // After destroyNativeAds the cache is null rather than empty.
        wrap.destroyNativeAds(activity);
        assertNull(wrap.nativeAds);
    }

    @Test
    public void oneInterstitialShowsPerCall() {
        wrap.showInterstitialAd(activity);
        wrap.showInterstitialAd(activity);
        assertEquals(2, logged("value_ad_show=QQ_pop"));

        AtomicBoolean tag = new AtomicBoolean(false);
        InterstitialAdLoader shown = new InterstitialAdLoader(wrap, activity, tag, "app", "pos");
        shown.load();
        new InterstitialAdLoader(wrap, activity, tag, "app", "pos").load();
        assertEquals(3, logged("value_ad_show=QQ_pop"));

        shown.ad.listener.onADClicked();
        assertTrue(toastStartsWith(R.string.thanks_for_click_ad));
        assertEquals(1, logged("value_ad_click=QQ_pop"));
    }

    @Test
    public void splashesReportToTheirCallback() {
        FrameLayout frame = new FrameLayout(activity);
        ToutiaoQqAdWrap.QqSplash qq = (ToutiaoQqAdWrap.QqSplash) wrap.createSplashAd(activity, frame, "app", "pos", splashCallback);
        assertEquals(1, frame.getChildCount());
        qq.splashAD.listener.onADClicked();
        qq.splashAD.listener.onADDismissed();
        qq.splashAD.listener.onNoAD(new AdError(4011, "no ad"));
        assertEquals(Arrays.asList("present", "click", "dismissed", "error 4011"), events);

        events.clear();
        frame.removeAllViews();
        // Creating a ToutiaoSplash adds one view to the frame; once the ad loads, its splash view
        // becomes child 1.
        wrap.new ToutiaoSplash(activity, frame, "app", "pos", splashCallback);
        assertEquals(1, frame.getChildCount());
        // The load listener is taken from the ad manager's adNative, where the ToutiaoSplash left
        // it when it was constructed.
        TTAdNative.SplashAdListener loads = (TTAdNative.SplashAdListener) TTAdSdk.getAdManager().adNative.listener;
        TTSplashAd ad = new TTSplashAd(activity);
        loads.onSplashAdLoad(ad);
        assertSame(ad.getSplashView(), frame.getChildAt(1));
        ad.listener.onAdClicked(ad.getSplashView(), 0);
        ad.listener.onAdSkip();
        ad.listener.onAdTimeOver();
        loads.onError(40001, "no ad");
        loads.onTimeout();
        // Two presents come before the click; skip and time-over each report dismissed; a load
        // error passes its code, and a timeout, which has no code, reports -1.
        assertEquals(Arrays.asList("present", "present", "click", "dismissed", "dismissed", "error 40001", "error -1"), events);
    }

    @Test
    public void qqRewardPaysOnceAndToastsWhyItCannotShow() {
        List<AdHandler.AdRewardItem> rewards = new ArrayList<>();
        AdHandler reward = wrap.createRewardAd(activity, rewards::add);
        assertTrue(reward.isReady());
        reward.show();
        assertEquals(1, rewards.size());
        assertEquals("", rewards.get(0).getRewardName());
        assertEquals(1, rewards.get(0).getRewardAmount());
        assertFalse(reward.isReady());

        QqRewardVideo video = (QqRewardVideo) wrap.createQqReward(activity, rewards::add);
        // loaded is set by hand to reach each branch of show without waiting for a load.
        video.loaded = false;
        video.show();
        assertEquals("成功加载广告后再进行广告展示！", ShadowToast.getTextOfLatestToast());
        video.loaded = true;
        video.show();
        video.show();
        assertEquals("此条广告已经展示过，请再次请求广告后进行广告展示！", ShadowToast.getTextOfLatestToast());

        QqRewardVideo late = (QqRewardVideo) wrap.createQqReward(activity, rewards::add);
        // Thirty minutes on the Robolectric clock make isReady false and make show toast the
        // expiry message without paying.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        assertFalse(late.isReady());
        late.show();
        assertEquals("激励视频广告已过期，请再次请求广告后进行广告展示！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rewards.size());
    }

    @Test
    public void toutiaoRewardPaysOnlyVerifiedRewards() {
        List<AdHandler.AdRewardItem> rewards = new ArrayList<>();
        ToutiaoRewardVideo video = (ToutiaoRewardVideo) wrap.createToutiaoReward(activity, rewards::add);
        assertTrue(video.isReady());
        video.show();
        assertEquals(1, rewards.size());
        assertEquals("会员", rewards.get(0).getRewardName());
        assertEquals(1, rewards.get(0).getRewardAmount());

        video.rewardAd.listener.onRewardVerify(false, 1, "会员", 0, "");
        assertEquals(1, rewards.size());
    }

    @Test
    public void clicksAreThankedInTurnButNotTooFast() {
        wrap.onAnyAdClicked();
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(toastStartsWith(R.string.thanks_for_click_ad));
        String quote = text.substring(text.indexOf('，') + 1);
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.quotes)).contains(quote));

        wrap.onAnyAdClicked();
        assertEquals(activity.getString(R.string.click_ad_slowly_please), ShadowToast.getTextOfLatestToast());
        assertEquals(1, wrap.thanksIndex);

        wrap.lastClickTime = 0;
        wrap.thanksIndex = 9;
        wrap.onAnyAdClicked();
        assertTrue(toastStartsWith(R.string.thanks_for_click_ad7));
    }

    @Test
    public void initAdSdkGivesWebViewTheProcessNameOutsideTheMainProcess() throws Exception {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        // WebViewFactory is reached by reflection; the suffix starts unset, so the later value
        // comes from initAdSdk.
        assertNull(ReflectionHelpers.callStaticMethod(factory, "getDataDirectorySuffix"));
        ActivityManager.RunningAppProcessInfo remote =
                new ActivityManager.RunningAppProcessInfo("com.norlerex.bigbang:remote", Process.myPid(), null);
        shadowOf(BigBangApp.getInstance().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(remote));
        MultiProcessFlag.multiProcess = false;

        wrap.initAdSdk(BigBangApp.getInstance());
        assertEquals("com.norlerex.bigbang:remote", ReflectionHelpers.callStaticMethod(factory, "getDataDirectorySuffix"));
        assertTrue(MultiProcessFlag.multiProcess);
    }
}
