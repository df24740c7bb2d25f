package com.dalsalor.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A game package requested from the server (toSubpackage) that is not built yet.
 */
@Entity
public class SubPackage {
    @Id(autoincrement = true)
    private Long id;
    private String userid;
    private String channel;
    private String platformid;
    private String pfgameid;
    private String pfgamename;
    private String platformname;
    /**
     * "" until the package is ready.
     */
    private String download_url;
    /**
     * Milliseconds.
     */
    private long download_time;
    private String icon;
    private String gameId;
    private String gameType;
    /**
     * JSON of the game/platform the package belongs to.
     */
    private String extra;

    public SubPackage(Long id, String userid, String channel, String platformid, String pfgameid,
            String pfgamename, String platformname, String download_url, long download_time,
            String icon, String gameId, String gameType, String extra) {
        this.id = id;
        this.userid = userid;
        this.channel = channel;
        this.platformid = platformid;
        this.pfgameid = pfgameid;
        this.pfgamename = pfgamename;
        this.platformname = platformname;
        this.download_url = download_url;
        this.download_time = download_time;
        this.icon = icon;
        this.gameId = gameId;
        this.gameType = gameType;
        this.extra = extra;
    }

    public SubPackage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatformid() {
        return this.platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getPfgameid() {
        return this.pfgameid;
    }

    public void setPfgameid(String pfgameid) {
        this.pfgameid = pfgameid;
    }

    public String getPfgamename() {
        return this.pfgamename;
    }

    public void setPfgamename(String pfgamename) {
        this.pfgamename = pfgamename;
    }

    public String getPlatformname() {
        return this.platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public long getDownload_time() {
        return this.download_time;
    }

    public void setDownload_time(long download_time) {
        this.download_time = download_time;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameId() {
        return this.gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return this.gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
