/*
 * Drives the promotion flow under Robolectric. PromotionTool logs in for a plain hall activity,
 * checkPromotion opens a PromotionActivity, and a click on its download button starts a download
 * service whose APK is then offered to the installer. The first test follows a good download and
 * the package-added broadcast until the gold callback reports 500. The second switches the network
 * to Wi-Fi, lets DownloadWifiService fetch the APK before any click, overwrites the file, and then
 * expects neither an install nor gold. Every test must reach openPromotion, because tearDown calls
 * onDestroy on the tool that openPromotion sets.
 */
package com.orange.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.uc.R;
import com.orange.promotion.control.APKInstallReceive;
import com.orange.promotion.control.PromotionTool;
import com.orange.promotion.download.DownloadService;
import com.orange.promotion.download.DownloadWifiService;
import com.orange.promotion.util.SharedUtil;
import com.orange.standin.HttpStandIn;
import com.orange.standin.MainLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	private static final String PACKAGE = "com.example.promo.mahjong";
	@Rule
	public TemporaryFolder sdCard = new TemporaryFolder();
	/**
	 * Collects every amount the tool's gold callbacks report; the corrupted-download test expects
	 * it to stay empty.
	 */
	private final List<Integer> gold = new ArrayList<Integer>();
	private Application app;
	private Activity hall;
	private PromotionTool tool;

	@Before
	public void setUp() throws Exception {
		HttpStandIn.ensureRunning();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Points downloads into the per-test temporary folder, which the Wi-Fi test also uses to
		// find the downloaded file.
		DownloadUtil.downloadPath = sdCard.getRoot().getPath();
		hall = Robolectric.setupActivity(Activity.class);
		// The flag is static, so it is put back to false before each test instead of keeping
		// whatever the last test left.
		PromotionActivity.isOnClick = false;
	}

	@After
	public void tearDown() {
		tool.onDestroy();
	}

	/** Logs in to the promotion server and opens the promotion screen it offers. */
	private PromotionActivity openPromotion() throws Exception {
		tool = PromotionTool.getInstance();
		tool.onResume_init(hall);
		// MainLooper.idleUntil runs queued main-thread work and sleeps 25 ms between checks,
		// failing the test after 200 rounds (about five seconds). Here checkPromotion waits until
		// login has stored a positive player id.
		MainLooper.idleUntil(() -> SharedUtil.getPlayerId(hall) > 0);
		tool.checkPromotion(gold::add);
		// A one-element array lets the lambda hand back the intent it found, since a lambda may
		// only capture effectively final locals; getNextStartedActivity also removes the intent,
		// so it is read only once.
		Intent[] shown = new Intent[1];
		MainLooper.idleUntil(() -> (shown[0] = shadowOf(hall).getNextStartedActivity()) != null);
		// Builds the screen from the intent the hall started and takes it through setup. A visible
		// download button marks the offer as loaded.
		PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, shown[0]).setup().get();
		MainLooper.idleUntil(() -> screen.findViewById(R.id.promotion_download_down_button).getVisibility() == View.VISIBLE);
		return screen;
	}

	@Test
	public void promotedApkDownloadsInstallsAndItsInstallEarnsGold() throws Exception {
		PromotionActivity screen = openPromotion();
		// The offer text names the same 500-gold award that the install later earns.
		assertEquals("安装《示例麻将》即送500金币",
				((TextView) screen.findViewById(R.id.promotion_download_content_text)).getText().toString());

		screen.findViewById(R.id.promotion_download_down_button).performClick();
		Intent[] start = new Intent[1];
		// Robolectric only records started services, so the test builds DownloadService from the
		// recorded intent and runs onStartCommand itself (flags 0, start id 1).
		MainLooper.idleUntil(() -> (start[0] = shadowOf(screen).getNextStartedService()) != null);
		Robolectric.buildService(DownloadService.class, start[0]).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// The install request is looked for on the application, not on the screen.
		MainLooper.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		File apk = new File(install[0].getData().getPath());
		// The APK must be an intact copy: its MD5 must equal the one HttpStandIn gives for that
		// file name.
		assertEquals(HttpStandIn.apkMd5(apk.getName()), DownloadUtil.getFileMD5(apk));

		// Runs before the broadcast below; gold is expected to receive the award only through this
		// callback.
		tool.onResume_getGold(gold::add);
		// The receiver is called directly with the package-added action and a package: URI, as the
		// system would deliver it after an install.
		new APKInstallReceive().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
		MainLooper.idleUntil(() -> !gold.isEmpty());
		assertEquals(Integer.valueOf(500), gold.get(0));
	}

	@Test
	public void corruptedWifiDownloadIsNotInstalledAndAsksNoGold() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// The Wi-Fi connection is set before openPromotion, so the download service is already
		// started from the hall when the screen opens, as the next two lines check.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PromotionActivity screen = openPromotion();
		Intent wifiStart = shadowOf(hall).getNextStartedService();
		assertEquals(DownloadWifiService.class.getName(), wifiStart.getComponent().getClassName());
		Robolectric.buildService(DownloadWifiService.class, wifiStart).create().startCommand(0, 1);
		// The file name comes from the service's urlStr extra through DownloadUtil.getFileName,
		// under the temporary root set in setUp.
		File apk = new File(sdCard.getRoot(), DownloadUtil.getFileName(wifiStart.getStringExtra("urlStr")));
		// Waits until the background download has finished and its MD5 matches
		// DownloadWifiService.strFileMd5. Only then is the file overwritten.
		MainLooper.idleUntil(() -> apk.exists() && DownloadUtil.getFileMD5(apk).equals(DownloadWifiService.strFileMd5));

		// The bytes written here cannot match that MD5, so the click below sees a corrupted APK.
		Files.write(apk.toPath(), "corrupted".getBytes());
		View down = screen.findViewById(R.id.promotion_download_down_button);
		down.performClick();
		// After the click, the button must be disabled, no installer activity may have been
		// started, and no gold may have been reported.
		assertFalse(down.isEnabled());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(0, gold.size());
	}
}
