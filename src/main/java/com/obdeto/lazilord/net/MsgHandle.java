/*
 * Queues incoming packets and decodes each one into a treaty number plus payload. addMsg appends a
 * packet and at once runs handleMsg, which takes the oldest packet and checks it. It drops the
 * packet silently if it is shorter than 8 bytes, if its HEAD or END mark doesn't match, or if its
 * length field is outside 8 to the array size. A packet that passes goes to analyticMsg, an empty
 * hook for subclasses to override.
 */
package com.obdeto.lazilord.net;

import com.obdeto.lazilord.treaty.MessagePacg;
import com.obdeto.lazilord.treaty.ReceiverConstant;

import java.util.ArrayList;
import java.util.List;

public class MsgHandle {
	private MessagePacg msgPack;
	private List<MessagePacg> msgList = new ArrayList<MessagePacg>();

	public MsgHandle() {
	}

	/**
	 * 添加待处理消息,并唤起处理处理
	 * 
	 * @param msg
	 */
	public void addMsg(MessagePacg msg) {
		msgList.add(msg);
		handleMsg();
	}

	/**
	 * 处理消息
	 */
	private void handleMsg() {
		if (msgList.size() != 0) {
			msgPack = msgList.get(0);
			msgList.remove(0);
			byte[] data = msgPack.getMsgData();
			if (data == null || data.length < 8) {
				return;
			}
			short head = msgPack.getMsgHead();
			short length = msgPack.getMsgLen();
			short end = msgPack.getMsgEnd();
			if (checkMsg(head, end) && length >= 8 && length <= data.length) {

				int treatyNum = msgPack.getTreatyNum();

				// The cursor is at offset 6 after getTreatyNum, so this copies the bytes between
				// the treaty number and the end mark; a length field of 18 gives 10 payload bytes.
				byte[] treaty = msgPack.getBytes(length - 8);

				analyticMsg(treatyNum, treaty);

			}

		}
	}

	private boolean checkMsg(short head, short end) {
		boolean result = false;
		if (head == ReceiverConstant.HEAD && end == ReceiverConstant.END) {
			result = true;
		}
		return result;

	}

	protected void analyticMsg(int treatyNum, byte[] treaty) {
	};

}
