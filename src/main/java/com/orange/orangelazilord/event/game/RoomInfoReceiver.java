/*
 * Accepts room-info events but does nothing with them: it reads no payload, notifies no listener
 * and returns false.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;

public class RoomInfoReceiver extends LaZiLordEventReceiver {

    public RoomInfoReceiver(short eventType) {
        super(eventType);
    }

    @Override
    public boolean onReceive(EventSource obj) {

        return false;
    }
}
