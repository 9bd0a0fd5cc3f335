/*
 * Decodes the wheel-info reply. Java runs field initializers after super returns and before the
 * constructor body, so the wire order is chat string, draw count, prop id, and then the charge-id
 * list.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;

/**
 * 请求转轮信息 返回
 * 
 * 
 */
public class Vo_plateFace extends MessagePacg {

    private ArrayList<Integer> phoneChargeList = new ArrayList<Integer>(); // 记录计费卡未完成活动
        // id
    private String chatString = getString(getShort()); // 闲聊

    private short drawNumber = getShort(); // (看着填一个值免费 抽奖次数)

    /**
     * Read from a short and widened to int; it comes after the draw count and before the list
     * count.
     */
    private int propId = getShort(); // 玩家使用的道具id

    public String getChatString() {
        return chatString;
    }

    public short getDrawNumber() {
        return drawNumber;
    }

    public Vo_plateFace(byte[] treaty) {
        super(treaty);
        // The charge ids are a short count followed by that many shorts, read only after the three
        // field-initializer reads have finished.
        int size = getShort();
        for (int i = 0; i < size; i++) {
            int chargeid = getShort();
            phoneChargeList.add(Integer.valueOf(chargeid));
        }
    }

    public ArrayList<Integer> getPhoneChargeList() {
        return phoneChargeList;
    }

    public int getPropId() {
        return propId;
    }

}
