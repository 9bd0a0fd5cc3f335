/*
 * Turns each incoming server message, given as an integer code and a raw byte payload, into a
 * typed value object and broadcasts it through EventDispatcher as a LaZiLordEventSource tagged
 * with a short event code. analyticMsg overrides the MsgHandle callback and is the only entry
 * point: a single switch picks the branch, and most branches run the Vo_ constructor for that
 * message on the bytes and then broadcast the result under the same number. Listeners elsewhere
 * tell events apart only by that code, which matters because several message codes reuse one value
 * type. The heartbeat reply is handled in place by resetting the shared static counter in
 * Hreatbeat instead of broadcasting. Codes with no case are dropped with no effect beyond the
 * opening log line.
 */
package com.orange.orangelazilord.net;

import com.orange.orangelazilord.event.LaZiLordEventSource;
import com.orange.orangelazilord.tool.Hreatbeat;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.net.MsgHandle;
import com.obdeto.lazilord.vo.Vo_ActivityList;
import com.obdeto.lazilord.vo.Vo_AreaInfo;
import com.obdeto.lazilord.vo.Vo_AreaNext;
import com.obdeto.lazilord.vo.Vo_AreaType;
import com.obdeto.lazilord.vo.Vo_ArenaGameEndResult;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;
import com.obdeto.lazilord.vo.Vo_ChatMessage;
import com.obdeto.lazilord.vo.Vo_CountDown;
import com.obdeto.lazilord.vo.Vo_CurRank;
import com.obdeto.lazilord.vo.Vo_FinalRaceResult;
import com.obdeto.lazilord.vo.Vo_FirstRank;
import com.obdeto.lazilord.vo.Vo_FriendList;
import com.obdeto.lazilord.vo.Vo_GameOver;
import com.obdeto.lazilord.vo.Vo_GameStart;
import com.obdeto.lazilord.vo.Vo_GetRewardSuc;
import com.obdeto.lazilord.vo.Vo_GetShareGolds;
import com.obdeto.lazilord.vo.Vo_GetStoneResult;
import com.obdeto.lazilord.vo.Vo_GetTaskReward;
import com.obdeto.lazilord.vo.Vo_Gift;
import com.obdeto.lazilord.vo.Vo_HelpInfo;
import com.obdeto.lazilord.vo.Vo_InitLord;
import com.obdeto.lazilord.vo.Vo_IntoRoom;
import com.obdeto.lazilord.vo.Vo_JoinInRaceCount;
import com.obdeto.lazilord.vo.Vo_JoinRaceResult;
import com.obdeto.lazilord.vo.Vo_LaZiInfo;
import com.obdeto.lazilord.vo.Vo_LoginInfo;
import com.obdeto.lazilord.vo.Vo_MessageList;
import com.obdeto.lazilord.vo.Vo_MoneyChange;
import com.obdeto.lazilord.vo.Vo_MyPropList;
import com.obdeto.lazilord.vo.Vo_NoticeFastRecharge;
import com.obdeto.lazilord.vo.Vo_OnChangeMultiple;
import com.obdeto.lazilord.vo.Vo_OnPassWord;
import com.obdeto.lazilord.vo.Vo_OnPlayerBrank;
import com.obdeto.lazilord.vo.Vo_OnPlayerExitRace;
import com.obdeto.lazilord.vo.Vo_OnPlayerHost;
import com.obdeto.lazilord.vo.Vo_OnPlayerInfo;
import com.obdeto.lazilord.vo.Vo_OnPlayerLeft;
import com.obdeto.lazilord.vo.Vo_OnPlayerMingPaiStart;
import com.obdeto.lazilord.vo.Vo_OnPlayerReady;
import com.obdeto.lazilord.vo.Vo_OnPlayerRobLord;
import com.obdeto.lazilord.vo.Vo_OnPropList;
import com.obdeto.lazilord.vo.Vo_OtherPlayerInfo;
import com.obdeto.lazilord.vo.Vo_PlayerBrankToast;
import com.obdeto.lazilord.vo.Vo_PlayerLoginInfo;
import com.obdeto.lazilord.vo.Vo_PlayerMingPai;
import com.obdeto.lazilord.vo.Vo_PlayerOnLine;
import com.obdeto.lazilord.vo.Vo_PlayerRecord;
import com.obdeto.lazilord.vo.Vo_RaceEndToast;
import com.obdeto.lazilord.vo.Vo_RaceGameLoading;
import com.obdeto.lazilord.vo.Vo_RankList;
import com.obdeto.lazilord.vo.Vo_Recharge;
import com.obdeto.lazilord.vo.Vo_RechargeDrawSuc;
import com.obdeto.lazilord.vo.Vo_RechargeList;
import com.obdeto.lazilord.vo.Vo_RechargeSuc;
import com.obdeto.lazilord.vo.Vo_RecordPhone;
import com.obdeto.lazilord.vo.Vo_RobLordResult;
import com.obdeto.lazilord.vo.Vo_RoomInfo;
import com.obdeto.lazilord.vo.Vo_RoomPlayerInfo;
import com.obdeto.lazilord.vo.Vo_ShareList;
import com.obdeto.lazilord.vo.Vo_ShareMessage;
import com.obdeto.lazilord.vo.Vo_StoneCount;
import com.obdeto.lazilord.vo.Vo_TaskList;
import com.obdeto.lazilord.vo.Vo_ToastCardAgain;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;
import com.obdeto.lazilord.vo.Vo_TurnWhoBrank;
import com.obdeto.lazilord.vo.Vo_UcInfo;
import com.obdeto.lazilord.vo.Vo_Version;
import com.obdeto.lazilord.vo.Vo_WaitForNextRound;
import com.obdeto.lazilord.vo.Vo_WatchPlayerComein;
import com.obdeto.lazilord.vo.Vo_getAwardList;
import com.obdeto.lazilord.vo.Vo_myMoney;
import com.obdeto.lazilord.vo.Vo_plateFace;
import com.obdeto.lazilord.vo.Vo_plateLottery;
import com.tencent.mm.sdk.platformtools.Log;

/**
 * 客户端消息处理类：解析服务器消息并广播对应事件
 */
public class NetClientHandle extends MsgHandle {

	/**
	 * Entry point for every decoded server message: ke selects the branch and value is the payload
	 * that branch parses. Except for the heartbeat, each branch broadcasts exactly one event, so a
	 * listener registered for a code hears about each matching message once. Parsing and
	 * broadcasting both run on the thread that calls this method, so the value object is complete
	 * before any listener receives it.
	 */
	@Override
	public void analyticMsg(int ke, byte[] value) {
		// Logged before the switch so that every code shows up in the log, including codes that
		// fall through to default and leave no other trace.
		Log.v("GameScene", "服务器返回信息ke:" + ke);
		// The switch block is one scope for all case locals, which is why two cases that parse the
		// same type still declare differently named variables; reusing a name in a later case
		// would not compile.
		switch (ke) {
		case 201:
			// Pattern used by nearly every branch: build the value object from the raw bytes, then
			// wrap it with the event code. The (short) cast keeps the number unchanged because
			// every code here is within the short range of -32768 to 32767; the largest, 8100,
			// fits with room to spare.
			Vo_LoginInfo vo_LoginInfo = new Vo_LoginInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 201, vo_LoginInfo));
			break;

		case 301:
			// Vo_Version is also built for code 4003, so a listener on 301 and a listener on 4003
			// get the same kind of object and can be told apart only by the event code.
			Vo_Version vo_version = new Vo_Version(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 301, vo_version));
			break;
			
		//-------------------------服务器返回错误消息--------------------------------
		case 998:
			// Vo_ToastErrorMsg is also built for code 4041, so the same error payload layout
			// reaches two separate event codes and their separate listeners.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 998, new Vo_ToastErrorMsg(value)));
			break;
			
		// ---------------------获取游戏类型-----------------
		case 2001:
			Vo_AreaType vo_AreaType = new Vo_AreaType(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2001, vo_AreaType));
			break;
		// ---------------------游戏场次选择-----------------------------------
		case 2002:
			Vo_AreaInfo vo_AreaInfo = new Vo_AreaInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2002, vo_AreaInfo));
			break;
		//-------------------------返回房间信息----------------------------------
		case 2003:
			Vo_RoomInfo vo_RoomInfo = new Vo_RoomInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2003, vo_RoomInfo));
			break;
			
		//------------------------进入房间------------------------------------
		case 2004:
			Vo_IntoRoom vo_IntoRoom = new Vo_IntoRoom(value);
			// Debug print to standard output of how many players the parsed object holds; it reads
			// the parsed list before broadcasting and does not change what listeners receive.
			System.out.println("服务器返回房间人物信息为: " + vo_IntoRoom.getPlayerList().size());
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2004, vo_IntoRoom));
			break;
			
		//------------------------获取癞子-----------------------------------
		case 2005:
			Vo_LaZiInfo vo_LaZiInfo = new Vo_LaZiInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2005, vo_LaZiInfo));
			break;
			
		//-------------------------开始游戏-----------------------------------
		case 2006:
			Vo_GameStart vo_GameStart = new Vo_GameStart(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2006, vo_GameStart));
			break;
		
		//---------------------服务器返回明牌开始标志-----------------------
		case 2007:
			Vo_OnPlayerMingPaiStart vo_OnPlayerMingPaiStart = new Vo_OnPlayerMingPaiStart(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2007, vo_OnPlayerMingPaiStart));
			break;
			
		//----------------------玩家明牌---------------------------------
		case 2008:
			Vo_PlayerMingPai vo_OnPlayerMingPai = new Vo_PlayerMingPai(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2008, vo_OnPlayerMingPai));
			break;
		//---------------------玩家开始叫分 ，抢地主----------------------
		case 2009:
			Vo_OnPlayerRobLord vo_OnPlayerRobLord = new Vo_OnPlayerRobLord(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2009, vo_OnPlayerRobLord));
			break;
		//---------------------玩家叫分----------------------
		case 2010:
			Vo_RobLordResult vo_RobLordResult = new Vo_RobLordResult(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2010, vo_RobLordResult));
			break;
		//---------------------开始玩家出牌的标志------------------
		case 2011:
			Vo_TurnWhoBrank vo_TurnWhoBrank = new Vo_TurnWhoBrank(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2011, vo_TurnWhoBrank));
			break;
		//-------------------------------玩家出牌开始标志----------------------------
		case 2012:
			Vo_PlayerBrankToast vo_PlayerBrankToast = new Vo_PlayerBrankToast(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 2012, vo_PlayerBrankToast));
			break;
			
      //-----------------------服务器返回某个玩家出牌的牌信息-----------------------------
		case 2013:
			Vo_OnPlayerBrank vo_OnPlayerBrank = new Vo_OnPlayerBrank(value);
			// From here the constructor and the broadcast sit on a single line, but the order is
			// the same: parse first, then broadcast.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2013, vo_OnPlayerBrank));
			break;
		
			
		//-------------------------服务器返回癞子，玩家倍数变化-----------------------------
		case 2014:			
			Vo_OnChangeMultiple  vo_OnChangeMultiple = new Vo_OnChangeMultiple(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2014, vo_OnChangeMultiple));
			break;						
		//-------------------------服务器返回地主-----------------------------
		case 2015:
			Vo_OnPlayerHost vo_OnPlayerHost = new Vo_OnPlayerHost(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2015, vo_OnPlayerHost));
			break;
		//-------------------------服务器返回比赛结束牌局信息-----------------------------------------
		case 2016:
			Vo_GameOver vo_GameOver = new Vo_GameOver(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2016, vo_GameOver));
			break;
		//--------------------------服务器返回玩家退出游戏消息---------------------------
		case 2017:
			Vo_OnPlayerLeft vo_OnPlayerLeft = new Vo_OnPlayerLeft(value);
			// Logs the leaving player's id and leave type as parsed from the payload, then
			// broadcasts the same object unchanged.
			Log.v("GameScene", "服务器返回玩家离开id: " + vo_OnPlayerLeft.getPlayerId() + " 离开类型: " + vo_OnPlayerLeft.getLeftType());
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2017, vo_OnPlayerLeft));
			break;
		//--------------------------服务器淘汰赛结束---------------------------
		case 2018:
			// Value objects may also be built inline inside the broadcast call; this is equivalent
			// to the named-variable form used in other cases.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2018, new Vo_FinalRaceResult(value)));
			break;
		//--------------------------服务器请求玩家等待下一局比赛---------------------------
		case 2019:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2019, new Vo_WaitForNextRound(value)));
			break;
			
		//--------------------------服务器请求玩家客户端金币更新---------------------------
		case 2020:
			// Code 2020 is parsed as Vo_RoomPlayerInfo and passed on under 2020; this handler does
			// not update any gold state itself.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2020, new Vo_RoomPlayerInfo(value)));
			break;
		
		//---------------------------服务器返回玩家进入淘汰赛人数---------------------------
		case 2021:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2021, new Vo_JoinInRaceCount(value)));
			break;
			
		//--------------------------服务器返回玩家退出淘汰赛---------------------------
		case 2022:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2022, new Vo_OnPlayerExitRace(value)));
			break;
		
			//--------------------------服务器更新玩家记录---------------------------
		case 2023:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2023, new Vo_PlayerRecord(value)));  
			break;
			
			
		//-------------------------------聊天--------------------------------------------------------------
		case 2025:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2025, new Vo_ChatMessage(value)));  
			break;
			
			
		//-------------------------------玩家准备完毕----------------------------------------------------
		case 2026:	
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2026, new Vo_OnPlayerReady(value))); 			
			break;
			
		
		//--------------------------返回玩家断线状态--------------------------
		case 2027:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2027, new Vo_PlayerOnLine(value))); 
			break;
			
		//--------------------------返回玩家添加/减少金币--------------------------
		case 2028:
			Vo_MoneyChange vo_MoneyChange = new Vo_MoneyChange(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2028, vo_MoneyChange)); 
			break;
		//--------------------------锦标赛取消成功-----------------------
		case 2030:
			 // Broadcasts an event carrying only the code, with no value object. The payload bytes
			 // are ignored, so listeners for 2030 must not expect an attached object.
			 EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2030));
			break;
		//--------------------------服务器告诉玩家锦标赛开始--------------------------
		case 2031:
			// The generic local name vo is still unique within the switch scope, so no later case
			// can declare another local called vo.
			Vo_CurRank vo = new Vo_CurRank(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2031,vo));
			break;
		//---------------------客户端接收到服务器的心跳包-------------------
		case 2032:
			// Heartbeat replies are not broadcast; they only reset the shared static counter in
			// Hreatbeat to zero. Any scene listening for 2032 will therefore never receive it, and
			// the payload bytes are discarded.
			Hreatbeat.count = 0;
			// Reads the counter straight after the reset, so this line logs 0 unless another
			// thread changes the field in between.
			Log.v("HreatBeat", "心跳包次数: " + Hreatbeat.count);
			break;
		//----------------------服务器发给客户端初始化地主数-----------------------
		case 2033:
			Vo_InitLord vo_InitLord = new Vo_InitLord(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2033, vo_InitLord));
			break;
		//--------------------------服务器返回锦标赛排名--------------------------
		case 2034:
			Vo_FirstRank vo_FirstRank = new Vo_FirstRank(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2034, vo_FirstRank));
			break;

		//--------------------------服务器通知锦标赛结束--------------------------
		case 2035:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2035, new Vo_ArenaGameEndResult(value)));
			break;
			
		//---------------------检查服务器印码-------------------
		case 2036:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2036, new Vo_ToastCardAgain(value)));
			break;
			
		//----------------------服务器返回开始倒计时-----------------------
		case 2037:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2037, new Vo_CountDown(value)));
			break;
			
		//-------------------------金币不足--------------------------------
		case 2038:
			// The only case whose broadcast code differs from the message code: message 2038 goes
			// out as event 8001, with no value object and the payload ignored. A listener must
			// register for 8001 to react to it; registering for 2038 catches nothing.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8001));
		    break;
		//---------------------服务器进入淘汰赛准备-------------------------
		case 2039:
			// Code 2039 is parsed as Vo_AreaNext and broadcast under the same code.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2039, new Vo_AreaNext(value)));
			break;
		//---------------------服务器返回查询电话结果-----------------------
		case 2040:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2040, new Vo_RecordPhone(value)));
			break;
		//------------------开始进入淘汰赛报名最终结果---------------------
		case 2041:
			// Vo_JoinRaceResult is also built for code 8100, so the same result layout serves two
			// event codes.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2041, new Vo_JoinRaceResult(value)));
			break;
		//------------------淘汰赛游戏开始，进入load界面----------------------
		case 2042:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2042, new Vo_RaceGameLoading(value)));
			break;
		//-----------------淘汰赛结束提示------------------------
		case 2043:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2043, new Vo_RaceEndToast(value)));
			break;
			
    //------------------------服务器发送石头结果----------------------------
		case 2044:
			// Despite the outdented comment above, this case is still inside the same switch and
			// follows the usual parse-then-broadcast order.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2044, new Vo_GetStoneResult(value)));
			break;
	//---------------------服务器返回石头个数---------------------
	case 2045:
		// Indentation differs from the surrounding cases, but this is an ordinary case label in
		// the same switch.
		EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 2045, new Vo_StoneCount(value)));
		break;
			
		case 3016:
			// Code 3016 and code 4016 both parse a Vo_getAwardList; each is rebroadcast under its
			// own code, so listeners choose between them by number.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 3016,
					new Vo_getAwardList(value)));
			break;
		case 4001:
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4001,
					new Vo_PlayerLoginInfo(value)));
			break;
		case 4003:
			// Named vo_Version, differing only in case from vo_version in the 301 branch, because
			// both live in the same switch scope and Java names are case-sensitive.
			Vo_Version vo_Version = new Vo_Version(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource(
					(short) 4003, vo_Version));
			break;
			
		//-----------------------------用户更改密码回复---------------------------------------------
		case 4006:
			Vo_OnPassWord vo_passWord = new Vo_OnPassWord(value);
			// Code 4006 is parsed as Vo_OnPassWord and broadcast under the same code.
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4006, vo_passWord));
			break;
		//------------------------------返回玩家消息列表------------------------------------------------------------
		case 4007:
			Vo_MessageList vo_MessageList = new Vo_MessageList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4007, vo_MessageList));
			break;
			
		//------------------返回任务列表-----------------------------------------
		case 4008:
			Vo_TaskList vo_TaskList = new Vo_TaskList(value);	
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4008, vo_TaskList));
			break;
		
		//--------------------返回活动列表-----------------------------------------------------
		case 4009:
			Vo_ActivityList vo_ActivityList = new Vo_ActivityList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4009, vo_ActivityList));
			break;
			
		//------------------返回好友列表---------------------------------------
		case 4010:
			Vo_FriendList vo_FriendList = new Vo_FriendList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4010, vo_FriendList));
			break;
			
		//-------------------------返回道具列表-----------------------------------------------------------
		case 4011:
			// The variable is named vo_PropList but holds a Vo_OnPropList; the broadcast code 4011
			// is what listeners match on.
			Vo_OnPropList vo_PropList = new Vo_OnPropList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4011, vo_PropList));
			break;
			
	    //---------------------------服务器返回购买成功--------------------------------------------------------
		case 4012:
			Vo_BuyPropSuc vo_BuyPropSuc = new Vo_BuyPropSuc(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4012, vo_BuyPropSuc));
			break;
			
		//--------------------返回充值列表--------------------------------
		case 4013:
			Vo_RechargeList vo_RechargeList = new Vo_RechargeList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4013, vo_RechargeList));
			break;
		
	    //---------------------赠送成功-----------------------------------------
		case 4014:
			// The class is Vo_RechargeSuc while the section comment above says the gift was sent;
			// listeners receive whatever this constructor parses under code 4014.
			Vo_RechargeSuc vo_RechargeSuc = new Vo_RechargeSuc(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4014, vo_RechargeSuc));
			break;
		
		//----------------------------返回财富榜------------------------------
		case 4015:
			Vo_RankList vo_RankList = new Vo_RankList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4015, vo_RankList));
			break;

		//-----------------------领取奖励列表-------------------------------
		case 4016:
			Vo_getAwardList vo_getAwardList = new Vo_getAwardList(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4016, vo_getAwardList));
			break;
			
		
		//-----------------------领取奖励成功-----------------------------------
		case 4017:
			// The local has exactly the same name as its class. Later code in this switch scope
			// that writes the simple name Vo_GetRewardSuc in an expression would get this
			// variable, not the type, while uses in type position still resolve to the class.
			Vo_GetRewardSuc Vo_GetRewardSuc = new Vo_GetRewardSuc(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4017, Vo_GetRewardSuc));
			break;
		
		//-----------------------------完成任务领取奖励-----------------------
		case 4018:
			Vo_GetTaskReward vo_GetTaskReward = new Vo_GetTaskReward(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4018, vo_GetTaskReward));
			break;
		//--------------------返回玩家详细信息---------------------------------
		case 4021:
			Vo_OtherPlayerInfo vo_OtherPlayerInfo = new Vo_OtherPlayerInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4021, vo_OtherPlayerInfo));
			break;
		
		//---------------返回当前玩家信息--------------------------------------
		case 4022:
			Vo_OnPlayerInfo vo_OnPlayerInfo = new Vo_OnPlayerInfo(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4022, vo_OnPlayerInfo));
			break;
		
		//-----------------------分享成功---------------------------------	
		case 4023:
			// Codes 4023, 4024 and 4035 all parse a Vo_GetShareGolds, so one payload layout serves
			// three event codes. Each branch needs its own variable name because all three share
			// the switch scope.
			Vo_GetShareGolds vo_ShareResult = new Vo_GetShareGolds(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4023, vo_ShareResult));
			break;
		
		//-------------------------领取分享奖励------------------------------
		case 4024:
			// Same value type as the 4023 case; listeners separate the two only by event code
			// 4024.
			Vo_GetShareGolds vo_GetShareGolds = new Vo_GetShareGolds(value);
			EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4024, vo_GetShareGolds));
			break;	
		//----------------分享列表--------------------------------------
	
		case 4026:
				// The extra indentation from here on is only formatting; these are still plain
				// case branches of the same switch.
				Vo_ShareList vo_ShareList = new Vo_ShareList(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4026, vo_ShareList));
				break;
			
		//--------------------我的道具列表------------------------------------
	    case 4027:
				Vo_MyPropList vo_MyPropList = new Vo_MyPropList(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4027, vo_MyPropList));
				break;
			
		//--------------------返回帮助信息----------------------------------
		case 4029:
				Vo_HelpInfo helpInfo = new Vo_HelpInfo(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4029, helpInfo));
				break;
		//-----------------------返回插屏广告-----------------------------
		case 4035:
				// Third use of Vo_GetShareGolds, here under code 4035. The differently named local
				// keeps it distinct from the two earlier share-gold variables in the same scope.
				Vo_GetShareGolds insterGold = new Vo_GetShareGolds(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4035, insterGold));
				break;
	    //-----------------------服务器返回分享消息---------------------------			
		case 4036:
				Vo_ShareMessage vo_ShareMessage = new Vo_ShareMessage(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4036, vo_ShareMessage));
				break;
		//---------------------------获取转盘脸值-----------------------------
		case 4037:
				Vo_plateFace vo_plateFace = new Vo_plateFace(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4037, vo_plateFace));
				break;
		//----------------------------转盘返回结果--------------------------------		
		case 4038:
				Vo_plateLottery vo_plateLottery = new Vo_plateLottery(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4038, vo_plateLottery));
				break;
		//---------------------转盘单反弹框返回-------------------------------
		case 4039:
				// Code 4039 is parsed as Vo_myMoney and broadcast under the same code.
				Vo_myMoney vo_myMoney = new Vo_myMoney(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4039, vo_myMoney));
				break;
				
//---------------------------交易中心-----------------------------------------------------
				
		//----------------------------返回兑换成功----------------------------
		case 4040:
				// Named vo_RechargeSuc2 because vo_RechargeSuc is already declared in the 4014
				// branch of the same switch scope, even though the class here is
				// Vo_RechargeDrawSuc.
				Vo_RechargeDrawSuc vo_RechargeSuc2 = new Vo_RechargeDrawSuc(value);
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4040, vo_RechargeSuc2));
				break;
		//-------------------------服务器返回错误消息--------------------------------		
		case 4041:
				// Second error-message code. It has the same payload type as 998 but is delivered
				// under 4041, so an error listener registered only for 998 will not see these.
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4041, new Vo_ToastErrorMsg(value)));
				break;
		//--------------------------从服务器返回充值信息------------------------------		
		case 4045:
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4045, new Vo_Recharge(value)));
				break;
		//---------------------------服务器返回礼物类别----------------------------		
		case 4048:
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4048, new Vo_Gift(value)));
				break;
		
		//-----------------------服务器返回用户中心数据-------------------------------		
		case 4049:
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4049, new Vo_UcInfo(value)));
				break;
		//--------------------------服务器返回快速充值---------------------------		
		case 4051:
				// Logged before broadcasting, so the log records the fast-recharge message even if
				// no listener reacts.
				Log.v("GameScene", "服务器返回快速充值");
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 4051, new Vo_NoticeFastRecharge(value)));
				break;
				
		//---------------------------------锦标赛显示被观看玩家-------------------------------------
		case 5002:
				// Code 5002 is parsed as Vo_WatchPlayerComein and broadcast under the same code.
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 5002, new Vo_WatchPlayerComein(value)));
				break;
		//---------------------------------服务器返回超级淘汰赛信息-------------------------------------
		case 8100:
				// Reuses Vo_JoinRaceResult, the same type as code 2041, under its own event code
				// 8100.
				EventDispatcher.sendBroadcast(new LaZiLordEventSource((short) 8100, new Vo_JoinRaceResult(value)));
				break;
		// Any code without a case, including numbers between listed cases, is ignored and its
		// bytes discarded; the log line at the top of the method is the only trace.
		default:
				break;
	}
	}	
}
