package com.orange.orangelazilord.scene;

import static com.orange.orangelazilord.scene.RacePlay.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.RaceGameEndDialog;
import com.orange.orangelazilord.layout.GameLeftLayout;
import com.orange.standin.GameServerStandIn;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceHallTest {
	private Play play;

	@After
	public void finish() {
		System.clearProperty("standin.ucLogin");
		play.finishAll();
	}

	/** Signs up for the gold race in room 21 and leaves it for the hall once it runs. */
	private GameScene leaveARunningRace(HallScene hall) throws Exception {
		GameScene game = RacePlay.enter(play, hall, 3, 0, 21);
		play.until(() -> game.bottomLayout.btn_single.isVisible());
		play.tap(game.bottomLayout.btn_single);
		RacePlay.await(play, () -> game.IsRaceIng && game.topLayout.leftButton.isEnabled(), 60000);
		play.tap(game.topLayout.leftButton);
		play.tap(Play.field(play.waitFor(GameLeftLayout.class), "submit"));
		play.waitFor(HallScene.class);
		return game;
	}

	/**
	 * Leaving a running gold race for the hall; the race is played out for the player and its end
	 * comes to the hall (2043: a gold race shows no notice, its prize is credited).
	 */
	@Test
	public void raceEndReachesTheHall() throws Exception {
		RacePlay.quickServer();
		play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		int fee = money(hall) - 200;
		leaveARunningRace(hall);
		assertEquals(fee, money(hall));
		RacePlay.await(play, () -> money(hall) != fee, 60000);
		assertSame(hall, play.top());
		assertEquals(0, hall.getDataManager().getOnLine());
		int award = money(hall) - fee;
		assertTrue(award == 2000 || award == 800 || award == 400);
	}

	/**
	 * Signed in again while the race runs, the hall's 2043 (status 3) rejoins it (1028): the loading
	 * view with rank and points (2042), then the next rounds up to the final result.
	 */
	@Test
	public void signingInAgainRejoinsTheRunningRace() throws Exception {
		RacePlay.quickServer();
		System.setProperty("standin.raceRounds", "3");
		System.setProperty("standin.ucLogin", "closed");
		GameServerStandIn.ensureRunning();
		GameServerStandIn.addAccount("racer", "secret1", "racer");
		play = Play.start();
		LoginScene login = play.waitFor(LoginScene.class);
		play.until(() -> login.getDataManager().isConnSuc());
		RacePlay.signIn(play, login, "racer");
		HallScene hall = RacePlay.hall(play);
		GameScene left = leaveARunningRace(hall);
		while (play.top() != login) {
			play.back();
		}
		int rejoins = GameServerStandIn.heard(1028);
		RacePlay.signIn(play, login, "racer");
		play.until(() -> GameServerStandIn.heard(1028) > rejoins);
		play.until(() -> scene(GameScene.class) != null);
		GameScene game = scene(GameScene.class);
		assertNotSame(left, game);
		play.until(() -> game.gameLoadingLayout != null && game.gameLoadingLayout.isVisible()
				&& game.topLayout.curRankLayout.isVisible() && game.bottomLayout.integralText.isVisible());
		assertTrue(game.IsRaceIng);
		RacePlay.await(play, () -> play.top() instanceof RaceGameEndDialog, 90000);
		int rank = Play.field(play.top(), "rank");
		assertEquals(new int[] { 2000, 800, 400 }[rank - 1], (int) Play.<Integer>field(play.top(), "awardGold"));
	}

	private <T> T scene(Class<T> type) {
		Scene root = play.activity.getScene();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(root.getChild(i))) {
				return type.cast(root.getChild(i));
			}
		}
		return null;
	}
}
