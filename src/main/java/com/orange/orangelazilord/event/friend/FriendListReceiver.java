/*
 * Turns a friend-list event into a call on the listener given at construction, passing on the list
 * from its Vo_FriendList payload.
 */
package com.orange.orangelazilord.event.friend;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_FriendList;

public class FriendListReceiver extends LaZiLordEventReceiver {

	private FriendListListener friendListListener;
	
	public FriendListReceiver(short eventType, FriendListListener friendListListener) {
		super(eventType);
		this.friendListListener = friendListListener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		// A payload of another type throws ClassCastException here.
		Vo_FriendList vo_FriendList = (Vo_FriendList)eventSource.getDefaultObject();
		friendListListener.updateFriendList(vo_FriendList.getList());
		// Returns true, where the other receivers here return false.
		return true;
	}

}
