/*
 * Models the search reply: a code and msg, then an outer data object whose own data list holds the
 * hits. Each hit puts the game fields and the goods fields in one class. Fields that nothing sets
 * keep their defaults, null for strings and 0 for ints. The classes hold no logic and no setters,
 * and every getter returns its field as stored.
 */
package com.dalsalor.pay.entity;

import java.util.List;

/**
 * Games and goods whose name matches the typed text, one page at a time.
 */
public class ChargeSearchGmaeResult {
    private int code;
    private String msg;
    /**
     * The list sits one level further down, so callers reach the hits as getData().getData(), and
     * either step can be null.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Null when nothing sets it. Callers must treat that case apart from an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One search hit: a platform game or a goods item, with its discounts.
         */
        public static class DataBean {
            /**
             * These four are ints, so an unset value reads as 0 and cannot be told apart from a
             * real 0.
             */
            private int ispay;
            private int show_discount;
            private int returnscore;
            private int activity_status;
            /**
             * The discount, rebate, stock and money values below are held as strings. Any
             * arithmetic needs parsing first, and that parsing must cope with null or non-numeric
             * text.
             */
            private String frist_discount;
            private String refill_discount;
            private String rebate;
            private String gamename;
            private String platformname;
            private String platform_icon;
            private String gameicon;
            /**
             * type is a free string, and no constant or check for it exists in these classes.
             */
            private String type;
            private String goodsname;
            private String gameid;
            private String goodstype;
            private String goodsid;
            private String platformid;
            private String exchange_unit;
            private String server;
            private String stock;
            private String money;
            /**
             * Unlike money, these two are plain ints. They read 0 when unset, so a caller that
             * divides by exchange_ratio must guard against 0.
             */
            private int exchange_money;
            private int exchange_ratio;

            public int getIspay() {
                return ispay;
            }

            public int getShow_discount() {
                return show_discount;
            }

            public int getReturnscore() {
                return returnscore;
            }

            public int getActivity_status() {
                return activity_status;
            }

            public String getFrist_discount() {
                return frist_discount;
            }

            public String getRefill_discount() {
                return refill_discount;
            }

            public String getRebate() {
                return rebate;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPlatformname() {
                return platformname;
            }

            public String getPlatform_icon() {
                return platform_icon;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getType() {
                return type;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGameid() {
                return gameid;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getPlatformid() {
                return platformid;
            }

            public String getExchange_unit() {
                return exchange_unit;
            }

            public String getServer() {
                return server;
            }

            public String getStock() {
                return stock;
            }

            public String getMoney() {
                return money;
            }

            public int getExchange_money() {
                return exchange_money;
            }

            public int getExchange_ratio() {
                return exchange_ratio;
            }
        }
    }
}
