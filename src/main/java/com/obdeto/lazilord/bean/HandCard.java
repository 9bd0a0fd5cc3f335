/*
 * Keeps the cards one user holds or plays. It also caches a type code from CardType and a grade
 * that greaterThan uses to decide whether one play beats another. The list given to the
 * constructor is stored, not copied, and is sorted, extended, trimmed and reordered in place, so
 * the caller sees every change. sortCard groups the cards by real grade in list order, and the
 * grade lookup, the client ordering and the wing removal all work from that grouping.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HandCard implements Comparable<HandCard> {
	private int userID;
	private List<Card> cardList;
	private boolean isBoss;
	/**
	 * Type code from CardType.getCardTyep. Codes 13 to 17 count as bombs, and the code selects how
	 * getMaxGradeByCard finds the grade.
	 */
	private int cardType;
	/**
	 * Grade compared by greaterThan, or GRADE_ERROR when no grade applies.
	 */
	private int maxGrade;

	/**
	 * Fixed grade for type 17, a type that greaterThan lets win without any grade comparison.
	 */
	public static final int GRADE_火箭 = 16;
	public static final int GRADE_ERROR = -1;

	public HandCard(int userID, List<Card> cardList, boolean isBoss) {
		this.userID = userID;
		this.cardList = cardList;
		Collections.sort(cardList);
		this.isBoss = isBoss;
		// The type has to be assigned before the grade, because getMaxGradeByCard branches on the
		// cardType field rather than on its argument.
		this.cardType = CardType.getCardTyep(cardList);
		this.maxGrade = this.getMaxGradeByCard(cardList);
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public List<Card> getCardList() {
		return cardList;
	}

	public void setCardList(List<Card> cardList) {
		this.cardList = cardList;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public boolean isBoss() {
		return isBoss;
	}

	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}

	public int getMaxGrade() {
		return maxGrade;
	}

	public void setMaxGrade(int maxGrade) {
		this.maxGrade = maxGrade;
	}

	public void addCard(Card card) {
		cardList.add(card);
		// The check uses the type from before this card was added. For 0, 8 or 3 the list is not
		// re-sorted and the new card stays at the end; type and grade are then recomputed from the
		// whole list.
		if ((cardType != 0) && (cardType != 8) && (cardType != 3)) {
			Collections.sort(cardList);
		}
		this.cardType = CardType.getCardTyep(cardList);
		this.maxGrade = this.getMaxGradeByCard(cardList);
	}

	public void removeCard(Card card) {
		cardList.remove(card);
		// Only the cached grade is adjusted, not recomputed: removing a card of real grade 10 when
		// maxGrade is 10 leaves maxGrade at 9, and cardType keeps its old value.
		if (maxGrade == card.getRealGrade()) {
			maxGrade = card.getRealGrade() - 1;
		}
	}

	private int getMaxGradeByCard(List<Card> cardList) {
		int tmpGrade;
		// For these types the grade is that of the last card in the current list order, taking its
		// special card's grade when one is set. This branch uses getGrade, while the grouped
		// branches below use real grades through sortCard.
		if ((cardType == 1) || (cardType == 2) || (cardType == 3)
				|| (cardType == 6) || (cardType == 7)
				|| (cardType == 14) || (cardType == 15)
				|| (cardType == 8) || (cardType == 16)) {
			Card maxCard = cardList.get(cardList.size() - 1);
			if (maxCard.getSpecialCard() != null) {
				tmpGrade = maxCard.getSpecialCard().getGrade();
			} else {
				tmpGrade = maxCard.getGrade();
			}
		} else if ((cardType == 4) || (cardType == 5)) {
			// Types 4 and 5 take the real grade of the first group of exactly three cards, or
			// GRADE_ERROR if there is none.
			Map<Integer, List<Card>> temMap = this.sortCard();
			tmpGrade = this.getGrade4CardMap(temMap, 3);
		} else if ((cardType == 9) || (cardType == 10)) {
			Map<Integer, List<Card>> temMap = this.sortCard();
			tmpGrade = HandCard.GRADE_ERROR;
			// 取第一组三张的等级，不低于 0
			for (Map.Entry<Integer, List<Card>> entry : temMap.entrySet()) {
				if (entry.getValue().size() == 3) {
					tmpGrade = Math.max(0, entry.getKey());
					break;
				}
			}
		} else if ((cardType == 11) || (cardType == 12) || (cardType == 13)) {
			// Types 11 to 13 use the first group of exactly four cards instead.
			Map<Integer, List<Card>> temMap = this.sortCard();
			tmpGrade = this.getGrade4CardMap(temMap, 4);
		} else if (cardType == 17) {
			tmpGrade = HandCard.GRADE_火箭;
		} else {
			tmpGrade = HandCard.GRADE_ERROR;
		}
		return tmpGrade;
	}

	/**
	 * 获取map里size == number 的值
	 */
	private int getGrade4CardMap(Map<Integer, List<Card>> cardMap, int number) {
		// The first matching group in map order wins, so with groups of three at real grades 5 and
		// then 6 the result is 5.
		int maxGrade = GRADE_ERROR;
		for (Map.Entry<Integer, List<Card>> entry : cardMap.entrySet()) {
			List<Card> temList = entry.getValue();
			if (temList.size() == number) {
				maxGrade = entry.getKey();
				break;
			}
		}
		return maxGrade;
	}

	public Map<Integer, List<Card>> sortCard() {
		// A LinkedHashMap keeps keys in the order grades first appear, e.g. real grades 3,3,3,5
		// give {3=[three cards], 5=[one card]}. A fresh map is built on every call, so adding or
		// removing its entries does not change cardList.
		Map<Integer, List<Card>> retMap = new LinkedHashMap<Integer, List<Card>>();
		for (Card card : cardList) {
			int grade = card.getRealGrade();
			List<Card> sameCardList = retMap.get(grade);
			if (sameCardList == null) {
				sameCardList = new ArrayList<Card>();
				sameCardList.add(card);
				retMap.put(grade, sameCardList);
			} else {
				sameCardList.add(card);
				retMap.put(grade, sameCardList);
			}
		}
		return retMap;
	}

	public boolean greaterThan(HandCard handCard) {
		boolean returnBool = true;
		// The guard fails, and true is returned without comparing, when handCard is null, when
		// this hand is type 17, or when only this hand is a bomb.
		if ((handCard != null)
				&& (cardType != 17)
				&& ((!this.isBomb()) || (this.isBomb() && handCard.isBomb()))) {
			if ((this.isBomb()) && (handCard.isBomb())) {
				// Between bombs a higher type code wins at once, e.g. 14 over 13. A lower code
				// falls through to the same-type test below and returns false.
				if (cardType > handCard.getCardType()) {
					return returnBool;
				} else if (cardType == handCard.getCardType()) {
					if ((cardType == 16)
							&& (handCard.getCardType() == 16)) {
						// Two type 16 bombs: more cards wins, and with equal counts a higher max
						// grade wins.
						if ((cardList.size() > handCard.getCardList().size())
								|| ((cardList.size() == handCard.getCardList().size())
										&& (maxGrade > handCard.getMaxGrade()))) {
							returnBool = true;
						} else {
							returnBool = false;
						}
						return returnBool;
					}

					// Bombs of the same type other than 16 compare by maxGrade alone, and a tie
					// returns false.
					if (maxGrade > handCard.getMaxGrade()) {
						returnBool = true;
					} else {
						returnBool = false;
					}
					return returnBool;
				}
			}

			// Non-bombs win only with the same type, a higher max grade and as many cards.
			if ((cardType == handCard.getCardType())
					&& (maxGrade > handCard.getMaxGrade())
					&& (cardList.size() == handCard.getCardList().size())) {
				returnBool = true;
			} else {
				// This also covers a non-bomb played against a bomb, since their type codes
				// differ.
				returnBool = false;
			}
		}
		return returnBool;
	}

	public boolean isBomb() {
		return (cardType == 13 || cardType == 14
				|| cardType == 15 || cardType == 16
				|| cardType == 17);
	}

	@Override
	public String toString() {
		return "HandCard [userID=" + userID + ", cardList=" + cardList
				+ ", cardType=" + CardType.getCardTyep4Str(cardType)
				+ ", isBoss=" + isBoss + ", maxGrade=" + maxGrade + "]";
	}

	@Override
	public int compareTo(HandCard o) {
		// Orders by type code, then by the cardValue of each hand's first card. An empty card list
		// in either hand throws IndexOutOfBoundsException.
		int retInt = this.getCardType() - o.getCardType();
		if (retInt == 0) {
			retInt = cardList.get(0).getCardValue()
					- o.getCardList().get(0).getCardValue();
		}
		return retInt;
	}

	public List<Card> getSort4Client() {
		// Sorts the stored list itself, descending by real grade and then by cardValue, so the
		// hand keeps this order after the call.
		Collections.sort(cardList, new Comparator<Card>() {

			@Override
			public int compare(Card o1, Card o2) {
				int retInt = o2.getRealGrade() - o1.getRealGrade();
				if (retInt == 0) {
					retInt = o2.getCardValue() - o1.getCardValue();
				}
				return retInt;
			}

		});
		List<Card> retList = cardList;
		// Types 4, 5, 9 and 10 bring groups of three to the front, and 11 and 12 bring groups of
		// four. Any other type returns the stored list itself, not a copy.
		if (cardType == 9 || cardType == 10
				|| cardType == 4 || cardType == 5) {
			retList = new ArrayList<Card>();
			retList.addAll(this.getSort4Fly(3, true));
		} else if (cardType == 11 || cardType == 12) {
			retList = new ArrayList<Card>();
			retList.addAll(this.getSort4Fly(4, true));
		}
		return retList;
	}

	/**
	 * 把张数为 sameCardCount 的牌排在前面，needOther 为 true 时其余的牌接在后面
	 */
	public List<Card> getSort4Fly(int sameCardCount, boolean needOther) {
		List<Card> firstList = new ArrayList<Card>();
		List<Card> otherList = new ArrayList<Card>();
		Map<Integer, List<Card>> map = this.sortCard();
		// Groups keep sortCard order, so a hand ordered by real grade as 9,9,9,8,8,8,6,4 with a
		// count of 3 yields the 9s, the 8s, then the 6 and the 4.
		for (Map.Entry<Integer, List<Card>> entry : map.entrySet()) {
			if (entry.getValue().size() == sameCardCount) {
				firstList.addAll(entry.getValue());
			} else {
				if (needOther) {
					otherList.addAll(entry.getValue());
				}
			}
		}
		firstList.addAll(otherList);
		return firstList;
	}

	/**
	 * 移除不属于三张组合的牌；removeType 为 1 时全部移除，否则最多移除 map.size() 张
	 */
	public void removeWingCard4RepeatThree(int removeType) {
		Map<Integer, List<Card>> map = this.sortCard();
		// The cap counts distinct real grades, not cards. With groups 7=[3 cards], 4=[2], 2=[2] in
		// that order, count is 3, so a removeType other than 1 collects both 4s and one 2.
		int count = map.size();
		boolean removeFinish = false;
		List<Integer> removeCardValue = new ArrayList<Integer>();
		int tag = 0;
		for (Map.Entry<Integer, List<Card>> entry : map.entrySet()) {
			if (entry.getValue().size() != 3) {
				if (removeType == 1) {
					for (Card card : entry.getValue()) {
						removeCardValue.add(card.getCardValue());
					}
				} else {
					for (Card card : entry.getValue()) {
						if (!removeFinish) {
							removeCardValue.add(card.getCardValue());
							tag++;
							if (tag == count) {
								removeFinish = true;
							}
						} else {
							break;
						}

					}
				}
			}
		}
		// Cards are removed by cardValue, not by object identity, so every card whose value was
		// collected leaves the list.
		Iterator<Card> it = cardList.iterator();
		while (it.hasNext()) {
			if (removeCardValue.contains((it.next().getCardValue()))) {
				it.remove();
			}
		}
	}

	/**
	 * 克隆手牌
	 */
	public HandCard cloneHandCard() {
		List<Card> tmpList = new ArrayList<Card>();
		for (Card card : cardList) {
			tmpList.add(card.cloneCard());
		}
		HandCard retHandCard = new HandCard(this.userID, tmpList, this.isBoss);
		// The constructor re-sorts and reclassifies the copies, so the original's cardType and
		// maxGrade are copied afterwards to keep values that removeCard or the setters may have
		// changed.
		retHandCard.setMaxGrade(maxGrade);
		retHandCard.setCardType(cardType);
		return retHandCard;
	}

	public boolean equalsHandCard(HandCard curHandCard) {
		// Compares cardValue position by position, so the same cards in a different order are
		// unequal. Null or a different size gives false.
		boolean result = false;
		if (curHandCard != null) {
			List<Card> tmpCardList = curHandCard.getCardList();
			if (cardList.size() == tmpCardList.size()) {
				Card cardOne;
				Card cardTwo;
				int len = cardList.size();
				for (int i = 0; i < len; i++) {
					cardOne = cardList.get(i);
					cardTwo = tmpCardList.get(i);
					if (cardOne.getCardValue() != cardTwo.getCardValue()) {
						return result;
					}
				}
				return true;
			}
		}
		return result;
	}
}
