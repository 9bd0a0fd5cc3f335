/*
 * Relays the plate-lottery result event: the payload is cast to Vo_plateLottery and forwarded
 * untouched to the PlateResultListener supplied at construction.
 */
package com.orange.orangelazilord.event.plate;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_plateLottery;

public class PlateResultReceiver extends LaZiLordEventReceiver {
    private PlateResultListener plateResultListener;


    public PlateResultReceiver(short messageId, PlateResultListener plateResultListener) {
        super(messageId);
        this.plateResultListener = plateResultListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        // If the event carries anything other than a Vo_plateLottery, this cast throws
        // ClassCastException before the listener is reached.
        Vo_plateLottery vo_plateLottery = (Vo_plateLottery) pEvent.getDefaultObject();
        plateResultListener.resultReturn(vo_plateLottery);
        return false;//DEF.流程监听器可用请返回false
    }

    public interface PlateResultListener {
        void resultReturn(Vo_plateLottery vo_plateLottery);
    }
}
