/*
 * Forwards the start of a MingPai step to onPlayerMingPaiStart with the player id, player index
 * and card value read from Vo_OnPlayerMingPaiStart.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerMingPaiStart;

public class OnPlayerMingPaiStartReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerMingPaiStartReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        // Unlike the Vo_PlayerMingPai handler, this one reads no show-card type, only these three
        // fields.
        Vo_OnPlayerMingPaiStart vo_OnPlayerMingPaiStart= (Vo_OnPlayerMingPaiStart) obj.getDefaultObject();
        listener.onPlayerMingPaiStart(vo_OnPlayerMingPaiStart.getPlayerId(),vo_OnPlayerMingPaiStart.getPlayerIndex(),vo_OnPlayerMingPaiStart.getCardValue());
        return false;
    }
}
