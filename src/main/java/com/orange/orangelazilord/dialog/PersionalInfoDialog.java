/*
 * Shows a player's profile card over a game scene and lets the user send a friend request. The
 * constructor registers receivers for two event ids, each pointing back at this dialog, and
 * onDestroy removes them. onCreate builds the card with placeholder texts and a hidden add button.
 * When updateOwnSelfInfo or updateOtherInfo is called, the player is stored, and update swaps in
 * the player's head image, fills the texts, computes the win rate and shows the add button unless
 * isFriends is 1. A touch outside the card closes it, and so does the add button once the request
 * is sent.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.event.friend.GetOtherInfoListener;
import com.orange.orangelazilord.event.friend.GetOtherInfoReceiver;
import com.orange.orangelazilord.event.game.PersionalInfoListener;
import com.orange.orangelazilord.event.game.PersionalReceicer;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;

import java.text.DecimalFormat;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class PersionalInfoDialog extends DialogScene implements
		Scene.IOnAreaTouchListener, GetOtherInfoListener, PersionalInfoListener {

	/**
	 * Set by both update callbacks. The add-button listener reads its id, and the button only
	 * becomes visible after a player has been stored.
	 */
	private Player player;

	private GetOtherInfoReceiver getOtherInfoReceiver;
	private PersionalReceicer persionalReceicer;

	private PackerSprite bgSprite;
	private PackerSprite photoSprite;
	private ChangeableText nickNameText;
	private ChangeableText designationText;
	private ChangeableText victoryText;
	private ChangeableText loseText;
	private ChangeableText dropText;
	private ChangeableText titleText;
	private ChangeableText winText;
	/**
	 * Win rate in percent, from 0 to 100, recomputed on each update.
	 */
	private float victory;
	private String drop;
	private ComButton addButton;
	private LaZiLordClient client;
	private GameScene scene;
	private Font mFont;

	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// ComButton wraps its clickable button, so the comparison is made against getButton().
			// The click sends the viewer's id from the game scene, the shown player's id and 1,
			// then closes the card.
			if (pButtonSprite == addButton.getButton()) {
				System.out.println("addButton");
				client.requestAddFriend(scene.getDataManager().getPlayer()
						.getPlayerId(), player.getPlayerId(), 1);
				finish();
			}
		}
	};

	public PersionalInfoDialog(GameScene scene, LaZiLordClient client) {
		this.scene = scene;
		this.client = client;
		// Receivers are registered at construction, before onCreate, and stay registered until
		// onDestroy.
		getOtherInfoReceiver = new GetOtherInfoReceiver((short) 4021, this);
		EventDispatcher.registerReceiver(getOtherInfoReceiver);
		persionalReceicer = new PersionalReceicer((short) 4022, this);
		EventDispatcher.registerReceiver(persionalReceicer);
		mFont = TextManager.getTextManager().getFont20();
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// This scene-level area listener is what closes the card when the user touches outside it.
		this.setOnAreaTouchListener(this);
		initView();
	}

	/**
	 * 初始化View
	 * */
	private void initView() {

		Rectangle coverRect = new Rectangle(0, 0, getScreenWidth(),
				getScreenWidth());
		coverRect.setColor(0, 0, 0);
		coverRect.setAlpha(0.4f);
		this.attachChild(coverRect);

		bgSprite = new PackerSprite(0, 0, "addfriendbg");
		this.attachChild(bgSprite);
		// The card sits 20 above the screen centre, and the photo and text positions below are
		// offsets from its edges.
		bgSprite.setCentrePosition(this.getCentreX(), this.getCentreY() - 20);

		photoSprite = new PackerSprite(0, 0, "head_boy_pay1");
		this.attachChild(photoSprite);
		photoSprite.setLeftPositionX(bgSprite.getLeftX() + 20);
		photoSprite.setTopPositionY(bgSprite.getTopY() + 25);

		// ChangeableText sets its character capacity from the initial string, so the placeholder
		// runs reserve room for the real values written in update.
		nickNameText = new ChangeableText(0, 0, mFont, "昵称: " + "XXXXXXXXXXXX");
		this.attachChild(nickNameText);
		nickNameText.setLeftPositionX(photoSprite.getRightX() + 13);
		nickNameText.setTopPositionY(bgSprite.getTopY() + 20);
		// All seven texts on the card share this colour.
		nickNameText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		designationText = new ChangeableText(0, 0, mFont, "称号: "
				+ "XXXXXXXXXXXXX");
		this.attachChild(designationText);
		designationText.setLeftPositionX(photoSprite.getRightX() + 13);
		designationText.setTopPositionY(nickNameText.getBottomY() + 1);
		designationText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		victoryText = new ChangeableText(0, 0, mFont, "胜率: " + "XXXXXXX");
		this.attachChild(victoryText);
		victoryText.setLeftPositionX(photoSprite.getRightX() + 13);
		victoryText.setTopPositionY(designationText.getBottomY() + 1);
		victoryText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		winText = new ChangeableText(0, 0, mFont, "胜: " + "xxxxxxxxx");
		this.attachChild(winText);
		// The win and loss counts sit on the same row as the win rate. update re-anchors them with
		// gaps of 10 and 6 once the real values change the widths.
		winText.setLeftPositionX(victoryText.getRightX() + 35);
		winText.setTopPositionY(designationText.getBottomY() + 1);
		winText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		loseText = new ChangeableText(0, 0, mFont, "负: " + "xxxxxxxxx");
		this.attachChild(loseText);
		loseText.setLeftPositionX(winText.getRightX() + 10);
		loseText.setTopPositionY(designationText.getBottomY() + 1);
		loseText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		dropText = new ChangeableText(0, 0, mFont, "断线率: " + "XXXXXXX");
		this.attachChild(dropText);
		dropText.setLeftPositionX(photoSprite.getRightX() + 13);
		dropText.setTopPositionY(loseText.getBottomY() + 3);
		dropText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		titleText = new ChangeableText(0, 0, mFont, "个性签名: "
				+ "xxxxxxxxxxxxxxxxxxx");
		this.attachChild(titleText);
		titleText.setLeftPositionX(photoSprite.getRightX() + 13);
		titleText.setTopPositionY(dropText.getBottomY() + 3);
		titleText.setColor(0.42352942f, 0.19607843f, 0.07058824f);

		addButton = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3",
				"BT_TfriendAdd86");
		addButton.setScalerData(1, 0.8f, 0.86f);
		this.attachChild(addButton);
		addButton.setCentrePositionX(bgSprite.getCentreX());
		addButton.setTopPositionY(titleText.getBottomY() + 5);
		addButton.setOnClickListener(onClickListener);
		// Hidden until update finds that isFriends is not 1.
		addButton.setVisible(false);
	}

	public void update() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean flag = false;
		// The strict comparisons make the card's edges count as outside. Only the up action of an
		// outside touch closes the dialog and returns true; every other touch returns false.
		if (!(bgSprite.getLeftX() < pTouchEvent.getX()
				&& bgSprite.getRightX() > pTouchEvent.getX()
				&& bgSprite.getTopY() < pTouchEvent.getY() && bgSprite
				.getBottomY() > pTouchEvent.getY())) {
			if (pTouchEvent.isActionUp()) {

				this.finish();

				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void updateOwnSelfInfo(Player player, int isFriends) {
		this.player = player;
		update(player, isFriends);
	}

	private void update(Player player, int isFriends) {
		// The new head sprite is attached at the old one's child index so the draw order stays the
		// same. It is then placed with the same offsets used in initView.
		int index = this.getChildIndex(photoSprite);
		this.detachChild(photoSprite);
		photoSprite = new PackerSprite(0, 0, "head_" + player.getImagePath());
		this.attachChild(photoSprite, index);
		photoSprite.setLeftPositionX(bgSprite.getLeftX() + 20);
		photoSprite.setTopPositionY(bgSprite.getTopY() + 25);
		nickNameText.setText("昵称: " + player.getPlayerName());
		designationText.setText("称号: " + player.getTitleName());
		// A zero loss count is handled separately so that there is no division by zero: any wins
		// give 100 and no wins give 0. Otherwise, 2 wins and 1 loss give 2*100/3 = 66.666...,
		// which the #0.## pattern prints as 66.67.
		if (player.getLose_streak() == 0) {
			if (player.getWin_streak() > 0) {
				victory = 100;
			} else {
				victory = 0;
			}
		} else {
			victory = player.getWin_streak() * 100.0f / (player
					.getLose_streak() + player.getWin_streak());

		}
		DecimalFormat formater = new DecimalFormat("#0.##");
		victoryText.setText("胜率: " + formater.format(victory) + "%");
		winText.setText("胜: " + player.getWin_streak());
		// Re-anchored after setText, because the new text changes the width of the text to its
		// left.
		winText.setLeftPositionX(victoryText.getRightX() + 10);
		loseText.setText("负: " + player.getLose_streak());
		loseText.setLeftPositionX(winText.getRightX() + 6);
		// The drop rate arrives as a string and is shown as it is, followed by a percent sign.
		drop = player.getLeft_streak();
		dropText.setText("断线率: " + drop + "%");
		titleText.setText("个性签名: " + player.getTitle());
		// Any value other than 1 reveals the add button.
		if (isFriends != 1) {
			addButton.setVisible(true);
		}
	}

	@Override
	public void updateOtherInfo(Player player, int isFriends) {
		this.player = player;
		update(player, isFriends);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the two receivers that the constructor registered.
		EventDispatcher.unregisterReceiver(persionalReceicer);
		EventDispatcher.unregisterReceiver(getOtherInfoReceiver);
	}
}
