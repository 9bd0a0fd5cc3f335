/*
 * Passes race join counts on to the listener: the current join count and the total count from
 * Vo_JoinInRaceCount go to onNoticePlayerCount, in that order.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_JoinInRaceCount;

/**
 * 功能：通知进入房间人数
 */
public class OnPlayerJoinInRace extends LaZiLordEventReceiver{

    private GameLogicListener listener;

    public OnPlayerJoinInRace(short eventType, GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_JoinInRaceCount vo_JoinInRaceCount= (Vo_JoinInRaceCount) obj.getDefaultObject();
        // Both values are forwarded unchanged; no ratio or check is computed here.
        listener.onNoticePlayerCount(vo_JoinInRaceCount.getCurJoinCount(),vo_JoinInRaceCount.getTotalCount());
        return false;
    }
}
