package com.dalsalor.common.okhttp.listener;

/**
 * Pairs a listener with the class the response body is converted into.
 */
public class DisposeDataHandle {
    /**
     * May be null: the result is then dropped.
     */
    public final DisposeDataListener mListener;
    /**
     * Null delivers the raw body string.
     */
    public final Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener) {
        this(listener, null);
    }

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }
}
