/*
 * Plays one arena race from sign-in to its payout. The test notes the hall's gold, enters the
 * arena with RacePlay.enter and presses start. It waits up to 60000 ms for ArenaGameEndDialog,
 * checks that its three players are ranked 1 to 3 in order and takes the signed-in player's award.
 * It then waits until the hall shows the starting gold minus the 500 fee plus that award.
 */
package com.orange.orangelazilord.scene;

import static com.orange.orangelazilord.scene.RacePlay.money;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.ArenaGameEndDialog;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaceArenaTest {
	/** The arena (room 4, fee 500, 3000 to the first) from the start button to its result 2035. */
	@Test
	public void arenaToItsResult() throws Exception {
		RacePlay.quickServer();
		Play play = Play.signIn();
		HallScene hall = RacePlay.hall(play);
		int gold = money(hall);
		GameScene game = RacePlay.enter(play, hall, 1, 0, 4);
		assertTrue(game.IsArena);
		play.until(() -> game.bottomLayout.btn_startGame.isVisible());
		play.tap(game.bottomLayout.btn_startGame);
		RacePlay.await(play, () -> play.top() instanceof ArenaGameEndDialog, 60000);
		List<Player> players = Play.field(play.top(), "playerList");
		assertEquals(3, players.size());
		int award = 0;
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, players.get(i).getRank());
			if (players.get(i).getPlayerId() == game.getDataManager().getPlayer().getPlayerId()) {
				award = players.get(i).getAwardGold();
			}
		}
		// For example, 10000 gold with the first prize of 3000 gives 10000 − 500 + 3000 = 12500.
		int after = gold - 500 + award;
		// Polled, because the hall's balance may change after the dialog appears.
		play.until(() -> money(hall) == after);
	}
}
