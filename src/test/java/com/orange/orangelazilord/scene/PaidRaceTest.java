package com.orange.orangelazilord.scene;

import static com.orange.orangelazilord.scene.RacePlay.money;
import static com.orange.orangelazilord.scene.RacePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ExitRaceToastDialog;
import com.orange.orangelazilord.dialog.ExpenseGameEndDialog;
import com.orange.orangelazilord.dialog.RaceEndToastDialog;
import com.orange.orangelazilord.dialog.RaceLoseToastLayout;
import com.orange.orangelazilord.dialog.SubmitAgainDialog;
import com.orange.orangelazilord.dialog.SubmitDialog;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.layout.GameLeftLayout;
import com.orange.standin.GameServerStandIn;

import com.obdeto.engine.entity.scene.ObdeToScene;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paid races (room 31, fee 10 yuan through UC, prizes in phone charge), with the UC stand-in set to paid. */
@RunWith(RobolectricTestRunner.class)
public class PaidRaceTest {
	private static final String WRONG_NUMBER = "您输入的手机号码有误, 请重新正确输入!";
	private Play play;

	@Before
	public void quickRace() {
		RacePlay.quickServer();
		System.setProperty("standin.raceRounds", "1");
		// the lord of every hand is seat 0 (the player), who leads and wins it: rank 1
		System.setProperty("standin.firstBidder", "0");
	}

	@After
	public void finish() throws Exception {
		UCPaid.remove();
		play.finishAll();
	}

	private GameScene signUp(HallScene hall) throws Exception {
		GameScene game = RacePlay.enter(play, hall, 3, 1, 31);
		play.until(() -> game.bottomLayout.btn_single.isVisible());
		play.tap(game.bottomLayout.btn_single);
		return game;
	}

	/**
	 * The fee paid (1026 -> 2041, UC, the pay service's 8100 -> 1014), the race, 2018 ->
	 * ExpenseGameEndDialog for the winner; a number that is not 11 digits is not sent, a right one goes
	 * through SubmitDialog (1025 -> 2040). Then a new sign-up is quit through ExitRaceToastDialog.
	 */
	@Test
	public void paidRaceFromTheFeeToThePhoneNumber() throws Exception {
		play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		UCPaid.install();
		int gold = money(hall), joins = GameServerStandIn.heard(1014);
		GameScene game = signUp(hall);
		BottomLayout bottom = game.bottomLayout;
		RacePlay.await(play, () -> play.top() instanceof ExpenseGameEndDialog, 60000);
		assertEquals(joins + 1, GameServerStandIn.heard(1014));
		assertEquals(gold, money(hall));
		ExpenseGameEndDialog end = (ExpenseGameEndDialog) play.top();
		assertEquals(1, (int) Play.<Integer>field(end, "rank"));
		int phones = submitPhone(end, end.submitBtn, "1381234567", SubmitDialog.class);
		play.until(() -> play.top() == game && bottom.btn_single.isVisible());
		assertEquals(phones + 1, GameServerStandIn.heard(1025));

		// paid again, then quit before the race starts: asked first, cancel keeps the place
		System.setProperty("standin.botDelayMs", "20000");
		play.tap(bottom.btn_single);
		play.until(() -> "已有1 / 3名选手参加比赛".equals(text(bottom.raceInfoLayout, "playCountText")));
		int quits = GameServerStandIn.heard(1015);
		play.tap(bottom.btn_tuisai);
		play.tap(Play.field(play.waitFor(ExitRaceToastDialog.class), "cancle"));
		play.until(() -> play.top() == game);
		play.tap(bottom.btn_tuisai);
		play.tap(Play.field(play.waitFor(ExitRaceToastDialog.class), "submit"));
		play.until(() -> play.top() == game && bottom.btn_single.isVisible());
		assertEquals(quits + 1, GameServerStandIn.heard(1015));
	}

	/**
	 * A paid race left while it runs ends in the hall (2043): the winner's RaceEndToastDialog takes
	 * the number through SubmitAgainDialog (1025 -> 2040); a loser's notice closes with OK.
	 */
	@Test
	public void paidRaceEndReachesTheHall() throws Exception {
		play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		UCPaid.install();
		leaveRunningRace(hall);
		RaceEndToastDialog won = (RaceEndToastDialog) play.top();
		int phones = submitPhone(won, won.submitBtn, "23812345678", SubmitAgainDialog.class);
		play.until(() -> play.top() == hall);
		assertEquals(phones + 1, GameServerStandIn.heard(1025));

		System.setProperty("standin.firstBidder", "1");
		leaveRunningRace(hall);
		RaceLoseToastLayout lost = Play.field(play.top(), "expenseLoseEntity");
		assertTrue(lost.hasParent());
		play.tap(lost.submitBtn);
		play.until(() -> play.top() == hall);
	}

	/**
	 * On a winner's dialog: a wrong number gives the toast and the dialog stays; the right one is
	 * confirmed in the next dialog. Returns the 1025 count from before.
	 */
	private int submitPhone(ObdeToScene end, IEntity submit, String wrong, Class<? extends ObdeToScene> confirm)
			throws Exception {
		IEntity phone = Play.field(Play.field(end, "expenseWinEntity"), "phoneEditText");
		int phones = GameServerStandIn.heard(1025);
		play.type(phone, wrong);
		play.tap(submit);
		assertEquals(WRONG_NUMBER, Play.toast());
		assertSame(end, play.top());
		play.type(phone, "13812345678");
		play.tap(submit);
		play.tap(Play.field(play.waitFor(confirm), "submit"));
		return phones;
	}

	private void leaveRunningRace(HallScene hall) throws Exception {
		GameScene game = signUp(hall);
		RacePlay.await(play, () -> game.IsRaceIng && game.topLayout.leftButton.isEnabled(), 60000);
		play.tap(game.topLayout.leftButton);
		play.tap(Play.field(play.waitFor(GameLeftLayout.class), "submit"));
		RacePlay.await(play, () -> play.top() instanceof RaceEndToastDialog, 60000);
	}
}
