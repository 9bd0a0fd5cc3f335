/*
 * Carries the fields of a promotion reply, filled in by NetParseMsg.parseRequestPromotion. The
 * strings start empty and status starts at 1. The parser passes map values straight into the
 * setters, so any key missing from the reply leaves the matching field null.
 */
package com.orange.promotion.modle;

public class RequestPromotion {

	private byte status = 1;
	private String content = "";
	private String icon_url = "";
	private String apk_url = "";
	private String package_name = "";
	/**
	 * Set from the reply key icon_md5; apk_sign below is set from apk_md5.
	 */
	private String icon_sign = "";
	private String apk_sign = "";
	//apk文件名字
	private String apkName = "";
	
	/**
	 * Filled from the reply key name, not from a key called apkName.
	 */
	public String getApkName() {
		return apkName;
	}
	public void setApkName(String pApkName) {
		apkName = pApkName;
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public String getApk_url() {
		return apk_url;
	}
	public void setApk_url(String apk_url) {
		this.apk_url = apk_url;
	}
	public String getPackage_name() {
		return package_name;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	public String getIcon_sign() {
		return icon_sign;
	}
	public void setIcon_sign(String icon_sign) {
		this.icon_sign = icon_sign;
	}
	public String getApk_sign() {
		return apk_sign;
	}
	public void setApk_sign(String apk_sign) {
		this.apk_sign = apk_sign;
	}
}
