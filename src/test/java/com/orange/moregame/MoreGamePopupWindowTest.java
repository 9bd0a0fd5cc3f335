/*
 * Checks the game list popup. It fetches its entries from HttpStandIn's server and shows them in a
 * grid. On a click it either starts DownloadService with the APK's address and MD5, or starts an
 * install activity when the file already on the SD card matches that MD5. The SD card is a
 * temporary folder set as DownloadUtil.downloadPath. Robolectric does not run started services, so
 * each test builds DownloadService itself from the captured intent. In wifi mode, downloads start
 * without a click.
 */
package com.orange.moregame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.orange.moregame.download.DownloadService;
import com.orange.orangelazilord.download.DownloadUtil;
import com.orange.orangelazilord.uc.R;
import com.orange.standin.HttpStandIn;
import com.orange.standin.MainLooper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGamePopupWindowTest {
	@Rule
	public TemporaryFolder sdCard = new TemporaryFolder();
	private Activity activity;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		HttpStandIn.ensureRunning();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// downloadPath is static; it is set to a fresh temporary folder before each test so no APK
		// carries over between tests.
		DownloadUtil.downloadPath = sdCard.getRoot().getPath();
		activity = Robolectric.setupActivity(Activity.class);
	}

	private void open(boolean wifiDownload) throws InterruptedException {
		MoreGamePopupWindow popup = new MoreGamePopupWindow(activity, wifiDownload);
		grid = (GridView) popup.getContentView().findViewById(R.id.gridview);
		// The grid is filled only after the list arrives, so the looper runs until all three
		// entries are shown.
		MainLooper.idleUntil(() -> grid.getChildCount() == 3);
	}

	private void onWifi() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	/**
	 * Returns the clicked item's progress bar, which the tests watch to know when a download has
	 * ended.
	 */
	private View click(int position) {
		View item = grid.getChildAt(position);
		grid.performItemClick(item, position, position);
		return item.findViewById(R.id.item_progressBar);
	}

	@Test
	public void listedGameDownloadsAndInstallsWhenItsMd5Matches() throws Exception {
		open(false);
		assertEquals("示例象棋", ((TextView) grid.getChildAt(0).findViewById(R.id.item_textName)).getText());
		View progress = click(0);
		// The first click starts the download service with the APK address and the MD5 from the
		// server's list.
		Intent start = shadowOf(activity).getNextStartedService();
		assertEquals("http://games.example:8080/apk/game102.apk", start.getStringExtra(DownloadService.URL_KEY));
		assertEquals(HttpStandIn.apkMd5("game102.apk"), start.getStringExtra(DownloadService.MD5_KEY));
		// Clicking again while the download runs only shows the toast.
		click(0);
		assertEquals("正在下载请稍后", ShadowToast.getTextOfLatestToast());

		// The service is driven by hand from the intent the popup sent; the progress bar goes away
		// once it finishes.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		MainLooper.idleUntil(() -> progress.getVisibility() == View.GONE);
		// Finishing the download starts no further service.
		assertNull(shadowOf(activity).peekNextStartedService());

		// With the file in place, a third click starts ACTION_VIEW on the downloaded APK.
		click(0);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(new File(sdCard.getRoot(), "game102.apk").getPath(), install.getData().getPath());
	}

	/** A broken APK is not installed but downloaded again. */
	@Test
	public void apkWhoseMd5DoesNotMatchIsNotInstalled() throws Exception {
		open(false);
		// A file whose content cannot match the MD5 is placed where game101 is saved.
		Files.write(new File(sdCard.getRoot(), "game101.apk").toPath(), "broken".getBytes());
		View progress = click(1);
		// The item goes straight to downloading instead of installing.
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
		Intent start = shadowOf(activity).getNextStartedService();
		assertEquals("http://games.example:8080/apk/game101.apk", start.getStringExtra(DownloadService.URL_KEY));

		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		MainLooper.idleUntil(() -> progress.getVisibility() == View.GONE);
		click(1);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/** On wifi the automatic download fetches a broken APK again, the first in the list here. */
	@Test
	public void wifiDownloadFetchesABrokenApkAgain() throws Exception {
		onWifi();
		Files.write(new File(sdCard.getRoot(), "game102.apk").toPath(), "broken".getBytes());
		open(true);
		// Opening in wifi mode starts the download of the broken game102 without a click.
		MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedService() != null);
		assertEquals("http://games.example:8080/apk/game102.apk",
				shadowOf(activity).getNextStartedService().getStringExtra(DownloadService.URL_KEY));
		// The looper runs until item 1 is disabled; a click on it then only gives the downloading
		// toast.
		MainLooper.idleUntil(() -> !grid.getChildAt(1).isEnabled());
		click(1);
		assertEquals("正在下载请稍后", ShadowToast.getTextOfLatestToast());
	}

	/** The list is fetched off the UI thread: the popup opens while the server has not answered. */
	@Test
	public void popupOpensBeforeTheListArrives() throws Exception {
		String query = MoreShare.URL_Query;
		// The socket accepts connections but never answers, so a list fetch made on the calling
		// thread would block the constructor.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			MoreShare.URL_Query = "http://127.0.0.1:" + silent.getLocalPort() + "/product/query.html";
			// Closes the socket after 5 s so a blocking fetch could not hang the test forever.
			new Thread(() -> {
				try {
					Thread.sleep(5000);
					silent.close();
				} catch (Exception e) {
				}
			}).start();
			MoreGamePopupWindow popup = new MoreGamePopupWindow(activity, false);
			// The socket is still open, so the constructor returned within those 5 s without
			// waiting on the server.
			assertFalse(silent.isClosed());
			silent.close();
			grid = (GridView) popup.getContentView().findViewById(R.id.gridview);
			// Closing the socket ends the request; the looper then runs until the grid shows one
			// child.
			MainLooper.idleUntil(() -> grid.getChildCount() == 1);
		} finally {
			// URL_Query is static, so it is put back for the other tests.
			MoreShare.URL_Query = query;
		}
	}

	/** On wifi with no SD card the automatic download says so. */
	@Test
	public void wifiDownloadWithoutAnSdCardSaysSo() throws Exception {
		onWifi();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		open(true);
		MainLooper.idleUntil(() -> "SD卡不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
