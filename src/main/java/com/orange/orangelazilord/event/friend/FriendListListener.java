package com.orange.orangelazilord.event.friend;

import com.obdeto.lazilord.bean.Friend;

import java.util.List;

/**
 * Callback for the friend list; the same method serves both the first load and later updates.
 */
public interface FriendListListener {

	/***
	 * @Description:初始化或更新好友列表
	 * @param @param friendList 好友列表
	 * @return void
	***/
	public void updateFriendList(List<Friend> friendList);
	
}
