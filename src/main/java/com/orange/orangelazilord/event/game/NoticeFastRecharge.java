/*
 * Logs a fast-recharge notice and forwards its pay fields, money and price from a
 * Vo_NoticeFastRecharge payload to the game-logic listener's noticeFastRecharge.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_NoticeFastRecharge;
import com.tencent.mm.sdk.platformtools.Log;

public class NoticeFastRecharge extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public NoticeFastRecharge(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_NoticeFastRecharge vo_NoticeFastRecharge = (Vo_NoticeFastRecharge)eventSource.getDefaultObject();
		// Writes the payload's toString at verbose level under the tag GameScene before the
		// listener runs, so the log shows what arrived even if the listener throws.
		Log.v("GameScene", vo_NoticeFastRecharge.toString());
		listener.noticeFastRecharge(vo_NoticeFastRecharge.getPayName(), 
				vo_NoticeFastRecharge.getPayId(), vo_NoticeFastRecharge.getPayType(),
				vo_NoticeFastRecharge.getMoney(), vo_NoticeFastRecharge.getPrice());
		return false;
	}

}
