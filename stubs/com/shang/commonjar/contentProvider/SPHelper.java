/* Stand-in for the SPHelper jar (com.shang.commonjar, not served by any registry): its settings over
 * the app's SharedPreferences file "sp_helper". */
package com.shang.commonjar.contentProvider;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public static void save(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public static void save(String name, int value) {
        preferences.edit().putInt(name, value).apply();
    }

    public static String getString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    public static void remove(String name) {
        preferences.edit().remove(name).apply();
    }
}
