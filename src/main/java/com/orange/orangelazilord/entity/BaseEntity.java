/*
 * An invisible rectangle: every constructor sets alpha to 0, and the no-argument form gives a
 * 1-by-1 rectangle at the origin.
 */
package com.orange.orangelazilord.entity;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class BaseEntity extends BaseRectangle {
	
	public BaseEntity(float pX, float pY) {
		super(pX, pY, 1, 1);
		setAlpha(0);
	}
	
	public BaseEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		setAlpha(0);
	}

	public BaseEntity() {
		this(0, 0);
		setAlpha(0);
	}

}
