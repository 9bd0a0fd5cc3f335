/*
 * Models cards whose values 1 to 52 are ranks 3 through 2 in four suits and 53 and 54 are the two
 * jokers, ordered by grade and then value. getRealCard decodes an int into rank, suit symbol and
 * grade strings that the constructors copy into fields. A value of more than 100 packs a base
 * value times 100 plus a grade, and such a card is marked special and gets specialCard, a card of
 * that grade. getRealGrade prefers specialCard's grade, so compareTo sorts a special card by the
 * grade it stands for, and getCardValue4Client packs the value back the same way.
 */
package com.obdeto.lazilord.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 牌类
 */
public class Card implements Comparable<Card> {

	
	/**
	 * Index is rank order: getRealCard picks the entry by value / 4 and uses index + 1 as the
	 * grade, so "3" has grade 1 and "2" grade 13; jokers take their names from SMALL_KING_STR and
	 * KING_STR instead.
	 */
	public static final String[] CARDS = new String[] {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2", "joker", "JOKER" };

	public static final int SMALL_KING_CARD_GRADE = 14;
	public static final int KING_CARD_GRADE = 15;
	public static final int TWO_CARD_GRADE = 13;
	public static final int SMALL_KING = 53;
	public static final int KING = 54;
	public static final int SPECIAL_FLAG=100;
	/**
	 * The suit index comes from value % 4 with 0 mapped to 3, so values 1, 2, 3 and 4 give ♦, ♣, ♥
	 * and ♠.
	 */
	private static final String[] CARD_COOLR = new String[] {"\u2666", "\u2663", "\u2665", "\u2660" };// 方块，梅花，红心，黑桃
	private static final String SMALL_KING_STR = "joker";
	private static final String KING_STR = "JOKER";
	private String cardName;
	private int cardValue;
	private String cardType;
	private int grade;
	private boolean isSpecial;
	private Card specialCard;
	private int specialGrade;
	private int cardColor;

	public Card(String name, int value, String type, int grade) {
		this.cardName = name;
		this.cardValue = value;
		this.cardType = type;
		this.grade = grade;
		setCardColor(value);
	}

	/**
	 * Example 1206: base 12 decodes to "5♠" with grade 3, cardValue becomes 12, specialGrade 6,
	 * and specialCard becomes "8♥" of grade 6.
	 */
	public Card(int value) {
		String[] cardArray = getRealCard(value);
		cardValue=value;
		// Three strings mean a joker; for a packed joker getRealCard puts the packed part in both
		// the grade and special slots, so 5406 gives grade 6 and specialGrade 6.
		if (cardArray.length == 3) {
			cardName = cardArray[0];
			cardType = cardArray[0];
			grade = Integer.valueOf(cardArray[1]);
			if(value>SPECIAL_FLAG)
			{
				cardValue=value/SPECIAL_FLAG;
				specialGrade=Integer.valueOf(cardArray[2]);
				isSpecial=true;
			}
		} else {
			// The name joins rank then suit, e.g. value 1 gives "3♦", while cardType keeps the
			// rank alone.
			cardName = cardArray[0] + cardArray[1];
			cardType = cardArray[0];
			grade = Integer.valueOf(cardArray[2]);
			if(value>SPECIAL_FLAG)
			{
				cardValue=value/SPECIAL_FLAG;
				specialGrade=Integer.valueOf(cardArray[3]);
				isSpecial=true;
			}
		} 
		// A packed value whose grade part is 0, such as 1200, is special but gets no specialCard,
		// so getRealGrade falls back to its own grade.
		if(specialGrade>0) createSpecialCard(specialGrade);
		setCardColor(cardValue);
	}
	/**
	 * Every card built here ends up special with specialCard made from subValue; for a suited card
	 * the name puts the suit first, e.g. "♦3".
	 */
	public Card(int value,int subValue) {
		String[] cardArray = getRealCard(value);
		if (cardArray.length == 3) {
			cardName = cardArray[0];
			cardValue=value;
			cardType = cardArray[0];
			grade = Integer.valueOf(cardArray[1]);
			if(value>SPECIAL_FLAG)
			{
				cardValue=value/SPECIAL_FLAG;
				specialGrade=Integer.valueOf(cardArray[2]);
				isSpecial=true;
			}
		} else if (cardArray.length == 2) {
			cardName = cardArray[0];
			cardValue=value;
			cardType = cardArray[0];
			grade = Integer.valueOf(cardArray[1]);
		}
		else {
			cardName = cardArray[1] + cardArray[0];
			cardValue=value;
			cardType = cardArray[0];
			grade = Integer.valueOf(cardArray[2]);
			if(value>SPECIAL_FLAG)
			{
				cardValue=value/SPECIAL_FLAG;
				specialGrade=Integer.valueOf(cardArray[3]);
				isSpecial=true;
			}
		}
		isSpecial=true;
		if(isSpecial)
		{
			specialCard=new Card(subValue);
		}
		setCardColor(cardValue);
	}
	
	/**
	 * Inverse of the packing: 12 with an "8♥" specialCard gives 1206, and 12 that is special
	 * without one gives 1200; a plain card returns its value unchanged.
	 */
	public int getCardValue4Client()
	{
		if(isSpecial)
		{
			
			if(specialCard==null)
			{
				return cardValue*SPECIAL_FLAG;
			}
			return cardValue*SPECIAL_FLAG+getRealGrade();
		}
		return cardValue;
	}
	

	private static String[] getRealCard(int cardValue) {
		String[] cardArray = null;
		int specialValue=0;
		if (cardValue>=SPECIAL_FLAG) {
			specialValue=cardValue%SPECIAL_FLAG;
			cardValue=cardValue/SPECIAL_FLAG;
			if (cardValue == SMALL_KING) {

				cardArray = new String[] { SMALL_KING_STR,
						new StringBuilder().append(specialValue).toString(),
						String.valueOf(specialValue) };
			} else if (cardValue == KING) {
				cardArray = new String[] { KING_STR,new StringBuilder().append(specialValue).toString(),
						String.valueOf(specialValue) };
			} else {
				// Same rank and suit decoding as the unpacked branch below, applied to the base
				// value.
				int h = cardValue / 4;
				int m = cardValue % 4;
				if (m == 0) {
					h = (cardValue - 1) / 4;
					m = 3;
				} else {
					m = m - 1;
				}
				cardArray = new String[] { CARDS[h], CARD_COOLR[m],
						String.valueOf(h + 1),
						String.valueOf(specialValue) };
			}
		} else if (cardValue == SMALL_KING) {
			cardArray = new String[] { SMALL_KING_STR,
					"14",
					String.valueOf(specialValue) };
		} else if (cardValue == KING) {
			cardArray = new String[] { KING_STR,
					"15",
					String.valueOf(specialValue) };
		} else {
			int h = cardValue / 4;
			int m = cardValue % 4;
			if (m == 0) {
				h = (cardValue - 1) / 4;
				m = 3;
			} else {
				m = m - 1;
			}
			cardArray = new String[] { CARDS[h], CARD_COOLR[m],
					String.valueOf(h + 1),String.valueOf(specialValue) };
		}

		return cardArray;
	}

	/**
	 * Must receive the base value; the constructors pass cardValue after dividing out the packing.
	 */
	private void setCardColor(int value) {
		if (value == SMALL_KING) {
			cardColor = 1;
		} else if (value == KING) {
			cardColor = 3;
		} else {
			int m = value % 4;
			if (m == 0) {
				m = 3;
			} else {
				m = m - 1;
			}
			cardColor = m;
		}
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCardValue(int cardValue) {
		this.cardValue = cardValue;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getSpecialGrade() {
		return specialGrade;
	}
	public void setSpecialGrade(int specialgrade) {
		this.specialGrade = specialgrade;
	}
	public boolean isSpecial() {
		return isSpecial;
	}

	public void setSpecial(boolean isSpecial) {
		this.isSpecial = isSpecial;
	}

	public Card getSpecialCard() {
		return specialCard;
	}

	public void setSpecialCard(Card specialCard) {
		this.specialCard = specialCard;
	}
	public int getColor() {
		return cardColor;
	}
	/**
	 * Rebuilt from cardValue, which is the base value under 100, so specialGrade starts at 0 and
	 * the copy shares the original's specialCard object.
	 */
	public Card cloneCard()
	{
		Card card=new Card(cardValue);
		card.setSpecial(isSpecial);
		card.setSpecialCard(specialCard);
		return card;
	}
	public int getRealGrade() {
		if(specialCard!=null)
		{
			return specialCard.getGrade();
		}
		return grade;
	}

	/**
	 * grade * 4 - 1 is the ♥ card of that rank, e.g. grade 6 gives value 23, "8♥".
	 */
	public void createSpecialCard(int grade) {
		specialCard=new Card(grade*4-1);
	}
	@Override
	public String toString() {
		return cardName + "_" + cardValue + "_" + grade;
	}

	@Override
	public int compareTo(Card another) {
		// Example: "3♦" (value 1) and "3♠" (value 4) share grade 1, so the value difference -3
		// puts the diamond first.
		int retInt = this.getRealGrade() - another.getRealGrade();
		if (retInt == 0) {
			retInt = this.getCardValue() - another.getCardValue();
		}
		return retInt;
	}


	/**
	 * Sample run: values 8 to 23 decode to ranks 4 through 8; the two with grade 6, 21 and 23
	 * (both 8s), are flagged special, and -1 matches nothing.
	 */
	public static void main(String[] args) {
		List<Integer> specialCardList = new ArrayList<Integer>();
		specialCardList.add(6);
		specialCardList.add(-1);
		int[] cardValueArray = new int[] { 8, 10, 12, 14, 17, 19, 21, 23 };
		List<Card> myCardList = new ArrayList<Card>();
		for (int value : cardValueArray) {
			Card card = new Card(value);
			if (specialCardList.contains(card.getGrade())) {
				card.setSpecial(true);
			}
			myCardList.add(card);
		}
		DefaultDigCard defaultCard = new DefaultDigCard(1, false);
		defaultCard.getDigCards4Change(myCardList, null);
	}
	/**
	 * Also works for packed jokers, because their cardValue holds the base 53 or 54.
	 */
	public boolean isKing() {
		return this.cardValue==Card.SMALL_KING ||this.cardValue==Card.KING;
	}
}
