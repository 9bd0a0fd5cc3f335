/*
 * Builds the consolation panel for RaceEndToastDialog. It has a background sprite, four lines of
 * text forming one message with the reward amount in the first line, and a confirm button that
 * finishes the owning dialog. Each text line is placed from the background's left edge and stacked
 * 10 pixels below the one before.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

// 游戏失败
public class RaceLoseToastLayout extends ViewGroupEntity {

	private org.anddev.andengine.entity.text.ChangeableText text1;

	private org.anddev.andengine.entity.text.ChangeableText text2;

	private org.anddev.andengine.entity.text.ChangeableText text3;

	private org.anddev.andengine.entity.text.ChangeableText text4;

	public GameButtonEntity submitBtn;

	private PackerSprite bgPackerSprite;

	/**
	 * The dialog closed by the confirm button; it is only referenced here, not attached.
	 */
	private RaceEndToastDialog dialog;
	

	public RaceLoseToastLayout(final float pX, final float pY,
			RaceEndToastDialog dialog, int reward) {
		super(pX, pY);
		this.dialog = dialog;
		// 背景
		/* 创建背景 */
		bgPackerSprite = new PackerSprite(0, 0, "friendDia");
		this.attachChild(bgPackerSprite);

		Font mFont = TextManager.getTextManager().getFont24();
		// 文字
		text1 = new ChangeableText(0, 0, mFont, "很遗憾, 您掉线时在"+reward+"元话费比赛场被淘");
		this.attachChild(text1);

		text1.setLeftPositionX(bgPackerSprite.getLeftX() + 70);
		text1.setLeftPositionY(bgPackerSprite.getTopY() + 65);

		// 文字
		text2 = new ChangeableText(0, 0, mFont, "汰了, 差点就能获得冠军. 请再接再厉, 再次报");
		this.attachChild(text2);

		text2.setLeftPositionX(bgPackerSprite.getLeftX() + 30);
		text2.setTopPositionY(text1.getBottomY() + 10);

		text3 = new ChangeableText(0, 0, mFont, "名来赢得冠军吧!");
		this.attachChild(text3);

		text3.setLeftPositionX(bgPackerSprite.getLeftX() + 25);
		text3.setTopPositionY(text2.getBottomY() + 10);

		text4 = new ChangeableText(0, 0, mFont, "比赛虽易, 得奖不易, 且行且珍惜...");
		this.attachChild(text4);

		text4.setLeftPositionX(bgPackerSprite.getLeftX() + 70);
		text4.setTopPositionY(text3.getBottomY() + 10);

		submitBtn = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_TEnsure");
		this.attachChild(submitBtn);
		// The button's bottom sits 7 pixels below the background's bottom, so it overhangs the
		// panel edge.
		submitBtn.setBottomPositionY(bgPackerSprite.getBottomY() + 7);
		submitBtn.setCentrePositionX(this.getCentreX());
		submitBtn.setOnClickListener(onClickListener);

	}

	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Closes the whole end dialog, not just this panel.
			dialog.finish();
		}
	};
}
