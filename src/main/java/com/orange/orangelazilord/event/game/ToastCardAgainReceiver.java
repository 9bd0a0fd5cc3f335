/*
 * Re-sends a card hint: the player id and card list from Vo_ToastCardAgain go to the listener's
 * againToastCardInfo.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ToastCardAgain;

/**
 * 功能：重新提示该出什么牌
 */
public class ToastCardAgainReceiver extends LaZiLordEventReceiver{

    private GameLogicListener listener;

    public ToastCardAgainReceiver(short eventType, GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        // The short local name holds the whole payload; only these two fields are read.
        Vo_ToastCardAgain vo_To=(Vo_ToastCardAgain)obj.getDefaultObject();
        listener.againToastCardInfo(vo_To.getPlayerId(),vo_To.getCardList());
        return false;
    }
}
