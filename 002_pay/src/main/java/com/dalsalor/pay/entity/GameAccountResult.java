/*
 * Carries one reply: a code, a message and, in the nested Account, a game account's name and
 * password. The fields have only getters, so whatever builds an instance fills them without
 * constructors or setters.
 */
package com.dalsalor.pay.entity;

/**
 * A game account handed to the user.
 */
public class GameAccountResult {
    private int code;
    private String msg;
    private Account data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Account getData() {
        return data;
    }

    public static class Account {
        private String account;
        private String password;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
