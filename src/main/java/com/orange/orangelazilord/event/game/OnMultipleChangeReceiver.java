/*
 * Adapts the multiple-change event to the game listener by unwrapping the event's default object
 * as a Vo_OnChangeMultiple and passing on its multiple and current music speed.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnChangeMultiple;

/**
 * 功能：通知倍数变化
 */
public class OnMultipleChangeReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnMultipleChangeReceiver(short eventType, GameLogicListener listener){
        super(eventType);
        this.listener=listener;
    }


    @Override
    public boolean onReceive(EventSource obj) {
        // A payload of any other type throws ClassCastException here.
        Vo_OnChangeMultiple vo_OnChangeMultiple= (Vo_OnChangeMultiple) obj.getDefaultObject();
        listener.onMultipleChange(vo_OnChangeMultiple.getMultiple(),vo_OnChangeMultiple.getCurMusicSpeed());
        return false;
    }
}
