/*
 * Makes a row or column of num BaseButtons that share one texture and act as a single-choice
 * group. initSprite builds the buttons, lays them out horizontally with a gap of 3 and selects
 * index 0. A click goes through the private onClickListener, which finds the button's index, marks
 * it selected and notifies checkListener. The chosen button shows tile 1 and the others show tile
 * 0.
 */
package com.orange.orangelazilord.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单选按钮组
 */
public class CheckButton extends ViewGroupEntity {
    private List<BaseButton> list;
    private String textue;
    private int num;
    /**
     * Spacing in pixels added between neighbouring buttons in the chosen direction.
     */
    private int gap = 3;
    private int currentItem;

    public interface CheckListener {
        void onCheck(CheckButton pButton, int pIndex);
    }
    public CheckButton(float pX, float pY, String pPackerTiledTextureRegion, int num) {
        super(pX, pY);
        this.textue = pPackerTiledTextureRegion;
        this.num = num;
        initSprite();
    }

    private void initSprite() {
        // Field initializers run before the constructor body, so onClickListener is already set
        // when setOrientation installs it here.
        list = new ArrayList<BaseButton>(num);
        for (int i = 0; i < num; i++) {
            BaseButton con = new BaseButton(0, 0, textue);
            list.add(con);
            attachChild(con);
        }
        // Besides positioning, setOrientation installs the click listener, so it must run before
        // the group can react to clicks.
        setOrientation(true);
        setSelect(0);
    }

    /**
     * 设置按钮排放方式
     *
     * @param isHorizontal
     *            true 为横向
     */
    public void setOrientation(boolean isHorizontal) {
        float curr_y = 0, curr_x = 0;
        for (int i = 0; i < list.size(); i++) {
            BaseButton button = list.get(i);
            button.setPosition(curr_x, curr_y);
            // 设置点击监听
            button.setOnClickListener(onClickListener);
            if (isHorizontal) {
                // With buttons 60 wide, the x positions run 0, 63, 126.
                curr_x += button.getWidth() + gap;
            } else {
                curr_y += button.getHeight() + gap;
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置单元
     *
     * @param unit
     * @param item
     */
    public void setUnit(PackerSprite unit, int item) {
        // item must be in 0..num-1, or list.get throws IndexOutOfBoundsException.
        BaseButton button = list.get(item);
        button.attachChild(unit);
        // Centred in the button's own coordinates, since unit becomes its child.
        unit.setCentrePosition((button.getWidth() / 2), (button.getHeight() / 2));
    }

    /**
     * Repeats BaseButton.setEnabled's tile rules for a single button.
     */
    public void setEnabled(int item, boolean enabled) {
        BaseButton button = list.get(item);
        button.enabled = enabled;
        if (enabled) {
            button.setState(button.isTouch);
        } else {
            int count = button.getTextureRegion().getTileCount();
            if (count > 2) {
                button.getTextureRegion().setCurrentTileIndex(2);
            }
        }
    }

    /**
     * 设置选中项
     *
     * @param item
     */
    public void setSelect(int item) {
        // No range check: an out-of-range item sets every button to tile 0 and still stores the
        // item.
        currentItem = item;
        for (int i = 0; i < list.size(); i++) {
            BaseButton button = list.get(i);
            if (i == item) {
                int count = button.getTextureRegion().getTileCount();
                if (count > 1) {
                    button.getTextureRegion().setCurrentTileIndex(1);
                }
            } else {
                button.getTextureRegion().setCurrentTileIndex(0);
            }
        }
    }


    /**
     * 点击监听实现
     */
    private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

        @Override
        public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // Runs after BaseButton has reset the released button to tile 0, so the tile 1 from
            // setSelect is what stays shown.
            for (int i = 0; i < list.size(); i++) {
                BaseButton button = list.get(i);
                if (button == pButtonSprite) {
                    setSelect(i);
                    if (checkListener != null) {
                        checkListener.onCheck(CheckButton.this, i);
                    }
                }
            }
        }
    };
    /**
     * 选择监听
     */
    public CheckListener checkListener;
    /**
     * Holds one listener; a new one replaces the previous.
     */
    public void setOnCheckListener(CheckListener onCheckListener) {
        this.checkListener = onCheckListener;
    }
}
