/*
 * Shows a short toast from any thread by running the Toast call through ThreadUtils.runOnMain.
 */
package app.util;

import android.widget.Toast;

import com.norlerex.bigbang.BigBangApp;

public class ToastUtils {
    public static void show(String msg) {
        ThreadUtils.runOnMain(() -> Toast.makeText(BigBangApp.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
