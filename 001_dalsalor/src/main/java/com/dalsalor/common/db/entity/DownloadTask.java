package com.dalsalor.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A game APK download. The status codes are those of com.dalsalor.pay.entity.DownloadStatus:
 * 0/4 download, 1 downloading, 2 finished, 3 installed, 5 failed, 6 waiting, 7 paused.
 */
@Entity
public class DownloadTask {
    /**
     * FileUtils.generateId(url, path).
     */
    @Id
    private Long id;
    private String url;
    /**
     * Constant.DOWNLOAD_PATH/md5(url).apk
     */
    private String path;
    private String icon;
    /**
     * JSON of the game/platform the package belongs to.
     */
    private String extra;
    private String gameId;
    private String isGame;
    private String pfGameId;
    /**
     * Milliseconds.
     */
    private long createTime;
    private int status;
    /**
     * Bytes written so far.
     */
    private long offset;
    /**
     * Size of the APK in bytes.
     */
    private long total;
    /**
     * 0-100.
     */
    private int progress;
    private String packageName;
    private boolean showInstalled;

    public DownloadTask(Long id, String url, String path, String icon, String extra, String gameId,
            String isGame, String pfGameId, long createTime, int status, long offset, long total,
            int progress, String packageName, boolean showInstalled) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.icon = icon;
        this.extra = extra;
        this.gameId = gameId;
        this.isGame = isGame;
        this.pfGameId = pfGameId;
        this.createTime = createTime;
        this.status = status;
        this.offset = offset;
        this.total = total;
        this.progress = progress;
        this.packageName = packageName;
        this.showInstalled = showInstalled;
    }

    public DownloadTask() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGameId() {
        return this.gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIsGame() {
        return this.isGame;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public String getPfGameId() {
        return this.pfGameId;
    }

    public void setPfGameId(String pfGameId) {
        this.pfGameId = pfGameId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean getShowInstalled() {
        return this.showInstalled;
    }

    public void setShowInstalled(boolean showInstalled) {
        this.showInstalled = showInstalled;
    }
}
