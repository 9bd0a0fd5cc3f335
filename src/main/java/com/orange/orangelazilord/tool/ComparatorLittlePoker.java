/*
 * Orders computer-player cards by comparing each one's Card with comparePokerHasClass, so special
 * cards come first, then higher grade and color.
 */
package com.orange.orangelazilord.tool;

import com.orange.orangelazilord.entity.LittlePoker;

import java.util.Comparator;

/**
 * @ClassName:ComparatorLittlePoker.java 
 *
 * @Description: 电脑玩家卡牌比较结构体
 */
public class ComparatorLittlePoker implements Comparator<LittlePoker> {

	@Override
	public int compare(LittlePoker object1, LittlePoker object2) {
		return ComparatorPokerUtil.comparePokerHasClass(object1.getCard(), object2.getCard());
	}

}
