/*
 * Forwards a MingPai event: the player id, player index, show-card type and card value from
 * Vo_PlayerMingPai reach the listener's onPlayerMingPai in that order, and the receiver returns
 * false.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_PlayerMingPai;

public class OnPlayerMingPaiReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerMingPaiReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_PlayerMingPai vo_PlayerMingPai= (Vo_PlayerMingPai) obj.getDefaultObject();
        listener.onPlayerMingPai(vo_PlayerMingPai.getPlayerId(),vo_PlayerMingPai.getPlayerIndex(),vo_PlayerMingPai.getShowCardType(),vo_PlayerMingPai.getCardValue());
        return false;
    }
}
