package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.lazilord.bean.Area;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.DailyDialog;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.standin.GameServerStandIn;

import java.net.Socket;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginSceneTest {
	private Play play;

	/** The server answers again, the connection closes and so do the scenes, whose receivers leave the shared dispatcher. */
	@After
	public void closeScenes() {
		System.clearProperty("standin.noHeartbeat");
		System.clearProperty("standin.loginRefusal");
		System.clearProperty("standin.ucLogin");
		if (play == null) {
			return;
		}
		Scene root = play.activity.getScene();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			ObdeToScene scene = (ObdeToScene) root.getChild(i);
			if (scene instanceof LoginScene) {
				((LoginScene) scene).removeCallBack();
			}
			scene.finish();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Starts the program, closes the UC login that opens after UC init (so it cannot race the game
	 * connection) and, once connected, presses the start button.
	 */
	private LoginScene signIn() throws Exception {
		System.setProperty("standin.ucLogin", "closed");
		play = Play.start();
		LoginScene login = play.waitFor(LoginScene.class);
		play.until(() -> Play.<Boolean>field(login, "isFirstConn") && !ShadowDialog.getLatestDialog().isShowing());
		System.clearProperty("standin.ucLogin");
		play.tap(Play.field(login, "bt_loginfast"));
		return login;
	}

	/** Signs in, closes the hall's dialogs and presses back on the hall root. */
	private LoginScene backToLogin() throws Exception {
		signIn();
		play.waitFor(DailyDialog.class);
		while (!(play.top() instanceof HallScene)) {
			play.back();
		}
		HallScene hall = (HallScene) play.top();
		play.until(() -> hall.getMidGroup() != null);
		play.back();
		return play.waitFor(LoginScene.class);
	}

	/** The start button signs in once and the hall shows the game types the server sent. */
	@Test
	public void startButtonSignsInToTheHall() throws Exception {
		int ucLogins = GameServerStandIn.heard(3048);
		signIn();
		HallScene hall = play.waitFor(HallScene.class);
		play.until(() -> hall.getMidGroup() != null);
		assertEquals(ucLogins + 1, GameServerStandIn.heard(3048));
		StringBuilder types = new StringBuilder();
		for (Area a : hall.getAreaList()) {
			types.append(a.getGameType()).append(a.isHaveNext() ? "+ " : " ");
		}
		assertEquals("1 2 3+ ", types.toString());
		assertEquals(3, Play.<Object[]>field(hall.getMidGroup(), "areaTypeItems").length);
	}

	/**
	 * Back on the hall root tells the server, stops the heartbeat and closes the game socket; the start
	 * button then signs the same UC user in as the same player.
	 */
	@Test
	public void backFromTheHallRootLeavesForTheLoginScreen() throws Exception {
		int exits = GameServerStandIn.heard(3034);
		LoginScene login = backToLogin();
		int id = login.getDataManager().getPlayer().getPlayerId();
		play.until(() -> GameServerStandIn.heard(3034) == exits + 1);
		assertEquals(1, play.activity.getScene().getChildCount());
		assertFalse(login.getDataManager().isConnSuc());
		Object client = Play.field(login, "laZiLordClient");
		assertTrue(Play.<Socket>field(client, "clientSocket").isClosed());
		assertFalse(Play.<Handler>field(login, "mHandler").hasCallbacks(Play.field(login, "heartbeat")));
		play.tap(Play.field(login, "bt_loginfast"));
		play.until(() -> Play.field(login, "hall") != null);
		assertEquals(id, login.getDataManager().getPlayer().getPlayerId());
	}

	/** A heartbeat left unanswered until the next one closes every scene but the login screen. */
	@Test
	public void missedHeartbeatClosesAllButTheLoginScreen() throws Exception {
		System.setProperty("standin.noHeartbeat", "true");
		int beats = GameServerStandIn.heard(3001);
		signIn();
		play.waitFor(DailyDialog.class);
		play.until(() -> GameServerStandIn.heard(3001) == beats + 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		LoginScene login = play.waitFor(LoginScene.class);
		assertEquals(1, play.activity.getScene().getChildCount());
		assertEquals(beats + 1, GameServerStandIn.heard(3001));
		assertTrue(Play.<Socket>field(Play.field(login, "laZiLordClient"), "clientSocket").isClosed());
		assertFalse(Play.<Handler>field(login, "mHandler").hasCallbacks(Play.field(login, "heartbeat")));
	}

	/** Wifi lost on a device with no mobile network closes every scene but the login screen. */
	@Test
	public void wifiLostWithoutAMobileNetworkClosesAllButTheLoginScreen() throws Exception {
		signIn();
		play.waitFor(DailyDialog.class);
		ConnectivityManager connectivity = (ConnectivityManager) play.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		play.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		play.waitFor(LoginScene.class);
		assertEquals(1, play.activity.getScene().getChildCount());
		assertEquals("网络连接已断开,请重新连接", Play.toast());
	}

	/** A 998 during login is shown as a toast and the login screen stays, its loading layer hidden. */
	@Test
	public void refusedLoginIsToastedOnTheLoginScreen() throws Exception {
		System.setProperty("standin.loginRefusal", "服务器维护中");
		LoginScene login = signIn();
		play.until(() -> Play.toast() != null);
		assertEquals("服务器维护中", Play.toast());
		play.idle(1000);
		assertEquals(1, play.activity.getScene().getChildCount());
		assertNull(Play.field(login, "hall"));
		assertFalse(Play.<GameLoadingLayout>field(login, "loadingLayout").isVisible());
	}
}
