package app.update.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 包信息工具
 */
public class PackageUtils {

    /** The label of an installed package, or null when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
