/*
 * Decodes the server's full room-state message into one read-only snapshot. The constructor reads
 * every field in a fixed wire order, and the getters only hand back what it stored. The order is:
 * round and timer values, then status and multipliers, then the bottom cards, then seated players,
 * then open-hand players, then the brand card list, then roulette, arena and payment fields, then
 * rewards, and finally the nested card groups. Several int fields are filled from 16-bit reads.
 * Each list getter returns the list object itself, so changes a caller makes to it show up in this
 * object.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Reward;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_RoomPlayerInfo extends MessagePacg {

    /**
     * Read with getShort, so the value fits the signed 16-bit range even though the field is an
     * int.
     */
    private int curRound; // 当前轮次
    private int curTime;// 当前倒计时
    private int firstRankId;
    private List<Player> playerList = new ArrayList<Player>(); // 玩家列表
    private int playerId; // 玩家id
    private int total; // 经过几轮比赛获得了第一名
    private int rank;// 每晋级，第一名的排名
    private int gameStatus; // 游戏状态（0等待开始1抢地主2打牌）
    private int specialType;// 特殊牌
    private int gameType; // 游戏类型（明牌，标准，激情）
    private int roomType; // 游戏类型（初级场，中级，高级）
    private int curBrandId; // 当前牌组的id
    private int initMultiple; // 初始牌倍数
    private int lastCardMultiple; // 牌局剩3张牌的时候新增多手的倍数
    private int curMultiple; // 当前倍数
    private String curSpeed;// 当前轮次显示的光速
    /**
     * winCount and allCount are each read from a short, right after curSpeed and before the
     * isAward flag.
     */
    private int winCount;
    private int allCount;
    private boolean isAward;// 玩家是否参与领奖
    private List<Integer> lastCardList = new ArrayList<Integer>(); // 底牌

    private int firstSpecialCard; // 第一张牌佛如果第一张牌是特殊牌
    private int secondSpecialCard; // 第二张牌佛如果第二张牌是特殊牌

    private List<Player> mingPaiPlayerList; // 明牌玩家
    /**
     * brandId and areaId are declared together but read far apart: brandId comes just before the
     * brand card list, and areaId comes after it.
     */
    private int brandId, areaId;// 充值手机卡-计费点场
    private int multiple; // 当前轮盘区域倍率(一个从1到5的随机数)
    private int time; // 从系统当前时间起，离第二天0时0分0秒的时间间隔(ms)
    private int pumpedIntoMoney;// 玩家已投注金额（即上轮结算時未領取的奖励金过入这轮竟技场时，也会显示在这项当中）
    private int arenaRewardMoney;// 竞技场奖励金
    private int joinMoney;// 参赛费用
    private List<Integer> brandCardList; // 牌组列表
    private List<Reward> rewardList; // 每晋级，奖励列表
    private String payName;// 充值的名称
    private String payId;// 充值的id
    private short payType;// 充值的类型(0短信1移动2电信3联通)
    private String payId_alipay;// 支付宝充值的id
    private short payType_alipay;// 支付宝充值的类型 (0短信1移动2电信3联通)
    private int propId;// --扣除降级卡id
    private int maxCount;// 轮盘结束后最大叫牌的位置
    private List<List<Integer>> toastCardList;// 服务器吐出来的牌

    public int getFirstRankId() {
        return firstRankId;
    }

    public int getTotal() {
        return total;
    }

    public int getPropId() {
        return propId;
    }

    public int getRank() {
        return rank;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getTime() {
        return time;
    }

    public int getPumpedIntoMoney() {
        return pumpedIntoMoney;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    /**
     * 解析游戏信息协议
     *
     * @param treaty
     */
    public Vo_RoomPlayerInfo(byte[] treaty) {
        // The superclass must take the raw bytes first, because every read below pulls the next
        // value from what it holds.
        super(treaty);
        curRound = getShort();
        curTime = getShort();
        firstRankId = getInt();
        playerId = getInt();
        total = getShort();
        rank = getShort();
        gameStatus = getShort();
        specialType = getShort();
        gameType = getShort();
        roomType = getShort();
        curBrandId = getInt();
        initMultiple = getInt();
        lastCardMultiple = getShort();
        curMultiple = getInt();
        // A string on the wire is a short followed by the text, and that short is passed straight
        // to getString.
        curSpeed = getString(getShort());
        winCount = getShort();
        allCount = getShort();
        // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
        isAward = getByte() == 1 ? true : false;
        // The bottom cards are a short count followed by that many shorts; a count of 0 leaves the
        // list empty.
        int lastCardSize = getShort();
        for (int i = 0; i < lastCardSize; i++) {
            lastCardList.add(Integer.valueOf(getShort()));
        }

        firstSpecialCard = getShort();
        secondSpecialCard = getShort();

        // Each player entry is read in this exact order: int id, short seat index, byte host flag,
        // short lord flag, name string, sex byte, image path string, scene path string, int money,
        // int integral, short card count.
        int playerSize = getShort(); // 玩家信息
        for (int i = 0; i < playerSize; i++) {
            Player player = new Player();
            player.setPlayerId(getInt());
            player.setPlayerIndex(getShort());
            player.setIsHost(getByte());
            player.setIsLord(getShort());
            player.setPlayerName(getString(getShort()));
            player.setSex(getByte() == 1 ? true : false);
            player.setImagePath(getString(getShort()));
            player.setScenePath(getString(getShort()));
            player.setMoney(getInt());
            player.setCurIntegral(getInt());
            player.setCardCount(getShort());
            playerList.add(player);
        }
        int mingPaiSize = getShort(); // 明牌信息
        // Each open-hand entry fills only the player id and the card list on its Player, so the
        // other Player fields keep their defaults.
        mingPaiPlayerList = new ArrayList<Player>();
        for (int j = 0; j < mingPaiSize; j++) {
            Player player = new Player();
            player.setPlayerId(getInt());
            int mingpaiCardSize = getShort();
            List<Integer> cardList = new ArrayList<Integer>();
            for (int i = 0; i < mingpaiCardSize; i++) {
                cardList.add(Integer.valueOf(getShort()));
            }
            player.setCardList(cardList);
            mingPaiPlayerList.add(player);
        }
        // brandId is read before the count of brand cards, so the brand id and its card list stay
        // adjacent in the stream.
        brandId = getInt();
        int brandCardSize = getShort(); // 牌组列表
        brandCardList = new ArrayList<Integer>();
        for (int m = 0; m < brandCardSize; m++) {
            brandCardList.add(Integer.valueOf(getShort()));
        }

        // The list is created here, but its entries are read only after the payment and prop
        // fields, because the reward block comes later in the stream.
        rewardList = new ArrayList<Reward>();
        areaId = getShort();
        multiple = getShort(); // 轮盘倍数 是随机倍数？
        time = getShort(); // 与第二天零点的时间差
        pumpedIntoMoney = getShort();
        arenaRewardMoney = getInt();
        joinMoney = getInt();
        payName = getString(getShort());
        payId = getString(getShort());
        // payType and payType_alipay are short fields that take the result of getShort without
        // widening.
        payType = getShort();
        payId_alipay = getString(getShort());
        payType_alipay = getShort();
        propId = getShort();
        // Each reward entry is a short rank followed by an int gold amount.
        int rewardListSize = getShort(); // 奖励信息
        for (int i = 0; i < rewardListSize; i++) {
            Reward reward = new Reward();
            reward.setRank(getShort());
            reward.setRewardGold(getInt());
            rewardList.add(reward);
        }
        maxCount = getShort();
        toastCardList = new ArrayList<List<Integer>>();
        // The card groups are nested: an outer count, then for each group an inner count followed
        // by that many shorts. For example, the stream 2, 3, a, b, c, 1, d yields [[a, b, c],
        // [d]].
        int toastCardListSize = getShort();// 又是牌组list数量
        for (int i = 0; i < toastCardListSize; i++) {
            int toastCardSize = getShort();
            List<Integer> card = new ArrayList<Integer>();
            for (int j = 0; j < toastCardSize; j++) {
                int id = getShort();
                card.add(Integer.valueOf(id));
            }
            toastCardList.add(card);
        }
    }

    public int getCurRound() {
        return curRound;
    }

    public int getCurTime() {
        return curTime;
    }

    public int getCurBrandId() {
        return curBrandId;
    }

    /**
     * Returns the same list the constructor filled, not a copy.
     */
    public List<Player> getPlayerList() {
        return playerList;
    }

    public int getCurMultiple() {
        return curMultiple;
    }

    public int getPlayerId() {
        return playerId;
    }

    /**
     * 底牌
     *
     * @return
     */
    public List<Integer> getLastCardList() {
        return lastCardList;
    }

    /**
     * 第一张特殊牌
     *
     * @return
     */
    public int getFirstSpecialCard() {
        return firstSpecialCard;
    }

    /**
     * 第二张特殊牌
     *
     * @return
     */
    public int getSecondSpecialCard() {
        return secondSpecialCard;
    }

    /**
     * 明牌的牌堆
     *
     * @return
     */
    public List<Player> getMingPaiPlayerList() {
        return mingPaiPlayerList;
    }

    public int getInitMultiple() {
        return initMultiple;
    }

    public int getGameType() {
        return gameType;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getLastCardMultiple() {
        return lastCardMultiple;
    }

    public int getBrandId() {
        return brandId;
    }

    public List<Integer> getBrandCardList() {
        return brandCardList;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public int getArenaRewardMoney() {
        return arenaRewardMoney;
    }

    public List<List<Integer>> getToastCardList() {
        return toastCardList;
    }

    public String getCurSpeed() {
        return curSpeed;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getJoinMoney() {
        return joinMoney;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public short getPayType() {
        return payType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isAward() {
        return isAward;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public String getPayId_alipay() {
        return payId_alipay;
    }

    public short getPayType_alipay() {
        return payType_alipay;
    }
}
