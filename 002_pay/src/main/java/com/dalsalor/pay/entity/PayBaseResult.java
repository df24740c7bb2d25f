package com.dalsalor.pay.entity;

/**
 * Reply of a payment request: data is the Alipay order string or the success text, orderid the
 * order created.
 */
public class PayBaseResult extends BaseResult {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
