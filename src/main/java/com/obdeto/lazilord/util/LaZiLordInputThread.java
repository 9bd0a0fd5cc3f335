/*
 * Reads framed messages from the socket on its own thread, started by the constructor, and hands
 * each frame to a MsgHandle as a MessagePacg. Each frame starts with a big-endian short protocol
 * number and a short total length that counts those four header bytes.
 */
package com.obdeto.lazilord.util;

import com.obdeto.lazilord.net.MsgHandle;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.SocketException;

/** socket连接读取的线程 */
public class LaZiLordInputThread implements Runnable {

	private boolean stop_run = true;
	private DataInputStream dataInputStream = null;
	private MessagePacg msg = null;
	private byte[] data = null;
	private MsgHandle msgHandle = null;
	public LaZiLordInputThread(DataInputStream dataInputStream, MsgHandle msgHandle) {
		this.dataInputStream = dataInputStream;
		this.msgHandle = msgHandle;
	    new Thread(this).start();
	}

	/**
	 * Handles one message per pass, then pauses 100 ms. Any IOException, including end of stream
	 * and an invalid length, ends the thread.
	 */
	public void run() {
		try {
			while (stop_run) {
				
				readMsg();
				try {
					Thread.sleep(100);
				} catch (InterruptedException IOE) {
					System.out.println("连接inpu xt失败 IOException 异常");
				}

				data = null;
			}
		} catch (SocketException socketException) {
			System.out.println("网络断线");

		} catch (IOException e) {
			System.out.println("io");
		}

	}
	/**将接收到的消息封装成 MessagePacg类*/
	public void readMsg() throws IOException {


		short treatyNum = dataInputStream.readShort();


		short msgLen = dataInputStream.readShort();
		// Lengths under 4, including values above 32767 that read as negative shorts, cannot hold
		// the header and are rejected.
		if (msgLen < 4) {
			throw new IOException("invalid message length: " + msgLen);
		}


		data = new byte[msgLen];


		// The header bytes are rebuilt so MessagePacg receives the whole frame; with msgLen 10,
		// six body bytes follow.
		data[0] = (byte) ((treatyNum >>> 8) & 0xff);
		data[1] = (byte) (treatyNum & 0xff);
		data[2] = (byte) ((msgLen >>> 8) & 0xff);
		data[3] = (byte) (msgLen & 0xff);
		for (int i = 0; i < msgLen - 4; i++)
			data[i + 4] = dataInputStream.readByte();
		msg = new MessagePacg(data);
		msgHandle.addMsg(msg);


	}

}
