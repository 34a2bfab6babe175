/*
 * Downloads a URL into the public Downloads directory over an OkHttp client built with
 * SSLSocketClient's socket factory, trust manager and hostname verifier. download checks the file
 * name, removes any old file, adds the stored user token and a mode header, then enqueues the
 * request. The callback streams the body to disk and reports progress, success or error. Every
 * listener call is posted to the main looper, so the listener runs on the main thread while the
 * copy runs on OkHttp's callback thread. A null listener is allowed and silences all reports.
 */
package com.jalmetec.tezongfu.activity.staging.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.api.SSLSocketClient;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileUtils {

    private final OkHttpClient httpClient =
            new OkHttpClient.Builder()
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                    .build();

    /**
     * Holds only the latest call; a second download replaces it.
     */
    private Call call;

    public void download(Context context,
                         String fileUrl,
                         String fileName,
                         OnDownloadListener listener) {

        // When the directory cannot be made, opening the file later throws and the error reaches
        // onError.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        final File target = new File(dir, fileName);
        // Rejects names that resolve outside the directory, such as "../a.apk". The error is
        // posted and no request is made.
        if (!isInsideDir(dir, target)) {
            notifyError(listener, "文件名无效");
            return;
        }
        // The old file is removed before the request, so a call that fails before any response
        // leaves no file of that name.
        if (target.exists()) {
            target.delete();
        }

        // An empty token is sent when none is stored under "token" in the "userMassage"
        // preferences.
        String useTokenStr= SharedPreferencesManager.getPreferences(AppUtil.getApplicationContext(), "userMassage").getString2( "token", "");

        Request.Builder builder = new Request.Builder()
                .url(fileUrl)
                .addHeader("x-user-token",useTokenStr)
                .addHeader("mode", "android")
                .get();
        Request request = builder.build();
        call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call ends quietly without onError.
                if (!call.isCanceled()) {
                    notifyError(listener, e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (!response.isSuccessful()) {
                    notifyError(listener, "服务器错误：" + response.code());
                    return;
                }

                // try-with-resources closes the body and both streams whether the copy ends or
                // throws; an IOException from any of them goes to onError.
                try (ResponseBody body = response.body();
                     InputStream is = body.byteStream();
                     OutputStream os = new FileOutputStream(target)) {

                    long total = body.contentLength();
                    byte[] buf = new byte[8192];
                    long downloaded = 0;
                    int len;

                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        downloaded += len;
                        if (listener != null) {
                            long finalDownloaded = downloaded;
                            // Percentage of contentLength: with total 8192 and 4096 bytes read,
                            // 4096 * 100.0 / 8192 gives 50. It is computed per chunk, so each read
                            // posts one update to the main thread.
                            int progress = (int) (finalDownloaded * 100.0f / total);
                            runOnMainThread(()->listener.onProgress(progress));
                        }
                    }
                    // Flushed before success is posted, so every byte is handed to the file before
                    // onSuccess runs.
                    os.flush();

                    notifySuccess(listener, target);

                } catch (IOException e) {
                    notifyError(listener, e.getMessage());
                }
            }
        });
    }

    /* ---------------- 回调接口 ---------------- */
    public interface OnDownloadListener {
        void onProgress(int percent);          // 0~100
        void onError(String msg);
        void onSuccess(File file);
    }

    /* ---------------- 内部工具 ---------------- */
    private void runOnMainThread(Runnable r) {
        // A new Handler is made for each post. Posts from one thread run in order on the main
        // looper, so progress updates arrive before the success or error posted after them.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // A separator is added before the prefix test so that a sibling such as "Downloads2/x"
            // does not pass as inside "Downloads". A canonicalisation failure counts as outside.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void notifySuccess(OnDownloadListener l, File f) {
        if (l != null) runOnMainThread(() -> l.onSuccess(f));
    }

    private void notifyError(OnDownloadListener l, String s) {
        if (l != null) runOnMainThread(() -> l.onError(s));
    }
}
