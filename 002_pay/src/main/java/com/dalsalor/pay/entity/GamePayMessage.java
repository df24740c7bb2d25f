/*
 * Mutable holder for the inputs of one game top-up: game and platform names, account, role and
 * server, package channel, amount, goods, discount and voucher. It only stores values and computes
 * no price, so applying the discount or voucher to the amount is left to whoever reads the fields.
 */
package com.dalsalor.pay.entity;

/**
 * 充值信息
 */
public class GamePayMessage {
    private String gamename;
    private String platformname;
    private String rolename;
    private String account;
    private String packageChannelName;
    private String packageChannel;
    private String packageAccount;
    private String password;
    /**
     * The amount is a String, so any calculation with the int voucherMoney or the float discount
     * needs it parsed first, and a non-numeric value is not rejected here.
     */
    private String amount;//充值金额
    private String userremark;
    private String server;
    private String qq;
    /**
     * Starts as an empty String rather than null, so it can be read without a null check before
     * any voucher is set.
     */
    private String voucherCode = "";//代金券code
    /**
     * Defaults to 0, and as an int it cannot hold a fractional reduction.
     */
    private int voucherMoney = 0;//代金券减免金额
    /**
     * Starts at -1 rather than 0, so an unset discount stays distinguishable from a real zero. The
     * setter replaces it with any float, including negative ones.
     */
    private float discount = -1;//折扣金额
    /**
     * An int that stays 0 until setGoodsNumber is called.
     */
    private int goodsNumber;
    private String goodsname;
    /**
     * Defaults to the String "0", not null. Apart from voucherCode, the other String fields start
     * as null.
     */
    private String goodsid = "0";//商品ID
    private String gameType;//游戏折扣类型
    private String gameid;
    private String pid;
    private String gameIcon;

    public String getGameIcon() {
        return gameIcon;
    }

    /**
     * Every setter stores its argument directly, with no null or format check.
     */
    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public void setVoucherMoney(int voucherMoney) {
        this.voucherMoney = voucherMoney;
    }

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getUserremark() {
        return userremark;
    }

    public void setUserremark(String userremark) {
        this.userremark = userremark;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPackageAccount() {
        return packageAccount;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setPackageAccount(String packageAccount) {
        this.packageAccount = packageAccount;
    }

    public String getPackageChannel() {
        return packageChannel;
    }

    public void setPackageChannel(String packageChannel) {
        this.packageChannel = packageChannel;
    }

    public String getPackageChannelName() {
        return packageChannelName;
    }

    public void setPackageChannelName(String packageChannelName) {
        this.packageChannelName = packageChannelName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
