package com.orange.orangelazilord.event.friend;

/**
 * Callback fired with the nickname of a player who has come in.
 */
public interface WatchListener {
	
	/***
	 * @Description:有玩家进入
	 * @param @param nickName
	 * @return void
	***/
	public void watchPlayerComein(String nickName);
	
}
