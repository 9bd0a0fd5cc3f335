/*
 * Holds one server's connection settings and the socket built from them. connectSocket reads ip
 * and port from ConnectInfo and opens the socket with a 3-second timeout. Once connected, it
 * creates a receive thread that hands data to the NetClientHandle and a send thread for queuing
 * outgoing packets. sendEnd finishes a MessagePacg, copies its bytes onto the send thread, and
 * resets it. stopConn and reConnectSocket tear the connection down and rebuild it, and isContain
 * searches the protocol list taken from ConnectInfo when the object is built.
 */
package com.orange.orangelazilord.net;

import com.obdeto.lazilord.bean.ConnectInfo;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/*Socket套接字的具体信息*/
public class SocketInfo {
	private ConnectInfo connectInfo;
	private String ip;
	private int port = 0;
	private String[] protocols;
	private Socket clientSocket;  //套接字
	private NetClientHandle msgHandle;
	private LaZiLordInputThread laZiLordInput;		//消息接收线程
	private LaZiLordOutputThread laZiLordOutput;		//消息发送线程
	
	public SocketInfo(ConnectInfo connectInfo, NetClientHandle msgHandle) {
		this.connectInfo = connectInfo;
		this.msgHandle = msgHandle;
		// The protocol array is read once here, so isContain only sees what ConnectInfo returned
		// at construction.
		protocols = connectInfo.getProtocol();
	}
	
	/*连接服务器*/
	public boolean connectSocket(){
		boolean issucess = false;
		ip = connectInfo.getIp();
		port = connectInfo.getPort();
		try {
			clientSocket = new Socket();
			InetSocketAddress isa  = new InetSocketAddress(ip,port);  
			// The connect blocks for up to 3000 ms. A timeout or unreachable host throws, so the
			// method returns false and neither thread object is created.
			clientSocket.connect(isa,3000); 
			issucess = true;
			laZiLordInput = new LaZiLordInputThread(clientSocket,msgHandle);
			laZiLordOutput = new LaZiLordOutputThread(null, clientSocket);
		}catch(Exception e){
			issucess = false;
		}
		return issucess;
	}
	
	/*重新连接*/
	public void reConnectSocket(){
		try {
			stopConn();
		} catch (IOException e) {
			System.out.println("clientSocket is close");
		}
		// The result of connectSocket is discarded, so callers cannot tell whether reconnecting
		// worked.
		connectSocket();
	}
	
	/*停止连接*/
	public void stopConn() throws IOException{
		if(laZiLordOutput != null){
			laZiLordOutput.stop();
		}
		System.out.println("bbbbbbbb");
		if(clientSocket!=null){
			try {
				clientSocket.close();
				System.out.println("aaaaaaaaaa");
			} catch (IOException e) {
				System.out.println("clientSocket is close");
			}
		}
		
	}
	
	/*向服务器发消息*/
	public void sendEnd(MessagePacg msg){
		// The copy takes exactly getMsgLen bytes into a new array after putMsgEnd. The queued
		// bytes are therefore separate from the packet's buffer, which reset then clears for
		// reuse.
		msg.putMsgEnd();
		byte[] send = new byte[msg.getMsgLen()];
		System.arraycopy(msg.getMsgData(), 0, send, 0, msg.getMsgLen());
		// Before a successful connect there is no send thread, and the message is only logged,
		// never sent.
		if(laZiLordOutput != null){
			laZiLordOutput.add(send);
		}else{
			System.out.println("laZiLordOutput is null");
		}
		System.out.println("发送协议号："+(int) msg.getTreatyNum());
		msg.reset();
	}
	
	/*连接的服务器是否包含了指定的协议*/
	public boolean isContain(String protocol){
		boolean isContain = false;
		// A null or empty protocol list makes every lookup false.
		if(protocols==null||protocols.length<=0)
			return isContain;
		
		for(int i = 0;i<protocols.length;i++){
			if(protocols[i].equals(protocol)){
				isContain = true;
				break;
			}
		}
		
		return isContain;
	}
}
