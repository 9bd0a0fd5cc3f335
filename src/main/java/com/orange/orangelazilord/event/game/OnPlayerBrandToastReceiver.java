/*
 * Relays a play hint to the listener's toastBrand, passing the player id, the feasible flag and
 * the lazi list taken from the Vo_PlayerBrankToast payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_PlayerBrankToast;

public class OnPlayerBrandToastReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerBrandToastReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        // The cast assumes the event carries this payload type; any other type throws
        // ClassCastException.
        Vo_PlayerBrankToast vo_PlayerBrankToast= (Vo_PlayerBrankToast) obj.getDefaultObject();
        listener.toastBrand(vo_PlayerBrankToast.getPlayerId(),vo_PlayerBrankToast.getIsFeasible(),vo_PlayerBrankToast.getLaziList());
        return false;
    }
}
