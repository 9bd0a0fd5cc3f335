// Stand-in for Umeng social: openShare hands the share text to Android's share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private SocializeConfig config = new SocializeConfig();
	private String shareContent;

	public void setGlobalConfig(SocializeConfig config) {
		this.config = config;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		// Ignores forceLogin; Umeng shows its own share panel, not Android's chooser.
		activity.startActivity(Intent.createChooser(send, null));
	}
}
