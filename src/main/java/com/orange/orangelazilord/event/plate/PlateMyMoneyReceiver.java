/*
 * Relays the money event to a callback: the payload is cast to Vo_myMoney and passed as it is to
 * the PlateMoneyListener supplied at construction.
 */
package com.orange.orangelazilord.event.plate;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_myMoney;

/**
 * 我的资金返回
 */
public class PlateMyMoneyReceiver extends LaZiLordEventReceiver {

    /**
     * Set only in the constructor; if it is null, onReceive throws NullPointerException when it
     * forwards the payload.
     */
    private PlateMoneyListener plateMenoyListener;

    public PlateMyMoneyReceiver(short messageId, PlateMoneyListener plateMoneyListener) {
        super(messageId);
        this.plateMenoyListener = plateMoneyListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        Vo_myMoney vo_plateMoney = (Vo_myMoney) pEvent.getDefaultObject();
        plateMenoyListener.moneyReturn(vo_plateMoney);
        return false;//DEF.流程监听器可用请返回false
    }

    public interface PlateMoneyListener {
        void moneyReturn(Vo_myMoney vo_plateMoney);
    }
}
