/*
 * Returns fixed values for message type, content and time, and holds no state.
 */
package com.orange.orangelazilord.entity.ListView;

public class MessageInfo {

	public int getMessageType() {
		return 0;
	}
	
	public String getContent() {
		return "wo";
	}
	
	public String getTime() {
		return "找你妹很野";
	}
}
