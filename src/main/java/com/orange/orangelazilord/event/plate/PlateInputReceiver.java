/*
 * Turns the plate-input event into a callback: the payload is cast to Vo_plateFace and handed
 * unchanged to the PlateInputListener given at construction, which the registering caller
 * implements.
 */
package com.orange.orangelazilord.event.plate;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_plateFace;

/**
 * 输牌成功
 */
public class PlateInputReceiver extends LaZiLordEventReceiver {

    private PlateInputListener plateInputListener;

    public PlateInputReceiver(short messageId, PlateInputListener plateInputListener) {
        super(messageId);
        this.plateInputListener = plateInputListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        Vo_plateFace vo_plateFace = (Vo_plateFace) pEvent.getDefaultObject();
        plateInputListener.inputReturn(vo_plateFace);
        return false;//DEF.流程监听器可用请返回false
    }

    /**
     * The caller implements this; inputReturn runs once for every call to onReceive, after the
     * cast succeeds.
     */
    public interface PlateInputListener {
        void inputReturn(Vo_plateFace vo_plateFace);
    }
}
