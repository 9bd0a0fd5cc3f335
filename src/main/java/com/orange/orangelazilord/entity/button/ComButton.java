/*
 * Stacks an optional background sprite at the origin, a BaseButton and a text sprite centred in a
 * pW×pH box. The order of attachment draws the text over the button and the button over the
 * background. Clicks and enabled state go to the inner BaseButton. The background follows the
 * enabled state only when its region has more than two tiles.
 */
package com.orange.orangelazilord.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * 通用按钮
 *
 */

public class ComButton extends ViewGroupEntity {

    private PackerSprite bg;
    private PackerSprite buttonText;
    private BaseButton button;

    public ComButton(float pX, float pY, float pW, float pH, String bgTexture, String btTexture,
            String textTexture) {
        super(pX, pY, pW, pH);
        this.bgTexture = bgTexture;
        this.btTexture = btTexture;
        this.textTexture = textTexture;
        initSprite(bgTexture, btTexture, textTexture);
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Passed to the button because BaseButton.onAreaTouched checks only its own visibility
        // flag.
        super.setVisible(isVisible);
        button.setVisible(isVisible);
    }

    private float scaler1;
    private float scaler2;
    private float scalerT;

    /**
     * The background is scaled about its top-left so it grows from the origin; the button and text
     * keep their default scale centre.
     */
    public void setScalerData(float scaler1, float scaler2, float scalerT) {
        this.scaler1 = scaler1;
        this.scaler2 = scaler2;
        this.scalerT = scalerT;
        if (bg != null) {
            bg.setScale(scaler1);
            bg.setScaleCenter(0, 0);
        }
        button.setScale(scaler2);
        buttonText.setScale(scalerT);
    }

    private String bgTexture, btTexture, textTexture;

    private void initSprite(String bgTexture, String btTexture, String textTexture) {

        button = new BaseButton(0, 0, btTexture);
        // Uses the box size already given to super, so it must come after the super call.
        button.setCentrePosition(getWidth() / 2, getHeight() / 2);

        // A null or empty bgTexture leaves bg null, and each later use of bg checks for that.
        if (bgTexture != null && bgTexture.length() > 0) {
            bg = new PackerSprite(0, 0, bgTexture);
            ComButton.this.attachChild(bg);
        }
        ComButton.this.attachChild(button);
        buttonText = new PackerSprite(0, 0, textTexture);
        buttonText.setCentrePosition(getWidth() / 2, getHeight() / 2);
        ComButton.this.attachChild(buttonText);
    }

    public BaseButton.OnClickListener getOnClickListener() {
        return button.onClickListener;
    }

    public void setOnClickListener(BaseButton.OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    /**
     * 按钮是否可用状态
     *
     * @return enabled 是否可用
     */
    public boolean isEnabled() {
        return button.enabled;
    }

    /**
     * 按钮是否按下状态
     *
     * @return true为按下
     */
    public boolean isTouch() {
        return button.isTouch;
    }

    /**
     * 设置按钮是否可用状态
     *
     * @param enabled 是否可用
     */
    public void setEnabled(boolean enabled) {
        // Writes enabled directly; when disabling, only the background's tile changes and the
        // button's own tile is left as it is.
        button.enabled = enabled;
        if (enabled) {
            button.setState(button.isTouch);
            if (bg != null && bg.getTextureRegion().getTileCount() > 2) {
                bg.getTextureRegion().setCurrentTileIndex(0);
            }
        } else {
            if(bg!=null) {
                int count = bg.getTextureRegion().getTileCount();
                if (count > 2) {
                    bg.getTextureRegion().setCurrentTileIndex(2);
                }
            }
        }
    }

    public BaseButton getButton() {
        return this.button;
    }
}
