/*
 * Passes the Player carried by a Vo_OnPlayerInfo event to PersionalInfoListener.updateOwnSelfInfo.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerInfo;

public class PersionalReceicer extends LaZiLordEventReceiver {

    private PersionalInfoListener listener;

    public PersionalReceicer(short eventType, PersionalInfoListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_OnPlayerInfo vo_OnPlayerInfo= (Vo_OnPlayerInfo) obj.getDefaultObject();
        // The rating argument is the constant 1, not read from the payload.
        listener.updateOwnSelfInfo(vo_OnPlayerInfo.getPlayer(),1);
        return false;
    }
}
