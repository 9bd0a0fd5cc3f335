/*
 * Writes queued byte arrays to the socket in FIFO order on its own thread, started by the
 * constructor. add appends a message and wakes the thread; run sends the head of the queue, or
 * waits while the queue is empty. Either stop or a failed write ends it.
 */
package com.obdeto.lazilord.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/** 发送消息线程*/
public class LaZiLordOutputThread implements Runnable {

	private OutputStream outputStream = null;
	private volatile boolean running = true;
	private byte[] message;
	private Vector<byte[]> messageVector = new Vector<byte[]>();
	private LaZiLordClient goldenFlowerClient;

	public LaZiLordOutputThread(OutputStream dos, LaZiLordClient goldenFlowerClient) {
		this.outputStream = dos;
		this.goldenFlowerClient = goldenFlowerClient;
	    new Thread(this).start();
	}

	public void stop() throws IOException {
		// running is cleared before the notify, so a waiting run loop exits instead of waiting
		// again.
		running = false;
		synchronized (this) {
			notifyAll();
		}
		outputStream.close();
	}

	public void run() {
		while (running) {
			if (messageVector.size() > 0) {
				message = messageVector.elementAt(0);
				messageVector.removeElementAt(0);
				try {
					outputStream.write(message);
					outputStream.flush();
				} catch (IOException IOE) {
					// A failed write closes the stream and stops the loop, and messages still
					// queued stay unsent.
					System.out.println("连接output失败 IOException 异常");
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					running = false;
					
				}

			} else {
				synchronized (this) {
						try {
							// The emptiness check is repeated under the monitor. Because add's
							// notifyAll needs that same monitor, a message added after this check
							// wakes the wait instead of being missed.
							if (running && messageVector.isEmpty()) {
								wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				}
			}
		}
	}
	/** 添加消息到发送队列里*/
	public void add(byte[] message) {
		messageVector.addElement(message);
		synchronized (this) {
					notifyAll();
					
		}

	}

}
