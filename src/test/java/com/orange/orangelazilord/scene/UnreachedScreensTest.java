/*
 * Opens screens the UI never reaches on top of the hall of a running program, and checks their
 * texts, buttons and exchanges with GameServerStandIn. Each test calls hall() first, which fills
 * the play, hall and client fields that open, pid and the tests read. open starts a scene over
 * another and requires it to be the top scene 100 ms later. text reads AndEngine texts, and shown
 * searches the toasts Robolectric recorded. Server-side effects are checked in two ways: by
 * counting the messages heard before and after an action, or by reading the player's data once the
 * reply has arrived.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.lazilord.bean.ConnectInfo;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.AuthCodeDialog;
import com.orange.orangelazilord.dialog.BindPhoneDialog;
import com.orange.orangelazilord.dialog.ExitGameDialog;
import com.orange.orangelazilord.dialog.FastLoginDialog;
import com.orange.orangelazilord.dialog.GeneralDialog2;
import com.orange.orangelazilord.dialog.StoneRewardDialog;
import com.orange.orangelazilord.entity.PlayerPokerSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.frame.ChestEntity;
import com.orange.orangelazilord.entity.frame.ShareAwardEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.net.NetClientHandle;
import com.orange.orangelazilord.net.SocketInfo;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.wxapi.WXEntryActivity;
import com.orange.standin.GameServerStandIn;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing in the UI opens, each started over the hall of the running program. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
	/**
	 * These three fields stay null until hall() runs, which is why closeScenes checks play before
	 * finishing.
	 */
	private Play play;
	private HallScene hall;
	private LaZiLordClient client;

	@After
	public void closeScenes() {
		if (play != null) {
			play.finishAll();
		}
	}

	private void hall() throws Exception {
		play = Play.toHallRoot();
		hall = (HallScene) play.top();
		// The client is read from the hall, so every request a test sends goes over the hall's own
		// connection.
		client = Play.field(hall, "laZiLordClient");
	}

	private int pid() {
		return hall.getDataManager().getPlayer().getPlayerId();
	}

	/**
	 * The 100 ms of looper time lets the start take effect; assertSame fails if anything other
	 * than the new scene ends up on top.
	 */
	private <T extends ObdeToScene> T open(ObdeToScene over, T scene) throws InterruptedException {
		over.startScene(scene);
		play.idle(100);
		assertSame(scene, play.top());
		return scene;
	}

	private static String text(Object owner, String name) {
		return ((Text) Play.field(owner, name)).getText();
	}

	/**
	 * Every toast shown so far in the application counts, including ones from earlier in the same
	 * test. Toasts without a view, or without the tost_view text, are skipped, and the whole text
	 * must match.
	 */
	private static boolean shown(String toast) {
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			TextView view = t.getView() == null ? null : t.getView().findViewById(com.orange.orangelazilord.uc.R.id.tost_view);
			if (view != null && toast.equals(view.getText().toString())) {
				return true;
			}
		}
		return false;
	}

	/** The plain ones: empty dialogs, the touch-closed reward, the WeChat entry, the unused socket holder. */
	@Test
	public void plainScreensStartAndClose() throws Exception {
		hall();
		open(hall, new AboutScene()).finish();
		open(hall, new FastLoginDialog()).finish();
		open(hall, new StoneRewardDialog(100));
		// The reward dialog closes on any touch, so the tap only needs to land on the screen.
		play.tapAt(400, 240);
		assertSame(hall, play.top());
		// The package manager throws when the activity is not declared in the manifest, so this
		// line fails the test in that case.
		play.activity.getPackageManager().getActivityInfo(new ComponentName(play.activity, WXEntryActivity.class), 0);
		SocketInfo socket = new SocketInfo(new ConnectInfo("server.example", 44444, new String[] { "lord" }), new NetClientHandle());
		assertTrue(socket.connectSocket());
		// isContain answers for the names given in the ConnectInfo's array: lord was given, race
		// was not.
		assertTrue(socket.isContain("lord"));
		assertFalse(socket.isContain("race"));
		socket.stopConn();
	}

	/** MenuScene: its one button opens the sample dialog with its texts; back closes both. */
	@Test
	public void menuSceneOpensTheSampleDialog() throws Exception {
		hall();
		MenuScene menu = open(hall, new MenuScene(play.activity));
		play.tap(Play.field(menu, "confirmButton"));
		GeneralDialog2 dialog = play.waitFor(GeneralDialog2.class);
		assertEquals("恭喜你获得金币", text(dialog, "textContent"));
		assertEquals("支付6元领取", text(dialog, "addText"));
		// The first back closes the dialog and the second closes the menu, leaving the hall on
		// top.
		play.back();
		play.back();
		assertSame(hall, play.top());
	}

	/** TestScene: a button deals ten cards out and leaves the wild card small at the top, also when both are equal. */
	@Test
	public void testSceneDealsTheWildCard() throws Exception {
		hall();
		TestScene test = open(hall, new TestScene());
		// the two wild cards are drawn apart and may be equal; then only the first is built (the
		// draw may also give 0, which has no card image)
		while (test.getFirstSpecialCard() == test.getSecondSpecialCard() || test.getSecondSpecialCard() == 0) {
			test.finish();
			test = open(hall, new TestScene());
		}
		play.tap(Play.field(test, "btn_jiaodizhu"));
		play.idle(2500);
		PlayerPokerSprite[] cards = Play.field(test, "laziSprites");
		assertEquals(10, cards.length);
		for (PlayerPokerSprite card : cards) {
			assertFalse(card.isVisible());
		}
		IEntity wild = Play.field(test, "secondLaZiPoker");
		assertTrue(wild.isVisible());
		// The second pass needs the opposite draw, with both wild cards equal and nonzero, where
		// only firstLaZiPoker is built.
		while (test.getFirstSpecialCard() != test.getSecondSpecialCard() || test.getSecondSpecialCard() == 0) {
			test.finish();
			test = open(hall, new TestScene());
		}
		play.tap(Play.field(test, "btn_jiaodizhu"));
		play.idle(2500);
		assertTrue(Play.<IEntity>field(test, "firstLaZiPoker").isVisible());
	}

	/** PayScene2: after the recharge list it shows the server's four SMS items on one page. */
	@Test
	public void payScene2PagesItsTestList() throws Exception {
		hall();
		PayScene2 pay = open(hall, new PayScene2(client));
		// The scene does not ask for the list itself, so the test sends the request after opening
		// it; loadingLayout hides once the reply has been shown.
		client.requestRechargeList(pid(), (short) Mypay.getInstance().getPhoneType(), (byte) 1);
		IEntity loading = Play.field(pay, "loadingLayout");
		play.until(() -> !loading.isVisible());
		ChestEntity chest = Play.field(pay, "chest");
		IEntity right = Play.field(pay, "right"), left = Play.field(pay, "left");
		// One child of the chest is left out of the count. Four items fit on one page, so neither
		// paging arrow shows.
		assertEquals(4, chest.getChildCount() - 1);
		assertFalse(right.isVisible());
		assertFalse(left.isVisible());
		play.tap(Play.field(pay, "close"));
		assertSame(hall, play.top());
	}

	private ShareScene share() throws Exception {
		// as the hall's list screens are opened: the caller asks for the list (3026) and starts the scene
		client.requestShareInfo(pid());
		ShareScene share = open(hall, new ShareScene(hall, client));
		// awardEntity stays null until the list reply fills it, so waiting on it means the reply
		// has arrived.
		play.until(() -> Play.field(share, "awardEntity") != null);
		return share;
	}

	/** ShareScene: the list (4026) shows the invite code; the share reward (3024 -> 4024) pays. */
	@Test
	public void shareSceneShowsTheListAndPaysTheReward() throws Exception {
		hall();
		ShareScene share = share();
		assertEquals("邀请码：" + pid(), text(share, "authcodeText"));
		assertTrue(((IEntity) Play.field(share, "bt_authCode")).isVisible());
		ShareAwardEntity[] awards = Play.field(share, "awardEntity");
		assertEquals(1, awards.length);
		// The balance is taken before the tap, so the assertion checks that the reward adds
		// exactly 500.
		int gold = hall.getDataManager().getPlayer().getMoney();
		play.tap(Play.field(awards[0], "button"));
		play.until(() -> shown("成功领取分享奖励：500金币"));
		assertEquals(gold + 500, hall.getDataManager().getPlayer().getMoney());
		play.tap(Play.field(share, "close"));
		assertSame(hall, play.top());
	}

	/** AuthCodeDialog: a short code is refused at once; a friend's code (3023 -> 4023) pays and closes it. */
	@Test
	public void authCodeDialogSendsTheInviteCode() throws Exception {
		hall();
		int friend = GameServerStandIn.addAccount("friend" + System.nanoTime(), "123456", "好友");
		ShareScene share = share();
		IEntity authButton = Play.field(share, "bt_authCode");
		play.tap(authButton);
		AuthCodeDialog auth = play.waitFor(AuthCodeDialog.class);
		IEntity ensure = ((ComButton) Play.field(auth, "ensure")).getButton();
		play.type(Play.field(auth, "in_code"), "12");
		play.tap(ensure);
		// The two-character code is refused by the dialog itself with a toast, and the dialog
		// stays on top.
		assertEquals("您输入的验证码有误！", Play.toast());
		assertSame(auth, play.top());
		play.type(Play.field(auth, "in_code"), String.valueOf(friend));
		play.tap(ensure);
		play.waitFor(ShareScene.class);
		// The dialog has closed back to ShareScene, and the reward toast shows it was paid.
		assertTrue(shown("成功领取分享奖励：1000金币"));
		assertFalse(authButton.isVisible());
	}

	/** ExitGameDialog: cancel closes it; OK sends 3034 and closes the activity. */
	@Test
	public void exitGameDialogSendsExitAndCloses() throws Exception {
		hall();
		LoginScene login = Play.field(hall, "loginScene");
		ExitGameDialog exit = open(hall, new ExitGameDialog(client, login));
		play.tap(((ComButton) Play.field(exit, "cancle")).getButton());
		assertSame(hall, play.top());
		// The count is read only after cancel, so the later wait checks that submit alone sends
		// one 3034.
		int sent = GameServerStandIn.heard(3034);
		exit = open(hall, new ExitGameDialog(client, login));
		play.tap(((ComButton) Play.field(exit, "submit")).getButton());
		play.until(() -> GameServerStandIn.heard(3034) == sent + 1);
		assertTrue(play.activity.isFinishing());
	}

	/** BindPhoneDialog: send code (3031, empty code), a wrong code (998 id 41), the right one (998 id 40). */
	@Test
	public void bindPhoneDialogBindsWithTheSentCode() throws Exception {
		hall();
		PersonalScene personal = open(hall, new PersonalScene(hall, client));
		BindPhoneDialog bind = open(personal, new BindPhoneDialog(personal, client));
		String phone = "13800138000";
		play.type(Play.field(bind, "phone_input"), phone);
		BaseButton send = Play.field(bind, "bt_sendCode");
		play.tap(send);
		// pendingCode stays null until the server has handled the send request; the send button is
		// then disabled.
		play.until(() -> GameServerStandIn.pendingCode(pid()) != null);
		assertFalse("the 60 s wait", send.isEnabled());
		IEntity ensure = ((ComButton) Play.field(bind, "ensure")).getButton();
		play.type(Play.field(bind, "code_input"), "000000");
		play.tap(ensure);
		play.until(() -> shown("验证码错误"));
		assertSame(bind, play.top());
		// The code the server holds for this player is the one that binds.
		play.type(Play.field(bind, "code_input"), GameServerStandIn.pendingCode(pid()));
		play.tap(ensure);
		play.waitFor(PersonalScene.class);
		assertTrue(shown("成功綁定手機"));
		// A successful bind also stores the phone in the player's data.
		assertEquals(phone, hall.getDataManager().getPlayer().getPhone());
	}
}
