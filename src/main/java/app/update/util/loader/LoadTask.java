/*
 * Streams a URL into a file on whatever thread runs it, updating its byte counters and asking the
 * callback after each read of up to 8 KB. An IOException or a cancel from shouldCancel marks the
 * load failed, and onLoaded is called last with the result.
 */
package app.update.util.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.Logger;

/**
 * 下载 url 到 filePath；在调用它的线程上运行
 */
public class LoadTask implements Runnable {

    public final String url;
    public final String filePath;
    public final LoadCallback callback;
    public long totalBytes;
    public long receivedBytes;

    public LoadTask(String url, String filePath, LoadCallback callback) {
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Its return value is not used.
        callback.onStart(this);
        boolean succ = true;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // -1 when the server sends no length.
            totalBytes = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(filePath)) {
                byte[] buf = new byte[8192];
                int n;
                while (succ && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    receivedBytes += n;
                    // Checked after the chunk is written, so a cancel takes effect before the next
                    // read.
                    succ = !callback.shouldCancel(this);
                }
            }
        } catch (IOException e) {
            Logger.error("LoadTask", url + ": " + e);
            succ = false;
        } finally {
            // Disconnect runs even when opening or reading throws.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // A part-loaded file is not kept.
        if (!succ) {
            new File(filePath).delete();
        }
        callback.onLoaded(this, succ);
    }
}
