/*
 * Carries the reply for one order: a code, a message and an OrderDetail with game and platform
 * names and icons, the money and amount, a status code and the account typed in. Every field is
 * private with a getter only, so an instance cannot be changed after it is built.
 */
package com.dalsalor.pay.entity;

/**
 * State of one order, polled by the order screen.
 */
public class OrderDetailResult {
    private int code;
    private String msg;
    private OrderDetail data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderDetail getData() {
        return data;
    }

    /**
     * status: 0, 3 and 4 in progress, 1 success, anything else failure.
     */
    public static class OrderDetail {
        private String gamename;
        private String platformName;
        private String platformIcon;
        private int platformid;
        /**
         * money and amount are kept as text, so a caller must parse them before using them in
         * arithmetic.
         */
        private String money;
        private String amount;
        private int isfirst;
        private int status;
        private String input_account;
        private String gameicon;

        public String getGamename() {
            return gamename;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPlatformIcon() {
            return platformIcon;
        }

        public int getPlatformid() {
            return platformid;
        }

        public String getMoney() {
            return money;
        }

        public String getAmount() {
            return amount;
        }

        public int getIsfirst() {
            return isfirst;
        }

        public int getStatus() {
            return status;
        }

        public String getInput_account() {
            return input_account;
        }

        public String getGameicon() {
            return gameicon;
        }
    }
}
