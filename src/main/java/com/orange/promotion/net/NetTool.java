/*
 * Sends promotion-tracking HTTP GET requests to a configurable server and hands the parsed replies
 * back through listener callbacks. Each listener-based request method checks connectivity, builds
 * a query from channel, account or package values, and on a new worker thread calls httpConn,
 * which reads and decodes the body through getResponse. The body is parsed by NetParseMsg and the
 * result is posted to the main looper. Failures reach onConnectFailed directly when offline,
 * through postFailed when httpConn or parsing throws, or as GET_MSG_NULL for an empty body. The
 * class holds no mutable state, so calls are independent and each one starts its own thread.
 */
package com.orange.promotion.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orange.promotion.modle.RequestDown;
import com.orange.promotion.modle.RequestInstall;
import com.orange.promotion.modle.RequestIsDown;
import com.orange.promotion.modle.RequestLogin;
import com.orange.promotion.modle.RequestPromotion;
import com.orange.promotion.util.LogUtil;
import com.orange.moregame.util.NetworkUtils;
import com.orange.promotion.util.SharedUtil;
import com.orange.promotion.util.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class NetTool { 
	
	/**
	 * The host and port come from the "promotion.server" system property, with a built-in default
	 * address when it is unset; the trailing slash lets the endpoint paths below be appended
	 * directly.
	 */
	private static final String URL_PATH = "http://" + System.getProperty("promotion.server", "203.0.113.10:15520") + "/";
	/**
	 * Each endpoint ends in "?", so the query string from InfoTool.getParamResult, or the
	 * hand-built one in requestIsAuto, is concatenated straight after it.
	 */
	private static final String PROMOTION_REQUESTLOGIN = "player/requestLogin?";
	private static final String PROMOTION_REQUEST = "promotion/requestContent?";
	private static final String PROMOTION_REQUESTINSTALL = "promotion/requestInstall?";
	private static final String PROMOTION_REQUESTDOWN = "promotion/requestDown?";
	private static final String PROMOTION_REQUESTISDOWN = "promotion/requestIsDown?";
	private static final String PROMOTION_REQUESTHADDOWN = "promotion/requestHadDown?";
	private static final String PROMOTION_REQUESTISAUTO = "promotion/requestIsAuto?";
	/** 连接超时 */
	private static final int CONNECT_TIMEOUT = 8000;
	/** 读取数据超时 */
	private static final int READ_TIMEOUT = 8000;
	
	/**
	 * Public so callers can compare the errorMsg passed to onConnectFailed against these values
	 * and tell an offline device or an empty body apart from an exception text.
	 */
	public static final String NO_NETWORK_CONNECTION = "没有联网";
	public static final String GET_MSG_NULL = "获取到的信息为空";
	
	/**
	 * Shared failure callback; each public sub-interface adds an onConnectSucceed typed for its
	 * own parsed reply, which lets httpConn and postFailed report errors for any request.
	 */
	interface OnBaseConnectListener{
		void onConnectFailed(String errorMsg);
	}
	/**
	 * 通过http请求获取播放器信息
	 * @param context
	 * @param pOnRequestLoginConnectListener
	 */
	public static void requestLogin(final Context context,final OnRequestLoginConnectListener pOnRequestLoginConnectListener){
		// The offline check runs on the caller's thread, so this failure is delivered
		// synchronously there and not posted to the main looper.
		if (!NetworkUtils.isConnectInternet(context)) {
			pOnRequestLoginConnectListener.onConnectFailed(NO_NETWORK_CONNECTION);
		} else {
			// Created on the caller's thread but bound to the context's main looper, so success
			// callbacks run on the UI thread even though the request runs on the worker thread.
			final Handler mHandler = new Handler(context.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					//imei
					String channelName = InfoTool.getChannel(context);
					String account = InfoTool.getAccount(context);
					String apkName = InfoTool.getPackageName(context); 
					HashMap<String, String> paramMap = new HashMap<String, String>();
					// The account value is sent under the "imei" key, while apkName is this app's
					// own package from InfoTool, not the stored download target.
					paramMap.put("imei", account);
					paramMap.put("apkName", apkName);
					paramMap.put("channelName", channelName);
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUESTLOGIN + param;
					// httpConn returns null after an exception, having already posted the failure
					// to this listener, so the null case below deliberately does nothing more.
					String msg = httpConn(urlstr, pOnRequestLoginConnectListener);
					if (msg != null && !msg.equals("")) {
						RequestLogin parsed = null;
						// A NumberFormatException from parsing is reported as a failure; parsed
						// then stays null, so no success is posted.
						try {
							parsed = NetParseMsg.parseRequestLogin(msg);
						} catch (NumberFormatException e) {
							LogUtil.printLog_e("Exception"+e);
							postFailed(pOnRequestLoginConnectListener, e.toString());
						}
						final RequestLogin mRequestLogin = parsed;
						// If the parser returns null without throwing, neither callback is made.
						if (mRequestLogin != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									pOnRequestLoginConnectListener.onConnectSucceed(mRequestLogin);
								}
							});
						}
					}else if (msg != null){
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								pOnRequestLoginConnectListener.onConnectFailed(GET_MSG_NULL);
							}
						});
					}
				}
			}).start();
		}
	}
	
	public interface OnRequestLoginConnectListener extends OnBaseConnectListener{
		void onConnectSucceed(RequestLogin mRequestLogin);
	}
	/**
	 * 通过http请求获取推广信息
	 * @param playerId
	 * @param context
	 * @param pOnRequestPromotionConnectListener
	 */
	public static void requestPromotion(final int playerId, final Context context,final OnRequestPromotionConnectListener pOnRequestPromotionConnectListener){
		if (!NetworkUtils.isConnectInternet(context)) {
			pOnRequestPromotionConnectListener.onConnectFailed(NO_NETWORK_CONNECTION);
		} else {
			final Handler mHandler = new Handler(context.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					String channelName = InfoTool.getChannel(context);
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("channelName", channelName);
					// playerId is turned into text by string concatenation, e.g. 42 becomes "42".
					paramMap.put("playerId", playerId+"");
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUEST + param;
					String msg = httpConn(urlstr, pOnRequestPromotionConnectListener);
					if (msg != null && !msg.equals("")) {
						final RequestPromotion mRequestPromotion = NetParseMsg.parseRequestPromotion(msg);
						if (mRequestPromotion != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									pOnRequestPromotionConnectListener.onConnectSucceed(mRequestPromotion);
								}
							});
						}
					}else if (msg != null){
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								pOnRequestPromotionConnectListener.onConnectFailed(GET_MSG_NULL);
							}
						});
					}
				}
			}).start();
		}
	}
	public interface OnRequestPromotionConnectListener extends OnBaseConnectListener{
		void onConnectSucceed(RequestPromotion mRequestPromotion);
	}
	
	/**
	 * 告诉服务器是否点击了下载按钮
	 * @param playerId 播放器id
	 * @param isDown 是否下载
	 * @param context
	 * @param pOnRequestDownConnectListener
	 */
	public static void requestDown(final int playerId,final String isDown, final Context context ,final OnRequestDownConnectListener pOnRequestDownConnectListener){
		if (!NetworkUtils.isConnectInternet(context)) {
			pOnRequestDownConnectListener.onConnectFailed(NO_NETWORK_CONNECTION);
		} else {
			final Handler mHandler = new Handler(context.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The package name comes from SharedUtil, the stored package of the promoted
					// app, unlike the caller's own package used in requestLogin.
					String downApkName = SharedUtil.getPackageName(context);
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("playerId", playerId+"");
					paramMap.put("downApkName", downApkName);
					// isDown is passed through as given, so the caller decides the exact flag text
					// the server receives.
					paramMap.put("isDown", isDown);
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUESTDOWN + param;
					String msg = httpConn(urlstr, pOnRequestDownConnectListener);
					if (msg != null && !msg.equals("")) {
						final RequestDown mRequestDown = NetParseMsg.parseRequestDown(msg);
						if (mRequestDown != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									pOnRequestDownConnectListener.onConnectSucceed(mRequestDown);
								}
							});
						}
					}else if (msg != null){
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								pOnRequestDownConnectListener.onConnectFailed(GET_MSG_NULL);
							}
						});
					}
				}
			}).start();
		}
		
	}
	public interface OnRequestDownConnectListener extends OnBaseConnectListener{
		void onConnectSucceed(RequestDown mRequestDown);
	}
	
	/**
	 * 安装包是否安装成功，失败的原因
	 * @param playerId
	 * @param status 安装状态描述
	 * @param context
	 * @param pOnRequestInstallConnectListener
	 */
	public static void requestInstall(final int playerId,final String status, final Context context,final OnRequestInstallConnectListener pOnRequestInstallConnectListener){
		if (!NetworkUtils.isConnectInternet(context)) {
			pOnRequestInstallConnectListener.onConnectFailed(NO_NETWORK_CONNECTION);
		} else {
			final Handler mHandler = new Handler(context.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					String downApkName = SharedUtil.getPackageName(context);
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("playerId", playerId+"");
					paramMap.put("downApkName", downApkName);
					// status is a free-form description of the install outcome, sent as one query
					// parameter.
					paramMap.put("status", status);
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUESTINSTALL + param;
					String msg = httpConn(urlstr, pOnRequestInstallConnectListener);
					if (msg != null && !msg.equals("")) {
						RequestInstall parsed = null;
						try {
							parsed = NetParseMsg.parseRequestInstall(msg);
						} catch (NumberFormatException e) {
							LogUtil.printLog_e("Exception"+e);
							postFailed(pOnRequestInstallConnectListener, e.toString());
						}
						final RequestInstall mRequestInstall = parsed;
						if (mRequestInstall != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									pOnRequestInstallConnectListener.onConnectSucceed(mRequestInstall);
								}
							});
						}
					}else if (msg != null){
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								pOnRequestInstallConnectListener.onConnectFailed(GET_MSG_NULL);
							}
						});
					}
				}
			}).start();
		}
		
	}
	public interface OnRequestInstallConnectListener extends OnBaseConnectListener{
		void onConnectSucceed(RequestInstall mRequestInstall);
	}
	
	/**
	 * 用户是否下载过此应用
	 * @param playerId
	 * @param context
	 * @param pOnRequestIsDownConnectListener
	 */
	public static void requestIsDown(final int playerId, final Context context,final OnRequestIsDownConnectListener pOnRequestIsDownConnectListener){
		if (!NetworkUtils.isConnectInternet(context)) {
			pOnRequestIsDownConnectListener.onConnectFailed(NO_NETWORK_CONNECTION);
		} else {
			final Handler mHandler = new Handler(context.getMainLooper());
			new Thread(new Runnable() {
				@Override
				public void run() {
					String channelName = InfoTool.getChannel(context);
					String downApkName = SharedUtil.getPackageName(context);
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("channelName", channelName);
					paramMap.put("playerId", playerId+"");
					paramMap.put("downApkName",downApkName);
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUESTISDOWN + param;
					// Logs the full request URL before the call, including every query parameter.
					LogUtil.showLog_e(urlstr);
					String msg = httpConn(urlstr, pOnRequestIsDownConnectListener);
					if (msg != null && !msg.equals("")) {
						final RequestIsDown mRequestIsDown = NetParseMsg.parseRequestIsDown(msg);
						if (mRequestIsDown != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									pOnRequestIsDownConnectListener.onConnectSucceed(mRequestIsDown);
								}
							});
						}
					}else if (msg != null){
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								pOnRequestIsDownConnectListener.onConnectFailed(GET_MSG_NULL);
							}
						});
					}
				}
			}).start();
		}
	}
	public interface OnRequestIsDownConnectListener extends OnBaseConnectListener{
		void onConnectSucceed(RequestIsDown mRequestIsDown);
	}
	
	/**
	 * 向服务器上报此应用已下载过，不关心返回结果
	 * @param playerId
	 * @param context
	 */
	public static void requestHadDown(final int playerId, final Context context){
		// Fire-and-forget report: offline it silently does nothing, and with a null listener
		// httpConn posts no failure and the result is ignored.
		if (NetworkUtils.isConnectInternet(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String channelName = InfoTool.getChannel(context);
					String downApkName = SharedUtil.getPackageName(context);
					HashMap<String, String> paramMap = new HashMap<String, String>();
					paramMap.put("channelName", channelName);
					paramMap.put("playerId", playerId+"");
					paramMap.put("downApkName",downApkName);
					String param = InfoTool.getParamResult(paramMap);
					String urlstr = URL_PATH + PROMOTION_REQUESTHADDOWN + param;
					httpConn(urlstr, null);
				}
			}).start();
		} 
		
	}
	
	/**
	 * 同步请求 isAuto 标志，返回响应的最后一个字符，无网络或无数据时返回空串
	 * @param context
	 */
	public static String requestIsAuto(final Context context){
		// Starts as the empty string, so offline, an exception (null from httpConn), a non-200
		// status or an empty body all return "".
		String msg = "";
		// Runs httpConn on the calling thread and blocks for up to the connect plus read timeouts;
		// on Android it must not be called from the main thread, where network access throws.
		if (NetworkUtils.isConnectInternet(context)) {
			String downApkName = SharedUtil.getPackageName(context);
			// Only downApkName is sent, and it is appended by hand instead of going through
			// InfoTool.getParamResult.
			String urlstr = URL_PATH + PROMOTION_REQUESTISAUTO + "downApkName=" + downApkName;
			LogUtil.showLog_e(urlstr);
			String s = httpConn(urlstr, null);
			if (s != null && !s.equals("")) {
				// Keeps only the last character of the decoded body; for a body "auto=1" this
				// yields "1". Line breaks are already removed by getResponse, so a trailing
				// newline does not become that character.
				msg = s.substring(s.length()-1, s.length());
			}
		} 
		return msg;
	}
	
	/**
	 * http通信
	 * @param urlStr
	 * @param pOnBaseConnectListener
	 * @return
	 */
	/** Reports a failure to the listener on the main looper. */
	private static void postFailed(final OnBaseConnectListener listener, final String errorMsg) {
		// Uses the process-wide main looper, so it needs no Context and can be called from
		// httpConn or a parse handler on any thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConnectFailed(errorMsg);
			}
		});
	}

	/**
	 * Returns three distinct results that callers rely on: the decoded body for status 200, "" for
	 * any other status, and null after any exception, which is also posted to the listener when
	 * one is given.
	 */
	static String httpConn(String urlStr,OnBaseConnectListener pOnBaseConnectListener) {
		URL url = null;
		InputStream in = null;
		HttpURLConnection urlConn = null;
		String reponse = "";
		LogUtil.printLog_i("请求地址:" + urlStr);
		try {
			url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setConnectTimeout(CONNECT_TIMEOUT);
			urlConn.setReadTimeout(READ_TIMEOUT);
			// getResponseCode performs the GET itself, since no method is set and the default is
			// GET; connect and read timeouts of 8000 ms each apply.
			int code = urlConn.getResponseCode();
			// Only 200 counts as success; for example 204 or a 302 that is not followed ends up as
			// "".
			if (code == 200) {
				in = urlConn.getInputStream();
				reponse = getResponse(in);
				// The whole joined body is URL-decoded once here, before any parser sees it.
				reponse = URLUtil.decode(reponse);
				LogUtil.printLog_v("获取到的数据:" + reponse);
			} else {
				reponse = "";
			}
		} catch (Exception e) {
			LogUtil.printLog_e("Exception"+e);
			if (pOnBaseConnectListener!=null) {
				postFailed(pOnBaseConnectListener, e.toString());
			}
			// null, not "", signals that the failure has already been reported, so callers skip
			// the GET_MSG_NULL branch.
			reponse = null;
			e.printStackTrace();
		} finally {
			// Closing the stream and disconnecting in finally releases the connection on success,
			// on a non-200 status and after an exception alike.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return reponse;
	}

	/**
	 * Reads lines with the platform default charset and joins them with no separator, so a body
	 * "a\nb" becomes "ab".
	 */
	private static String getResponse(InputStream in) {
		String line = "";
		StringBuilder temp = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));

		try {
			while ((line = reader.readLine()) != null) {
				temp.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown unchecked so httpConn's catch of Exception turns a mid-read failure into a
			// null result and a failure callback, instead of a partial body.
			throw new RuntimeException(e);
		} finally {
			if (reader != null) {
				try {
					// A failure while closing is ignored because the text has already been
					// collected in temp.
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return temp.toString();
	}
}
