/*
 * Turns update-info JSON into the offered apps that are newer than the installed ones and reports
 * them to a registered callback on the main thread. A caller registers JSON and a callback with
 * request to get an id, then calls start with that id once init has started the check thread;
 * release drops the id. Parsing runs on the check thread, the first update found is stored in
 * latest for PatchTaskManager, and the answer is posted to the main looper only if the id is still
 * registered.
 */
package app.update.strategy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.Logger;
import vendor.upgrade.diff.core.util.thread.TaskThread;

/**
 * 升级检测：解析升级信息 {"content": "...", "apps": [{apkid, version_code, ...}]}，
 * 在检测线程上进行，结果发到主线程
 */
public class UpdateStrategy {

    public static final UpdateStrategy instance = new UpdateStrategy();

    /**
     * Touched from caller threads and from the main-thread answer, hence the concurrent map.
     */
    public final Map<Integer, Request> requests = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and are not reused within the process.
     */
    public final AtomicInteger lastId = new AtomicInteger();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TaskThread checkThread;
    // 上次检测到的更新
    public volatile ApkUpdateInfo latest;

    public static UpdateStrategy getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (checkThread == null) {
            checkThread = new TaskThread("update_check");
            checkThread.start();
        }
    }

    public int request(String updateInfoJson, UpdateCheckCallback callback) {
        int id = lastId.incrementAndGet();
        requests.put(id, new Request(updateInfoJson, callback));
        return id;
    }

    /** A released request gets no (more) answer. */
    public void release(int id) {
        requests.remove(id);
    }

    /** Checks on the check thread; info that does not parse gets no answer. */
    public void start(final Context context, final int id) {
        final Request request = requests.get(id);
        if (request == null) {
            return;
        }
        checkThread.addTask(() -> {
            final UpdateBundle bundle = parse(context, request.json);
            if (bundle == null) {
                return;
            }
            final ApkUpdateInfo first = bundle.updateInfos.isEmpty() ? null : bundle.updateInfos.get(0);
            // Set before the answer is posted, even for a released id; null when nothing is newer.
            latest = first;
            handler.post(() -> {
                if (requests.containsKey(id)) {
                    // The one-element array starts at false; whatever onResult returns is passed
                    // on as onFinish's resultCode.
                    int code = request.callback.onResult(bundle, new Boolean[]{false});
                    request.callback.onFinish(true, code, bundle, first);
                }
            });
        });
    }

    static UpdateBundle parse(Context context, String json) {
        try {
            JSONObject o = new JSONObject(json);
            UpdateBundle bundle = new UpdateBundle();
            bundle.content = o.optString("content");
            // A missing apps array throws JSONException, which makes the whole result null.
            JSONArray apps = o.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                ApkUpdateInfo info = new ApkUpdateInfo();
                // Kept only when parseJson accepts the entry and its version is above the
                // installed one, e.g. with 12 installed, an offer of 13 is kept and an offer of 12
                // is dropped.
                if (info.parseJson(apps.getJSONObject(i)) && info.versionCode > installedVersion(context, info.apkId)) {
                    bundle.updateInfos.add(info);
                }
            }
            return bundle;
        } catch (JSONException e) {
            Logger.error("UpdateStrategy", "bad update info: " + e);
            return null;
        }
    }

    /** A package that is not installed has nothing to update. */
    static int installedVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // MAX_VALUE makes the version test in parse false for any offered version.
            return Integer.MAX_VALUE;
        }
    }

    public static class Request {
        public final String json;
        public final UpdateCheckCallback callback;

        public Request(String json, UpdateCheckCallback callback) {
            this.json = json;
            this.callback = callback;
        }
    }
}
