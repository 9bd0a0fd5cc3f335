/*
 * Tests the promotion offer that the hall opens after sign-in. The test catches the intent that
 * starts PromotionActivity and builds that activity under Robolectric. It then taps download, runs
 * the DownloadService it starts and catches the install intent. A TemporaryFolder serves as the
 * download path, with external storage marked mounted, so each test writes to a fresh folder. The
 * shown field keeps the promotion intent so the second test can plant a bad APK under the same
 * file name. The count from GameServerStandIn.heard(3035) is compared before and after: it must
 * rise by one after resume, and by none for the bad file.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.DailyDialog;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.uc.R;
import com.orange.promotion.PromotionActivity;
import com.orange.promotion.control.APKInstallReceive;
import com.orange.promotion.control.PromotionTool;
import com.orange.promotion.download.DownloadService;
import com.orange.standin.GameServerStandIn;
import com.orange.standin.HttpStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HallPromotionTest {
	/**
	 * JUnit deletes this folder after each test, so APK files do not carry over between tests.
	 */
	@Rule
	public TemporaryFolder sdCard = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private Play play;
	private HallScene hall;
	private Intent shown;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// DownloadUtil.downloadPath is static, so it is pointed at this test's folder before every
		// test.
		DownloadUtil.downloadPath = sdCard.getRoot().getPath();
	}

	@After
	public void tearDown() {
		// The PromotionTool instance is shared through getInstance, so onDestroy is called here
		// before the next test.
		PromotionTool.getInstance().onDestroy();
		Scene root = play.activity.getScene();
		// Scenes are finished from the last child down, so finishing one does not shift the index
		// of those still to visit.
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			((ObdeToScene) root.getChild(i)).finish();
		}
		// Lets the main looper run the work that the finishes posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The hall's promotion check opens the promotion screen; the download button shows once its icon is in. */
	private PromotionActivity openPromotionFromHall() throws Exception {
		play = Play.signIn();
		hall = (HallScene) play.top();
		// Each started activity is popped and checked until one targets PromotionActivity; the
		// others are skipped, and the match stays in shown.
		play.until(() -> (shown = shadowOf(app).getNextStartedActivity()) != null && shown.getComponent() != null
				&& shown.getComponent().getClassName().equals(PromotionActivity.class.getName()));
		// setup() takes the activity through create, start and resume with the caught intent.
		PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, shown).setup().get();
		// The visibility changes after loading, so it is polled, not read once.
		play.until(() -> screen.findViewById(R.id.promotion_download_down_button).getVisibility() == View.VISIBLE);
		return screen;
	}

	/** Taps download on the screen (no Wi-Fi) and runs the download service it starts, up to the install. */
	private File downloadAndInstall(PromotionActivity screen) throws Exception {
		screen.findViewById(R.id.promotion_download_down_button).performClick();
		Intent[] start = new Intent[1];
		// The started service is only recorded by Robolectric, so it is caught here and run by
		// hand on the next line.
		play.until(() -> (start[0] = shadowOf(screen).getNextStartedService()) != null);
		// startCommand is called with flags 0 and start id 1.
		Robolectric.buildService(DownloadService.class, start[0]).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		play.until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		// An ACTION_VIEW intent marks the install step; the path of its data URI is the APK in the
		// folder.
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		return new File(install[0].getData().getPath());
	}

	/**
	 * The promoted app is installed while the game is paused; its gold waits for the return and is
	 * credited once, from the hall's resume (3035 -> 4035), and the hall's top bar shows it.
	 */
	@Test
	public void promotedInstallWhilePausedIsCreditedOnceOnResume() throws Exception {
		PromotionActivity screen = openPromotionFromHall();
		assertEquals("安装《示例麻将》即送500金币",
				((TextView) screen.findViewById(R.id.promotion_download_content_text)).getText().toString());
		// The daily dialog also opens after sign-in, and backing out until the hall is on top
		// clears whatever is stacked above it.
		play.waitFor(DailyDialog.class);
		while (!(play.top() instanceof HallScene)) {
			play.back();
		}
		int money = hall.getDataManager().getPlayer().getMoney();
		int asked = GameServerStandIn.heard(3035);

		downloadAndInstall(screen);
		// Pausing first makes the package-added broadcast arrive while the game is in the
		// background.
		play.controller.pause();
		// The broadcast is delivered by calling the receiver directly with a package: URI for the
		// promoted package.
		new APKInstallReceive().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.promo.mahjong")));
		play.until(() -> PromotionTool.getInstance().isApkInstall);
		play.idle(500);
		// While the game is paused, no 3035 request has gone out, even though isApkInstall is
		// already set.
		assertEquals(asked, GameServerStandIn.heard(3035));
		play.controller.resume();
		// The credit of money + 500 matches the 500 gold in the promotion text checked above.
		play.until(() -> hall.getDataManager().getPlayer().getMoney() == money + 500);
		// The extra idle lets a second request show in the count if one were sent; exactly one
		// more is expected.
		play.idle(1000);
		assertEquals(asked + 1, GameServerStandIn.heard(3035));
		assertEquals(String.valueOf(money + 500), Play.<ChangeableText>field(Play.field(hall, "top"), "gold").getText());
	}

	/** An APK already on the card whose MD5 is not the server's is fetched again, not installed; no gold is asked. */
	@Test
	public void staleApkWithWrongMd5IsNotInstalledAndAsksNoGold() throws Exception {
		int asked = GameServerStandIn.heard(3035);
		PromotionActivity screen = openPromotionFromHall();
		// The file is named the way DownloadUtil names the intent's apk_url, so the download meets
		// this file first.
		File stale = new File(sdCard.getRoot(), DownloadUtil.getFileName(shown.getStringExtra("apk_url")));
		Files.write(stale.toPath(), "corrupted".getBytes());

		// The install is expected on the same path, but with content whose MD5 matches the value
		// HttpStandIn gives for that name.
		File installed = downloadAndInstall(screen);
		assertEquals(stale, installed);
		assertEquals(HttpStandIn.apkMd5(stale.getName()), DownloadUtil.getFileMD5(installed));
		// No package-added broadcast is sent in this test, and no 3035 request is expected.
		assertEquals(asked, GameServerStandIn.heard(3035));
	}
}
