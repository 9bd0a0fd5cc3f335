/*
 * Downloads one file into a directory in parallel. The constructor derives the file name and
 * probes the size with a GET. download() then presizes the file, splits it into threadNum
 * contiguous byte ranges fetched by DownloadThread workers, and waits for all of them. Each worker
 * writes its own slice of the shared file and adds its byte counts through the synchronized
 * append, which feeds the progress listener. The result goes to the result listener; on failure
 * the partial file is deleted and the exception rethrown.
 */
package com.orange.moregame.download;

import android.content.Context;

import com.orange.orangelazilord.download.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载: 文件按线程数分块, 每个线程用Range请求下载一块并写入saveDir下的同名文件
 */
public class FileDownloader {
	private static final int TIMEOUT = 5000;
	private int appId;
	private String downloadUrl;
	private File saveFile;
	private String apkName;
	private int fileSize = 0;
	private int downloadSize = 0;
	private int threadNum;
	private DownloadResultListener resultListener;

	public FileDownloader(int appId, Context context, String downloadUrl, File fileSaveDir, int threadNum,
			DownloadResultListener resultListener) {
		this.appId = appId;
		this.downloadUrl = downloadUrl;
		this.threadNum = threadNum;
		this.resultListener = resultListener;
		apkName = DownloadUtil.getFileName(downloadUrl);
		if (!fileSaveDir.exists()) {
			fileSaveDir.mkdirs();
		}
		saveFile = new File(fileSaveDir, apkName);
		// 文件大小读不到时为0, download()会报告下载失败
		try {
			HttpURLConnection conn = open(downloadUrl);
			if (conn.getResponseCode() == 200) {
				fileSize = conn.getContentLength();
			}
			// An error reply makes getInputStream throw, and the catch absorbs it, leaving
			// fileSize at 0.
			conn.getInputStream().close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getApkName() {
		return apkName;
	}

	/**
	 * 返回已下载的字节数; 结束时调用结果监听的onDownloadComplete或onDownloadFail
	 */
	public int download(DownloadProgressListener listener) throws Exception {
		try {
			if (fileSize <= 0) {
				throw new IOException("file size unknown: " + downloadUrl);
			}
			RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
			file.setLength(fileSize);
			file.close();
			// Ceiling division, so the blocks cover the whole file: for 10 bytes over 3 threads,
			// block is 4 and the ranges are 0-3, 4-7 and 8-9.
			int block = (fileSize + threadNum - 1) / threadNum;
			DownloadThread[] threads = new DownloadThread[threadNum];
			for (int i = 0; i < threadNum; i++) {
				threads[i] = new DownloadThread(i * block, Math.min(fileSize, (i + 1) * block) - 1, listener);
				threads[i].start();
			}
			for (DownloadThread thread : threads) {
				thread.join();
			}
			for (DownloadThread thread : threads) {
				if (thread.error != null) {
					throw thread.error;
				}
			}
			// A worker can end without error yet short, if its stream ends early, and the byte
			// total catches that.
			if (downloadSize != fileSize) {
				throw new IOException("incomplete: " + downloadSize + "/" + fileSize);
			}
		} catch (Exception e) {
			saveFile.delete();
			resultListener.onDownloadFail(apkName, appId);
			throw e;
		}
		resultListener.onDownloadComplete(apkName, appId);
		return downloadSize;
	}

	private synchronized void append(int size, DownloadProgressListener listener) {
		downloadSize += size;
		if (listener != null) {
			listener.onDownloadSize(downloadSize);
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private class DownloadThread extends Thread {
		private final int startPos;
		private final int endPos;
		private final DownloadProgressListener listener;
		private Exception error;

		DownloadThread(int startPos, int endPos, DownloadProgressListener listener) {
			this.startPos = startPos;
			this.endPos = endPos;
			this.listener = listener;
		}

		@Override
		public void run() {
			// A range can start past the file's end and then has nothing to fetch: the fourth of 4
			// threads on a 5-byte file gets block 2, start 6, end 4.
			if (startPos > endPos) {
				return;
			}
			try {
				HttpURLConnection conn = open(downloadUrl);
				conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
				// Only 206 is accepted, because a 200 would mean the server ignored Range and is
				// sending the whole file from byte 0 into this slice.
				if (conn.getResponseCode() != 206) {
					throw new IOException("range not served: " + conn.getResponseCode());
				}
				InputStream in = conn.getInputStream();
				try {
					RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
					try {
						file.seek(startPos);
						byte[] buffer = new byte[4096];
						int len;
						while ((len = in.read(buffer)) != -1) {
							file.write(buffer, 0, len);
							append(len, listener);
						}
					} finally {
						file.close();
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				error = e;
			}
		}
	}
}
