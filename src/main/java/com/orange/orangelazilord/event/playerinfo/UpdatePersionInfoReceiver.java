/*
 * Shows the result of a personal-info update: the payload is cast to Vo_persionInfoUpdateResult,
 * and only its message text is passed to the HallScene's toastUpdateResult.
 */
package com.orange.orangelazilord.event.playerinfo;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_persionInfoUpdateResult;

/**
 * 更新个人信息的监听
 */
public class UpdatePersionInfoReceiver extends LaZiLordEventReceiver {

    private HallScene scene;

    /**
     * The action id goes to the base class; scene must be non-null, or onReceive throws
     * NullPointerException.
     */
    public UpdatePersionInfoReceiver(short action, HallScene scene) {
        super(action);
        this.scene = scene;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {
        Vo_persionInfoUpdateResult vo_persionInfoUpdateResult = (Vo_persionInfoUpdateResult) pEvent.getDefaultObject();
        scene.toastUpdateResult(vo_persionInfoUpdateResult.getMsg());
        return false;//DEF.流程监听器可用请返回false
    }
}
