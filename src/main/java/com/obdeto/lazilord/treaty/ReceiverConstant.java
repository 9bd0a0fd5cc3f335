/*
 * Holds the server endpoint, the HEAD and END marks checked on every frame, and the 16-bit treaty
 * numbers that a MessagePacg frame carries at bytes 4 to 5, split into numbers received from the
 * server and numbers sent to it. Everything except debugMode is a compile-time constant, so other
 * classes compile the values in and must be rebuilt when one changes; for the same reason they can
 * serve as switch case labels when dispatching on the number analyticMsg receives.
 */
package com.obdeto.lazilord.treaty;

public class ReceiverConstant {
	//网络环境
	
	public static boolean debugMode = false;
	
	/**
	 * Host name and port for the server connection; like the other constants, both are inlined
	 * into the classes that use them.
	 */
	public static final String server_ip = "server.example";
	public static final int server_port = 44444;
	
	/**
	 * 1000 is 0x03E8, the two bytes putMsgHead writes at offset 0; checkMsg compares the value
	 * from getMsgHead against it.
	 */
	public static final short HEAD = 1000;// 消息头水印
	/**
	 * 2000 is 0x07D0, the bytes putMsgEnd appends; getMsgEnd reads them from the array's last two
	 * bytes, so a buffer longer than its frame fails this check.
	 */
	public static final short END = 2000;// 消息尾水印

	/**
	 * Kept outside both labelled groups; 401 is the only number in the 400s.
	 */
	public static final short REQUEST_MORE_GAME = 401;//更多
	/****************************************接收到的待处理消息（来自服务器的消息）******************************************/
	public static final short RESPONSE_VERSION_INFO = 301;//版本信息
	/**
	 * This group is not in numeric order, so finding a free value for a new number means scanning
	 * both groups; received numbers fall in the 200s, 300s, 990s, 2000s, 4000s, 5000s and at 8100.
	 */
	public static final short RESPONSE_PLAYER_LOGININFO = 4001;//玩家登录自己信息
	public static final short RESPONSE_RECHARGE_LIST = 4013; //充值列表
	public static final short RESPONSE_RECHARGE_SUC = 4014;//充值成功
	public static final short RESPONSE_FRIEND_LIST = 4010;//好友列表
	public static final short RESPONSE_CONNECT_SUC = 4003;//切换连接然后请求大厅类型(地主，抢地主)
	public static final short RESPONSE_PASSWORD = 4006;//密码设置结果
	public static final short RESPONSE_NEXT_GROUP = 2039;//当前组赛排名未进前三
	public static final short RESPONSE_PLAYER_BRANK_INFO = 2013;// 玩家分牌信息
	public static final short RESPONSE_PLAYER_HAVE_ONLINE = 2027;// 玩家上线信息
	public static final short RESPONSE_HALL_INFO= 2002;//进场或者重连时，返回玩家桌位分布和是否地主
	public static final short RESPONSE_PLAYER_MULTIPLE_CHANGE = 2014;//广播玩家倍数
	public static final short RESPONSE_CONNECT_EXCEPTION = 2038;//自动重连 
	public static final short RESPONSE_MONEY_CHANGE = 2028;//金币变化
	public static final short RESPONSE_REWARD_SUC = 4017;//领取成功，扣除金币
	public static final short RESPONSE_SHARE_RESULT_SUC = 4024;//分享成功结果
	public static final short RESPONSE_ACTIVITY_LIST= 4009;//活动列表
	/**
	 * Many received numbers are a sent number plus 1000, e.g. REQUEST_TASKINFO 3008 and this 4008,
	 * or REQUEST_HALL_INFO 1002 and RESPONSE_HALL_INFO 2002; the pattern doesn't hold everywhere,
	 * so pair them by reading both groups.
	 */
	public static final short RESPONSE_TASK_LIST= 4008;//任务列表
	public static final short RESPONSE_ARENAGAME_RESULT= 2035;//完成竞技场游戏
	public static final short RESPONSE_MESSAGE_LIST= 4007;// 消息列表
	public static final short RESPONSE_HELP_INFO = 4029;//帮助信息返回
	public static final short RESPONSE_COUNTDOWN = 2037;//比赛开始倒计时
	public static final short RESPONSE_GAME_OVER= 2016;//游戏结束,返回玩家输赢结果
	public static final short RESPONSE_RECORD_SUC = 2040;//录播信息返回
	public static final short RESPONSE_RANK_LIST =4015 ;//排行榜
	public static final short RESPONSE_ROOMINFO=2003;//请求自己的房间信息返回
	public static final short RESPONSE_PLAYERINFO = 2004;
	public static final short RESPONSE_GAME_START=2006;//游戏开始
	public static final short RESPONSE_MYPROP_LIST = 4027;//我的道具列表 
	public static final short RESPONSE_REWARD_LIST=4016;//奖励列表
	public static final short RESPONSE_PLAYER_BRANK_TOAST=2012;
	public static final short RESPONSE_TASK_SUC=4018;//任务状态
	public static final short RESPONSE_PLAYER_LEFT = 2017;//好友离开
	public static final short RESPONSE_GAME_ROOM_INFO = 2020;//赛场人数信息返回
	public static final short RESPONSE_TOAST_AGAIN = 2036;//赛场入场来源返回
	public static final short RESPONSE_SHARE_RESULT = 4023;//好友分享结果返回
	public static final short RESPONSE_SHARE_MESSAGE = 4036;//分享链接返回
	public static final short RESPONSE_FRIEND_INFO = 4021;//好友信息返回
	public static final short RESPONSE_PERSIONAL_INFO = 4022;//个人信息返回
	/**
	 * 5002 and 5003 are the only numbers in the 5000s, and no sent number uses that range.
	 */
	public static final short RESPONSE_ONPLAYER_WATCH= 5002;//观看列表
	public static final short RESPONSE_HALL_TYPE= 2001;//大厅选项返回
	public static final short RESPONSE_PARTICIPATING_NUM = 2021;//赛场人数不足时返回人数
	public static final short RESPONSE_RACE_COMPLETE_ROUND= 2019;//完成比赛
	public static final short RESPONSE_TURN_WHO_BRANK = 2011;
	public static final short RESPONSE_CHAT=2025;//玩家在本帐号上聊天和表情的信息
	public static final short RESPONSE_PROP_LIST = 4011;//道具列表
	public static final short RESPONSE_FINAL_RACE_RESULT = 2018;//玩家提前退赛返回结果
	public static final short RESPONSE_LASTCARD_INFO = 2010;//明牌第一次发牌，排名靠前的剩多少张牌
	public static final short RESPONSE_BUY_SUC = 4012;//购买成功
	public static final short RESPONSE_SHARE_LIST = 4026;//分享列表
	public static final short RESPONSE_PLAYER_MINGPAI_START = 2007;//玩家明牌开始
	public static final short RESPONSE_INTO_ROOM_SUC= 2030;//进入房间成功
	public static final short RESPONSE_WATCH_PLAYER = 5003;//画面切换
	public static final short RESPONSE_PLAYER_READY = 2026;//玩家准备
	public static final short RESPONSE_LAZI_INFO = 2005;
	public static final short RESPONSE_PLAYER_ROBLORD = 2009;//回应抢地主
	public static final short RESPONSE_PLAYER_MINGPAI = 2008;// 玩家回应明牌
	public static final short RESPONSE_RECORD = 2023;// 录播
	public static final short RESPONSE_FIRST_LORD= 2033;//当前房间、总排名
	public static final short RESPONSE_RACE_END_TOAST = 2043;// 比赛即将结束提示
	public static final short RESPONSE_FIRST_RANK = 2034;//总排名135人及以内
	public static final short RESPONSE_CUR_RANK = 2031;//当前排名，
	public static final short RESPONSE_GET_STONE_COUNT = 2045;//获取石头次数
	public static final short RESPONSE_GET_STONE_RESULT= 2044;//获取石头结果
	public static final short RESPONSE_CHECK_RESULT= 4042;//检测结果。
	public static final short RESPONSE_RACE_GAME_LOADING = 2042;//查看重连赛事状态。
	public static final short RESPONSE_JOIN_TEST_SUC = 2041;//试玩
	/**
	 * This number doesn't follow the plus-1000 pattern: REQUEST_HREAT below is 3001, not 1032.
	 */
	public static final short RESPONSE_HREAD_REBACK =2032 ;//心跳包返回
	/**
	 * 998, together with REQUEST_SEND_ERRORMSG 997, sits just below HEAD's value 1000; marks and
	 * treaty numbers are read at different frame offsets, so equal values would not clash.
	 */
	public static final short RESPONSE_ERROR_MESSAGE = 998;//错误信息返回
    public static final short RESPONSE_EXIT_RACE= 2022;//人数不足，解散比赛
    /**
     * 8100 lies just above the NETCONNECT_MONITOR run of 8001 to 8007 at the end of the class.
     */
    public static final short RESPONSE_JOINRACE_SUC= 8100;//报名成功
    public static final short RESPONSE_PLAYER_HOST = 2015;//玩家托管
    public static final short RESPONSE_FAST_RECHARGE = 4051;
    public static final short RESPONSE_INSTER_GOLD = 4035;//好友赠送金币返回码
    /**
     * REQUEST_GIFT_INFO 3047, REQUEST_UC_SID 3048, REQUEST_PAY_INFO 3043 and REQUEST_PAY_PROP 3044
     * plus 1001, not 1000, give 4048, 4049, 4044 and 4045.
     */
    public static final short RESPONSE_GIFT_INFO = 4048;//长颈鹿国际赛 充值额度返回
    public static final short RESPONSE_UC_SIDINFO = 4049;//uc sid
    public static final short RESPONSE_PAY_ITEM = 4044;//支付完成后返回充值的金额。
    public static final short RESPONSE_PAY_ITEMID = 4045;//支付订单参数
    /**
     * 4037 to 4040 equal REQUEST_PLATE_INPUT, REQUEST_PLATE_RESULT, REQUEST_PLATE_RESULTGOLD and
     * REQUEST_PLATE_PLAY plus 1000; 4041 has no plate request at 3041.
     */
    public static final short RESPONSE_PLATE_RESULT = 4038;//中奖结果
    public static final short RESPONSE_PLATE_RESULTGOLD = 4039;//获奖条件及金额
    public static final short RESPONSE_PLATE_INPUT = 4037;//入场券
    public static final short RESPONSE_PLATE_PLAY = 4040;//是否绑定手机
    public static final short RESPONSE_PLATE_LOTTERYCONTEXT = 4041;//开奖信息
    /**
     * 201 is REQUEST_LOGIN_CONNECT 101 plus 100, not plus 1000.
     */
    public static final short RESPONSE_LOGIC_CONNECT = 201;//连网
	/*****************************************待发送消息（发送到服务器的消息）****************************************/
	public static final short REQUEST_HREAT = 3001;//心跳包
	/**
	 * TEST near the end of the class has the same value 1001, so one switch can't list both as
	 * case labels (duplicate labels fail to compile), and a received 1001 can't be told apart by
	 * its value.
	 */
	public static final short REQUEST_HALL_TYPE= 1001;//请求大厅类型(地主，抢地主)
	public static final short REQUEST_HALL_INFO= 1002;//请求大厅信息
	public static final short REQUEST_INTO_ROOM= 1003;//进入房间（从大厅1还是大厅2进入，普通场，准备场，积分场等等，并获取玩家的道具）
	public static final short REQUEST_FRIENDINFO = 3010;//请求好友开始游戏信息
	public static final short REQUEST_CONNECT_AGAIN = 1013;//选择与第二个服务器连接成功(入场券传给服务器保存)
	public static final short REQUEST_MYPROPINFO = 3027;// 请求我的道具列表
	public static final short REQUEST_CHANGE_DESK = 1023;//特殊换桌
	public static final short REQUEST_CHECK_ONLINE = 1027;//检验玩家上线
	public static final short REQUEST_MINGPAI = 1005;//玩家选择明牌
	public static final short REQUEST_PLAYERINFO= 3022;//请求好友信息
	public static final short REQUEST_HOST = 1010;
	public static final short REQUEST_TUISAI = 1015;//退赛
	public static final short REQUEST_RECORD = 1016;
	public static final short REQUEST_SEND_INVITE = 3023;//请求发送邀请
	public static final short REQUEST_FANILLY_BRANK =1009;//玩家选择分牌
	public static final short REQUEST_LEFT_GAME= 1012;//竞技场离开
	public static final short REQUEST_WATCH_FRIEND =3025 ;//请求观看好友信息
	public static final short REQUEST_INSTER_GOLD= 3035;//好友赠送
	public static final short REQUEST_RECORD_EXPENSEINFO =1025 ;//录播消耗
	public static final short REQUEST_REWARDINFO= 3016;//请求奖励信息
	public static final short REQUEST_GET_REWARD= 3017;
	public static final short REQUEST_LORD_MINGPAI= 1017;//地主明牌
	public static final short REQUEST_SETTLE_OVER= 1021;//结算完毕
	public static final short REQUEST_ROBLORD= 1006;//玩家抢地主
	public static final short REQUEST_GET_SHARE_REWARD= 3024;//请求奖励
	public static final short REQUEST_DEAL_COMPLETE= 1007;//发牌完毕
	public static final short REQUEST_MESSGAEINFO= 3007;//请求消息列表
	public static final short REQUEST_HELPINFO= 3029;//请求帮助列表
	public static final short REQUEST_START_GAME= 1004;//开始游戏
	public static final short REQUEST_BIND_PHONE = 3031;//绑定手机
	public static final short REQUEST_BIND_MAIL = 3032;
	public static final short REQUEST_RANKINFO = 3015;//请求排名信息
    public static final short REQUEST_EXIT_GAME = 3034;//跳出对话框
	public static final short REQUEST_START_ROB= 1011;//开始抢地主
	public static final short REQUEST_LOOKFOR_FRIEND= 3021;//好友邀请
	public static final short REQUEST_CHAT = 1020;// 请求聊天和表情
	public static final short REQUEST_RACEOVER_LEFT= 1018;//退赛离开(游戏结束)
	public static final short REQUEST_RACE_CONTINUE= 1019;
	public static final short REQUEST_RECHARGEINFO= 3013;//请求充值信息
	public static final short REQUEST_RECHARGE= 3014;
	public static final short REQUEST_BRANK_POKER= 1008;//请求分牌
	public static final short REQUEST_PROPINFO=3011;;//请求道具列表
	public static final short REQUEST_SHAREINFO = 3026;// 请求分享信息
	public static final short REQUEST_MYPROPUSE =3028 ;//使用我的道具
	public static final short REQUEST_GET_TASKREWARD= 3018;//领取任务奖励
	public static final short REQUEST_BUY_PROP= 3012;//购买道具
	public static final short REQUEST_SHARE_WEIXIN = 3036;//分享微信
    public static final short REQUEST_BAOMING =1014 ;//报名比赛
	public static final short REQUEST_ADD_FRIEND = 3019;// 好友添加
	public static final short REQUEST_COMEBACK_PASSWORD = 3006;// 设置密码返回
	public static final short REQUEST_TASKINFO= 3008;//任务列表
	public static final short REQUEST_ACTIVITYINFO = 3009;//活动信息
	public static final short REQUEST_DELECT_FRIEND = 3020;// 好友删除
	public static final short REQUEST_CHANGE_PERSONALINFO = 3033;//请求更改个人信息
	public static final short REQUEST_HALL_INFO_CHARGE = 1024;//请求大厅列表
	/**
	 * RESPONSE_CHECK_RESULT 4042 is this value plus 1001, as with the gift and pay numbers.
	 */
	public static final short REQUEST_CHECK_COCO = 3041;
	public static final short REQUEST_PAY_INFO = 3043;//充值接口
	public static final short REQUEST_GIFT_INFO = 3047;//长颈鹿国际赛 充值额度
	public static final short REQUEST_UC_SID = 3048;//uc sid
	public static final short REQUEST_PAY_PROP = 3044;//充值道具。
	public static final short REQUEST_PLATE_INPUT =3037;//针对大转盘的输入编号，查看是否存在
	public static final short REQUEST_PLATE_PLAY =3040;//针对大转盘的输入编号，返回是否绑定手机
	public static final short REQUEST_PLATE_RESULT =3038;//大转盘结果编号
	public static final short REQUEST_PLATE_RESULTGOLD =3039;//大转盘结果编号
	public static final short REQUEST_TOAST_BRAND = 1022;//吐司提示框
	/**
	 * RESPONSE_GET_STONE_RESULT 2044 and RESPONSE_GET_STONE_COUNT 2045 are not this 1029 plus
	 * 1000.
	 */
	public static final short RESQUEST_GET_STONE = 1029;//获取石头
	public static final short REQUEST_JOIN_RACE_TEST = 1026;//试玩
	/**
	 * The 1000s are filled from 1001 through 1029 with no gaps, so the next free number in that
	 * block is 1030.
	 */
	public static final short REQUEST_JOINRACE_AGAIN = 1028;//报名(再来一局,再一次)
	public static final short REQUEST_REGISTER= 3005;//注册
	public static final short REQUEST_CHECK_VERSION= 3003;//检测版本
	public static final short REQUEST_CHANGE_PASSWORD = 3030;// 修改密码
	/**
	 * This 101 and REQUEST_LOGIN 3004 carry the same Chinese label but are different numbers, so a
	 * dispatcher needs a separate case for each.
	 */
	public static final short REQUEST_LOGIN_CONNECT = 101; //用户登陆
	public static final short REQUEST_LOGIN = 3004; //用户登陆

	// TEST
	public static final short TEST = 1001;
	/**
	 * 8001 to 8007 run in order; together with RESPONSE_JOINRACE_SUC 8100, these are the only
	 * constants in the 8000s.
	 */
	public static final short NETCONNECT_MONITOR = 8001;
	public static final short NETCONNECT_MONITOR_HALL = 8002;
	public static final short NETCONNECT_MONITOR_GAME = 8003;
	public static final short NETCONNECT_MONITOR_SHOP = 8004;
	public static final short NETCONNECT_MONITOR_FRIEND = 8005;
	public static final short NETCONNECT_MONITOR_PERSONAL = 8006;
	public static final short NETCONNECT_MONITOR_LOGIN = 8007;
	/**
	 * 997 sits one below RESPONSE_ERROR_MESSAGE 998.
	 */
	public static final short REQUEST_SEND_ERRORMSG = 997;//发送无法识别错误信息
	



}
