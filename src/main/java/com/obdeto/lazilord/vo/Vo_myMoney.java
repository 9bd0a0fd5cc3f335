/*
 * Decodes the player's balances: gold as an int, and stones as a string that is parsed as a double
 * and then truncated to an int.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_myMoney extends MessagePacg {

    private int currentGold, currentStone;

    public Vo_myMoney(byte[] treaty) {
        super(treaty);

        currentGold = getInt();
        // intValue drops the fraction, so "12.9" becomes 12; text that is not numeric makes
        // Double.valueOf throw a NumberFormatException.
        currentStone = Double.valueOf(getString(getShort())).intValue();
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public int getCurrentStone() {
        return currentStone;
    }

}
