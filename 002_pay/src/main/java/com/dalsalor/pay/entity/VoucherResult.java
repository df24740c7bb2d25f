/*
 * Holds a voucher response: a code, a message and a list of VoucherEntity. Each VoucherEntity
 * pairs the voucher's values with a check flag that starts false.
 */
package com.dalsalor.pay.entity;

import java.util.List;

public class VoucherResult {
        private int code;
        private String msg;
        /**
         * May be null when the response carries no list, since nothing here gives it a default.
         */
        private List<VoucherEntity> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<VoucherEntity> getData() {
            return data;
        }

        public void setData(List<VoucherEntity> data) {
            this.data = data;
        }



    public static class VoucherEntity {
        private String voucher_code;
        /**
         * Held as a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String money;
        private long end_time;
        private int pfgameid;
        private int platformid;
        private int type;
        /**
         * Under JavaBean naming the isCheck and setCheck pair names the property "check", not
         * "isCheck".
         */
        private boolean isCheck;

        /**
         * Sets the flag the field's default already gives, so every new voucher starts unchecked.
         */
        public VoucherEntity(){
            isCheck=false;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getVoucher_code() {
            return voucher_code;
        }

        public void setVoucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getPfgameid() {
            return pfgameid;
        }

        public void setPfgameid(int pfgameid) {
            this.pfgameid = pfgameid;
        }

        public int getPlatformid() {
            return platformid;
        }

        public void setPlatformid(int platformid) {
            this.platformid = platformid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
