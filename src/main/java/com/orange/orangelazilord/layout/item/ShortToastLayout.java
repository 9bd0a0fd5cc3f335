/*
 * Shows a toast in the bottom-right corner with treasure-chest progress in two lines: how many
 * wins earn one chest chance, and the current count such as "2/5". The constructor's counts fill
 * the first text, and update rewrites both lines with new counts.
 */
package com.orange.orangelazilord.layout.item;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ShortToastLayout extends ViewGroupEntity {

	private PackerSprite bg;

	private ChangeableText text1;
	private ChangeableText text2;

	private GameScene scene;

	private Font pFont;

	/**
	 * These fields are read only while initView builds the first text; update works from its own
	 * arguments.
	 */
	private int curCount;
	private int allCount;

	public ShortToastLayout(float pX, float pY, int curCount, int allCount, GameScene scene) {
		super(pX, pY);
		this.scene = scene;
		this.curCount = curCount;
		this.allCount = allCount;
		pFont = TextManager.getTextManager().getFont24();
		initView();
	}

	private void initView() {
		bg = new PackerSprite(0, 0, "Toast_chest");
		this.attachChild(bg);
		// The toast is anchored 10 px in from the scene's right edge and 25 px up from its bottom.
		bg.setRightPositionX(scene.getRightX() - 10);
		bg.setBottomPositionY(scene.getBottomY() - 25);

		text1 = new ChangeableText(0, 0, pFont, "", 25);
		this.attachChild(text1);
		text1.setTopPositionY(bg.getTopY() + 23);
		text1.setLeftPositionX(bg.getLeftX() + 10);
		text1.setText("每赢取" + allCount + "场游戏即可获得一次");
		text1.setColor(106f / 255f, 52f / 255f, 28f / 255f);

		text2 = new ChangeableText(0, 0, pFont, "", 25);
		this.attachChild(text2);
		// The second line is placed after the first line's text is set, so its top follows the
		// first line's real height.
		text2.setTopPositionY(text1.getBottomY() + 10);
		text2.setLeftPositionX(bg.getLeftX() + 10);
		text2.setText("开宝箱机会,目前进度是" + curCount + "/" + allCount);
		text2.setColor(106f / 255f, 52f / 255f, 28f / 255f);

	}

	public void update(int curCount, int allCount) {
		text1.setText("每赢取" + allCount + "场游戏即可获得一次");
		text2.setText("开宝箱机会,目前进度是" + curCount + "/" + allCount);
		// Positions are recomputed after the new text is set; unlike initView, the first line is
		// centred on the background and the second line is aligned to its left edge.
		text1.setTopPositionY(bg.getTopY() + 23);
		text1.setCentrePositionX(bg.getCentreX());
		text2.setTopPositionY(text1.getBottomY() + 10);
		text2.setLeftPositionX(text1.getLeftX());
	}
}
