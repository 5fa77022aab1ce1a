/*
 * Loads a named text file as one UTF-8 string inside an RxJava Observable, so the cache check, any
 * download and the read all run when it is subscribed, on whichever scheduler the caller chooses.
 * The one shared instance keeps its files under cache/remote_files, one per cache name. Downloads
 * land in a temporary file that is renamed over the cached copy.
 */
package lib.core.base.data;

import android.content.Context;
import android.text.TextUtils;

import com.norlerex.bigbang.BigBangApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;

/**
 * Text files kept in the app's cache: a cached copy younger than maxAgeMillis is used as it is,
 * else the url is downloaded into the cache; with no url, the asset of that name may stand in.
 */
public class RemoteFileLoader {
    private static final int TIMEOUT_MILLIS = 15000;
    private static RemoteFileLoader instance;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized RemoteFileLoader getInstance() {
        if (instance == null) {
            instance = new RemoteFileLoader();
        }
        return instance;
    }

    public Observable<String> load(String cacheName, String url, String assetName, long maxAgeMillis,
                                   boolean fallBackToAsset, boolean forceRefresh) {
        // fromCallable defers the work to subscription, and any exception thrown inside reaches
        // the subscriber's onError.
        return Observable.fromCallable(() -> {
            File file = getCacheFile(cacheName);
            // Age comes from the file's modification time; with maxAgeMillis of 3600000, a copy
            // written 30 minutes ago is read and one written two hours ago is not. forceRefresh
            // skips even a fresh copy.
            if (!forceRefresh && file.exists()
                    && System.currentTimeMillis() - file.lastModified() < maxAgeMillis) {
                return read(new FileInputStream(file));
            }
            // When the cache is not used, the url is tried first, then the asset, and only then
            // does the load fail with the cache name.
            if (!TextUtils.isEmpty(url)) {
                // A failed download throws here, before the rename, so an older cached file is
                // left as it was.
                download(url, file);
                return read(new FileInputStream(file));
            }
            if (fallBackToAsset) {
                return read(getContext().getAssets().open(assetName));
            }
            throw new FileNotFoundException(cacheName);
        });
    }

    public void removeCache(String cacheName) {
        // The result of delete is ignored; a missing file is not an error.
        getCacheFile(cacheName).delete();
    }

    private Context getContext() {
        return BigBangApp.getInstance();
    }

    private File getCacheFile(String cacheName) {
        // mkdirs runs on every lookup, so the directory exists again after the system clears the
        // cache.
        File dir = new File(getContext().getCacheDir(), "remote_files");
        dir.mkdirs();
        return new File(dir, cacheName);
    }

    // Written to a temporary file first, so a broken download never stands as the cached copy.
    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            // Only 200 counts as success; any other status aborts before the temporary file is
            // created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File tmp = new File(file.getPath() + ".tmp");
            // Both streams are closed before the rename.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                copy(in, out);
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } finally {
            // Disconnects on success and on failure alike.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // Takes over the given stream and closes it, so callers pass freshly opened streams.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toString("UTF-8");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at end of stream; each pass copies up to 8192 bytes.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
