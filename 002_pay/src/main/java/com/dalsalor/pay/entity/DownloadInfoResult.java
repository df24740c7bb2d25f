/*
 * Holds a download-info response: a status code, a message and a list of DownloadInfo entries,
 * each a flat record of platform, game, channel, discount, activity and download fields. It has
 * the same code, msg and data shape as the order-detail result, whose code 0 the order-status
 * presenter treats as success. Everything is plain getters and setters over private fields with no
 * validation, so any value the producer supplies is stored as is.
 */
package com.dalsalor.pay.entity;

import java.util.List;

/**
 * 游戏下载详情返回结果
 */
public class DownloadInfoResult {

    /**
     * Result status; as an int it reads 0 until set.
     */
    private int code;
    private String msg;
    /**
     * May be null if no list was set. getData returns this same list, so changes made through it
     * alter this object.
     */
    private List<DownloadInfo> data;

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

    public List<DownloadInfo> getData() {
        return data;
    }

    /**
     * Stores the passed reference; a null argument is kept and later returned by getData.
     */
    public void setData(List<DownloadInfo> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an outer DownloadInfoResult instance.
     */
    public static class DownloadInfo {

        private String platformname;
        /**
         * An int here, while platformid below is a String. PayChargePlatformItemBean uses the
         * opposite types for its platformid and pfgameid, so values moving between the two classes
         * need conversion.
         */
        private int pfgameid;
        private String pfgamename;
        private String platformid;
        private String channel;
        private String channelname;
        private String userid;
        /**
         * The discount and rebate fields are Strings, so any arithmetic on them needs parsing
         * first.
         */
        private String frist_discount;
        private String refill_discount;
        /**
         * The int fields (status, reward, show_discount, ga_status, gaid and activity_status)
         * default to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int status;
        private int reward;
        private String activity_time;
        private String activity_remark;
        private int show_discount;
        private String download_url;
        private String rebate;
        private int ga_status;
        private int gaid;
        private int activity_status;

        public String getPlatformname() {
            return platformname;
        }

        public void setPlatformname(String platformname) {
            this.platformname = platformname;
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

        public String getPlatformid() {
            return platformid;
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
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

        public int getShow_discount() {
            return show_discount;
        }

        public void setShow_discount(int show_discount) {
            this.show_discount = show_discount;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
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

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        /**
         * Builds a single-line, brace-wrapped list of all nineteen fields in declaration order,
         * with Strings in single quotes and ints bare. For platformname "A" and pfgameid 3 it
         * starts {platformname='A', pfgameid=3, and a null String prints as 'null'.
         */
        @Override
        public String toString() {
            return "{" +
                    "platformname='" + platformname + '\'' +
                    ", pfgameid=" + pfgameid +
                    ", pfgamename='" + pfgamename + '\'' +
                    ", platformid='" + platformid + '\'' +
                    ", channel='" + channel + '\'' +
                    ", channelname='" + channelname + '\'' +
                    ", userid='" + userid + '\'' +
                    ", frist_discount='" + frist_discount + '\'' +
                    ", refill_discount='" + refill_discount + '\'' +
                    ", status=" + status +
                    ", reward=" + reward +
                    ", activity_time='" + activity_time + '\'' +
                    ", activity_remark='" + activity_remark + '\'' +
                    ", show_discount=" + show_discount +
                    ", download_url='" + download_url + '\'' +
                    ", rebate='" + rebate + '\'' +
                    ", ga_status=" + ga_status +
                    ", gaid=" + gaid +
                    ", activity_status=" + activity_status +
                    '}';
        }
    }
}
