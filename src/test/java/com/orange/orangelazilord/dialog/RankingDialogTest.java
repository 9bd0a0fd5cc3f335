/*
 * Robolectric test of the ranking dialog opened from the hall. It checks the gold tab against the
 * signed-in player's money and rank, then switches to the multiple tab through dia_win. There it
 * checks the relabelled column, the player's unranked state, and that the enabled states of the
 * two tab buttons have swapped.
 */
package com.orange.orangelazilord.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingDialogTest {
	private Play play;

	@After
	public void closeScenes() {
		play.finishAll();
	}

	/**
	 * Reads any TextView in the activity by id as a plain string.
	 */
	private String text(int id) {
		return ((TextView) play.activity.findViewById(id)).getText().toString();
	}

	/** The gold ranking shows the richest first and the player's rank; the multiple tab has none for a new player. */
	@Test
	public void goldAndMultipleRankings() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		int money = hall.getDataManager().getPlayer().getMoney();
		play.tap(Play.field(hall.getBottomGroup(), "ranking"));
		play.waitFor(RankingDialog.class);
		ListView list = play.activity.findViewById(R.id.scene_message_listview);
		// The list id is the same one the mail and task dialogs use; at least one row is awaited
		// before row 0 is read.
		play.until(() -> list.getChildCount() > 0);
		assertEquals(String.valueOf(money), text(R.id.text_mymoney));
		// A rank above 1 means the new player is not first, which matches the fixed name in row 0.
		assertTrue(Integer.parseInt(text(R.id.text_myranking)) > 1);
		TextView first = list.getChildAt(0).findViewById(R.id.text_rankName);
		assertEquals("东北老李", first.getText().toString());
		// The tab being shown is disabled: dia_money is off on the gold tab and on again after the
		// switch.
		assertFalse(play.activity.findViewById(R.id.dia_money).isEnabled());

		play.activity.findViewById(R.id.dia_win).performClick();
		// The switch is polled through the rank text, since the new data comes in after the click.
		play.until(() -> text(R.id.text_myranking).equals("暂未上榜"));
		assertEquals("倍数", text(R.id.text_rangkingMoney));
		assertEquals("0", text(R.id.text_mymoney));
		assertEquals("128", ((TextView) list.getChildAt(0).findViewById(R.id.text_rankgold)).getText().toString());
		assertTrue(play.activity.findViewById(R.id.dia_money).isEnabled());
	}
}
