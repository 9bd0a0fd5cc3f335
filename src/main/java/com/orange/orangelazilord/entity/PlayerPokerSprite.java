/*
 * Draws one card in the player's hand from layered sprites and tracks whether it is touched and
 * selected. BasePokerSprite builds the layers from the card value. Value 55 gives only a card
 * back. Values below 53 get a corner text and suit mark at the top left plus a rotated copy at the
 * bottom right, and 53 or 54 get one large centred mark; in each of these cases a hidden selection
 * overlay and a hidden card back sit on top. setPoker rebuilds all layers for a new card,
 * changePoker swaps the corner and mark sprites when a card takes a special grade, setState
 * toggles the overlay and setSelected raises or lowers the card.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Card;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 俺的扑克，可以选择。
 */

public class PlayerPokerSprite extends PokerSprite {
	/**
	 * Selecting raises the card by the difference between these two values, 10 units, and keeps
	 * its x.
	 */
	private static final float DEFAULT_Y = 10;// 正常情况下控件的Y值
	private static final float SELECTED_Y = 0;// 选中之后的Y值
	private Card poker;
	private PackerSprite textSprite;
	private PackerSprite downTextSprite;
	private PackerSprite wreathSprite;
	private PackerSprite downWreathSprite;
	private PackerSprite bgSprite;
	private PackerSprite bgSelected;
	private PackerSprite card_back;
	private boolean isTouch = false;
	private boolean selected = false;

	public PlayerPokerSprite(float pX, float pY, Card poker) {
		super(pX, pY, poker);
		// BasePokerSprite does not use its pX and pY; all layers are placed relative to the card
		// itself.
		BasePokerSprite(poker, 0, 0);
	}

	public PlayerPokerSprite(Card poker) {
		super(0, DEFAULT_Y, poker);
		BasePokerSprite(poker, 0, 0);
	}

	@Override
	public void BasePokerSprite(Card poker, float pX, float pY) {
		this.poker = poker;

		if (poker.getCardValue() == 55) {
			card_back = new PackerSprite(0, 0, "card_back");
			attachChild(card_back);
		} else {
			// 底部背景
			bgSprite = new PackerSprite(0, 0, "poker_bg");
			attachChild(bgSprite);
			// The card's size comes from the background texture and is stored in superclass
			// fields.
			BG_WIDHT = bgSprite.getWidth();
			BG_HIGHT = bgSprite.getHeight();
			// 大小文本
			textSprite = new PackerSprite(0, 0, getPokerText(this.poker));
			// The bottom corner text is built for every face-up card but attached only for values
			// below 53.
			downTextSprite = new PackerSprite(0, 0, getPokerText(this.poker));
			textSprite.setTopPosition(3, 3);
			attachChild(textSprite);
			// 花边
			if (poker.getCardValue() < 53) {
				// 大小文本下的花边装饰
				wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
						getPokerWreath(this.poker));
				downWreathSprite = new PackerSprite(0, 0,
						getPokerWreath(this.poker));
				// The mark's top is aligned to the text's bottom, so it sits directly under the
				// corner value.
				wreathSprite.setTopPosition(3, textSprite.getBottomY());
				attachChild(wreathSprite);
				downWreathSprite.setRotation(180);

				downTextSprite.setRotation(180);
				// The copy is turned 180 degrees and its bottom-right corner is placed 3 units
				// inside the background's corner, mirroring the top-left pair.
				downTextSprite.setBottomPosition(bgSprite.getWidth() - 3,
						bgSprite.getHeight() - 3);
				downWreathSprite.setBottomPosition(bgSprite.getWidth() - 3,
						downTextSprite.getTopY());
				attachChild(downTextSprite);
				attachChild(downWreathSprite);
			} else if (poker.getCardValue() == 53) {// 小鬼
				wreathSprite = new PackerSprite(0, 0, "big_wreath_w4");
				wreathSprite.setCentrePosition(bgSprite.getCentreX(),
						bgSprite.getCentreY());
				attachChild(wreathSprite);
			} else if (poker.getCardValue() == 54) {// 大鬼
				wreathSprite = new PackerSprite(0, 0, "big_wreath_w5");
				wreathSprite.setCentrePosition(bgSprite.getCentreX(),
						bgSprite.getCentreY());
				attachChild(wreathSprite);
			}
			// The overlay and card back are attached after the face layers, so they draw over them
			// when shown.
			bgSelected = new PackerSprite(0, 0, "poker_bg_selected");
			attachChild(bgSelected);
			bgSelected.setVisible(false);

			card_back = new PackerSprite(0, 0, "card_back");// 牌背
			attachChild(card_back);
			card_back.setVisible(false);

			if (poker.isSpecial()) {
				// The corner value and marks are replaced with the special-card images, using the
				// card's special grade.
				changePoker(poker.getSpecialGrade(), true);// 如果是特殊牌，换成特殊牌的图片
			}
		}
	}

	/**
	 * 获得扑克牌花边图片名字
	 * 
	 * @param poker
	 * @return
	 */
	@Override
	public String getPokerWreath(Card poker) {
		int pokerClass = poker.getColor();
		int id = poker.getCardValue();

		// This checks the stored card's special flag rather than the argument's; a non-special
		// card with value 53 or more gets null.
		return this.poker.isSpecial() ? "pokerLaizi" : id < 53 ? "wreath_w"
				+ pokerClass : null;
	}

	/**
	 * 获得扑克牌大小文本
	 * 
	 * @param poker
	 * @return
	 */
	@Override
	public String getPokerText(Card poker) {
		int pokerClass = poker.getColor();
		// The key number is grade + 2, e.g. grade 1 gives "big_text_red_p3" for colour 0 or 2 and
		// "big_text_black_p3" for any other colour; special cards cap the number at 16.
		int pokerPoint = poker.getGrade() + 2;
		String s;
		if (this.poker.isSpecial()) {
			if (pokerPoint >= 16) {
				pokerPoint = 16;
			}
			s = "laizi_big_text_black_p" + pokerPoint;
		} else {
			s = pokerClass == 0 || pokerClass == 2 ? "big_text_red_p"
					+ pokerPoint : "big_text_black_p" + pokerPoint;
		}
		return s;	
	}

	/**
	 * 获得扑克牌大小文本,这儿不再区分颜色
	 * 
	 * @param grade
	 * @return
	 */
	@Override
	public String getPokerText(int grade) {
		int pokerPoint = grade + 2;
		String s;
		if (poker.isSpecial()) {// 如果是特殊牌再加一个key,数字图片：laizi_big_text_black_p3
			if (pokerPoint >= 16) {
				pokerPoint = 16;
			}
			s = "laizi_big_text_black_p" + pokerPoint;
		} else {
			s = "big_text_black_p" + pokerPoint;
		}
		return s;
	}

	/**
	 * 设置当前牌的选中状态
	 */
	@Override
	public void setState(boolean isTouch) {
		this.isTouch = isTouch;
		// A face-down card (55) has no selection overlay.
		if (bgSelected == null)
			return;
		if (isTouch) {
			bgSelected.setVisible(true);
		} else {
			bgSelected.setVisible(false);
		}
	}

	@Override
	public void setPoker(Card poker) {
		this.poker = poker;
		// All layers are dropped and rebuilt, so the sprite fields point at the new sprites
		// afterwards.
		detachChildren();
		BasePokerSprite(poker, 0, 0);
		// Visibility is forced after the rebuild; the card back shows only for the face-down value
		// 55.
		if (poker.getCardValue() == 55) {
			card_back.setVisible(true);
		} else {
			card_back.setVisible(false);
			bgSprite.setVisible(true);
			textSprite.setVisible(true);
			if (poker.getCardValue() < 53 && wreathSprite != null) {
				wreathSprite.setVisible(true);
			}
		}
	}

	/***
	 * 多次变化
	 * 
	 * @param grade
	 */
	@Override
	public void changePoker(int grade, boolean setSpecial) {
		// Needs a face-up build, since textSprite and bgSprite are read below. With setSpecial
		// false only the images change, based on the card's current special flag.
		if (setSpecial) {
			poker.setSpecial(true);
			poker.setGrade(grade);
		}

		// Grade 0 keeps the existing top text; a replacement takes the old child index so the
		// layer order holds.
		if (poker.isSpecial() && grade != 0) {
			// 如果是特殊牌，换成特殊牌所有图片。
			int text = getChildIndex(textSprite);
			detachChild(textSprite);
			textSprite = new PackerSprite(0, 0, getPokerText(grade));
			textSprite.setTopPosition(3, 3);
			attachChild(textSprite, text);
		}

		if (wreathSprite != null)
			detachChild(wreathSprite);
		// Grades below 14 get the small special mark under the text, while 14 and 15 get a centred
		// joker mark; any higher grade ends up with no mark.
		if (grade < 14) {
			wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
					"pokerLaizi");
			attachChild(wreathSprite);
			wreathSprite.setTopPosition(3, textSprite.getBottomY());
		} else if (grade == 14) {// 小鬼
			wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
					"big_wreath_w4");
			attachChild(wreathSprite);
			wreathSprite.setCentrePosition(bgSprite.getCentreX(),
					bgSprite.getCentreY());
		} else if (grade == 15) {// 大鬼
			wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
					"big_wreath_w5");
			attachChild(wreathSprite);
			wreathSprite.setCentrePosition(bgSprite.getCentreX(),
					bgSprite.getCentreY());
		}

		// The bottom corner is rebuilt only for grades below 14; jokers lose both bottom layers.
		if (grade < 14) {
			detachChild(downTextSprite);
			if (downWreathSprite != null)
				detachChild(downWreathSprite);
			// A grade of 0 keeps the current corner text, as at the top.
			if (grade != 0)
				downTextSprite = new PackerSprite(0, 0, getPokerText(grade));
			downWreathSprite = new PackerSprite(0, 0, "pokerLaizi");
			attachChild(downTextSprite);
			attachChild(downWreathSprite);
			downTextSprite.setRotation(180);
			downTextSprite.setBottomPosition(bgSprite.getWidth() - 3,
					bgSprite.getHeight() - 3);
			downWreathSprite.setBottomPosition(bgSprite.getWidth() - 3,
					downTextSprite.getTopY());
		} else {
			if (downTextSprite != null)
				detachChild(downTextSprite);
			if (downWreathSprite != null)
				detachChild(downWreathSprite);
		}
	}

	@Override
	public Card getPoker() {
		return poker;
	}

	@Override
	public boolean isTouch() {
		return isTouch;
	}

	@Override
	public void setAlpha(float pAlpha) {
		// The group's own alpha is forced to 0, and pAlpha is applied to each direct child
		// instead.
		super.setAlpha(0);
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final IEntity child = this.getChild(i);
			if (child != null) {
				if (child instanceof Shape) {// 仅对Shape有效。
					// Plain shapes get standard source-alpha blending so that their alpha takes
					// effect; nested view groups keep their own blend function.
					if (!(child instanceof ViewGroupEntity)) {
						((Shape) child).setBlendFunction(GL10.GL_SRC_ALPHA,
								GL10.GL_ONE_MINUS_SRC_ALPHA);
					}
				}
				child.setAlpha(pAlpha);
			}
		}
	}

	@Override
	public void setRotation(float pRotation) {
		super.setRotation(pRotation);
		System.out.println("width: " + getCentreX() + " height : "
				+ getCentreY());
		// The pivot is set to the middle of the current size, so the card turns about its centre.
		setRotationCenter(getWidth() * 0.5f, getHeight() * 0.5f);
	}

	/**
	 * @return 当前扑克是否被选中
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *            设置当前扑克是否被选中<br>
	 *            为了避免频繁调用当前类中其它方法 此方法遵照逻辑即可 不进行参数判断
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		// 根据被选中状态设置位置
		if (selected) {
			setPosition(getX(), SELECTED_Y);
		} else {
			 setPosition(getX(), DEFAULT_Y);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		/** 在上面绘制一层遮罩层。 */
		if (pSceneTouchEvent.isActionDown()) {
			// Only a press shows the overlay and nothing here clears it; returning true consumes
			// every touch on the card.
			setState(true);
		}

		return true;
	}

}
