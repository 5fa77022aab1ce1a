/*
 * Robolectric tests for CalneFenManager.install, using PatchInfo objects built by info() over
 * files in the app's files directory. A full package starts an install only when its md5 matches.
 * An incremental patch is merged with the installed apk, or, if it cannot be applied, the full
 * package is downloaded from the local server. Each install is seen as the next started activity,
 * which waitForStarted polls while idling the main looper.
 */
package app.update;

import static app.update.UpdateTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Diff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.calnefen.CalneFenManager;
import app.calnefen.UpdateMission;
import app.update.patch.task.PatchInfo;
import app.update.util.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class PatchInstallTest {
    /**
     * MIME type expected on each install intent.
     */
    static final String APK = "application/vnd.android.package-archive";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // sCache is a private static field, so reflection is needed to clear it; without the
        // clear, content URIs would resolve against a stale root.
        Field cache = FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test's files dir
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Runs work the app posted at start-up so that it does not run in the middle of a test's
        // waits.
        ShadowLooper.idleMainLooper(); // BigBangApp's initAndShow
    }

    /**
     * key and fileName are the file name and savePath its path; the fixed id matches the package
     * that the patch test registers.
     */
    static PatchInfo info(File file, String md5) {
        PatchInfo p = new PatchInfo();
        p.id = "com.example.game";
        p.key = file.getName();
        p.fileName = file.getName();
        p.savePath = file.getPath();
        p.md5 = md5;
        return p;
    }

    @Test
    public void fullPackageInstalledOnMainThreadOnlyWhenMd5Matches() throws Exception {
        File good = write("good.apk", "good".getBytes());
        CalneFenManager.getInstance().install(app, info(write("bad.apk", "bad".getBytes()), "00"));
        CalneFenManager.getInstance().install(app, info(good, HashUtil.hash(good)));
        // Even after this pause no activity has started; the start happens only when
        // waitForStarted idles the main looper.
        Thread.sleep(200);
        assertNull(shadowOf(app).getNextStartedActivity()); // main looper not run yet
        Intent install = waitForStarted();
        assertEquals(APK, install.getType());
        assertTrue(install.getData().getPath().endsWith("/good.apk"));
        assertNull(shadowOf(app).getNextStartedActivity());

        UpdateMission mission = new UpdateMission(CalneFenManager.getInstance(), app, info(good, "00"));
        assertEquals(mission, new UpdateMission(CalneFenManager.getInstance(), app, info(good, "11")));
        assertNotEquals(mission, good);
    }

    @Test
    public void patchMergedElseFullPackageDownloaded() throws Exception {
        byte[] oldApk = "old apk, version one of the game".getBytes();
        byte[] newApk = "new apk, version two of the game!".getBytes();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.sourceDir = write("installed.apk", oldApk).getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        ByteArrayOutputStream diff = new ByteArrayOutputStream();
        Diff.diff(oldApk, newApk, diff);
        // The md5 is the one of the expected new apk, so the check after merging passes only if
        // the patch yields exactly those bytes.
        String md5 = HashUtil.hash(write("expected.apk", newApk));

        PatchInfo patch = info(write("up.patch", diff.toByteArray()), md5);
        patch.incremental = true;
        CalneFenManager.getInstance().install(app, patch);
        assertTrue(waitForStarted().getData().getPath().endsWith("/up.patch.apk"));
        assertArrayEquals(newApk, Files.readAllBytes(new File(patch.savePath).toPath()));

        // Served at /game.apk by UpdateTestSupport's server for the fallback download.
        FILES.put("/game.apk", newApk);
        PatchInfo broken = info(write("broken.patch", "not a patch".getBytes()), md5);
        broken.incremental = true;
        broken.fullUrl = url("/game.apk");
        CalneFenManager.getInstance().install(app, broken);
        Intent install = waitForStarted();
        assertFalse(broken.isIncremental());
        assertTrue(install.getData().getPath().endsWith("/" + broken.key));
        assertArrayEquals(newApk, Files.readAllBytes(new File(broken.savePath).toPath()));
    }
}
