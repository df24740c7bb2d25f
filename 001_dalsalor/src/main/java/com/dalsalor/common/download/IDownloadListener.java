package com.dalsalor.common.download;

import java.io.File;

/**
 * Progress of one download; called on the download thread, not the main thread.
 */
public interface IDownloadListener {

    /**
     * The transfer (re)started at offset; total is -1 when the size is unknown.
     */
    void startDown(String url, long offset, long total);

    void downloading(String url, long offset, long total);

    /**
     * Finished; file is the saved APK.
     */
    void finish(String url, File file);

    /**
     * failCode is the HTTP status, or -1 for an I/O error.
     */
    void fail(String url, int failCode, String msg);
}
