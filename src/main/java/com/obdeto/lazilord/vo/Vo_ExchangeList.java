/*
 * Decodes exchangeable props: a short count, then for each prop an id, name, type, award and
 * gemstone number.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_ExchangeList extends MessagePacg{
	
	private List<Prop> list = new ArrayList<Prop>();

	public Vo_ExchangeList(byte[] data) {
		super(data);
		short len = getShort();
		for(int i = 0;i<len;i++){
			Prop p = new Prop();
			// Id and type are read as ints and narrowed to short, which keeps only the low 16
			// bits, so 70000 becomes 4464.
			p.setPropId((short)getInt());
			p.setPropName(getString(getShort()));
			p.setPropType((short)getInt());
			p.setAward(getInt());
			p.setGemestoneNumber(getInt());
			list.add(p);
		}
	}

	public List<Prop> getList() {
		return list;
	}
	
}
