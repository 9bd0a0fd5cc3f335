package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.dialog.DailyDialog;
import com.orange.orangelazilord.dialog.NewGuideDialog;
import com.orange.orangelazilord.entity.frame.DayEntity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallDailyTest {
	private Play play;
	private HallScene hall;

	@After
	public void close() {
		if (play != null) {
			play.finishAll();
		}
	}

	/** Signs in and takes the first day's reward from the daily dialog. */
	private void claim() throws Exception {
		play = Play.signIn();
		hall = (HallScene) play.activity.getScene().getChild(1);
		DailyDialog daily = play.waitFor(DailyDialog.class);
		List<DayEntity> days = Play.field(daily, "list");
		assertEquals(2, days.get(0).getState());
		assertEquals(1, days.get(1).getState());
		play.tap(days.get(0).getButton());
		play.until(() -> hall.getDataManager().getPlayer().getMoney() == 5500);
		play.until(() -> "成功领取奖励：500金币".equals(Play.toast()));
	}

	/** The day's reward credits money with a toast; on the first login the guide follows once. */
	@Test
	public void dailyRewardThenGuide() throws Exception {
		assertTrue(SharedUtil.getIsFirstLogin(org.robolectric.RuntimeEnvironment.getApplication()));
		claim();
		NewGuideDialog guide = play.waitFor(NewGuideDialog.class);
		play.tap(Play.field(guide, "close"));
		play.waitFor(HallScene.class);
		assertFalse(SharedUtil.getIsFirstLogin(play.activity));
	}

	/** A reward asked for again the same day is refused by the server; the money stays. */
	@Test
	public void rewardTakenIsRefused() throws Exception {
		claim();
		hall.getTaskRewardSuc(500);
		play.until(() -> "今天的奖励已经领取过了".equals(Play.toast()));
		play.idle(500);
		assertEquals(5500, hall.getDataManager().getPlayer().getMoney());
	}
}
