/*
 * Fills the hall's reward list: the payload is cast to Vo_getAwardList, and only its list is
 * handed to HallScene.setAwardList on each event.
 */
package com.orange.orangelazilord.event.reward;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_getAwardList;

/**
 * 奖励详细列表信息监听
 */
public class RewardInfoReceiver extends LaZiLordEventReceiver {

    private HallScene hallScene;

    public RewardInfoReceiver(short messageId, HallScene hallScene) {
        super(messageId);
        this.hallScene = hallScene;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        // A payload of any other type makes this cast throw ClassCastException.
        Vo_getAwardList vo_getAwardList = (Vo_getAwardList) pEvent.getDefaultObject();
        hallScene.setAwardList(vo_getAwardList.getList());
        return false;//DEF.流程监听器可用请返回false
    }
}
