/*
 * Runs the version update with the server set to announce a fixed MD5 for the new package, then
 * presses OK with storage mounted and waits on the download's progress dialog for its failure
 * message. The test then reads DownloadVersion's download counter, checks that no activity was
 * started and that no lazilord.apk was left in the download folder.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Environment;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.VersionUpdateDialog;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.download.DownloadVersion;
import com.orange.orangelazilord.entity.button.ComButton;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginUpdateMd5Test {
	private LoginScreen screen;

	@After
	public void close() {
		// System properties are shared by the whole JVM, so both are cleared or the next test
		// would start with an update announced.
		System.clearProperty("standin.update");
		System.clearProperty("standin.update.md5");
		screen.close();
	}

	/** A download whose MD5 does not match is fetched again three times, then fails; nothing is installed. */
	@Test
	public void downloadWhoseMd5DoesNotMatchIsNotInstalled() throws Exception {
		System.setProperty("standin.update", "true");
		// Set before LoginScreen starts the program, so the update announced during sign-in
		// already carries this MD5.
		System.setProperty("standin.update.md5", "00000000000000000000000000000000");
		screen = new LoginScreen();
		VersionUpdateDialog update = screen.play.waitFor(VersionUpdateDialog.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.play.tap(Play.<ComButton>field(update, "submit").getButton());
		DownloadVersion download = DownloadVersion.getInstance(screen.play.activity);
		ProgressDialog dialog = Play.field(download, "dialog");
		// Polls the message rather than waiting a fixed time, since the fetches and retries end at
		// a time the test cannot know.
		screen.play.until(() -> "下载失败！".equals(String.valueOf(shadowOf(dialog).getMessage())));
		assertEquals(3, (int) Play.<Integer>field(download, "downloadNum"));
		assertNull(shadowOf(screen.play.activity).getNextStartedActivity());
		assertFalse(new File(DownloadUtil.getLocalSDCardDir() + "lazilord.apk").exists());
	}
}
