package com.dalsalor.pay.entity;

/**
 * Reply of the package requests: data is the download URL, or empty while the package is not built.
 */
public class SubPackageResult {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
