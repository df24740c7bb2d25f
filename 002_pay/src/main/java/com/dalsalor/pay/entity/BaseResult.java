package com.dalsalor.pay.entity;

/**
 * Common server reply whose data is plain text (balance, id, message, URL, order string...).
 */
public class BaseResult {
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
