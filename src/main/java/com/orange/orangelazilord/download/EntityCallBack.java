/*
 * Listener type whose single callBack method receives two long counts and a finish flag.
 */
package com.orange.orangelazilord.download;

public interface EntityCallBack {
	public void callBack(
			long count,
			long current,
			boolean finish);
}
