/*
 * Writes packets with MessagePacg and checks their bytes. It then feeds a packet through
 * MsgHandle.addMsg and reads back, with MessagePacg's getters, the protocol number and body that
 * addMsg passes to analyticMsg.
 */
package com.obdeto.lazilord.treaty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obdeto.lazilord.net.MsgHandle;

import java.util.Arrays;

import org.junit.Test;

public class MessagePacgTest {

	@Test
	public void writesAndReadsBackAPacket() throws Exception {
		MessagePacg out = new MessagePacg();
		out.putMsgHead();
		out.putShort((short) 3001);
		out.putInt(12345);
		out.putMsgEnd();
		// getMsgData is cut to getMsgLen, so only the written bytes are compared.
		byte[] heartbeat = Arrays.copyOf(out.getMsgData(), out.getMsgLen());
		assertArrayEquals(new byte[] { 3, (byte) 0xe8, 0, 12, 11, (byte) 0xb9, 0, 0, 0x30, 0x39, 7, (byte) 0xd0 }, heartbeat);

		out = new MessagePacg();
		out.putMsgHead();
		out.putShort((short) 2013);
		out.putInt(-7);
		out.putString("牌局");
		out.putShort((short) 2307);
		out.putByte((byte) 1);
		out.putMsgEnd();
		final byte[][] got = new byte[2][];
		new MsgHandle() {
			@Override
			protected void analyticMsg(int treatyNum, byte[] treaty) {
				// The number is stored high byte first, so MessagePacg.getShort reads it back as
				// 2013 below.
				got[0] = new byte[] { (byte) (treatyNum >> 8), (byte) treatyNum };
				got[1] = treaty;
			}
		}.addMsg(new MessagePacg(Arrays.copyOf(out.getMsgData(), out.getMsgLen())));
		assertEquals(2013, new MessagePacg(got[0]).getShort());
		MessagePacg in = new MessagePacg(got[1]);
		assertEquals(-7, in.getInt());
		// The string is read using the short written before it as its length.
		assertEquals("牌局", in.getString(in.getShort()));
		assertEquals(2307, in.getShort());
		assertEquals(1, in.getByte());
		// getInc equals the body length, so every byte of the body was read.
		assertEquals(got[1].length, in.getInc());
	}
}
