/*
 * Decodes room information. Field initializers run in declaration order right after super(treaty),
 * so the wire holds four shorts, two ints, the pay name and pay id strings, a short pay type, an
 * Alipay id string and short type, and a short prop id. Only after all of these does the
 * constructor body read the reward table.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Reward;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间信息回包
 * 
 * 
 */
public class Vo_RoomInfo extends MessagePacg {

	/**
	 * Created before the other initializers read anything, so the list exists when the constructor
	 * body fills it.
	 */
	private List<Reward> rewardList = new ArrayList<Reward>();

	/**
	 * 区域id
	 */
	private int areaId = getShort();

	/**
	 * 底倍
	 */
	private int multiple = getShort();

	/**
	 * 进房时间
	 */
	private int time = getShort();

	/**
	 * 抽取的入场费(金币数)
	 */
	private int pumpedIntoMoney = getShort();

	/**
	 * 获得的池奖励金币数
	 */
	private int arenaRewardMoney = getInt();

	/**
	 * 买入金币（进房金币）
	 */
	private int joinMoney = getInt();

	private String payName = getString(getShort());

	/**
	 * 支付id
	 */
	private String payId = getString(getShort());

	/**
	 * 支付类型
	 */
	private short payType = getShort();

	/**
	 * 支付宝的id
	 */
	private String payId_alipay = getString(getShort());

	/**
	 * 支付宝支付类型
	 */
	private short payType_alipay = getShort();

	/**
	 * 道具id
	 */
	private short propId = getShort();

	public Vo_RoomInfo(byte[] treaty) {
		super(treaty);
		int size = getShort();
		// Each reward is a short rank followed by an int gold amount. A count of zero leaves the
		// list empty; a count of 2 reads two shorts and two ints.
		for (int i = 0; i < size; i++) {
			Reward r = new Reward();
			r.setRank(getShort());
			r.setRewardGold(getInt());
			rewardList.add(r);
		}
	}

	public int getPumpedIntoMoney() {
		return pumpedIntoMoney;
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

	public List<Reward> getRewardList() {
		return rewardList;
	}

	public int getArenaRewardMoney() {
		return arenaRewardMoney;
	}

	public int getJoinMoney() {
		return joinMoney;
	}


	public String getPayId() {
		return payId;
	}

	public String getPayIdAlipay() {
		return payId_alipay;
	}

	public String getPayName() {
		return payName;
	}

	public short getPayType() {
		return payType;
	}

	public short getPayTypeAlipay() {
		return payType_alipay;
	}

	public short getPropId() {
		return propId;
	}

}
