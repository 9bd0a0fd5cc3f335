/*
 * Decodes the arena settlement statistics as a short count followed by one fixed-size record per
 * player.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞技界面结算统计
 *
 */
public class Vo_StoneCount extends MessagePacg {

    // 玩家统计信息
    private List<Player> playerList = new ArrayList<Player>();

    public Vo_StoneCount(byte[] treaty) {
        super(treaty);
        int len = getShort();
        for (int i = 0; i < len; i++) {
            Player player = new Player();
            player.setPlayerId(getInt());
            player.setWinCount(getShort());
            player.setTotalCount(getShort());
            // Each record is an int id, then short wins, then short total games, then a flag byte
            // where only 1 gives true.
            player.setIsAward(getByte() == 1 ? true : false);
            playerList.add(player);
        }
    }

    public List<Player> getPlayerList() {
        return playerList;
    }

}
