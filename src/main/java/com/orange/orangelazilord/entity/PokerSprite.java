/*
 * Builds one playing card as a group of sprites, choosing textures by name from the card's value,
 * color and grade. The constructor and setPoker both go through BasePokerSprite, which lays out
 * either a face (background, rank text and wreath in the top-left corner, plus a rotated copy in
 * the bottom-right) or, for value 55, only the back. changePoker swaps the corner sprites for the
 * special-card look and needs the face sprites to exist already. A touch shows the selection
 * overlay through setState.
 */
package com.orange.orangelazilord.entity;

import javax.microedition.khronos.opengles.GL10;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Card;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class PokerSprite extends ViewGroupEntity{
	/**
	 * Shared by all instances: each face card that is built overwrites both values with its
	 * background's size.
	 */
	public static float BG_WIDHT = 110;
	public static float BG_HIGHT = 141;
	
	/**
	 * onAreaTouched only ever sets this to true; clearing it takes a setState(false) call.
	 */
	private boolean isTouch = false;

	/** 背景 */
	private PackerSprite bgSprite;
	//顶部图标
	private PackerSprite textSprite;
	//底部图标
	private PackerSprite downTextSprite;
	//顶部花环
	private PackerSprite wreathSprite;
	//底部花环
	private PackerSprite downWreathSprite;
	private PackerSprite bgSelected;

	private Card poker;
	private PackerSprite card_back;


	public PokerSprite(float pX, float pY, Card pCard) {
		super(pX, pY);
		BasePokerSprite(pCard, 0, 0);
	}
	

	/**
	 * Value 55 gets only the back sprite and leaves the face fields null. Values 53 and up get no
	 * wreaths, and their bottom text is created but never attached. Children are attached in draw
	 * order, so the hidden overlay and back come last and cover the face when shown.
	 */
	public void BasePokerSprite(Card pCard, float pX, float pY) {
		this.poker = pCard;

		if (pCard.getCardValue() == 55) {
			card_back = new PackerSprite(0, 0, "card_back");
			attachChild(card_back);
		} else {
			bgSprite = new PackerSprite(0, 0, "poker_bg");
			attachChild(bgSprite);

			BG_WIDHT = bgSprite.getWidth();
			BG_HIGHT = bgSprite.getHeight();

			textSprite = new PackerSprite(0, 0, getPokerText(pCard));
			downTextSprite = new PackerSprite(0, 0, getPokerText(pCard));

			textSprite.setTopPosition(3, 3);
			attachChild(textSprite);

			if (pCard.getCardValue() < 53) {
				wreathSprite = new PackerSprite(0, textSprite.getBottomY(),
						getPokerWreath(pCard));
				downWreathSprite = new PackerSprite(0, 0, getPokerWreath(pCard));

				wreathSprite.setTopPosition(3, textSprite.getBottomY());
				attachChild(wreathSprite);
			}

			// down
			if (pCard.getCardValue() < 53) {

				downWreathSprite.setRotation(180);
				downTextSprite.setRotation(180);

				// Positioned from the background's width and height minus 3, mirroring the (3, 3)
				// inset at the top, with the wreath stacked on the text's top edge.
				downTextSprite.setBottomPosition(bgSprite.getWidth() - 3,
						bgSprite.getHeight() - 3);
				downWreathSprite.setBottomPosition(bgSprite.getWidth() - 3,
						downTextSprite.getTopY());

				attachChild(downTextSprite);
				attachChild(downWreathSprite);
			}

			bgSelected = new PackerSprite(0, 0, "poker_bg_selected");
			attachChild(bgSelected);
			bgSelected.setVisible(false);

			card_back = new PackerSprite(0, 0, "card_back");
			attachChild(card_back);
			card_back.setVisible(false);
			
			// changePoker uses bgSprite, textSprite and downTextSprite, and all three exist by
			// this point.
			if(pCard.isSpecial()){
				changePoker(pCard.getSpecialGrade(), true);
			}

		}
	}

	/** 根据class和name，找到放在和编号大图标 */
	public String getPokerbigWreath(Card pCard) {

		// Values 53 and 54 map to the black texture. Otherwise only grades 9 to 11 have one, black
		// for colors 0 and 2 and red for the rest; for example, grade 10 with color 1 gives
		// "wreath_red_w10". Any other grade returns null.
		if (pCard.getCardValue() == 53 || pCard.getCardValue() == 54) {
			return "wreath_black_w"+pCard.getGrade();
		}

		switch (pCard.getGrade()){
		case 9: case 10: case 11:
			switch(pCard.getColor()){
			case 0: case 2:
				return "wreath_black_w"+pCard.getGrade();
			default :
				return "wreath_red_w"+pCard.getGrade(); 
			}
		default: 
			return null;
		}
	}

	/**
	 * 根据class和name，找到放在左上角的花环
	 * @param pCard
	 * @return
	 */
	public String getPokerWreath(Card pCard) {
		int pokerClass = pCard.getColor();

		if (pCard.getCardValue() < 53) {
			return "wreath_w" + pokerClass;
		} else {
			return null;
		}
	}

	/** 根据class和name，找到放在左上角的编号 */
	public String getPokerText(Card pCard) {
		int pokerClass = pCard.getColor();
		// Texture suffixes count from grade + 2, so grade 0 gives p2. Colors 0 and 2 take the red
		// text here.
		int pokerPoint = pCard.getGrade() + 2;

		if(pokerClass == 0 || pokerClass == 2){
			return "big_text_red_p"+pokerPoint;
		}else{
			return "big_text_black_p"+pokerPoint;
		}
	}
	
	/**根据等级找到黑色编号*/
	public String getPokerText(int grade) {
		// Only the grade counts here, so the text is always black; for example, grade 5 gives
		// "big_text_black_p7".
		int pokerPoint = grade+2;
		return "big_text_black_p"+pokerPoint;
		
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only the down action selects the card; every action is still passed to the superclass,
		// and its result is returned.
		if (pSceneTouchEvent.isActionDown()) {
			setState(true);
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

	public void setState(boolean pTouch) {
		isTouch = pTouch;
		// A face-down card (55) has no selection overlay.
		if (bgSelected == null)
			return;

		if (pTouch)
			bgSelected.setVisible(true);
		else {
			bgSelected.setVisible(false);
		}
	}

	/**
	 * Replaces the child sprites with the new card's and shows its face or back by value.
	 */
	public void setPoker(Card pCard) {
		poker = pCard;
		// Without detaching, the rebuilt sprites would stack over the previous card's.
		detachChildren();
		BasePokerSprite(pCard, 0, 0);

		if (pCard.getCardValue() == 55) {
			card_back.setVisible(true);
		} else {
			card_back.setVisible(false);
			bgSprite.setVisible(true);
			textSprite.setVisible(true);
			if (pCard.getCardValue() < 53) {
				if (wreathSprite != null)
					wreathSprite.setVisible(true);
			}
		}

	}
	
	/**
	 * Needs a face card, because bgSprite and downTextSprite are used without a null check. Grades
	 * below 14 replace both wreaths with "pokerLaizi". A grade of 14 or more only detaches the top
	 * wreath and leaves the bottom corner as it was.
	 */
	public void changePoker(int pGrade, boolean isSpecial){
		if(isSpecial)
			poker.setSpecial(true);
		
		// A grade of 0 keeps the current corner texts; a new one goes back in at the old child
		// index so draw order holds.
		if(poker.isSpecial() && pGrade != 0){
			int index = getChildIndex(textSprite);
			detachChild(textSprite);
			textSprite = new PackerSprite(0, 0, getPokerText(pGrade));
			textSprite.setTopPosition(3, 3);
			attachChild(textSprite, index);	
		}
		
		// up
		if (wreathSprite != null) {
			detachChild(wreathSprite);
		}
		if(pGrade <14){
			wreathSprite = new PackerSprite(0, textSprite.getBottomY(), "pokerLaizi");
			attachChild(wreathSprite);
			wreathSprite.setTopPosition(3, textSprite.getBottomY());
		}
		
		// down
		if (pGrade <14) {
			detachChild(downTextSprite);
			if(downWreathSprite != null){
				detachChild(downWreathSprite);
			}
			
			// With grade 0, the old bottom text is reattached unchanged.
			if (pGrade != 0)
				downTextSprite = new PackerSprite(0, 0, getPokerText(pGrade));
			downWreathSprite = new PackerSprite(0, 0, "pokerLaizi");
			
			attachChild(downTextSprite);
			attachChild(downWreathSprite);
			
			downTextSprite.setRotation(180);

			downTextSprite.setBottomPosition(bgSprite.getWidth() - 3,	bgSprite.getHeight() - 3);
			downWreathSprite.setBottomPosition(bgSprite.getWidth() - 3,	downTextSprite.getTopY());
		}
		
	}

	public Card getPoker() {
		return poker;
	}

	public boolean isTouch() {
		return isTouch;
	}
	
	
	
	@Override
	public void setAlpha(float pAlpha) {
		// The group's own alpha is always set to 0, whatever pAlpha is, while every non-null child
		// gets pAlpha. Plain shapes also get source-alpha blending, so their fade shows; nested
		// groups keep their own blending.
		super.setAlpha(0);
			int count = this.getChildCount();
			for(int i = 0; i < count; i++){
				IEntity pEntity = getChild(i);
				if(pEntity != null){
					if(pEntity instanceof Shape && !(pEntity instanceof ViewGroupEntity)){
						((Shape) pEntity).setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					}
					pEntity.setAlpha(pAlpha);
				}
			}
	}
	
	public void setRotation(float pRotation){
		super.setRotation(pRotation);
		System.out.println("width: "+getCentreX()+" height : "+getCentreY() );
		// The rotation centre is reset to half the group's width and height after each call.
		setRotationCenter(getWidth()*0.5f,getHeight()*0.5f);
	}
	

}
