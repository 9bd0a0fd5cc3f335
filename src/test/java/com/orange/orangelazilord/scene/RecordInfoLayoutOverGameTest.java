package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.layout.RecordInfoLayout;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** layout/RecordInfoLayout, which nothing opens, over the card table of the running program. */
@RunWith(RobolectricTestRunner.class)
public class RecordInfoLayoutOverGameTest {
	/** It shows the four record lines it is given (each text holds as many characters as its first one). */
	@Test
	public void showsTheRecord() throws Exception {
		GameScene game = Table.enter().game;
		RecordInfoLayout record = new RecordInfoLayout(0, 0, game);
		game.attachChild(record);
		record.updateRecore(5, 2, 3, 8);
		String[][] lines = { { "winCountText", "获得冠军: 2" }, { "playCountText", "比赛次数: 5" },
				{ "eliminateCountText", "击败对手: 3" }, { "awardGoldText", "获得金币: 8" } };
		for (String[] line : lines) {
			assertEquals(line[1], ((Text) Play.field(record, line[0])).getText());
		}
	}
}
