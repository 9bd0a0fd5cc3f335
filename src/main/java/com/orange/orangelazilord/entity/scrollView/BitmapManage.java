/*
 * Fetches a picture through Net, writes its bytes to a cache path and decodes them, or decodes a
 * picture already on disk straight from its path. Both decoders make two passes. The first reads
 * only the bounds. The second decodes with a power-of-two sample size from sampleSize, which keeps
 * each side at or above the requested size. The path helpers only delegate to DownloadUtil.
 */
package com.orange.orangelazilord.entity.scrollView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.orange.orangelazilord.download.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 活动图片: download once into the SD card cache, then decode from there, scaled down by a power
 * of two towards the requested size.
 */
public class BitmapManage {
	private static final String TAG = "BitmapManage";

	public static String getLocalSDCardDir() {
		return DownloadUtil.getLocalSDCardDir();
	}

	public static String getFileName(String url) {
		return DownloadUtil.getFileName(url);
	}

	public static boolean isFileExist(String path) {
		return new File(path).isFile();
	}

	/**
	 * 下载图片并保存到savePath; null when the download fails. The picture is still returned when
	 * it cannot be saved.
	 */
	public static Bitmap getDownloadResource(Context context, String url, String savePath, int reqWidth, int reqHeight) {
		byte[] data;
		try {
			data = new Net().downloadResource(context, url);
		} catch (IOException e) {
			Log.e(TAG, "download " + url, e);
			return null;
		}
		if (data == null) {
			return null;
		}
		// A failed save is only logged. The decode below works from the in-memory bytes, so it
		// does not depend on the file.
		try {
			FileOutputStream out = new FileOutputStream(savePath);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "save " + savePath, e);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and returns no bitmap, so the image is
		// measured without holding it at full size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** 从本地文件读取图片 */
	public static Bitmap getBitmapFromUrl(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// The size doubles only while both halved sides still reach the request. For a 1000x600
		// picture and a 200x200 request, size 2 passes (500 and 300). Size 4 fails on height (150
		// < 200), so the result is 2.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
