/*
 * Centres a ComButton, built from "BT_yellowBg3" and "BT_Tgofor" with the button scaled to 0.8,
 * over a "BT_bg" sprite for one Friend. The button is disabled unless that friend's getIsOnline()
 * equals 3.
 */
package com.orange.orangelazilord.entity.button;

import com.orange.orangelazilord.net.LaZiLordClient;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Friend;

/**
 * 好友按钮
 *
 */
public class FriendButton extends ViewGroupEntity {
    private LaZiLordClient laziClient;
    private PackerSprite bgPackerSprite;
    private ComButton buttonEntity;
    private Friend frined;
    public FriendButton(float pX, float pY,Friend friend,LaZiLordClient client) {
        super(pX, pY);
        laziClient = client;
        frined = friend;
        initView();
    }

    private void initView() {
        bgPackerSprite = new PackerSprite(0,0,"BT_bg");
        attachChild(bgPackerSprite);
        // A null background texture makes ComButton create no background sprite; 159×84 is the box
        // its button and text centre in.
        buttonEntity = new ComButton(0,0,159f,84f,null,"BT_yellowBg3","BT_Tgofor");
        buttonEntity.setScalerData(1f,0.8f,1f);
        attachChild(buttonEntity);
        // Placed after attaching, centred on the background sprite's centre.
        buttonEntity.setCentrePosition(bgPackerSprite.getCentreX(),bgPackerSprite.getCentreY());
        buttonEntity.setOnClickListener(onClickListener);
        // Any value other than 3 disables the button; the listener stays set, but BaseButton skips
        // the click while disabled.
        if(frined.getIsOnline() !=3) {
            buttonEntity.setEnabled(false);
        }
    }

    private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {
        @Override
        public void onClick(BaseButton pButton, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            System.out.println("aaa");
        }
    };
}
