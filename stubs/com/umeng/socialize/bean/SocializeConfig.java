// Stand-in for Umeng social: the share config; it holds the WeChat platforms and no SSO platform.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.UMWXHandler;

public class SocializeConfig {
	private UMWXHandler wxHandler;
	private UMWXHandler wxCircleHandler;

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		wxHandler = new UMWXHandler(appId, contentUrl);
		return wxHandler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		wxCircleHandler = new UMWXHandler(appId, contentUrl);
		return wxCircleHandler;
	}
}
