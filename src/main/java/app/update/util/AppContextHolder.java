/*
 * Keeps one application Context in a static field for code that has none of its own; get returns
 * null until set is called.
 */
package app.update.util;

import android.content.Context;

/**
 * 保存应用上下文
 */
public class AppContextHolder {

    public static Context context;

    public static Context get() {
        return context;
    }

    public static void set(Context context) {
        AppContextHolder.context = context;
    }
}
