/*
 * Tests WePayPaymentSaver, which keeps each payment both in a local table and in the cloud. One
 * payment is saved and read back, then synced in both directions without making duplicates. It is
 * deleted from both places, saved again, and cleared only locally. Finally, both sync calls fail
 * once the user is logged out.
 */
package com.norlerex.bigbang.db.leancloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WePayPaymentSaverTest {
    /**
     * Counts the cloud rows for a user. The query callback runs before findInBackground returns,
     * so count[0] is already set when it is read.
     */
    private static int cloudPayments(String userId) {
        final int[] count = new int[1];
        AVQuery.getQuery(WePayPaymentSaver.class).whereEqualTo("userId", userId)
                .findInBackground(new FindCallback<WePayPaymentSaver>() {
                    @Override
                    public void done(List<WePayPaymentSaver> list, AVException e) {
                        count[0] = list.size();
                    }
                });
        return count[0];
    }

    @Test
    public void paymentsLiveInDbAndCloud() {
        String userId = CloudTests.newUser().getObjectId();
        WePayPaymentSaver payment = new WePayPaymentSaver();
        payment.setUserId(userId);
        payment.setOut_trade_no("trade1");
        payment.setTotal_fee(100);
        payment.setCash_fee(90);
        // One call both assigns a cloud id and writes the local row, which the next asserts check.
        payment.saveToDbAndCloud();
        assertNotNull(payment.getObjectId());
        assertEquals(1, cloudPayments(userId));

        List<WePayPaymentSaver> rows = WePayPaymentSaver.getAllPayment();
        assertEquals(1, rows.size());
        assertEquals(payment.getObjectId(), rows.get(0).getObjectId());
        assertEquals(100, rows.get(0).getTotal_fee());
        assertEquals(90, rows.get(0).getCash_fee());

        CloudTests.Outcome outcome = new CloudTests.Outcome();
        // Pulling from the cloud still leaves one local row with the same id, so the pull does not
        // duplicate an existing payment.
        new WePayPaymentSaver().saveSettingFromCloudToLocal(outcome);
        rows = WePayPaymentSaver.getAllPayment();
        assertEquals(1, rows.size());
        assertEquals(payment.getObjectId(), rows.get(0).getObjectId());
        assertEquals("trade1", rows.get(0).getOut_trade_no());

        // Pushing local rows keeps one cloud row, so the push updates rather than adds; these two
        // syncs make the 2 successes.
        new WePayPaymentSaver().saveSettingFromLocalToCloud(outcome);
        assertEquals(2, outcome.successes);
        assertEquals(1, cloudPayments(userId));

        // A row read back from the local table can delete both copies.
        rows.get(0).deleteFromDbAndCloud();
        assertTrue(WePayPaymentSaver.getAllPayment().isEmpty());
        assertEquals(0, cloudPayments(userId));

        payment.saveToDbAndCloud();
        // Only the local rows are checked after this call.
        WePayPaymentSaver.deleteAllInLocal();
        assertTrue(WePayPaymentSaver.getAllPayment().isEmpty());

        AVUser.logOut();
        new WePayPaymentSaver().saveSettingFromCloudToLocal(outcome);
        new WePayPaymentSaver().saveSettingFromLocalToCloud(outcome);
        // Both sync directions need a logged-in user, so each fails once.
        assertEquals(2, outcome.failures.size());
    }
}
