/*
 * Decodes a player id followed by nested card groups, and prints both the group count and each
 * group's size to standard output as it parses.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_ToastCardAgain extends MessagePacg {

    private int playerId;// 玩家id
    private List<List<Integer>> cardList = null;

    public Vo_ToastCardAgain(byte[] treaty) {
        super(treaty);

        playerId = getInt();// 玩家id
        int size = getShort();// 牌组size
        System.out.println("牌组size = " + size);
        cardList = new ArrayList<List<Integer>>();
        // For each group, a short card count is followed by that many short card ids. For example,
        // 1, 2, x, y gives [[x, y]], and a count of 0 gives an empty outer list.
        for (int i = 0; i < size; i++) {
            int count = getShort();
            System.out.println("牌组中的具体牌count = " + count);
            List<Integer> cardInfo = new ArrayList<Integer>();
            for (int j = 0; j < count; j++) {
                int id = getShort();
                cardInfo.add(Integer.valueOf(id));
            }
            cardList.add(cardInfo);
        }
    }

    public int getPlayerId() {
        return playerId;
    }

    public List<List<Integer>> getCardList() {
        return cardList;
    }
}
