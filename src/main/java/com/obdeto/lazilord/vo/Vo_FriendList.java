/*
 * Decodes a friend list: a short count, then for each friend an id, a display id, a name, a sex
 * byte, a head id string and an online byte.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Friend;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_FriendList extends MessagePacg{
	private List<Friend> list = new ArrayList<Friend>();

	public Vo_FriendList(byte[] data) {
		super(data);
		short len = getShort();
		for(int i = 0;i<len;i++){
			Friend f = new Friend();
			f.setFriendId(getInt());
			f.setShowId(getInt());
			f.setFriendName(getString(getShort()));
			// Sex and online status are kept as raw bytes, not turned into booleans as several
			// other messages here do.
			f.setSex(getByte());
			f.setHeadId(getString(getShort()));
			f.setIsOnline(getByte());
			list.add(f);
		}
	}

	public List<Friend> getList() {
		return list;
	}
}
