package com.orange.orangelazilord.event.friend;

import com.obdeto.lazilord.bean.Player;

/**
 * Callback for another player's profile; the friend flag arrives as an int rather than a boolean.
 */
public interface GetOtherInfoListener {

	/***
	 * @Description:更新玩家资料
	 * @param @param player 玩家信息
	 * @param @param isFriend：1：是好友 0：不是好友
	 * @return void
	***/
	public void updateOtherInfo(Player player, int isFriend);
	
}
