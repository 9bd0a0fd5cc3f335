/*
 * Forwards the local player's win count, total count and award flag from a stone-count player list
 * to updateStoneInfo.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.data.DataManager;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_StoneCount;

import java.util.List;

public class StoneCountReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public StoneCountReceiver(short eventType,GameLogicListener listener) {
        super(eventType);
        this.listener=listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_StoneCount vo_StoneCount= (Vo_StoneCount) obj.getDefaultObject();
        int playerId= DataManager.getInstance().getPlayer().getPlayerId();
        List<Player> mList=vo_StoneCount.getPlayerList();
        // A linear scan by player id that uses only the first match: with ids [5, 9] and a local
        // id of 9, the second entry is forwarded and true is returned. An empty list or no match
        // calls nothing and returns false.
        for(Player player:mList){
            if(player.getPlayerId()==playerId){
                listener.updateStoneInfo(player.getWinCount(),player.getTotalCount(),player.getIsAward());
                return true;
            }
        }
        return false;
    }
}
