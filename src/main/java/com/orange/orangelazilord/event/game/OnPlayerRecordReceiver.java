/*
 * Pushes the player's record to the listener's updateRecord: play count, win count, eliminate
 * count and award gold from Vo_PlayerRecord, in that order.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_PlayerRecord;

public class OnPlayerRecordReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerRecordReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_PlayerRecord vo_PlayerRecord= (Vo_PlayerRecord) obj.getDefaultObject();
        // The four values are passed unchanged, so any totals or ratios are left to the listener.
        listener.updateRecord(vo_PlayerRecord.getPlayCount(),vo_PlayerRecord.getWinCount(),vo_PlayerRecord.getEliminateCount(),vo_PlayerRecord.getAwardGold());
        return false;
    }
}
