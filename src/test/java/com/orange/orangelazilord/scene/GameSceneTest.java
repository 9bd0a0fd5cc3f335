package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private Table t;

	@After
	public void close() throws Exception {
		t.close();
	}

	/** A room from the hall's carousel (1003 -> 2030, 2003), start (1004 -> 2026), the table fills (2004). */
	@Test
	public void enterStartAndTheTableFills() throws Exception {
		t = Table.enter();
		assertEquals(1, t.game.getDataManager().getAreaId());
		assertEquals("本场次每局收取门票20金币", t.bottom.pumpedIntoMoneyText.getText());
		t.play.tap(t.bottom.btn_startGame);
		t.play.until(() -> t.game.leftLayout.getPlayer() != null && t.game.rightLayout.getPlayer() != null);
		int own = t.game.getDataManager().getPlayer().getPlayerId();
		assertNotEquals(own, t.game.leftLayout.getPlayer().getPlayerId());
		assertNotEquals(t.game.leftLayout.getPlayer().getPlayerId(), t.game.rightLayout.getPlayer().getPlayerId());
		t.play.until(() -> t.cards().size() == 17);
		List<Integer> dealt = t.cards(), expected = new ArrayList<>();
		for (String v : Table.HAND.split(",")) {
			expected.add(Integer.valueOf(v));
		}
		Collections.sort(dealt);
		assertEquals(expected, dealt);
	}

	/** Showing the cards during the deal (1005 -> 2008) doubles the multiple (2014). */
	@Test
	public void showCardsDuringTheDeal() throws Exception {
		t = Table.enter();
		t.play.tap(t.bottom.btn_startGame);
		t.play.until(() -> t.shown("btn_mingpai"));
		t.tap("btn_mingpai");
		t.play.until(() -> t.bottom.isShowCard() && t.game.curMultiple == 2);
	}

	/**
	 * The lazi (2005), the deal's end (1011 -> 2033); a bot calls and the next robs (1006 -> 2009, the
	 * rob doubles the multiple), so the player is offered to rob, robs and is lord: the bottom cards (2010,
	 * both jokers: x4 on the badge) and the first turn (1007 -> 2011); the lord may show the cards then (1017).
	 */
	@Test
	public void laziRobbingAndTheLordsBottomCards() throws Exception {
		t = Table.enter();
		System.setProperty("standin.hand", Table.deck(Table.HAND, "1,53,54"));
		System.setProperty("standin.botBid", "call");
		System.setProperty("standin.firstBidder", "1");
		t.start(false);
		t.play.until(() -> t.game.getSecondSpecialCard() == 7);
		t.play.until(() -> t.shown("btn_qiangdizhu") && t.shown("btn_buqiang") && t.game.curMultiple == 2);
		assertFalse(t.shown("btn_jiaodizhu"));
		t.tap("btn_qiangdizhu");
		t.myTurn();
		assertEquals(4 * 4, t.game.curMultiple);
		assertEquals(4, (int) Play.field(t.game.topLayout, "lastCardMultiple"));
		assertTrue(Play.<IEntity>field(t.game.topLayout, "lastCardMultipleSprite").isVisible());
		List<Integer> bottomCards = t.game.topLayout.getLastCards();
		assertEquals(3, bottomCards.size());
		assertEquals(20, t.cards().size());
		assertTrue(t.cards().containsAll(bottomCards));
		assertTrue(t.cards().containsAll(Arrays.asList(5, 25, 48)));
		int multiple = t.game.curMultiple;
		t.tap("btn_mingpai2");
		t.play.until(() -> t.bottom.isShowCard() && t.game.curMultiple == 2 * multiple);
	}
}
