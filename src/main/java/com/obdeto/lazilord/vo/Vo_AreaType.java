/*
 * Decodes game types from a message: a short count, then for each entry a short game type and a
 * byte saying whether a next level exists.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Area;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_AreaType extends MessagePacg {
	
	List<Area> areaList = new ArrayList<Area>();

	public Vo_AreaType(byte[] treaty) {
		super(treaty);
		int size = getShort(); 
		for(short i = 0; i < size; i++){
			Area a = new Area();
			a.setGameType(getShort());
			// Only the byte value 1 sets the flag; any other value leaves it false.
			a.setIsHaveNext(getByte() == 1 ? true : false);
			areaList.add(a);
		}
	}

	public List<Area> getAreaList() {
		return areaList;
	}

}
