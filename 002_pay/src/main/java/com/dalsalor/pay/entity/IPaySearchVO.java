/*
 * Read interface shared by pay search list entries. It exposes goods, exchange, account, game and
 * platform values, plus a settable item type and title flag.
 */
package com.dalsalor.pay.entity;

import java.util.List;

public interface IPaySearchVO {
    /**
     * Item-type codes 5 to 8 returned by getItemType. PaySearchCharge maps its listtype 1 and 2
     * onto codes 6 and 8.
     */
    public static final int TYPE_HISTORY = 5;
    public static final int TYPE_RECHARGE_DOWNLOAD_INSTALL = 6;
    public static final int TYPE_SEARCH_RESULT = 7;
    public static final int TYPE_PURCHASE_HISTORY = 8;

    public String getGoodsname();

    public int getStock();

    public int getExchange_money();

    public int getExchange_ratio();

    public String getExchange_unit();

    public String getGoodsmoney();

    public int getId();

    public String getPlatformid();

    public String getChannels();

    public String getChannelName();

    public String getGoodsID();

    public String getQQ();

    public String getGameAccount();

    public String getGameID();

    public String getRolename();

    public String getUserRemark();

    public int getListtype();

    public String getServer();

    public void setGameName(String gameName);

    public String getGameName();

    public String getInput_account();

    public int getGameState();

    public List<String> getTag();

    public String getImgUrl();

    public String getPlatformName();
    public String getPlatformIcon();

    public int getItemType();

    /**
     * The title flag, the item type and the game name are the only settable values in this
     * interface.
     */
    boolean getHasTitle();

    void setHasTitle(boolean hasTitle);
    void setItemType(int type);

}
