package com.orange.orangelazilord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.scene.LoginScene;
import com.orange.standin.GameServerStandIn;
import com.orange.standin.HttpStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the running program in tests and in the start class: MainActivity built by Robolectric
 * against the stand-in servers, its main looper (and so the engine) run on Robolectric's clock,
 * touches given to the activity's content view in camera coordinates.
 */
public class Play {
	public final MainActivity activity;
	/** The activity's lifecycle, as the system drives it (pause, resume). */
	public final ActivityController<MainActivity> controller;

	private Play(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts the stand-in servers when needed and MainActivity up to its first scene. */
	public static Play start() throws Exception {
		GameServerStandIn.ensureRunning();
		HttpStandIn.ensureRunning();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return new Play(Robolectric.buildActivity(MainActivity.class).setup());
	}

	/**
	 * Signs in with the start button until the hall is opened (other scenes may open over it). The
	 * sign-in that follows UC init is lost when it comes before the game connection; then the button is pressed.
	 */
	public static Play signIn() throws Exception {
		int ucLogins = GameServerStandIn.heard(3048);
		Play play = start();
		LoginScene login = play.waitFor(LoginScene.class);
		play.until(() -> login.getDataManager().isConnSuc());
		play.idle(1000);
		if (GameServerStandIn.heard(3048) == ucLogins) {
			play.tap(field(login, "bt_loginfast"));
		}
		play.until(() -> field(login, "hall") != null);
		return play;
	}

	/** Signs in and closes the hall's first dialogs (daily reward, then the guide) with the back key. */
	public static Play toHallRoot() throws Exception {
		Play play = signIn();
		play.waitFor(com.orange.orangelazilord.dialog.DailyDialog.class);
		play.back();
		play.waitFor(com.orange.orangelazilord.dialog.NewGuideDialog.class);
		play.back();
		play.waitFor(HallScene.class);
		return play;
	}

	/** Finishes every scene, top first, so their receivers leave the dispatcher the test class shares. */
	public void finishAll() {
		Scene root = activity.getScene();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			((ObdeToScene) root.getChild(i)).finish();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The scene on top of the activity's scene stack. */
	public ObdeToScene top() {
		Scene root = activity.getScene();
		int count = root.getChildCount();
		return count == 0 ? null : (ObdeToScene) root.getChild(count - 1);
	}

	/** Runs the main looper for a while of its clock, with short real pauses for the servers. */
	public void idle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		}
	}

	/** Runs the main looper until the condition holds (at most 20 s of real time). */
	public void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		boolean reached;
		while (!(reached = done.getAsBoolean()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue("condition not reached; top scene " + top(), reached);
	}

	/** Runs until a scene of the class is on top, and returns it. */
	public <T extends ObdeToScene> T waitFor(Class<T> type) throws InterruptedException {
		until(() -> type.isInstance(top()));
		return type.cast(top());
	}

	/** A field of an object, read by name (the entities a scene keeps). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	/** A down and an up on the entity's centre. */
	public void tap(IEntity entity) throws InterruptedException {
		org.anddev.andengine.entity.shape.RectangularShape shape = (org.anddev.andengine.entity.shape.RectangularShape) entity;
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tapAt(centre[0], centre[1]);
	}

	/** A down and an up on the content view at a camera point. */
	public void tapAt(float x, float y) throws InterruptedException {
		View content = activity.findViewById(android.R.id.content);
		float viewX = x * content.getWidth() / LaZiLordConstant.DESIRED_WIDTH;
		float viewY = y * content.getHeight() / LaZiLordConstant.DESIRED_HEIGHT;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			content.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
			idle(100);
		}
	}

	/** A down at one camera point, ten moves along the line and an up at the other. */
	public void drag(float x0, float y0, float x1, float y1) throws InterruptedException {
		View content = activity.findViewById(android.R.id.content);
		float sx = (float) content.getWidth() / LaZiLordConstant.DESIRED_WIDTH;
		float sy = (float) content.getHeight() / LaZiLordConstant.DESIRED_HEIGHT;
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float f = Math.min(i, 10) / 10f;
			long now = SystemClock.uptimeMillis();
			content.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (x0 + (x1 - x0) * f) * sx, (y0 + (y1 - y0) * f) * sy, 0));
			idle(50);
		}
	}

	/** The text of the latest toast shown through ShowToast's layout, or null. */
	public static String toast() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		return t == null ? null
				: ((android.widget.TextView) t.getView().findViewById(com.orange.orangelazilord.uc.R.id.tost_view)).getText().toString();
	}

	/** The back key, down and up. */
	public void back() throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** Taps an input box and types the text into the soft input's edit field. */
	public void type(IEntity box, String text) throws InterruptedException {
		tap(box);
		android.widget.EditText edit = activity.findViewById(
				activity.getResources().getIdentifier("game_edit", "id", activity.getPackageName()));
		edit.setText(text);
		idle(50);
	}
}
