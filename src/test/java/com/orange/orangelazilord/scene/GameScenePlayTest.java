package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ChoosePokerDialog;
import com.orange.orangelazilord.dialog.GameShareDilaog;
import com.orange.orangelazilord.layout.GameFinishLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScenePlayTest {
	private Table t;

	@After
	public void close() throws Exception {
		t.close();
	}

	/**
	 * The lord leading by touch: no pass offered, an illegal play (a wild card with the big joker from
	 * the bottom, which no wild card stands for: 2012 with 0), a single, a wild play read two ways
	 * (ChoosePokerDialog -> 1009), a bomb (2014), then singles with the warnings at 3, 2 and 1 cards, until
	 * the empty hand ends it and the result shows the lord won.
	 */
	@Test
	public void lordLeadsByTouchToTheEnd() throws Exception {
		t = Table.enter();
		System.setProperty("standin.hand", Table.deck(Table.HAND, "1,2,54"));
		t.start(false);
		t.becomeLord();
		assertFalse("no pass when leading", t.shown("btn_buchu") || t.shown("btn_tishi"));
		t.select(25, 54);
		t.play.tap(t.bottom.btn_chupai);
		t.play.until(() -> t.shown("tip_irregular"));
		assertEquals(20, t.cards().size());
		assertTrue(t.cards().containsAll(Arrays.asList(25, 54)));
		t.play(33);
		t.myTurn();
		t.select(25, 5, 6, 9, 10);
		t.play.tap(t.bottom.btn_chupai);
		ChoosePokerDialog choose = t.play.waitFor(ChoosePokerDialog.class);
		t.play.tap(Play.field(Play.field(choose, "choosePokerLayout"), "firstChoosePokerSprites"));
		t.play.until(() -> t.cards().size() == 14 && !(t.play.top() instanceof ChoosePokerDialog));
		t.myTurn();
		int multiple = t.game.curMultiple;
		t.play(45, 46, 47, 48);
		t.play.until(() -> t.game.curMultiple == 2 * multiple);
		String voice = t.bottom.getPlayer().isSex() ? "man_" : "women_";
		while (!t.cards().isEmpty()) {
			t.myTurn();
			assertEquals(t.cards().size() <= 3, Table.sounded("alert.ogg"));
			t.play(t.cards().get(t.cards().size() - 1));
		}
		assertTrue(Table.sounded(voice + "remain_2.mp3") && Table.sounded(voice + "remain_1.mp3"));
		GameFinishLayout result = t.play.waitFor(GameFinishLayout.class);
		assertEquals("T_finishLandlordWin", Play.field(result, "res"));
	}

	/** Following a bot lord: hints cycle and ask for more (1022 -> 2036), then a pass. */
	@Test
	public void followWithHintsAndPass() throws Exception {
		t = Table.enter();
		// the whole deck: seat 1 leads its pair of 3s (2, 3) and gets the bottom cards 40, 44, 52
		System.setProperty("standin.hand", Table.deck(Table.HAND + ",2,3,31,32,35,36,37,38,39,41,42,43,49,50,51,53,54", "40,44,52"));
		System.setProperty("standin.firstBidder", "1");
		t.start(false);
		t.bid(false);
		t.myTurn();
		assertTrue(t.shown("btn_buchu") && t.shown("btn_tishi"));
		List<List<Integer>> hints = t.get("brandCardList");
		int offered = hints.size();
		assertTrue("hints " + t.get("maxToastCount"), (int) t.get("maxToastCount") > offered);
		for (int k = 0; k < 3; k++) {
			t.tap("btn_tishi");
			assertEquals(new HashSet<>(hints.get(k)), new HashSet<>(t.hand().getSelectedCards()));
		}
		t.play.until(() -> hints.size() > offered);
		t.tap("btn_buchu");
		t.play.until(() -> !t.shown("btn_buchu"));
		t.myTurn();
		assertEquals(17, t.cards().size());
	}

	/**
	 * The hand ends (2016) in the result, money comes (2028); the winner's share flag brings the
	 * share dialog (3036 -> 4036), whose screenshot goes to OrangeSocial, which finds no WeChat.
	 */
	@Test
	public void handEndResultMoneyAndShare() throws Exception {
		t = Table.enter();
		t.start(true);
		t.play.until(() -> t.game.curMultiple == 2);
		t.becomeLord();
		int gold = t.game.getDataManager().getPlayer().getMoney();
		t.play.tap(t.game.topLayout.hostButton);
		GameFinishLayout result = t.play.waitFor(GameFinishLayout.class);
		assertEquals("T_finishLandlordWin", Play.field(result, "res"));
		assertEquals(2, (int) Play.field(result, "showCardMultiple"));
		t.play.until(() -> t.game.getDataManager().getPlayer().getMoney() > gold);
		GameShareDilaog share = t.play.waitFor(GameShareDilaog.class);
		t.play.until(() -> Play.field(share, "shareMsg") != null);
		t.play.tap(Play.field(share, "shareBtn"));
		t.play.until(() -> "启动失败！您没有安装微信!".equals(Play.toast()));
		t.play.tap(Play.field(share, "continueBtn"));
		t.play.until(() -> t.play.top() == t.game && t.bottom.btn_startGame.isVisible());
	}
}
