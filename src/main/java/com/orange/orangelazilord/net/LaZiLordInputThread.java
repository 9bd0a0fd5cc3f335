/*
 * Reads framed packets from a client socket on its own thread, which the constructor starts, and
 * hands each complete packet to the message handler. A frame is a 1000 marker, a total length, the
 * body and a 2000 end marker, and the whole frame becomes the packet's bytes.
 */
package com.orange.orangelazilord.net;

import com.obdeto.lazilord.net.MsgHandle;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * 用于读取socket客户端实例的输入流
 * 
 */
public class LaZiLordInputThread implements Runnable {

	private boolean stop_run = true;
	private byte[] data;
	private MsgHandle msgHandle;
	private MessagePacg msg=null;

	private DataInputStream dataInputStream;

	public LaZiLordInputThread(Socket client,MsgHandle msgHandle) {
		data = null;
		try {
			dataInputStream = new DataInputStream(client.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.msgHandle = msgHandle;
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			while (stop_run) {
				readMsg();
				// Pauses 100 ms between packets. Any exception from reading ends the loop and the
				// thread.
				Thread.sleep(100);
				data = null;
			}
		} catch (SocketException | EOFException se) {
		} catch (IOException | InterruptedException e) {
		}
	}

	/**
	 * 读一个数据包
	 * 
	 * @throws java.io.EOFException
	 * @throws java.net.SocketException
	 * @throws java.io.IOException
	 */
	public void readMsg() throws EOFException, SocketException, IOException {
		if (dataInputStream != null) {
			// readShort blocks until two bytes arrive. If a header is not 1000, nothing more is
			// read, so the next call tries the following two bytes.
			short header = dataInputStream.readShort();
			if (header == 1000) {
				short len = dataInputStream.readShort();//读本条消息的长度
				System.out.println("len == " + (int) len);
				if (len < 4) {
					return;
				}
				// The length counts the whole frame: for len 10, bytes 4 to 7 are the body and
				// bytes 8 to 9 hold the end marker.
				data = new byte[len];
				data[0] = (byte)(header >>> 8 & 255);
				data[1] = (byte)(header & 255);
				data[2] = (byte)(len >>> 8 & 255);
				data[3] = (byte)(len & 255);
				for (int i = 4; i < (len - 2); i++) {
					data[i] = dataInputStream.readByte();
				}
				// A frame whose end marker is not 2000 is dropped without reaching the handler.
				short end = dataInputStream.readShort();//读消息的结尾标志
				if (end == 2000) {
					data[len - 2] = (byte)(end >>> 8 & 255);
					data[len - 1] = (byte)(end & 255);
					msg = new MessagePacg(data);
					System.out.println("协议号:" + (int) msg.getTreatyNum());
					msgHandle.addMsg(msg);
				}
			}
		}
	}

}
