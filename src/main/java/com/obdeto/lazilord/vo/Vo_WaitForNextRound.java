/*
 * Decodes a wait-for-next-round notice: an int player id followed by a short status.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

/**
 * 等待下一轮比赛
 *
 */
public class Vo_WaitForNextRound extends MessagePacg {

    private int playerId, status;

    public Vo_WaitForNextRound(byte[] data) {
        super(data);
        playerId = getInt();
        status = getShort();
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getStatus() {
        return status;
    }
}
