/*
 * Static helpers for the external-storage download folder, URL checks, file naming, checksums and
 * launching the package installer, plus instance methods that read network state and free space.
 * The file helpers build paths as downloadPath, a separator and a bare file name, so isFileExists,
 * isFiledExist and installAPK all point at the folder that createDownloadFile makes. canInstall
 * asks the server for the content length and compares it in KB first against readSDCardRoom, then
 * against readSystemRoom. getLocalSDCardDir hands out a second, separate folder and creates it on
 * first use.
 */
package com.orange.orangelazilord.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.orange.orangelazilord.tool.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadUtil {
   
    public static final String TAG = "DownloadManager";

    public static final boolean LOGVV = false;
    private static final boolean LOCAL_LOGVV = false;
    
    /**
     * Fixed once at class load from the external storage root, with no trailing separator, so
     * every caller adds File.separator before the file name.
     */
    public static String downloadPath =  Environment.getExternalStorageDirectory()+File.separator+"download";

    
	/**
	 * Ends with a separator, so callers such as DownloadVersion append a bare file name to it
	 * directly.
	 */
	private static final String localSDCardDir = Environment.getExternalStorageDirectory()+
			File.separator+"downloadUr"+File.separator;

	private String downloadUr = "download";
	
    /**
     * True only for the fully mounted state; a read-only mount and every other state count as
     * absent.
     */
    public static boolean isSDCardExist(){
    	String state = Environment.getExternalStorageState();
    	if(state.equals(Environment.MEDIA_MOUNTED)){
    		return true;
    	}else{
    		return false;
    	}
    }

    public static boolean isFileExists(String fileName){
    	String apkName = downloadPath+File.separator+fileName;
    	File f = new File(apkName);
    	if(f.exists()){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * Returns the File for the name inside downloadPath, or null when nothing exists there, so
     * callers null-check the result instead of calling exists again.
     */
    public static File isFiledExist(String fileName){
    	return isFileExists(fileName) ? new File(downloadPath+File.separator+fileName) : null;
    }

    /**
     * Read errors are caught and turned into an empty string, so callers get no exception and must
     * treat the empty result as a failed digest.
     */
    public static String getFileMD5(File file) {
    	try {
    		return MD5Util.getFileMD5String(file);
    	} catch (IOException e) {
    		e.printStackTrace();
    		return "";
    	}
    }

    /**
     * Decodes the whole stream into one Bitmap; an I/O error returns null, and BitmapFactory also
     * returns null for data it cannot decode.
     */
    public static Bitmap getBitmap(URL url) {
    	try {
    		InputStream in = url.openStream();
    		Bitmap bitmap = BitmapFactory.decodeStream(in);
    		in.close();
    		return bitmap;
    	} catch (IOException e) {
    		e.printStackTrace();
    		return null;
    	}
    }

    /**
     * Opens the system package installer on downloadPath plus fileName; FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start it.
     */
    public static void installAPK(Context context, String fileName) {
        File apkFile =  new File(downloadPath+File.separator+fileName);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public static String getFileName(String downloadUrl) {
        String filename = "";
        filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        if (filename == null || "".equals(filename.trim()))
        {
            URL url = null;
            try
            {
                url = new URL(downloadUrl);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;
            try
            {
                conn = (HttpURLConnection) url.openConnection();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Look for a file name in the Content-Disposition header
            for (int i = 0; ; i++)
            {
                // Header indices are walked from 0 until getHeaderField returns null, which marks
                // the end of the list.
                String mine = conn.getHeaderField(i);
                if (mine == null)
                    break;
                String key = conn.getHeaderFieldKey(i);
                if (key != null && "content-disposition".equals(key
                        .toLowerCase()))
                {
                    // Captures everything after filename= up to a quote, with the quotes optional,
                    // e.g. attachment; filename="a.apk" yields a.apk.
                    Matcher m = Pattern.compile(".*filename=\"?([^\"]*)\"?", Pattern.CASE_INSENSITIVE).matcher(
                            mine);
                    if (m.find())
                        return m.group(1);
                }
            }
            filename = getUuid() + ".apk";
        }
        return filename;
    }

    public static String getUuid() {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Only checks that the string starts with http, so both http and https pass while anything
     * else, including leading spaces, fails.
     */
    public static boolean isUrl(String url)
    {
        if (url.indexOf("http") == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for a 200 response; any other status returns false at once. Only
     * exceptions count as failed attempts, so three in a row end the loop with false. Being static
     * and synchronized, concurrent checks run one at a time.
     */
    public static synchronized boolean isUrlConnect(String urlStr)
    {
        if (urlStr == null || urlStr.length() <= 0)
        {
            return false;
        }
        if (!DownloadUtil.isUrl(urlStr))
        {
            return false;
        }
        int counts = 0;
        while (counts < 3)
        {
            HttpURLConnection con = null;
            try
            {
                URL url = new URL(urlStr);
                con = (HttpURLConnection) url.openConnection();
                int state = con.getResponseCode();
                System.out.println(counts + "= " + state);
                if (state == 200)
                {
                    System.out.println("URL\u53ef\u7528\uff01");
                    return true;
                }
                return false;
            }
            catch (Exception ex)
            {
                counts++;
                System.out.println("URL\u4e0d\u53ef\u7528\uff0c\u8fde\u63a5\u7b2c " + counts + " \u6b21");
            }
            finally
            {
                // Runs on every exit from the attempt, including both returns, so each connection
                // is released.
                if (con != null)
                {
                    con.disconnect();
                }
            }
        }
        return false;
    }

    public static void createDownloadFile() {
		File f = new File(downloadPath);
		if (!f.exists()) {
			f.mkdirs();
			System.out.println("\u521b\u5efadownload\u6587\u4ef6\u5939\u6210\u529f");
		}
	}

    /**
     * Returns a ConnectivityManager type constant such as TYPE_WIFI or TYPE_MOBILE, or null when
     * the service or an active network is missing, so callers must check before unboxing.
     */
    public Integer getActiveNetworkType(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Log.w(TAG, "couldn't get connectivity manager");
            return null;
        }

        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo != null) {
            return activeInfo.getType();
        }

        return null;
    }
    
    /**
     * True only when the active network is mobile and the telephony service reports roaming;
     * Wi-Fi, no active network or a missing connectivity service all give false.
     */
    public boolean isNetworkRoaming(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Log.w(TAG, "couldn't get connectivity manager");
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            boolean isMobile = (info != null &&
                                info.getType() == ConnectivityManager.TYPE_MOBILE);
            TelephonyManager mgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            boolean isRoaming = isMobile && mgr.isNetworkRoaming();
            return isRoaming;
        }
        return false;
    }
	
    // 2: fits on the SD card, 3: fits in system storage, 1: no room, 0: size could not be read
    public int canInstall(String down_url) {
		URL url;
		HttpURLConnection httpURLConnection = null;
		try {
			url = new URL(down_url);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// getContentLength returns -1 when the server sends no length, which leads to result 0
			// below.
			int totalSize = httpURLConnection.getContentLength();
			System.out.println("fileLength:" + totalSize);
			if (totalSize < 0) {
				return 0;
			}

			// Integer division truncates to whole KB, and 10240 KB is kept as headroom. Example: a
			// 20,971,520-byte file is 20480 KB, so the SD card needs more than 30720 KB free for
			// result 2.
			long totalKB = (totalSize / 1024);
			if ((totalKB + 5120 * 2) < this.readSDCardRoom()) {
				return 2;
			} else {
				// Reached when the SD card lacks room or is absent, since readSDCardRoom then
				// returns 0.
				if ((totalKB + 5120 * 2) < this.readSystemRoom()) {
					return 3;
				}
				return 1;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Disconnects on every path, including the early returns and caught exceptions, which
			// fall through to result 0.
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return 0;
	}
	

	/**
	 * Free space in KB, from available blocks times block size divided by 1024; returns 0 when the
	 * card is not mounted.
	 */
	public long readSDCardRoom() {
		if (DownloadUtil.isSDCardExist()) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			return availCount * blockSize / 1024;
		} else {
			System.out.println("SD\u5361\u4e0d\u5b58\u5728");
		}
		return 0;
	}

	/**
	 * Same calculation as readSDCardRoom, but on the system partition given by getRootDirectory.
	 */
	public long readSystemRoom() {
		File root = Environment.getRootDirectory();
		StatFs sf = new StatFs(root.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		System.out.println("phoneRoom,\u53ef\u7528\u7684block\u6570\u76ee\uff1a:" + availCount
				+ ",\u53ef\u7528\u5927\u5c0f:" + availCount * blockSize / 1024 + "KB");
		return availCount * blockSize / 1024;
	}

	/**
	 * Returns the downloadUr folder path with its trailing separator, creating the folder if
	 * needed, or null when no card is mounted.
	 */
	public static String getLocalSDCardDir() {
		String localSDCardDir = null;
		if (isSDCardExist()) {
			localSDCardDir = DownloadUtil.localSDCardDir;
			File updateDir = new File(localSDCardDir);
			if (!updateDir.exists()) {
				updateDir.mkdirs();
			}
		}
		return localSDCardDir;
	}

}
