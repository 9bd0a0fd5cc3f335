/*
 * Shows a short countdown banner made of a "T_nearFinish" label, a CountSprite number and either a
 * "T_fenzhong" or a "T_miao" suffix, laid out left to right by the constructor. Each setCountDown
 * call picks the number and the suffix, centres the group horizontally on the scene, and starts a
 * fade that hides the whole group when it ends.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class CountDownText extends ViewGroupEntity {
	private GameScene scene;
	private CountSprite countNum;
	private PackerSprite countdownSprite;
	private PackerSprite miaoSprite;
	private PackerSprite fenSprite;
	public CountDownText(float pX, float pY, GameScene scene) {
		super(pX, pY);
		this.scene = scene;
		countdownSprite = new PackerSprite(0, 0, "T_nearFinish");
		attachChild(countdownSprite);
		
		// Starts at 30 with a gap of -2, so neighbouring digit tiles overlap by two pixels.
		countNum = new CountSprite(0, 0, "N_multiple", 30, -2);
		attachChild(countNum);
		countNum.setLeftPositionX(countdownSprite.getRightX());
		countNum.setCentrePositionY(countdownSprite.getCentreY()+2);
		
		miaoSprite = new PackerSprite(0, 0, "T_miao");
		attachChild(miaoSprite);
		miaoSprite.setLeftPositionX(countNum.getRightX());
		
		fenSprite = new PackerSprite(0, 0, "T_fenzhong");
		attachChild(fenSprite);
		fenSprite.setLeftPositionX(countNum.getRightX());
	
	}
	
	private void initModifier(){
		AlphaModifier alphaInModifier = new AlphaModifier(1, 1f, 1f);
		// The listener fires only when this fade-out ends, after the one-second hold.
		AlphaModifier alphaOutModifier = new AlphaModifier(1.5f, 1f, 0f,listener);
		// Holds full opacity for one second, then fades from 1 to 0 over 1.5 seconds; every call
		// registers a new sequence on the group.
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(alphaInModifier,alphaOutModifier);
		registerEntityModifier(sequenceEntityModifier);
	}
	
	IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
			// Hides the whole group, not just the child that faded.
			setVisible(false);
			
		}
	};
	public void setCountDown(int time){
		// Above 30 the value is shown in whole minutes, so 120 becomes 2 with fenSprite; values
		// below 30 match neither branch and leave the number as it was.
		if(time > 30){
			countNum.updateNum(time/60);
			miaoSprite.setVisible(false);
			fenSprite.setVisible(true);
			fenSprite.setLeftPositionX(countNum.getRightX());
		}else if(time == 30){
			countNum.updateNum(time);
			miaoSprite.setVisible(true);
			miaoSprite.setLeftPositionX(countNum.getRightX());
			fenSprite.setVisible(false);
		}
		// The width sum always uses fenSprite's width for the suffix, whichever suffix is showing,
		// and the result is shifted right by 8 pixels.
		setLeftPositionX(scene.getCentreX()-(countdownSprite.getWidth()+countNum.getWidth()+fenSprite.getWidth())/2+8);
		initModifier();
	}
}
