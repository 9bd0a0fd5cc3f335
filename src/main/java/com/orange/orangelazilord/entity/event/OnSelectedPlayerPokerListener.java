/*
 * Callback interface for a change to an existing selection of hand cards, passing the new selected
 * count.
 */
package com.orange.orangelazilord.entity.event;

public interface  OnSelectedPlayerPokerListener {
	
	/**
	 * 玩家选择（选择修改，而不是全新的选择）了手牌的监听接口
	 * 
	 * @param pSelectedNum 当前选择的手牌数量
	 */
	public void onSelectedPlayerPoker(final int pSelectedNum);

}
