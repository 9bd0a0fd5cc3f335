/*
 * Buys props in the hall's shop and checks the stones, money and owned props the server reports.
 * openShop and buy share play, hall and shop as fields, and buy taps a prop's button in a named
 * list and then confirms the ShopBuyDialog. The system property standin.stones sets the stone
 * count for the first test. It is cleared after each test, and the second test then expects 10
 * stones.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ShopBuyDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.frame.ShopBuyEntity;
import com.orange.standin.GameServerStandIn;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallShopTest {
	private Play play;
	private HallScene hall;
	private ShopScene shop;

	@After
	public void close() {
		// Cleared first, so the property is gone even if finishAll throws.
		System.clearProperty("standin.stones");
		if (play != null) {
			play.finishAll();
		}
	}

	/** The shop from the hall's top bar, its props listed by the server. */
	private Player openShop() throws Exception {
		play = Play.toHallRoot();
		hall = (HallScene) play.top();
		play.tap(Play.field(Play.field(hall, "top"), "shop"));
		shop = play.waitFor(ShopScene.class);
		// moneyData is filled from the server, and buy reads rows from it.
		play.until(() -> Play.field(shop, "moneyData") != null);
		return hall.getDataManager().getPlayer();
	}

	/** Taps a prop's button and confirms in the buy dialog. */
	private void buy(String list, int index) throws Exception {
		// list names a field of the shop (moneyData, imageData or goodsData), and index picks the
		// row in it.
		play.tap(Play.field(Play.<List<ShopBuyEntity>>field(shop, list).get(index), "bt_buy"));
		ShopBuyDialog dialog = play.waitFor(ShopBuyDialog.class);
		play.tap(Play.<ComButton>field(dialog, "ensure").getButton());
	}

	/** Buy gold and an image with stones, list my props, use the image. */
	@Test
	public void buyListAndUseProps() throws Exception {
		// The test starts with 50 stones: the gold costs 10 (50 to 40) and the image costs 20 (40
		// to 20).
		System.setProperty("standin.stones", "50");
		Player me = openShop();
		buy("moneyData", 0);
		play.waitFor(ShopScene.class);
		play.until(() -> me.getStone() == 40);
		assertEquals(10000, me.getMoney());

		// Tab index 1 shows images and tab index 3 shows the player's own props.
		IEntity[] tabs = Play.field(Play.field(shop, "label"), "labelSprite");
		play.tap(tabs[1]);
		buy("imageData", 0);
		play.waitFor(ShopScene.class);
		play.until(() -> me.getStone() == 20);

		play.tap(tabs[3]);
		// Two owned props are expected, and the first is the image with prop id 11.
		play.until(() -> Play.<List<ShopBuyEntity>>field(shop, "goodsData").size() == 2);
		ShopBuyEntity image = Play.<List<ShopBuyEntity>>field(shop, "goodsData").get(0);
		assertEquals(11, image.getProp().getPropId());
		// In the owned list, the same bt_buy button uses the prop; status 3 and image path
		// boy_pay2 are expected afterwards.
		play.tap(Play.field(image, "bt_buy"));
		play.until(() -> "使用成功".equals(Play.toast()));
		assertEquals(3, image.getProp().getPropStatus());
		assertEquals("boy_pay2", hall.getDataManager().getImagePath());
	}

	/** A prop dearer than the stones held opens the recharge screen; nothing is bought. */
	@Test
	public void tooFewStonesOpenRecharge() throws Exception {
		Player me = openShop();
		// Baseline count for message 3012, compared after the failed buy.
		int buys = GameServerStandIn.heard(3012);
		// Row 2 costs more than the 10 stones held, so the buy opens the pay screen and sends
		// nothing.
		buy("moneyData", 2);
		play.waitFor(PayScene.class);
		assertEquals("钻石数量不够！请充值", Play.toast());
		play.idle(500);
		assertEquals(buys, GameServerStandIn.heard(3012));
		assertEquals(10, me.getStone());
		assertEquals(5000, me.getMoney());
	}
}
