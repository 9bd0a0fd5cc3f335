/*
 * Callback through which the promotion flow hands the awarded gold amount to the game.
 */
package com.orange.promotion.control;

public interface OnGetGoldListener 
{
	public void getGold(int gold);
}
