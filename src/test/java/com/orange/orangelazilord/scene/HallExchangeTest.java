/*
 * Drives the exchange-code flow through the UI: from the hall's top bar to the personal screen,
 * then to the exchange dialog, where an unknown code and then a code from HttpStandIn.issueCode
 * are typed and confirmed. Fields are reached by name through Play.field, so renaming a private
 * field in these screens breaks the test. The unknown code must leave the dialog on top. The
 * issued code must bring back the personal screen and raise both the player's money and the gold
 * label to 8000.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ExchangeDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.standin.HttpStandIn;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallExchangeTest {
	/** From the personal screen, a bad code shows its message; a good one credits the player and closes. */
	@Test
	public void exchangeCodes() throws Exception {
		Play play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		Player me = hall.getDataManager().getPlayer();
		// The head portrait is a field of the hall's top bar object, so two field lookups are
		// chained.
		play.tap(Play.<IEntity>field(Play.field(hall, "top"), "headPortrait"));
		PersonalScene personal = play.waitFor(PersonalScene.class);
		// The personal screen loads its data from the server, so tapping before the loading layout
		// hides could reach a screen that is not yet filled.
		play.until(() -> !Play.<IEntity>field(personal, "loadingLayout").isVisible());
		play.tap(Play.field(personal, "bt_exchange"));
		ExchangeDialog dialog = play.waitFor(ExchangeDialog.class);
		// The same button entity is tapped for both codes, because the dialog stays open after the
		// refused one.
		IEntity ensure = Play.<ComButton>field(dialog, "ensure").getButton();

		play.type(Play.field(dialog, "in_code"), "NOSUCH1");
		play.tap(ensure);
		play.until(() -> "您输入的兑换码不存在！".equals(Play.toast()));
		assertSame(dialog, play.top());

		// The code is issued for 3000, and the wait below expects 8000, so the player must start
		// this step with 5000.
		play.type(Play.field(dialog, "in_code"), HttpStandIn.issueCode("hall", 3000));
		play.tap(ensure);
		play.waitFor(PersonalScene.class);
		play.until(() -> me.getMoney() == 8000);
		// The label is checked as well as the Player, so the screen must redraw from the credited
		// value.
		assertEquals("8000", Play.<org.anddev.andengine.entity.text.ChangeableText>field(personal, "personalGold").getText());
	}
}
