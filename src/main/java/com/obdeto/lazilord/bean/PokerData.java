package com.obdeto.lazilord.bean;

/**
 * 扑克数据: the id is the card value (1-52 four per rank, 53 small joker, 54 big joker); the point
 * is the grade (3..2 = 1..13, jokers 14/15), the class the suit 0..3 and the code the card name.
 */
public class PokerData {

	public static String getPokerCode(int id) {
		return new Card(id).getCardName();
	}

	public static int getPokerClass(int id) {
		return new Card(id).getColor();
	}

	public static int getPokerPoint(int id) {
		return new Card(id).getGrade();
	}

	/**
	 * 0 when no card has this code.
	 */
	public static int getPokerId(String code) {
		for (int id = 1; id <= Card.KING; id++) {
			if (getPokerCode(id).equals(code)) {
				return id;
			}
		}
		return 0;
	}
}
