/*
 * Decodes the prop list. Field initializers run before the constructor body, so the packet is read
 * as an int gold balance, then a stone count sent as numeric text and truncated to int, then a
 * short count of props. Each prop is read field by field into a new Prop.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_OnPropList extends MessagePacg {

	public Vo_OnPropList(byte[] data) {
		super(data);
		int len = getShort();
		// Each prop reads a short id, a name string, a short type, three ints, a short status and
		// an image path string.
		for (int i = 0; i < len; i++) {
			Prop p = new Prop();
			p.setPropId(getShort());
			p.setPropName(getString(getShort()));
			p.setPropType(getShort());
			p.setPropFuntion(getInt());
			p.setAward(getInt());
			p.setGemestoneNumber((getInt()));
			p.setPropStatus(getShort());
			p.setImagePath(getString(getShort()));
			list.add(p);
		}
	}

	/**
	 * 道具列表
	 */
	private List<Prop> list = new ArrayList<Prop>();

	/**
	 * 账号金币余额
	 */
	private int gold = getInt();

	/**
	 * 毒石数量
	 */
	private int gomestone = Double.valueOf(getString(getShort())).intValue();

	public List<Prop> getList() {
		return list;
	}

	public int getGomestone() {
		return gomestone;
	}

	public int getGold() {
		return gold;
	}
}
