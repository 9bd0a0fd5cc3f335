package com.orange.orangelazilord.event.game;

import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;

import java.util.List;

/**
 * Shared by two receivers: FastRechargeReceiver supplies the prop list and FastRechargeSucReceiver
 * the purchase result.
 */
public interface FastRechargeListener {

	/***
	 * @Description:更新快捷充值信息
	 * @param @param list 快捷充值信息
	 * @return void
	***/
	public void updateFastRechargeInfo(List<Prop> list); 
	
	/***
	 * @Description: 充值成功
	 * @param @param buyPropSuc
	 * @return void
	***/
	public void rechargeSuc(Vo_BuyPropSuc buyPropSuc);
	
}
