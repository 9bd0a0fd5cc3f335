/*
 * Wraps one shared Apache HttpClient for downloads. The constructor sets up pooling, timeouts,
 * schemes and retries once. download() then starts one HttpHandler task per request, passing it
 * the client, the shared context, the callback and the charset.
 */
package com.orange.orangelazilord.download;

import android.os.AsyncTask;

import com.orange.orangelazilord.download.net.HttpHandler;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 文件下载. HttpHandler sends each request twice without consuming the first response, so the
 * connection manager is thread safe with room for several connections per host.
 */
public class FinalHttp {
	/**
	 * Ten seconds, used as the wait for a pooled connection, the socket read timeout and the
	 * connect timeout.
	 */
	private static final int TIMEOUT = 10 * 1000;
	private static final int MAX_CONNECTIONS = 10;
	private static final int MAX_RETRIES = 3;
	private final DefaultHttpClient httpClient;
	private final HttpContext httpContext = new BasicHttpContext();
	private String charset = "utf-8";

	public FinalHttp() {
		BasicHttpParams params = new BasicHttpParams();
		ConnManagerParams.setTimeout(params, TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_CONNECTIONS));
		// The per-route and total limits are both 10, so a single host may take the whole pool.
		ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTIONS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
		// Retries a failed request up to 3 times, and the true flag allows retrying requests that
		// were already sent.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(MAX_RETRIES, true));
	}

	public <T> HttpHandler<T> download(String url, String target, boolean isResume, AjaxCallBack<T> callback) {
		HttpHandler<T> handler = new HttpHandler<T>(httpClient, httpContext, callback, charset);
		// THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queueing on
		// AsyncTask's default serial executor. The GET, the target path and the resume flag are
		// the task's parameters.
		handler.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new HttpGet(url), target, isResume);
		return handler;
	}
}
