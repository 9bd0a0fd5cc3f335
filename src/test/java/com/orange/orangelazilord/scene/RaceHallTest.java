package com.orange.orangelazilord.scene;

import static com.orange.orangelazilord.scene.RacePlay.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.layout.GameLeftLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceHallTest {
	/**
	 * J38: leaving a running gold race for the hall; the race is played out for the player and its end
	 * comes to the hall (2043: a gold race shows no notice, its prize is credited).
	 */
	@Test
	public void raceEndReachesTheHall() throws Exception {
		RacePlay.quickServer();
		Play play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		int fee = money(hall) - 200;
		GameScene game = RacePlay.enter(play, hall, 3, 0, 21);
		play.until(() -> game.bottomLayout.btn_single.isVisible());
		play.tap(game.bottomLayout.btn_single);
		RacePlay.await(play, () -> game.IsRaceIng && game.topLayout.leftButton.isEnabled(), 60000);
		play.tap(game.topLayout.leftButton);
		play.tap(Play.field(play.waitFor(GameLeftLayout.class), "submit"));
		play.waitFor(HallScene.class);
		assertEquals(fee, money(hall));
		RacePlay.await(play, () -> money(hall) != fee, 60000);
		assertSame(hall, play.top());
		assertEquals(0, hall.getDataManager().getOnLine());
		int award = money(hall) - fee;
		assertTrue(award == 2000 || award == 800 || award == 400);
	}
}
