package com.altario.util.download;

import android.net.Uri;

import com.altario.resource.SdkContext;
import com.altario.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过 HttpURLConnection 把 url 下载到 dir 目录下, 文件名取 url 的最后一段
 */
public class DownloadTask extends DownloadInfo implements Runnable {
    private static final String TAG = Logger.makeTag("DownloadTask");

    private final DownloadListener listener;
    private volatile boolean stopped;

    public DownloadTask(String url, File dir, DownloadListener listener) {
        super(url, dir.getAbsolutePath(), fileNameOf(url));
        this.listener = listener;
    }

    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // 解码后的最后一段可能含 "/", 只取其中的文件名, 文件留在 dir 里
        return name == null ? "download.apk" : new File(name).getName();
    }

    /** 暂停下载, 之后回调 onDownloadPaused */
    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                notifyFailed("http " + conn.getResponseCode());
                return;
            }
            totalSize = conn.getContentLengthLong();
            downloadedSize = 0;
            File file = getFile();
            file.getParentFile().mkdirs();
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (stopped) {
                        notify(State.PAUSED, "stopped");
                        return;
                    }
                    out.write(buffer, 0, len);
                    downloadedSize += len;
                    if ((int) getProgress() != lastPercent) {
                        lastPercent = (int) getProgress();
                        notify(State.PROGRESS, null);
                    }
                }
            }
            if (totalSize <= 0) {
                totalSize = downloadedSize;
            }
            notify(State.COMPLETE, null);
        } catch (Exception e) {
            Logger.error(TAG, "download error: " + url, e);
            notifyFailed(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            DownloadManager.getInstance().remove(this);
        }
    }

    private void notifyFailed(String reason) {
        notify(State.FAILED, reason);
    }

    private enum State {PROGRESS, COMPLETE, PAUSED, FAILED}

    private void notify(final State state, final String reason) {
        if (listener == null) {
            return;
        }
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case PROGRESS:
                        listener.onDownloadProgress(DownloadTask.this);
                        break;
                    case COMPLETE:
                        listener.onDownloadComplete(DownloadTask.this);
                        break;
                    case PAUSED:
                        listener.onDownloadPaused(DownloadTask.this, reason);
                        break;
                    default:
                        listener.onDownloadFailed(DownloadTask.this, reason);
                        break;
                }
            }
        });
    }
}
