package cn.obdeto.wiorange.sdkbase.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseClientHttpHandle extends Thread {
	public static String ROOT_ADDRESS = "http://" + System.getProperty("sdkbase.server", "203.0.113.79") + "/bill/";

	public static interface OnClientHttpHandleListener {
		void onHttpGetResult(String result);
	}

	/** 请求结果监听 */
	private OnClientHttpHandleListener onClientHttpHandleListener;

	/**
	 * 获得用于向服务器发送信息的地址和参数
	 */
	protected abstract String getUrlParameters();

	/** A query value, URL-encoded; no value is sent empty. */
	protected static String encodeParam(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	public void run() {
		String result;
		try {
			result = toHttpGet(ROOT_ADDRESS + getUrlParameters());
			if (onClientHttpHandleListener != null) {
				if (result != null && result.length() > 0) {
					onClientHttpHandleListener.onHttpGetResult(result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("http", "error");
		}
	};

	private String toHttpGet(String address) throws IOException {
		HttpGet httpGet = new HttpGet(address);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpGet);
		HttpEntity httpEntity = httpResponse.getEntity();

		String result = "";
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			InputStream inputStream = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String responseString = "";
			while ((responseString = reader.readLine()) != null) {
				result += responseString;
			}
			inputStream.close();// 释放资源
		}
		Log.d("toHttpGet", "result:" + result);
		Log.d("toHttpGet", "address:" + address);
		return result;
	}

	public OnClientHttpHandleListener getOnClientHttpHandleListener() {
		return onClientHttpHandleListener;
	}

	public void setOnClientHttpHandleListener(
			OnClientHttpHandleListener onClientHttpHandleListener) {
		this.onClientHttpHandleListener = onClientHttpHandleListener;
	}
}
