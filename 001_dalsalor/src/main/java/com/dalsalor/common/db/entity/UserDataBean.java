package com.dalsalor.common.db.entity;

import com.google.gson.Gson;

/**
 * The signed-in user, stored by the host app as JSON under the SharedPreferences key "user"
 * (see AppParamsUtils.getUserData). toString gives that JSON back.
 */
public class UserDataBean {
    private String id;
    private String token;
    private String phone;
    private String balance;
    /**
     * 1 when the user has set a pay password.
     */
    private int paypwd;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPaypwd() {
        return paypwd;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
