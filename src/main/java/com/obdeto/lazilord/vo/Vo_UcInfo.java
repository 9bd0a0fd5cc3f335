/*
 * Decodes an account-info reply: a success byte followed by three length-prefixed strings, which
 * are email, password and nickname in that order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

public class Vo_UcInfo extends MessagePacg {

    private boolean isSucces; // 是否成功
    private String email,// 邮箱
            password,// 密码
            nickName;// 用户昵称

    public Vo_UcInfo(byte[] data) {
        super(data);
        // Only a byte equal to 1 counts as success; any other value, including 0, gives false.
        isSucces = getByte() == 1 ? true : false;
        email = getString(getShort());
        password = getString(getShort());
        nickName = getString(getShort());
    }

    public boolean isSucces() {
        return isSucces;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Joins the success flag and all three strings into one line.
     */
    public String toString() {
        StringBuffer string = new StringBuffer();
        string.append("isSucces:" + isSucces).append(" email:" + email)
                .append(" password:" + password).append("nickName:" + nickName);

        return string.toString();
    }
}
