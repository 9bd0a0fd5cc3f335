/*
 * A tiled sprite used as a push button, whose tile shows its state: tile 0 up, tile 1 pressed if
 * the region has more than one tile, and tile 2 disabled if it has more than two. onAreaTouched
 * drives setState from touch events. It fires OnClickListener only when an up arrives while
 * isTouch is still true and the button is enabled, so a press that is cancelled or slides off
 * gives no click. Each constructor forwards to PackerSprite and then calls init. enabled and
 * isTouch are public, and ComButton and CheckButton write them directly instead of calling
 * setEnabled.
 */
package com.orange.orangelazilord.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * 基础菜单按钮
 */
public class BaseButton extends PackerSprite {

    public BaseButton(float pX, float pY,
                      float pTileWidth, float pTileHeight,
                      PackerTiledTextureRegion pPackerTiledTextureRegion) {
        super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion);
        init();
    }

    public BaseButton(float pX, float pY,
                      float pTileWidth, float pTileHeight,
                      PackerTiledTextureRegion pPackerTiledTextureRegion,
                      RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegion, pRectangleVertexBuffer);
        init();
    }

    public BaseButton(float pX, float pY,
                      float pTileWidth, float pTileHeight,
                      String pPackerTiledTextureRegionIndexStr) {
        super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegionIndexStr);
        init();
    }

    public BaseButton(float pX, float pY,
                      float pTileWidth, float pTileHeight,
                      String pPackerTiledTextureRegionIndexStr,
                      RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pTileWidth, pTileHeight, pPackerTiledTextureRegionIndexStr, pRectangleVertexBuffer);
        init();
    }

    public BaseButton(float pX, float pY,
                      PackerTiledTextureRegion pPackerTiledTextureRegion) {
        super(pX, pY, pPackerTiledTextureRegion);
        init();
    }

    public BaseButton(float pX, float pY,
                      PackerTiledTextureRegion pPackerTiledTextureRegion,
                      RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pPackerTiledTextureRegion, pRectangleVertexBuffer);
        init();
    }

    public BaseButton(float pX, float pY,
                      String pPackerTiledTextureRegionIndexStr) {
        super(pX, pY, pPackerTiledTextureRegionIndexStr);
        init();
    }

    public BaseButton(float pX, float pY,
                      String pPackerTiledTextureRegionIndexStr,
                      RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pPackerTiledTextureRegionIndexStr, pRectangleVertexBuffer);
        init();
    }

    /**
     * 按钮是否可用
     */
    public boolean enabled = true;
    /**
     * 按钮是否按下
     */
    public boolean isTouch = false;

    /**
     * 是否静态按钮
     */
    private boolean staticAction = false;

    private void init() {

    }

    /**
     * 设置按钮是否可用状态
     *
     * @param enabled 是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            // Re-enabling reapplies the recorded press state, giving tile 1 or 0.
            setState(isTouch);
        } else {
            // Tile 2 is used only when the region has at least three tiles; otherwise the current
            // tile stays, so a two-tile button looks unchanged when disabled.
            int count = getTextureRegion().getTileCount();
            if (count > 2) {
                getTextureRegion().setCurrentTileIndex(2);
            }
        }
    }

    /**
     * 设置按钮是否静态按钮,不是静态按钮按下或者松开就会变化效果
     *
     * @param staticAction true为静态按钮
     */
    public void setStaticAction(boolean staticAction) {
        this.staticAction = staticAction;
    }

    /**
     * 设置按钮按下或者松开状态
     *
     * @param isTouch true为按下
     */
    public void setState(boolean isTouch) {
        this.isTouch = isTouch;
        // Disabled and static buttons keep their tile, but isTouch is still recorded so a later
        // setEnabled(true) can show it.
        if (enabled && !staticAction) {
            int count = getTextureRegion().getTileCount();
            if (isTouch) {
                if (count > 1) {
                    getTextureRegion().setCurrentTileIndex(1);
                }
            } else {
                // Tile 0 needs no count check, since any region has at least one tile.
                getTextureRegion().setCurrentTileIndex(0);
            }
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // A hidden button returns false, so the touch can reach other areas.
        if (isVisible()) {
            if (pSceneTouchEvent.isActionDown()) {
                setState(true);
            } else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                setState(false);
            } else if (pSceneTouchEvent.isActionUp() && isTouch) {
                setState(false);
                // A disabled button still tracks isTouch but never calls the listener.
                if (onClickListener != null && enabled) {
                    onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
            // A visible button consumes every event, even ones that no branch acts on.
            return true;
        } else {
            return false;
        }
    }

    /*************************************************************************点击监听***********************************************************************************/
    public OnClickListener onClickListener;

    /**
     * 获取普通按钮点击监听
     *
     * @return onClickListener
     */
    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * 设置普通按钮点击监听
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 按钮是否可用状态
     *
     * @return enabled 是否可用
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 按钮是否按下状态
     *
     * @return true为按下
     */
    public boolean isTouch() {
        return isTouch;
    }

    /**
     * Gets the button and the local coordinates of the release that completed the click.
     */
    public static interface OnClickListener {
        /**
         * 普通按钮点击监听
         *
         * @param pButton
         * @param pTouchAreaLocalX
         * @param pTouchAreaLocalY
         */
        void onClick(BaseButton pButton, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

}
