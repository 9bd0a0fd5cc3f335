/*
 * Decodes the player's own props: a short count, then for each prop an id, name, number, function,
 * type, status and image path.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_MyPropList extends MessagePacg{
	private List<Prop> list = new ArrayList<Prop>();

	public Vo_MyPropList(byte[] data) {
		super(data);
		short len = getShort();
		for(int i = 0;i<len;i++){
			Prop p = new Prop();
			p.setPropId(getShort());
			p.setPropName(getString(getShort()));
			p.setPropNumber(getInt());
			p.setPropFuntion(getInt());
			// Unlike the id and status, the type is read as an int and narrowed to short, keeping
			// only the low 16 bits.
			p.setPropType((short)getInt());
			p.setPropStatus(getShort());
			p.setImagePath(getString(getShort()));
			list.add(p);
		}
		
	}

	public List<Prop> getList() {
		return list;
	}
	
}
