/*
 * Builds and runs the end-of-round result dialog for a card game: it shows the local player's head
 * and win or loss banner, the base score and each multiplier, and one row per player with role,
 * name, coins and score. onCreate calls initView, which lays out every sprite against the
 * background sprite, starts a 5000 ms Timer and then adds the fee strip. The layout closes either
 * when the timer fires while isAutoClose is still true, or on the first screen touch. Both paths
 * go through the synchronized claimClose, so onClose runs at most once even though the timer task
 * runs on the Timer's own thread.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.entity.FaceSprite;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Player;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/*
 * 显示游戏结束画面
 */
public class GameEndLayout extends DialogScene{
	/**
	 * Read by the timer task on another thread; a touch sets it false before closing, so a late
	 * timer firing will not close the layout.
	 */
	public boolean isAutoClose=true;//是否倒计时结束后自动关闭
	private PackerSprite bgSprite;//背景
	private GameHeadLayout gameHeadEnd;//个人信息，包括性别等
	private PackerSprite winSprite;//胜利时的动画
	private PackerSprite loseSprite;//失败时的动画
	/**
	 * These values are only shown in the dialog, not combined into a total here.
	 */
	private int initPoint;//底分
	private int lastCardMultiple;//底牌倍数
	private int bombMultiple;//炸弹倍数
	private int springMultiple;//春天等倍数
	private int showCardMultiple;//明牌等倍数
	private int robMultiple;//抢地主等倍数
	/**
	 * Same list drives the local-player lookup, the row count and the content of each row.
	 */
	private List<Player> playerList;
	private PackerSprite initPointSprite;//底分图片
	private NumberSprite initPointText;//底分文字
	private PackerSprite lastCardMultipleSprite;//底牌图片
	private NumberSprite lastCardMultipleText;//底牌文字
	private PackerSprite bombMultipleSprite;//炸弹图片
	private NumberSprite bombMultipleText;//炸弹文字
	private PackerSprite springMultipleSprite;//春天图片
	private NumberSprite springMultipleText;//春天文字
	private PackerSprite showCardMultipleSprite;//明牌图片
	private NumberSprite showCardMultipleSpriteText;//明牌文字
	private PackerSprite robMultipleSprite;//抢地主图片
	private NumberSprite robMultipleSpriteText;//抢地主文字
	private ChangeableText[] nickNames;//昵称
	private ChangeableText[] admins;//身份
	private ChangeableText[] scoreSprite;//金币
	private ChangeableText[] scoreText;//积分
	private PackerSprite[] bgSprites;//身份背景
	private PackerSprite Pumped_bg;//抽水背景
	private ChangeableText Pumped_Text;//抽水文字
	private Font mFont;
	private GameScene scene;
	/**
	 * Banner region names indexed as lord-lose, lord-win, farmer-lose, farmer-win; initView picks
	 * one by role and result.
	 */
	private String[] regions={"T_finishLandlordfail","T_finishLandlordWin",
			"T_finishpeasantFail","T_finishpeasantWin"};//地主,农民胜利或失败的文字路径
	/**
	 * Defaults to lord-lose, which stays in effect when the local player's id is not found in
	 * playerList.
	 */
	private String res=regions[0];//地主,农民胜利或失败的文字
	private String Pumped_str="本场次门票";
	/**
	 * Guarded by claimClose; reset to false in initView before the timer is scheduled.
	 */
	private boolean closeHandled;//是否已关闭
	/*
	 * 构造方法
	 */
	public GameEndLayout(int initPoint,int lastCardMultiple,int bombMultiple
			,int springMultiple,int showCardMultiple,int robMultiple,List<Player> playerList,GameScene scene) {
		// Only stores values; nothing is built until onCreate runs, so initView always sees these
		// fields.
		this.initPoint=initPoint;
		this.lastCardMultiple=lastCardMultiple;
		this.bombMultiple=bombMultiple;
		this.springMultiple=springMultiple;
		this.showCardMultiple=showCardMultiple;
		this.robMultiple=robMultiple;
		this.playerList=playerList;
		mFont=TextManager.getTextManager().getFont20();
		this.scene=scene;
		Log.v("比赛场"," 底分: "+initPoint +" 底牌:  "
				+lastCardMultiple+" 炸弹: "+ bombMultiple+" 春天"+springMultiple+" 明牌: "
				+showCardMultiple+" 抢地主: "+ robMultiple);
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		// The superclass must set up the scene before initView attaches children to it.
		super.onCreate(bundle);
		initView();
	}
	private void initView() {
		gameHeadEnd = new GameHeadLayout(0,0,GameHeadLayout.PLARE_DATA_BOTTOM,
				scene.getDataManager().getPlayer().isSex(),scene);
		attachChild(gameHeadEnd);
		// The head is placed from the screen centre, and the banner is later aligned to its right
		// edge, so it must be positioned first.
		gameHeadEnd.setRightPositionX(getCentreX()-80);
		gameHeadEnd.setCentrePositionY(getCentreY()-60);
		// Almost every later element is positioned from bgSprite's edges or centre, so it must be
		// created and placed before them.
		bgSprite = new PackerSprite(0, 0, "finish_diaBg");//结算背景
		bgSprite.setBottomPositionY(getBottomY()-55);
		bgSprite.setCentrePositionX(getCentreX());
		attachChild(bgSprite);
		// Both animations are created and started; the role check below hides whichever does not
		// match the result. If the local player is not in the list, both stay visible.
		winSprite = new PackerSprite(0, 0, "finish_winAnimation");
		attachChild(winSprite);
		winSprite.animate(200);
		winSprite.setCentrePositionX(bgSprite.getCentreX());
		winSprite.setBottomPositionY(bgSprite.getTopY()+15);
		winSprite.setScale(1.67f);
		loseSprite = new PackerSprite(0, 0, "finish_failAnimation");
		attachChild(loseSprite);
		loseSprite.animate(200);
		loseSprite.setCentrePositionX(bgSprite.getCentreX());
		loseSprite.setBottomPositionY(bgSprite.getTopY()+15);
		// Matches on player id against the local player; if several entries matched, the last one
		// would decide the banner and face.
		for(int i=0;i<playerList.size();i++){//判断自己的位置
			if(playerList.get(i).getPlayerId()==
					scene.getDataManager().getPlayer().getPlayerId()){
				gameHeadEnd.setSex(scene.getDataManager().getPlayer().isSex());//性别
				// getIsLord()==1 marks the lord and getIsWin()==1 marks a win; any other value
				// counts as farmer or as a loss.
				if(playerList.get(i).getIsLord()==1){//判断地主图标
					if(playerList.get(i).getIsWin()!=1){//是地主且没胜利
						gameHeadEnd.setPeasant(true,
								GameHeadLayout.PEASANT_LORD);
						gameHeadEnd.setAnimate(FaceSprite.ANIMATE_KU);
						res=regions[0];
						winSprite.setVisible(false);
					}else{//是地主且胜利
						gameHeadEnd.setPeasant(true,
								GameHeadLayout.PEASANT_LORD);
						gameHeadEnd.setAnimate(FaceSprite.ANIMATE_XIAO);
						res=regions[1];
						loseSprite.setVisible(false);
					}
				}else{
					if(playerList.get(i).getIsWin()!=1){//是农民且没胜利
						gameHeadEnd.setPeasant(true,
								GameHeadLayout.PEASANT_FARMER);
						gameHeadEnd.setAnimate(FaceSprite.ANIMATE_KU);
						res=regions[2];
						winSprite.setVisible(false);
					}else{//是农民且胜利
						gameHeadEnd.setPeasant(true,
								GameHeadLayout.PEASANT_FARMER);
						gameHeadEnd.setAnimate(FaceSprite.ANIMATE_XIAO);
						res=regions[3];
						loseSprite.setVisible(false);
					}
				}
			}
		}		
		// Created after the loop so it uses the chosen res; its left edge follows the head's right
		// edge.
		PackerSprite packerSprite=new PackerSprite(0, 0, res);
		attachChild(packerSprite);
		packerSprite.setLeftPositionX(gameHeadEnd.getRightX());
		packerSprite.setBottomPositionY(bgSprite.getTopY()+5);
		
		// First row of multipliers sits 18 px below the background top, in columns at left+45,
		// +185 and +305; each number sits at its label's right edge and shares the row's vertical
		// centre.
		initPointSprite = new PackerSprite(0, 0, "result");//底分
		attachChild(initPointSprite);
		initPointSprite.setLeftPositionX(bgSprite.getLeftX()+45);
		initPointSprite.setTopPositionY(bgSprite.getTopY()+18);
		initPointText = new NumberSprite(0, 0, "N_resultG", initPoint,1);//底分数字
		attachChild(initPointText);
		initPointText.setLeftPositionX(initPointSprite.getRightX());
		initPointText.setCentrePositionY(initPointSprite.getCentreY());
		
		showCardMultipleSprite = new PackerSprite(0, 0, "ruselt_mingpai");//明牌倍数
		attachChild(showCardMultipleSprite);
		showCardMultipleSprite.setLeftPositionX(bgSprite.getLeftX()+185);
		showCardMultipleSprite.setCentrePositionY(initPointSprite.getCentreY());
		showCardMultipleSpriteText = new NumberSprite(0, 0, "N_resultG", showCardMultiple,1);
		attachChild(showCardMultipleSpriteText);
		showCardMultipleSpriteText.setLeftPositionX(showCardMultipleSprite.getRightX());
		showCardMultipleSpriteText.setCentrePositionY(initPointSprite.getCentreY());
		
		lastCardMultipleSprite = new PackerSprite(0, 0, "result_multiple");//底牌倍数
		attachChild(lastCardMultipleSprite);
		lastCardMultipleSprite.setLeftPositionX(bgSprite.getLeftX()+305);
		lastCardMultipleSprite.setCentrePositionY(initPointSprite.getCentreY());
		lastCardMultipleText = new NumberSprite(0, 0, "N_resultG", lastCardMultiple,1);
		attachChild(lastCardMultipleText);
		lastCardMultipleText.setLeftPositionX(lastCardMultipleSprite.getRightX());
		lastCardMultipleText.setCentrePositionY(initPointSprite.getCentreY());
		
		// Second row is placed 10 px below the first row's bottom, reusing the same three column
		// offsets.
		robMultipleSprite = new PackerSprite(0, 0, "ruselt_lord");//抢地主倍数
		attachChild(robMultipleSprite);
		robMultipleSprite.setLeftPositionX(bgSprite.getLeftX()+45);
		robMultipleSprite.setTopPositionY(lastCardMultipleSprite.getBottomY()+10);
		robMultipleSpriteText = new NumberSprite(0, 0, "N_resultG", robMultiple,1);
		attachChild(robMultipleSpriteText);
		robMultipleSpriteText.setLeftPositionX(robMultipleSprite.getRightX());
		robMultipleSpriteText.setCentrePositionY(robMultipleSprite.getCentreY());
		
		springMultipleSprite = new PackerSprite(0, 0, "result_spring");//春天反春天
		attachChild(springMultipleSprite);
		springMultipleSprite.setLeftPositionX(bgSprite.getLeftX()+185);
		springMultipleSprite.setCentrePositionY(robMultipleSprite.getCentreY());
		springMultipleText = new NumberSprite(0, 0, "N_resultG", springMultiple,1);
		attachChild(springMultipleText);
		springMultipleText.setLeftPositionX(springMultipleSprite.getRightX());
		springMultipleText.setCentrePositionY(robMultipleSprite.getCentreY());
		
		bombMultipleSprite = new PackerSprite(0, 0, "ruselt_zhadan");//炸弹倍数
		attachChild(bombMultipleSprite);
		bombMultipleSprite.setLeftPositionX(bgSprite.getLeftX()+305);
		bombMultipleSprite.setCentrePositionY(springMultipleSprite.getCentreY());
		bombMultipleText = new NumberSprite(0, 0, "N_resultG", bombMultiple,1);
		attachChild(bombMultipleText);
		bombMultipleText.setLeftPositionX(bombMultipleSprite.getRightX());
		bombMultipleText.setCentrePositionY(robMultipleSprite.getCentreY());

		
		// All five arrays are sized to the player count, so index i is the same player in each.
		nickNames = new ChangeableText[playerList.size()];
		scoreText = new ChangeableText[playerList.size()];
		scoreSprite = new ChangeableText[playerList.size()];
		bgSprites = new PackerSprite[playerList.size()];
		admins = new ChangeableText[playerList.size()];		
		for (int i = 0; i < playerList.size(); i++) {
			// The placeholder text and capacity 8 are passed to ChangeableText; the real name is
			// set in the next loop. Rows step 35 px: row 2's top is bgSprite centre Y -15+70, i.e.
			// centre+55.
			nickNames[i] = new ChangeableText(0, 0, mFont, "XXXXXXXX", 8);//创建昵称
			attachChild(nickNames[i]);
			nickNames[i].setLeftPositionX(bgSprite.getLeftX()+100);
			nickNames[i].setTopPositionY(bgSprite.getCentreY()-15+i*35);
		}
		for(int i=0;i<playerList.size();i++){
			bgSprites[i] = new PackerSprite(0, 0, "result_self_bg");
			attachChild(bgSprites[i]);
			// Role text comes straight from getIsLord: 1 shows the lord label, anything else the
			// farmer label.
			admins[i] = new ChangeableText(0, 0, mFont, playerList.get(i).getIsLord()==1?"地主":"农民");//身份
			attachChild(admins[i]);
			admins[i].setLeftPositionX(bgSprite.getLeftX()+25);
			admins[i].setTopPositionY(bgSprite.getCentreY()-15+i*35);
			nickNames[i].setText(playerList.get(i).getPlayerName());
			scoreSprite[i]= new ChangeableText(0, 0, mFont, "金币: "+playerList.get(i).getRacemoney());//金币
			attachChild(scoreSprite[i]);
			scoreSprite[i].setLeftPositionX(bgSprite.getLeftX()+200);
			scoreSprite[i].setTopPositionY(bgSprite.getCentreY()-15+i*35);
			scoreText[i] = new ChangeableText(0, 0, mFont, "积分: "+playerList.get(i).getScore());//积分
			attachChild(scoreText[i]);
			scoreText[i].setLeftPositionX(bgSprite.getLeftX()+350);
			scoreText[i].setTopPositionY(bgSprite.getCentreY()-15+i*35);
			// The highlight strip is centred on the role text, so it must come after admins[i] is
			// positioned.
			bgSprites[i].setCentrePositionX(bgSprite.getCentreX());
			bgSprites[i].setCentrePositionY(admins[i].getCentreY());
			// Rows of other players get a fixed text colour and lose the highlight strip; only the
			// local player's row keeps it.
			if(scene.getDataManager().getPlayer().getPlayerId()!=playerList.get(i).getPlayerId()){
				admins[i].setColor(0.18431373f,0.06666667f,0.000000f);
				nickNames[i].setColor(0.18431373f,0.06666667f,0.000000f);
				scoreSprite[i].setColor(0.18431373f, 0.06666667f, 0.000000f);
				scoreText[i].setColor(0.18431373f, 0.06666667f, 0.000000f);
				bgSprites[i].setVisible(false);
			}
		}
		
		//5秒后自动关闭此Layout 
		int time;
		// Both branches give 5000 ms, so arena and normal games close after the same delay.
		if(scene.IsArena){
			time = 5000;
		}else{
			time = 5000;
		}
		// java.util.Timer runs the task on its own thread, so onClose may be called off the engine
		// thread. The timer is cancelled once its task has run; isAutoClose decides whether that
		// task closes the layout.
		closeHandled=false;
		// A fresh Timer per initView; its task cancels it first so the Timer's thread ends after
		// the single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				timer.cancel();
				// claimClose is checked only after isAutoClose, so a touch that already claimed
				// the close makes this a no-op either way.
				if(isAutoClose && claimClose()){
				  onClose();
				}
			}
		}, time);
		
		// Called last because initPumpedLayout positions from bgSprite and scene.
		initPumpedLayout();
	}
	
	/**
	 * 屏幕点击的回调函数
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Cleared before claiming so the pending timer task will not try to close again.
		isAutoClose=false;
		if(claimClose()){
			onClose();
		}
		// The event is still passed to the superclass after the close is triggered.
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
	/**
	 * Synchronized test-and-set: the first caller, timer or touch, gets true; every later call
	 * gets false, so onClose cannot run twice.
	 */
	private synchronized boolean claimClose(){
		if(closeHandled){
			return false;
		}
		closeHandled=true;
		return true;
	}
	
	/**
	 * 初始化抽水布局
	 */
	private void initPumpedLayout()
	{
		// Placed 20 px above the background's bottom edge and resized to a fixed 376x71 before
		// centring on the scene.
		Pumped_bg = new PackerSprite(0,bgSprite.getBottomY()-20,"Toast_bottom");//抽水背景
		Pumped_bg.setSize(376, 71);
		Pumped_bg.setCentrePositionX(scene.getCentreX());
		// 30 is the character capacity given to ChangeableText, which must fit the prefix, the
		// amount and the coin suffix.
		Pumped_Text = new ChangeableText(0, 0, mFont, Pumped_str, 30);//抽水文字
		Pumped_Text.setColor(0.29411766f, 0.09411765f, 0.003921569f);;
		attachChild(Pumped_bg);
		Pumped_bg.attachChild(Pumped_Text);
		// Coordinates are relative to Pumped_bg because the text is its child.
		Pumped_Text.setCentrePosition(Pumped_bg.getWidth()/2, Pumped_bg.getHeight()/2);
		showPumped();
	}
	/**
	 * 显示文字
	 */
	public void showPumped(){
		// Public so the amount can be refreshed from scene.pumpedIntoMoney later; it re-centres
		// because the text width changes with the number.
		Pumped_Text.setText(Pumped_str+scene.pumpedIntoMoney+"金币");
    	Pumped_Text.setCentrePosition(Pumped_bg.getWidth()/2, Pumped_bg.getHeight()/2);
	}
	/*
	 * 关闭此Layout，自动返回GameScene
	 */
	public void onClose(){
		Log.v("GameScene","比赛场结束");
		// The dialog is finished first, then the four seat layouts in the scene are cleared.
		finish();
		scene.leftLayout.clearDisplay();
		scene.rightLayout.clearDisplay();
		scene.topLayout.clearDisplay();
		scene.bottomLayout.clearDisplay();
		// Gold display is refreshed from the local player's money held by the data manager.
		scene.bottomLayout.goldEntity.update(scene.getDataManager().getPlayer().getMoney());
		// The race-end notice is sent only when the scene reports no game in progress, passing its
		// current status.
		if(!scene.isGameIng()){
			scene.noticeRaceEnd(scene.status);
		}
	}
}
