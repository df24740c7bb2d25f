/*
 * Search-list entry that implements IPaySearchVO over one stored record of game, account, goods,
 * exchange and platform fields. Several interface getters are second names for existing fields;
 * for example, getChannels and getChannel both return channel. getItemType returns a fixed code
 * when listtype is 1 or 2 and otherwise returns whatever setItemType stored. Apart from the title
 * flag and itemType, all state is set through the plain setters.
 */
package com.dalsalor.pay.entity;

import java.util.List;

public class PaySearchCharge implements IPaySearchVO {
    private String channelname;
    private String input_account;
    /**
     * Drives getItemType: the values 1 and 2 select fixed item types and override setItemType.
     */
    private int listtype;
    private String channel;
    private String gameid;
    private String account;
    /**
     * Returned as the game state by getGameState, not as the item type.
     */
    private int type;
    private String user_remark;
    private String pfgamename;
    private String password;
    private String goodsname;
    private String goodsmoney;
    private String platformid;
    private String goodsid;
    private String qq;
    private String platformname;
    private int stock;
    /**
     * Exposed through both getTaglist and getTag.
     */
    private List<String> taglist;
    private int exchange_ratio;
    private String exchange_unit;
    /**
     * Backs getHasTitle and setHasTitle; false until set.
     */
    private boolean isShowTitle;

    /**
     * Consulted by getItemType only when listtype is neither 1 nor 2; 0 until setItemType is
     * called.
     */
    private int itemType;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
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

    public String getGoodsmoney() {
        return goodsmoney;
    }

    public void setGoodsmoney(String goodsmoney) {
        this.goodsmoney = goodsmoney;
    }

    /**
     * Declared mid-class; this is the value read by getExchange_money above.
     */
    private int exchange_money;

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public List<String> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<String> taglist) {
        this.taglist = taglist;
    }

    public void setPlatformicon(String platformicon) {
        this.platformicon = platformicon;
    }

    public String getPlatformicon() {

        return platformicon;
    }

    /**
     * platformicon and gameicon are separate fields: getPlatformIcon returns the first and
     * getImgUrl the second.
     */
    private String platformicon;
    private String gameicon;
    private String server;
    private String rolename;
    private int id;
    /**
     * chargetype has accessors here but is not part of IPaySearchVO.
     */
    private int chargetype;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlatformid() {
        return platformid;
    }

    /**
     * getGameID and getGameid return the same gameid field, as do getGameAccount and getAccount
     * for account.
     */
    @Override
    public String getGameID() {
        return gameid;
    }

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

    /**
     * getGoodsID and getQQ duplicate getGoodsid and getQq; each pair reads one field.
     */
    @Override
    public String getGoodsID() {
        return goodsid;
    }

    @Override
    public String getQQ() {
        return qq;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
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

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * input_account is separate from account; getGameAccount returns account, not this field.
     */
    @Override
    public String getInput_account() {
        return input_account;
    }

    public void setInput_account(String input_account) {
        this.input_account = input_account;
    }

    public String getPfgamename() {
        return pfgamename;
    }

    public void setPfgamename(String pfgamename) {
        this.pfgamename = pfgamename;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRolename() {
        return rolename;
    }

    /**
     * Returns user_remark, the same field that getUser_remark returns.
     */
    @Override
    public String getUserRemark() {
        return user_remark;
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

    public String getServer() {
        return server;
    }

    /**
     * getPlatformName and getPlatformname both return platformname.
     */
    @Override
    public String getPlatformName() {
        return platformname;
    }

    @Override
    public String getPlatformIcon() {
        return platformicon;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getListtype() {
        return listtype;
    }

    public void setListtype(int listtype) {
        this.listtype = listtype;
    }

    public int getChargetype() {
        return chargetype;
    }

    public void setChargetype(int chargetype) {
        this.chargetype = chargetype;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    /**
     * Examples: listtype 1 gives TYPE_RECHARGE_DOWNLOAD_INSTALL (6) and listtype 2 gives
     * TYPE_PURCHASE_HISTORY (8), whatever setItemType stored. listtype 0 with setItemType(5) gives
     * 5, and with no setItemType call it gives 0.
     */
    @Override
    public int getItemType() {
        return listtype == 1 ? IPaySearchVO.TYPE_RECHARGE_DOWNLOAD_INSTALL :
                (listtype == 2 ? IPaySearchVO.TYPE_PURCHASE_HISTORY : itemType);
    }

    @Override
    public String getGameName() {
        return pfgamename;
    }

    @Override
    public void setGameName(String gameName) {

    }

    @Override
    public int getGameState() {
        return type;
    }

    /**
     * Returns the stored taglist reference, or null if none was set.
     */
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
        return isShowTitle;
    }

    @Override
    public void setHasTitle(boolean hasTitle) {
        isShowTitle = hasTitle;
    }

    /**
     * Has no visible effect while listtype is 1 or 2, since getItemType checks listtype first.
     */
    @Override
    public void setItemType(int type) {
        itemType = type;
    }
}
