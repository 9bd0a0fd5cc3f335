/*
 * Checks the hint lists that PlayerPokerAI.getTipResult builds from a hand of card ids and the
 * last play, comparing each list's toString form so that both the chosen cards and their order are
 * fixed. One test also feeds the single-card hints back through PlayerPokerCheck.checkPlayerPoker,
 * so that each hint is accepted against the play it answers.
 */
package com.orange.orangelazilord.tool;

import static org.junit.Assert.assertEquals;

import com.obdeto.lazilord.bean.Poker;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ids are card values (1-4 the 3s ... 49-52 the 2s, 53/54 jokers); PokerTypeValue(type, point of
 * the highest card, count) in PlayerPokerCheck's numbering (10 = 4+2 singles, 11 = 4+2 pairs,
 * 12 bomb, 13 rocket).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerPokerAITest {

	static String tips(int type, int point, int count, Integer... ids) {
		return PlayerPokerAI.getTipResult(Arrays.asList(ids), new PokerTypeValue(type, point, count)).toString();
	}

	@Test
	public void tipsBeatTheLastSingle() {
		PokerTypeValue last = new PokerTypeValue(1, 1, 1);
		List<List<Integer>> tips = PlayerPokerAI.getTipResult(Arrays.asList(1, 5, 6, 9, 10, 11, 49, 53, 54), last);
		// The expected order puts cards held only once first (49 and the two jokers), then one
		// card of the pair 5,6, then one of the triple 9 to 11, and the rocket last. Id 1 is
		// missing because it ties the last single's point 1.
		assertEquals("[[49], [53], [54], [5], [9], [53, 54]]", tips.toString());
		// Only the first five hints are checked, because the sixth is the two-card rocket, which a
		// type-1 value cannot describe.
		for (int i = 0; i < 5; i++) {
			PokerTypeValue mine = new PokerTypeValue(1, new Poker(tips.get(i).get(0)).getPokerPoint(), 1);
			assertEquals(PlayerPokerCheck.CHECK_RESULT_OK, PlayerPokerCheck.checkPlayerPoker(mine, last));
		}
	}

	@Test
	public void getTipResultForEachType() {
		// The pair 13,14 is split from the four 13 to 16, and it comes after the plain pair 9,10
		// but before that four as a bomb. The pair 1,2 ties the last pair and is left out.
		assertEquals("[[9, 10], [13, 14], [13, 14, 15, 16]]", tips(2, 1, 2, 1, 2, 5, 9, 10, 13, 14, 15, 16));
		assertEquals("[[9, 10, 11], [53, 54]]", tips(3, 2, 3, 1, 2, 3, 9, 10, 11, 53, 54));
		// The one answer, the pair 5,6 with the triple 9 to 11, comes back in ascending order even
		// though id 6 was passed last.
		assertEquals("[[5, 6, 9, 10, 11]]", tips(5, 1, 5, 1, 5, 9, 10, 11, 6));
		assertEquals("[[5, 9, 13, 17, 21], [9, 13, 17, 21, 25]]", tips(6, 5, 5, 5, 9, 13, 17, 21, 25));
		// Nothing beats a rocket, so even the bomb 1 to 4 gives an empty list.
		assertEquals("[]", tips(13, 15, 2, 1, 2, 3, 4, 53));
		// This list is not in ascending order: the singles 17 and 21 sit among the triples' ids,
		// so the assertion fixes this exact order.
		assertEquals("[[17, 5, 21, 6, 7, 9, 10, 11]]", tips(9, 2, 8, 5, 6, 7, 9, 10, 11, 17, 21));
		// With no last play (null), the result is an empty list rather than a free lead.
		assertEquals("[]", PlayerPokerAI.getTipResult(Arrays.asList(1, 2), null).toString());
	}

	@Test
	public void getSidaierAndGetSidaishuangCheckEveryFour() {
		// With point 0, the four 5 to 8 carrying 1 and 2 is offered first, and then both fours as
		// bombs.
		assertEquals("[[1, 2, 5, 6, 7, 8], [1, 2, 3, 4], [5, 6, 7, 8]]", tips(10, 0, 6, 1, 2, 3, 4, 5, 6, 7, 8));
		// No four with two pairs is offered here; only the two bombs come back.
		assertEquals("[[1, 2, 3, 4], [5, 6, 7, 8]]", tips(11, 0, 8, 1, 2, 3, 4, 5, 6, 7, 8));
	}
}
