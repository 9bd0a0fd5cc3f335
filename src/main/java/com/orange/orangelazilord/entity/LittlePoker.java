/*
 * Builds one small card face from packed sprites: a background, a rank text image and a suit or
 * joker emblem, picked by card value. Value 55 gets only the alternate background. Values 53 and
 * 54 get centred emblems, and lower values get a suit emblem under the text. Special cards have
 * their emblem and text swapped by changePoker, which setPoker and the initial build both rely on.
 * Image names are built by appending numbers to fixed prefixes.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Card;

/** 小牌
 */
public class LittlePoker extends ViewGroupEntity  {
	/**
	 * Static and shared by all instances: every card built with a value other than 55 overwrites
	 * both sizes with its background's size. Other classes read them for layout.
	 */
	public static float BG_WIDHT = 43F;// 背景图长度
	public static float BG_HIGHT = 62F;// 背景图高度
	private static final float DEFAULT_Y = 10;
	private PackerSprite bgSprite;
	private PackerSprite textSprite;
	private PackerSprite wreathSprite;
	private Card card;

	/**
	 * pX and pY position the group itself; the sprites inside start at 0,0.
	 */
	public LittlePoker(float pX, float pY, Card card) {
		super(pX, pY);
		initPokerSprite(card,0,0);
	}

	public LittlePoker(Card card) {
		this(0, DEFAULT_Y, card);
	}

	private void initPokerSprite(Card card,float pX,float pY) {
			this.card = card;
			// A value-55 card leaves textSprite and wreathSprite null.
			if (card.getCardValue() == 55) {
				bgSprite = new PackerSprite(0, 0, "poker_bg2");
				attachChild(bgSprite);
			} else {
				bgSprite = new PackerSprite(0, 0, "poker_bg1");
				attachChild(bgSprite);
				BG_WIDHT = bgSprite.getWidth();
				BG_HIGHT = bgSprite.getHeight();
				textSprite = new PackerSprite(0, 0, getPokerText(this.card));
				attachChild(textSprite);
				// Values 53 and up get smaller text placed further up; lower values get larger
				// text nudged left.
				if (card.getCardValue() >= 53) {
					textSprite.setScale(0.5f);
					textSprite.setLeftPositionX(bgSprite.getLeftX() + 2);
					textSprite.setTopPositionY(bgSprite.getTopY() - 10);
				} else {
					textSprite.setScale(0.6f);
					textSprite.setLeftPositionX(bgSprite.getLeftX() - 2);
					textSprite.setTopPositionY(bgSprite.getTopY() - 3);
				}
				if (card.getCardValue() < 53) {
					wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
							getPokerWreath(this.card));
					wreathSprite.setLeftPositionX(bgSprite.getLeftX() - 2);
					// The suit emblem is bottom-aligned to the background, overriding the y given
					// at construction.
					wreathSprite.setBottomPositionY(bgSprite.getBottomY());
					attachChild(wreathSprite);
					wreathSprite.setScale(0.6f);
				} else if (card.getCardValue() == 53) {
					wreathSprite = new PackerSprite(0, 0,
							"wreath_w4");
					wreathSprite.setCentrePosition(bgSprite.getCentreX(),
							bgSprite.getCentreY());
					attachChild(wreathSprite);
				} else if (card.getCardValue() == 54) {
					wreathSprite = new PackerSprite(0, 0,
							"wreath_w5");
					wreathSprite.setCentrePosition(bgSprite.getCentreX(),
							bgSprite.getCentreY());
					attachChild(wreathSprite);
				}
				// Special cards are redrawn at once with their special grade.
				if (card.isSpecial()) {
					changePoker(card.getSpecialGrade(), true);
				}
			}
	}

	/**
	 * The name is a prefix plus grade+2, capped at 16 for special cards. Colours 0 and 2 use the
	 * red set: grade 5 with colour 2 gives "big_text_red_p7".
	 */
	public String getPokerText(Card poker) {

		int pokerClass = poker.getColor();
		int pokerPoint = poker.getGrade() + 2;
		String s = "";
		if (poker.isSpecial()) {
			if (pokerPoint >= 16) {
				pokerPoint = 16;
			}
			s = (new StringBuilder("laizi_big_text_black_p")).append(
					pokerPoint).toString();
		} else if (pokerClass == 0 || pokerClass == 2) {
			s = (new StringBuilder("big_text_red_p")).append(pokerPoint)
					.toString();
		} else {
			s = (new StringBuilder("big_text_black_p")).append(pokerPoint)
					.toString();
		}
		return s;
	}
	/**
	 * Uses this card's special flag; a non-special card always gets the black set.
	 */
	public String getPokerText(int grade) {

		int pokerPoint = grade + 2;
		String s = "";
		if (card.isSpecial()) {
			if (pokerPoint >= 16) {
				pokerPoint = 16;
			}
			s = (new StringBuilder("laizi_big_text_black_p")).append(
					pokerPoint).toString();
		}else{
			s = (new StringBuilder("big_text_black_p")).append(pokerPoint).toString();
		}
		return s;
	}
	public String getPokerWreath(Card poker) {

		int pokerClass = poker.getColor();
		int id = poker.getCardValue();
		// The special test reads this card, not the argument. Values above 54 on a non-special
		// card give null.
		if (card.isSpecial()) {
			return (new StringBuilder("pokerLaizi")).toString();
		} else if (id < 53) {
			return (new StringBuilder("wreath_w")).append(pokerClass).toString();
		} else if (id == 53) {
			return (new StringBuilder("wreath_w4")).toString();
		} else if (id == 54) {
			return (new StringBuilder("wreath_w5")).toString();
		}
		return null;
	}

 
	


	public Card getCard() {
		return card;
	}

	/**
	 * Detaches all current sprites and rebuilds from the new card. initPokerSprite replaces
	 * bgSprite.
	 */
	public void setPoker(Card card) {
		if (bgSprite != null) {
			detachChild(bgSprite);
		}
		if (textSprite != null) {
			detachChild(textSprite);
		}
		if (wreathSprite != null) {
			detachChild(wreathSprite);
		}
		textSprite = null;
		wreathSprite = null;
		initPokerSprite(card,0,0);
	}

	/**
	 * Needs textSprite and bgSprite to exist, so a value-55 card, which has no text, cannot take
	 * it. Grades below 14 get the special emblem where the suit was; 14 and 15 get the centred
	 * emblems. The card is then marked special.
	 */
	public void changePoker(int grade, boolean setSpecial) {

		if (setSpecial) {
			if (wreathSprite != null) {
				detachChild(wreathSprite);
			}
			if (grade < 14) {
				wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
						"pokerLaizi");
				attachChild(wreathSprite);
				wreathSprite.setLeftPositionX(bgSprite.getLeftX() - 2);
				wreathSprite.setBottomPositionY(bgSprite.getBottomY());
				wreathSprite.setScale(0.6f);
			} else if (grade == 14) {
				wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
						"wreath_w4");
				attachChild(wreathSprite);
				wreathSprite.setCentrePosition(bgSprite.getCentreX(),
						bgSprite.getCentreY());
			} else if (grade == 15) {
				wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
						"wreath_w5");
				attachChild(wreathSprite);
				wreathSprite.setCentrePosition(bgSprite.getCentreX(),
						bgSprite.getCentreY());
			}
			card.setSpecial(true);
		}
		// Grade 0 keeps the current text.
		if (card.isSpecial()&&grade!=0) {
			// The new text goes back at the old child index so the draw order among the sprites is
			// unchanged.
			int text = this.getChildIndex(textSprite); 
			detachChild(textSprite);
			textSprite = new PackerSprite(0, 0, getPokerText(grade));
			attachChild(textSprite,text);
			if (grade >= 14) {
				textSprite.setScale(0.5f);
				textSprite.setLeftPositionX(bgSprite.getLeftX() + 2);
				textSprite.setTopPositionY(bgSprite.getTopY() - 10);
			} else {
				textSprite.setScale(0.6f);
				textSprite.setLeftPositionX(bgSprite.getLeftX() - 2);
				textSprite.setTopPositionY(bgSprite.getTopY() - 3);
			}
		}
	}
}
