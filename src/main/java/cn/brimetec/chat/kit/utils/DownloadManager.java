/*
 * Downloads a URL on a shared OkHttp client and reports success, progress and failure through an
 * OnDownloadListener. Bytes go into a sibling file with the suffix .part, which is renamed to the
 * requested name only after the whole body is written and closed. On an I/O error or a non-2xx
 * status, the partial file is deleted. A URL that cannot be parsed fails at once on the caller's
 * thread. Plain listeners are called on OkHttp's worker thread, while SimpleOnDownloadListener
 * reposts each call to the main thread.
 */
package cn.brimetec.chat.kit.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/name in the background; the file appears under its name only when
 * complete.
 */
public class DownloadManager {
    /**
     * One client is shared by all downloads so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %032x pads the result back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void download(String url, String dir, String name, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onFail();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, name);
                File part = new File(dir, name + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Non-2xx statuses go to the same cleanup and onFail path as I/O errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates dir if needed before the .part file is opened.
                    part.getParentFile().mkdirs();
                    // Holds -1 when the server sends no length, and progress is then never
                    // reported.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Long arithmetic avoids overflow for large files: 4096 of 16384
                                // bytes gives 25. The same percentage may be reported several
                                // times.
                                listener.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    // Runs after the inner try has closed the file, so only a complete file
                    // appears under the final name.
                    if (!part.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    listener.onSuccess(file);
                } catch (IOException e) {
                    // Removes any partial data so a later download starts clean.
                    part.delete();
                    listener.onFail();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFail();
    }

    /**
     * Delivers the results on the main thread.
     */
    public static abstract class SimpleOnDownloadListener implements OnDownloadListener {
        /**
         * Final, so subclasses react only through the onUi methods. Each call is reposted in order
         * to the main thread, so progress updates arrive before the success or failure that
         * follows them.
         */
        @Override
        public final void onSuccess(File file) {
            post(() -> onUiSuccess(file));
        }

        @Override
        public final void onProgress(int progress) {
            post(() -> onUiProgress(progress));
        }

        @Override
        public final void onFail() {
            post(this::onUiFailure);
        }

        private static void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        public abstract void onUiSuccess(File file);

        /**
         * Optional hooks: progress and failure are ignored unless overridden.
         */
        public void onUiProgress(int progress) {
        }

        public void onUiFailure() {
        }
    }
}
