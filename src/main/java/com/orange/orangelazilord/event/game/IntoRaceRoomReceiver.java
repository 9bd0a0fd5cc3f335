/*
 * Unpacks a Vo_RoomInfo payload into one updateRoomInfo call on the game-logic listener: money
 * amounts, two pay ID and pay type pairs, a prop ID and the reward list.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RoomInfo;

public class IntoRaceRoomReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public IntoRaceRoomReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_RoomInfo vo_RoomInfo = (Vo_RoomInfo)eventSource.getDefaultObject();
		// The twelve arguments are positional with repeated types, so the getPayId and getPayType
		// pair must precede getPayIdAlipay and getPayTypeAlipay, or values swap without a compile
		// error.
		listener.updateRoomInfo(vo_RoomInfo.getMultiple(), vo_RoomInfo.getTime(), 
				vo_RoomInfo.getPumpedIntoMoney(), vo_RoomInfo.getArenaRewardMoney(),
				vo_RoomInfo.getJoinMoney(), vo_RoomInfo.getPayId(),
				vo_RoomInfo.getPayName(), vo_RoomInfo.getPayType(),
				vo_RoomInfo.getPayIdAlipay(), vo_RoomInfo.getPayTypeAlipay(),
				vo_RoomInfo.getPropId(), vo_RoomInfo.getRewardList());
		return false;
	}

}
