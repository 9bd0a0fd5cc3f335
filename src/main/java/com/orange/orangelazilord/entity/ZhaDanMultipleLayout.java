/*
 * Shows a bomb multiplier: a zhadan_x image with a NumEntity placed at its right edge, set from
 * the constructor's multiple and changed later through updateMultiple.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * 炸弹翻倍
 * 
 */
public class ZhaDanMultipleLayout extends ViewGroupEntity {
	private int multiple;
	private PackerSprite packerSprite;
	private NumEntity num;

	public ZhaDanMultipleLayout(float pX, float pY, int multiple) {
		super(pX, pY);
		this.multiple = multiple;
		initView();
	}

	private void initView() {
		packerSprite = new PackerSprite(0, 0, "zhadan_x");
		attachChild(packerSprite);

		num = new NumEntity(0, 0, "zhadan", 1, true);
		attachChild(num);

		num.setLeftPositionX(packerSprite.getRightX());
		num.mmUpdateIndex(multiple);

	}

	/**
	 * Changes only the number shown on screen; the multiple field keeps the constructor value.
	 */
	public void updateMultiple(int multiple) {
		num.mmUpdateIndex(multiple);
	}
}
