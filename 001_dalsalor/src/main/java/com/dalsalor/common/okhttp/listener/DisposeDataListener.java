package com.dalsalor.common.okhttp.listener;

/**
 * Result of one request, delivered on the main thread.
 */
public interface DisposeDataListener<T> {

    /**
     * The response body converted into the handle's class (the raw body string when it has none).
     */
    void onSuccess(T responseObj);

    /**
     * The request failed or its body could not be converted; reasonObj is the exception.
     */
    void onFailure(Object reasonObj);
}
