/*
 * Runs one resumable file download on an AsyncTask background thread. doInBackground reads the
 * request, target path and resume flag, and makeRequestWithRetries measures any partial file
 * already on disk. It probes the server for the full length, then sends the request again with a
 * Range header that starts at the bytes already held. The response either ends as "already
 * complete", as an HTTP error, or is passed to FileEntityHandler, which reports progress back
 * through callBack, throttled by the callback's rate. Each outcome is published as a progress code
 * and also passed to the AjaxCallBack.
 */
package com.orange.orangelazilord.download.net;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.orange.orangelazilord.download.AjaxCallBack;
import com.orange.orangelazilord.download.EntityCallBack;
import com.orange.orangelazilord.download.entityHandler.FileEntityHandler;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public class HttpHandler<T> extends AsyncTask<Object, Object, Object> implements
		EntityCallBack {

	private final AbstractHttpClient client;
	private final HttpContext context;

	private final AjaxCallBack<T> callback;

	/**
	 * Counts failed attempts for this task and is never reset; the retry handler gets it to decide
	 * whether another attempt is allowed.
	 */
	private int executionCount = 0;

	private String targetUrl = null;
	private boolean isResume = false;
	/**
	 * Bytes already on disk for the target path; used both as the Range start and to detect a file
	 * that is already complete.
	 */
	private long fileLen;
	private final FileEntityHandler mFileEntityHandler = new FileEntityHandler();
	/**
	 * Uptime in milliseconds of the last throttled progress report; it is first set when the
	 * response body starts being handled.
	 */
	private long time;
	/**
	 * The first value of each publishProgress call; the values after it depend on the code, for
	 * example exception, status code and message for a failure.
	 */
	private static final int UPDATE_START = 1;
	private static final int UPDATE_LOADING = 2;
	private static final int UPDATE_FAILURE = 3;
	private static final int UPDATE_SUCCESS = 4;

	public HttpHandler(AbstractHttpClient client, HttpContext context, AjaxCallBack<T> callback, String bytesToString) {

		this.client = client;
		this.context = context;
		this.callback = callback;

	}

	public void executeOnExecutor(Executor exec, HttpGet get, String url, boolean isResume) {

		// doInBackground overwrites this flag from the third parameter whenever three parameters
		// arrive.
		this.isResume = isResume;
		this.execute(get, url, isResume);
	}

	private void makeRequestWithRetries(HttpUriRequest request)
			throws IOException {

		// Only a resumed download with a known path is measured; otherwise fileLen keeps its value
		// and no Range header is sent. Example: a 1000-byte partial file gives fileLen 1000.
		if (this.isResume && this.targetUrl != null) {
			File downloadFile = new File(this.targetUrl);
			this.fileLen = 0;
			if (downloadFile.isFile() && downloadFile.exists()) {
				this.fileLen = downloadFile.length();
			}
		}

		boolean retry = true;
		IOException cause = null;
		HttpRequestRetryHandler retryHandler = this.client.getHttpRequestRetryHandler();
		Log.d("启动下载", "makeRequestWithRetries");
		// The loop ends by returning after one handled attempt or an unknown host, or when the
		// retry handler refuses another try.
		while (retry) {
			try {
				Log.d("启动下载", "makeReques !isCancelled：" + !isCancelled());
				// If the task was cancelled, the loop returns without calling the callback.
				if (!isCancelled()) {
					HttpResponse response = this.client.execute(request,
							this.context);
					HttpEntity firstEntity = response.getEntity();
					// A length of -1 means the server gave none, so the "already complete" check
					// below is skipped.
					long newLen = firstEntity.getContentLength();
					// Reading the body would fetch the file twice; the connection is dropped instead.
					if (firstEntity instanceof ConnectionReleaseTrigger) {
						((ConnectionReleaseTrigger) firstEntity).abortConnection();
					}

					Log.d("启动下载qian", "需下载文件长度：" + newLen + " 已有：" + this.fileLen);
					if (this.fileLen > 0) {
						// For example, "bytes=1000-" asks only for the remainder; setHeader
						// replaces the header from any earlier attempt.
						request.setHeader("RANGE", "bytes=" + this.fileLen + "-");
					}

					response = this.client.execute(request,
							this.context);
					// Example: the server reports 5000 bytes and the file holds 5000, so the body
					// is discarded and success is reported; with 1000 of 5000 the response goes to
					// handleResponse.
					if (newLen >= 0 && this.fileLen >= newLen) {
						if (response.getEntity() != null)
							response.getEntity().consumeContent();
						this.callback.onSuccess(null);
						Log.d("文件已经下载好", "文件以下载好：" + this.fileLen);
					} else {
						if (!isCancelled())
							handleResponse(response);
					}
				}
				return;
			} catch (UnknownHostException e) {
				publishProgress(UPDATE_FAILURE, e, 0, "unknownHostException：can't resolve host");
				this.callback.onFailure(null, 0, "unknownHostException：can't resolve host");
				return;
			} catch (IOException e) {
				cause = e;
				retry = retryHandler.retryRequest(cause, ++this.executionCount, this.context);
			} catch (NullPointerException e) {
				cause = new IOException("NPE in HttpClient" + e.getMessage());
				retry = retryHandler.retryRequest(cause, ++this.executionCount, this.context);
			} catch (Exception e) {
				cause = new IOException("Exception" + e.getMessage());
				retry = retryHandler.retryRequest(cause, ++this.executionCount, this.context);
			}
		}
		// Once retries stop, the last failure is thrown to doInBackground, which reports it.
		if (cause != null) {
			throw cause;
		}
		throw new IOException("未知网络错误");
	}

	private void handleResponse(HttpResponse response) {
		StatusLine status = response.getStatusLine();
	Log.d("启动下载", "handleResponse："+status.getStatusCode());
		if (status.getStatusCode() >= 300) {
			String errorMsg = "response status error code:" + status.getStatusCode();
			// A 416 on a resumed download means the Range start lies at or past the end of the
			// file, so it is treated as a finished download.
			if ((status.getStatusCode() == 416)
					&& this.isResume) {
				errorMsg = new StringBuilder(String.valueOf(errorMsg)).append(" \n maybe you have download complete.").toString();

				this.callback.onSuccess(null);
			} else {
				publishProgress(UPDATE_FAILURE, new HttpResponseException(
						status.getStatusCode(), status.getReasonPhrase()),
						status.getStatusCode(), errorMsg);

				this.callback.onFailure(null, 0, errorMsg);
			}
		} else {
			try {
				Object responseBody = null;
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// Starting the clock here makes the first throttled progress report wait one
					// full rate interval.
					this.time = SystemClock.uptimeMillis();
					// Without a target path nothing is written, and success is still published,
					// with a null body.
					if (this.targetUrl != null) {
						// Passing this handler as the EntityCallBack routes byte counts from the
						// file writer into callBack.
						responseBody = this.mFileEntityHandler.handleEntity(entity, this, this.targetUrl,
								this.isResume);
					}
				}

				publishProgress(UPDATE_SUCCESS, responseBody);
				this.callback.onSuccess(null);

			} catch (IOException e) {
				publishProgress(UPDATE_FAILURE, e, 0, e.getMessage());
				Log.d("callBack", "current：这里报错的");
				this.callback.onFailure(null, 0, e.getMessage());
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The expected parameters are request, target path and resume flag; with any other count
		// the path stays null and the existing flag is kept.
		if ((params != null) && (params.length == 3)) {
			this.targetUrl = String.valueOf(params[1]);
			this.isResume = ((Boolean) params[2]).booleanValue();
		}
		try {
			publishProgress(UPDATE_START);
			makeRequestWithRetries((HttpUriRequest) params[0]);
		} catch (IOException e) {
			publishProgress(UPDATE_FAILURE, e, 0, e.getMessage());
			this.callback.onFailure(null, 0, e.getMessage());
		}

		return null;
	}

	@Override
	public void callBack(long count, long current, boolean mustNoticeUI) {
		// With no callback, or one that does not want progress, reports are dropped.
		if (this.callback == null || !this.callback.isProgress())
			return;
		// mustNoticeUI bypasses the throttle.
		if (mustNoticeUI) {
			publishProgress(UPDATE_LOADING, count, current);
			this.callback.onLoading(count, current);

		} else {
			long thisTime = SystemClock.uptimeMillis();
			// Example: rate 1000 ms and last report at 5000 ms; a call at 5600 is dropped, while
			// one at 6000 is reported and moves the mark to 6000.
			if (thisTime - this.time >= this.callback.getRate()) {
				this.time = thisTime;
				publishProgress(UPDATE_LOADING, count, current);

				this.callback.onLoading(count, current);
			}
		}
	}
}
