package com.orange.orangelazilord.scene;

import static com.orange.orangelazilord.scene.RacePlay.money;
import static com.orange.orangelazilord.scene.RacePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.RaceGameEndDialog;
import com.orange.orangelazilord.dialog.RecordDialog;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.layout.GameEndLayout;
import com.orange.standin.GameServerStandIn;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	private Play play;

	@After
	public void finish() {
		play.finishAll();
	}

	/** A gold race (room 21, fee 200) from the sign-up to the final result, then my record and quitting the next one. */
	@Test
	public void raceFromSignUpToFinalResult() throws Exception {
		RacePlay.quickServer();
		play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		int gold = money(hall);
		GameScene game = RacePlay.enter(play, hall, 3, 0, 21);
		BottomLayout bottom = game.bottomLayout;
		play.until(() -> bottom.btn_single.isVisible());
		play.tap(bottom.btn_single);
		// 1026 -> 2041 -> 1014, 2021 counts up to three and the race starts; round one ends (2019)
		// with the rank (2031), the leader's crown (2034) and the last round's countdown (2037)
		RacePlay.await(play, () -> play.top() instanceof GameEndLayout && game.topLayout.countDownText.isVisible(), 60000);
		assertEquals("已有3 / 3名选手参加比赛", text(game.bottomLayout.raceInfoLayout, "playCountText"));
		assertEquals(3, game.status);
		assertTrue(game.topLayout.curRankLayout.isVisible());
		int crowns = 0;
		for (String seat : new String[] { "leftCrownAnimate", "rightCrownAnimate", "bottomCrownAnimate" }) {
			crowns += Play.<IEntity>field(game.crownAnimate, seat).isVisible() ? 1 : 0;
		}
		assertEquals(1, crowns);
		// the second round, then the final ranking 2018
		RacePlay.await(play, () -> play.top() instanceof RaceGameEndDialog, 60000);
		RaceGameEndDialog end = (RaceGameEndDialog) play.top();
		int rank = Play.field(end, "rank"), award = Play.field(end, "awardGold");
		assertEquals(new int[] { 2000, 800, 400 }[rank - 1], award);
		int after = gold - 200 + award;
		play.until(() -> money(hall) == after);

		// the next race: sign up, my record (1016 -> 2023), then quit before it starts (1015, fee back)
		System.setProperty("standin.botDelayMs", "20000");
		play.tap(Play.field(end, "continueBtn"));
		play.until(() -> bottom.btn_single.isVisible());
		play.tap(bottom.btn_single);
		play.until(() -> "已有1 / 3名选手参加比赛".equals(text(bottom.raceInfoLayout, "playCountText")));
		assertEquals(after - 200, money(hall));
		int quits = GameServerStandIn.heard(1015);
		play.tap(bottom.btn_myrecord);
		RecordDialog record = play.waitFor(RecordDialog.class);
		assertEquals("比赛次数: 1", text(record, "playCountText"));
		assertEquals("获得冠军: " + (rank == 1 ? 1 : 0), text(record, "winCountText"));
		assertEquals("击败对手: " + (3 - rank), text(record, "eliminateCountText"));
		assertEquals("获得金币: " + award, text(record, "awardGoldText"));
		play.back();
		play.until(() -> play.top() == game);
		play.tap(bottom.btn_tuisai);
		play.waitFor(HallScene.class);
		play.until(() -> money(hall) == after);
		assertEquals(quits + 1, GameServerStandIn.heard(1015));
	}

	/** A paid race's fee goes through the UC SDK, which answers unpaid: the player is not signed up. */
	@Test
	public void paidRaceSignUpIsNotPaid() throws Exception {
		play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		GameScene game = RacePlay.enter(play, hall, 3, 1, 31);
		BottomLayout bottom = game.bottomLayout;
		play.until(() -> bottom.btn_single.isVisible());
		int tests = GameServerStandIn.heard(1026), joins = GameServerStandIn.heard(1014);
		play.tap(bottom.btn_single);
		assertTrue(bottom.btn_tuisai.isVisible());
		play.until(() -> GameServerStandIn.heard(1026) > tests && bottom.btn_single.isVisible());
		play.idle(500);
		assertFalse(bottom.btn_tuisai.isVisible());
		assertEquals(joins, GameServerStandIn.heard(1014));
	}
}
