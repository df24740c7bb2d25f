/*
 * Holds a code and a list of recent recharge orders. Each Order keeps platform, game, goods,
 * exchange, role and contact details, mostly as text. Order is Serializable, so a whole instance
 * can be passed between screens, and its setters let a caller build or adjust one locally before
 * passing it on. money is the only public field and has no accessor.
 */
package com.dalsalor.pay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's recent recharges; each order pre-fills a charge form.
 */
public class RecentPayGame {
    /**
     * The int code stays 0 if nothing fills it.
     */
    private int code;
    private List<Order> data;

    public int getCode() {
        return code;
    }

    public List<Order> getData() {
        return data;
    }

    /**
     * One recent recharge (game, goods or custom game); also built locally from intent extras.
     */
    public static class Order implements Serializable {
        /**
         * Amount to pre-fill, "" when none.
         */
        public String money;
        /**
         * type tells which kind of recharge this Order is; nothing here checks its value or which
         * other fields it needs.
         */
        private String type;
        /**
         * Ids are kept as strings, so they must be parsed before any numeric comparison.
         */
        private String platformid;
        private String platformname;
        /**
         * platformicon has a getter but no setter, like gameicon, password and channelname, so an
         * Order built locally with new and setters leaves these four null.
         */
        private String platformicon;
        private String gameid;
        private String pfgamename;
        private String gameicon;
        /**
         * The discounts are text; parse them before any price calculation.
         */
        private String frist_discount;
        private String refill_discount;
        private String input_account;
        /**
         * The goods fields apply when the Order is for goods; an Order for a game can leave them
         * null.
         */
        private String goodsid;
        private String goodsname;
        private String goodstype;
        private String goodsmoney;
        /**
         * stock is text here, so a caller needing a number for a quantity limit must parse it
         * first.
         */
        private String stock;
        /**
         * exchange_money and exchange_ratio are ints and stay 0 when never set, so any division by
         * exchange_ratio needs a zero check first.
         */
        private int exchange_money;
        private int exchange_ratio;
        private String exchange_unit;
        /**
         * Role and contact details typed for the recharge, stored exactly as given.
         */
        private String server;
        private String rolename;
        private String user_remark;
        private String qq;
        private String password;
        /**
         * channel can be set locally, but channelname has only a getter, so the two can disagree
         * on a locally built Order.
         */
        private String channel;
        private String channelname;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlatformid() {
            return platformid;
        }

        public void setPlatformid(String platformid) {
            this.platformid = platformid;
        }

        public String getPlatformname() {
            return platformname;
        }

        public void setPlatformname(String platformname) {
            this.platformname = platformname;
        }

        public String getPlatformicon() {
            return platformicon;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getPfgamename() {
            return pfgamename;
        }

        public void setPfgamename(String pfgamename) {
            this.pfgamename = pfgamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getFrist_discount() {
            return frist_discount;
        }

        public void setFrist_discount(String frist_discount) {
            this.frist_discount = frist_discount;
        }

        public String getRefill_discount() {
            return refill_discount;
        }

        public void setRefill_discount(String refill_discount) {
            this.refill_discount = refill_discount;
        }

        public String getInput_account() {
            return input_account;
        }

        public void setInput_account(String input_account) {
            this.input_account = input_account;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        public String getGoodsmoney() {
            return goodsmoney;
        }

        public void setGoodsmoney(String goodsmoney) {
            this.goodsmoney = goodsmoney;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public int getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(int exchange_money) {
            this.exchange_money = exchange_money;
        }

        public int getExchange_ratio() {
            return exchange_ratio;
        }

        public void setExchange_ratio(int exchange_ratio) {
            this.exchange_ratio = exchange_ratio;
        }

        public String getExchange_unit() {
            return exchange_unit;
        }

        public void setExchange_unit(String exchange_unit) {
            this.exchange_unit = exchange_unit;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public void setUser_remark(String user_remark) {
            this.user_remark = user_remark;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getPassword() {
            return password;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannelname() {
            return channelname;
        }
    }
}
