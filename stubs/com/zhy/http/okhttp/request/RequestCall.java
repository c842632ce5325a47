// Stand-in for the okhttputils library (com.zhy.http.okhttp.request.RequestCall): runs the request and hands the
// body, or the error, to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, the callback gets no request id and no onBefore or onAfter calls.
     */
    public void execute(final StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed with code " + response.code());
                        MAIN.post(() -> callback.onError(call, e));
                        return;
                    }
                    final String body = response.body().string();
                    MAIN.post(() -> callback.onResponse(body));
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
