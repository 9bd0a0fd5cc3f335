/*
 * Fills the ranking dialog from the rank-list event: the payload is cast to Vo_RankList, and its
 * player list, index and gold are handed together to updateRankList.
 */
package com.orange.orangelazilord.event.rank;

import com.orange.orangelazilord.dialog.RankingDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_RankList;

/**
 * 获取排行榜信息监听
 */
public class RankInfoReceiver extends LaZiLordEventReceiver {
    /**
     * The dialog that receives every rank update; it is set only in the constructor.
     */
    private RankingDialog hallScene;

    public RankInfoReceiver(short messageId, RankingDialog hallScene) {
        super(messageId);
        this.hallScene = hallScene;
    }

    @Override
    public boolean onReceive(EventSource pEvent) {
        Vo_RankList vo_rankList = (Vo_RankList) pEvent.getDefaultObject();
        hallScene.updateRankList(vo_rankList.getPlayerList(), vo_rankList.getIndex(), vo_rankList.getGold());
        return false;//DEF.流程监听器可用请返回false
    }
}
