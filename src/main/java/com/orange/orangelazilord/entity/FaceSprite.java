/*
 * Holds twelve animated face sprites, one for each combination of sex, lord or farmer role and one
 * of three expressions (ku, xiao, zhayan); all are attached at the origin and start hidden.
 * setAnimate makes one of them visible based on the current sex and lord fields, and
 * setAllHeadExit hides all twelve. setLord and setSex only change which sprite a later setAnimate
 * picks, not the one already showing.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.layout.GameHeadLayout;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class FaceSprite extends ViewGroupEntity {

	private PackerSprite man_farmer_ku_sprite;
	private PackerSprite man_farmer_xiao_sprite;
	private PackerSprite man_farmer_zhayan_sprite;

	private PackerSprite woman_farmer_ku_sprite;
	private PackerSprite woman_farmer_xiao_sprite;
	private PackerSprite woman_farmer_zhayan_sprite;

	private PackerSprite man_lord_ku_sprite;
	private PackerSprite man_lord_xiao_sprite;
	private PackerSprite man_lord_zhayan_sprite;

	private PackerSprite woman_lord_ku_sprite;
	private PackerSprite woman_lord_xiao_sprite;
	private PackerSprite woman_lord_zhayan_sprite;
	
	/**
	 * Expression codes for setAnimate; ANIMATE_INIT matches no branch there, so it shows nothing.
	 */
	public static int ANIMATE_INIT = 0;
	public static int ANIMATE_KU = 1;
	public static int ANIMATE_XIAO = 2;
	public static int ANIMATE_ZHAYAN = 3;
	/**
	 * true selects the man_ sprites and false the woman_ sprites.
	 */
	private boolean sex;
	/**
	 * Compared only against GameHeadLayout.PEASANT_LORD: equal selects the lord_ sprites, and any
	 * other value selects the farmer_ sprites.
	 */
	private int lord;

	public void setLord(int lord) {
		this.lord = lord;

	}

	public FaceSprite(float pX, float pY, int isLord, boolean sex) {
		super(pX, pY);
		this.sex = sex;
		lord = isLord;
		man_farmer_ku_sprite = new PackerSprite(0, 0, "man_farmer_ku");
		attachChild(man_farmer_ku_sprite);
		man_farmer_ku_sprite.setVisible(false);
		// Animations start at construction while hidden, so a sprite shown later is already
		// partway through its cycle; the ku and xiao sprites use 200 and the zhayan sprites 500.
		man_farmer_ku_sprite.animate(200);
		woman_farmer_ku_sprite = new PackerSprite(0, 0, "woman_farmer_ku");
		attachChild(woman_farmer_ku_sprite);
		woman_farmer_ku_sprite.animate(200);
		woman_farmer_ku_sprite.setVisible(false);

		man_farmer_xiao_sprite = new PackerSprite(0, 0, "man_farmer_xiao");
		attachChild(man_farmer_xiao_sprite);
		man_farmer_xiao_sprite.setVisible(false);
		man_farmer_xiao_sprite.animate(200);
		woman_farmer_xiao_sprite = new PackerSprite(0, 0, "woman_farmer_xiao");
		attachChild(woman_farmer_xiao_sprite);
		woman_farmer_xiao_sprite.setVisible(false);
		woman_farmer_xiao_sprite.animate(200);

		// The zhayan sprites sit half a pixel higher than the others.
		man_farmer_zhayan_sprite = new PackerSprite(0, -0.5f,
				"man_farmer_zhayan");
		attachChild(man_farmer_zhayan_sprite);
		man_farmer_zhayan_sprite.setVisible(false);
		man_farmer_zhayan_sprite.animate(500);
		woman_farmer_zhayan_sprite = new PackerSprite(0, -0.5f,
				"woman_farmer_zhayan");
		attachChild(woman_farmer_zhayan_sprite);
		woman_farmer_zhayan_sprite.setVisible(false);
		woman_farmer_zhayan_sprite.animate(500);

		man_lord_ku_sprite = new PackerSprite(0, 0, "man_lord_ku");
		attachChild(man_lord_ku_sprite);
		man_lord_ku_sprite.setVisible(false);
		man_lord_ku_sprite.animate(200);
		woman_lord_ku_sprite = new PackerSprite(0, 0, "woman_lord_ku");
		attachChild(woman_lord_ku_sprite);
		woman_lord_ku_sprite.setVisible(false);
		woman_lord_ku_sprite.animate(200);

		man_lord_xiao_sprite = new PackerSprite(0, 0, "man_lord_xiao");
		attachChild(man_lord_xiao_sprite);
		man_lord_xiao_sprite.setVisible(false);
		man_lord_xiao_sprite.animate(200);
		woman_lord_xiao_sprite = new PackerSprite(0, 0, "woman_lord_xiao");
		attachChild(woman_lord_xiao_sprite);
		woman_lord_xiao_sprite.setVisible(false);

		woman_lord_xiao_sprite.animate(200);

		man_lord_zhayan_sprite = new PackerSprite(0, -0.5f,
				"man_lord_zhayan");
		attachChild(man_lord_zhayan_sprite);
		man_lord_zhayan_sprite.setVisible(false);
		man_lord_zhayan_sprite.animate(500);
		woman_lord_zhayan_sprite = new PackerSprite(0, -0.5f,
				"woman_lord_zhayan");
		attachChild(woman_lord_zhayan_sprite);
		woman_lord_zhayan_sprite.setVisible(false);

		woman_lord_zhayan_sprite.animate(500);
	}
	/**
	 * Only turns one sprite on and never hides another, so an earlier face stays visible alongside
	 * the new one unless setAllHeadExit runs first; for example, sex true, lord PEASANT_LORD and
	 * ANIMATE_XIAO show man_lord_xiao_sprite.
	 */
	public void setAnimate(int type){
		System.out.println("SEX = "+sex+" lord "+lord);
		if(type == ANIMATE_KU){
			if(sex){
				if(lord == GameHeadLayout.PEASANT_LORD){
					man_lord_ku_sprite.setVisible(true);
				}else{
					man_farmer_ku_sprite.setVisible(true);
				}
			}else{
				if(lord == GameHeadLayout.PEASANT_LORD){
					woman_lord_ku_sprite.setVisible(true);
				}else{
					woman_farmer_ku_sprite.setVisible(true);
				}
			}
		}else if(type == ANIMATE_XIAO){
			if(sex){
				if(lord == GameHeadLayout.PEASANT_LORD){
					man_lord_xiao_sprite.setVisible(true);
				}else{
					man_farmer_xiao_sprite.setVisible(true);
				}
			}else{
				if(lord == GameHeadLayout.PEASANT_LORD){
					woman_lord_xiao_sprite.setVisible(true);
				}else{
					woman_farmer_xiao_sprite.setVisible(true);
				}
			}
		}else if(type == ANIMATE_ZHAYAN){
			if(sex){
				if(lord == GameHeadLayout.PEASANT_LORD){
					man_lord_zhayan_sprite.setVisible(true);
				}else{
					man_farmer_zhayan_sprite.setVisible(true);
				}
			}else{
				if(lord == GameHeadLayout.PEASANT_LORD){
					woman_lord_zhayan_sprite.setVisible(true);
				}else{
					woman_farmer_zhayan_sprite.setVisible(true);
				}
			}
		}
	}
	/**
	 * Hides every variant regardless of the current sex and role, so it also clears a face chosen
	 * before setLord or setSex changed them.
	 */
	public void setAllHeadExit(){
		{
			man_farmer_ku_sprite.setVisible(false);
			woman_farmer_ku_sprite.setVisible(false);
			man_farmer_xiao_sprite.setVisible(false);
			woman_farmer_xiao_sprite.setVisible(false);
			man_farmer_zhayan_sprite.setVisible(false);
			woman_farmer_zhayan_sprite.setVisible(false);
			man_lord_ku_sprite.setVisible(false);
			woman_lord_ku_sprite.setVisible(false);
			man_lord_xiao_sprite.setVisible(false);
			woman_lord_xiao_sprite.setVisible(false);
			man_lord_zhayan_sprite.setVisible(false);
			woman_lord_zhayan_sprite.setVisible(false);
		}
	}
	public void setSex(boolean sex){
		this.sex = sex;
	}
}
