package com.dalsalor.pay.entity;

import java.util.List;

/**
 * Fixed recharge amounts of a game (empty when any amount may be typed).
 */
public class PayDenominationResult {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
