/*
 * Robolectric tests of GuideActivity and GuideSrcLoader, fed by a local HttpServer instead of the
 * network. setUp serves the guide JSON at /files/bigbang_guide_src.json and routes plain-http
 * connections to that server through the JVM proxy properties. It also clears RemoteFileLoader's
 * cached copy, so each test starts with a fresh download. The handler reads the volatile fields
 * body, status and gate on each request, so a test shapes the reply by setting them before it
 * triggers a load. requests counts how many downloads reached the server.
 */
package com.norlerex.bigbang.component.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import lib.core.base.data.RemoteFileLoader;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * File name used three ways: as the served path, as RemoteFileLoader's cache key, and as the
     * cached file's name under remote_files.
     */
    private static final String GUIDE = "bigbang_guide_src.json";
    /**
     * The first group is titled "Copy" and holds A and B; the second has no groupTitle and holds
     * C. The list test expects four rows from this: one "Copy" header, then items numbered 1. to
     * 3. across both groups, with no header for the untitled group.
     */
    private static final String TWO_GROUPS = "[{\"groupTitle\":\"Copy\",\"data\":[" + item("A") + "," + item("B")
            + "]},{\"data\":[" + item("C") + "]}]";

    private HttpServer server;
    /**
     * Incremented on the server thread and read by the cache test to tell a download from a cache
     * hit.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * volatile because the handler reads these on the server's own thread while the test writes
     * them on the main thread.
     */
    private volatile String body = TWO_GROUPS;
    private volatile int status = 200;
    /**
     * A count of 0 lets the handler answer at once; a test that sets a count of 1 holds the reply
     * until it calls countDown.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    /**
     * Builds one guide entry whose five fields all derive from n; for example "A" gives listTitle
     * "A title", listDesc "A hint", pageTitle "A page" and pageDesc "A desc".
     */
    private static String item(String n) {
        return "{\"listTitle\":\"" + n + " title\",\"listDesc\":\"" + n + " hint\",\"pageTitle\":\"" + n
                + " page\",\"pageDesc\":\"" + n + " desc\",\"videoUrl\":\"http://guide.example/" + n + ".mp4\"}";
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 picks any free port; the chosen port is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/" + GUIDE, exchange -> {
            requests.incrementAndGet();
            try {
                // The timeout keeps a gate that is never released from blocking the server thread
                // forever; after 10 s the reply goes out anyway.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body, which the client reads as a fixed-length
            // response.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // HttpURLConnection reads these properties when it connects, so any http URL is sent to
        // this server whatever its host. The server then matches the request by its /files/...
        // path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // A file cached by an earlier test would otherwise be read instead of downloading, and
        // request counts and bodies would not match.
        RemoteFileLoader.getInstance().removeCache(GUIDE);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * The download runs off the main thread and posts its result to the main looper. This loop
     * drains that looper every 10 ms for at most 500 rounds (about 5 s), then drains it once more
     * and fails if done is still false.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** The texts of a row, joined by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Walks the views depth-first. A view that is neither text nor a group adds an empty part
        // but still gets a separator, so an icon between two labels gives "a||b".
        if (!(view instanceof ViewGroup)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(i > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void showsListAndPagesAndKeepsBack() throws Exception {
        // Holding the reply keeps the loading dialog up long enough to check it before any data
        // arrives.
        gate = new CountDownLatch(1);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        gate.countDown();
        // The dialog closing is the sign that the data was bound.
        idleUntil(() -> !loading.isShowing());

        assertEquals("How to use BigBang", ((TextView) activity.findViewById(R.id.guide_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.permission_layout);
        // Four rows: the "Copy" header plus the three items.
        assertEquals(4, list.getChildCount());
        assertEquals("Copy", texts(list.getChildAt(0)));
        assertEquals("1.|A title|A hint", texts(list.getChildAt(1)));
        assertEquals("2.|B title|B hint", texts(list.getChildAt(2)));
        assertEquals("3.|C title|C hint", texts(list.getChildAt(3)));

        View listLayout = activity.findViewById(R.id.permission_list_layout);
        View pagerLayout = activity.findViewById(R.id.permission_viewpager_layout);
        ViewPager pager = activity.findViewById(R.id.permission_viewpager);
        // Row 3 is item C. Pager pages count only items, not headers, so C opens at page index 2.
        list.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, pagerLayout.getVisibility());
        assertEquals(View.GONE, listLayout.getVisibility());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(pager).contains("C page|C desc"));

        activity.findViewById(R.id.page_show_list).performClick();
        assertEquals(View.VISIBLE, listLayout.getVisibility());
        // list_permissions toggles the pager: this click shows it, and the next one hides it
        // again.
        activity.findViewById(R.id.list_permissions).performClick();
        assertEquals(View.VISIBLE, pagerLayout.getVisibility());
        activity.findViewById(R.id.list_permissions).performClick();
        assertEquals(View.GONE, pagerLayout.getVisibility());

        // A full back press (down then up) must not close the guide; only the complete button
        // does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.complete).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrFailedLoadToastsAndFinishes() throws Exception {
        // An empty list with status 200, and the same body with status 404, must both end in the
        // data_error toast, a closed activity and no loading dialog left showing.
        body = "[]";
        for (int code : new int[]{200, 404}) {
            status = code;
            // Cleared on each round, so the 404 round downloads again rather than reading what the
            // 200 round may have cached.
            RemoteFileLoader.getInstance().removeCache(GUIDE);
            GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
            idleUntil(activity::isFinishing);
            assertEquals(activity.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void cacheIsUsedUntilExpiredOrRemoved() throws Exception {
        // call() runs the load on the test thread, so each call can be checked right after it
        // returns.
        GuideSrcLoader loader = new GuideSrcLoader();
        assertEquals("Copy", loader.call().get(0).groupTitle);
        body = "[{\"groupTitle\":\"New\",\"data\":[]}]";
        // The server now holds a different body, yet the old group title comes back and the
        // request count stays at 1, so this call was served from the cache.
        assertEquals("Copy", loader.call().get(0).groupTitle);
        assertEquals(1, requests.get());

        File cached = new File(BigBangApp.getInstance().getCacheDir(), "remote_files/" + GUIDE);
        // Backdating the cached file by 8 days puts it past the loader's expiry, so the next call
        // downloads "New" and makes request 2.
        assertTrue(cached.setLastModified(System.currentTimeMillis() - 8 * DateUtils.DAY_IN_MILLIS));
        assertEquals("New", loader.call().get(0).groupTitle);
        assertEquals(2, requests.get());

        // removeCache deletes the file itself, so the next call must download again and makes
        // request 3.
        RemoteFileLoader.getInstance().removeCache(GUIDE);
        assertFalse(cached.exists());
        loader.call();
        assertEquals(3, requests.get());
    }
}
