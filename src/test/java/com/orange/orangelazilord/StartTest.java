package com.orange.orangelazilord;

import static org.junit.Assert.assertEquals;

import com.orange.orangelazilord.scene.LoadingScene;
import com.orange.orangelazilord.scene.LoginScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** The loading screen's progress reaches 100 and the login screen follows. */
	@Test
	public void loadingRunsToTheLoginScreen() throws Exception {
		Play play = Play.start();
		LoadingScene loading = (LoadingScene) play.top();
		LoginScene login = play.waitFor(LoginScene.class);
		assertEquals(100f, Play.<Float>field(loading, "currProgress"), 0f);
		assertEquals(1, play.activity.getScene().getChildCount());
		// the version check went through the dispatcher and the game connection is up
		play.until(() -> login.getDataManager().isConnSuc());
	}
}
