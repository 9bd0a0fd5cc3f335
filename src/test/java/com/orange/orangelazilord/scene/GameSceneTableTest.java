/*
 * Robolectric tests of table play in the game scene. They are driven through the Table helper and
 * through system properties set before the step each one steers. loseHostedHand and backAtTheTable
 * are shared steps: the first has the bots take the lord and hosting finish the hand, the second
 * waits until the table offers a new start. The tests cover hosting on and off, a chat phrase
 * echoed back through event 2025, a bot leaving and a desk change, head taps that open player info
 * and add a friend, both recharge dialogs, and the treasure chest's progress and payout.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ChatDialogScene;
import com.orange.orangelazilord.dialog.FastRechargeDialog;
import com.orange.orangelazilord.dialog.GameFastRechargeDialog;
import com.orange.orangelazilord.dialog.GameShareDilaog;
import com.orange.orangelazilord.dialog.GeneralToastDialog;
import com.orange.orangelazilord.dialog.PersionalInfoDialog;
import com.orange.orangelazilord.entity.ChatShow;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.layout.BaseGameLayout;
import com.orange.orangelazilord.layout.FastRechargeLayout;
import com.orange.orangelazilord.layout.GameLeftLayout;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.event.EventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTableTest {
	private Table t;

	@After
	public void close() throws Exception {
		// System properties last for the whole JVM run, so these two are cleared after every test
		// before the table closes.
		System.clearProperty("standin.chestHands");
		System.clearProperty("standin.firstBidder");
		t.close();
	}

	/**
	 * Reads the live player each time, so it can be used inside polling lambdas.
	 */
	private int gold() {
		return t.game.getDataManager().getPlayer().getMoney();
	}

	/** The player calls, the bots rob (2009: the last is lord) and the server plays the hand out for the player. */
	private void loseHostedHand() throws Exception {
		// Seat 0 bids first and the bots call, so after bid(true) the player is not lord and keeps
		// 17 cards.
		System.setProperty("standin.firstBidder", "0");
		System.setProperty("standin.botBid", "call");
		t.bid(true);
		t.myTurn();
		// Switched to pass only after the bidding, so the bots in later hands no longer call.
		System.setProperty("standin.botBid", "pass");
		assertEquals(17, t.cards().size());
		// The host button hands the player's turns to the server; the wait ends when
		// t.game.IsPlayAgain is true.
		t.play.tap(t.game.topLayout.hostButton);
		t.play.until(() -> t.game.IsPlayAgain);
	}

	private void backAtTheTable() throws InterruptedException {
		// The table is back once the game scene is on top and the start button shows.
		t.play.until(() -> t.play.top() == t.game && t.bottom.btn_startGame.isVisible());
	}

	/** Hosting on (1010 -> 2015): the server plays for the player; off again, the player plays by touch. */
	@Test
	public void hostingOnAndOff() throws Exception {
		t = Table.enter();
		t.start(false);
		t.becomeLord();
		t.play.tap(t.game.topLayout.hostButton);
		t.play.until(() -> t.bottom.isHosted && t.shown("btn_unhost"));
		// Under hosting the server plays some of the lord's 20 cards, seen as fewer than 20 in
		// hand.
		t.play.until(() -> t.cards().size() < 20);
		t.tap("btn_unhost");
		t.play.until(() -> !t.bottom.isHosted && !t.shown("btn_unhost"));
		t.myTurn();
		int left = t.cards().size();
		// Playing a card by touch shows hosting is off again.
		t.play(t.cards().get(left - 1));
	}

	/** A chat phrase (ChatDialogScene -> 1020) shows over the player and comes back from the server (2025). */
	@Test
	public void chatPhrase() throws Exception {
		t = Table.enter();
		List<String> heard = new ArrayList<>();
		// Registered before start so that no 2025 event is missed; each phrase heard is collected.
		EventDispatcher.registerReceiver(new EventReceiver("2025") {
			@Override
			public boolean onReceive(EventSource e) {
				heard.add(((Vo_ChatMessage) e.getDefaultObject()).getChatMessgae());
				return false;
			}
		});
		t.start(false);
		t.play.tap(Play.field(t.game.topLayout, "chatButton"));
		ChatDialogScene chat = t.play.waitFor(ChatDialogScene.class);
		// Index 2 is used for both the phrase and its button, so data and buttonEntities are
		// expected to line up.
		String phrase = Play.<String[]> field(chat, "data")[2];
		t.play.tap(Play.<IEntity[]> field(chat, "buttonEntities")[2]);
		ChatShow shown = t.bottom.getChatShow();
		// The bubble shows the phrase after ChatShow.filter, so the expected text goes through the
		// same filter.
		assertEquals(shown.filter(phrase), Play.<ChangeableText> field(shown, "chat_text").getText());
		t.play.until(() -> heard.contains(phrase));
		assertTrue(t.play.top() == t.game);
	}

	/**
	 * After a hand a bot leaves (2017): its seat shows empty, and at the next start a new bot takes it
	 * (2004); after that hand, changing desk (1023) seats the player at a new table; leaving mid-hand asks
	 * first (1012).
	 */
	@Test
	public void aBotLeavesThenChangeDeskThenLeaveMidHand() throws Exception {
		t = Table.enter();
		// Turned on for the first hand only, then off so the new bot stays.
		System.setProperty("standin.botLeaves", "true");
		t.start(false);
		loseHostedHand();
		backAtTheTable();
		System.setProperty("standin.botLeaves", "false");
		IEntity[] empty = new IEntity[1];
		// Polls for whichever side head is hidden; a one-element array holds it because a lambda
		// cannot assign a local.
		t.play.until(() -> (empty[0] = !t.game.gameHeadLeft.isVisible() ? t.game.gameHeadLeft
				: !t.game.gameHeadRight.isVisible() ? t.game.gameHeadRight : null) != null);
		// The hidden head picks the seat layout whose old player id is kept for comparison.
		BaseGameLayout seat = empty[0] == t.game.gameHeadLeft ? t.game.leftLayout : t.game.rightLayout;
		int gone = seat.getPlayer().getPlayerId();
		t.start(false);
		assertTrue(empty[0].isVisible() && seat.getPlayer().getPlayerId() != gone);
		loseHostedHand();
		backAtTheTable();
		// Cleared before the desk change so the new table bids without the fixed first bidder.
		System.clearProperty("standin.firstBidder");
		t.play.tap(t.game.topLayout.changeDeskBtn);
		// isChangeDesk is true right after the tap, before the new table deals its 17 cards.
		assertTrue(t.game.isChangeDesk);
		t.play.until(() -> t.cards().size() == 17);
		assertTrue(t.game.leftLayout.getPlayer() != null && t.game.rightLayout.getPlayer() != null);
		t.becomeLord();
		int gold = gold();
		t.play.tap(t.game.topLayout.leftButton);
		GameLeftLayout ask = t.play.waitFor(GameLeftLayout.class);
		t.play.tap(Play.field(ask, "submit"));
		t.play.waitFor(HallScene.class);
		// Gold is polled after the hall shows, because the drop for leaving mid-hand comes later.
		t.play.until(() -> gold() < gold);
	}

	/** The own head (3022 -> 4022) and a bot's head (3021 -> 4021) open PersionalInfoDialog; add friend (3019). */
	@Test
	public void headsShowPlayersAndAddFriend() throws Exception {
		t = Table.enter();
		t.play.tap(t.game.gameHeadBottom);
		PersionalInfoDialog own = t.play.waitFor(PersionalInfoDialog.class);
		String name = t.game.getDataManager().getPlayer().getPlayerName();
		t.play.until(() -> Play.<ChangeableText> field(own, "nickNameText").getText().contains(name));
		// The player's own info shows no add button.
		assertFalse(Play.<ComButton> field(own, "addButton").isVisible());
		t.play.back();
		t.start(false);
		t.becomeLord();
		t.play.tap(t.game.gameHeadLeft);
		PersionalInfoDialog other = t.play.waitFor(PersionalInfoDialog.class);
		String bot = t.game.leftLayout.getPlayer().getPlayerName();
		ComButton add = Play.field(other, "addButton");
		t.play.until(() -> add.isVisible() && Play.<ChangeableText> field(other, "nickNameText").getText().contains(bot));
		t.play.tap(add.getButton());
		// The toast and the return to the table are awaited together; a second tap on the same
		// head then shows no add button.
		t.play.until(() -> "添加好友成功".equals(Play.toast()) && t.play.top() == t.game);
		t.play.tap(t.game.gameHeadLeft);
		PersionalInfoDialog again = t.play.waitFor(PersionalInfoDialog.class);
		t.play.until(() -> Play.<ChangeableText> field(again, "nickNameText").getText().contains(bot));
		assertFalse(Play.<ComButton> field(again, "addButton").isVisible());
	}

	/**
	 * A lost hand leaves too little gold: 4051 opens GameFastRechargeDialog, whose UC payment answers
	 * unpaid; then "+" (3011 -> 4011) opens FastRechargeDialog, whose gold is bought with stones (3012 -> 4012).
	 */
	@Test
	public void fastRechargeAtTheTable() throws Exception {
		// Set only around enter() and cleared right away, so only the table entry sees it; the
		// lost hand then leaves less than 1000.
		System.setProperty("standin.gold", "1000");
		t = Table.enter();
		System.clearProperty("standin.gold");
		t.start(false);
		loseHostedHand();
		GameFastRechargeDialog pay = t.play.waitFor(GameFastRechargeDialog.class);
		int gold = gold();
		assertTrue(gold < 1000);
		// Logs are cleared first, so only this payment's answer under the UCGameSDK tag can match.
		ShadowLog.clear();
		t.play.tap(Play.<ComButton> field(pay, "submit").getButton());
		t.play.until(() -> ShadowLog.getLogsForTag("UCGameSDK").stream().anyMatch(l -> l.msg.endsWith("unpaid")));
		// The idle gives any late gold update time to land before the balance is compared.
		t.play.idle(500);
		assertEquals(gold, gold());
		t.play.tap(Play.field(pay, "bt_close"));
		backAtTheTable();
		t.play.tap(t.bottom.exchargeButton);
		FastRechargeDialog shop = t.play.waitFor(FastRechargeDialog.class);
		// The shop's FastRechargeLayout is its last child once loaded; its first item's background
		// is tapped to buy.
		t.play.until(() -> shop.getChild(shop.getChildCount() - 1) instanceof FastRechargeLayout);
		Object[] items = Play.field(shop.getChild(shop.getChildCount() - 1), "items");
		t.play.tap(Play.field(items[0], "bgSprite"));
		// The buy must add exactly 5000 gold and bring the table back on top.
		t.play.until(() -> gold() == gold + 5000 && t.play.top() == t.game);
	}

	/** The chest (1029) shows the progress (2045); a lost hand leaves it, a won one fills it; then it pays out (2044). */
	@Test
	public void treasureChest() throws Exception {
		System.setProperty("standin.chestHands", "1");
		t = Table.enter();
		t.start(false);
		IEntity chest = t.get("treasureChestBtn");
		assertTrue(chest.isVisible());
		t.play.tap(chest);
		// The first tap only shows the short toast layout.
		t.play.until(() -> t.shown("shortToastLayout"));
		loseHostedHand();
		backAtTheTable();
		// isAward stays false after a lost hand.
		assertFalse((boolean) t.get("isAward"));
		t.start(false);
		t.becomeLord();
		t.play.tap(t.game.topLayout.hostButton);
		// A won hosted hand sets isAward, and the share dialog must be dismissed before the table
		// comes back.
		t.play.until(() -> (boolean) t.get("isAward"));
		t.play.tap(Play.field(t.play.waitFor(GameShareDilaog.class), "continueBtn"));
		backAtTheTable();
		t.start(false);
		assertTrue(chest.isVisible() && t.shown("treasureSprite"));
		int gold = gold();
		t.play.tap(chest);
		GeneralToastDialog reward = t.play.waitFor(GeneralToastDialog.class);
		assertEquals("恭喜获得200金币奖励", Play.<ChangeableText> field(reward, "titleContent").getText());
		// The payout adds 200 gold and clears isAward.
		t.play.until(() -> gold() == gold + 200 && !(boolean) t.get("isAward"));
	}
}
