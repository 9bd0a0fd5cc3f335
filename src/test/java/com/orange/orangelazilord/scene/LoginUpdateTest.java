/*
 * Each test starts the program with an update announced and waits for VersionUpdateDialog before
 * it runs. The teardown clears the property and closes the connection and the scenes. The OK test
 * follows the download through to the install request that is handed to Android. The cancel test
 * presses the other button and checks that the activity is finishing.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.VersionUpdateDialog;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.tool.MD5Util;
import com.orange.standin.HttpStandIn;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginUpdateTest {
	private LoginScreen screen;
	private VersionUpdateDialog update;

	/** The stand-in follows 201 with its update notice (301), which opens the update dialog. */
	@Before
	public void start() throws Exception {
		System.setProperty("standin.update", "true");
		screen = new LoginScreen();
		update = screen.play.waitFor(VersionUpdateDialog.class);
	}

	@After
	public void close() {
		System.clearProperty("standin.update");
		screen.close();
	}

	/** OK downloads the new version, checks its MD5 and asks Android to install it. */
	@Test
	public void okDownloadsChecksAndAsksToInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.play.tap(Play.<ComButton>field(update, "submit").getButton());
		// Peeking leaves the intent queued, so that getNextStartedActivity on the next line still
		// receives it.
		screen.play.until(() -> shadowOf(screen.play.activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen.play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is read as a file path, so the download must have been written to
		// local storage.
		File apk = new File(install.getData().getPath());
		assertEquals("lazilord.apk", apk.getName());
		// Compares the saved file with the MD5 that HttpStandIn reports for the same name, which
		// shows that the served bytes were written whole.
		assertEquals(HttpStandIn.apkMd5("lazilord.apk"), MD5Util.getFileMD5String(apk));
	}

	/** Cancel closes the game. */
	@Test
	public void cancelClosesTheGame() throws Exception {
		screen.play.tap(Play.<ComButton>field(update, "cancle").getButton());
		// Checked with no wait, so the tap's own processing has to reach finish().
		assertTrue(screen.play.activity.isFinishing());
	}
}
