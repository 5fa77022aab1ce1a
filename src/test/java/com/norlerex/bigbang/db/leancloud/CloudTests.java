package com.norlerex.bigbang.db.leancloud;

import static org.junit.Assert.assertNull;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;

import java.util.ArrayList;
import java.util.List;

import app.db.local.OperationCallback;

/** Shared steps: the cloud is the in-process LeanCloud stand-in, which lives for the whole run. */
final class CloudTests {
    private static int users;

    /** Signs up a user never seen before and logs it in. */
    static BigbangUser newUser() {
        String email = "user" + (++users) + "@example.com";
        BigbangUser.signUp(email, "secret", new SignUpCallback() {
            @Override
            public void done(AVException e) {
                assertNull(e);
            }
        });
        return logIn(email, "secret");
    }

    /** Logs the user in again: a new instance holding what the cloud has. */
    static BigbangUser logIn(String email, String password) {
        final BigbangUser[] result = new BigbangUser[1];
        BigbangUser.logIn(email, password, new LogInCallback<BigbangUser>() {
            @Override
            public void done(BigbangUser user, AVException e) {
                result[0] = user;
            }
        });
        return result[0];
    }

    static class Outcome implements OperationCallback {
        int successes;
        final List<Exception> failures = new ArrayList<>();

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure(Exception e) {
            failures.add(e);
        }
    }
}
