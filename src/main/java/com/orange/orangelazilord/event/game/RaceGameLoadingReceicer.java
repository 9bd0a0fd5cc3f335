/*
 * Reports race loading progress to raceGameLoading with the game type, time, current race count,
 * current total count and current integral from the payload.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RaceGameLoading;

/**
 * 功能：比赛加载过程
 */
public class RaceGameLoadingReceicer extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public RaceGameLoadingReceicer(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        // Despite its name, this local holds a Vo_RaceGameLoading, and its time is passed on
        // without parsing.
        Vo_RaceGameLoading vo_FinalRaceResult= (Vo_RaceGameLoading) obj.getDefaultObject();
        listener.raceGameLoading(vo_FinalRaceResult.getGameType(),vo_FinalRaceResult.getTime(),vo_FinalRaceResult.getCurRaceCount(),vo_FinalRaceResult.getCurAllCount(),vo_FinalRaceResult.getCurIntegral());
        return false;
    }
}
