package com.orange.orangelazilord.tool;

import com.obdeto.lazilord.bean.Poker;

/**
 * 扑克工具类
 */
public class PokerUtil {

	/**
	 * The value used to order pokers without suit: the point (3..2 = 1..13, jokers 14/15).
	 */
	public static int getPokerValue(Poker poker) {
		return poker.getPokerPoint();
	}
}
