// Stand-in for Umeng social: the WeChat (and WeChat circle) platform set up in a config.
package com.umeng.socialize.controller;

public class UMWXHandler {
	private final String appId;
	private final String contentUrl;
	private String title;

	public UMWXHandler(String appId, String contentUrl) {
		this.appId = appId;
		this.contentUrl = contentUrl;
	}

	public UMWXHandler setWXTitle(String title) {
		this.title = title;
		return this;
	}

	public UMWXHandler setCircleTitle(String title) {
		this.title = title;
		return this;
	}
}
