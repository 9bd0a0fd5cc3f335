/*
 * Exercises the personal screen opened from the hall's head portrait. The covered steps are
 * signature and sex, nickname, binding a mail with a code the server sends, and changing the
 * password, plus a refused nickname. personal() creates the session on its first call and reopens
 * the screen on later calls, so play and hall are shared across the steps of one test.
 * GameServerStandIn is read for the pending mail code, the stored password and the count heard
 * returns for a message id. These let the tests check both what was sent and what was not.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.BindMailDialog;
import com.orange.orangelazilord.dialog.ChangePassDialog;
import com.orange.orangelazilord.dialog.ChangeSexDialog;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.standin.GameServerStandIn;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallPersonalTest {
	private Play play;
	private HallScene hall;

	@After
	public void close() {
		if (play != null) {
			play.finishAll();
		}
	}

	/** The head in the hall's top bar opens the personal screen, filled from the server. */
	private PersonalScene personal() throws Exception {
		// Only the first call signs in; later calls reuse the session and the hall, since each
		// submit returns to the hall.
		if (play == null) {
			play = Play.toHallRoot();
			hall = (HallScene) play.top();
		}
		play.tap(Play.<IEntity>field(Play.field(hall, "top"), "headPortrait"));
		PersonalScene personal = play.waitFor(PersonalScene.class);
		// The screen is filled from the server, so callers get it only after its loading layout
		// hides.
		play.until(() -> !Play.<IEntity>field(personal, "loadingLayout").isVisible());
		return personal;
	}

	/**
	 * Dialog buttons are ComButton wrappers, and the tappable entity is the one getButton returns.
	 */
	private IEntity button(Object dialog, String name) {
		return Play.<ComButton>field(dialog, name).getButton();
	}

	/**
	 * Signature and sex (confirmed) keep the UC player's own name; then the nickname; then bind a mail
	 * with its code, then change the password.
	 */
	@Test
	public void personalInfoMailAndPassword() throws Exception {
		PersonalScene personal = personal();
		Player me = hall.getDataManager().getPlayer();
		// Id and name are read before any change: the id keys the GameServerStandIn lookups below,
		// and the name must come through the signature submit unchanged.
		int id = me.getPlayerId();
		String name = me.getPlayerName();
		play.type(Play.field(personal, "personalEdit"), "天天开心");
		// Picks index 1 of the sex check group; after the submit, isSex is expected to be false.
		play.tap(Play.<List<BaseButton>>field(Play.field(personal, "checkButton"), "list").get(1));
		play.tap(Play.field(personal, "submit"));
		// The sex change raises a confirm dialog, and its submit must be tapped before the hall
		// returns.
		play.tap(button(play.waitFor(ChangeSexDialog.class), "submit"));
		play.waitFor(HallScene.class);
		assertEquals(name, me.getPlayerName());
		assertEquals("天天开心", me.getTitle());
		assertFalse(me.isSex());

		// The screen is reopened because the submit above went back to the hall.
		personal = personal();
		play.type(Play.field(personal, "nackEdit"), "小明");
		play.tap(Play.field(personal, "submit"));
		play.waitFor(HallScene.class);
		assertEquals("小明", me.getPlayerName());

		personal = personal();
		play.tap(Play.field(personal, "bt_changeMail"));
		BindMailDialog mail = play.waitFor(BindMailDialog.class);
		play.type(Play.field(mail, "mail_input"), "xiaoming@example.com");
		play.tap(Play.field(mail, "bt_sendCode"));
		// The code exists only once the send request is handled, so the test polls for it before
		// typing it.
		play.until(() -> GameServerStandIn.pendingCode(id) != null);
		play.type(Play.field(mail, "code_input"), GameServerStandIn.pendingCode(id));
		play.tap(button(mail, "ensure"));
		// The bind dialog closes back to the same personal screen, so personal is reused for the
		// password step.
		play.waitFor(PersonalScene.class);
		play.until(() -> "成功綁定邮箱".equals(Play.toast()));
		assertEquals("xiaoming@example.com", me.getEmail());

		play.tap(Play.field(personal, "bt_changePass"));
		ChangePassDialog pass = play.waitFor(ChangePassDialog.class);
		play.type(Play.field(pass, "oldPass_input"), GameServerStandIn.password(id));
		play.type(Play.field(pass, "newPass_input"), "abc12345");
		play.type(Play.field(pass, "newPass2_input"), "abc12345");
		play.tap(button(pass, "ensure"));
		// A changed password signs the player out to the login screen, and the server record must
		// then hold the new password.
		play.waitFor(LoginScene.class);
		play.until(() -> "密码修改成功请重新登陆。".equals(Play.toast()));
		assertEquals("abc12345", GameServerStandIn.password(id));
	}

	/** A nickname holding a banned word is refused on the screen and never sent. */
	@Test
	public void bannedNicknameIsNotSent() throws Exception {
		PersonalScene personal = personal();
		// The count is taken before typing, so the check below compares against this baseline and
		// not against zero.
		int sent = GameServerStandIn.heard(3033);
		play.type(Play.field(personal, "nackEdit"), "大傻逼");
		play.tap(Play.field(personal, "submit"));
		play.until(() -> "您输入的昵称含非法字符，请重新输入！".equals(Play.toast()));
		// The idle lets a late send show in the count before it is compared.
		play.idle(500);
		assertEquals(sent, GameServerStandIn.heard(3033));
		assertSame(personal, play.top());
	}
}
