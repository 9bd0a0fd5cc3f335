/*
 * Returns a new default SocializeConfig on every call, so callers share no settings through it.
 */
package com.orange.orangelazilord.tool;

import android.content.Context;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * 友盟分享的全局配置
 */
public class SocializeConfigDemo {
	public static SocializeConfig getSocialConfig(Context context) {
		return new SocializeConfig();
	}
}
