/*
 * Hands a downloaded apk, found by the PatchInfo's savePath, to the system package installer
 * through a view intent with the apk mime type. The file is shared as a FileProvider content uri
 * with read permission on API 24 and later, and as a plain file uri before that.
 */
package vendor.upgrade.diff.core.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import app.update.patch.task.PatchInfo;

/**
 * 交给系统安装器安装 apk
 */
public class ApkInstaller {

    /**
     * Appended to the package name to form the FileProvider authority; it must match the provider
     * declared for the app, or getUriForFile throws.
     */
    public static final String AUTHORITY_SUFFIX = ".update.files";

    /** From Android 7 the file goes out through the app's FileProvider, before that as a file uri. */
    public static void install(Context context, PatchInfo info) {
        File apk = new File(info.savePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
