/*
 * Decodes area records from a message into Area beans: a leading short count, then each record's
 * fields in one fixed order.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Area;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_AreaInfo extends MessagePacg{
	
	private List<Area> areaList = new ArrayList<Area>();

	public Vo_AreaInfo(byte[] treaty) {
		super(treaty);
		// The count is read as a short and widened, so a negative value gives no iterations and an
		// empty list.
		int size = getShort(); 
		for(short i = 0; i < size; i++){
			Area a = new Area();
			a.setId(getShort());
			a.setRoomType(getShort());
			a.setGameType(getShort());
			// Each record must be read in exactly this order, since swapping two getters shifts
			// every later value in this record and in all the records after it.
			a.setSignUpMoney(getInt());
			a.setMinMoney(getInt());
			a.setMaxMoney(getInt());
			a.setGameTime(getShort());
			a.setOnlineCount(getInt());
			a.setInitMultiple(getShort());
			a.setRewardGold(getInt());
			a.setStartHourtime(getByte());
			a.setStartMinutetime(getByte());
			a.setEndHourtime(getByte());
			a.setEndMinutetime(getByte());
			// Only a byte of exactly 1 marks the room open; 0, 2 or any other value reads as
			// closed.
			a.setIsRoomOpen(getByte() == 1 ? true : false);
			areaList.add(a);
		}
	}

	public List<Area> getAreaList() {
		return areaList;
	}	
}
