/*
 * Decodes a play-hint packet. Field initializers first read an int player id and a byte flag. The
 * constructor body then reads a short group count, and for each group a short card count and that
 * many short card values.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家弹出发牌
 */
public class Vo_PlayerBrankToast extends MessagePacg {

	public Vo_PlayerBrankToast(byte[] treaty) {
		super(treaty);

		int size = getShort();
		for (int i = 0; i < size; i++) {
			// Each group gets a new inner list so groups stay separate; counts 2 then 1 yield
			// [[a,b],[c]].
			List<Integer> cardValue = new ArrayList<Integer>();
			int count = getShort();
			for (int j = 0; j < count; j++) {
				int id = getShort();
				cardValue.add(id);
			}
			laziList.add(cardValue);
		}
	}

	/**
	 * 可出的牌组列表集合
	 */
	private List<List<Integer>> laziList = new ArrayList<List<Integer>>();
	/**
	 * 玩家id
	 */
	private int playerId = getInt();
	/**
	 * 是否有大牌
	 */
	private int isFeasible = getByte();

	public int getPlayerId() {
		return playerId;
	}

	public int getIsFeasible() {
		return isFeasible;
	}

	public List<List<Integer>> getLaziList() {
		return laziList;
	}

}
