package com.dalsalor.pay.entity;

/**
 * Discount granted to an account: discount is the fraction of the price paid ("0.85"), isFirst 1 on
 * a first recharge.
 */
public class AccountDiscountResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String discount;
        private int isFirst;

        public String getDiscount() {
            return discount;
        }

        public int getIsFirst() {
            return isFirst;
        }
    }
}
