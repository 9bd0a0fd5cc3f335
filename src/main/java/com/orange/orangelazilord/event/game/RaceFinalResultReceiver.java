/*
 * Delivers the final race ranking to raceRank: game type, time, player index, player count and
 * award gold from Vo_FinalRaceResult.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_FinalRaceResult;

/**
 * 功能：最终排名
 */
public class RaceFinalResultReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public RaceFinalResultReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_FinalRaceResult vo_FinalRaceResult= (Vo_FinalRaceResult) obj.getDefaultObject();
        // The time is parsed with Long.parseLong, so a null or non-numeric value throws
        // NumberFormatException before the listener is called.
        listener.raceRank(vo_FinalRaceResult.getGameType(), Long.parseLong(vo_FinalRaceResult.getTime()),vo_FinalRaceResult.getPlayerIndex(),vo_FinalRaceResult.getPlayerCount(),vo_FinalRaceResult.getAwardGold());
        return false;
    }
}
