/*
 * Decodes a list of activities from a message: a short count, then that many length-prefixed
 * strings, each wrapped in an Activity.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Activity;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_ActivityList extends MessagePacg{
	
	private List<Activity> list = new ArrayList<Activity>();

	public Vo_ActivityList(byte[] data) {
		super(data);
		// A count of zero or below runs the loop no times and leaves the list empty.
		short len = getShort();
		for(int i = 0;i<len;i++){
			Activity a = new Activity();
			a.setAct(getString(getShort()));
			list.add(a);
		}
	}

	public List<Activity> getList() {
		return list;
	}
	
}
