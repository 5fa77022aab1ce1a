/*
 * Serves the guide JSON to every request from a local server that the app reaches through the HTTP
 * proxy properties. The test then starts the activity named in the launch intent and polls until
 * permission_layout has rows, prints them, and checks that it shows three rows. The finally block
 * stops the server and clears the proxy properties so that later tests connect directly.
 */
package com.norlerex.bigbang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The app's start in its host: Robolectric creates BigBangApp from the manifest, then the launcher
 * activity opens on a guide file served from this machine, and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * One group of two items gives three rows: the group title and both items.
     */
    private static final String GUIDE = "[{\"groupTitle\":\"Getting started\",\"data\":["
            + "{\"listTitle\":\"Add the tile\",\"listDesc\":\"Quick settings, edit, drag BigBang in\"},"
            + "{\"listTitle\":\"Tap the tile\",\"listDesc\":\"Any screen's text becomes copyable\"}]}]";

    @Test
    public void startsAndShowsTheGuide() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), BigBangApp.getInstance());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the guide, so whatever URL the app requests through the proxy is
        // answered.
        server.createContext("/", exchange -> {
            byte[] bytes = GUIDE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            BigBangApp app = BigBangApp.getInstance();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is read from the manifest's launch intent instead of being named
            // here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            RecyclerView list = activity.findViewById(R.id.permission_layout);
            // Up to 500 rounds of 10 ms, idling the main looper so that the loaded guide reaches
            // the list.
            for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }

            System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.guide_title)).getText());
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + texts(list.getChildAt(i)));
            }
            assertEquals(3, list.getChildCount());
            // An item row joins its TextViews with spaces and numbers items from 1 within the
            // group.
            assertEquals("2. Tap the tile Any screen's text becomes copyable", texts(list.getChildAt(2)));
            assertTrue(!activity.isFinishing());
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * Returns a TextView's text, or the texts of a ViewGroup's children joined depth-first with
     * single spaces; any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(i > 0 ? " " : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
