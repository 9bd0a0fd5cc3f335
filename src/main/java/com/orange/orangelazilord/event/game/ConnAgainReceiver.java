/*
 * Handles the reconnect event by spreading every value of its Vo_RoomPlayerInfo payload into a
 * single connAgain call on the game-logic listener. Nothing is stored or checked here, so each
 * event yields exactly one listener call with the payload's current values.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RoomPlayerInfo;

/***
 * @Description:建立socket之后，返回的消息
 * @ClassName: ConnAgainReceiver
 */
public class ConnAgainReceiver extends LaZiLordEventReceiver {

	private GameLogicListener listener;
	
	public ConnAgainReceiver(short eventType, GameLogicListener listener) {
		super(eventType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource) {
		Vo_RoomPlayerInfo vo_RoomPlayerInfo = (Vo_RoomPlayerInfo)eventSource.getDefaultObject();
		// All 36 arguments are positional and many share a type, such as runs of ints and several
		// List arguments, so a getter in the wrong slot still compiles; keep the order identical
		// to connAgain's parameters, for example getInitMultiple before getCurMultiple and isAward
		// as the only boolean.
		listener.connAgain(vo_RoomPlayerInfo.getPlayerId(), vo_RoomPlayerInfo.getFirstRankId(), 
				vo_RoomPlayerInfo.getSpecialType(), vo_RoomPlayerInfo.getGameType(), 
				vo_RoomPlayerInfo.getRoomType(), vo_RoomPlayerInfo.getGameStatus(),
				vo_RoomPlayerInfo.getInitMultiple(), vo_RoomPlayerInfo.getCurMultiple(),
				vo_RoomPlayerInfo.getCurSpeed(), vo_RoomPlayerInfo.getWinCount(),
				vo_RoomPlayerInfo.getAllCount(), vo_RoomPlayerInfo.isAward(),
				vo_RoomPlayerInfo.getCurRound(), vo_RoomPlayerInfo.getLastCardMultiple(),
				vo_RoomPlayerInfo.getCurTime(), vo_RoomPlayerInfo.getLastCardList(), 
				vo_RoomPlayerInfo.getFirstSpecialCard(), vo_RoomPlayerInfo.getSecondSpecialCard(),
				vo_RoomPlayerInfo.getTotal(), vo_RoomPlayerInfo.getRank(), 
				vo_RoomPlayerInfo.getPlayerList(), vo_RoomPlayerInfo.getMingPaiPlayerList(),
				vo_RoomPlayerInfo.getBrandId(), vo_RoomPlayerInfo.getBrandCardList(),
				vo_RoomPlayerInfo.getCurBrandId(), vo_RoomPlayerInfo.getAreaId(),
				vo_RoomPlayerInfo.getTime(), vo_RoomPlayerInfo.getPumpedIntoMoney(),
				vo_RoomPlayerInfo.getArenaRewardMoney(), vo_RoomPlayerInfo.getJoinMoney(),
				vo_RoomPlayerInfo.getPayId(), vo_RoomPlayerInfo.getPayName(),
				vo_RoomPlayerInfo.getPayType(), vo_RoomPlayerInfo.getRewardList(),
				vo_RoomPlayerInfo.getMaxCount(), vo_RoomPlayerInfo.getToastCardList());
		return false;
	}

}
