/*
 * Decodes the share/invite screen message: the share text and invite code, then the unclaimed
 * total and the invite flag, then a count-prefixed list of gold reward tiers, then a
 * count-prefixed list of players. The constructor does all of the reading. The setters and getters
 * only touch the stored fields and never go back to the bytes.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.ShareAward;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取水晶任务界面
 *
 */
public class Vo_ShareList extends MessagePacg {

    private String inviteCode; // 邀请码
    private int totalNum; // 未领取总数
    private byte isInvite;// 是否已领取邀请码礼金
    private List<ShareAward> goldList; // 领取列表
    private List<Player> playerList; // 列表
    private String shareContent,// 分享内容
            appURL, // app地址
            picURL; // app图片地址

    /**
     * The reads must follow the wire order exactly: shareContent comes first, then inviteCode,
     * even though the fields are declared in a different order.
     */
    public Vo_ShareList(byte[] data) {
        super(data);
        shareContent = getString(getShort());
        inviteCode = getString(getShort());
        totalNum = getInt();
        // Stored as the raw byte, not turned into a boolean, so callers compare the value
        // themselves.
        isInvite = getByte();
        int goldSize = getShort();
        goldList = new ArrayList<ShareAward>();
        // Each tier is read as four values in order: int id, int gold amount, byte claimed flag,
        // int friend count.
        for (int i = 0; i < goldSize; i++) {
            ShareAward measureModel = new ShareAward();
            measureModel.setGoldId(getInt());
            measureModel.setGolds(getInt());
            measureModel.setIsAward(getByte());
            measureModel.setFriendNum(getInt());
            goldList.add(measureModel);
        }
        int playerSize = getShort();
        playerList = new ArrayList<Player>();
        // Only the image path and then the name are read for each player, so every other Player
        // field keeps its default.
        for (int i = 0; i < playerSize; i++) {
            Player player = new Player();
            player.setImagePath(getString(getShort()));
            player.setPlayerName(getString(getShort()));
            playerList.add(player);
        }
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ShareAward> getGoldList() {
        return goldList;
    }

    public void setGoldList(List<ShareAward> goldList) {
        this.goldList = goldList;
    }

    public List<Player> getPlayerList() {
        return playerList;
    }

    public byte getIsInvite() {
        return isInvite;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getAppURL() {
        return appURL;
    }

    public String getPicURL() {
        return picURL;
    }

    /**
     * Builds a single-line summary of the scalar fields only; neither list is included.
     */
    public String toString() {
        StringBuffer string = new StringBuffer();
        string.append("inviteCode:" + inviteCode)
                .append(" totalNum:" + totalNum)
                .append(" isInvite:" + isInvite)
                .append(" shareContent:" + shareContent)
                .append(" appURL:" + appURL).append(" picURL:" + picURL);
        return string.toString();
    }
}
