package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.dialog.LoginDialog;
import com.orange.orangelazilord.dialog.RebackPassWordDialog;
import com.orange.orangelazilord.dialog.RegisterDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.uc.R;
import com.orange.standin.GameServerStandIn;

import java.security.Permission;

import org.anddev.andengine.entity.IEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	private LoginScreen screen;
	private Play play;

	@Before
	public void start() throws Exception {
		screen = new LoginScreen();
		play = screen.play;
	}

	@After
	public void close() {
		screen.close();
	}

	private void tapOk(Object dialog) throws Exception {
		play.tap(Play.<ComButton>field(dialog, "ensure").getButton());
	}

	private LoginDialog signIn(String account, String password) throws Exception {
		LoginDialog dialog = screen.open("bt_loginGame", LoginDialog.class);
		screen.type(Play.field(dialog, "accounts_input"), account);
		screen.type(Play.field(dialog, "password_input"), password);
		return dialog;
	}

	private RegisterDialog register(String mail, String nick, String password1, String password2) throws Exception {
		RegisterDialog dialog = screen.open("bt_loginAccount", RegisterDialog.class);
		String[] boxes = { "account_input", "name_input", "passWord1_input", "passWord2_input" };
		String[] texts = { mail, nick, password1, password2 };
		for (int i = 0; i < boxes.length; i++) {
			screen.type(Play.<BaseEdittext>field(dialog, boxes[i]), texts[i]);
		}
		tapOk(dialog);
		return dialog;
	}

	/** Account login with remember password (ticked at first) and auto login reaches the hall and saves both. */
	@Test
	public void accountLoginEntersTheHallAndSavesTheChoices() throws Exception {
		GameServerStandIn.addAccount("j3@example.com", "secret1", "老张");
		LoginDialog dialog = signIn("j3@example.com", "secret1");
		assertEquals(1, Play.<PackerSprite>field(dialog, "check_password").getCurrentTileIndex()); // ticked at first
		play.tap(Play.<PackerSprite>field(dialog, "check_login"));
		tapOk(dialog);
		play.until(() -> screen.shows(HallScene.class));
		assertFalse(screen.shows(LoginDialog.class));
		assertEquals("老张", screen.login.getDataManager().getPlayer().getPlayerName());
		assertEquals("j3@example.com", SharedUtil.getAccount(play.activity));
		assertEquals("secret1", SharedUtil.getPassWord(play.activity));
		assertTrue(SharedUtil.getRemenber(play.activity));
		assertTrue(SharedUtil.getAutoLogin(play.activity));
	}

	/** A wrong password is refused with the server's message and the dialog stays. */
	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		GameServerStandIn.addAccount("j3b@example.com", "secret1", "老李");
		tapOk(signIn("j3b@example.com", "secret2"));
		play.until(() -> "密码错误".equals(LoginScreen.toast()));
		play.idle(500);
		assertTrue(play.top() instanceof LoginDialog);
		assertFalse(screen.shows(HallScene.class));
	}

	/** A valid form registers the account and enters the hall under the nickname. */
	@Test
	public void registerEntersTheHall() throws Exception {
		register("j4@example.com", "新玩家", "abc123", "abc123");
		play.until(() -> screen.shows(HallScene.class));
		assertFalse(screen.shows(RegisterDialog.class));
		assertEquals("新玩家", screen.login.getDataManager().getPlayer().getPlayerName());
	}

	/** A banned nickname or unmatched passwords are refused on the phone: nothing reaches the server. */
	@Test
	public void registerFormWithABannedNicknameOrUnmatchedPasswordsSendsNothing() throws Exception {
		int sent = GameServerStandIn.heard(3005);
		RegisterDialog dialog = register("j4b@example.com", "傻逼玩家", "abc123", "abc123");
		play.until(() -> "您输入的昵称含非法字符，请重新输入！".equals(LoginScreen.toast()));
		screen.type(Play.field(dialog, "name_input"), "好玩家");
		screen.type(Play.field(dialog, "passWord2_input"), "abc124");
		tapOk(dialog);
		play.until(() -> "输入密码有误，请重新输入".equals(LoginScreen.toast()));
		play.idle(1000);
		assertEquals(sent, GameServerStandIn.heard(3005));
		assertTrue(play.top() instanceof RegisterDialog);
	}

	/** The server refuses an account that exists (998 id 2): the form closes, no hall. */
	@Test
	public void registeringAnExistingAccountIsRefused() throws Exception {
		GameServerStandIn.addAccount("taken@example.com", "abc123", "先来的");
		register("taken@example.com", "后来的", "abc123", "abc123");
		play.until(() -> "该账号已被注册".equals(LoginScreen.toast()));
		play.until(() -> play.top() == screen.login);
		assertFalse(screen.shows(HallScene.class));
	}

	/** Nickname and mail bring the password back in a toast. */
	@Test
	public void findPasswordToastsThePassword() throws Exception {
		GameServerStandIn.addAccount("lost@example.com", "pw4321", "阿强");
		RebackPassWordDialog dialog = screen.open("bt_loginFindPass", RebackPassWordDialog.class);
		screen.type(Play.field(dialog, "name_input"), "阿强");
		screen.type(Play.field(dialog, "mail_input"), "lost@example.com");
		tapOk(dialog);
		play.until(() -> "请求成功您的密码已发到您的邮箱pw4321".equals(LoginScreen.toast()));
		play.until(() -> play.top() == screen.login);
	}

	/** The more button opens the more-games window with the server's list. */
	@Test
	public void moreButtonOpensTheGameList() throws Exception {
		play.tap(Play.field(screen.login, "bt_more"));
		GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gridview);
		play.until(() -> grid.getChildCount() == 3);
		assertEquals("示例象棋", ((TextView) grid.getChildAt(0).findViewById(R.id.item_textName)).getText());
	}

	/** Help asks the server for its text and shows one text per tab, five tabs. */
	@Test
	public void helpShowsTheServersTextInFiveTabs() throws Exception {
		HelpScene help = screen.open("bt_help", HelpScene.class);
		TextView content = play.activity.findViewById(R.id.scene_content_view_help);
		play.until(() -> content.getText().toString().startsWith("游戏规则"));
		Object[] tabs = Play.field(Play.field(help, "label"), "labelSprite");
		assertEquals(5, tabs.length);
		String[] starts = { "游戏规则", "癞子规则", "比赛规则", "金币说明", "关于" };
		for (int i = 4; i >= 0; i--) {
			play.tap((IEntity) tabs[i]);
			assertTrue(content.getText().toString().startsWith(starts[i]));
		}
	}

	/** Back on the login screen asks the UC exit, which answers -702, and the game exits with 0. */
	@Test
	public void backKeyExitsTheGame() throws Exception {
		play.activity.onWindowFocusChanged(true); // the window's focus, which Robolectric does not give
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			play.back();
			play.idle(200);
		} catch (SecurityException e) {
			// the exit the game asked for
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
