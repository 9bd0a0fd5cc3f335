/*
 * Registers for the player-info message id, but onReceive ignores the event's payload and only
 * returns false.
 */
package com.orange.orangelazilord.event.playerinfo;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

/**
 * 玩家信息接收监听器
 */
public class PersionInfoReceiver extends LaZiLordEventReceiver {

    public PersionInfoReceiver(short messageId) {
        super(messageId);
    }

    @Override
    public boolean onReceive(EventSource pEvent) {
        return false;//DEF.流程监听器可用请返回false
    }
}
