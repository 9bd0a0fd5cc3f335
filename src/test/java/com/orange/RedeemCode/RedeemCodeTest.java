/*
 * Redeems gift codes through RedeemCode against the local server that HttpStandIn runs, and checks
 * both the callback result and the gold credited. redeem() clears results, starts one request and
 * runs the main looper until the first callback arrives. It returns the gold string on success or
 * the error code on failure.
 */
package com.orange.RedeemCode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.orange.standin.HttpStandIn;
import com.orange.standin.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {
	private static final String AWARD_URL = "http://gift.example:55555/gift/award";
	private final List<Object> results = new ArrayList<Object>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		HttpStandIn.ensureRunning();
		activity = Robolectric.setupActivity(Activity.class);
	}

	private Object redeem(String player, String code) throws InterruptedException {
		results.clear();
		RedeemCode.getInstance().RedeemCodeTo(activity, AWARD_URL, player, code, new ReturnGoldCallback() {
			public void goldFailed(int errorCode) {
				results.add(errorCode);
			}

			public void goldSucess(String result) {
				results.add(result);
			}
		});
		MainLooper.idleUntil(() -> !results.isEmpty());
		return results.get(0);
	}

	@Test
	public void goodCodeCreditsThePlayerOnceAndBadCodesGiveTheirErrors() throws Exception {
		// A player name from nanoTime keeps each run's gift records apart on the shared server.
		String player = "" + System.nanoTime();
		String type = "gift" + player;
		String code = HttpStandIn.issueCode(type, 300);

		assertEquals("300", redeem(player, code));
		assertEquals(300, HttpStandIn.giftGold(player));

		// Reusing the same code gives 1004; a second code of the same gift type for this player
		// gives 1006.
		assertEquals(1004, redeem(player, code));
		assertEquals(1006, redeem(player, HttpStandIn.issueCode(type, 300)));
		assertEquals(1003, redeem(player, "NOSUCHCODE"));
		assertEquals(1002, redeem(player, "LZ2012"));
		assertEquals(1007, redeem(player, "LZVIP1"));
		// None of the failed attempts changed the gold credited.
		assertEquals(300, HttpStandIn.giftGold(player));
	}
}
