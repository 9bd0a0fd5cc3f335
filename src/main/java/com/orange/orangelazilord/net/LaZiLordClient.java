/*
 * Builds binary request packets for the game server and queues them for sending over one socket.
 * connectSocket opens the socket with a 3000 ms timeout, then creates an input thread that is
 * given msgHandle and an output thread that is given this client and the socket. Each request
 * method replaces the shared msg field with a fresh MessagePacg, writes the head, a short code and
 * then its own fields in a fixed order, and ends with sendEnd, which closes the packet, copies its
 * bytes and queues them. Because every request writes the same msg field, one request must finish
 * before the next begins.
 */
package com.orange.orangelazilord.net;

import android.util.Log;

import com.orange.orangelazilord.event.LaZiLordEventSource;
import com.orange.orangelazilord.tool.Hreatbeat;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class LaZiLordClient {
	/**
	 * Replaced with a new Socket on every connectSocket call and closed by stopConn.
	 */
	private Socket clientSocket;
	private LaZiLordInputThread laZiLordInput;

	/**
	 * Stays null until the first connect reaches the thread setup; sendEnd checks it, so requests
	 * made before then are only logged, not queued.
	 */
	private LaZiLordOutputThread laZiLordOutput;
	/**
	 * ip and port are kept so that reConnectSocket can dial the same endpoint again without the
	 * caller passing them.
	 */
	private String ip;
	/**
	 * Only read and written through getMonitorNum and setMonitorNum; starts at 0.
	 */
	private int monitorNum = 0;
	private int port = 0;
	/**
	 * The packet under construction; every request method overwrites it, and sendEnd resets it
	 * after queuing its bytes.
	 */
	protected MessagePacg msg;
	/**
	 * Created once per client and handed to each new input thread, so the same handler carries
	 * over across reconnects.
	 */
	private NetClientHandle msgHandle = new NetClientHandle();

	/**
	 * Returns true once the socket connect returns; any exception from building the address,
	 * connecting or creating the threads is swallowed, leaving the result as it stood.
	 */
	public boolean connectSocket(String ip, int port) {
		boolean isSucceed = false;
		this.ip = ip;
		this.port = port;
		try {
			clientSocket = new Socket();
			InetSocketAddress isa = new InetSocketAddress(ip, port);
			// Blocks for up to 3000 ms; a timeout or refusal throws, so isSucceed stays false and
			// neither thread is created.
			clientSocket.connect(isa, 3000);

			// Set before the threads are built, so the result reports the socket connection
			// itself.
			isSucceed = true;
			laZiLordInput = new LaZiLordInputThread(clientSocket, msgHandle);
			laZiLordOutput = new LaZiLordOutputThread(this, clientSocket);
		} catch (Exception e) {
			// 连接失败时返回当前的结果
		}
		return isSucceed;
	}

	/**
	 * Tears down the current connection and dials the stored ip and port again; the boolean from
	 * connectSocket is discarded, so callers cannot tell from here whether it worked.
	 */
	public void reConnectSocket() {
		try {
			// stopConn catches the close failure itself; this catch only prints whatever
			// IOException still escapes it.
			stopConn();
		} catch (IOException e) {
			e.printStackTrace();
		}
		connectSocket(ip, port);
	}

	/**
	 * Stops the output thread before closing the socket, so the output thread is told to stop
	 * before its socket is closed.
	 */
	public void stopConn() throws IOException {
		if (laZiLordOutput != null) {
			laZiLordOutput.stop();
		}
		if (clientSocket != null) {
			try {
				// An IOException from close is caught here and only printed, not rethrown.
				clientSocket.close();
			} catch (IOException e) {
				System.out.println("clientSocket is close");
			}

		}
	}

	// 玩家上线
	// 发送
	public void requestOnLine(int playerId) {
		// Every request follows the same order: new packet, head, the short code, then the fields;
		// the server reads fields in this order, so reordering any put breaks the message.
		msg = new MessagePacg();
		msg.putMsgHead();
		// The short written right after the head is the code that sendEnd later logs through
		// getTreatyNum.
		msg.putShort((short) 1027);
		msg.putInt(playerId);
		sendEnd();
	}

	// 客户端通知重新进入房间
	// 发送
	public void requestJoinRaceAgain(int playerId, short roomId, short phoneType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1028);
		msg.putInt(playerId);
		// Fields after the code have fixed widths: an int takes the put of putInt, shorts and
		// bytes follow in the order shown.
		msg.putShort(roomId);
		msg.putShort(phoneType);
		sendEnd();
	}

	// 玩家请求房间类型
	// 发送
	public void requestHallType(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1001);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家请求房间信息
	public void requestHallInfo(int playerId, short type, short signUpType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1002);
		msg.putInt(playerId);
		msg.putShort(type);
		msg.putShort(signUpType);
		sendEnd();
	}

	// 玩家请求房间价格信息
	public void requestHallInfoCharge(int playerId, short type) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1024);
		msg.putInt(playerId);
		msg.putShort(type);
		sendEnd();
	}

	// 玩家请求进入某房间
	public void requestIntoRoom(int playerId, short areaId, short phoneType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1003);
		msg.putInt(playerId);
		msg.putShort(areaId);
		msg.putShort(phoneType);
		sendEnd();
	}

	// 玩家点击开始游戏按钮
	// 发送开始游戏
	public void requestStartGame(int playerId, short roomId, byte isShowCard) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1004);
		msg.putInt(playerId);
		msg.putShort(roomId);
		// isShowCard travels as a single byte after the room id.
		msg.putByte(isShowCard);
		sendEnd();
	}

	// 请求明牌
	public void requestMingPai(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1005);
		msg.putInt(playerId);
		sendEnd();
	}

	// 请求亮地主牌
	public void requestLordMingPai(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1017);
		msg.putInt(playerId);
		sendEnd();
	}

	// 抢地主
	// 发送
	public void requestRobLord(int playerId, byte isRobLord) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1006);
		msg.putInt(playerId);
		// The choice is sent as one byte, not a boolean.
		msg.putByte(isRobLord);
		sendEnd();
	}

	// 发牌完毕
	// 发送
	public void requestFaPaiComplete(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1007);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家选牌
	// 发送
	public void requestBrank(int playerId, byte isPass, List<Integer> cardValue) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1008);
		msg.putInt(playerId);
		msg.putByte(isPass);
		// The card count goes first as a short, then each card value as a short; an empty list
		// sends count 0 and no values. Ints are cut to 16 bits, so 70000 is written as 4464.
		msg.putShort((short) cardValue.size());
		for (int i = 0; i < cardValue.size(); i++) {
			// Unboxing here throws a NullPointerException if the list holds a null entry.
			int cardbyte = cardValue.get(i);
			msg.putShort((short) cardbyte);
		}
		sendEnd();
	}

	// 客户端告知服务器选牌完毕
	// 发送
	public void requestBrankFinal(int playerId, short count) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1009);
		msg.putInt(playerId);
		msg.putShort(count);
		sendEnd();
	}

	// 请求托管状态
	public void requestHost(int playerId, byte isHost) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1010);
		msg.putInt(playerId);
		msg.putByte(isHost);
		sendEnd();
	}

	// 开始抢地主
	// 发送
	public void requestStartRob(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1011);
		msg.putInt(playerId);
		sendEnd();
	}

	// 发送离开房间信息
	public void requestLeftRoom(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1012);
		msg.putInt(playerId);
		sendEnd();
	}

	// 自动重连
	public void requestConnAgain(int playerId, short phoneType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1013);
		msg.putInt(playerId);
		msg.putShort(phoneType);
		sendEnd();
	}

	// 匹配比赛场
	public void requestJoinInRace(int playerId, int areaId, int gameType,
			byte allDay) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1014);
		msg.putInt(playerId);
		// areaId and gameType arrive as int but are cut to shorts; for example 65537 is sent as 1.
		msg.putShort((short) areaId);
		msg.putShort((short) gameType);
		// allDay is appended as one byte after the two shorts.
		msg.putByte(allDay);
		sendEnd();
	}

	// 体验比赛场
	public void requestJoinRaceTest(int playerId, int areaId, int gameType,
			byte allDay) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// Same layout as requestJoinInRace, only the code differs.
		msg.putShort((short) 1026);
		msg.putInt(playerId);
		msg.putShort((short) areaId);
		msg.putShort((short) gameType);
		msg.putByte(allDay);
		sendEnd();
	}

	// 退出比赛场
	public void requestExitRace(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1015);
		msg.putInt(playerId);
		sendEnd();
	}

	// 查询比赛场纪录
	public void requestSearchRecord(int playerId, int areaId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1016);
		msg.putInt(playerId);
		msg.putShort((short) areaId);
		sendEnd();
	}

	// 结束后选择返回大厅
	public void requestRaceOverLeft(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1018);
		msg.putInt(playerId);
		sendEnd();
	}

	// 结束后选择继续比赛
	public void requestRaceOverContinue(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1019);
		msg.putInt(playerId);
		sendEnd();
	}

	// 聊天协议
	public void requestChat(int playerId, String messgae) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1020);
		msg.putInt(playerId);
		// putString declares UnsupportedEncodingException; it is only printed, and the packet is
		// still sent.
		try {
			msg.putString(messgae);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 托管时点结算
	// 发送
	public void requestSettle(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1021);
		msg.putInt(playerId);
		sendEnd();
	}

	// 请求换桌
	public void requestChangeDesk(int playerId, short areaId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1023);
		msg.putInt(playerId);
		msg.putShort(areaId);
		sendEnd();
	}

	// 客户端记录手机品牌，型号等信息
	public void requestRecordPhone(int playerId, String phoneInfo) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1025);
		msg.putInt(playerId);
		try {
			msg.putString(phoneInfo);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 检测版本
	public void requestCheckVersion(String machineCode, String appId,
			String version) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// Sent without a player id; the three strings follow the code directly.
		msg.putShort((short) 101);
		try {
			msg.putString(machineCode);
			msg.putString(appId);
			msg.putString(version);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Logs all three values before the packet is queued.
		Log.d("请求连接", "machineCode:" + machineCode + " appId:" + appId
				+ " version:" + version);
		sendEnd();
	}

	// 玩家请求服务器登录验证
	// 玩家登录服务器 account:帐号 password:密码 nickName:昵称 channelId:渠道
	public void requestLoginServer(String account, String password, String nickName,
			String channelId, int loginType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// No player id here either; the four strings come first and loginType is appended as an
		// int after them, even if a string failed to encode.
		msg.putShort((short) 3004);
		try {
			msg.putString(account);
			msg.putString(password);
			msg.putString(nickName);
			msg.putString(channelId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msg.putInt(loginType);
		sendEnd();
	}

	// 玩家注册服务器 nickName:昵称 password:密码 account:帐号
	public void requestRegister(String nickName, String password, String account) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// The strings are written in the order nickName, password, account, which differs from the
		// parameter order of requestLoginServer.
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

	// 发送找回密码的邮件
	public void requestComeBackPassword(String nickName, String account) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3006);
		try {
			msg.putString(nickName);
			msg.putString(account);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 测试找回密码的邮件
	public void requestComeBackPassword() {
		msg = new MessagePacg();
		msg.putMsgHead();
		// Overload that sends code 3006 with no fields after it.
		msg.putShort((short) 3006);
		sendEnd();
	}

	// 玩家请求信息列表

	public void requestMessageList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3007);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家请求任务列表

	public void requestTaskList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3008);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家请求活动列表

	public void requestActivityList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3009);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家请求好友列表

	public void requestFriendList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3010);
		msg.putInt(playerId);
		sendEnd();
	}

	// 玩家请求道具
	public void requestPropList(int playerId, short type, byte gameType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3011);
		msg.putInt(playerId);
		msg.putShort(type);
		// gameType is a single byte following the short type.
		msg.putByte(gameType);
		sendEnd();
	}

	// 玩家请求获取背包道具
	public void requestMyPropList(int playerId, short type) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3027);
		msg.putInt(playerId);
		msg.putShort(type);
		sendEnd();
	}

	// 玩家请求使用道具
	public void requestMyPropUse(int playerId, short propId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3028);
		msg.putInt(playerId);
		msg.putShort(propId);
		sendEnd();
	}

	// 玩家请求购买道具

	public void requestBuyProp(int playerId, short propId, short propType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3012);
		msg.putInt(playerId);
		msg.putShort(propId);
		msg.putShort(propType);
		sendEnd();
	}

	// 客户端请求获取支付信息
	public void requestRechargeList(int playerId, short Type, byte requestType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3013);
		msg.putInt(playerId);
		// Type is written as a short and requestType as a byte, in that order.
		msg.putShort(Type);
		msg.putByte(requestType);
		sendEnd();
	}

	// 客户端请求支付码
	public void requestRecharge(int playerId, String pay_id, String time,
			String sign, short type) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3014);
		msg.putInt(playerId);
		try {
			// The three strings are written back to back, then type as a short after them.
			msg.putString(pay_id);
			msg.putString(time);
			msg.putString(sign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msg.putShort(type);
		sendEnd();
	}

	// 客户端请求转盘支付码
	public void requestPlateRecharge(int playerId, String pay_id, String time,
			String sign, short type, byte payType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// Same fields as requestRecharge plus payType as a trailing byte, under a different code.
		msg.putShort((short) 3040);
		msg.putInt(playerId);
		try {
			msg.putString(pay_id);
			msg.putString(time);
			msg.putString(sign);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		msg.putShort(type);
		msg.putByte(payType);
		sendEnd();
	}

	// 请求排行榜
	public void requestRankList(int playerId, short rankType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3015);
		msg.putInt(playerId);
		msg.putShort(rankType);
		sendEnd();
	}

	// 打开礼包界面
	public void requestRewardList(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3016);
		msg.putInt(playerId);
		sendEnd();
	}

	// 点击领奖
	public void requestGetReward(int playerId, int days) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3017);
		msg.putInt(playerId);
		// days is sent as a full int, not a short.
		msg.putInt(days);
		sendEnd();
	}

	// 领任务奖励
	public void requestGetTaskReward(int playerId, int taskId, short type) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3018);
		msg.putInt(playerId);
		msg.putInt(taskId);
		msg.putShort(type);
		sendEnd();
	}

	// 添加好友
	public void requestAddFriend(int playerId, int friendId, int addType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3019);
		msg.putInt(playerId);
		msg.putInt(friendId);
		// addType is cut to its low 8 bits, so 300 is sent as 44.
		msg.putByte((byte) addType);
		sendEnd();
	}

	// 删除好友
	public void requestDelFriend(int playerId, int friendId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3020);
		msg.putInt(playerId);
		msg.putInt(friendId);
		sendEnd();
	}

	// 查找好友信息
	public void requestSearchFriendInfo(int playerId, int friendId, int lookType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3021);
		msg.putInt(playerId);
		msg.putInt(friendId);
		// lookType is cut to a byte the same way as addType above.
		msg.putByte((byte) lookType);
		sendEnd();
	}

	// 查找玩家自身信息
	public void requestSearchOwnInfo(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3022);
		msg.putInt(playerId);
		sendEnd();
	}

	// 填写推荐码
	public void requestInvate(int playerId, String inviteCode) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3023);
		msg.putInt(playerId);
		try {
			msg.putString(inviteCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 请求分享奖励
	public void requestGetShareReward(int playerId, int gold) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3024);
		msg.putInt(playerId);
		msg.putInt(gold);
		sendEnd();
	}

	// 围观
	public void requestWatchFriend(int playerId, int friendId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3025);
		msg.putInt(playerId);
		msg.putInt(friendId);
		sendEnd();
	}

	// 查看分享信息
	public void requestShareInfo(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3026);
		msg.putInt(playerId);
		sendEnd();
	}

	// 道具帮助信息
	public void requestHelpInfo(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3029);
		msg.putInt(playerId);
		sendEnd();
	}

	// 修改密码
	public void requestChangePassWord(int playerId, String account,
			String oldPassWord, String newPassWord) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// The player id comes first, then account, old and new password as three strings.
		msg.putShort((short) 3030);
		msg.putInt(playerId);
		try {
			msg.putString(account);
			msg.putString(oldPassWord);
			msg.putString(newPassWord);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 绑定手机
	public void requestBindPhone(int playerId, String phone, String authCode) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3031);
		msg.putInt(playerId);
		try {
			msg.putString(phone);
			msg.putString(authCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 绑定邮箱
	public void requestBindMail(int playerId, String mail, String authCode) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3032);
		msg.putInt(playerId);
		try {
			msg.putString(mail);
			msg.putString(authCode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 更新玩家信息
	public void requestChangePersonalInfo(int playerId, String nickName,
			String title, byte sex) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3033);
		msg.putInt(playerId);
		try {
			msg.putString(nickName);
			msg.putString(title);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// sex is written after both strings, even when encoding one of them failed.
		msg.putByte(sex);
		sendEnd();
	}

	// 保险柜
	public void requestInsterGold(int playerId, int gold) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3035);
		msg.putInt(playerId);
		msg.putInt(gold);
		sendEnd();
	}

	// 请求退出
	public void requestExit(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3034);
		msg.putInt(playerId);
		sendEnd();
	}

	// 发送错误信息
	public void requestSendError(String errorMsg) {
		// Unlike the other requests, passes 100 * 1024 = 102400 to the MessagePacg constructor,
		// and no player id is written.
		msg = new MessagePacg(100 * 1024);
		msg.putMsgHead();
		// Prints the raw error text before it is packed.
		System.out.println("error msg" + errorMsg);
		msg.putShort((short) 997);
		try {
			msg.putString(errorMsg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 获取分享的奖励数量
	public void requestShareMsg(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3036);
		msg.putInt(playerId);
		sendEnd();
	}

	// 点击转盘
	public void requestPlateInput(int playerId, byte input) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3037);
		msg.putInt(playerId);
		msg.putByte(input);
		sendEnd();
	}

	// 请求转盘开始
	public void requestPlateLottery(int playerId, short exchangeType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3038);
		msg.putInt(playerId);
		msg.putShort(exchangeType);
		sendEnd();
	}

	// 领取转盘奖励
	public void requestPlateAward(int playerId, short getType, String number) {
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3039);
		msg.putInt(playerId);
		msg.putShort(getType);
		try {
			msg.putString(number);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 购买支付项
	public void requestPayItem2(int playerId, String payId, short payType,
			byte buyType, byte plateType) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// payId is the only string; payType, buyType and plateType follow as a short and two
		// bytes.
		msg.putShort((short) 3044);
		msg.putInt(playerId);
		try {
			msg.putString(payId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msg.putShort(payType);
		msg.putByte(buyType);
		msg.putByte(plateType);
		sendEnd();
	}
	// 获取礼包
	public void requestGift(int playerId,short phoneTepe,byte giftType){
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 3047);
		msg.putInt(playerId);
		// phoneTepe goes as a short and giftType as a byte after it.
		msg.putShort(phoneTepe);
		msg.putByte(giftType);
		sendEnd();
	}
	
	// UC验证信息
	public void requestUClogin(String ucSid){
		msg = new MessagePacg();
		msg.putMsgHead();
		// Like the version and login requests, sent with no player id.
		msg.putShort((short) 3048);
		try {
			msg.putString(ucSid);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	public void requestInfo(int playerId, String versionName) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// The player id comes before versionName.
		msg.putShort((short) 401);
		msg.putInt(playerId);
		try {
			msg.putString(versionName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendEnd();
	}

	// 请求补漏Toast
	public void requestToastInfoAgain(int playerId, short curToastSize) {
		// Prints the size that is about to be sent.
		System.out.println("curSize = " + curToastSize);
		msg = new MessagePacg();
		msg.putMsgHead();
		msg.putShort((short) 1022);
		msg.putInt(playerId);
		msg.putShort(curToastSize);
		sendEnd();
	}

	// 主动发送心跳包
	public void requestSendHreat(int playerId) {
		// While Hreatbeat.count is 1 or more, no packet is sent and event 8001 is broadcast
		// instead. Traced from count 0: the first call sends and raises count to 1; a second call
		// before count is lowered elsewhere broadcasts 8001.
		if (Hreatbeat.count >= 1) {
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 8001));
		} else {
			msg = new MessagePacg();
			msg.putMsgHead();
			msg.putShort((short) 3001);
			msg.putInt(playerId);
			// Counted before sending: the answer (2032, read on the input thread) may come first.
			Hreatbeat.count++;
			sendEnd();
			// Logs the count after the packet has been queued.
			Log.v("HreatBeat", "output--->心跳包次数: " + Hreatbeat.count);
		}

	}

	// 请求获取石头
	public void requestGetStone(int playerId) {
		msg = new MessagePacg();
		msg.putMsgHead();
		// Carries only the player id after the code.
		msg.putShort((short) 1029);
		msg.putInt(playerId);
		sendEnd();
	}

	/**
	 * Shared ending of every request: it needs a msg that already holds a head, code and fields,
	 * and leaves msg reset for the next request.
	 */
	public void sendEnd() {
		msg.putMsgEnd();
		// The bytes are copied into a new array of exactly getMsgLen length, so the queued array
		// is not changed when msg is reset below.
		byte[] send = new byte[msg.getMsgLen()];
		System.arraycopy(msg.getMsgData(), 0, send, 0, msg.getMsgLen());
		if (laZiLordOutput != null) {
			laZiLordOutput.add(send);
		} else {
			System.out.println("laZiLordOutput is null");
		}
		// The code is read before reset, while msg still holds the packet just queued.
		System.out.println("发送协议号：" + (int) msg.getTreatyNum());
		// Clears msg after queuing; the next request replaces it with a new packet anyway.
		msg.reset();

	}

	/**
	 * Returns the last value given to setMonitorNum, or 0 if it was never set.
	 */
	public int getMonitorNum() {
		return monitorNum;
	}

	/**
	 * Stores the value as given, with no range check.
	 */
	public void setMonitorNum(int monitorNum) {
		this.monitorNum = monitorNum;
	}
}
