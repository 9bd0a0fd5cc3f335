/*
 * Reports the success flag of a Vo_RecordPhone event to RecordPhoneListener.updateRecord, a
 * listener type from the command package rather than GameLogicListener.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.event.command.RecordPhoneListener;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RecordPhone;

public class RecordPhoneSucReceiver extends LaZiLordEventReceiver {

    private RecordPhoneListener listener;

    public RecordPhoneSucReceiver(short eventType, RecordPhoneListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_RecordPhone vo_RecordPhone= (Vo_RecordPhone) obj.getDefaultObject();
        // Only the success flag is read; the receiver returns false either way.
        listener.updateRecord(vo_RecordPhone.isSuc());
        return false;
    }
}
