/*
 * Shows a placement badge: a background, three rank images stacked at the same spot beside it, and
 * a trailing image placed after them. setParsent makes at most one rank image visible.
 */
package com.orange.orangelazilord.layout.item;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

// 名次浮层，显示该用户的第一、二、三名
public class RoundLayout extends ViewGroupEntity {

	// 背景
	private PackerSprite di_sprite;
	private PackerSprite first_sprite;
	private PackerSprite second_sprite;
	private PackerSprite third_sprite;
	private PackerSprite round_sprite;

	public RoundLayout(float pX, float pY) {
		super(pX, pY);
		di_sprite = new PackerSprite(0, 0, "T_finishdi");
		this.attachChild(di_sprite);

		first_sprite = new PackerSprite(0, 0, "T_finishFirst2");
		this.attachChild(first_sprite);
		// 从左往右
		first_sprite.setLeftPositionX(di_sprite.getRightX());
		first_sprite.setCentrePositionY(di_sprite.getCentreY());
		first_sprite.setVisible(false);

		second_sprite = new PackerSprite(0, 0, "T_finishSecond2");
		this.attachChild(second_sprite);
		// 从左往右
		second_sprite.setLeftPositionX(di_sprite.getRightX());
		second_sprite.setCentrePositionY(di_sprite.getCentreY());
		second_sprite.setVisible(false);

		third_sprite = new PackerSprite(0, 0, "T_finishThird2");
		this.attachChild(third_sprite);
		// 从左往右
		third_sprite.setLeftPositionX(di_sprite.getRightX());
		third_sprite.setCentrePositionY(di_sprite.getCentreY());
		third_sprite.setVisible(false);

		round_sprite = new PackerSprite(0, 0, "T_finishround");
		this.attachChild(round_sprite);
		// 从左往右
		round_sprite.setLeftPositionX(third_sprite.getRightX());
		round_sprite.setCentrePositionY(di_sprite.getCentreY());
	}

	/**
	 * Every rank image is hidden first so repeated calls never leave two showing; a value other
	 * than 1, 2 or 3, such as 0 or 4, leaves all three hidden.
	 */
	public void setParsent(int round) {
		setAllCancle();
		if (round == 1) {
			first_sprite.setVisible(true);
		} else if (round == 2) {
			second_sprite.setVisible(true);
		} else if (round == 3) {
			third_sprite.setVisible(true);
		}

	}

	private void setAllCancle() {
		third_sprite.setVisible(false);
		second_sprite.setVisible(false);
		first_sprite.setVisible(false);
	}
}
