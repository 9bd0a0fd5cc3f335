/*
 * Walks from the hall's shop to its pay screen, taps the first recharge item and counts event 8100
 * to see the unpaid answer. The test expects four items, the first priced 2. After the unpaid
 * answer, the item stays selected, the pay screen stays on top and the player keeps 10 stones and
 * 5000 money.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.entity.frame.PayEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.event.EventReceiver;
import com.obdeto.engine.event.EventSource;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallRechargeTest {
	/** The shop's recharge screen lists the server's items; paying one goes to UC, which answers unpaid. */
	@Test
	public void rechargeIsNotPaid() throws Exception {
		Play play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		Player me = hall.getDataManager().getPlayer();
		play.tap(Play.field(Play.field(hall, "top"), "shop"));
		ShopScene shop = play.waitFor(ShopScene.class);
		// The shop's list comes from the server, so the field is polled until it is set.
		play.until(() -> Play.field(shop, "moneyData") != null);
		play.tap(Play.field(shop, "btpay"));
		PayScene pay = play.waitFor(PayScene.class);
		// The pay items arrive the same way, and the list is read only once the field is non-null.
		play.until(() -> Play.field(pay, "smsEntityList") != null);
		List<PayEntity> items = Play.field(pay, "smsEntityList");
		assertEquals(4, items.size());
		assertEquals(2, items.get(0).getInfo().getPrice());

		int[] unpaid = new int[1];
		// Counts event 8100 in a one-element array, which the anonymous receiver can change.
		EventDispatcher.registerReceiver(new EventReceiver(String.valueOf(8100)) {
			@Override
			public boolean onReceive(EventSource source) {
				unpaid[0]++;
				return false;
			}
		});
		play.idle(1500);
		play.tap(items.get(0));
		play.until(() -> unpaid[0] == 1);
		// The idle lets any later effect of the unpaid answer show before the checks.
		play.idle(500);
		assertTrue(Play.<IEntity>field(items.get(0), "select").isVisible());
		assertSame(pay, play.top());
		assertEquals(10, me.getStone());
		assertEquals(5000, me.getMoney());
	}
}
