/*
 * Shows a dialog for searching a friend by numeric id. onCreate builds a dimmed backdrop, a panel
 * with a title, a label and an edit field limited to 10 characters, and two buttons. One shared
 * listener handles both buttons. The exit button closes the dialog. The other parses the id, sends
 * a friend-search request through LaZiLordClient with the current player's id, and closes the
 * dialog. Invalid input only shows a toast.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.FriendScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;

public class AddFriendDialog extends MyDialogScene {

	private ComButton btnCancel;
	private ComButton btnExit;
	private String friendId;
	private FriendScene friendScene; // 好友场景
	private BaseEdittext nickEditText; // 搜索编辑框
	private LaZiLordClient laZiLordClient;
	private IDeleteFriend deleteFriend;

	/**
	 * Both buttons use this listener and are told apart by comparing each ComButton's inner button
	 * with the clicked one.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton btn, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (btnExit.getButton() == btn) {
				AddFriendDialog.this.finish();
			} else if (btnCancel.getButton() == btn) {
				System.out.println("输入的好友Id为: " + nickEditText.getText());
				// Empty input and non-numeric input both show the same toast and keep the dialog
				// open. The 10-character limit allows 9999999999, which exceeds the int range, so
				// parseInt throws and that input is also rejected. Input 123 sends a search for id
				// 123 with 0 as the third argument and then closes the dialog.
				friendId = nickEditText.getText().toString();
				if(friendId == null || friendId.equals("")){
					ShowToast.make(friendScene.getActivity(), "请输入好友Id...", false);
				}else{
					int id;
					try {
						id = Integer.parseInt(friendId);
					} catch (NumberFormatException e) {
						ShowToast.make(friendScene.getActivity(), "请输入好友Id...", false);
						return;
					}
					laZiLordClient.requestSearchFriendInfo(friendScene
							.getDataManager().getPlayer().getPlayerId(),
							id, 0);
					AddFriendDialog.this.finish();
				}
			}
		}
	};

	public AddFriendDialog(FriendScene friendScene, LaZiLordClient laZiLordClient) {
		super();
		this.laZiLordClient = laZiLordClient;
		this.friendScene = friendScene;
	}

	@Override
	public void onCreate(SceneBundle arg1) {
		super.onCreate(arg1);
		initView();
	}

	private void initView() {
		// A 40% black rectangle dims the friend scene behind the dialog.
		Rectangle rect = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		rect.setColor(0, 0, 0);
		rect.setAlpha(0.4f);
		this.attachChild(rect);

		PackerSprite bg = new PackerSprite(0, 0, "personalDia_bg");
		bg.setCentrePosition(getCentreX(), getCentreY());
		this.attachChild(bg);

		PackerSprite addTitle = new PackerSprite(0, 0, "T_friendTitle");
		this.attachChild(addTitle);
		addTitle.setCentrePositionX(bg.getCentreX());
		// The title's top is 5 pixels above the panel's top edge.
		addTitle.setTopPositionY(bg.getTopY() - 5);

		PackerSprite name = new PackerSprite(0, 0, "T_friendName");
		this.attachChild(name);
		name.setLeftPositionX(bg.getLeftX() + 50);
		name.setCentrePositionY(bg.getCentreY() - 13);
		// The edit field starts 4 pixels right of the label and is vertically centred on it.
		nickEditText = new BaseEdittext(name.getRightX() + 4, 0,
				"IN_friendName", getActivity());
		this.attachChild(nickEditText);
		nickEditText.setCentrePositionY(name.getCentreY());
		nickEditText.setPassword(true, false, false);
		nickEditText.setMaxTextLength(10);

		btnCancel = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TEnsure");// 添加
		btnCancel.setScalerData(1.0f, 0.8f, 1.0f);
		// The two buttons sit 30 pixels on either side of the centre. btnExit copies btnCancel's
		// bottom edge, so btnCancel must be positioned first.
		btnCancel.setLeftPositionX(getCentreX() + 30);
		btnCancel.setBottomPositionY(bg.getBottomY() - 15);
		this.attachChild(btnCancel);
		btnCancel.setOnClickListener(listener);

		btnExit = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TCancel");// 取消
		btnExit.setScalerData(1.0f, 0.8f, 1.0f);
		btnExit.setRightPositionX(getCentreX() - 30);
		btnExit.setBottomPositionY(btnCancel.getBottomY());
		this.attachChild(btnExit);
		btnExit.setOnClickListener(listener);
	}

	/**
	 * The dialog stores a caller-supplied IDeleteFriend callback, exposed through this getter and
	 * setter.
	 */
	public IDeleteFriend getDeleteFriend() {
		return deleteFriend;
	}

	public void setDeleteFriend(IDeleteFriend deleteFriend) {
		this.deleteFriend = deleteFriend;
	}

	/**
	 * The callback interface has a single no-argument delete method.
	 */
	public static interface IDeleteFriend {
		public void delete();
	}
}
