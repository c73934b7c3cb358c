package com.altario.util.download;

import com.altario.resource.ExecutorHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务管理, 每个 url 同时只有一个任务
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, DownloadTask> tasks = new HashMap<>();

    /**
     * 简单下载结果回调
     */
    public interface DownloadCallback {
        void onDownloadFinished(boolean success, File saveFile, long contentLen);
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(DownloadTask task) {
        stop(task.getUrl());
        tasks.put(task.getUrl(), task);
        ExecutorHolder.getExecutor().execute(task);
    }

    public synchronized void stop(String url) {
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            task.stop();
        }
    }

    synchronized void remove(DownloadTask task) {
        if (tasks.get(task.getUrl()) == task) {
            tasks.remove(task.getUrl());
        }
    }

    /**
     * 后台下载 url 到 dir 目录, 结束后在主线程回调
     */
    public static void download(String url, File dir, final DownloadCallback callback) {
        getInstance().addTask(new DownloadTask(url, dir, new DownloadListener() {
            @Override
            public void onDownloadProgress(DownloadInfo task) {
            }

            @Override
            public void onDownloadComplete(DownloadInfo task) {
                finish(task, true);
            }

            @Override
            public void onDownloadPaused(DownloadInfo task, String reason) {
                finish(task, false);
            }

            @Override
            public void onDownloadFailed(DownloadInfo task, String reason) {
                finish(task, false);
            }

            private void finish(DownloadInfo task, boolean success) {
                callback.onDownloadFinished(success, task.getFile(),
                        task.getTotalSize());
            }
        }));
    }
}
