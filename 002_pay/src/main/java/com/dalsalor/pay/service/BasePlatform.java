/*
 * Gives shared defaults for IPlatform and maps each platform id to one of three UI style
 * constants. Subclasses supply the id and coin name, and id 200 defers to getCustomUiType.
 */
package com.dalsalor.pay.service;

/**
 * 平台的Service
 */
public abstract class BasePlatform implements IPlatform {
    public final static int DISCOUNT_UI = 1;
    public final static int POST_UI = 2;
    public final static int GOODS_UI = 3;

    @Override
    public String getAccountNoExistTips() {
        return "此账号不是折扣号,请确认所填的游戏、平台、账号是否正确。";
    }


    @Override
    public String getVoucherTimes() {
        // The subclass's coin name is put in front of a fixed suffix.
        return getCoinName() + "有效期为永久";
    }


    @Override
    public int getUIType() {

        // Example: id 8 gives POST_UI (2), id 100 gives GOODS_UI (3), and an unlisted id such as 7
        // gives -1.
        int platformId = getPlatformid();

        switch (platformId) {

            case 1:
            case 8:
            case 11:
            case 12:
            case 13:
                return POST_UI;

            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 14:
            case 15:
            case 16:
                return DISCOUNT_UI;
            case 100:
                return GOODS_UI;
            case 200:
                // With the default below, id 200 also yields -1 unless a subclass overrides
                // getCustomUiType.
                return getCustomUiType();

            default:
                return -1;
        }
    }

    @Override
    public int getCustomUiType() {
        return -1;
    }
}
