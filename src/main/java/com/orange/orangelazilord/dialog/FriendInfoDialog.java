/*
 * Displays another player's profile card and lets the user send a friend request. The card can be
 * opened from a FriendScene or from a MessageDialog, and each constructor sets only one of them.
 * That choice decides where the requester id comes from and whether a MessageDialog is shown again
 * on destroy. initView builds every text once from the Player, placing each row relative to the
 * one before it. A touch outside the card closes it.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.FriendScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Player;

import java.text.DecimalFormat;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class FriendInfoDialog extends DialogScene {
	private PackerSprite bgSprite;
	private PackerSprite photoSprite;
	private ChangeableText nickNameText;
	private ChangeableText designationText;
	private ChangeableText victoryText;
	private ChangeableText winText;
	private ChangeableText loseText;
	private ChangeableText dropText;
	private ChangeableText titleText;
	private ComButton addButton;
	private float victory;
	private FriendScene friendScene;
	private MessageDialog messageScene;
	private LaZiLordClient client;
	private Player player;
	private Font mFont;
	/**
	 * Only the value 1 is checked: it hides the add button.
	 */
	private int isFriends;// 是否是好友
	private String drop;

	public FriendInfoDialog(FriendScene friendScene, LaZiLordClient client,
			Player player, int isFriends) {
		this.client = client;
		this.friendScene = friendScene;
		this.player = player;
		this.isFriends = isFriends;
		mFont = TextManager.getTextManager().getFont22();
	}

	public FriendInfoDialog(MessageDialog messageScene, LaZiLordClient client,
			Player player, int isFriends) {
		this.client = client;
		this.messageScene = messageScene;
		this.player = player;
		this.isFriends = isFriends;
		mFont = TextManager.getTextManager().getFont22();
	}

	@Override
	public void onCreate(SceneBundle SceneBundle) {
		super.onCreate(SceneBundle);
		initView();
	}

	private void initView() {
		Rectangle waber = new Rectangle(0, 0, this.getScreenWidth(),
				this.getScreenWidth());
		waber.setColor(0, 0, 0);
		waber.setAlpha(0.4f);
		this.attachChild(waber);

		bgSprite = new PackerSprite(0, 0, "friendDia");
		this.attachChild(bgSprite);
		// The card is centred 20 px above the screen centre.
		bgSprite.setCentrePosition(this.getCentreX(), this.getCentreY() - 20);

		// The image name is "head_" followed by the player's image path, so a packed image must
		// exist under that name.
		photoSprite = new PackerSprite(0, 0, "head_" + player.getImagePath());
		this.attachChild(photoSprite);
		photoSprite.setLeftPositionX(bgSprite.getLeftX() + 30);
		photoSprite.setTopPositionY(bgSprite.getTopY() + 35);

		String reaName = "friendMan";
		// isSex() true selects friendMan, false selects friendWoman.
		if (!player.isSex()) {
			reaName = "friendWoman";
		}
		PackerSprite sexSprite = new PackerSprite(0, 0, reaName);
		photoSprite.attachChild(sexSprite);
		// The badge is a child of the photo, so these are the photo's local coordinates:
		// bottom-right corner, inset 3 px from the right.
		sexSprite.setBottomPositionY(photoSprite.getHeight());
		sexSprite.setRightPositionX(photoSprite.getWidth() - 3);

		nickNameText = new ChangeableText(0, 0, mFont, "昵称: "
				+ player.getPlayerName());
		this.attachChild(nickNameText);
		nickNameText.setLeftPositionX(photoSprite.getRightX() + 13);
		nickNameText.setTopPositionY(bgSprite.getTopY() + 20);
		nickNameText.setColor(1.0f, 1.0f, 1.0f);

		designationText = new ChangeableText(0, 0, mFont, "称号: "
				+ player.getTitleName());
		this.attachChild(designationText);
		designationText.setLeftPositionX(photoSprite.getRightX() + 13);
		designationText.setTopPositionY(nickNameText.getBottomY() + 1);
		designationText.setColor(1.0f, 1.0f, 1.0f);

		// This is the win rate in percent. When there are no losses it is 100 if there are any
		// wins, else 0, which avoids the NaN of 0/0. Example: 2 wins and 1 loss gives 200/3 =
		// 66.666…, which "#0.##" formats as "66.67".
		if (player.getLose_streak() == 0) {
			if (player.getWin_streak() > 0) {
				victory = 100;
			} else {
				victory = 0;
			}
		} else {
			victory = player.getWin_streak() * 100.0f
					/ (player.getLose_streak() + player.getWin_streak());
		}
		DecimalFormat formater = new DecimalFormat("#0.##");
		// This value is displayed as it is, with "%" appended and no number formatting.
		drop = player.getLeft_streak();
		victoryText = new ChangeableText(0, 0, mFont, "胜率: "
				+ formater.format(victory) + "%");
		this.attachChild(victoryText);
		victoryText.setLeftPositionX(photoSprite.getRightX() + 13);
		victoryText.setTopPositionY(designationText.getBottomY() + 1);
		victoryText.setColor(1.0f, 1.0f, 1.0f);

		winText = new ChangeableText(0, 0, mFont, "胜: " + player.getWin_streak());
		this.attachChild(winText);
		// The win and loss texts share the win-rate row, so their x positions depend on the
		// rendered width of the text to their left.
		winText.setLeftPositionX(victoryText.getRightX() + 35);
		winText.setTopPositionY(designationText.getBottomY() + 1);
		winText.setColor(1.0f, 1.0f, 1.0f);

		loseText = new ChangeableText(0, 0, mFont, "负: "
				+ player.getLose_streak());
		this.attachChild(loseText);
		loseText.setLeftPositionX(winText.getRightX() + 35);
		loseText.setTopPositionY(designationText.getBottomY() + 1);
		loseText.setColor(1.0f, 1.0f, 1.0f);

		dropText = new ChangeableText(0, 0, mFont, "断线率: " + drop + "%");
		this.attachChild(dropText);
		dropText.setLeftPositionX(photoSprite.getRightX() + 13);
		dropText.setTopPositionY(loseText.getBottomY() + 3);
		dropText.setColor(1.0f, 1.0f, 1.0f);

		titleText = new ChangeableText(0, 0, mFont, "个性签名: "
				+ player.getTitle());
		this.attachChild(titleText);
		titleText.setLeftPositionX(photoSprite.getRightX() + 13);
		titleText.setTopPositionY(dropText.getBottomY() + 3);
		titleText.setColor(1.0f, 1.0f, 1.0f);

		addButton = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TfriendAdd86");
		addButton.setScalerData(1.0f, 0.8f, 0.86f);
		this.attachChild(addButton);
		addButton.setCentrePositionX(bgSprite.getCentreX());
		addButton.setBottomPositionY(bgSprite.getBottomY() - 7);

		addButton.setOnClickListener(onClickListener);
		// The button is still created and wired when hidden.
		if (isFriends == 1) {
			addButton.setVisible(false);
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// a touch outside the background closes the dialog
		if (bgSprite.getLeftX() <= pSceneTouchEvent.getX()
				&& bgSprite.getRightX() >= pSceneTouchEvent.getX()
				&& bgSprite.getTopY() <= pSceneTouchEvent.getY()
				&& bgSprite.getBottomY() >= pSceneTouchEvent.getY()) {

		} else {
			// This fires on any touch action, including a press, and the edges count as inside.
			// super still receives the event.
			finish();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This only applies when the dialog was opened from a MessageDialog, whose views are shown
		// again here.
		if (messageScene != null) {
			messageScene.setViewVisibility(true);
		}
	}

	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton button, float pX, float pY) {
			// The comparison is against the inner button that ComButton wraps.
			if (button == addButton.getButton()) {
				System.out.println("addButton");
				// On the FriendScene path the requester is the scene's own player; the scene then
				// shows loading and clears its list if it is non-empty. Otherwise the requester id
				// comes from the MessageDialog. Both paths close the dialog.
				if (friendScene != null) {
					client.requestAddFriend(friendScene.getDataManager()
							.getPlayer().getPlayerId(), player.getPlayerId(), 0);
					friendScene.loading();
					if (friendScene.getList().size() != 0) {
						friendScene.clean();
					}
				} else {
					client.requestAddFriend(messageScene.getPlayerId(),
							player.getPlayerId(), 0);
				}
				finish();
			}
		}
	};
}
