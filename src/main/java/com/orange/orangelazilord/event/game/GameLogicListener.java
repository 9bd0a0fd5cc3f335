package com.orange.orangelazilord.event.game;

import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Reward;

import java.util.List;

/***
 * @Description:游戏逻辑的监听器：对收到的消息进行监听
 * @ClassName: GameLogicListener
 */
public interface GameLogicListener {
	
	/***
	 * @Description:更新首次抢地主ID
	 * @param @param firstLordId 首次抢地主ID
	 * @return void
	***/
	public void updateFirstLordId(int firstLordId);
	
	/***
	 * @Description:更新底牌信息：地主抢到底牌的分发
	 * @param @param cardType 牌型
	 * @param @param multiple 牌型倍数
	 * @param @param cardValue 底牌
	 * @return void
	***/
	public void updateLastCardInfo(int cardType, int multiple, List<Integer> cardValue);
	
	/***
	 * @Description:游戏开始
	 * @param @param playerId 玩家ID
	 * @param @param initLordId 初始地主ID
	 * @param @param cardValue 牌值
	 * @param @param curRound 当前游戏轮数： 用于比赛场
	 * @param @param curTime 当前时间
	 * @return void
	***/
	public void onGameStart(int playerId, int initLordId, List<Integer> cardValue, int curRound, int curTime);
	
	/***
	 * @Description:玩家明牌信息
	 * @param @param playerId 玩家ID
	 * @param @param firstSpecialCard 第一特殊牌
	 * @param @param secondSpecialCard 第二特殊牌
	 * @param @param cardList 牌值
	 * @return void
	***/
	public void onPlayerMingPai(int playerId, int firstSpecialCard, int secondSpecialCard, List<Integer> cardList);
	
	/***
	 * @Description:玩家操作(抢地主)
	 * @param @param playerId 玩家ID
	 * @param @param cardType 牌型
	 * @param @param multiple 倍数
	 * @param @param status 状态
	 * @return void
	***/
	public void onPlayerRobLord(int playerId, int cardType, int multiple, int status);
	
	/***
	 * @Description:轮到明牌
	 * @param @param playerId 玩家ID
	 * @param @param curTime 当前时间
	 * @param @param cardList 牌ID列表
	 * @return void
	***/
	public void onPlayerMingPaiStart(int playerId, int curTime, List<Integer> cardList);
	
	/***
	 * @Description:事件分发玩家进入房间信息
	 * @param @param roomId
	 * @param @param curMultiple
	 * @param @param list
	 * @return void
	***/
	public void intoRoom(int roomId, int curMultiple, List<Player> list);
	
	/***
	 * @Description:次数统计
	 * @param @param gameType 游戏类型
	 * @param @param roomType 房间类型
	 * @param @param winCount 胜场总数
	 * @param @param allCount 局数
	 * @return void
	***/
	public void updateRecord(int gameType, int roomType, int winCount, int allCount);
	
	/***
	 * @Description:通知准备状态信息
	 * @param @param playerId
	 * @param @param status
	 * @return void
	***/
	public void onPlayerReady(int playerId, int status);
	
	/***
	 * @Description:离开房间
	 * @param @param playerId 玩家ID
	 * @param @param roomId 房间ID
	 * @return void
	***/
	public void onPlayerLeftRoom(int playerId, int roomId);
	
	/***
	 * @Description:通知玩家进入房间数目
	 * @param @param playerId
	 * @param @param playerCount 房间内玩家个数
	 * @return void
	***/
	public void onNoticePlayerCount(int playerId, int playerCount);
	
	/***
	 * @Description:通知出牌玩家出牌
	 * @param @param playerId 玩家ID(抢到地主的那个人)
	 * @param @param hostId 地主ID
	 * @return void
	***/
	public void onPlayerHost(int playerId, int hostId);
	
	/***
	 * @Description:连接异常，游戏中断
	 * @return void
	***/
	public void connExcetionGame();
	
	/***
	 * @Description:接收到聊天信息
	 * @param @param playerId 用户ID
	 * @param @param chatMessage 聊天内容
	 * @return void
	***/
	public void onPlayerChat(int playerId, String chatMessage);
	
	/***
	 * @Description:房间倍数变化
	 * @param @param roomId
	 * @param @param multiple
	 * @return void
	***/
	public void onMultipleChange(int roomId, String multiple);
	
	/***
	 * @Description:牌型信息
	 * @param @param firstSpecialCardGrade
	 * @param @param secondSpecialCardGrade
	 * @return void
	***/
	public void updateLaziInfo(int firstSpecialCardGrade, int secondSpecialCardGrade);
	
	/***
	 * @Description:比赛场第一名得名字
	 * @param @param playerId
	 * @return void
	***/
	public void updateFirstRank(int playerId);
	
	/***
	 * @Description: 进入房间后要显示的信息
	 * @param @param multiple 当前倍数
	 * @param @param time 玩的次数
	 * @param @param pumpedIntoMoney
	 * @param @param payId
	 * @param @param payName
	 * @param @param payType
	 * @param @param rewardList 奖励信息
	 * @return void
	***/
	public void updateRoomInfo(int multiple, int time, int pumpedIntoMoney, 
			int arenaRewardMoney, int joinMoney, String payId,
			String payName, short payType, String payIdAlipay,
			short payTypeAlipay, int propId, 
			List<Reward> rewardList);
	
	/***
	 * @Description:比赛场游戏每轮开始的動畫
	 * @param @param raceType 比赛类型
	 * @param @param curRound 当前游戏轮数
	 * @param @param minScore 最小分数
	 * @param @param playerCount 当前玩家人数
	 * @param @param curRank 当前排名
	 * @return void
	***/
	public void raceGameLoading(int raceType, int curRound, int minScore, int playerCount, int curRank);
	
	/***
	 * @Description:比赛当前排名
	 * @param @param curRank 当前排名
	 * @param @param curPlayerCount 当前玩家人数
	 * @return void
	***/
	public void noticeRaceCurRank(int curRank, int curPlayerCount);
	
	/***
	 * @Description:退赛成功提示
	 * @param @param status 状态
	 * @return void
	***/
	public void noticeExitRaceSuc(int status);
	
	/***
	 * @Description: 报名成功
	 * @param @param suc
	 * @return void
	***/
	public void joinRaceSuc(boolean suc);
	
	/***
	 * @Description:倒计时信息：跟UI有关的那个
	 * @param @param time
	 * @return void
	***/
	public void noticeCountDown(int time);
	
	/***
	 * @Description: 当前游戏信息：UI方面
	 * @param @param curRound
	 * @return void
	***/
	public void noticeRaceCurRoundEnd(int curRound);
	
	/**
	 * 游戏结束
	 * @param gameType 游戏类型
	 * @param roomType 房间类型
	 * @param initPoint
	 * @param lastCardMultiple 底牌倍数
	 * @param bombMultiple 炸弹倍数
	 * @param springMultiple 春天倍数
	 * @param showCardMultiple 明牌倍数
	 * @param robMultiple 抢地主倍数
	 * @param playerList 玩家信息
	 */
	public void onGameEnd(int gameType, int roomType, int initPoint, int lastCardMultiple, int bombMultiple, int springMultiple,
			int showCardMultiple, int robMultiple, List<Player> playerList);
	
	/***
	 * @Description: 比赛场出现结算页面
	 * @param @param list 玩家结算页面信息
	 * @return void
	***/
	public void updateArenaResult(int gameType, String time, List<Player> list);
	
	/***
	 * @Description:更新投注信息
	 * @param @param status 是否成功
	 * @param @param gameScore 游戏分数
	 * @param @param curScore 当前分数
	 * @return void
	***/
	public void updateStoneInfo(int gameScore, int curScore, boolean status);
	
	/***
	 * @Description:投注信息
	 * @param @param game_score 已有投注信息
	 * @return void;
	***/
	public void getStoneResult(int game_score);
	
	/***
	 * @Description: 更新提示出牌信息
	 * @param @param playerId 玩家ID
	 * @param @param curBrandId 当前出牌玩家ID
	 * @param @param toastCardList 提示牌信息
	 * @return void
	***/
	public void toastBrand(int playerId, int curBrandId, List<List<Integer>> toastCardList);
	
	/***
	 * @Description:更新出牌信息
	 * @param @param playerId 玩家ID
	 * @param @param brandId 出牌胜者ID
	 * @param @param curBrandId 当前出牌人ID
	 * @param @param brandCardList 牌
	 * @param @param curTime 当前时间
	 * @param @param curRound 当前轮数
	 * @return void
	***/
	public void onPlayerBrand(int playerId, int brandId, 
			int curBrandId, List<Integer> brandCardList, int curTime, int curRound);
	
	/***
	 * @Description:轮到某一个玩家出牌
	 * @param @param playerId
	 * @param @param curRound 当前轮数
	 * @param @param curTime 当前时间
	 * @param @param brandId
	 * @param @param toastCardList 提示信息
	 * @return void
	***/
	public void onTurnWhoBrand(int playerId, int curRound, int curTime, int brandId, 
			List<List<Integer>> toastCardList);
	
	/***
	 * @Description: 排位赛实时提升排名
	 * @param @param areaId 大的排名等级
	 * @param @param curRank 当前排名
	 * @param @param score 当前得分
	 * @param @param rankProperty 当前排名的等级
	 * @param @param totalRank 一共有多少人竞争
	 * @return void
	***/
	public void raceRank(int areaId, long curRank, int score, int rankProperty, int totalRank);
	
	/***
	 * @Description: 连接断开重连
	 * @param @param playerId 玩家ID
	 * @param @param firstRankId 首次叫地主玩家
	 * @param @param specialType 特殊牌类型【0--无 1--三王 2--四炸 3--四个2 4-赖子】
	 * @param @param gameType 游戏类型
	 * @param @param roomType 房间类型
	 * @param @param gameStatus 游戏状态, 0等待开始 1游戏中 2结束
	 * @param @param initMultiple 初始倍数
	 * @param @param curMultiple 当前倍数
	 * @param @param curSpeed 当前冲刺，冲刺方向+速度
	 * @param @param winCount 获胜次数
	 * @param @param allCount 全部局数
	 * @param @param award 0不能领取，1可以领取
	 * @param @param curRound 当前第几轮 
	 * @param @param lastCardMultiple 底牌倍数
	 * @param @param curTime 倒计时
	 * @param @param lastCardList 三张底牌牌ID
	 * @param @param firstSpecialCard 第一特殊牌值
	 * @param @param secondSpecialCard 第二特殊牌值
	 * @param @param total 比赛中参赛总人数
	 * @param @param rank 比赛中排名
	 * @param @param playerList 
	 * @param @param mingPaiPlayerList 明牌玩家列表
	 * @param @param brandId 出牌胜者ID
	 * @param @param brandCardList 上一手打出的牌
	 * @param @param curBrandId 当前出牌玩家id
	 * @param @param areaId 大的排名等级
	 * @param @param time 离下次发放排位赛奖励时间
	 * @param @param pumpedIntoMoney 每场赛事的抽水
	 * @param @param arenaRewardMoney 奖励的金额
	 * @param @param joinMoney 报名的金额
	 * @param @param payId 支付ID
	 * @param @param payName 支付名字
	 * @param @param payType 支付方式类型
	 * @return void：重连
	***/
	public void connAgain(int playerId, int firstRankId, int specialType, 
			int gameType, int roomType, int gameStatus, int initMultiple, 
			int curMultiple, String curSpeed, int winCount, int allCount, 
			boolean award, int curRound, int lastCardMultiple, 
			int curTime, List<Integer> lastCardList, int firstSpecialCard, int secondSpecialCard, 
			int total, int rank, List<Player> playerList, 
			List<Player> mingPaiPlayerList, int brandId, List<Integer> brandCardList, int curBrandId, 
			int areaId, int time, int pumpedIntoMoney, int arenaRewardMoney, int joinMoney, String payId,
			String payName, short payType, List<Reward> rewardList, int maxCount, 
			List<List<Integer>> toastCardList);
	
	/***
	 * @Description:快速充值信息
	 * @param @param payId 支付ID
	 * @param @param payName 支付名字
	 * @param @param payType 支付方式类型
	 * @param @param money 优惠卷的金额
	 * @param @param price 实际充值的金额
	 * @return void
	***/
	public void noticeFastRecharge(String payId, String payName, short payType, String money, int price);
	
	/***
	 * @Description:接收到提示消息
	 * @param @param playerId 玩家ID
	 * @param @param toastCardList 提示内容
	 * @return void
	***/
	public void againToastCardInfo(int playerId, List<List<Integer>> toastCardList);
	
}
