package com.altario.util.download;

import java.io.File;

/**
 * 下载任务的状态信息
 */
public class DownloadInfo {
    protected final String url;
    protected final String dirPath;
    protected final String fileName;
    protected volatile long totalSize;
    protected volatile long downloadedSize;

    public DownloadInfo(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return new File(dirPath, fileName);
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** 下载进度, 百分比 0~100 */
    public float getProgress() {
        return totalSize <= 0 ? 0f : downloadedSize * 100f / totalSize;
    }
}
