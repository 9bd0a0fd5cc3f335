/*
 * Provides comparison rules that sort cards in descending order, with special cards placed before
 * all others.
 */
package com.orange.orangelazilord.tool;

import com.obdeto.lazilord.bean.Card;
import com.obdeto.lazilord.bean.Poker;

/**
 * @ClassName:ComparatorPokerUtil.java 
 *
 * @Description: 对比扑克牌的工具类，考虑癞子要靠前
 */
public class ComparatorPokerUtil {

	/**
	 * 比较牌，牌中有花色
	 */
	public static int comparePokerHasClass(Card poker1, Card poker2) {
		int grade1 = poker1.getGrade();
		int color1 = poker1.getColor();
		
		boolean isLaizi1 = poker1.isSpecial();
		
		int grade2 = poker2.getGrade();
		int color2 = poker2.getColor();
		
		boolean isLaizi2 = poker2.isSpecial();
		
		if(isLaizi1 && isLaizi2 || !isLaizi1 && !isLaizi2) {
			
			// Both cards are special, or neither is: higher grade comes first, and ties go to
			// higher color. For example, grades 12 and 10 give 10 - 12 = -2, so the 12 sorts
			// first.
			return grade1 == grade2 ? (color2 - color1) : (grade2 - grade1);
		}
		// Only one card is special, and it sorts first.
		return isLaizi2 ? 1 : -1;

	}
	
	/**
	 * 比较牌，牌中无花色，只比较点数
	 */
	public static int comparePokerNoClass(Poker poker1, Poker poker2) {
		
		return PokerUtil.getPokerValue(poker2) - PokerUtil.getPokerValue(poker1);

	}
}
