/*
 * Delivers the purchase-list event to an IpayListListener: the payload is cast to Vo_RechargeList,
 * and its Alipay list, SMS list, help text and type are passed in one updateRechargeList call.
 */
package com.orange.orangelazilord.event.recharge;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.vo.Vo_RechargeList;

import java.util.List;

/**
 * 获取购买列表信息监听
 */
public class RechargeListInfoReceiver extends LaZiLordEventReceiver {

    private IpayListListener payListListener;

    public RechargeListInfoReceiver(short messageId, IpayListListener pPayListListener) {
        super(messageId);
        payListListener = pPayListListener;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {

        Vo_RechargeList vo_rechargeList = (Vo_RechargeList) pEvent.getDefaultObject();
        payListListener.updateRechargeList(vo_rechargeList.getAlipayList(),vo_rechargeList.getSMSList(),vo_rechargeList.getHelpMsg(),vo_rechargeList.getType());
        return true;//DEF.流程监听器可用请返回false
    }

    public interface IpayListListener {

        /**
         * alipayList is nested, a list of lists of Recharge, while smsList is flat; type is
         * forwarded as the raw short from the payload.
         */
        void updateRechargeList(List<List<Recharge>> alipayList, List<Recharge> smsList, String helpMsg, short type);
    }
}
