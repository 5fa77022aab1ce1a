/*
 * Reads and writes one private preferences file, picking the typed SharedPreferences call from the
 * runtime type of the value given. The file is opened through AppContextHolder, so the holder must
 * be set first.
 */
package app.update.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，类型由默认值决定
 */
public class PrefUtils {

    public static final String NAME = "update_prefs";

    static SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Reads the value of the default's type (Long, Integer, Boolean or String). */
    public static Object get(String key, Object defValue) {
        SharedPreferences sp = prefs();
        if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // A String or null default falls through to getString.
        return sp.getString(key, (String) defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything else is cast to String, so values must be a Long, Integer, Boolean, String
            // or null.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
