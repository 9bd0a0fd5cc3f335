package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.LoginDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.obdeto.lazilord.bean.Area;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

/** Steps the race and arena tests share: from the hall to a room, and waiting at the server's pace. */
final class RacePlay {
	private RacePlay() {
	}

	/** Quick bots that pass in bidding, the player's turns timed out at once (the server plays them), two race rounds, one arena hand. */
	static void quickServer() {
		System.setProperty("standin.botDelayMs", "50");
		System.setProperty("standin.turnMs", "100");
		System.setProperty("standin.bidMs", "100");
		System.setProperty("standin.raceRounds", "2");
		System.setProperty("standin.arenaHands", "1");
		System.setProperty("standin.botBid", "pass");
	}

	/** The hall the login screen opens, with its opening dialogs closed. */
	static HallScene hall(Play play) throws Exception {
		Object login = play.activity.getScene().getChild(0);
		play.until(() -> Play.field(login, "hall") != null);
		HallScene hall = Play.field(login, "hall");
		play.until(() -> hall.getMidGroup() != null);
		play.idle(500);
		while (play.top() != hall) {
			play.back();
			play.idle(300);
		}
		return hall;
	}

	/** Signs in with an account (password secret1) through the login dialog. */
	static void signIn(Play play, LoginScene login, String account) throws Exception {
		play.tap(Play.field(login, "bt_loginGame"));
		LoginDialog dialog = play.waitFor(LoginDialog.class);
		play.type(Play.field(dialog, "accounts_input"), account);
		play.type(Play.field(dialog, "password_input"), "secret1");
		play.tap(Play.<ComButton>field(dialog, "ensure").getButton());
	}

	/** Taps the game type, for races the second level (0 gold, 1 paid), then turns the room to the front and taps it. */
	static GameScene enter(Play play, HallScene hall, int gameType, int next, int areaId) throws Exception {
		RectangularShape shown = Play.field(hall, "roomGroup");
		// back from a room, the hall still shows its rooms
		if (shown != null && shown.isVisible() && board(hall, areaId) != null) {
			return enterRoom(play, hall, areaId);
		}
		for (Object item : Play.<Object[]>field(hall.getMidGroup(), "areaTypeItems")) {
			if (Play.<Area>field(item, "area").getGameType() == gameType) {
				play.tap((IEntity) item);
			}
		}
		if (gameType == 3) {
			play.until(() -> hall.isInGroupNext());
			play.tap((IEntity) Play.<Object[]>field(hall.getMidGroupNext(), "areaTypeItems")[next]);
		}
		play.until(() -> Play.field(hall, "roomGroup") != null && board(hall, areaId) != null);
		return enterRoom(play, hall, areaId);
	}

	private static GameScene enterRoom(Play play, HallScene hall, int areaId) throws Exception {
		RectangularShape group = Play.field(hall, "roomGroup"), board = board(hall, areaId);
		float[] c = group.convertLocalToSceneCoordinates(group.getWidth() / 2, group.getHeight() / 2);
		// the carousel takes a tap on its front board only; a drag turns the next one to the front
		for (int turn = 0; turn < 8 && front(group) != board; turn++) {
			play.drag(c[0] + 100, c[1], c[0] - 100, c[1]);
			play.until(() -> Play.<Float>field(group, "initx") == 0);
		}
		play.tap(board);
		return play.waitFor(GameScene.class);
	}

	private static Object front(RectangularShape group) {
		return Play.<List<?>>field(group, "mChildren").get(Play.<Integer>field(group, "size") - 1);
	}

	private static RectangularShape board(HallScene hall, int areaId) {
		for (Object site : Play.<Object[]>field(Play.field(hall, "roomGroup"), "siteSprites")) {
			if (Play.<Area>field(site, "area").getId() == areaId) {
				return (RectangularShape) site;
			}
		}
		return null;
	}

	/**
	 * Runs the main looper at about the real pace until done: the client reads a packet per 100 ms and
	 * counts a heartbeat unanswered after 30 s of looper time, so a faster looper loses the connection.
	 */
	static void await(Play play, BooleanSupplier done, long maxMs) throws InterruptedException {
		long end = System.currentTimeMillis() + maxMs;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
		assertTrue("not reached; top scene " + play.top(), done.getAsBoolean());
	}

	static String text(Object owner, String field) {
		return Play.<org.anddev.andengine.entity.text.ChangeableText>field(owner, field).getText();
	}

	static int money(HallScene hall) {
		return hall.getDataManager().getPlayer().getMoney();
	}
}
