/*
 * Notifies the listener that a player left the room, forwarding the player id and leave type from
 * Vo_OnPlayerLeft after writing a verbose log line.
 */
package com.orange.orangelazilord.event.game;

import android.util.Log;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerLeft;

public class OnPlayerLeftReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerLeftReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Log.v("TAG","玩家离开监听");
        Vo_OnPlayerLeft vo_OnPlayerLeft= (Vo_OnPlayerLeft) obj.getDefaultObject();
        listener.onPlayerLeftRoom(vo_OnPlayerLeft.getPlayerId(),vo_OnPlayerLeft.getLeftType());
        // Unlike most receivers in this package, it returns true.
        return true;
    }
}
