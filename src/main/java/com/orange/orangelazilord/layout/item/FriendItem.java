/*
 * Draws one row of a friend list: a background bar, the friend's head image as a button, the name,
 * a sex icon, a status label with an online-state tile, a delete button and a hidden confirm
 * button. The head and delete buttons share one listener. Delete opens a confirmation dialog whose
 * callback asks the server to remove the friend and then calls the scene's loading and clean
 * methods. Tapping the head requests that friend's info by show id.
 */
package com.orange.orangelazilord.layout.item;

import com.orange.orangelazilord.dialog.DeleteDialog;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.FriendScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Friend;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class FriendItem extends ViewGroupEntity {
	private BaseButton delete;
	private Friend friend;
	private Font mFont;
	private FriendScene friendScene;
	private LaZiLordClient laZiLordClient;
	
	/*- 响应按钮事件 -*/
	private BaseButton.OnClickListener myClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton button, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// 删除其中一个好友
			if(button==delete){
				// Nothing is sent when the button is pressed; the server request waits for the
				// dialog's delete callback.
				friendScene.startScene(
						new DeleteDialog(friendScene.getActivity(),
								new DeleteDialog.IDeleteFriend() {

									@Override
									public void delete() {
										// The delete request uses the friend id, while the info
										// request below uses the show id.
										laZiLordClient.requestDelFriend(
												friendScene.getDataManager().getPlayer().getPlayerId(),
												friend.getFriendId());
										friendScene.loading();
										friendScene.clean();
									}
								}));
			}else if(button==friendsPhoto){
				// 查看好友信息
				System.out.println("--------好友id: "+friend.getShowId());
				laZiLordClient.requestSearchFriendInfo(
						friendScene.getDataManager().getPlayer().getPlayerId(), friend.getShowId(),0);
			}
		}
	};
	private BaseButton friendsPhoto;
	private ComButton lookForfirend;
	/**
	 * The fields are stored before initView runs because initView and the listener both read
	 * friend, friendScene and laZiLordClient.
	 */
	public FriendItem(float pX, float pY, FriendScene friendScene,
			Friend friends, LaZiLordClient laZiLordClient) {
		super(pX, pY);
		this.friendScene = friendScene;
		friend = friends;
		this.laZiLordClient = laZiLordClient;
		mFont = TextManager.getTextManager().getFont24();
		initView(friend);
	}

	private void initView(Friend friends) {
		// 好友背景条
		PackerSprite bg = new PackerSprite(0, 0, "friendbar");
		this.attachChild(bg);

		// The head image key is built from the head id, so a head id of 3 selects "head_3".
		friendsPhoto = new BaseButton(0, 0, "head_" + friend.getHeadId());
		this.attachChild(friendsPhoto);
		friendsPhoto.setLeftPositionX(bg.getLeftX() + 30);
		friendsPhoto.setCentrePositionY(bg.getCentreY() - 4);
		friendsPhoto.setOnClickListener(myClickListener);

		String nickname = friend.getFriendName();
		ChangeableText name = new ChangeableText(0, 0, mFont, nickname);
		this.attachChild(name);
		name.setLeftPositionX(friendsPhoto.getRightX() + 15);
		name.setCentrePositionY(friendsPhoto.getCentreY());

		PackerSprite sex;
		// A sex value of 1 selects the male icon; any other value, including 0, selects the female
		// icon.
		if (friends.getSex() == 1) {
			sex = new PackerSprite(0, 0, "friendMan");
		} else {
			sex = new PackerSprite(0, 0, "friendWoman");
		}
		this.attachChild(sex);
		sex.setCentrePositionY(bg.getCentreY());
		// The sex icon sits at a fixed 320 px from the bar's left edge, independent of the name's
		// length.
		sex.setLeftPositionX(bg.getLeftX() + 320);

		PackerSprite friendStatus = new PackerSprite(0, 0, "T_friendStatus");
		this.attachChild(friendStatus);
		friendStatus.setCentrePositionY(name.getCentreY());
		friendStatus.setLeftPositionX(sex.getRightX() + 25);

		PackerSprite friendStates = new PackerSprite(0, 0, "T_friendStates");
		this.attachChild(friendStates);
		friendStates.setCentrePositionY(name.getCentreY());
		friendStates.setLeftPositionX(friendStatus.getRightX());
		// The online value is used directly as the tile index, so it must be a valid tile of that
		// sprite sheet.
		friendStates.setCurrentTileIndex(friend.getIsOnline());


		delete = new BaseButton(0, 0, "dia_close");
		this.attachChild(delete);
		delete.setRightPositionX(bg.getRightX() - 18);
		delete.setCentrePositionY(bg.getCentreY() - 4);
		delete.setOnClickListener(myClickListener);

		lookForfirend = new ComButton(0, 0, 159,84, null,
				"BT_yellowBg3", "BT_TEnsure");
		lookForfirend.setScalerData(1.0f, 0.8f, 1.0f);
		this.attachChild(lookForfirend);
		lookForfirend.setRightPositionX(delete.getLeftX()-20);
		lookForfirend.setCentrePositionY(bg.getCentreY());
		// The button is disabled unless the online value is 2, and the next line hides it whatever
		// the value.
		if (friend.getIsOnline() != 2) {
			lookForfirend.setEnabled(false);
		}
		lookForfirend.setVisible(false);
	}

	/**
	 * Only the delete and head buttons are toggled; the bar, texts and icons keep their
	 * visibility. A null argument throws on unboxing.
	 */
	public void setButtonVisible(Boolean isVisible) {
		delete.setVisible(isVisible);
		friendsPhoto.setVisible(isVisible);
	}
}
