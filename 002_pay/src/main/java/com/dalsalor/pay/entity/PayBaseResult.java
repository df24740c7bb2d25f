package com.dalsalor.pay.entity;

/**
 * Reply of a payment request: data is the Alipay order string or the success text, orderid the
 * order created.
 */
public class PayBaseResult {
    private int code;
    private String msg;
    private String data;
    private String orderid;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getOrderid() {
        return orderid;
    }
}
