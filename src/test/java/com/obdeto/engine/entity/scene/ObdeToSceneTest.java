/*
 * Robolectric tests of the scene stack, run on TestGameActivity with an 800 x 480 landscape mdpi
 * screen. LogScene and LogDialog record lifecycle calls in log. Each test idles the main looper
 * before checking that log and the root scene's child count, because finishing a scene takes
 * effect only on a later main-looper pass.
 */
package com.obdeto.engine.entity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.engine.activity.TestGameActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ObdeToSceneTest {
	private final List<String> log = new ArrayList<String>();
	private TestGameActivity activity;
	private Scene root;

	private class LogScene extends SingleScreenScene {
		private final String name;
		private final boolean passesKeys;

		LogScene(String name, boolean passesKeys) {
			this.name = name;
			this.passesKeys = passesKeys;
		}

		@Override
		public void onCreate(SceneBundle sceneBundle) {
			log.add(name + ".create");
		}

		@Override
		public void onResume() {
			log.add(name + ".resume");
		}

		@Override
		public void onDestroy() {
			log.add(name + ".destroy");
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// With passesKeys the scene declines every key up, so the key goes on to the scene
			// below; otherwise it keeps the base handling.
			return !passesKeys && super.onKeyUp(keyCode, event);
		}
	}

	private class LogDialog extends DialogScene {
		@Override
		public void onDestroy() {
			log.add("dialog.destroy");
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		root = activity.getScene();
	}

	@Test
	public void finishingEveryChildButTheBottomInALoopLeavesTheBottomResumed() {
		ObdeToScene login = activity.startScene(new LogScene("login", false));
		login.startScene(new LogScene("hall", false)).startScene(new LogScene("dialog", false));
		// Indexing root's children while finishing them works because finish is deferred: the
		// count stays 3 through the loop, and the assertion right after checks that.
		for (int i = 0; i < root.getChildCount(); i++) {
			ObdeToScene scene = (ObdeToScene) root.getChild(i);
			if (scene != login) {
				scene.finish();
			}
		}
		assertEquals(3, root.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, root.getChildCount());
		// Hall is destroyed first, then login, now on top, resumes once, and only after that is
		// the dialog destroyed.
		assertEquals(Arrays.asList("login.create", "hall.create", "dialog.create", "hall.destroy", "login.resume", "dialog.destroy"), log);
	}

	@Test
	public void backKeyPassesDownTheStackToTheFirstSceneThatTakesIt() {
		activity.startScene(new LogScene("hall", false)).startScene(new LogScene("submit", true));
		// submit declines the back key, so it reaches hall, whose base handling finishes hall. The
		// activity still reports the key as handled, and submit is left as the only child.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, root.getChildCount());
		assertEquals(Arrays.asList("hall.create", "submit.create", "hall.destroy"), log);
	}

	@Test
	public void aDialogTakesTheTouchesOverItsCallerWhichGetsThemBackAfterIt() {
		ObdeToScene hall = activity.startScene(new LogScene("hall", false));
		// The button sits at 100,200, so a tap at 150,220 lands 50,20 inside it, which is what the
		// listener logs.
		ButtonEntity button = new ButtonEntity(100, 200, "BT_startGame_uc");
		button.setOnClickListener((b, x, y) -> log.add("click " + (int) x + "," + (int) y));
		hall.attachChild(button);
		tap(150, 220);
		hall.startScene(new LogDialog());
		// While the dialog is open this tap must log nothing; the expected log has no click
		// between hall.create's click and dialog.destroy.
		tap(150, 220);
		// Back closes the dialog. After idling, hall is resumed and the third tap reaches the
		// button again.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		tap(150, 220);
		assertEquals(Arrays.asList("hall.create", "click 50,20", "dialog.destroy", "hall.resume", "click 50,20"), log);
	}

	/** A down and an up on the activity's content view at a camera point. */
	private void tap(float x, float y) {
		View content = activity.findViewById(android.R.id.content);
		// Maps camera points to view pixels by the content view's size over 800 x 480. For a
		// 1600-pixel-wide view, x = 150 becomes 300.
		float viewX = x * content.getWidth() / 800f, viewY = y * content.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Both events share one timestamp for down time and event time, with meta state 0.
			content.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
		}
	}
}
