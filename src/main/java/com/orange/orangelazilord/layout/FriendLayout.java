/*
 * Creates a FriendItem for every friend and attaches all of them at once. Three fixed vertical
 * slots, at y 0, 103 and 206, are reused by every page. setPage shows the three items of one page
 * with their buttons and hides the rest. setButtonVisible and clean act on every item.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.layout.item.FriendItem;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.FriendScene;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Friend;

import java.util.List;

/**
 * 好友列表展示
 */
public class FriendLayout extends ViewGroupEntity {

	private List<Friend> list;
	private FriendScene friendScene;
	private LaZiLordClient laZiLordClient;
	private FriendItem[] friendItem;

	public FriendLayout(float pX, float pY, FriendScene friendScene,
			List<Friend> list, LaZiLordClient laZiLordClient) {
		super(pX, pY);
		this.list = list;
		this.friendScene = friendScene;
		this.laZiLordClient = laZiLordClient;
		// The array is sized from the list here, so the list must not change size after
		// construction. The other methods index the array by the list's current size.
		friendItem = new FriendItem[list.size()];
		initView(list);
	}

	private void initView(List<Friend> list) {
		for (int i = 0; i < list.size(); i++) {
			// i % 3 picks the slot, so i = 4 takes slot 1 (y 103), the same spot as i = 1. Items
			// on different pages overlap and rely on setPage hiding all but one page.
			if (i % 3 == 0) {
				friendItem[i] = new FriendItem(0, 0, friendScene, list.get(i),
						laZiLordClient);
				friendItem[i].setLeftPositionX(0);
				friendItem[i].setTopPositionY(0);
				attachChild(friendItem[i]);
			} else if (i % 3 == 1) {
				friendItem[i] = new FriendItem(0, 0, friendScene, list.get(i),
						laZiLordClient);
				friendItem[i].setLeftPositionX(0);
				friendItem[i].setTopPositionY(103);
				attachChild(friendItem[i]);
			} else if (i % 3 == 2) {
				friendItem[i] = new FriendItem(0, 0, friendScene, list.get(i),
						laZiLordClient);
				friendItem[i].setLeftPositionX(0);
				friendItem[i].setTopPositionY(206);
				attachChild(friendItem[i]);
			}
		}
	}

	/**
	 * Pages are numbered from 1. For page 2, i / 3 == 1 holds for indices 3 to 5. Page 0, or a
	 * page past the last, hides every item.
	 */
	public void setPage(int page) {
		for (int i = 0; i < list.size(); i++) {
			if (i / 3 == page - 1) {
				friendItem[i].setVisible(true);
				friendItem[i].setButtonVisible(true);
			} else {
				friendItem[i].setVisible(false);
				friendItem[i].setButtonVisible(false);
			}
		}
	}

	/**
	 * This reaches items on every page, hidden ones included, not just the current page.
	 */
	public void setButtonVisible(boolean isVisible) {
		for (int i = 0; i < list.size(); i++) {
			friendItem[i].setButtonVisible(isVisible);
		}
	}

	/**
	 * Hides every item and its button. A later setPage call shows one page again.
	 */
	public void clean() {
		for (int i = 0; i < list.size(); i++) {
			friendItem[i].setVisible(false);
			friendItem[i].setButtonVisible(false);
		}
	}

}
