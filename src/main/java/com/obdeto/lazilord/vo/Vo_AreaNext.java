/*
 * Decodes a short count, then that many pairs of a short next type and an open-flag byte, into
 * Area beans.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Area;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_AreaNext extends MessagePacg {
	
	private List<Area> areaList = new ArrayList<Area>();

	public Vo_AreaNext(byte[] treaty) {
		super(treaty);
		int size = getShort(); 
		for(short i = 0; i < size; i++){
			Area a = new Area();
			a.setNextType(getShort());
			// The flag is true only when the byte equals 1, so any other value reads as not open.
			a.setIsOpen(getByte() == 1 ? true : false);
			areaList.add(a);
		}
	}

	public List<Area> getAreaList() {
		return areaList;
	}

}
