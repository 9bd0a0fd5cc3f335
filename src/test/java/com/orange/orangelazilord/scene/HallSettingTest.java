/*
 * Checks the setting dialog: the volume bars set the master volumes, and the vibration and music
 * switches are toggled. All four values must be stored through SharedUtil and restored on a fresh
 * start. Taps land at scene coordinates computed from each bar's background, and musicPlays scans
 * the music manager to tell whether any track is playing.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.dialog.SettingDialog;
import com.orange.orangelazilord.entity.button.ProgressBarEntity;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallSettingTest {
	/**
	 * Returns true if any music from the manager is playing, and false otherwise, including when
	 * the manager holds none.
	 */
	private static boolean musicPlays(MainActivity activity) {
		for (Music music : activity.getMusicManager().getAll()) {
			if (music.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	/** Taps a volume bar at a fraction of its length. */
	private static void setBar(Play play, ProgressBarEntity bar, float fraction) throws Exception {
		AnimatedSprite bg = Play.field(bar, "bg");
		// Takes the local point at the given fraction of the background's width and at mid height,
		// then converts it to scene coordinates. For example, 0.3 on a 200-wide background taps
		// local x 60.
		float[] at = bar.convertLocalToSceneCoordinates(bg.getWidth() * fraction, bg.getHeight() / 2);
		play.tapAt(at[0], at[1]);
	}

	/** Volume bars, the vibration and music switches change the audio, are saved and read back on the next start. */
	@Test
	public void settingsAreAppliedSavedAndReadBack() throws Exception {
		Play play = Play.toHallRoot();
		// Focus is given by hand before the audio checks, as is done again for the restarted
		// activity below.
		play.activity.onWindowFocusChanged(true);
		HallScene hall = (HallScene) play.top();
		play.tap(Play.field(Play.field(hall, "top"), "setting"));
		SettingDialog setting = play.waitFor(SettingDialog.class);
		setBar(play, Play.field(setting, "musicBar"), 0.3f);
		setBar(play, Play.field(setting, "soundBar"), 0.7f);
		assertEquals(0.3f, play.activity.getMusicManager().getMasterVolume(), 0.001f);
		assertEquals(0.7f, play.activity.getSoundManager().getMasterVolume(), 0.001f);
		play.tap(Play.field(setting, "shakeButton"));
		// Music still plays after the vibration switch is tapped; only the music switch stops it.
		assertTrue(musicPlays(play.activity));
		play.tap(Play.field(setting, "musicButton"));
		assertFalse(musicPlays(play.activity));
		play.tap(Play.field(setting, "close"));
		play.waitFor(HallScene.class);
		// Volumes are stored as tenths: bars set at 0.3 and 0.7 read back as 3 and 7.
		assertEquals(3, SharedUtil.getMusicV(play.activity));
		assertEquals(7, SharedUtil.getSoundV(play.activity));
		assertFalse(SharedUtil.getShake(play.activity));
		assertFalse(SharedUtil.getMusic(play.activity));

		// The whole session ends and Play.start opens a new one at the login screen, so the values
		// below come from storage.
		play.finishAll();
		Play next = Play.start();
		next.waitFor(LoginScene.class);
		next.activity.onWindowFocusChanged(true);
		assertEquals(0.3f, next.activity.getMusicManager().getMasterVolume(), 0.001f);
		assertEquals(0.7f, next.activity.getSoundManager().getMasterVolume(), 0.001f);
		// The music switch is still off after the restart.
		assertFalse(musicPlays(next.activity));
	}
}
