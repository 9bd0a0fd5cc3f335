/*
 * Sorts player hand sprites and small card sprites in place with their comparators, leaving null
 * lists untouched.
 */
package com.orange.orangelazilord.tool;

import com.orange.orangelazilord.entity.LittlePoker;
import com.orange.orangelazilord.entity.PlayerPokerSprite;

import java.util.Collections;
import java.util.List;

/**
 * 对牌的排序
 * */
public class PokerSortUtil {

	/**
	 * 对自己的牌的排序
	 * */
	public static void sortPlayerPoker(List<PlayerPokerSprite> playerPokerSprites){
		if (playerPokerSprites != null) {
			// The caller's list itself is rearranged, and nothing is returned.
			Collections.sort(playerPokerSprites, new ComparatorPoker());
		}
	}
	
	
	public static void sortLittlePoker(List<LittlePoker> pokerMidSprites){
		if (pokerMidSprites != null) {
			Collections.sort(pokerMidSprites, new ComparatorLittlePoker());
		}
	}
}
