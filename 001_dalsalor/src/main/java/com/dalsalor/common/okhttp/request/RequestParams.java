package com.dalsalor.common.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order. Null values are kept and sent as empty strings.
 */
public class RequestParams {

    final Map<String, String> urlParams = new LinkedHashMap<String, String>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        urlParams.put(key, value);
    }
}
