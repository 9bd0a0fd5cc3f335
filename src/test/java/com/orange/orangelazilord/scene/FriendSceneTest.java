/*
 * Robolectric tests of the friend scene reached from the hall's friend button; open() waits until
 * the scene has a friend list. Private fields are read through Play.field. One test checks the
 * empty-list text. The other first types a ten-digit id, which the add dialog turns down with a
 * toast while staying on top. It then adds ids 9001 to 9004 one by one through AddFriendDialog and
 * FriendInfoDialog, waiting each time for the list size to reach id - 9000. Finally it checks
 * paging, opens the fourth friend's info from its photo, closes it with a tap near the corner, and
 * deletes that friend through DeleteDialog.
 */
package com.orange.orangelazilord.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Friend;
import com.obdeto.lazilord.bean.Player;
import com.orange.orangelazilord.Play;
import com.orange.orangelazilord.dialog.AddFriendDialog;
import com.orange.orangelazilord.dialog.DeleteDialog;
import com.orange.orangelazilord.dialog.FriendInfoDialog;
import com.orange.orangelazilord.layout.item.FriendItem;

import org.anddev.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendSceneTest {
	private Play play;
	private FriendScene friends;

	@After
	public void closeScenes() {
		play.finishAll();
	}

	private void open() throws Exception {
		play = Play.toHallRoot();
		play.tap(Play.field(((HallScene) play.top()).getBottomGroup(), "friend"));
		friends = play.waitFor(FriendScene.class);
		// getList is null until the scene has loaded, so it is polled before tests read it.
		play.until(() -> friends.getList() != null);
	}

	/** An empty friend list shows the "no friend" text. */
	@Test
	public void anEmptyListShowsNoFriend() throws Exception {
		open();
		assertTrue(Play.<PackerSprite>field(friends, "notFriendText").isVisible());
	}

	/** Friends added by id fill pages of three; a photo shows the friend, delete takes one off. */
	@Test
	public void friendsAddedByIdArePagedShownAndDeleted() throws Exception {
		open();
		play.tap(Play.field(friends, "friendAdd"));
		AddFriendDialog tooLong = play.waitFor(AddFriendDialog.class);
		// Ten digits draw the prompt toast instead of a lookup, and the dialog stays on top.
		play.type(Play.field(tooLong, "nickEditText"), "9999999999");
		play.tap(Play.field(tooLong, "btnCancel"));
		assertEquals("请输入好友Id...", Play.toast());
		assertSame(tooLong, play.top());
		// back closes the rejected dialog, because the loop expects the friend scene on top.
		play.back();
		for (int id = 9001; id <= 9004; id++) {
			play.tap(Play.field(friends, "friendAdd"));
			AddFriendDialog add = play.waitFor(AddFriendDialog.class);
			play.type(Play.field(add, "nickEditText"), String.valueOf(id));
			play.tap(Play.field(add, "btnCancel"));
			FriendInfoDialog info = play.waitFor(FriendInfoDialog.class);
			assertEquals(id, Play.<Player>field(info, "player").getPlayerId());
			play.tap(Play.field(info, "addButton"));
			// A fresh local lets the lambda capture it: id 9003 gives a count of 3.
			int count = id - 9000;
			play.until(() -> play.top() == friends && friends.getList().size() == count);
		}
		assertFalse(Play.<PackerSprite>field(friends, "notFriendText").isVisible());
		// friendLayout must be attached before its items are read.
		play.until(() -> Play.<IEntity>field(friends, "friendLayout").hasParent());
		FriendItem[] items = Play.field(Play.field(friends, "friendLayout"), "friendItem");
		// With four friends, item 0 shows and item 3 is hidden; nextPage swaps the two.
		assertTrue(items[0].isVisible() && !items[3].isVisible());
		assertEquals(1, friends.getList().get(0).getIsOnline());
		play.tap(Play.field(friends, "nextPage"));
		assertTrue(!items[0].isVisible() && items[3].isVisible());
		// the photo asks for the friend's info; already a friend, so no add button
		play.tap(Play.field(items[3], "friendsPhoto"));
		FriendInfoDialog info = play.waitFor(FriendInfoDialog.class);
		assertEquals(9004, Play.<Player>field(info, "player").getPlayerId());
		// Already a friend, so the info shows no add button.
		assertFalse(Play.<IEntity>field(info, "addButton").isVisible());
		// A tap at (5, 5), outside the dialog, closes it.
		play.tapAt(5, 5);
		play.waitFor(FriendScene.class);
		play.tap(Play.field(items[3], "delete"));
		DeleteDialog delete = play.waitFor(DeleteDialog.class);
		play.tap(Play.field(delete, "btnCancel"));
		// After the delete three friends remain, and the loop checks that none has id 9004.
		play.until(() -> play.top() == friends && friends.getList().size() == 3);
		for (Friend f : friends.getList()) {
			assertTrue(f.getFriendId() != 9004);
		}
	}
}
