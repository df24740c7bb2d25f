/*
 * Represents a past search entry in the same list as the game and charge rows, carrying nothing
 * but a game name. Its item type is fixed at TYPE_HISTORY, because setItemType returns without
 * storing. Every other getter returns a constant: "" for most strings, 0 for the ints and false
 * for getHasTitle. getTag and getImgUrl return null, so code that renders any IPaySearchVO must
 * check those two for null.
 */
package com.dalsalor.pay.entity;

import java.util.List;

public class PaySearchHistory implements IPaySearchVO {
    /**
     * The only state this class carries, read and written through getGameName and setGameName.
     */
    private String gameName;
    private int itemType = TYPE_HISTORY;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Ignores the argument, so a caller that sets a type on a mixed list cannot move a history row
     * out of TYPE_HISTORY.
     */
    @Override
    public void setItemType(int itemType) {
        return;
    }

    @Override
    public int getListtype() {
        return 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getPlatformid() {
        return "";
    }

    @Override
    public String getGameID() {
        return "";
    }

    @Override
    public String getGameAccount() {
        return "";
    }

    @Override
    public String getChannels() {
        return "";
    }

    @Override
    public String getChannelName() {
        return "";
    }

    @Override
    public String getGoodsID() {
        return "";
    }

    @Override
    public String getQQ() {
        return "";
    }

    @Override
    public String getRolename() {
        return "";
    }

    @Override
    public String getUserRemark() {
        return "";
    }

    @Override
    public String getServer() {
        return "";
    }

    @Override
    public String getPlatformName() {
        return "";
    }

    @Override
    public String getPlatformIcon() {
        return "";
    }

    @Override
    public String getInput_account() {
        return "";
    }

    @Override
    public String getGoodsname() {
        return "";
    }

    @Override
    public String getGoodsmoney() {
        return "";
    }

    @Override
    public int getStock() {
        return 0;
    }

    @Override
    public int getExchange_money() {
        return 0;
    }

    @Override
    public int getExchange_ratio() {
        return 0;
    }

    @Override
    public String getExchange_unit() {
        return "";
    }

    @Override
    public String getGameName() {
        return this.gameName;
    }

    @Override
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public int getGameState() {
        return 0;
    }

    /**
     * Returns null rather than an empty list, unlike the "" returned by the string getters above.
     */
    @Override
    public List<String> getTag() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public boolean getHasTitle() {
        return false;
    }

    @Override
    public void setHasTitle(boolean isHasTitle) {

    }
}
