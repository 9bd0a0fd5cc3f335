/*
 * Opens the activities dialog from the hall, either by its button or by the server's notice. It
 * checks that the dialog shows one pager page per activity, with images downloaded and cached on
 * the SD card, that pages turn with the arrow and dots, and that closing it returns to the hall.
 * Play drives MainActivity against the local servers, and each test leaves nothing open behind it.
 */
package com.orange.orangelazilord.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.entity.scrollView.BitmapManage;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;

import java.io.File;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityDialogTest {
	private Play play;

	@Before
	public void mountSdCard() {
		// Images are cached on the SD card, so it must look mounted before the hall is opened.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void closeScenes() {
		// The notice switch is a system property, so it is cleared here or it would reach later
		// tests.
		System.clearProperty("standin.activityNotice");
		play.finishAll();
	}

	/** The activity button lists the activities as pages of downloaded, cached images. */
	@Test
	public void activitiesArePagesOfDownloadedImages() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		play.tap(Play.field(hall.getBottomGroup(), "activity"));
		play.waitFor(ActivityDialog.class);
		ViewAnimator pager = play.activity.findViewById(R.id.welcome_view_pager);
		// Both pages need their bitmap before the checks, because the images arrive by download.
		play.until(() -> pager.getChildCount() == 2 && image(pager, 0) != null && image(pager, 1) != null);
		assertEquals(View.INVISIBLE, play.activity.findViewById(R.id.dia_noAtivity).getVisibility());
		// The second image was written to BitmapManage's SD card folder.
		assertTrue(new File(BitmapManage.getLocalSDCardDir(), "2.png").isFile());
		assertEquals(0, pager.getDisplayedChild());
		play.activity.findViewById(R.id.dia_right).performClick();
		// The right arrow moves to page 1, and the second dot then shows the selected drawable.
		assertEquals(1, pager.getDisplayedChild());
		ViewGroup dots = play.activity.findViewById(R.id.welcome_dots);
		assertEquals(R.drawable.welcome_dot_selected,
				shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
		play.activity.findViewById(R.id.dia_close).performClick();
		play.waitFor(HallScene.class);
		// Closing drops the bottom group's reference to the dialog.
		assertNull(Play.field(hall.getBottomGroup(), "activityDialog"));
	}

	/** The server's notice of a new activity (998, id 71) opens the activities on its own. */
	@Test
	public void theActivityNoticeOpensTheActivities() throws Exception {
		System.setProperty("standin.activityNotice", "true");
		play = Play.signIn();
		// The whole scene stack is searched, because other scenes can open over the dialog.
		play.until(() -> opened(ActivityDialog.class));
		// its downloads finish before the test ends
		ViewAnimator pager = play.activity.findViewById(R.id.welcome_view_pager);
		play.until(() -> pager.getChildCount() == 2 && image(pager, 0) != null && image(pager, 1) != null);
	}

	private boolean opened(Class<?> type) {
		Scene root = play.activity.getScene();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (type.isInstance(root.getChild(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null while the page has no drawable yet; the cast relies on each page being an ImageView
	 * holding a BitmapDrawable.
	 */
	private static android.graphics.Bitmap image(ViewAnimator pager, int page) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) pager.getChildAt(page)).getDrawable();
		return d == null ? null : d.getBitmap();
	}
}
