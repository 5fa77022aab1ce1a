/*
 * Robolectric tests for the update prompt flow: UpdatePromptManager.checkAndShow parsing an app
 * list, the tip dialog activity, ProgressNotifier notifications and ApkUpdateInfo parsing and
 * parcelling. The tests share singletons such as the manager, UpdateStrategy, PatchDownloader and
 * UpdateCheckScheduler, so before each test setUp clears the scheduler's running flag and the
 * stored patches and serves /full.apk. Work done off the main thread is waited on with waitFor,
 * which keeps idling the main looper so that posted callbacks run.
 */
package app.update;

import static app.update.UpdateTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;

import com.qihoo.appstore.common.product.ApkUpdateInfo;
import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.update.patch.PatchDownloader;
import app.update.patch.task.PatchInfo;
import app.update.prompt.BannerLoadCallback;
import app.update.prompt.ProgressNotifier;
import app.update.prompt.UpdateCheckScheduler;
import app.update.prompt.UpdatePromptManager;
import app.update.prompt.UpdateTipHelper;
import app.update.promptui.PromptController;
import app.update.strategy.UpdateStrategy;
import app.update.util.HashUtil;
import app.update.util.loader.LoadTask;
import app.util.Logger;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    static final String PKG = "com.norlerex.bigbang";
    final Application app = RuntimeEnvironment.getApplication();
    final UpdatePromptManager manager = UpdatePromptManager.getInstance();
    final UpdateStrategy strategy = UpdateStrategy.getInstance();

    @Before
    public void setUp() throws Exception {
        UpdateCheckScheduler.running.set(false);
        PatchDownloader.getInstance().patches.clear();
        FILES.put("/full.apk", "full".getBytes());
        ShadowLooper.idleMainLooper(); // BigBangApp's initAndShow(this, -1)
    }

    /**
     * Builds a response with one entry for this app: need_prompt chooses between the dialog and a
     * silent download, and version_code 2 counts as newer while 1 leads the dialog to finish.
     */
    static String json(boolean prompt, int version) throws Exception {
        return "{\"content\":\"New\",\"apps\":[{\"apkid\":\"" + PKG + "\",\"version_code\":" + version
                + ",\"need_prompt\":" + prompt + ",\"down_url\":\"" + url("/full.apk") + "\"}]}";
    }

    @Test
    public void initAndShowSetsUpAndSetEnabledRunsInOrder() {
        assertEquals(Color.parseColor("#0A93DB"), PromptController.getInstance().color);
        assertSame(strategy, PatchDownloader.getInstance().strategy);
        assertTrue(PatchDownloader.getInstance().listeners.stream().anyMatch(l -> l instanceof ProgressNotifier));
        manager.setEnabled(false);
        manager.handler.post(() -> Logger.info("T", "quiet"));
        manager.setEnabled(true);
        manager.handler.post(() -> Logger.info("T", "loud"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertEquals("loud", ShadowLog.getLogsForTag("T").get(0).msg);
    }

    @Test
    public void checkShowsDialogOrDownloads() throws Exception {
        // need_prompt true with version 2 starts the tip dialog with the content text, and the
        // scheduler's request is no longer pending in strategy.requests.
        manager.checkAndShow(json(true, 2), false, -1);
        Intent dialog = waitForStarted();
        assertEquals(UpdateTipDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("New", dialog.getStringExtra(UpdateTipDialogActivity.EXTRA_CONTENT));
        assertFalse(strategy.requests.containsKey(UpdateCheckScheduler.getInstance().requestId));
        int lastId = strategy.lastId.get();
        // A 60000 ms interval right after a shown dialog skips the check, so lastId does not move.
        manager.checkAndShow(json(true, 2), false, 60000); // inside the interval
        ShadowLooper.idleMainLooper();
        assertEquals(lastId, strategy.lastId.get());
        manager.checkAndShow(json(false, 2), false, -1); // no prompt: download
        // The patch is stored under HashUtil.hash of the package name followed by the version,
        // e.g. com.norlerex.bigbang2.
        String key = HashUtil.hash(PKG + 2);
        waitFor(() -> PatchDownloader.getInstance().findPatch(key) != null);
        PatchInfo patch = PatchDownloader.getInstance().findPatch(key);
        waitFor(() -> new File(patch.savePath).exists());
        manager.checkAndShow(json(true, 2), false, -1); // stored patch: download again
        waitFor(() -> !UpdateCheckScheduler.running.get() && new File(patch.savePath).exists());
        // Because the patch was already stored, neither check started a dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void infoThatDoesNotParseTimesOut() throws Exception {
        manager.checkAndShow("not json", false, -1);
        ShadowLooper.idleMainLooper();
        // Gives the parse started off the main thread time to finish between the two idles.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        int id = UpdateCheckScheduler.getInstance().requestId;
        assertTrue(UpdateCheckScheduler.running.get());
        assertTrue(strategy.requests.containsKey(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(UpdateCheckScheduler.running.get());
        assertFalse(strategy.requests.containsKey(id));
        manager.checkAndShow(json(true, 2), false, -1);
        assertNotNull(waitForStarted());
    }

    @Test
    public void showDialogButtonsBannerAndReturn() throws Exception {
        FILES.put("/banner.png", png());
        // Called only to start the server, so server.getAddress() below is not null.
        url("/");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        manager.showDialog(json(true, 2));
        ActivityController<UpdateTipDialogActivity> c = Robolectric.buildActivity(UpdateTipDialogActivity.class, waitForStarted()).setup();
        UpdateTipDialogActivity a = c.get();
        waitFor(() -> a.updateInfo != null && a.dialogView.banner.getDrawable() != null);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        assertEquals("New", a.contentView.getText().toString());
        a.downloadButton.performClick();
        assertEquals("market://details?id=" + PKG, shadowOf(app).getNextStartedActivity().getDataString());
        c.pause().stop().restart().start().resume(); // back from the store
        ShadowLooper.idleMainLooper();
        assertEquals(2, a.progressLayout.status);
        assertFalse(PatchDownloader.getInstance().listeners.contains(a.progressListener));
        assertFalse(strategy.requests.containsKey(a.requestId));
        a.dialogView.getChildAt(4).performClick(); // action
        assertEquals(2, a.downloadStatus);
        a.dialogView.getChildAt(5).performClick(); // close
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void dialogCancelDismissCachedBannerAndFinish() throws Exception {
        write(new File(UpdateTipHelper.getBannerFilePath()).getName(), png());
        Intent intent = new Intent(app, UpdateTipDialogActivity.class).putExtra(UpdateTipDialogActivity.EXTRA_JSON, json(true, 2));
        ActivityController<UpdateTipDialogActivity> c = Robolectric.buildActivity(UpdateTipDialogActivity.class, intent).setup();
        UpdateTipDialogActivity a = c.get();
        waitFor(() -> a.updateInfo != null && a.dialogView.banner.getDrawable() != null);
        a.dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertFalse(strategy.requests.containsKey(a.requestId)); // dismissed
        c.pause().stop().destroy();
        a.dialogView.banner.setImageDrawable(null);
        // A load callback that arrives after destroy does not set the drawable on the destroyed
        // activity's view.
        new BannerLoadCallback(a).onLoaded(new LoadTask("", UpdateTipHelper.getBannerFilePath(), null), true);
        ShadowLooper.idleMainLooper();
        assertNull(a.dialogView.banner.getDrawable());
        // no newer version: the dialog finishes
        intent.putExtra(UpdateTipDialogActivity.EXTRA_JSON, json(true, 1));
        UpdateTipDialogActivity none = Robolectric.buildActivity(UpdateTipDialogActivity.class, intent).setup().get();
        waitFor(none::isFinishing);
        // a finished download finishes it too
        intent.putExtra(UpdateTipDialogActivity.EXTRA_JSON, json(true, 2));
        UpdateTipDialogActivity shown = Robolectric.buildActivity(UpdateTipDialogActivity.class, intent).setup().get();
        PatchInfo patch = new PatchInfo();
        patch.key = "k";
        patch.url = url("/full.apk");
        PatchDownloader.getInstance().download(patch);
        waitFor(shown::isFinishing);
    }

    @Test
    public void progressNotifier() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ProgressNotifier notifier = new ProgressNotifier(PKG);
        PatchInfo p = new PatchInfo();
        p.totalBytes = 2048;
        p.receivedBytes = 512;
        notifier.onProgress(p);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(25, n.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("BigBang", n.extras.getString(Notification.EXTRA_TITLE));
        nm.cancelAll();
        p.receivedBytes = 513; // still 25
        notifier.onProgress(p);
        p.totalBytes = 0;
        notifier.onProgress(p);
        assertEquals(0, shadowOf(nm).size());
        p.savePath = new File(app.getFilesDir(), "saved.apk").getPath();
        notifier.onFinish(p, true);
        assertEquals("下载失败", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        write("saved.apk", new byte[1]);
        notifier.onFinish(p, true);
        assertEquals("下载完成", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void updateInfoParcelAndTip() throws Exception {
        ApkUpdateInfo info = new ApkUpdateInfo();
        info.parseJson(new JSONObject("{\"apkid\":\"abc\",\"version_code\":12,\"down_url\":\"\",\"download_url\":\"d\","
                + "\"name\":\"A\",\"size\":5,\"apk_md5\":\"m\",\"signature_md5\":\"s\",\"logo_url\":\"l\",\"version_name\":\"1.2\","
                + "\"id\":7,\"patch_url\":\"p\",\"patch_md5\":\"pm\",\"patch_size\":3}"));
        assertEquals("abc12", info.getKey());
        assertEquals("d", info.downUrl);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ApkUpdateInfo back = ApkUpdateInfo.CREATOR.createFromParcel(parcel);
        assertEquals(fields(info), fields(back));
        assertTrue(UpdateTipHelper.shouldShowTip(60000));
        assertFalse(UpdateTipHelper.shouldShowTip(60000));
        assertEquals(new File(app.getFilesDir(), HashUtil.hash("http://images.example/banner.png")).getPath(),
                UpdateTipHelper.getBannerFilePath());
    }

    /**
     * Fields compared before and after the parcel round trip.
     */
    static Object fields(ApkUpdateInfo i) {
        return Arrays.asList(i.apkId, i.name, i.size, i.apkMd5, i.signatureMd5, i.downUrl, i.logoUrl, i.versionName,
                i.versionCode, i.id, i.patchUrl, i.patchMd5, i.patchSize);
    }

    /**
     * A 2x2 RGB image encoded as PNG with ImageIO, which the dialog can decode as a banner
     * drawable.
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
