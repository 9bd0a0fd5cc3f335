/*
 * Builds a popup from a background sprite chosen by gravity and six label sprites placed on its
 * centre, all hidden at first. Callers show or hide one label at a time through setCallOn, using a
 * CALL_ constant. setCallAllOff hides every label and the background together.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

//叫地主、抢地主、不要、准备等提示框
public class PopSprite extends ViewGroupEntity{
	public static final int GRAVITY_LEFT = 0;
	public static final int GRAVITY_RIGHT = 1;
	public static final int GRAVITY_BOTTOM = 2;
	
	/**
	 * Only the three GRAVITY_ values choose a texture; any other value leaves popString empty.
	 */
	public int gravity = GRAVITY_BOTTOM;

	private PackerSprite popWindow;
	
	private String popString = "";
	
	/**
	 * These are public statics but not final, so setCallOn compares against whatever values they
	 * hold when it is called.
	 */
	public static int CALL_BUJIAO = 0;
	public static int CALL_JIAODIZHU = 1;
	public static int CALL_BUQIAN = 2;
	public static  int CALL_QIANDIZHU = 3;
	public static int CALL_BUCHU = 4;
	public static int CALL_PREPARE_USER = 5;


	public PackerSprite bujiao;
	public PackerSprite jiaodizhu;
	public PackerSprite buqian;
	public PackerSprite qiandizhu;
	public PackerSprite buchu;
	public PackerSprite prepare_user;

	public PopSprite(float pX, float pY, int g) {
		super(pX, pY);
		gravity = g;
		if(gravity == GRAVITY_BOTTOM){
			popString = "pop_bottom";
		}else if(gravity == GRAVITY_RIGHT){
			popString = "pop_right";
		}else if(gravity == GRAVITY_LEFT){
			popString = "pop_left";
		}
		
		// The labels are centred on popWindow's centre as it reads after the 1.2 scale, with
		// prepare_user 13 units lower.
		popWindow = new PackerSprite(0,0,popString);
		popWindow.setScale(1.2f);
		attachChild(popWindow);
		popWindow.setVisible(false);
		bujiao = new PackerSprite(0,0, "T_bujiao");
		attachChild(bujiao);
		bujiao.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY());
		bujiao.setVisible(false);
		jiaodizhu = new PackerSprite(0,0,"T_jiaodizhu");
		attachChild(jiaodizhu);
		jiaodizhu.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY());
		jiaodizhu.setVisible(false);
		buqian = new PackerSprite(0,0,"T_buqiang");
		attachChild(buqian);
		buqian.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY());
		buqian.setVisible(false);
		qiandizhu = new PackerSprite(0,0,"T_qiangdizhu");
		attachChild(qiandizhu);
		qiandizhu.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY());
		qiandizhu.setVisible(false);
		buchu = new PackerSprite(0,0,"T_buyao");
		attachChild(buchu);
		buchu.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY());
		buchu.setVisible(false);
		prepare_user = new PackerSprite(0,0,"prepare_user");
		attachChild(prepare_user);
		prepare_user.setCentrePosition(popWindow.getCentreX(), popWindow.getCentreY()+13);
		prepare_user.setVisible(false);
	}
	
	/**
	 * Toggles only the label whose constant matches pCall and ignores unknown values. Nothing in
	 * this class makes popWindow visible, so the background shows only if a caller shows it.
	 */
	public void setCallOn(int pCall, boolean isShow){
		if(pCall == CALL_BUJIAO){
			bujiao.setVisible(isShow);
		}else if(pCall == CALL_JIAODIZHU){
			jiaodizhu.setVisible(isShow);
		}else if(pCall == CALL_BUQIAN){
			buqian.setVisible(isShow);
		}else if(pCall == CALL_QIANDIZHU){
			qiandizhu.setVisible(isShow);
		}else if(pCall == CALL_BUCHU){
			buchu.setVisible(isShow);
		}else if(pCall == CALL_PREPARE_USER){
			prepare_user.setVisible(isShow);
		}
	}
	
	/**
	 * Returns the popup to the fully hidden state of a new one, background included.
	 */
	public void setCallAllOff(){
		bujiao.setVisible(false);
		jiaodizhu.setVisible(false);
		buqian.setVisible(false);
		qiandizhu.setVisible(false);
		buchu.setVisible(false);
		prepare_user.setVisible(false);
		popWindow.setVisible(false);
	}

}
