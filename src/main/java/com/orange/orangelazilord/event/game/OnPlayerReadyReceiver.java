/*
 * Forwards a player-ready event, passing the player id and the show-card flag from
 * Vo_OnPlayerReady to the listener's onPlayerReady.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerReady;

public class OnPlayerReadyReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerReadyReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_OnPlayerReady vo_OnPlayerReady= (Vo_OnPlayerReady) obj.getDefaultObject();
        listener.onPlayerReady(vo_OnPlayerReady.getPlayerId(),vo_OnPlayerReady.getIsShowCard());
        // Returns false after the listener call; no state is kept between events.
        return false;
    }
}
