/* Stand-in for LeanCloud's Android SDK (com.avos.avoscloud, not served by any registry). */
package com.avos.avoscloud;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/** A user in the "_User" table; passwords are kept apart from its data, by objectId. */
public class AVUser extends AVObject {
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    /**
     * Kept only in memory, so the logged-in user is gone once the process ends, unlike LeanCloud,
     * which restores the current user on the next launch.
     */
    private static AVUser currentUser;

    private String password;

    public AVUser() {
    }

    public AVUser(Parcel in) {
        super(in);
    }

    public static AVUser getCurrentUser() {
        return currentUser;
    }

    public static void logOut() {
        currentUser = null;
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Stores the new user (a taken username fails with 202) and makes it the current one. */
    public void signUpInBackground(SignUpCallback callback) {
        // Checks and stores on the calling thread and calls back before returning, unlike
        // LeanCloud, which signs up through its server in the background.
        for (Record record : table(AVUser.class).values()) {
            if (get("username").equals(record.data.get("username"))) {
                callback.done(new AVException(202, "Username has already been taken."));
                return;
            }
        }
        store(this);
        PASSWORDS.put(getObjectId(), password);
        currentUser = this;
        callback.done(null);
    }

    public static <T extends AVUser> void logInInBackground(String username, String password,
                                                           LogInCallback<T> callback, Class<T> type) {
        for (Map.Entry<String, Record> entry : table(AVUser.class).entrySet()) {
            if (username.equals(entry.getValue().data.get("username"))) {
                if (!password.equals(PASSWORDS.get(entry.getKey()))) {
                    callback.done(null, new AVException(210, "The username and password mismatch."));
                    return;
                }
                T user = load(type, entry.getKey(), entry.getValue());
                currentUser = user;
                callback.done(user, null);
                return;
            }
        }
        callback.done(null, new AVException(211, "Could not find user."));
    }
}
