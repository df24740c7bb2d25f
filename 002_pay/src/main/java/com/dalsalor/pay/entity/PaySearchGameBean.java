/*
 * Represents one game row in the pay screen's search list, holding game, account, goods and
 * exchange values behind the IPaySearchVO interface. SearchGameForPayResult.transform sets its
 * itemType to TYPE_SEARCH_RESULT before the row joins the combined list. Several values are
 * reachable under two getters: gamename through getGamename and getGameName, platformname through
 * getPlatformname and getPlatformName, gameicon through getGameicon and getImgUrl, and taglist
 * through getTaglist and getTag. A few interface members are fixed here: getId and getGameState
 * return 0, getHasTitle returns false, and setGameName and setHasTitle store nothing.
 */
package com.dalsalor.pay.entity;

import java.util.List;

public class PaySearchGameBean implements IPaySearchVO {
    /**
     * Every String field starts as "", so its getter returns "" rather than null unless a setter
     * stores null.
     */
    private String gameid = "";
    private String gameicon = "";
    private String gamename = "";
    private String type = "";
    /**
     * Starts at 0; transform in SearchGameForPayResult overwrites it through setItemType.
     */
    private int itemType = 0;
    /**
     * No setter in this class writes listtype, so getListtype returns whatever the field holds, 0
     * by default.
     */
    private int listtype = 0;

    private String platformid = "";
    private String channel = "";
    private String channelname = "";
    private String account = "";
    private String input_account = "";
    //json list
    private String goodsid = "";
    private String goodsname = "";
    private String qq = "";
    private String rolename = "";
    private String user_remark = "";
    private String server = "";
    private String platformname = "";
    private String platformicon = "";

    //金额相关
    private int stock = 0;
    private int exchange_money = 0;
    private int exchange_ratio = 0;
    private String exchange_unit = "";

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    @Override
    public String getGoodsmoney() {
        return goodsmoney;
    }

    public void setGoodsmoney(String goodsmoney) {
        this.goodsmoney = goodsmoney;
    }

    @Override
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(int exchange_money) {
        this.exchange_money = exchange_money;
    }

    @Override
    public int getExchange_ratio() {
        return exchange_ratio;
    }

    public void setExchange_ratio(int exchange_ratio) {
        this.exchange_ratio = exchange_ratio;
    }

    @Override
    public String getExchange_unit() {
        return exchange_unit;
    }

    public void setExchange_unit(String exchange_unit) {
        this.exchange_unit = exchange_unit;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    @Override
    public String getGoodsname() {
        return goodsname;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getListtype() {
        return listtype;
    }

    /**
     * Every instance reports id 0, so the id cannot tell two rows apart.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getPlatformid() {
        return platformid;
    }

    /**
     * Reads the same field as getGameid, so setGameid changes both.
     */
    @Override
    public String getGameID() {
        return gameid;
    }

    /**
     * Returns the account field, not input_account.
     */
    @Override
    public String getGameAccount() {
        return account;
    }

    @Override
    public String getChannels() {
        return channel;
    }

    @Override
    public String getChannelName() {
        return channelname;
    }

    @Override
    public String getGoodsID() {
        return goodsid;
    }

    @Override
    public String getQQ() {
        return qq;
    }

    @Override
    public String getRolename() {
        return rolename;
    }

    @Override
    public String getUserRemark() {
        return user_remark;
    }

    @Override
    public String getServer() {
        return server;
    }

    @Override
    public String getPlatformName() {
        return platformname;
    }

    @Override
    public String getPlatformIcon() {
        return platformicon;
    }

    /**
     * Kept apart from account, which is what getGameAccount returns.
     */
    @Override
    public String getInput_account() {
        return input_account;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike the String fields it has no default, so getTaglist and getTag return null until
     * setTaglist runs.
     */
    private List<String> taglist;

    public List<String> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    @Override
    public String getGameName() {
        return gamename;
    }

    /**
     * The body is empty, so the name can only be changed through setGamename.
     */
    @Override
    public void setGameName(String gameName) {

    }

    @Override
    public int getGameState() {
        return 0;
    }

    @Override
    public List<String> getTag() {
        return taglist;
    }

    @Override
    public String getImgUrl() {
        return gameicon;
    }

    @Override
    public boolean getHasTitle() {
        return false;
    }

    /**
     * The argument is dropped; getHasTitle stays false for this row type.
     */
    @Override
    public void setHasTitle(boolean isHasTitle) {

    }

    /**
     * Declared below its accessors; field order has no effect in Java, and it also defaults to "".
     */
    private String goodsmoney = "";


}
