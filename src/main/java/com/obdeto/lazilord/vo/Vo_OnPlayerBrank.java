/*
 * Decodes a played-cards notice. Field initializers run right after super(treaty), so the player
 * id (int), the pass flag (byte) and the count, multiple and type (shorts) are read first. Only
 * then is cardList created, and the constructor body reads a short count followed by that many
 * short card values. Reordering the fields changes the order in which bytes are read.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家发牌通知
 *
 */
public class Vo_OnPlayerBrank extends MessagePacg {

    public Vo_OnPlayerBrank(byte[] treaty) {
        super(treaty);
        int size = getShort();
        // A count of zero leaves cardList empty; a count of 3 reads three more shorts.
        for (int i = 0; i < size; i++) {
            int id = getShort();
            cardList.add(id);
        }
    }

    /**
     * 发牌玩家id
     */
    private int playerId = getInt();

    /**
     * 是否要过
     */
    private int isPass = getByte();

    /**
     * 牌型张数
     */
    private int count = getShort();
    /**
     * 牌型倍率
     */
    private int cardMultiple = getShort();

    /**
     * 牌型
     */
    private int cardType = getShort();

    /**
     * 牌值集合
     */
    private List<Integer> cardList = new ArrayList<Integer>();

    public int getPlayerId() {
        return playerId;
    }

    public int getIsPass() {
        return isPass;
    }

    public int getCardType() {
        return cardType;
    }

    public List<Integer> getCardList() {
        return cardList;
    }

    public int getCount() {
        return count;
    }

    public int getCardMultiple() {
        return cardMultiple;
    }

}
