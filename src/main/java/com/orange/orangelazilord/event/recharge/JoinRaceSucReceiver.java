/*
 * Reports a successful race join: the payload is cast to Vo_JoinRaceResult, and only its sucid
 * value is passed to the IJoinRaceListener given at construction.
 */
package com.orange.orangelazilord.event.recharge;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_JoinRaceResult;

/**
 * 参赛成功监听
 */
public class JoinRaceSucReceiver extends LaZiLordEventReceiver {
    private IJoinRaceListener ijoinRaceListener;

    public JoinRaceSucReceiver(short pMessageID, IJoinRaceListener ijoinRaceListener) {
        super(pMessageID);
        this.ijoinRaceListener = ijoinRaceListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {
        Vo_JoinRaceResult vo_joinRaceResult = (Vo_JoinRaceResult) pEvent.getDefaultObject();
        ijoinRaceListener.joinRaceSuc(vo_joinRaceResult.getSucid());
        return false;//DEF.流程监听器可用请返回false
    }

    /**
     * The caller implements this; joinRaceSuc receives the id read by getSucid on each event.
     */
    public interface IJoinRaceListener {
        void joinRaceSuc(int id);
    }
}
