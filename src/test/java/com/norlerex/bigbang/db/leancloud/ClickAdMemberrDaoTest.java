/*
 * Inserts one ClickAdRecord through the DaoSession singleton and reads the table back. The check
 * is that an id is assigned and the click time and count survive the round trip.
 */
package com.norlerex.bigbang.db.leancloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.db.dao.DaoSession;
import app.db.local.ClickAdRecord;

@RunWith(RobolectricTestRunner.class)
public class ClickAdMemberrDaoTest {
    @Test
    public void recordsAreInsertedAndReadBackThroughTheSession() {
        // A null id lets the session assign one, which the test checks below. The other two
        // arguments are the click time and the count, as the getters confirm.
        DaoSession.getInstance().insert(new ClickAdRecord(null, 1234L, 3));
        List<ClickAdRecord> records = DaoSession.getInstance().loadAll(ClickAdRecord.class);
        // A size of 1 assumes the table starts empty in each test run.
        assertEquals(1, records.size());
        assertNotNull(records.get(0).getId());
        assertEquals(1234L, records.get(0).getClickTimeMillis());
        assertEquals(3, records.get(0).getClickCounts());
    }
}
