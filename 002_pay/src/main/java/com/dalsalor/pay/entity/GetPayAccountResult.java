package com.dalsalor.pay.entity;

/**
 * Reply of "get an account": how the account is handed out (type) and, when given, the account itself.
 */
public class GetPayAccountResult {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int show_download;
        private String type;
        private String account;
        private String password;

        public int getShow_download() {
            return show_download;
        }

        public String getType() {
            return type;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
