/*
 * Holds a platform-list result in three parts: an int code, a message string and a list of
 * DataBean entries. Nothing here fills or checks the values; callers read them through the getters
 * after something else has set them. Each DataBean is a flat record of strings, ints and one
 * string list, and its toString prints every field in declaration order. No field has a default
 * beyond Java's own, so an unset int reads 0 and an unset string or list reads null.
 */
package com.dalsalor.pay.entity;

import java.util.List;

/**
 * 获取平台列表数据
 */
public class GamePlatformResult {

    /**
     * code defaults to 0 and msg to null until set, and this class gives neither any meaning or
     * range.
     */
    private int code;
    private String msg;
    /**
     * The list is stored and returned by reference, so a caller that changes the list it got from
     * getData changes this result too; it is null until setData is called.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing GamePlatformResult
     * instance.
     */
    public static class DataBean {

        private String userid;
        private String gamename;
        /**
         * The int fields here (status, ga_status, strong_push, show_discount, ispay,
         * activity_status and the others) have no checks or allowed range; an unset one reads 0,
         * which cannot be told apart from a real 0.
         */
        private int status;
        private String platformid;
        private String platformname;
        private String platformicon;
        /**
         * pfgameid is an int while userid and platformid are strings, so comparing ids across the
         * two kinds needs an explicit conversion.
         */
        private int pfgameid;
        private String pfgamename;
        private String channel;
        private String channelname;
        private String download_url; //安卓游戏包下载地址
        private int ga_status;
        private int gaid;
        private int strong_push;
        private int sort;
        private int show_discount;
        private int ispay;
        /**
         * The discount, rebate and activity values are kept as strings rather than numbers, so a
         * caller that needs a number must parse the text and handle null or non-numeric values
         * itself.
         */
        private String frist_discount;
        private String refill_discount;
        private int returnscore;
        private String rebate;
        private String firstrebate;
        private int reward;
        private int activity_status;
        private String activity_time;
        private String activity_remark;
        /**
         * As with data in the outer class, the list passed to setExplain is kept by reference, and
         * getExplain hands back that same list.
         */
        private List<String> explain;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public void setPlatformicon(String platformicon) {
            this.platformicon = platformicon;
        }

        public int getPfgameid() {
            return pfgameid;
        }

        public void setPfgameid(int pfgameid) {
            this.pfgameid = pfgameid;
        }

        public String getPfgamename() {
            return pfgamename;
        }

        public void setPfgamename(String pfgamename) {
            this.pfgamename = pfgamename;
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

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getGa_status() {
            return ga_status;
        }

        public void setGa_status(int ga_status) {
            this.ga_status = ga_status;
        }

        public int getGaid() {
            return gaid;
        }

        public void setGaid(int gaid) {
            this.gaid = gaid;
        }

        public int getStrong_push() {
            return strong_push;
        }

        public void setStrong_push(int strong_push) {
            this.strong_push = strong_push;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getShow_discount() {
            return show_discount;
        }

        public void setShow_discount(int show_discount) {
            this.show_discount = show_discount;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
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

        public int getReturnscore() {
            return returnscore;
        }

        public void setReturnscore(int returnscore) {
            this.returnscore = returnscore;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getFirstrebate() {
            return firstrebate;
        }

        public void setFirstrebate(String firstrebate) {
            this.firstrebate = firstrebate;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_remark() {
            return activity_remark;
        }

        public void setActivity_remark(String activity_remark) {
            this.activity_remark = activity_remark;
        }

        public List<String> getExplain() {
            return explain;
        }

        public void setExplain(List<String> explain) {
            this.explain = explain;
        }

        /**
         * Builds the text by plain concatenation. A null string field therefore appears as 'null'
         * inside quotes, ints appear bare, and explain is printed through the list's own toString
         * or as null. The fields follow declaration order, and a field added to the class is not
         * printed until it is added here too.
         */
        @Override
        public String toString() {
            return "{" +
                    "userid='" + userid + '\'' +
                    ", gamename='" + gamename + '\'' +
                    ", status=" + status +
                    ", platformid='" + platformid + '\'' +
                    ", platformname='" + platformname + '\'' +
                    ", platformicon='" + platformicon + '\'' +
                    ", pfgameid=" + pfgameid +
                    ", pfgamename='" + pfgamename + '\'' +
                    ", channel='" + channel + '\'' +
                    ", channelname='" + channelname + '\'' +
                    ", download_url='" + download_url + '\'' +
                    ", ga_status=" + ga_status +
                    ", gaid=" + gaid +
                    ", strong_push=" + strong_push +
                    ", sort=" + sort +
                    ", show_discount=" + show_discount +
                    ", ispay=" + ispay +
                    ", frist_discount='" + frist_discount + '\'' +
                    ", refill_discount='" + refill_discount + '\'' +
                    ", returnscore=" + returnscore +
                    ", rebate='" + rebate + '\'' +
                    ", firstrebate='" + firstrebate + '\'' +
                    ", reward=" + reward +
                    ", activity_status=" + activity_status +
                    ", activity_time='" + activity_time + '\'' +
                    ", activity_remark='" + activity_remark + '\'' +
                    ", explain=" + explain +
                    '}';
        }
    }

}
