/*
 * Downloads a URL into memory with a new Apache HTTP client on each call and sends the request
 * through a fixed proxy when the active network reports "cmwap"; static helpers inspect the active
 * network. downloadResource and cancel share the client, the response stream and the stop flag.
 * cancel sets the flag, shuts down the client's connection manager and closes the stream;
 * downloadResource calls it in its finally block, so the client is cleared at the end of each
 * call. cancel can also be called while a read is running, which ends the read loop at its next
 * check.
 */
package com.orange.orangelazilord.entity.scrollView;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;

public class Net {

	private DefaultHttpClient httpClient;
	/** 是否停止 */
	private boolean isStop = false;
	/** 输入流 */
	private InputStream inputstream;

	/**
	 * 下载
	 * 
	 * @param context
	 *            Context
	 * @param download
	 *            下载路径
	 * @return 下载的数据, 请求失败时为null
	 */
	public byte[] downloadResource(Context context, String download)
			throws ClientProtocolException, IOException {
		// Clears any stop set by an earlier cancel so this download can read.
		isStop = false;
		ByteArrayBuffer buffer = null;
		HttpGet hp = new HttpGet(download);
		Log.d("下载地址", "下载地址:" + download);
		httpClient = new DefaultHttpClient();
		String net_type = isNetType(context);
		// Only a network whose extra info is exactly "cmwap" gets the proxy; Wi-Fi returns its
		// type name and never matches.
		if (net_type != null && net_type != null & net_type.equals("cmwap")) {
			Log.d("xia zai yuan", "cmwap xia zai");
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			httpClient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		// Gives up after 5000 ms when connecting and after 60000 ms with no data on the socket.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 60000);
		try {
		HttpResponse response = httpClient.execute(hp);

		// Any status other than 200 leaves buffer null, so the method returns null without
		// reading.
		if (response.getStatusLine().getStatusCode() == 200) {

			inputstream = response.getEntity().getContent();

			if (inputstream != null) {
				int size = (int) response.getEntity().getContentLength();

				buffer = new ByteArrayBuffer(1024);
				byte[] tmp = new byte[1024];
				int len;

				// The flag is checked after each read, so a 1024-byte chunk read after cancel is
				// dropped rather than appended.
				while ((len = inputstream.read(tmp)) != -1 && !isStop) {

					buffer.append(tmp, 0, len);
				}
			}
		}
		} finally {
			// Releases the client and closes the stream once the request ends, even after a
			// partial read, a non-200 status or a failed read.
			cancel();
		}

		Log.d("xia zai butt", "msg:" + buffer);
		// Null for a non-200 response or a missing stream; after a cancel, only the bytes appended
		// so far.
		return buffer == null ? null : buffer.toByteArray();
	}

	public synchronized void cancel() throws IOException {
		if (httpClient != null) {
			isStop = true;
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		if (inputstream != null) {
			inputstream.close();
		}

	}

	/**
	 * 是否连接方式
	 * 
	 * @param context
	 * @return
	 */
	public static String isNetType(Context context) {
		// A null context yields null, which downloadResource treats as "no proxy".
		if (context == null) {
			return null;
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager.getActiveNetworkInfo();
			if (mobNetInfo != null) {

				// For Wi-Fi this is the type name; for other networks it is the extra info, which
				// for mobile data is the access point name compared against "cmwap".
				if (mobNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return mobNetInfo.getTypeName();
				} else {
					return mobNetInfo.getExtraInfo();
				}
			}
		}
		return null;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager
				.getActiveNetworkInfo();
		// With no active network the result is false.
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

}
