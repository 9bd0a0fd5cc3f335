/*
 * Decodes a turn notice in this order: the player whose turn it is, a first-card byte, a can-play
 * byte, the largest card count, and then nested card groups. The first-card flag is stored through
 * its public setter, which callers can also use to overwrite the parsed value later.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮到出牌
 *
 */
public class Vo_TurnWhoBrank extends MessagePacg {

    private int playerId; // 玩家id
    private int isCanOut; // 是否出牌（1是0否）
    private List<List<Integer>> cardList;// 要打的牌组
    private int isFirstCard;
    private int maxCardCount;// 最大多少张牌


    public Vo_TurnWhoBrank(byte[] treaty) {
        super(treaty);
        playerId = getInt();
        // Must be read before isCanOut; swapping the two reads would swap the values of the two
        // flags.
        setIsFirstCard(getByte());
        isCanOut = getByte();
        // maxCardCount is a separate short that comes before the group count, so it is not worked
        // out from the groups.
        maxCardCount = getShort();
        cardList = new ArrayList<List<Integer>>();
        int size = getShort();
        System.out.println("size = " + size +" 最大的: "+maxCardCount);
        // The groups are an outer short count, and then for each group a short count followed by
        // that many short card ids. For example, 2, 1, a, 2, b, c gives [[a], [b, c]].
        for (int i = 0; i < size; i++) {// 牌组的数量
            List<Integer> cardValue = new ArrayList<Integer>();
            int count = getShort();// 玩家出得最大的那一个牌组里面的张数
            for (int j = 0; j < count; j++) {// 一个牌组里面的一张张牌的数值
                int id = getShort();
                cardValue.add(Integer.valueOf(id));
            }
            cardList.add(cardValue);
        }
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getIsCanOut() {
        return isCanOut;
    }

    public List<List<Integer>> getCardList() {
        return cardList;
    }


    public int getIsFirstCard() {
        return isFirstCard;
    }


    public void setIsFirstCard(int isFirstCard) {
        this.isFirstCard = isFirstCard;
    }


    public int getMaxCardCount() {
        return maxCardCount;
    }


}
