package com.dalsalor.common.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dalsalor.common.okhttp.listener.DisposeDataHandle;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request of the module asynchronously on one shared OkHttp client and hands the
 * result to the handle's listener on the main thread.
 * When the system property "dalsalor.server" is set (e.g. "http://127.0.0.1:8123"), the scheme,
 * host and port of every request are replaced by it; path and query are kept.
 */
public class CommonOkHttpClient {

    private static final String SERVER_PROPERTY = "dalsalor.server";
    private static final int TIME_OUT = 30;

    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();
    private static final Gson sGson = new Gson();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static Call get(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    public static Call post(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    private static Call send(Request request, DisposeDataHandle handle) {
        Call call = sClient.newCall(toServer(request));
        call.enqueue(new JsonCallback(handle));
        return call;
    }

    /**
     * Points the request at the server named by the system property, if any.
     */
    private static Request toServer(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return request.newBuilder().url(url).build();
    }

    /**
     * Converts the body with Gson into the handle's class (raw string when it has none).
     */
    private static class JsonCallback implements Callback {
        private final DisposeDataHandle mHandle;

        JsonCallback(DisposeDataHandle handle) {
            this.mHandle = handle;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            deliverFailure(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body;
            try {
                if (!response.isSuccessful()) {
                    deliverFailure(new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                body = response.body().string();
            } catch (IOException e) {
                deliverFailure(e);
                return;
            } finally {
                response.close();
            }
            Object result;
            if (mHandle.mClass == null) {
                result = body;
            } else {
                try {
                    result = sGson.fromJson(body, mHandle.mClass);
                } catch (JsonParseException e) {
                    deliverFailure(e);
                    return;
                }
                if (result == null) {
                    deliverFailure(new JsonParseException("empty response body"));
                    return;
                }
            }
            deliverSuccess(result);
        }

        @SuppressWarnings("unchecked")
        private void deliverSuccess(final Object result) {
            if (mHandle.mListener == null) {
                return;
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandle.mListener.onSuccess(result);
                }
            });
        }

        private void deliverFailure(final Exception reason) {
            if (mHandle.mListener == null) {
                return;
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandle.mListener.onFailure(reason);
                }
            });
        }
    }
}
