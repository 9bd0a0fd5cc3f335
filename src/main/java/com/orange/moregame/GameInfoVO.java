/*
 * Serializable record for one game entry, filled field by field from the server's JSON list and
 * read by the list adapter for logo, name and online count; order is the sort key.
 */
package com.orange.moregame;

import java.io.Serializable;

public class GameInfoVO implements Serializable {

	/**
	 * A fixed serial version keeps earlier serialized instances readable after field edits.
	 */
	private static final long serialVersionUID = -1049032774380677533L;

	private int id;
	private String logo;
	private String name;
	private String apkURL;
	private String apkMD5;
	private int order;
	private int onlineCount;

	public GameInfoVO(int id, String logo, String apkURL, String apkMD5, int order, int onlineCount) {
		super();
		this.id = id;
		this.logo = logo;
		// The full constructor ignores any real name and stores this fixed string, so callers need
		// setName afterwards.
		this.name = "name";
		this.apkURL = apkURL;
		this.apkMD5 = apkMD5;
		this.order = order;
		this.onlineCount = onlineCount;
	}

	public GameInfoVO() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApkURL() {
		return apkURL;
	}

	public void setApkURL(String apkURL) {
		this.apkURL = apkURL;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

	public String getApkMD5() {
		return apkMD5;
	}

	public void setApkMD5(String apkMD5) {
		this.apkMD5 = apkMD5;
	}

	@Override
	public String toString() {
		return "GameInfoVO [id=" + id + ", logo=" + logo + ", name=" + name + ", apkURL=" + apkURL + ", apkMD5=" + apkMD5
				+ ", order=" + order + ", onlineCount=" + onlineCount + "]";
	}

}
