/*
 * Callback through which a downloader reports the size downloaded so far.
 */
package com.orange.promotion.download;

/**
 * 下载进度接口
 */
public interface DownloadProgressListener {
    public abstract void onDownloadSize(int size);
}
