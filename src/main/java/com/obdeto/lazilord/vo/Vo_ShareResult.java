/*
 * Decodes the reward reply for a successful share as two ints, read in the order currentGold then
 * getGold.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 分享成功
 *
 */
public class Vo_ShareResult extends MessagePacg {
    private int currentGold, getGold;

    private byte result;

    private String msg;

    public Vo_ShareResult(byte[] data) {
        super(data);
        currentGold = getInt();
        getGold = getInt();
    }

    public String getMsg() {
        return msg;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    /**
     * Returns the field named getGold, which holds the second int read from the message, not the
     * current total.
     */
    public int getGold() {
        return getGold;
    }

    public String toString() {
        StringBuffer string = new StringBuffer();
        string.append("currentGold:" + currentGold).append(" getGold:" + getGold);
        return string.toString();
    }
}
