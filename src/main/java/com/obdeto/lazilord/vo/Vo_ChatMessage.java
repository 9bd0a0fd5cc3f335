/*
 * Decodes a chat message as a sender id, a sender name and the text, read by the field
 * initializers once super(data) has run.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_ChatMessage extends MessagePacg {

	/**
	 * Declaration order is the read order, so moving these fields changes which bytes each one
	 * gets.
	 */
	private int playerId = getInt();
	private String playerName = getString(getShort());
	private String chatMessgae = getString(getShort());
	public Vo_ChatMessage(byte[] data) {
		super(data);
	}
	public int getPlayerId() {
		return playerId;
	}
	public String getPlayerName() {
		return playerName;
	}
	public String getChatMessgae() {
		return chatMessgae;
	}
	
}
