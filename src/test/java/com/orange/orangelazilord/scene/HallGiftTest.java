/*
 * Checks the hall's two gift offers, newcomer and weekly, which appear one after the other in
 * separate GeneralDialog2 instances. Each test waits for a dialog's loading layout to hide, reads
 * its text and then taps submit or close. The first test counts event 8100 to see an unpaid
 * answer. The second installs UCPaid and expects the gift buttons in the top bar to hide and
 * showBox to step down. The after-hook removes UCPaid so that it does not carry into the next
 * test.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.event.EventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.GeneralDialog2;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallGiftTest {
	private Play play;

	@After
	public void finish() throws Exception {
		// Runs after both tests, including the one that never installs UCPaid.
		UCPaid.remove();
		play.finishAll();
	}

	/** Waits for the server's gift text in the dialog (its loading ends) and returns the text. */
	private String giftText(GeneralDialog2 gift) throws Exception {
		play.until(() -> !Play.<IEntity>field(gift, "loadingLayout").isVisible());
		// The two texts are joined with "|", which is how the expected strings in the tests are
		// written: offer text, then price line.
		return Play.<ChangeableText>field(gift, "textContent").getText() + "|"
				+ Play.<ChangeableText>field(gift, "addText").getText();
	}

	/** The newcomer gift shows the server's offer; Draw pays through UC, unpaid, and the loading stops; closing it shows the weekly gift. */
	@Test
	public void newcomerAndWeeklyGifts() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		Player me = hall.getDataManager().getPlayer();
		play.tap(Play.field(Play.field(hall, "top"), "newcomerGift"));
		GeneralDialog2 newcomer = play.waitFor(GeneralDialog2.class);
		assertEquals("新手礼包：10000金币+10宝石，仅需2元！|您将支付2元领取", giftText(newcomer));

		// A one-element array lets the anonymous receiver change the count, since a captured local
		// must be effectively final.
		int[] unpaid = new int[1];
		// Listens for event id 8100; the wait below expects exactly one such event after the
		// submit tap.
		EventDispatcher.registerReceiver(new EventReceiver("8100") {
			@Override
			public boolean onReceive(EventSource source) {
				unpaid[0]++;
				return false;
			}
		});
		play.tap(newcomer.getSubmitBt());
		play.until(() -> unpaid[0] == 1);
		// The idle gives later effects of the unpaid answer time to show before the checks:
		// loading hidden, dialog still on top, stones still 10.
		play.idle(300);
		assertFalse(Play.<IEntity>field(newcomer, "loadingLayout").isVisible());
		assertSame(newcomer, play.top());
		assertEquals(10, me.getStone());

		// Closing the newcomer dialog is expected to bring up a different GeneralDialog2, the
		// weekly gift.
		play.tap(newcomer.getCloseBt());
		GeneralDialog2 weekly = play.waitFor(GeneralDialog2.class);
		assertNotSame(newcomer, weekly);
		assertEquals("每周豪华礼包：50000金币+30宝石，仅需10元！|您将支付10元领取", giftText(weekly));
		play.tap(weekly.getCloseBt());
		play.waitFor(HallScene.class);
	}

	/** A paid gift (8100, 11) hides its button and keeps the other gift's flag: the newcomer gift, then the weekly one. */
	@Test
	public void paidGiftKeepsTheOtherGift() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		Object top = Play.field(hall, "top");
		// Installed before the tap so that the submit pays; finish removes it again.
		UCPaid.install();
		play.tap(Play.field(top, "newcomerGift"));
		GeneralDialog2 newcomer = play.waitFor(GeneralDialog2.class);
		giftText(newcomer);
		play.tap(newcomer.getSubmitBt());
		play.until(() -> !Play.<IEntity>field(top, "newcomerGift").isVisible());
		// With only the newcomer gift paid, showBox is expected to read 2; after the weekly one is
		// paid it reads 0.
		assertEquals(2, hall.getDataManager().getShowBox());

		// There is no close tap: after the paid newcomer gift, the weekly dialog is expected to
		// appear on its own.
		GeneralDialog2 weekly = play.waitFor(GeneralDialog2.class);
		assertNotSame(newcomer, weekly);
		giftText(weekly);
		play.tap(weekly.getSubmitBt());
		play.until(() -> !Play.<IEntity>field(top, "weekGift").isVisible());
		assertEquals(0, hall.getDataManager().getShowBox());
	}
}
