// Stand-in for AndEngine (org.anddev.andengine, GLES1): written from this project's callers, no rendering.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void setColor(float pRed, float pGreen, float pBlue);
}
