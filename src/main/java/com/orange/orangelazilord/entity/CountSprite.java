/*
 * Draws a non-negative integer as a row of digit tiles cut from one tiled texture, with an
 * optional minus sprite on the left and an optional unit sprite on either side. update and
 * updateNum rebuild every digit sprite from scratch on each call and then set the group width,
 * which other layouts read through getRightX and getWidth. setUnit stores the unit and its side,
 * then re-renders so the digits and the unit are positioned together.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;

public class CountSprite extends ViewGroupEntity {

	private int number;
	private PackerTiledTextureRegion textureR;
	private List<PackerSprite> nlist = new ArrayList<PackerSprite>();
	/**
	 * Horizontal step between digits: tile width plus gap, so a negative gap makes the tiles
	 * overlap.
	 */
	private float width;
	private float hight;
	private PackerSprite unit;
	private PackerSprite fuSprite;
	private int gap;
	/**
	 * Left offset of the first digit; it is nonzero only when a unit sits on the left.
	 */
	private float unitX;
	private boolean unitIsleft;

	/**
	 * 
	 * @param pX
	 * @param pY
	 * @param texture 纹理图名字
	 * @param number 初始数字
	 * @param gap 间隔
	 */
	public CountSprite(float pX, float pY,String texture, int number,
			int gap) {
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
	
	/**
	 * Same as updateNum, except that the float is truncated after Math.abs: -3.7 shows 3 with a
	 * minus sign, and -0.5 shows 0 with a minus sign.
	 */
	public synchronized void update(float numbers) {
		for (int i = nlist.size() - 1; i >= 0; i--) {
			detachChild(nlist.get(i));
			nlist.remove(i);
		}
		if (fuSprite != null) {
			detachChild(fuSprite);
			fuSprite = null;
		}
		number = (int) Math.abs(numbers);
		String sNumber = String.valueOf(number);
		char[] num = sNumber.toCharArray();
		int length = num.length;
		// Walks the digits right to left, so nlist.get(0) is the rightmost digit and
		// nlist.get(length - 1) the leftmost; setPosition replaces the position passed to the
		// constructor.
		for (int i = length - 1; i >= 0; i--) {
			int inx;
			inx = Integer.valueOf(String.valueOf(num[i]));
			
			PackerSprite numberS = new PackerSprite(unitX + width
					* (length - i), 0, textureR.deepCopy());
			
			attachChild(numberS);
			numberS.setPosition(unitX + width * i, 0);
			numberS.setCurrentTileIndex(inx);
			nlist.add(numberS);
		}
		if (unit != null) {
			setUnitPosition();
		} else {
			setWidth(nlist.get(0).getX()+width+gap);  
		}
		if (numbers < 0) {
			
			fuSprite = new PackerSprite(0,0, "N_matchNumber_jian1");
			attachChild(fuSprite);
			fuSprite.setRightPositionX(nlist.get(length - 1).getLeftX());
			// 设置两个数字的Y坐标相同
			fuSprite.setCentrePositionY(nlist.get(length - 1).getCentreY());

		}
	}
	
	public synchronized void updateNum(int numbers) {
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
			int inx;
			inx = Integer.valueOf(String.valueOf(num[i]));
			
			PackerSprite numberS = new PackerSprite(unitX + width
					* (length - i), 0, textureR.deepCopy());
			
			attachChild(numberS);
			numberS.setPosition(unitX + width * i, 0);
			// The tile index is the digit value, so the texture's tiles must run from 0 to 9 in
			// order.
			numberS.setCurrentTileIndex(inx);
			nlist.add(numberS);
		}
		if (unit != null) {
			setUnitPosition();
		} else {
			// The width reaches the end of the rightmost digit plus gap; with a 20-pixel tile and
			// a gap of -2 the step is 18, so 123 puts its digits at 0, 18 and 36 and the width is
			// 36 + 18 - 2 = 52.
			setWidth(nlist.get(0).getX()+width+gap);  
		}
		if (numbers < 0) {
			
			fuSprite = new PackerSprite(0,0, "N_matchNumber_jian1");
			attachChild(fuSprite);
			// The minus sign's right edge meets the left edge of the leftmost digit.
			fuSprite.setRightPositionX(nlist.get(length - 1).getLeftX());
			// 设置两个数字的Y坐标相同
			fuSprite.setCentrePositionY(nlist.get(length - 1).getCentreY());

		}
	}

	public void setUnit(PackerSprite unit, boolean isLeft) {

		this.unit = unit;
		unitIsleft = isLeft;
		// A left unit pushes every digit right by the unit's width; a right unit is first placed
		// just after the rightmost digit.
		if (unitIsleft) {
			unitX = this.unit.getWidth();
			this.unit.setPosition(0, 0);
		} else {
			this.unit.setPosition(nlist.get(0).getX() + width+gap, 0);
		}
		attachChild(this.unit);
		// Re-renders with the current sign (an attached minus sprite means the last value was
		// negative) so the digits shift by unitX and setUnitPosition runs.
		update(fuSprite != null ? -number : number);

	}

	/**
	 * Centres the unit vertically against the digit tile height, and widens the group to include a
	 * right-side unit.
	 */
	private void setUnitPosition() {
		System.out.println("setUnitPosition");
		if (unitIsleft) {
			unit.setPosition(0,( hight - unit.getHeight()) / 2);
			setWidth(nlist.get(0).getX() + width+gap );
		} else {
			
			unit.setPosition(nlist.get(0).getX() + width+gap, (hight - unit.getHeight()) / 2);
			setWidth( unit.getX()+unit.getWidth()+gap );
		}
	}

}
