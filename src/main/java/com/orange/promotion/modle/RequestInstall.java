package com.orange.promotion.modle;

/**
 * Reply model for "status", "tip" and "gold"; gold stays 0 until set from a parsed reply.
 */
public class RequestInstall {

	private byte status = 0;
	private String tip = "";
	private int gold = 0;

	public void setStatus(byte status) {
		this.status = status;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
}
