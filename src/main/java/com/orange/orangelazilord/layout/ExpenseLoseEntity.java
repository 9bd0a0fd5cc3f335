/*
 * Builds a defeat panel with a background sprite, three text lines stacked one under another, and
 * a confirm button near the bottom. Clicking the button closes the dialog handed to the
 * constructor.
 */
package com.orange.orangelazilord.layout;

import com.orange.orangelazilord.dialog.ExpenseGameEndDialog;
import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 比赛失败页面
 */
public class ExpenseLoseEntity extends ViewGroupEntity {

	private ExpenseGameEndDialog dialog;
	private PackerSprite bgPackerSprite;

	private ChangeableText text1;
	private ChangeableText text2;
	private ChangeableText text3;

	public GameButtonEntity submitBtn;
	/**
	 * The dialog field is read only when a click arrives, and the constructor has assigned it by
	 * then.
	 */
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			System.out.println("tijiao");
			dialog.onClose();
		}
	};

	public ExpenseLoseEntity(float pX, float pY, GameScene scene,
			int eliminateCount, ExpenseGameEndDialog dialog) {
		super(pX, pY);
		this.dialog = dialog;

		bgPackerSprite = new PackerSprite(0, 0, "friendDia");
		attachChild(bgPackerSprite);

		// All three lines share the same 24-size font from the text manager.
		Font mFont = TextManager.getTextManager().getFont24();

		text1 = new ChangeableText(0, 0, mFont, "很遗憾, 您被淘汰了, 差点就能获得冠军. 请");
		attachChild(text1);
		// Only the first line uses fixed offsets from the background's top-left. The later lines
		// hang from the bottom of the line above with a 10-unit gap, so moving text1 moves the
		// whole block.
		text1.setLeftPositionX(bgPackerSprite.getLeftX() + 70);
		text1.setLeftPositionY(bgPackerSprite.getTopY() + 65);

		text2 = new ChangeableText(0, 0, mFont, "再接再厉, 再次报名来赢得冠军吧!");
		attachChild(text2);
		text2.setLeftPositionX(bgPackerSprite.getLeftX() + 25);
		// This must run after text1 is positioned, because it reads text1's final bottom edge.
		text2.setTopPositionY(text1.getBottomY() + 10);
		text3 = new ChangeableText(0, 0, mFont, "比赛虽易, 得奖不易, 且行且珍惜...");
		attachChild(text3);
		text3.setLeftPositionX(bgPackerSprite.getLeftX() + 70);
		text3.setTopPositionY(text2.getBottomY() + 10);
		submitBtn = new GameButtonEntity(0, 0, "BT_yellowBg1",
				"BT_TEnsure");
		attachChild(submitBtn);
		// The button's bottom edge sits 7 units below the background's bottom. It is centred on
		// this group's own centre, not on the background's.
		submitBtn.setBottomPositionY(bgPackerSprite.getBottomY() + 7);
		submitBtn.setCentrePositionX(this.getCentreX());
		submitBtn.setOnClickListener(onClickListener);
	}

}
