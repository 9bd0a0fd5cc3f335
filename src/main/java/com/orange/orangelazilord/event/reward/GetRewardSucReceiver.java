/*
 * Reports a claimed reward to the hall: the payload is cast to Vo_GetRewardSuc, and its current
 * gold total and reward gold are passed to HallScene.getRewardSuc, current total first.
 */
package com.orange.orangelazilord.event.reward;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GetRewardSuc;

/**
 * 领取奖励成功
 */
public class GetRewardSucReceiver extends LaZiLordEventReceiver {

    /**
     * Set once in the constructor; a null scene makes onReceive throw NullPointerException.
     */
    private HallScene hallScene;

    public GetRewardSucReceiver(short messageId, HallScene hallScene) {
        super(messageId);
        this.hallScene = hallScene;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        Vo_GetRewardSuc vo_getAwardList = (Vo_GetRewardSuc) pEvent.getDefaultObject();
        hallScene.getRewardSuc(vo_getAwardList.getCurrentGolds(),vo_getAwardList.getRewardGolds());
        return false;//DEF.流程监听器可用请返回false
    }
}
