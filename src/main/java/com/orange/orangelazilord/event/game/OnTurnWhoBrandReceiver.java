/*
 * Tells the listener whose turn it is to play, forwarding the player id, first-card flag, can-out
 * flag, maximum card count and card list from Vo_TurnWhoBrank to onTurnWhoBrand.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_TurnWhoBrank;

public class OnTurnWhoBrandReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnTurnWhoBrandReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_TurnWhoBrank vo_TurnWhoBrank= (Vo_TurnWhoBrank) obj.getDefaultObject();
        // The argument order must match onTurnWhoBrand's parameter list.
        listener.onTurnWhoBrand(vo_TurnWhoBrank.getPlayerId(),vo_TurnWhoBrank.getIsFirstCard(),vo_TurnWhoBrank.getIsCanOut(),vo_TurnWhoBrank.getMaxCardCount(),vo_TurnWhoBrank.getCardList());
        return false;
    }
}
