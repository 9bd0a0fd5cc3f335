/*
 * Decodes the nickname of a player who has entered, as one length-prefixed string. The setter can
 * replace the parsed value.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_WatchPlayerComein extends MessagePacg {
    private String nickName;

    public Vo_WatchPlayerComein(byte[] data) {
        super(data);
        nickName = getString(getShort());

    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
