/*
 * Checks how PlayerPokerCheck.checkPlayerPoker judges a play against the last one, through its
 * four result codes: OK, ERR, LESS and NOT_EQUAL.
 */
package com.orange.orangelazilord.tool;

import static com.orange.orangelazilord.tool.PlayerPokerCheck.CHECK_RESULT_ERR;
import static com.orange.orangelazilord.tool.PlayerPokerCheck.CHECK_RESULT_LESS;
import static com.orange.orangelazilord.tool.PlayerPokerCheck.CHECK_RESULT_NOT_EQUAL;
import static com.orange.orangelazilord.tool.PlayerPokerCheck.CHECK_RESULT_OK;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerPokerCheckTest {

	static int check(PokerTypeValue mine, PokerTypeValue last) {
		return PlayerPokerCheck.checkPlayerPoker(mine, last);
	}

	@Test
	public void judgesAPlayAgainstTheLastOne() {
		PokerTypeValue single2 = new PokerTypeValue(1, 13, 1), bomb3 = new PokerTypeValue(12, 1, 4);
		PokerTypeValue rocket = new PokerTypeValue(13, 15, 2), straight = new PokerTypeValue(6, 7, 5);
		// A missing play or a play of type 0 is ERR, whatever it answers.
		assertEquals(CHECK_RESULT_ERR, check(null, single2));
		assertEquals(CHECK_RESULT_ERR, check(new PokerTypeValue(0, 5, 2), single2));
		// With no last play, any valid play is OK.
		assertEquals(CHECK_RESULT_OK, check(single2, null));
		// The rocket beats a bomb, and a bomb beats any other type, but a bomb loses to the rocket
		// and to a higher bomb.
		assertEquals(CHECK_RESULT_OK, check(rocket, bomb3));
		assertEquals(CHECK_RESULT_OK, check(bomb3, single2));
		assertEquals(CHECK_RESULT_LESS, check(bomb3, new PokerTypeValue(12, 2, 4)));
		assertEquals(CHECK_RESULT_LESS, check(bomb3, rocket));
		assertEquals(CHECK_RESULT_OK, check(new PokerTypeValue(6, 8, 5), straight));
		// A tie is not enough: an equal straight is LESS.
		assertEquals(CHECK_RESULT_LESS, check(straight, straight));
		// The same type with another card count is NOT_EQUAL, as is a different type that is
		// neither a bomb nor the rocket.
		assertEquals(CHECK_RESULT_NOT_EQUAL, check(new PokerTypeValue(6, 9, 6), straight));
		assertEquals(CHECK_RESULT_NOT_EQUAL, check(single2, straight));
	}
}
