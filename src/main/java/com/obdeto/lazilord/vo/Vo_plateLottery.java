/*
 * Decodes the result of a wheel draw into three parts: the remaining draw count, an SMS flag, and
 * a Recharge record and a LotteryAward record that are interleaved on the wire. The Recharge is
 * created with the object, but its price is the last value read, after all the award fields. The
 * getters return the two records themselves.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.LotteryAward;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.treaty.MessagePacg;

/***
 * 抽奖结束后
 */
public class Vo_plateLottery extends MessagePacg {
    private LotteryAward award;

    private short drawNumber;

    private boolean isUseSMS;

    private Recharge recharge = new Recharge();

    public Vo_plateLottery(byte[] treaty) {
        super(treaty);

        drawNumber = getShort();
        // Only a byte equal to 1 gives true.
        isUseSMS = getByte() == 1 ? true : false;
        // The recharge fields are read in this order: short id, name string, short carrier type,
        // pay-id string, help-message string. Its price comes later.
        recharge.setId(getShort());
        recharge.setPay_name(getString(getShort())); // 名称
        recharge.setTpye(getShort()); // 运营商
        recharge.setPay_id(getString(getShort())); // 计费id
        recharge.setHelpMsg(getString(getShort())); // 输入信息
        award = new LotteryAward();
        // The award fields are read as four shorts, which are rotate count, id, type and number,
        // followed by an explanation string.
        award.setAwardRotateCount(getShort());
        award.setAwardID(getShort());
        award.setAwardType(getShort());
        award.setAwardNumber(getShort());
        award.setAwardExplain(getString(getShort()));
        // The price belongs to the recharge but is read last, so moving this line earlier would
        // shift every award value.
        recharge.setPrice(getInt());

    }

    public Recharge getRecharge() {
        return recharge;
    }

    public LotteryAward getLottery() {
        return award;
    }

    public boolean getIsUseSMS() {
        return isUseSMS;
    }

    public short getDrawNumber() {
        return drawNumber;
    }

}
