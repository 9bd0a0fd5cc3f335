/*
 * Holds the isDown byte that parseRequestIsDown reads; it starts at 0.
 */
package com.orange.promotion.modle;

public class RequestIsDown {

	private byte isDown = 0;
	
	public byte getIsDown() {
		return isDown;
	}
	public void setIsDown(byte isDown) {
		this.isDown = isDown;
	}
	
}
