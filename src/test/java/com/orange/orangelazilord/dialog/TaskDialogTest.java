/*
 * Robolectric tests of the task dialog. open() reaches the hall, taps the task button, waits for
 * the dialog and at least two rows, and expects four tasks in the adapter. status turns a row's
 * status image into 0 when it is hidden, or into the drawable resource it was created from, so
 * tests compare it with R.drawable ids. One test claims the finished first task and checks the 200
 * gold, the toast and the row's new image. The other clicks the hidden claim button of an
 * unfinished task and checks that GameServerStandIn.heard(3018) rises by one while money and
 * status stay the same.
 */
package com.orange.orangelazilord.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.uc.R;
import com.orange.standin.GameServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDialogTest {
	private Play play;
	/**
	 * Both fields are set by open(); player is the live object, so its money can be polled.
	 */
	private Player player;
	private ListView list;

	@After
	public void closeScenes() {
		play.finishAll();
	}

	/** Opens the tasks: the daily login (done) first, then three not started. */
	private void open() throws Exception {
		play = Play.toHallRoot();
		HallScene hall = (HallScene) play.top();
		player = hall.getDataManager().getPlayer();
		play.tap(Play.field(hall.getBottomGroup(), "task"));
		play.waitFor(TaskDialog.class);
		list = play.activity.findViewById(R.id.scene_message_listview);
		// getChildCount counts only created row views, so two are awaited, while the total of four
		// comes from the adapter.
		play.until(() -> list.getAdapter() != null && list.getChildCount() >= 2);
		assertEquals(4, list.getAdapter().getCount());
	}

	private View row(int i) {
		// getChildAt indexes the visible children, so row(i) is task i only while the list is at
		// its top.
		return list.getChildAt(i);
	}

	private int status(int i) {
		ImageView image = row(i).findViewById(R.id.image_taskStatus);
		// shadowOf gives Robolectric's record of the resource the drawable came from, for example
		// R.drawable.taskfinish after a claim.
		return image.getVisibility() != View.VISIBLE ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** A finished task is claimed for its gold and its row shows it done. */
	@Test
	public void aFinishedTaskIsClaimed() throws Exception {
		open();
		View claim = row(0).findViewById(R.id.bt_taskGet);
		assertEquals(View.VISIBLE, claim.getVisibility());
		assertEquals(0, status(0));
		int money = player.getMoney();
		claim.performClick();
		// The poll needs money to rise by exactly 200; any other reward never meets the condition.
		play.until(() -> player.getMoney() == money + 200);
		assertEquals("成功领取奖励获得金币：200", Play.toast());
		// A short idle lets the row redraw before its image and button are checked.
		play.idle(100);
		assertEquals(R.drawable.taskfinish, status(0));
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.bt_taskGet).getVisibility());
	}

	/** An unfinished task shows no claim button, and a claim of it is refused by the server. */
	@Test
	public void anUnfinishedTaskCannotBeClaimed() throws Exception {
		open();
		View claim = row(1).findViewById(R.id.bt_taskGet);
		assertEquals(View.INVISIBLE, claim.getVisibility());
		assertEquals(R.drawable.taskno, status(1));
		int money = player.getMoney(), claims = GameServerStandIn.heard(3018);
		// performClick still fires on the invisible button, so the claim reaches the server and
		// its refusal can be checked.
		claim.performClick();
		play.until(() -> "任务尚未完成".equals(Play.toast()));
		assertEquals(claims + 1, GameServerStandIn.heard(3018));
		assertEquals(money, player.getMoney());
		assertEquals(R.drawable.taskno, status(1));
	}
}
