/*
 * Plain holder for one platform entry: id, name, icon, ispay flag and pfgameid, with direct
 * getters and setters.
 */
package com.dalsalor.pay.entity;

public class PayChargePlatformItemBean {
    /**
     * An int here, unlike the String platformid of PaySearchCharge and DownloadInfo. pfgameid
     * below is a String, though DownloadInfo stores it as an int.
     */
    private int platformid;
    private String platformname;
    private String platformicon;
    private int ispay;
    private String pfgameid;

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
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

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public String getPfgameid() {
        return pfgameid;
    }

    public void setPfgameid(String pfgameid) {
        this.pfgameid = pfgameid;
    }
}
