package com.dalsalor.pay.entity;

import java.util.List;

/**
 * Platforms on which one game can be recharged.
 */
public class PayChargePlatform {
    private int code;
    private List<PayChargePlatformItemBean> data;

    public int getCode() {
        return code;
    }

    public List<PayChargePlatformItemBean> getData() {
        return data;
    }
}
