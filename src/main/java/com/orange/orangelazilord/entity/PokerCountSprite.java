/*
 * Shows a count from 0 to 99 with two tiled digit sprites. The tens digit is hidden below 10, and
 * both digits are hidden for values outside that range. setNumber splits the value and picks each
 * digit's tile, and setFlashCount blinks the units digit on a separate thread.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

/**
 * @description 牌的个数显示
 */
public class PokerCountSprite extends ViewGroupEntity {

    /**
     * Starts at -1, so the constructor's setNumber call hides both digits.
     */
    private int number = -1;// 个数

    private PackerSprite decadeSprite;// 十位

    private PackerSprite unitsSprite;// 个位


    public PokerCountSprite(float pX, float pY) {
        super(pX, pY);

        initContentView();
    }

    private void initContentView() {
        decadeSprite = new PackerSprite(0, 0, "NO");
        attachChild(decadeSprite);

        // The units digit starts 5 units left of the tens digit's right edge, so the two overlap
        // slightly.
        unitsSprite = new PackerSprite(decadeSprite.getRightX() - 5.0F, 0, "NO");
        attachChild(unitsSprite);
        setNumber(number);
    }

    /**
     * 设置个数
     *
     * @param number 个数
     */
    public void setNumber(int number) {
        // An out-of-range value only hides the digits; number keeps its previous value.
        if (number > 99 || number < 0) {
            decadeSprite.setVisible(false);
            unitsSprite.setVisible(false);
        } else {
            this.number = number;
            // 十位数字
            int xShiWei = this.number / 10;
            // 个位数字
            int xGeWei = this.number % 10;
            // Example: 57 gives tens tile 5 and units tile 7; 7 gives tiles 0 and 7, and the tens
            // digit is hidden.
            setNumberSprite(xShiWei, xGeWei);
        }
    }

    /**
     * 获取个数
     *
     * @return number
     */
    public int getNumber() {
        return number;
    }

    private void setNumberSprite(int decade, int units) {
        decadeSprite.getTextureRegion().setCurrentTileIndex(decade);
        unitsSprite.getTextureRegion().setCurrentTileIndex(units);
        if (decade > 0) {
            decadeSprite.setVisible(true);
            unitsSprite.setPosition(decadeSprite.getRightX() - 5.0F, unitsSprite.getY());
        } else {
            decadeSprite.setVisible(false);
            // A single digit moves to half its own width from the left edge.
            unitsSprite.setPosition(unitsSprite.getWidth() / 2, unitsSprite.getY());
        }
        if (units >= 0) {
            unitsSprite.setVisible(true);
        } else {
            unitsSprite.setVisible(false);
        }
    }

    /**
     * 显示剩余牌，并使剩余牌闪烁。
     */
    public void setFlashCount() {
        new Thread() {

            @Override
            public void run() {
                try {
                    // Runs four cycles of show, wait 200 ms, hide, wait 200 ms, show, about 1.6
                    // seconds in all, and ends visible even if setNumber had hidden the digit. An
                    // interrupt ends the loop early and is only printed.
                    for (int i = 0; i < 4; i++) {
                        unitsSprite.setVisible(true);
                        sleep(200);
                        unitsSprite.setVisible(false);
                        sleep(200);
                        unitsSprite.setVisible(true);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
