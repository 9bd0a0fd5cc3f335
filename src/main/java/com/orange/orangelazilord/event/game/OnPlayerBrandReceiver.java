/*
 * Forwards a play-cards event to onPlayerBrand, unpacking six fields of the Vo_OnPlayerBrank
 * payload in the listener's argument order: player id, pass flag, card type, card list, count and
 * card multiple.
 */
package com.orange.orangelazilord.event.game;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_OnPlayerBrank;

public class OnPlayerBrandReceiver extends LaZiLordEventReceiver {

    private GameLogicListener listener;

    public OnPlayerBrandReceiver(short eventType, GameLogicListener listener) {
        super(eventType);
        this.listener = listener;
    }

    @Override
    public boolean onReceive(EventSource obj) {
        Vo_OnPlayerBrank vo_OnPlayerBrank = (Vo_OnPlayerBrank) obj.getDefaultObject();
        this.listener.onPlayerBrand(vo_OnPlayerBrank.getPlayerId(), vo_OnPlayerBrank.getIsPass(), vo_OnPlayerBrank.getCardType(), vo_OnPlayerBrank.getCardList(), vo_OnPlayerBrank.getCount(), vo_OnPlayerBrank.getCardMultiple());
        // Returns false, as most receivers here do.
        return false;
    }
}
