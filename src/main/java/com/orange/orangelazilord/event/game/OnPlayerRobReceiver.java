/*
 * Forwards a rob-lord event to onPlayerRobLord with the player id, the rob flag, the next rob id
 * and the lord id, all read from Vo_OnPlayerRobLord.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerRobLord;

public class OnPlayerRobReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerRobReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_OnPlayerRobLord vo_OnPlayerRobLord= (Vo_OnPlayerRobLord) obj.getDefaultObject();
        listener.onPlayerRobLord(vo_OnPlayerRobLord.getPlayerId(),vo_OnPlayerRobLord.getIsRobLord(),vo_OnPlayerRobLord.getNextRobId(),vo_OnPlayerRobLord.getLordId());
        // Returns false like the other forwarding receivers.
        return false;
    }
}
