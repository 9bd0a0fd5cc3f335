/*
 * Client side of a TCP game protocol: connectSocket opens the socket and starts a reader thread,
 * which feeds incoming messages to a NetClientHandle, and a writer thread, which drains an
 * outgoing queue. Each request method builds one message in the shared msg field: a header, a
 * short protocol number, then its fields in order. It then calls sendEnd, which finishes the
 * message, copies its bytes onto the writer's queue and resets msg. Because every request
 * overwrites and then resets that one field, a request must run to the end before the next one
 * starts. connectSocket must succeed first, otherwise sendEnd has no writer and queues nothing.
 */
package com.obdeto.lazilord.util;

import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class LaZiLordClient {
	private Socket clientSocket;
	private LaZiLordInputThread goldenFlowerInput;
	private LaZiLordOutputThread laZiLordOutputThread;
	private DataInputStream dataInput;
	/**
	 * Message under construction, shared by every request method and reset by sendEnd after each
	 * send.
	 */
	protected MessagePacg msg;
	/**
	 * Count of failed connectSocket attempts; it grows by one per failure and changes otherwise
	 * only through setMonitorNum.
	 */
	private int monitorNum = 0;
	/**
	 * Receives every message the reader thread decodes; it is created with the client, so it
	 * exists before any connection.
	 */
	private NetClientHandle msgHandle = new NetClientHandle();

	/**
	 * Opens a connection with a 3000 ms timeout and starts both worker threads, each of which
	 * launches itself in its constructor. Returns false and adds one to monitorNum when the
	 * connect fails or times out; each retry replaces clientSocket.
	 */
	public  boolean connectSocket(String url, int port) {
		boolean isConn = false;
		try {
			clientSocket = new Socket();
			// An unresolvable host is not rejected here; connect then throws, which lands in the
			// catch below.
			InetSocketAddress isa = new InetSocketAddress(url, port);
			clientSocket.connect(isa, 3000);
			isConn = true;
			System.out.println("连接成功");
			// The stream is wrapped so the reader can pull big-endian shorts and single bytes.
			dataInput = new DataInputStream(clientSocket.getInputStream());
			goldenFlowerInput = new LaZiLordInputThread(dataInput, msgHandle);
			// The writer starts on an empty queue and waits until sendEnd adds a message.
			laZiLordOutputThread = new LaZiLordOutputThread(clientSocket.getOutputStream(), this);

		} catch (Exception ce) {
			System.out.println("连接失败");
			System.out.println(ce+"");
			monitorNum++;
		}

		return isConn;

	}
	

	/**
	 * Tears down in order: the writer is stopped first, which closes the output stream, then the
	 * socket is closed, with a close failure only logged. Afterwards sendEnd finds no writer and
	 * queues nothing until connectSocket runs again.
	 */
	public void stopConn() throws IOException {
		if (goldenFlowerInput != null) {
			goldenFlowerInput = null;
		}
		if (laZiLordOutputThread != null) {
			laZiLordOutputThread.stop();
			laZiLordOutputThread = null;
		}
		if (clientSocket != null) {
			try {
				// Closing the socket makes the reader's blocking read throw, which ends its loop.
				clientSocket.close();
			} catch (IOException e) {
				System.out.println("clientSocket is close");
			}
		}

	}

	
	
	/** 请求大厅分类协议 */
	public void requestHallType() {
		// Every request follows this pattern: a fresh MessagePacg, the header, the protocol number
		// as a short, then the fields, whose order defines the body layout, and finally sendEnd.
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1001);
		sendEnd();
	}

	/** 请求一级大厅的信息 */
	public void requestHallInfo(short stair) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1002);
		msg.putShort(stair);
		sendEnd();
	}

	/** 请求二级倍场进入房间 */
	public void requestIntoRoom(short runId1) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1003);
		msg.putShort(runId1);
		sendEnd();
	}

	/** 请求开始游戏 */
	public void requestStartGame(short bombNum, byte isOpen) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1004);
		msg.putShort(bombNum);
		// isOpen goes out as a single byte after the short.
		msg.putByte(isOpen);
		sendEnd();
	}

	/** 请求明牌 */
	public void requestMingPai() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1005);
		sendEnd();
	}

	/** 玩家有明牌，抢底阶段时，自动选择地主 */
	public void requestLordMingPai() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1017);
		sendEnd();
	}

	/** 请求抢地主 */
	public void requestRobLord(byte isRob) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1006);
		msg.putByte(isRob);
		sendEnd();
	}

	/** 玩家完成发牌动画 */
	public void requestFaPaiComplete() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1007);
		sendEnd();
		System.out.println("玩家发牌完毕");
	}

	/** 出牌 */
	public void requestBrank(byte type, List<Integer> cardValues) {
		System.out.println("玩家出牌 "+cardValues);
		// Body is the type byte, a short count, then one short per card; for [3, 3, 3] that is
		// type, 3, 3, 3, 3. An empty list sends a count of 0 and no cards, and a null list throws
		// before anything is queued.
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1008);
		msg.putByte(type);
		// The count is cast to short, so it matches the number of shorts written below only for
		// lists up to 32767 entries.
		msg.putShort((short) cardValues.size());
		for (int i = 0; i < cardValues.size(); i++) {
			// Unboxing a null element throws NullPointerException here, before sendEnd runs.
			int value = cardValues.get(i);
			// Values above 32767 wrap when cast: 40000 is sent as -25536.
			msg.putShort((short) value);
		}
		sendEnd();
	}

	/** 最后一张牌动画完毕 */
	public void requestBrankFinal(short type) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1009);
		msg.putShort(type);
		sendEnd();
	}

	/** 请求托管 */
	public void requestHost(byte isHost) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1010);
		msg.putByte(isHost);
		sendEnd();
	}

	/** 开始抢地主 */
	public void requestStartRob(int playerId) {
		System.out.println("发牌结束");
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1011);
		// playerId is written as a full 4-byte int, unlike the short ids used by the room and race
		// requests.
		msg.putInt(playerId);
		sendEnd();
	}

	/** 请求退出房间 */
	public void requestLeftRoom() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1012);
		sendEnd();
	}
	/**玩家掉线后重新连接*/
	public void requestConnAgain() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1013);
		sendEnd();
	}
	/**
	 * 请求参加比赛
	 */
	public void requestJoinInRace(int raceId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1014);
		// raceId is narrowed to a short, so only its low 16 bits are sent: 70000 goes out as 4464.
		msg.putShort((short) raceId);
		sendEnd();
	}
	/**请求退出比赛
	 */
	public void requestExitRace() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1015);
		sendEnd();
	}
	/** 查看比赛记录*/
	public void requestSearchRecord(int raceId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1016);
		// Same narrowing of raceId as in requestJoinInRace.
		msg.putShort((short) raceId);
		sendEnd();
	}
	/** 请求比赛结束，玩家退出比赛*/
	public void requestRaceOverLeft() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1018);
		sendEnd();
	}
	/** 请求比赛结束，玩家继续比赛*/
	public void requestRaceOverContinue() {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1019);
		sendEnd();
	}
	/**發送聊天信息*/
	public void requestChat(String messgae) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1020);
		// If the text cannot be encoded, the stack trace is printed and sendEnd still runs, so the
		// message goes out anyway.
		try {
			msg.putString(messgae);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	/** 请求检查版本更新*/
	public void requestCheckVersion(String machineCode, String appId,
			String versionId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 101);
		try {
			msg.putString(machineCode);
			msg.putString(appId);
			msg.putString(versionId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
		
	}

	/** 请求服务器登陆*/
	public void requestLoginServer(String userName, String password,
			String machineCode, int loginType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3004);
		try {
			msg.putString(userName);
			msg.putString(password);
			msg.putString(machineCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// loginType is written after the strings even when encoding one of them failed, so a
		// failed string still produces a sent message.
		msg.putInt(loginType);
		sendEnd();
	}

	/** 玩家请求注册*/
	public void requestRegister(String nickName, String password,
			String account) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3005);
		try {
			msg.putString(nickName);
			msg.putString(password);
			msg.putString(account);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	/** 玩家请求 找回密码*/
	public void requestComeBackPassword(String userAccount, String password) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3006);
		try {
			msg.putString(userAccount);
			msg.putString(password);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	/** 玩家请求 找回密码*/
	public void requestComeBackPassword() {
		// Same protocol number 3006 as the two-string version above, but with no body fields.
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3006);
		sendEnd();
	}
	
	/**消息列表请求*/
	public void requestMessageList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3007);
		// Most requests from here on put a 4-byte player id first, right after the protocol
		// number.
		msg.putInt(playerId);
		sendEnd();
	}

	/**任务列表请求*/
	public void requestTaskList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3008);
		msg.putInt(playerId);
		sendEnd();
	}

	/**活动列表请求*/
	public void requestActivityList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3009);
		msg.putInt(playerId);
		sendEnd();
	}

	/**好友列表请求*/
	public void requestFriendList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3010);
		msg.putInt(playerId);
		sendEnd();
	}

	/**道具列表请求*/
	public void requestPropList(int playerId, short propId,byte gamType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3011);
		msg.putInt(playerId);
		msg.putShort(propId);
		// The body is int, short, then byte, in that order.
		msg.putByte(gamType);
		sendEnd();
	}

	/**我的道具列表请求*/
	public void requestMyPropList(int playerId, short propId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3027);
		msg.putInt(playerId);
		msg.putShort(propId);
		sendEnd();
	}
	/**请求使用道具*/
	public void requestMyPropUse(int playerId, short propId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3028);
		msg.putInt(playerId);
		msg.putShort(propId);
		sendEnd();
	}

	/**购买道具的请求*/
	public void requestBuyProp(int playerId, short count, short propId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3012);
		msg.putInt(playerId);
		// count precedes propId in the body, so swapping the arguments changes the meaning without
		// any error.
		msg.putShort(count);
		msg.putShort(propId);
		sendEnd();
	}

	/**充值列表请求*/
	public void requestRechargeList(int playerId, short rechargeType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3013);
		msg.putInt(playerId);
		msg.putShort(rechargeType);
		sendEnd();
	}

	/**充值请求*/
	public void requestRecharge(int playerId, String inviteId,
			String rechargeId, String machineCode, short totalCout) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3014);
		msg.putInt(playerId);
		try {
			msg.putString(inviteId);
			msg.putString(rechargeId);
			msg.putString(machineCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// totalCout is still appended when one of the strings failed to encode.
		msg.putShort(totalCout);
		sendEnd();
	}

	/**排行榜列表请求*/
	public void requestRankList(int playerId, short rankType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3015);
		msg.putInt(playerId);
		msg.putShort(rankType);
		sendEnd();
	}

	/**每日奖励列表请求*/
	public void requestRewardList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3016);
		msg.putInt(playerId);
		sendEnd();
	}


	/**请求领取每日奖励*/
	public void requestGetReward(int playerId, int day) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3017);
		msg.putInt(playerId);
		// day is a full int, while taskId in the next request is a short.
		msg.putInt(day);
		sendEnd();
	}

	/**领取任务奖励*/
	public void requestGetTaskReward(int playerId, int currentCount,
			short taskId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3018);
		msg.putInt(playerId);
		msg.putInt(currentCount);
		msg.putShort(taskId);
		sendEnd();
	}
	
	/**请求添加好友*/
	public void requestAddFriend(int playerId,int friendId,int state){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3019);
		msg.putInt(playerId);
		msg.putInt(friendId);
		// state is cast to a byte, so only its low 8 bits are sent: 300 becomes 44, and 200
		// becomes -56 as a signed byte.
		msg.putByte((byte)state);
		sendEnd();
	}
	
	/**请求删除好友*/
	public void requestDelFriend(int playerId,int friendId){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3020);
		msg.putInt(playerId);
		msg.putInt(friendId);
		sendEnd();
	}
	
	/**请求查找好友信息*/
	public void requestSearchFriendInfo(int playerId,int friendId){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3021);
		msg.putInt(playerId);
		msg.putInt(friendId);
		sendEnd();
	}
	
	/**请求查找自己的信息*/
	public void requestSearchOwnInfo(int playerId){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3022);
		msg.putInt(playerId);
		sendEnd();
	}
	/**请求输入邀请码*/
	public void requestInvate(int id,String invateCode){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3023);
		msg.putInt(id);
		try {
			msg.putString(invateCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	/**请求领取邀请奖励*/
	public void requestGetShareReward(int id,int num){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3024);
		msg.putInt(id);
		msg.putInt(num);
		sendEnd();
	}
	/**请求查看牌局*/
	public void requestWatchFriend(int id,int friendId){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3025);
		msg.putInt(id);
		msg.putInt(friendId);
		sendEnd();
	}
	/** 请求分享界面的固定信息*/
	public void requestShareInfo(int id){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3026);
		msg.putInt(id);
		sendEnd();
	}
	
	/** 请求帮助界面的固定信息*/
	public void requestHelpInfo(int id){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3029);
		msg.putInt(id);
		sendEnd();
	}
	
	/**请求修改密码*/
	public void requestChangePassWord(int id,String userAccount,String oldPassWord,String newPassWord){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3030);
		msg.putInt(id);
		try {
			msg.putString(userAccount);
			msg.putString(oldPassWord);
			msg.putString(newPassWord);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		sendEnd();
	}
	/**请求绑定手机号 id phoneNum code */
	public void requestBindPhone(int id,String phoneNum,String code){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3031);
		msg.putInt(id);
		try {
			msg.putString(phoneNum);
			msg.putString(code);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	/**请求绑定邮箱 id 邮箱 验证码*/
	public void requestBindMail(int id,String mail,String code){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3032);
		msg.putInt(id);
		try {
			msg.putString(mail);
			msg.putString(code);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	
	/**请求修改个人信息*/
	public void requestChangePersonalInfo(int id,String nickName,String title,byte isChanelTitle){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3033);
		msg.putInt(id);
		try {
			msg.putString(nickName);
			msg.putString(title);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msg.putByte(isChanelTitle);
		sendEnd();
	}
	
	/**请求热退*/
	public void requestExit(){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3034);
		sendEnd();
	}
	
	/**请求发送错误信息*/
	public void requestSendError(String errorMsg){
		// The only request that passes a size to MessagePacg, 1024*100 = 102400, instead of using
		// the no-arg constructor.
		msg = new MessagePacg(1024*100);
		msg.putMsgHead();
		System.out.println("error msg"+errorMsg);
		msg.putShort((short) 997);
		try {
			msg.putString(errorMsg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}
	/**发送心跳包*/
	public void requestSendHreat(){
		msg = new MessagePacg();
		msg.putMsgHead();
		// Heartbeat has no body, only the header and protocol number; when it is sent is left to
		// the caller.
		msg.putShort((short) 3001);
		sendEnd();
	}
	/**将消息加入到发送消息队列里面*/
	public void sendEnd() {
		// The message is finished before its length is read for the copy below.
		msg.putMsgEnd();
		// A fresh array of exactly getMsgLen bytes is queued rather than msg's own buffer. msg is
		// reset at the end of this method and reused by the next request while the writer may not
		// yet have sent these bytes.
		byte temp[] = new byte[msg.getMsgLen()];
		System.arraycopy(msg.getMsgData(),0,temp,0,msg.getMsgLen()); 
		// Before connectSocket succeeds, or after stopConn, there is no writer and the message is
		// discarded with only a log line.
		if (laZiLordOutputThread != null) {
			laZiLordOutputThread.add(temp);
		}
		else {
			System.out.println("goldenFlowerOutput is null");
		}
		System.out.println("发送协议号："+msg.getTreatyNum());
		// Reset comes last, after the protocol number has been logged from the same message.
		msg.reset();
	}

	/**
	 * Failed connection count, as kept by connectSocket.
	 */
	public int getMonitorNum() {
		return monitorNum;
	}

	/**
	 * Lets callers reset the counter, for example to 0 after a successful reconnect.
	 */
	public void setMonitorNum(int monitorNum) {
		this.monitorNum = monitorNum;
	}

}
