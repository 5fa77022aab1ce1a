/*
 * Tests PaymentBundel against a local server serving a bundle with one daily group and one monthly
 * group, and no timely group. The http and https proxies both point at that server. The first test
 * fills RemoteFileLoader's cache over plain http, then reads the bundle. The second starts
 * uncached, so the download fails and the bundle shipped with the app is read instead. Codes that
 * appear only in the served file (d1, m1, m2) or only in the shipped one (daily_1, timely_100,
 * monthly_1) show which source was used.
 */
package com.norlerex.bigbang.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.core.base.data.RemoteFileLoader;

@RunWith(RobolectricTestRunner.class)
public class PaymentBundelTest {
    /**
     * Used as the served path, the cache key and the cached file name.
     */
    private static final String NAME = "bigbang_payment_bundel.json";
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Daily before monthly, no timely group.
        byte[] bundle = ("{\"bundel\":[{\"groupTitle\":\"daily_member\",\"data\":[{\"code\":\"d1\"}]},"
                + "{\"groupTitle\":\"monthly_member\",\"data\":[{\"code\":\"m1\"},{\"code\":\"m2\"}]}]}")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/" + NAME, exchange -> {
            // Every request to this path gets status 200 with the same bundle.
            exchange.sendResponseHeaders(200, bundle.length);
            exchange.getResponseBody().write(bundle);
            exchange.close();
        });
        server.start();
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        // The server cannot tunnel https: payments.example fails as an unreachable network would.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        // The second test depends on the cache being empty at its start.
        RemoteFileLoader.getInstance().removeCache(NAME);
    }

    @After
    public void tearDown() {
        server.stop(0);
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Keeps list order, so the asserts below also check the order of groups and items.
     */
    private static List<String> codes(List<PaymentBundel.BundelBean.PaymentType> types) {
        List<String> codes = new ArrayList<>();
        for (PaymentBundel.BundelBean.PaymentType type : types) {
            codes.add(type.getCode());
        }
        return codes;
    }

    @Test
    public void cachedBundleIsUsedAndGroupsKeepBundleOrder() {
        // The plain-http URL reaches the server through the proxy. toBlocking().first() waits for
        // the first result, so the file is cached before PaymentBundel reads it.
        RemoteFileLoader.getInstance().load(NAME, "http://payments.example/files/" + NAME, NAME,
                60000, false, true).toBlocking().first();
        PaymentBundel bundel = PaymentBundel.getPaymentBundelSync();
        // d1 comes only from the served file, which shows the cached copy was read.
        assertEquals(Arrays.asList("d1"), codes(bundel.getDayly()));
        // A group missing from the bundle gives null, not an empty list.
        assertNull(bundel.getTimely());
        assertEquals(Arrays.asList("m1", "m2"), codes(bundel.getMonthly()));
        // Daily codes come before monthly ones here and in the full list, as in the file.
        assertEquals(Arrays.asList("d1", "m1", "m2"), codes(bundel.getMonthlyAndDayly()));
        assertEquals(Arrays.asList("d1", "m1", "m2"), codes(bundel.getPaymentTypes()));
    }

    @Test
    public void failedDownloadRetriesWithShippedAsset() {
        PaymentBundel bundel = PaymentBundel.getPaymentBundelSync();
        // The shipped bundle adds a timely group between daily and monthly. getMonthlyAndDayly
        // drops that group and keeps the others in order.
        assertEquals(Arrays.asList("daily_1", "timely_100", "monthly_1"), codes(bundel.getPaymentTypes()));
        assertEquals(Arrays.asList("timely_100"), codes(bundel.getTimely()));
        assertEquals(Arrays.asList("daily_1", "monthly_1"), codes(bundel.getMonthlyAndDayly()));
    }
}
