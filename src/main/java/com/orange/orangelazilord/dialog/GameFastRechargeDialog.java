/*
 * A purchase prompt shown over the game scene when the player's coins run out. It dims the screen
 * and shows a message containing the money text and the price, with a buy button and a close
 * button. Both buttons share one click listener. Close finishes the dialog and restores whichever
 * bottom-layout controls fit the scene's current mode (ordinary room, arena or race). Buy builds a
 * Recharge request from the price and the scene's area id and hands it to Mypay, leaving the
 * dialog open.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Recharge;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameFastRechargeDialog extends MyDialogScene {
	private PackerSprite bgSprite;

	private ScaleButton bt_close;
	private ComButton submit;
	private GameScene scene;
	/**
	 * Text spliced into the top prompt line; shown as given, with no formatting applied.
	 */
	private String money;
	/**
	 * Used twice: printed in the lower line as the amount to pay, and sent as the Recharge price
	 * when buy is pressed.
	 */
	private int price;

	/**
	 * Only stores values; the view is built later in onCreate, so money and price must be final by
	 * then.
	 */
	public GameFastRechargeDialog(GameScene scene, LaZiLordClient client,
			String money, int price) {
		super();
		this.scene = scene;
		this.money = money;
		this.price = price;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();

	}

	private void initView() {
		// Full-scene black rectangle at 0.4 alpha dims the game underneath; it is attached first
		// so every later child draws on top of it.
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);

		bgSprite = new PackerSprite(0, 0, "personalDia_bg");
		attachChild(bgSprite);

		// The background must be centred before the title and close button are created, because
		// both take their Y from bgSprite.getY().
		bgSprite.setCentrePosition(getCentreX(), getCentreY());

		PackerSprite title = new PackerSprite(0, bgSprite.getY() - 25,
				"T_prompt");
		title.setCentrePositionX(bgSprite.getCentreX());
		attachChild(title);

		bt_close = new ScaleButton(0, bgSprite.getY() - 25, "dia_close");
		// The close button shares the title's row 25 px above the panel and sticks out 15 px past
		// the panel's right edge.
		bt_close.setRightPositionX(bgSprite.getRightX() + 15);
		attachChild(bt_close);
		bt_close.setOnClickListener(onClickListener);

		Font pFont = TextManager.getTextManager().getBOLDFont24();
		ChangeableText firstText = new ChangeableText(0, 0, pFont,
				"亲，金币花光了，快购买" + money + "吧");
		this.attachChild(firstText);
		firstText.setCentrePositionX(bgSprite.getCentreX());
		// Depends on bt_close already being placed: the prompt starts 10 px below the close
		// button's bottom edge.
		firstText.setTopPositionY(bt_close.getBottomY() + 10);
		firstText.setColor(0.29411766f, 0.09411765f, 0.003921569f);

		submit = new ComButton(0, 0, 159, 84, null, "BT_yellowBg3", "BT_buy_uc");
		submit.setScalerData(1f, 0.7f, 0.9f);
		this.attachChild(submit);
		submit.setBottomPositionY(bgSprite.getBottomY());
		submit.setCentrePositionX(bgSprite.getCentreX());
		submit.setOnClickListener(onClickListener);

		Font mFont = TextManager.getTextManager().getFont22();
		ChangeableText secondText = new ChangeableText(0, 0, mFont, "您将支付"
				+ price + "元");
		this.attachChild(secondText);

		secondText.setCentrePositionX(bgSprite.getCentreX());
		// Placed only after submit is positioned: the text's bottom is set to the button's top
		// plus 6 px, so it sits just above the button and overlaps its top by 6 px.
		secondText.setBottomPositionY(submit.getTopY() + 6);
		secondText.setColor(0.29411766f, 0.09411765f, 0.003921569f);

	}

	/**
	 * One listener for both buttons, told apart by identity; any button that is not bt_close is
	 * treated as buy.
	 */
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == bt_close) {
				finish();
				// Not a race, not an arena, no hand in play and not all players ready means an
				// ordinary room waiting to start, so both start buttons are shown again.
				if (!scene.IsRace && !scene.IsArena && !scene.isGameIng()
						&& !scene.allReady) {
					scene.bottomLayout.btn_MingPaiStart.setVisible(true);
					scene.bottomLayout.btn_startGame.setVisible(true);
				} else if (scene.IsArena && !scene.IsArenaIng) {
					scene.bottomLayout.btn_MingPaiStart.setVisible(true);
					scene.bottomLayout.btn_startGame.setVisible(true);
					scene.bottomLayout.arenaGameLayout.setVisible(true);
					scene.bottomLayout.arenaGameLayout
							.updateGameType(scene.getDataManager().getAreaId());
					scene.bottomLayout.arenaGameLayout
							.updateReward(scene.arenaReward);
				} else if (scene.IsRace && !scene.IsRaceIng) {
					scene.bottomLayout.raceInfoLayout.setVisible(true);
					scene.bottomLayout.raceInfoLayout.updateReward(
							scene.raceTime, scene.reward, scene.rewardList,
							scene.payId, scene.payType);
					scene.bottomLayout.btn_single.setVisible(true);
					scene.bottomLayout.btn_double.setVisible(true);
					scene.bottomLayout.nickNameText.setVisible(true);
				}
				else if (scene.IsRace && scene.IsRaceIng && !scene.isGameIng()) {
					scene.noticeRaceEnd(scene.status);
				}
				
			} else {
				Recharge info = new Recharge();
				info.setPrice(price);
				info.setRequesType((byte) 5);
				// The area id is cast to byte, so values outside -128..127 wrap around.
				info.setLockType((byte) scene.getDataManager().getAreaId());
				Mypay.getInstance().payItem(
						scene.getDataManager().getPlayer().getPlayerId(), 3,
						info);
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
