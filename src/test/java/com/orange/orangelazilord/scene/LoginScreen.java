package com.orange.orangelazilord.scene;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.uc.R;

import org.anddev.andengine.entity.scene.Scene;
import org.robolectric.shadows.ShadowToast;

/** The login screen's tests: the program started with the UC login window closed by the player. */
class LoginScreen {
	final Play play;
	final LoginScene login;

	LoginScreen() throws Exception {
		System.setProperty("standin.ucLogin", "closed");
		play = Play.start();
		play.until(() -> shows(LoginScene.class));
		login = find(LoginScene.class);
		play.until(() -> login.getDataManager().isConnSuc());
	}

	/** Taps a login screen button by its field name and waits for the scene it opens. */
	<T extends ObdeToScene> T open(String button, Class<T> type) throws Exception {
		play.tap(Play.field(login, button));
		return play.waitFor(type);
	}

	/** Taps an input box and types into the soft input's edit field. */
	void type(BaseEdittext box, String text) throws Exception {
		play.tap(box);
		EditText edit = play.activity.findViewById(
				play.activity.getResources().getIdentifier("game_edit", "id", play.activity.getPackageName()));
		edit.setText(text);
		play.idle(50);
	}

	/** The scene of the type in the activity's stack, or null. */
	<T> T find(Class<T> type) {
		Scene root = play.activity.getScene();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (type.isInstance(root.getChild(i))) {
				return type.cast(root.getChild(i));
			}
		}
		return null;
	}

	boolean shows(Class<?> type) {
		return find(type) != null;
	}

	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tost_view)).getText().toString();
	}

	/** Closes the connection and the scenes, whose receivers leave the shared dispatcher. */
	void close() {
		System.clearProperty("standin.ucLogin");
		Scene root = play.activity.getScene();
		login.removeCallBack();
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			((ObdeToScene) root.getChild(i)).finish();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
