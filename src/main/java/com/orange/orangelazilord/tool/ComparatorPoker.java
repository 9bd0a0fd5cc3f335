/*
 * Orders player card sprites by comparing each sprite's getPoker value with comparePokerHasClass,
 * so special cards come first, then higher grade and color.
 */
package com.orange.orangelazilord.tool;

import com.orange.orangelazilord.entity.PlayerPokerSprite;

import java.util.Comparator;

/**
 * @ClassName:ComparatorPoker.java 
 *
 * @Description: 玩家卡牌比较结构体
 */
public class ComparatorPoker implements Comparator<PlayerPokerSprite> {

	@Override
	public int compare(PlayerPokerSprite lhs, PlayerPokerSprite rhs) {
		return ComparatorPokerUtil.comparePokerHasClass(lhs.getPoker(), rhs.getPoker());
	}

}
