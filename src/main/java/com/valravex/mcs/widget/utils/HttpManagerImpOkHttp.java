/*
 * Implements the update library's HttpManager with OkHttp. asyncGet puts the params in the query
 * string and asyncPost sends them as a form body, and both go through text, which hands the body
 * or an error message to the callback. download streams the response into path/fileName and
 * reports progress once per buffer. OkHttp answers on its own threads, so every result for the
 * caller is posted to the main looper through mHandler.
 */
package com.valravex.mcs.widget.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新用的网络请求（OkHttp），结果回到主线程
 */
public class HttpManagerImpOkHttp implements HttpManager {

    /**
     * One client shared by all instances, so OkHttp's connection pool and dispatcher threads are
     * reused across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread built
     * this object.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // url must be an absolute http or https URL, because HttpUrl.parse returns null otherwise.
        // params must not be null.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        text(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        text(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void text(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callBack.onError("网络连接失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread, because string() does I/O and can be
                // read only once. Only the finished string crosses to the main thread.
                final String body = response.body().string();
                // A non-2xx response still has its body read but is reported as an error with its
                // status, e.g. 502 becomes 服务器错误(502).
                final boolean ok = response.isSuccessful();
                mHandler.post(() -> {
                    if (ok) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError("服务器错误(" + response.code() + ")");
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // onBefore runs on the caller's thread, before the request is queued.
        callback.onBefore();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onError("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // FileOutputStream creates or truncates the file but not its parent directories,
                // so path must already exist.
                File file = new File(path, fileName);
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // The status is checked inside the try, so a failed response goes through the
                    // same close-and-report path as a broken stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 4,096 of 16,384 bytes gives 0.25. With an unknown length,
                        // progress stays 0.
                        final float progress = total > 0 ? (float) done / total : 0;
                        // One post per buffer. The lambda runs later, which is why progress is a
                        // fresh final local on each pass.
                        mHandler.post(() -> callback.onProgress(progress, total));
                    }
                } catch (IOException e) {
                    mHandler.post(() -> callback.onError("下载失败"));
                    // Returning here keeps a failed download from also reaching onResponse.
                    return;
                }
                // Posted only after try-with-resources has closed the stream, so the file is
                // complete when onResponse sees it.
                mHandler.post(() -> callback.onResponse(file));
            }
        });
    }
}
