package com.orange.orangelazilord.download;

/**
 * 下载回调. Progress is on by default and reported at most once per getRate() milliseconds.
 */
public abstract class AjaxCallBack<T> {
	private boolean progress = true;
	private int rate = 1000;

	public boolean isProgress() {
		return progress;
	}

	public int getRate() {
		return rate;
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
