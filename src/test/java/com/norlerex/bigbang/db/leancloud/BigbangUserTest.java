/*
 * Exercises BigbangUser against the cloud, whose callbacks run on the calling thread. The test
 * signs up, fails one login, then logs in properly and checks the current user and the saved
 * password. It then round-trips the nickname through the cloud and all eight profile fields
 * through a Parcel. Because callbacks finish before the calls return, the captured errors can be
 * asserted right away.
 */
package com.norlerex.bigbang.db.leancloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigbangUserTest {
    @Test
    public void signUpLogInNickNameAndParcel() {
        // Slot 0 receives the sign-up error and slot 1 the wrong-password login error.
        final AVException[] errors = new AVException[2];
        BigbangUser.signUp("neo@example.com", "pw", new SignUpCallback() {
            @Override
            public void done(AVException e) {
                errors[0] = e;
            }
        });
        BigbangUser.logIn("neo@example.com", "wrong", new LogInCallback<BigbangUser>() {
            @Override
            public void done(BigbangUser user, AVException e) {
                errors[1] = e;
            }
        });
        assertNull(errors[0]);
        // A wrong password is reported with error code 210.
        assertEquals(210, errors[1].getCode());

        BigbangUser user = CloudTests.logIn("neo@example.com", "pw");
        assertSame(user, BigbangUser.getCurrentUser());
        assertEquals("", BigbangUser.getSavedPassword()); // no password kept on the device

        // No callback is given; logging in again below builds a new instance from what the cloud
        // holds, which proves the nickname was stored.
        user.saveNickName("Neo", null);
        user = CloudTests.logIn("neo@example.com", "pw");
        assertEquals("Neo", user.nickName);

        user.setPointSaverId("p");
        user.setSettingsSaverId("s");
        user.setPictureId("pic");
        user.setMonitorBlackListSaverId("mb");
        user.setMonitorWhiteListSaverId("mw");
        user.setPunishWhiteListSaverId("pw");
        user.setPunishViewSaverId("pv");
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The Parcel must be rewound before reading, or createFromParcel would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        BigbangUser copy = (BigbangUser) BigbangUser.CREATOR.createFromParcel(parcel);
        assertEquals(user.getObjectId(), copy.getObjectId());
        assertEquals("neo@example.com", copy.getString("email"));
        // All eight fields are compared in one string, so any field that is lost or swapped in the
        // Parcel shows up in the message.
        assertEquals("Neo p s pic mb mw pw pv", copy.nickName + " " + copy.pointSaverId + " "
                + copy.settingsSaverId + " " + copy.pictureId + " " + copy.monitorBlackListSaverId + " "
                + copy.monitorWhiteListSaverId + " " + copy.punishWhiteListSaverId + " " + copy.punishViewSaverId);
    }
}
