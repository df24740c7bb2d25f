/*
 * Holds the reply to an account lookup: a code plus a list of Account entries. Each Account
 * carries six string fields, and every getter returns its field unchanged. There are no setters,
 * so the values come only from whatever writes the fields directly.
 */
package com.dalsalor.pay.entity;

import java.util.List;

/**
 * Package accounts matching the account the user typed.
 */
public class ChargeAccountResult {
    private int code;
    /**
     * Stays null when nothing sets it, so callers should check before iterating.
     */
    private List<Account> data;

    public int getCode() {
        return code;
    }

    public List<Account> getData() {
        return data;
    }

    /**
     * Static nested, so an Account can be created without an enclosing ChargeAccountResult.
     */
    public static class Account {
        private String account;
        private String channel;
        private String channelname;
        private String rolename;
        private String gameid;
        private String platform;

        public String getAccount() {
            return account;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getRolename() {
            return rolename;
        }

        public String getGameid() {
            return gameid;
        }

        public String getPlatform() {
            return platform;
        }
    }
}
