/*
 * Decodes a list of messages: a short count, then for each message a content string, a type byte,
 * a special string and an int id, each wrapped in a MessageInfo.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.MessageInfo;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

public class Vo_MessageList extends MessagePacg {

	private List<MessageInfo> list = new ArrayList<MessageInfo>();

	public Vo_MessageList(byte[] data) {
		super(data);
		// A zero or negative count leaves the list empty.
		short len = getShort();
		for (int i = 0; i < len; i++) {
			MessageInfo m = new MessageInfo();
			m.setContent(getString(getShort()));
			m.setMessageType(getByte());
			m.setSpecial(getString(getShort()));
			m.setAddId(getInt());
			list.add(m);
		}
	}

	public List<MessageInfo> getList() {
		return list;
	}

}
