// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	boolean isVisible();
	void setVisible(boolean pVisible);
	int getZIndex();
	void setZIndex(int pZIndex);

	float getX();
	float getY();
	void setPosition(float pX, float pY);

	float getRotation();
	void setRotation(float pRotation);
	float getRotationCenterX();
	float getRotationCenterY();
	void setRotationCenter(float pX, float pY);

	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleX(float pScaleX);
	void setScaleY(float pScaleY);
	void setScaleCenter(float pX, float pY);

	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	void onAttached();
	void onDetached();

	void attachChild(IEntity pEntity);
	boolean attachChild(IEntity pEntity, int pIndex);
	boolean detachChild(IEntity pEntity);
	void detachChildren();
	IEntity getChild(int pIndex);
	int getChildCount();
	int getChildIndex(IEntity pEntity);
	void sortChildren();

	void registerEntityModifier(IEntityModifier pModifier);
	boolean unregisterEntityModifier(IEntityModifier pModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pHandler);
	void clearUpdateHandlers();

	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void onUpdate(float pSecondsElapsed);
	void onDraw(GL10 pGL, Camera pCamera);
}
