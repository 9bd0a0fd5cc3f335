/*
 * Signals the end of the current race round by passing the status of the Vo_WaitForNextRound
 * payload to noticeRaceCurRoundEnd.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_WaitForNextRound;

/**
 * 功能：该局结束监听
 */
public class RaceRoundEndReceiver extends LaZiLordEventReceiver{

     private GameLogicListener listener;

    public RaceRoundEndReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_WaitForNextRound voWaitForNextRound= (Vo_WaitForNextRound) obj.getDefaultObject();
        // The status value is forwarded as is; interpreting it is left to the listener.
        listener.noticeRaceCurRoundEnd(voWaitForNextRound.getStatus());
        return false;
    }
}
