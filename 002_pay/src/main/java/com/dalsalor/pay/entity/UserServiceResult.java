/*
 * Carries a code and one DataBean with two charge limits, a coin name, a phone number, a group and
 * its key, and lists of QQ and WeChat contacts, each with its online hours.
 */
package com.dalsalor.pay.entity;

import java.util.List;

/**
 * Customer-service contacts and recharge limits of the app.
 */
public class UserServiceResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both limits are ints and stay 0 when nothing fills them.
         */
        private int min_charge;
        private int minimum_lading;
        private String appcoin;
        private String phone;
        private String qqgroup;
        private String goupkey;
        /**
         * The lists have no initial value, so they are null unless filled; a caller looping over
         * them must handle null.
         */
        private List<QqBean> qqarr;
        private List<WechatBean> wechatarr;
        /**
         * Whether the service pop-up dims the window behind it.
         */
        private boolean hide;

        public int getMin_charge() {
            return min_charge;
        }

        public int getMinimum_lading() {
            return minimum_lading;
        }

        public String getAppcoin() {
            return appcoin;
        }

        public String getPhone() {
            return phone;
        }

        public String getQqgroup() {
            return qqgroup;
        }

        public String getGoupkey() {
            return goupkey;
        }

        public List<QqBean> getQqarr() {
            return qqarr;
        }

        public List<WechatBean> getWechatarr() {
            return wechatarr;
        }

        public boolean isHide() {
            return hide;
        }

        /**
         * hide is the only field with a setter, so a caller may change it on a received instance
         * before the pop-up is shown.
         */
        public void setHide(boolean hide) {
            this.hide = hide;
        }
    }

    public static class QqBean {
        private String qq;
        private String onlinetime;

        public String getQq() {
            return qq;
        }

        public String getOnlinetime() {
            return onlinetime;
        }
    }

    public static class WechatBean {
        private String wechat;
        private String onlinetime;

        public String getWechat() {
            return wechat;
        }

        public String getOnlinetime() {
            return onlinetime;
        }
    }
}
