package com.dalsalor.pay.entity;

/**
 * 游戏下载状态
 */
public class DownloadStatus {
    /**
     * 正常(默认)
     */
    public static final int NORMAL = 0;

    /**
     * 下载中
     */
    public static final int DOWNLOADING = 1;

    /**
     * 下载完成
     */
    public static final int FINISH = 2;

    /**
     * 已安装
     */
    public static final int INSTALLED = 3;

    /**
     * 删除
     */
    public static final int DELETE = 4;

    /**
     * 已失败
     */
    public static final int FAILED = 5;

    /**
     * 等待下载
     */
    public static final int WAITING = 6;

    /**
     * 暂停下载
     */
    public static final int PAUSE = 7;
}
