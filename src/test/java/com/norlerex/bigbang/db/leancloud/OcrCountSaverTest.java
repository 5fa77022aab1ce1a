/*
 * Tests OcrCountSaver against the cloud shared by the whole run. A save stores the object's id as
 * the user's pointSaverId. A stale or forbidden id makes the save create a fresh object instead.
 * The count syncs between the cloud and the sp_helper prefs key payment_ocr_count, and
 * loadCountFromCloud looks only at the current user's rows. The outcome field tallies callback
 * successes and failures across each test.
 */
package com.norlerex.bigbang.db.leancloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVUser;
import com.shang.commonjar.contentProvider.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OcrCountSaverTest {
    /**
     * JUnit builds a new test instance per test method, so each test starts with a zero tally.
     */
    private final CloudTests.Outcome outcome = new CloudTests.Outcome();

    private static OcrCountSaver saver(int views) {
        OcrCountSaver saver = new OcrCountSaver();
        saver.setViews(views);
        return saver;
    }

    /**
     * Reads the prefs file directly; -1 means the key was never written, which keeps it apart from
     * a stored 0.
     */
    private static int savedCount() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
        return sp.getInt("payment_ocr_count", -1);
    }

    @Test
    public void saveToCloudRecordsIdAndRetriesStaleOrDeniedIdOnce() {
        // A second user's object with views 7 gives the denied case below an object the current
        // user may not write.
        String othersEmail = CloudTests.newUser().getString("email");
        OcrCountSaver othersSaver = saver(7);
        othersSaver.saveToCloud(outcome);

        BigbangUser user = CloudTests.newUser();
        String email = user.getString("email");
        OcrCountSaver created = saver(3);
        created.saveToCloud(outcome);
        assertNotNull(created.getObjectId());
        assertEquals(created.getObjectId(), CloudTests.logIn(email, "secret").getPointSaverId());

        // An id that no stored object has makes the cloud refuse the write. The saver must still
        // end with a new object and store that object's id.
        BigbangUser.getCurrentUser().setPointSaverId("gone");
        OcrCountSaver stale = saver(4);
        stale.saveToCloud(outcome);
        assertNotEquals("gone", stale.getObjectId());
        assertEquals(stale.getObjectId(), CloudTests.logIn(email, "secret").getPointSaverId());

        // The other user's object: the saver must not overwrite it, and instead creates its own
        // object.
        BigbangUser.getCurrentUser().setPointSaverId(othersSaver.getObjectId());
        OcrCountSaver denied = saver(5);
        denied.saveToCloud(outcome);
        assertNotEquals(othersSaver.getObjectId(), denied.getObjectId());
        assertEquals(denied.getObjectId(), CloudTests.logIn(email, "secret").getPointSaverId());
        CloudTests.logIn(othersEmail, "secret");
        new OcrCountSaver().saveSettingFromCloudToLocal(outcome);
        // Logging in as the other user and pulling their count still gives 7.
        assertEquals(7, savedCount()); // the denied save left the other user's object as it was

        AVUser.logOut();
        saver(1).saveToCloud(outcome);
        // Five successes: othersSaver, created, stale, denied and the pull for the other user. The
        // retries therefore report success, and only the logged-out save fails.
        assertEquals(5, outcome.successes);
        assertEquals(1, outcome.failures.size());
    }

    @Test
    public void settingGoesFromLocalToCloudAndBack() {
        CloudTests.newUser();
        // After the round trip, 9 is back in the prefs and both calls report success.
        saver(9).saveSettingFromLocalToCloud(outcome);
        new OcrCountSaver().saveSettingFromCloudToLocal(outcome);
        assertEquals(9, savedCount());
        assertEquals(2, outcome.successes);

        AVUser.logOut();
        new OcrCountSaver().saveSettingFromCloudToLocal(outcome);
        assertEquals(1, outcome.failures.size());
    }

    @Test
    public void loadCountFromCloudTakesTheLargestViewsOfTheUser() {
        CloudTests.newUser();
        // A different user's row with 50 views must not be picked for the next user.
        saver(50).saveToCloud(outcome); // someone else's row

        CloudTests.newUser();
        OcrCountSaver first = saver(2);
        first.saveToCloud(outcome);
        // Clearing the id makes the next raw saveInBackground create a second row for this user,
        // with 8 views and no callback.
        BigbangUser.getCurrentUser().setPointSaverId(null); // the next save makes a second row
        saver(8).saveInBackground();
        OcrCountSaver.loadCountFromCloud(outcome);
        // The larger of the user's rows (8, not 2 or the other user's 50) lands in the prefs,
        // while the stored object id stays the first saver's id.
        assertEquals(8, savedCount());
        assertEquals(first.getObjectId(), SPHelper.getString("payment_ocr_count_object_id", null));

        CloudTests.newUser();
        OcrCountSaver.loadCountFromCloud(outcome);
        // A user with no rows gets a count of 0 and has the stored object id removed.
        assertEquals(0, savedCount());
        assertNull(SPHelper.getString("payment_ocr_count_object_id", null));
        // Four successes: the save of 50, the save of first and the two loads; saveInBackground
        // passed no callback.
        assertEquals(4, outcome.successes);

        AVUser.logOut();
        OcrCountSaver.loadCountFromCloud(outcome);
        assertEquals(1, outcome.failures.size());
    }
}
