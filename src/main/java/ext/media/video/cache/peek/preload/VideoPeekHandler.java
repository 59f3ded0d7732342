/*
 * Downloads the first 512 KiB of each video it is given into a peek_preload folder in the app
 * cache, one download at a time on a dedicated HandlerThread. Callers post to the public handler:
 * what 1 with a VideoPeek in obj queues a download, and what 3 removes every queued what-1 message
 * not yet handled. getInstance creates the single shared instance and release tears it down, both
 * under the class lock.
 */
package ext.media.video.cache.peek.preload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Preloads the start of video peeks into the app's cache, on its own thread. Its handler takes messages: 1 preloads the
 * VideoPeek in obj (once per url), 3 drops the preloads still waiting.
 */
public class VideoPeekHandler {
    private static final int PRELOAD_BYTES = 512 * 1024;
    private static VideoPeekHandler instance;

    public final Handler handler;
    private final HandlerThread thread;
    private final File cacheDir;

    private VideoPeekHandler(Context context) {
        cacheDir = new File(context.getCacheDir(), "peek_preload");
        thread = new HandlerThread("VideoPeekPreload");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1 && message.obj instanceof VideoPeek) {
                    preload((VideoPeek) message.obj);
                } else if (message.what == 3) {
                    removeMessages(1);
                }
            }
        };
    }

    public static synchronized VideoPeekHandler getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context because the instance outlives any caller's activity.
            instance = new VideoPeekHandler(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached start of a url's video. */
    private File cacheFile(String url) {
        // The file is named by the url's hashCode in hex, so a given url always maps to the same
        // file.
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    private void preload(VideoPeek peek) {
        File file = cacheFile(peek.videoUrl);
        // A file already present from an earlier preload makes a repeated request for the same url
        // do nothing.
        if (file.exists()) {
            return;
        }
        cacheDir.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(peek.videoUrl).openConnection();
            connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int total = 0;
                int read;
                // Stops once PRELOAD_BYTES is reached even if the server ignores the Range header;
                // with full 16 KiB reads, that happens after 32 reads.
                while (total < PRELOAD_BYTES && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Removes a partial file so that a later request does not treat it as already cached.
            file.delete();
        }
    }

    /** Stops the preload thread once its queue is done; the next getInstance starts a new one. */
    public void release() {
        // Clears the shared instance only if it is still this one, under the same lock as
        // getInstance, so the next getInstance builds a fresh handler.
        synchronized (VideoPeekHandler.class) {
            if (instance == this) {
                instance = null;
            }
        }
        thread.quitSafely();
    }
}
