/*
 * Forwards a player-info event to the listener, splitting its Vo_OtherPlayerInfo payload into the
 * player and the friend flag.
 */
package com.orange.orangelazilord.event.friend;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OtherPlayerInfo;

public class GetOtherInfoReceiver extends LaZiLordEventReceiver {

	/**
	 * Set once in the constructor and not null-checked, so a null listener fails only when the
	 * first event arrives.
	 */
	private GetOtherInfoListener getOtherInfoListener;

	public GetOtherInfoReceiver(short eventType,
			GetOtherInfoListener getOtherInfoListener) {
		super(eventType);
		this.getOtherInfoListener = getOtherInfoListener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_OtherPlayerInfo vo_OtherPlayerInfo = (Vo_OtherPlayerInfo)eventSource.getDefaultObject();
		getOtherInfoListener.updateOtherInfo(vo_OtherPlayerInfo.getPlayer(),
				vo_OtherPlayerInfo.getIsFriend());
		return false;
	}
	
}
