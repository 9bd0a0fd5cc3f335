/*
 * Callback receiving a Player and an int rating value.
 */
package com.orange.orangelazilord.event.game;

import com.obdeto.lazilord.bean.Player;

public interface PersionalInfoListener {

    void updateOwnSelfInfo(Player player,int mRating);
}
