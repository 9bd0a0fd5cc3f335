/*
 * Big-endian read/write cursor over one frame: a 2-byte head mark, a 2-byte total length, a 2-byte
 * treaty number, the payload and a 2-byte end mark. A writer calls putMsgHead, puts the treaty
 * number and fields, then putMsgEnd. getMsgHead, getMsgLen, getTreatyNum and getMsgEnd move the
 * shared cursor to fixed offsets, so sequential reads have to start after getTreatyNum.
 */
package com.obdeto.lazilord.treaty;

import java.io.UnsupportedEncodingException;

public class MessagePacg {
	// 消息发送内容
	private byte msgData[] = null;
	// 游标
	private int inc = 0;

	private String treaty = "";

	public MessagePacg() {
		msgData = new byte[1024];
		setInc(0);
	}

	public MessagePacg(int size) {
		msgData = new byte[size];
		setInc(0);
	}

	/**
	 * Wraps the caller's array without copying it; getMsgEnd reads the array's last two bytes, so
	 * the array must be exactly one frame long.
	 */
	public MessagePacg(byte[] data) {
		msgData = data;
		setInc(0);
	}

	public int getInc() {
		return inc;
	}

	public void setInc(int inc) {
		this.inc = inc;
	}

	public void reset() {
		inc = 0;
	}

	public void putByte(byte vol) {
		msgData[inc++] = vol;
	}

	public byte getByte() {
		return msgData[inc++];
	}

	public void putShort(short vol) {
		msgData[inc++] = (byte) ((vol >>> 8) & 0xFF);
		msgData[inc++] = (byte) ((vol) & 0xFF);
	}

	public short getShort() {
		return (short) (((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF)));
	}

	public void putInt(int vol) {
		msgData[inc++] = (byte) ((vol >>> 24) & 0xFF);
		msgData[inc++] = (byte) ((vol >>> 16) & 0xFF);
		msgData[inc++] = (byte) ((vol >>> 8) & 0xFF);
		msgData[inc++] = (byte) ((vol) & 0xFF);
	}

	public int getInt() {
		return ((msgData[inc++] & 0xFF) << 24)
				+ ((msgData[inc++] & 0xFF) << 16)
				+ ((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF));
	}

	public void putString(String str) throws UnsupportedEncodingException {
		byte[] b = str.getBytes("UTF-8");

		// The length prefix is a short, so a string over 32767 bytes reads back negative;
		// getString takes the byte count as its argument and does not read this prefix itself.
		this.putShort((short) (b.length));

		for (int i = 0; i < b.length; i++)
			msgData[inc++] = b[i];

	}

	public String getString(int index) {

		try {
			treaty = new String(msgData, inc, index, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		inc = inc + index;
		return treaty;
	}

	public byte[] getBytes(int index) {
		byte[] buf = new byte[index];

		for (int i = 0; i < index; i++) {
			buf[i] = msgData[inc];
			inc++;
		}

		return buf;
	}

	public void putMsgHead() {

		msgData[inc++] = 0x03;
		msgData[inc++] = (byte) 0xe8;
		msgData[inc++] = 0x03;
		msgData[inc++] = (byte) 0xe8;
	}

	public short getMsgHead() {
		inc = 0;
		return (short) (((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF)));
	}

	public short getMsgEnd() {
		inc = msgData.length - 2;
		return (short) (((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF)));
	}

	public void putMsgEnd() {
		msgData[inc++] = 0x07;
		msgData[inc++] = (byte) 0xd0;

		// The length counts the whole frame including both marks: 4 head bytes, a 2-byte treaty
		// number, 10 payload bytes and a 2-byte end mark store 18.
		msgData[2] = (byte) ((getInc() >>> 8) & 0xFF);
		msgData[3] = (byte) ((getInc()) & 0xFF);

	}

	public short getMsgLen() {
		inc = 2;
		return (short) (((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF)));

	}

	public short getTreatyNum() {
		inc = 4;
		return (short) (((msgData[inc++] & 0xFF) << 8) + ((msgData[inc++] & 0xFF)));
	}

	public byte[] getMsgData() {
		return msgData;
	}

	public void putMsgLen(int len) {
		inc = 2;
		msgData[inc++] = (byte) ((len >>> 8) & 0xFF);
		msgData[inc++] = (byte) ((len) & 0xFF);
	}

}
