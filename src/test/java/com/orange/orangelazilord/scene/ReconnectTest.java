/*
 * Drives the running program into a hand, drops its connection by having GameServerStandIn stop
 * answering heartbeats, then signs in again and checks how the program rejoins that hand. Each
 * test must call leaveAHandRunning first, because it creates the play and login fields that
 * signIn, opened and closeScenes use. Rejoining is measured by GameServerStandIn.heard(1013)
 * before and after the second sign-in. The count rises by one when the remembered room matches,
 * and stays put until the player agrees when the remembered area id has been set to 0.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ConnectAgainToastDialog;
import com.orange.orangelazilord.dialog.GameLoadingDialog;
import com.orange.orangelazilord.dialog.LoginDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.standin.GameServerStandIn;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
	private Play play;
	private LoginScene login;

	@After
	public void closeScenes() {
		// System properties are JVM-wide, so they are cleared here as well; otherwise a test that
		// fails midway would pass them on to later tests.
		System.clearProperty("standin.ucLogin");
		System.clearProperty("standin.noHeartbeat");
		login.removeCallBack();
		play.finishAll();
	}

	/**
	 * Searches the root's children from last to first, so the most recently attached scene of the
	 * type wins; null when there is none, which the until conditions rely on.
	 */
	private <T extends ObdeToScene> T opened(Class<T> type) {
		Scene root = play.activity.getScene();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(root.getChild(i))) {
				return type.cast(root.getChild(i));
			}
		}
		return null;
	}

	/** Signs in with the account through the login dialog and waits for the hall. */
	private void signIn(String account) throws Exception {
		play.tap(Play.field(login, "bt_loginGame"));
		LoginDialog dialog = play.waitFor(LoginDialog.class);
		play.type(Play.field(dialog, "accounts_input"), account);
		play.type(Play.field(dialog, "password_input"), "secret1");
		play.tap(Play.<ComButton>field(dialog, "ensure").getButton());
		// A HallScene among the root's children is enough here, because dialogs the hall opens, or
		// a reconnect's loading screen, may sit on top of it.
		play.until(() -> opened(HallScene.class) != null);
	}

	/**
	 * Plays into a hand at the first room, then the connection is lost (the heartbeat goes unanswered)
	 * and the program falls back to the login screen while the server keeps the seat.
	 */
	private void leaveAHandRunning(String account) throws Exception {
		System.setProperty("standin.ucLogin", "closed");
		// The server must be up with the account added before Play.start, since the program
		// connects at start and signIn uses this account.
		GameServerStandIn.ensureRunning();
		GameServerStandIn.addAccount(account, "secret1", account);
		play = Play.start();
		login = play.waitFor(LoginScene.class);
		// Signing in before the connection flag is set would send the login dialog's request over
		// no connection.
		play.until(() -> login.getDataManager().isConnSuc());
		signIn(account);
		HallScene hall = opened(HallScene.class);
		play.until(() -> hall.getMidGroup() != null);
		while (play.top() != hall) {
			play.back();
		}
		play.tap((IEntity) Play.<Object[]>field(hall.getMidGroup(), "areaTypeItems")[0]);
		play.until(() -> Play.field(hall, "roomGroup") != null);
		RectangularShape front = Play.field(Play.field(hall, "roomGroup"), "canInSite");
		// The tap goes at 95% of the front board's height, where the boards behind it do not
		// reach; a board 200 high is tapped at local y 190.
		float[] p = front.convertLocalToSceneCoordinates(front.getWidth() / 2, front.getHeight() * 0.95f);
		play.tapAt(p[0], p[1]);
		GameScene game = play.waitFor(GameScene.class);
		BottomLayout bottom = game.bottomLayout;
		play.until(() -> bottom.btn_startGame.isVisible());
		play.tap(bottom.btn_startGame);
		play.until(() -> game.isGameIng());
		// Set only once the hand runs, so the server keeps a live seat; the wait ends when every
		// scene above the login is gone.
		System.setProperty("standin.noHeartbeat", "true");
		play.until(() -> play.activity.getScene().getChildCount() == 1);
		System.clearProperty("standin.noHeartbeat");
	}

	/** Signed in again, the same room reconnects to the running hand behind a loading screen. */
	@Test
	public void theSameRoomReconnectsToTheRunningHand() throws Exception {
		leaveAHandRunning("reconnect1");
		int reconnects = GameServerStandIn.heard(1013);
		signIn("reconnect1");
		play.until(() -> opened(GameLoadingDialog.class) != null);
		GameScene game = opened(GameScene.class);
		assertTrue(game.isConnAgain);
		play.until(() -> opened(GameLoadingDialog.class) == null);
		assertTrue(GameServerStandIn.heard(1013) == reconnects + 1);
	}

	/** A hand in another room than the one the program remembers is joined only when the player agrees. */
	@Test
	public void anotherRoomAsksFirst() throws Exception {
		leaveAHandRunning("reconnect2");
		// Area id 0 makes the remembered room differ from the first room, where the hand is
		// running, which is what brings up the question dialog.
		login.getDataManager().setAreaId(0);
		int reconnects = GameServerStandIn.heard(1013);
		signIn("reconnect2");
		ConnectAgainToastDialog ask = play.waitFor(ConnectAgainToastDialog.class);
		// Nothing is rejoined before the player taps submit.
		assertTrue(GameServerStandIn.heard(1013) == reconnects);
		play.tap(Play.<ComButton>field(ask, "submit").getButton());
		play.until(() -> opened(GameLoadingDialog.class) != null);
		play.until(() -> opened(GameLoadingDialog.class) == null && opened(GameScene.class) != null);
		assertTrue(GameServerStandIn.heard(1013) == reconnects + 1);
	}
}
