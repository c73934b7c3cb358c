package com.altario.util.download;

/**
 * 下载状态监听, 在主线程回调
 */
public interface DownloadListener {
    void onDownloadProgress(DownloadInfo task);

    void onDownloadComplete(DownloadInfo task);

    void onDownloadPaused(DownloadInfo task, String reason);

    void onDownloadFailed(DownloadInfo task, String reason);
}
