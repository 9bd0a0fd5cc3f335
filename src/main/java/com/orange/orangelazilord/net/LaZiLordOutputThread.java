package com.orange.orangelazilord.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * 处理消息协议发送（使信息发送的先后有序）
 * 
 * 
 */
public class LaZiLordOutputThread implements Runnable {

	private OutputStream outputStream = null;
	private boolean running = true;
	private Vector<byte[]> messageVector = new Vector<byte[]>();
	private byte[] message;
	private LaZiLordClient laZiLordClient; //连接LaZiLordClient
	
	public LaZiLordOutputThread(LaZiLordClient laZiLordClient,Socket client) {
		try {
			outputStream = client.getOutputStream();
			this.laZiLordClient = laZiLordClient;
		} catch (IOException e) {
			e.printStackTrace();
		}
		new Thread(this).start();
	}

	public void stop() throws IOException {
		try {
		synchronized (messageVector) {
			this.running = false;
			if (outputStream != null) {
				// What is still queued (the exit notice sent just before the hall closes) goes out first.
				try {
					for (byte[] m : messageVector) {
						outputStream.write(m);
					}
				} catch (IOException e) {
					// the connection is already gone
				}
				messageVector.clear();
				outputStream.close();
			}
		}
		} finally {
			// Wake the writer thread so it sees running == false and ends.
			synchronized (this) {
				this.notifyAll();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		while (running) {
			if (messageVector.size() > 0) {
				// Under the queue's lock, so stop() never closes the stream between taking a
				// message and writing it.
				synchronized (messageVector) {
				if (!running) {
					break;
				}
				// Always takes the oldest entry, so messages go out in the order add() queued
				// them.
				message = messageVector.elementAt(0);
				messageVector.removeElementAt(0);
				try {
					if(outputStream != null){
						outputStream.write(message);
						outputStream.flush();
					}else{
						System.out.println("网络断开");
					}
				} catch (Exception e) {
					// The failed message is not re-queued; only a reconnect is requested.
					if(laZiLordClient!=null)
						laZiLordClient.reConnectSocket();
				}
				}
			} else {
				synchronized (this) {
					try {
						// 在锁内再次检查，避免错过add()的通知
						if (running && messageVector.isEmpty())
							wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	public void add(byte[] msg) {
		// Appending before notifying means the woken writer finds the message when it rechecks the
		// queue under the lock.
		this.messageVector.addElement(msg);
		synchronized (this) {
			this.notifyAll();
		}
	}

}
