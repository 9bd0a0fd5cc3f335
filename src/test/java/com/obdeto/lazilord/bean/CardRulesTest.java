/*
 * Exercises the card rules through wire values. CardType classifies a set of cards,
 * HandCard.greaterThan compares two plays, and DefaultDigCard finds plays that beat the last one,
 * splits a hand, or lists the readings of a selection with wild cards. wire() flattens the results
 * into one string, so both the order of the plays and the order of the cards within each play are
 * checked.
 */
package com.obdeto.lazilord.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Cards are given as wire values: 1-52 four per rank from the 3s (1-4) to the 2s (49-52), 53/54
 * jokers; v*100+g is card v played wild as grade g, v*100 a wild card read as itself.
 */
public class CardRulesTest {

	static List<Card> cards(int... values) {
		List<Card> list = new ArrayList<Card>();
		for (int v : values) {
			list.add(new Card(v));
		}
		return list;
	}

	static HandCard hand(int... values) {
		return new HandCard(1, cards(values), false);
	}

	/** "type:wire values|" per play, cards in the order sent to the client. */
	static String wire(List<HandCard> plays) {
		StringBuilder b = new StringBuilder();
		for (HandCard play : plays) {
			b.append(play.getCardType()).append(':');
			for (Card card : play.getSort4Client()) {
				b.append(' ').append(card.getCardValue4Client());
			}
			b.append('|');
		}
		return b.toString();
	}

	@Test
	public void classifyCompareAndFindBeatingPlays() {
		HandCard last = hand(1, 5, 9, 13, 17);
		assertEquals(CardType.TYPE_单顺, last.getCardType());
		// Cards 6 to 22 make a 4-to-8 straight, which beats the 3-to-7 straight in last; the lone
		// Ace (45) plays no part.
		List<HandCard> tips = new DefaultDigCard(2, false).getDigCards(cards(6, 10, 14, 18, 22, 45), last);
		assertEquals("6: 22 18 14 10 6|", wire(tips));
		assertTrue(tips.get(0).greaterThan(last));
		// Against a pair of 4s, the 5 (card 9) takes wild card 21 as grade 3, a second 5, giving a
		// pair of 5s.
		assertEquals("2: 2103 9|", wire(new DefaultDigCard(2, false).getDigCards4Change(cards(9, 2100), hand(5, 6))));
	}

	@Test
	public void cardTypeClassifiesEveryPlayWithWildCards() {
		// Each row is the expected type followed by the cards. 0 marks cards that make no valid
		// play, such as a 3 with a 4, or Ace, 2, 3, 4, 5.
		int[][] plays = { { 1, 1 }, { 2, 9, 2103 }, { 3, 1, 2, 3 }, { 4, 1, 2, 3, 5 }, { 5, 1, 2, 2101, 5, 6 },
				{ 6, 1, 5, 2103, 13, 17 }, { 7, 1, 2, 5, 6, 9, 10 }, { 8, 1, 2, 3, 5, 6, 7 },
				{ 9, 1, 2, 3, 5, 6, 7, 9, 13 }, { 10, 1, 2, 3, 5, 6, 7, 9, 10, 13, 14 }, { 11, 1, 2, 3, 4, 5, 9 },
				{ 12, 1, 2, 3, 4, 5, 6, 9, 10 }, { 13, 1, 2, 3, 2101 }, { 14, 1, 2, 3, 4 },
				{ 15, 2100, 2200, 2300, 2400 }, { 16, 1, 2, 3, 4, 2101 }, { 17, 53, 54 }, { 0, 1, 5 },
				{ 0, 45, 49, 1, 5, 9 }, { 0, 1, 2, 3, 4, 5, 6, 7, 9 } };
		for (int[] p : plays) {
			assertEquals(Arrays.toString(p), p[0], CardType.getCardTyep(cards(Arrays.copyOfRange(p, 1, p.length))));
		}
	}

	@Test
	public void wildCardWireValueSurvivesNewCard() {
		for (int v = 1; v <= 52; v++) {
			for (int g = 0; g <= 13; g++) {
				Card card = new Card(v * 100 + g);
				assertEquals(v * 100 + g, card.getCardValue4Client());
				// Example: 2100 is card 21 read as itself, grade (21-1)/4+1 = 6; 2103 is the same
				// card read as grade 3.
				assertEquals(g == 0 ? (v - 1) / 4 + 1 : g, card.getRealGrade());
			}
		}
	}

	@Test
	public void handCardComparisons() {
		HandCard rocket = hand(53, 54), superBomb = hand(1, 2, 3, 4, 2101), hard4s = hand(5, 6, 7, 8);
		HandCard soft5s = hand(9, 10, 11, 2103), two = hand(49), straight3 = hand(1, 5, 9, 13, 17);
		assertTrue(rocket.greaterThan(superBomb));
		assertFalse(superBomb.greaterThan(rocket));
		assertTrue(superBomb.greaterThan(hard4s));
		// A five-card bomb of Aces with a wild loses to a six-card bomb of 3s with two wilds: more
		// cards beats a higher rank.
		assertFalse(hand(45, 46, 47, 48, 2112).greaterThan(hand(1, 2, 3, 4, 2101, 2201)));
		assertTrue(hand(1, 2, 3, 4, 2101, 2201).greaterThan(hand(45, 46, 47, 48, 2112)));
		// Four natural 4s beat three 5s plus a wild read as a 5, while soft 6s still beat the soft
		// 5s.
		assertTrue(hard4s.greaterThan(soft5s));
		assertFalse(soft5s.greaterThan(hard4s));
		assertTrue(hand(13, 14, 15, 2104).greaterThan(soft5s));
		assertTrue(soft5s.greaterThan(two));
		assertFalse(two.greaterThan(soft5s));
		// A pair does not beat a single.
		assertFalse(hand(5, 6).greaterThan(two));
		assertTrue(hand(6, 10, 14, 18, 22).greaterThan(straight3));
		assertFalse(straight3.greaterThan(hand(6, 10, 14, 18, 22)));
		// Straights of different lengths do not compare, so the six-card one is not greater.
		assertFalse(hand(6, 10, 14, 18, 22, 26).greaterThan(straight3));
		assertFalse(hand(5, 6, 9, 10, 13, 14, 17, 18).greaterThan(hand(1, 2, 5, 6, 9, 10)));
		// Any play beats no play.
		assertTrue(two.greaterThan(null));
	}

	@Test
	public void digCardsBeatsTheLastPlayOrSplitsTheHand() {
		DefaultDigCard dig = new DefaultDigCard(1, false);
		// Against a pair of 3s, the only tip is the 10 (card 30) with the wild read as grade 8, a
		// second 10.
		assertEquals("2: 30 2108|", wire(dig.getDigCards(cards(3, 8, 30, 2100), hand(1, 2))));
		// Cards 3 and 4 are a pair of 3s, equal to the last play, so only the two jokers are
		// offered.
		assertEquals("17: 54 53|", wire(dig.getDigCards(cards(3, 4, 8, 53, 54), hand(1, 2))));
		assertEquals("14: 48 47 46 45|", wire(dig.getDigCards(cards(3, 8, 45, 46, 47, 48), hand(6, 10, 14, 18, 22))));
		// Cards 3, 8 and 12 are single 3, 4 and 5; none beats a 2, so the result is empty.
		assertEquals("", wire(dig.getDigCards(cards(3, 8, 12), hand(49))));
		String split = "1: 40|1: 41|6: 18 14 10 6 2|14: 48 47 46 45|";
		// With no last play, the hand is split into the Queen and King singles, the 3-to-7
		// straight and the bomb of Aces.
		assertEquals(split, wire(dig.getDigCards(cards(2, 6, 10, 14, 18, 40, 41, 45, 46, 47, 48))));
		assertEquals(split, wire(dig.getDigCards(cards(2, 6, 10, 14, 18, 40, 41, 45, 46, 47, 48), null)));
		// Singles 3 5 7 with a pair of 4s or a wild card fall short of a straight: the card taken for the 4 stays in the split.
		assertEquals("1: 1|1: 5|1: 6|1: 9|1: 17|", wire(dig.getDigCards(cards(1, 5, 6, 9, 17))));
		// The wild becomes a 7 (grade 5) beside card 17, and the 3 and the 5 stay single.
		assertEquals("1: 1|1: 9|2: 2105 17|", wire(dig.getDigCards(cards(1, 9, 17, 2100))));
	}

	@Test
	public void digCards4ChangeGivesTheReadingsOfASelection() {
		DefaultDigCard dig = new DefaultDigCard(1, false);
		// Read alone, 9 plus the wild is a pair of 5s. Against a pair of 6s (13, 14) no reading
		// beats it, so the next result is empty.
		assertEquals("2: 2103 9|", wire(dig.getDigCards4Change(cards(9, 2100), null)));
		assertEquals("", wire(dig.getDigCards4Change(cards(9, 2100), hand(13, 14))));
		assertEquals("13: 2101 3 2 1|", wire(dig.getDigCards4Change(cards(1, 2, 3, 2100), null)));
		assertEquals("15: 2400 2300 2200 2100|", wire(dig.getDigCards4Change(cards(2100, 2200, 2300, 2400), null)));
		assertEquals("6: 17 2104 9 5 1|", wire(dig.getDigCards4Change(cards(1, 5, 9, 2100, 17), null)));
		// The wild can complete either three 3s or three 4s, so both readings of three of a kind
		// plus a pair are listed.
		assertEquals("5: 2101 2 1 6 5|5: 2102 6 5 2 1|", wire(dig.getDigCards4Change(cards(1, 2, 5, 6, 2100), null)));
		// The last play is three 3s and a pair of 5s, so only the reading with three 4s is higher.
		assertEquals("5: 2102 6 5 2 1|", wire(dig.getDigCards4Change(cards(1, 2, 5, 6, 2100), hand(3, 4, 1, 9, 10))));
	}
}
