package com.dalsalor.common.download;

import android.content.Context;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Downloads APKs into Constant.DOWNLOAD_PATH/md5(url).apk, two at a time, resuming a partial file
 * with an HTTP Range request. Progress goes to the request's listener (if any) and to the stored
 * DownloadTask of that path (status 1 downloading, 2 finished, 5 failed; offset, total, progress).
 */
public class YPDownLoadManager {

    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_FINISHED = 2;
    private static final int STATUS_FAILED = 5;
    private static final long NOTIFY_INTERVAL_MS = 300;

    private static YPDownLoadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    /**
     * URLs queued or downloading.
     */
    private final Set<String> mUrls = Collections.synchronizedSet(new HashSet<String>());

    private YPDownLoadManager() {
    }

    public static synchronized YPDownLoadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new YPDownLoadManager();
        }
        return sInstance;
    }

    /**
     * Queues the download; a url already queued or downloading is not queued twice.
     */
    public void enqueue(final Request request) {
        if (!mUrls.add(request.getUrl())) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(request);
                } finally {
                    mUrls.remove(request.getUrl());
                }
            }
        });
    }

    private void download(Request request) {
        String url = request.getUrl();
        IDownloadListener listener = request.getListener();
        File dir = new File(Constant.DOWNLOAD_PATH);
        File file = new File(dir, Request.stringToMD5(url) + ".apk");
        DownloadTaskManager taskManager = new DownloadTaskManager();
        DownloadTask task = taskManager.getQueryBuilder()
                .where(DownloadTaskDao.Properties.Path.eq(file.getAbsolutePath())).unique();

        long offset = file.exists() ? file.length() : 0;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        Response response = null;
        try {
            dir.mkdirs();
            response = mClient.newCall(builder.build()).execute();
            if (response.code() == 416 && ("bytes */" + offset).equals(response.header("Content-Range"))) {
                // The file on disk is already the whole APK.
                finished(taskManager, task, listener, url, file, offset);
                return;
            }
            if (!response.isSuccessful()) {
                if (response.code() == 416) {
                    // The partial file does not fit the remote one: start over next time.
                    file.delete();
                }
                failed(taskManager, task, listener, url, response.code(), response.message());
                return;
            }
            boolean append = response.code() == 206;
            if (!append) {
                offset = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : offset + length;
            update(taskManager, task, STATUS_DOWNLOADING, offset, total);
            if (listener != null) {
                listener.startDown(url, offset, total);
            }

            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastNotify = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    offset += read;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                        lastNotify = now;
                        update(taskManager, task, STATUS_DOWNLOADING, offset, total);
                        if (listener != null) {
                            listener.downloading(url, offset, total);
                        }
                    }
                }
            } finally {
                out.close();
            }
            finished(taskManager, task, listener, url, file, offset);
        } catch (IOException e) {
            failed(taskManager, task, listener, url, -1, e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void finished(DownloadTaskManager taskManager, DownloadTask task, IDownloadListener listener,
                          String url, File file, long size) {
        update(taskManager, task, STATUS_FINISHED, size, size);
        if (listener != null) {
            listener.finish(url, file);
        }
    }

    private void failed(DownloadTaskManager taskManager, DownloadTask task, IDownloadListener listener,
                        String url, int code, String msg) {
        if (task != null) {
            task.setStatus(STATUS_FAILED);
            taskManager.insertOrReplace(task);
        }
        if (listener != null) {
            listener.fail(url, code, msg);
        }
    }

    /**
     * Stores status, offset, total and progress on the task row of the file, if there is one.
     */
    private void update(DownloadTaskManager taskManager, DownloadTask task, int status, long offset, long total) {
        if (task == null) {
            return;
        }
        task.setStatus(status);
        task.setOffset(offset);
        task.setTotal(total);
        task.setProgress(total > 0 ? (int) (offset * 100 / total) : 0);
        taskManager.insertOrReplace(task);
    }
}
