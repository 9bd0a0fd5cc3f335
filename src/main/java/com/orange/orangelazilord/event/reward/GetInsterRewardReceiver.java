/*
 * Passes an ad-reward result to the hall: the payload is cast to Vo_GetShareGolds, and its current
 * gold and share gold values go to HallScene.getInsterRewardSuc.
 */
package com.orange.orangelazilord.event.reward;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GetShareGolds;

/**
 * 获取插页广告奖励
 */
public class GetInsterRewardReceiver extends LaZiLordEventReceiver {
    private HallScene hallScene;

    public GetInsterRewardReceiver(short messageId, HallScene hallScene) {
        super(messageId);
        this.hallScene = hallScene;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        // A payload of any other type makes this cast throw ClassCastException before the scene is
        // touched.
        Vo_GetShareGolds vo_getAwardList = (Vo_GetShareGolds) pEvent.getDefaultObject();
        hallScene.getInsterRewardSuc(vo_getAwardList.getCurrentGolds(),vo_getAwardList.getshareGolds());
        return false;//DEF.流程监听器可用请返回false
    }
}
