package com.dalsalor.pay.entity;

import java.util.List;

/**
 * One page of the games the user recharged lately.
 */
public class RecentTipsGameResult {
    private int code;
    private List<PaySearchCharge> data;

    public int getCode() {
        return code;
    }

    public List<PaySearchCharge> getData() {
        return data;
    }
}
