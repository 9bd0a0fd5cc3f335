/*
 * Renders a signed integer as freshly built digit sprites, with an optional minus sign and an
 * optional unit sprite on the left or right. Every update detaches all digit sprites and the minus
 * sign, then rebuilds them from the absolute value. Each digit gets its own copy of the texture
 * region so that each can show its own tile. setUnit stores the unit, shifts the digits through
 * unitX and calls update again, and setUnitPosition then sets the group's width from the finished
 * layout.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;

public class NumberSprite extends ViewGroupEntity {

	private PackerSprite fuSprite;
	private List<PackerSprite> nlist = new ArrayList<PackerSprite>();
	private PackerTiledTextureRegion textureR;
	private int number;
	private int gap;
	/**
	 * Horizontal step per digit: tile width plus gap.
	 */
	private float width;
	private float hight;
	private PackerSprite unit;
	private boolean unitIsleft;
	private float unitX;// 单位X

	public NumberSprite(float pX, float pY, String texture, int number, int gap) {
		super(pX, pY);
		textureR = TextureResources.getPackerRegion(texture);
		this.number = number;
		this.gap = gap;
		this.number = number;
		width = textureR.getWidth() + gap;
		hight = textureR.getHeight();
		textureR.getCurrentTileTextureRegion();
		updateNum(number);
	}

	public synchronized void update(float numbers) {
		for (int i = nlist.size() - 1; i >= 0; i--) {
			detachChild(nlist.get(i));
			nlist.remove(i);
		}
		if (fuSprite != null) {
			detachChild(fuSprite);
			fuSprite = null;
		}

		// The float is truncated toward zero after abs, so -2.7 shows as 2 with a minus sign.
		number = (int) Math.abs(numbers);
		String sNumber = String.valueOf(number);
		char[] num = sNumber.toCharArray();
		int length = num.length;

		// Digits are added right to left, so nlist.get(0) is the rightmost digit and
		// nlist.get(length - 1) is the leftmost.
		for (int i = length - 1; i >= 0; i--) {
			int inx = Integer.valueOf(String.valueOf(num[i]));
			PackerSprite numberS = new PackerSprite(unitX + width
					* (length - i) + gap, 0, textureR.deepCopy());
			attachChild(numberS);
			// This overwrites the position passed to the constructor; digit i from the left sits
			// at unitX + gap + i * width. With tile width 20, gap 2 and the value 25, '2' lands at
			// x 2 and '5' at x 24, and the width set below is 24 + 22 + 2 = 48.
			numberS.setPosition(unitX + width * i + gap, 0);
			numberS.setCurrentTileIndex(inx);
			nlist.add(numberS);
		}
		if (unit != null) {
			setUnitPosition();
		} else {
			this.setWidth(nlist.get(0).getX() + width + gap);
		}
		if (numbers < 0) {
			fuSprite = new PackerSprite(0, 0, "N_matchNumber_jian1");
			attachChild(fuSprite);
			// The sign's right edge sits gap units left of the leftmost digit, at x 0 in the
			// example above, so the sign extends into negative x.
			fuSprite.setRightPositionX(nlist.get(length - 1).getLeftX() - gap);
			fuSprite.setCentrePositionY(nlist.get(length - 1).getCentreY());

		}
	}

	/**
	 * Same rebuild as update but takes an int, so no truncation happens; the constructor calls it
	 * first, which means nlist always holds at least one digit.
	 */
	public synchronized void updateNum( int numbers) {

		for (int i = nlist.size() - 1; i >= 0; i--) {
			detachChild(nlist.get(i));
			nlist.remove(i);
		}
		if (fuSprite != null) {
			detachChild(fuSprite);
			fuSprite = null;
		}

		number = Math.abs(numbers);
		String sNumber = String.valueOf(number);
		char[] num = sNumber.toCharArray();
		int length = num.length;

		for (int i = length - 1; i >= 0; i--) {
			int inx = Integer.valueOf(String.valueOf(num[i]));
			PackerSprite numberS = new PackerSprite(unitX + width
					* (length - i) + gap, 0, textureR.deepCopy());
			attachChild(numberS);
			numberS.setPosition(unitX + width * i + gap, 0);
			numberS.setCurrentTileIndex(inx);
			nlist.add(numberS);
		}
		if (unit != null) {
			setUnitPosition();
		} else {
			this.setWidth(nlist.get(0).getX() + width + gap);
		}
		if (numbers < 0) {
			fuSprite = new PackerSprite(0, 0, "N_matchNumber_jian1");
			attachChild(fuSprite);
			fuSprite.setRightPositionX(nlist.get(length - 1).getLeftX() - gap);
			fuSprite.setCentrePositionY(nlist.get(length - 1).getCentreY());

		}
	}

	/**
	 * 所有元素加载完成后添加单位元素
	 * 
	 * @param unit
	 *            单位元素
	 * @param isLeft
	 *            单位元素是否在左侧
	 */
	public void setUnit(PackerSprite unit, boolean isLeft) {
		this.unit = unit;
		unitIsleft = isLeft;
		if (unitIsleft) {
			unitX = this.unit.getWidth();
			this.unit.setPosition(0, 0);
		} else {
			// A right unit is placed one gap past the rightmost digit's slot.
			this.unit.setPosition(nlist.get(0).getX() + width + gap, 0);
		}
		attachChild(this.unit);
		// A live minus sign means the last value was negative, so the sign is restored before
		// rebuilding with the new offset.
		update(fuSprite != null ? -number : number);
	}

	private void setUnitPosition() {
		System.out.println("setUnitPosition");
		if (unitIsleft) {
			// Centres the unit vertically against the digit height.
			unit.setPosition(0, (hight - unit.getHeight()) / 2);
			this.setWidth(nlist.get(0).getX() + width + gap);

		} else {
			unit.setPosition(nlist.get(0).getX() + width + gap, (hight - unit
					.getHeight()) / 2);
			// With a right unit, the width runs to the unit's right edge plus one gap instead of
			// ending at the last digit.
			this.setWidth(unit.getX() + unit.getWidth() + gap);
		}
		

	}

}
