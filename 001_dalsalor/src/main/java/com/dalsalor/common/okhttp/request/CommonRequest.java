package com.dalsalor.common.okhttp.request;

import com.dalsalor.common.monitor.Monitor;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the okhttp requests sent by CommonOkHttpClient.
 */
public class CommonRequest {

    /**
     * GET with the params URL-encoded in the query; a null value is sent as "".
     */
    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }

    /**
     * POST of the params as an application/x-www-form-urlencoded form; a null value is sent as "".
     */
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                bodyBuilder.add(entry.getKey(), valueOf(entry.getValue()));
            }
        }
        return new Request.Builder().url(url).post(bodyBuilder.build()).build();
    }

    /**
     * POST form of the monitor fields plus cid and versionCode.
     */
    public static Request createMonitorRequest(String url, Monitor monitor, int cid, int versionCode) {
        FormBody body = new FormBody.Builder()
                .add("eventId", String.valueOf(monitor.eventId))
                .add("monitorType", valueOf(monitor.monitorType))
                .add("uiPath", valueOf(monitor.uiPath))
                .add("params", valueOf(monitor.params))
                .add("display", String.valueOf(monitor.display))
                .add("cid", String.valueOf(cid))
                .add("versionCode", String.valueOf(versionCode))
                .build();
        return new Request.Builder().url(url).post(body).build();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
