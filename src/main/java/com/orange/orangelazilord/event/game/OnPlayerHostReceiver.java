/*
 * Forwards a host-status change: the Vo_OnPlayerHost payload's player id and host flag go straight
 * to the listener's onPlayerHost, and the receiver then returns false.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerHost;

public class OnPlayerHostReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;
    /**
     * Stores the listener used by every later event.
     */
    public OnPlayerHostReceiver(short eventType, GameLogicListener mGameLogicListener) {
        super(eventType);
        listener=mGameLogicListener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_OnPlayerHost vo_OnPlayerHost= (Vo_OnPlayerHost) obj.getDefaultObject();
        listener.onPlayerHost(vo_OnPlayerHost.getPlayerId(),vo_OnPlayerHost.getIsHost());
        return false;
    }
}
