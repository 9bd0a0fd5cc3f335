/*
 * Renders a string of digits and the symbols - + / : . as a reusable row of tile sprites, with an
 * optional unit sprite. updateNum grows the sprite list through addList when the text is longer
 * than the list. Otherwise it reuses the existing sprites through enable and hides the leftovers.
 * Both paths set currentLength, which setUnitPosition uses to size the group and to place a
 * right-hand unit after the last visible character. Sprites are never detached, and nlist is
 * ordered left to right.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;

public class NumberSprite2 extends ViewGroupEntity {

	PackerSprite mNSprite;
	private List<PackerSprite> nlist = new ArrayList<PackerSprite>();
	private PackerTiledTextureRegion textureR;
	private int number;
	private int gap;
	private float width;
	private float hight;
	private PackerSprite unit;
	private boolean unitIsleft;
	private float unitX;// 单位X
	/*** 当前列表长度 */
	int currentListSize;
	/*** 当前显示长度 */
	int currentLength;// 当前长度
	/**
	 * Set by enable once a character has no tile, so every later sprite stays hidden.
	 */
	boolean enableAll;

	public NumberSprite2(float pX, float pY, String texture, int number, int gap) {
		super(pX, pY);
		textureR = TextureResources.getPackerRegion(texture);
		this.number = number;
		this.gap = gap;
		this.number = number;
		width = textureR.getWidth() + gap;
		hight = textureR.getHeight();
		textureR.getCurrentTileTextureRegion();
		updateNum(number+"");
	}

	public synchronized void update(float numbers) {
		// The float becomes text through Java's float formatting, so 12 shows as "12.0" and uses
		// the '.' tile.
		updateNum(numbers+"");
	}

	/**
	 * 此方法只支持现有字符
	 * 
	 * @param numbers
	 */
	public synchronized void updateNum(String numbers) {
		char[] num = numbers.toCharArray();
		// The list never shrinks, so currentListSize only grows.
		if (num.length > currentListSize) {// 长度大于列表,向list中添加
			addList(num);
		} else {// 只需要通过enable控制现有控件显示控制
			enable(num);
		}
		setUnitPosition();
	}

	/**
	 * 通过enable来控制控件显示
	 * 
	 * @param numCh
	 */
	private void enable(char[] numCh) {
		enableAll = false;
		for (int i = 0; i < currentListSize; i++) {// 注意不是到length遍历
			// Example: with a 10-tile texture and the text "3:4", ':' maps to 13, so sprite 1 is
			// hidden, currentLength becomes 1 and sprite 2 stays hidden as well.
			if (i <= numCh.length - 1 && !enableAll) {
				int inx = getInx(numCh[i]);
				if (inx >= textureR.getTileCount()) {// 此纹理没有这个数字。
					currentLength = i;
					nlist.get(i).setVisible(false);// 隐藏当前对像下面的其他元素,这一个不显示，
					enableAll = true;//以免在接下来的循环中其他元素可见
					System.out.println("此纹理没有特定符号：" + numCh[i]);
				} else {
					nlist.get(i).setCurrentTileIndex(inx);
					nlist.get(i).setVisible(true);
					currentLength = i + 1;
				}
			} else {// 其它元素隐藏
				nlist.get(i).setVisible(false);
			}
		}
	}

	/**
	 * 将数字的数字添加到list中。
	 * 
	 * @param numCh
	 */
	private void addList(char[] numCh) {
		for (int i = 0; i < numCh.length; i++) {
			int inx = getInx(numCh[i]);
			if (inx >= textureR.getTileCount()) {// 此纹理没有这个数字。
				currentLength = i;
				System.out.println("此纹理没有特定符号：" + numCh[i]);
				// A missing tile hides only sprites that already exist from i onward; no new
				// sprite is made for the rest of the text.
				for (int j = i; j < currentListSize; j++) {
					nlist.get(j).setVisible(false);
				}
				return;
			}
			if (i > currentListSize - 1) {// 超出了list长度
				PackerSprite numberS = new PackerSprite(0, 0,
						textureR.deepCopy());
				attachChild(numberS);
				// A new sprite takes its slot's x here; a reused sprite keeps the x it already
				// had.
				numberS.setPosition(unitX + width * i + gap, 0);
				numberS.setCurrentTileIndex(inx);
				nlist.add(numberS);
				currentListSize = nlist.size();
			} else {// 在list范围内进行复用
				nlist.get(i).setCurrentTileIndex(inx);
				nlist.get(i).setVisible(true);
			}
		}
		currentLength = numCh.length;
	}

	private int getInx(char ch) {
		// Maps '-', '+', '/', ':' and '.' to tiles 10 to 14 and each digit to its own value; any
		// other character makes Integer.valueOf throw NumberFormatException.
		int index =  (ch == '-') ? 10	// '-'
		: (ch == '+') ? 11// '+'
				: (ch == '/') ? 12// '/'
						: (ch == ':') ? 13// ':'
								: (ch == '.') ? 14
		// '.'
		: Integer.valueOf(String.valueOf(ch));
		return index;
	}

	private void changeNumPosition() {
		for (int i = 0; i < currentListSize; i++) {
			// Hidden sprites are moved too, so they line up with the new unitX when a longer text
			// shows them again.
			nlist.get(i).setPosition(unitX + width * i + gap, 0);
		}
	}

	/**
	 * 加载完成后添加和更变单位元素
	 * 
	 * @param unit
	 *            单位元素
	 * @param isLeft
	 *            单位元素是否在左侧
	 */
	public void setUnit(PackerSprite unit, boolean isLeft) {
		detachChild(this.unit);
		this.unit = unit;
		unitIsleft = isLeft;
		if (unitIsleft) {
			// A left unit pushes every character right by its width; a right unit needs no offset.
			unitX = this.unit.getWidth();
		} else {
			unitX = 0;
		}
		attachChild(this.unit);
		changeNumPosition();
		setUnitPosition();
	}

	private void setUnitPosition() {
		System.out.println("setUnitPosition");
		// Skipped while nothing is visible, such as for empty text or an unsupported first
		// character, which leaves the width and unit where they were.
		if (nlist.size() >= currentLength && currentLength >= 1) {
			// The width reaches the right edge of the last visible character plus one gap.
			this.setWidth(nlist.get(currentLength - 1).getX() + width + gap);
			if (unitIsleft) {
				if (unit != null) {
					unit.setPosition(0, (hight - unit.getHeight()) / 2);
				}
			} else {
				if (unit != null) {
					unit.setPosition(nlist.get(currentLength - 1).getX()
							+ width + gap, (hight - unit.getHeight()) / 2);
					this.setWidth(unit.getX() + unit.getWidth() + gap);
				}
			}
		}
	}

}
