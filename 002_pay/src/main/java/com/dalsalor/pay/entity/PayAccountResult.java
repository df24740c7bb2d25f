package com.dalsalor.pay.entity;

/**
 * Id of the game account set aside for the user (gaid), fetched next with getGameAccount.
 */
public class PayAccountResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String gaid;

        public String getGaid() {
            return gaid;
        }
    }
}
