/*
 * Wraps a search response: a result code plus a DataBean holding a charge list and a game list.
 * The outer transform merges both lists into one IPaySearchVO list, charges first, and tags each
 * element with its row type as it goes.
 */
package com.dalsalor.pay.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchGameForPayResult  {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Throws NullPointerException if data is null. Example: 2 charges and 3 games give 5 items,
     * indices 0 to 1 tagged TYPE_RECHARGE_DOWNLOAD_INSTALL and 2 to 4 tagged TYPE_SEARCH_RESULT.
     */
    public List<IPaySearchVO> transform() {
        List<IPaySearchVO> volist = new ArrayList<>();
        List<PaySearchCharge> chargelist = data.getChargelist();
        List<PaySearchGameBean> gamelist = data.getGamelist();
        // A missing list is skipped, so a response with no charges still yields the games alone.
        if (chargelist != null) {
            for (PaySearchCharge charge : chargelist) {
                // Tags the beans in place, so the objects held in data also carry the new type
                // afterwards.
                charge.setItemType(IPaySearchVO.TYPE_RECHARGE_DOWNLOAD_INSTALL);
            }
            volist.addAll(chargelist);
        }
        if (gamelist != null) {
            for (int i = 0; i < gamelist.size(); i++) {
                gamelist.get(i).setItemType(IPaySearchVO.TYPE_SEARCH_RESULT);
            }
            volist.addAll(gamelist);
        }
        return volist;
    }


    public static class DataBean implements Mapper<List<IPaySearchVO>>{


        private List<PaySearchCharge> chargelist;
        private List<PaySearchGameBean> gamelist;


        public List<PaySearchCharge> getChargelist() {
            return chargelist;
        }

        public void setChargelist(List<PaySearchCharge> chargelist) {
            this.chargelist = chargelist;
        }

        public List<PaySearchGameBean> getGamelist() {
            return gamelist;
        }

        public void setGamelist(List<PaySearchGameBean> gamelist) {
            this.gamelist = gamelist;
        }

        /**
         * Returns null; the list is built by the outer class's transform.
         */
        @Override
        public List<IPaySearchVO> transform() {
            return null;
        }
    }

}
