/*
 * Shared constants for the pay module: charge UI mode codes, a preference key for the first charge
 * tip, goods type and id codes, and a help page URL.
 */
package com.dalsalor.pay;

/**
 * 常亮类
 */
public class Constant {
    public static final int DISCOUNT_CHARGE_UI = 0x01;
    public static final int MARKET_CHARGE_UI = 0x02;
    public static final int POST_CHARGE_UI = 0x00;
    public static final String IS_FIRST_SHOW_CHARGE_TIPS = "is_first_show_charge";

    /**
     * Goods type, id and flag codes are strings, so compare them with equals rather than ==.
     */
    public static final String GoodsType_ZB = "1";
    public static final String GoodsType_ZF = "2";
    public static final String GoodsType_ZDY = "3";
    public static final String GoodsPid = "100";
    public static final String CUSTOM_Pid = "200";
    public static final String isGames = "2";

    public static final String isDownload = "3";
    public static final String QUESTION_URL = "http://help.example/Index/Index/commonproblem";

}
