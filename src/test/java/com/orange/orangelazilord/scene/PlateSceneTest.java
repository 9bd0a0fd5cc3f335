/*
 * Tests the prize wheel that the hall's share button opens. The open helper goes to the hall root,
 * keeps the hall's Player, taps share and waits until bt_buy is visible before any spin. The
 * plateAward and tickets properties are set before the program opens, which fixes the prize and
 * the ticket count. The teardown clears both properties and finishes every scene. The helpers read
 * the ticket label and press the wheel's button.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.PlatePhoneDialog;
import com.orange.orangelazilord.dialog.PlatePlayDialog;
import com.orange.orangelazilord.dialog.PlateResultDialog;
import com.orange.orangelazilord.entity.plate.PlateLayout;
import com.orange.orangelazilord.entity.plate.RevolveLogic;
import com.orange.standin.GameServerStandIn;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateSceneTest {
	private Play play;
	private PlateScene plate;
	/**
	 * Money and draw counts are later read from this object after other scenes have acted, so the
	 * tests depend on the updates landing on this same Player.
	 */
	private Player player;

	@After
	public void closeScenes() {
		System.clearProperty("standin.plateAward");
		System.clearProperty("standin.tickets");
		play.finishAll();
	}

	/** Opens the wheel from the hall's share button and waits for the server's face of it. */
	private void open() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		player = hall.getDataManager().getPlayer();
		play.tap(Play.field(hall.getBottomGroup(), "share"));
		plate = play.waitFor(PlateScene.class);
		// The visible buy button is taken as the sign that the wheel's state has come from the
		// server.
		play.until(() -> Play.<IEntity>field(plate, "bt_buy").isVisible());
	}

	private String tickets() {
		return Play.<ChangeableText>field(plate, "drawsollsText").getText();
	}

	private void spin() throws Exception {
		play.tap(Play.<PlateLayout>field(plate, "plate").getPlateButton());
	}

	/** A spin turns the wheel to the award, whose gold the result dialog claims; closing tells the server. */
	@Test
	public void aSpinStopsOnTheAwardAndItsGoldIsClaimed() throws Exception {
		System.setProperty("standin.plateAward", "4");
		open();
		assertEquals("抽奖卷：3", tickets());
		int money = player.getMoney();
		spin();
		PlateResultDialog result = play.waitFor(PlateResultDialog.class);
		PlateLayout wheel = Play.field(plate, "plate");
		assertEquals(3, wheel.getLogic().getTargetSelection());
		// Award 4 is expected to stop at selection 3. Its base rotation is then 360 − 3 × 30 = 270
		// degrees, checked with zero tolerance.
		assertEquals(360 - 3 * 30, wheel.getLogic().getBaseRotate(), 0f);
		assertEquals("抽奖卷：2", tickets());
		play.tap(Play.field(result, "ensure"));
		play.waitFor(PlateScene.class);
		// Tapping ensure credits 1000 gold to the kept Player.
		assertEquals(money + 1000, player.getMoney());
		int closes = GameServerStandIn.heard(3037);
		play.tap(Play.field(plate, "close"));
		play.waitFor(HallScene.class);
		// The request for closing the wheel may arrive after the hall shows, so the count is
		// polled and not asserted at once.
		play.until(() -> GameServerStandIn.heard(3037) == closes + 1);
	}

	/** A phone charge asks for the number: a wrong one is refused without a request, a right one is sent. */
	@Test
	public void aPhoneAwardTakesOnlyAMobileNumber() throws Exception {
		System.setProperty("standin.plateAward", "3");
		open();
		spin();
		PlatePhoneDialog phone = play.waitFor(PlatePhoneDialog.class);
		int claims = GameServerStandIn.heard(3039);
		play.type(Play.field(phone, "in_code"), "1381234567");
		play.tap(Play.field(phone, "ensure"));
		assertEquals("您输入的手机号码有误！", Play.toast());
		// Waits half a second so that a late request would have had time to reach the server
		// before the count is checked as unchanged.
		play.idle(500);
		assertEquals(claims, GameServerStandIn.heard(3039));
		assertTrue(play.top() == phone);
		// An 11-digit number, where the 10-digit one above was refused.
		play.type(Play.field(phone, "in_code"), "17712345678");
		play.tap(Play.field(phone, "ensure"));
		play.waitFor(PlateScene.class);
		assertEquals(claims + 1, GameServerStandIn.heard(3039));
	}

	/** Without tickets a spin offers to pay through UC, which answers unpaid; so does buying tickets. */
	@Test
	public void withoutTicketsPayingIsUnpaid() throws Exception {
		System.setProperty("standin.tickets", "0");
		open();
		assertEquals("抽奖卷：0", tickets());
		spin();
		PlatePlayDialog pay = play.waitFor(PlatePlayDialog.class);
		play.tap(Play.field(pay, "submit"));
		play.waitFor(PlateScene.class);
		// After the unpaid answer the wheel has not started; it stays in WAIT and keeps zero
		// tickets.
		assertEquals(RevolveLogic.WAIT, Play.<PlateLayout>field(plate, "plate").getLogic().getRevolveState());
		assertEquals("抽奖卷：0", tickets());

		play.tap(Play.field(plate, "bt_buy"));
		DrawScene draw = play.waitFor(DrawScene.class);
		// The list of purchase items fills in later, so the test waits for it to be non-null
		// before reading its three entries.
		play.until(() -> Play.field(draw, "smsEntityList") != null);
		List<IEntity> items = Play.field(draw, "smsEntityList");
		assertEquals(3, items.size());
		play.tap(items.get(0));
		play.idle(500);
		// After the unpaid purchase the draw scene stays on top and the draw count stays at zero.
		assertTrue(play.top() == draw);
		assertEquals(0, player.getDrawNumber());
		play.tap(Play.field(draw, "close"));
		play.waitFor(PlateScene.class);
	}
}
