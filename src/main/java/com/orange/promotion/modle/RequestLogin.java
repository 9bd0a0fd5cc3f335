/*
 * Holds the playerId that parseRequestLogin reads; it starts at 0.
 */
package com.orange.promotion.modle;

public class RequestLogin {

	private int playerId = 0;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	
}
