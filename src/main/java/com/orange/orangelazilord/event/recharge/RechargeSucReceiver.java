/*
 * Handles two success events with one class: the id kept in mAction picks whether the payload is
 * read as Vo_RechargeDrawSuc or Vo_RechargeSuc, and both paths send the same three values to
 * IRechargeListener.rechargeSuc.
 */
package com.orange.orangelazilord.event.recharge;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RechargeDrawSuc;
import com.obdeto.lazilord.vo.Vo_RechargeSuc;

/**
 * 充值成功监听
 */
public class RechargeSucReceiver extends LaZiLordEventReceiver {
    private short mAction;
    private IRechargeListener iRechargeListener;

    public RechargeSucReceiver(short pMessageID, IRechargeListener iRechargeListener) {
        super(pMessageID);
        mAction = pMessageID;
        this.iRechargeListener = iRechargeListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {
        // For example, a receiver built with id 4040 casts to Vo_RechargeDrawSuc, and one built
        // with any other id casts to Vo_RechargeSuc, so the id must match the event's real payload
        // or the cast throws.
        if (mAction == 4040){//金币兑换钻石
            Vo_RechargeDrawSuc vo_rechargeDrawSuc = (Vo_RechargeDrawSuc) pEvent.getDefaultObject();
            iRechargeListener.rechargeSuc(vo_rechargeDrawSuc.getCurrentDiamondNum(), vo_rechargeDrawSuc.getCurrentGolds(),vo_rechargeDrawSuc.getDiamondNum());
        }else {//充值
            Vo_RechargeSuc vo_rechargeSuc = (Vo_RechargeSuc) pEvent.getDefaultObject();
            iRechargeListener.rechargeSuc(vo_rechargeSuc.getCurrentDiamondNum(), vo_rechargeSuc.getCurrentGolds(),vo_rechargeSuc.getDiamondNum());
        }
        return false;//DEF.流程监听器可用请返回false
    }
}
