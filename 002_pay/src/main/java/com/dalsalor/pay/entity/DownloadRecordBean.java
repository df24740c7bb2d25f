/*
 * A plain holder for four strings (game id, platform id, game name and channel), all set together
 * by the constructor and changeable through setters, with no checks on null or empty values.
 */
package com.dalsalor.pay.entity;

/**
 * 用户下载记录(可保存多条)
 */
public class DownloadRecordBean {

    private String gameid;         //游戏id
    private String platformid;     //平台id
    private String gamename;       //游戏名称
    private String channel;     //标签id

    /**
     * There is no no-argument constructor, so every instance needs all four values in the order
     * gameid, platformid, gamename, channel; since all are strings, swapping two of them still
     * compiles.
     */
    public DownloadRecordBean(String gameid, String platformid, String gamename, String channel) {
        this.gameid = gameid;
        this.platformid = platformid;
        this.gamename = gamename;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlatformid() {
        return platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }
}
