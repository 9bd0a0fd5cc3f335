/*
 * Builds one day cell of a check-in grid and drives its look from a reward status. The constructor
 * stacks a background, a day title, a coin icon, a gold count and two overlapping bottom widgets
 * (a receive button and a received mark), with a box button attached last, on top. initData copies
 * the reward's gold and status in, and setCurrentState toggles which widgets show. One click
 * listener serves both buttons.
 */
package com.orange.orangelazilord.entity.frame;

import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Reward;

/**
 * 签到界面中某一天的项
 */
public class DayEntity extends ViewGroupEntity {
	/**
	 * Indexed by the day argument, so day must be 0-6.
	 */
	private String[] dayTexture={"T_dayFirst",
								 "T_daySecond",
								 "T_dayThird",
								 "T_dayFour",
								 "T_dayfifth",
								 "T_daySixth",
								 "T_daySeventh"};
	/**天数**/
	private int day;
	PackerSprite t_day ;
	BaseButton bt_box;
	NumberSprite numGold;
	BaseButton bt_receive;
	PackerSprite haves;
	/**
	 * 未领取
	 */
	private static final int NOT_receive = 1;
	/**
	 * 可领取
	 */
	private static final int CAN_receive = 2;
	/**
	 * 已领取
	 */
	private static final int HAVES_receive = 3;
	
	private Reward reward;
	
	private int cur_status;
	public DayEntity(float pX, float pY,int day) {
		super(pX, pY);
		this.day=day;
		
		initSprite(day);
	}
	/**
	 * 创建组件 day:天数 0-6
	 * 
	 */
	private void initSprite(int day){
		PackerSprite bg=new PackerSprite(0, 0,"dailyItem_bg");
		bt_box=new BaseButton(0,0,"daily_bt");
		// Vertical stack: the title at 12, the icon 23 below the title, and the gold count 10
		// below the icon, all centred on the background width.
		float curr_y=12;
		t_day=new PackerSprite(0,curr_y,dayTexture[day]);
		
		PackerSprite moneyIcon=new PackerSprite(0,t_day.getBottomY()+23,"dailyMoneyIcon");
		
		numGold=new NumberSprite(0,moneyIcon.getBottomY()+10, "N_payNumber", 0, -1);
		
		bt_receive=new BaseButton(0, 0, "daily_receive");
		
		haves=new PackerSprite(0, 0, "ensure_sign");
		t_day.setCentrePositionX(bg.getWidth()/2);
		moneyIcon.setCentrePositionX(bg.getWidth()/2);
		numGold.setCentrePositionX(bg.getWidth()/2);
		bt_receive.setCentrePositionX(bg.getWidth()/2);
		// The receive button and the received mark share this spot, 10 above the bottom; the state
		// picks which one shows.
		bt_receive.setBottomPositionY(bg.getHeight()-10);
		
		haves.setCentrePositionX(bg.getWidth()/2);
		haves.setBottomPositionY(bg.getHeight()-10);
		
		attachChild(bg);
		attachChild(t_day);
		attachChild(moneyIcon);
		attachChild(numGold);
		attachChild(bt_receive);
		attachChild(haves);
		attachChild(bt_box);
		
	}
	
	public void initData(Reward reward){
		this.reward=reward;
		numGold.update((reward.getRewardGold()));
		numGold.setCentrePositionX(getWidth()/2);
		cur_status=reward.getStatus();
		setCurrentState(cur_status);
	}
	
	/**
	 * An unknown value only records the status. Only CAN_receive makes the box visible again, so
	 * going from HAVES_receive to NOT_receive leaves it hidden.
	 */
	public void setCurrentState(int state){
		cur_status=state;
		if (state==NOT_receive) {
			bt_box.setCurrentTileIndex(1);
			bt_box.setEnabled(false);
			bt_receive.setVisible(false);
			haves.setVisible(false);
			t_day.setCurrentTileIndex(0);
		}else if (state==CAN_receive) {
			bt_box.setCurrentTileIndex(0);
			bt_box.setEnabled(true);
			bt_box.setVisible(true);
			bt_receive.setVisible(true);
			haves.setVisible(false);
			t_day.setCurrentTileIndex(1);
		}else if (state==HAVES_receive) {
			bt_box.setVisible(false);
			bt_receive.setVisible(false);
			haves.setVisible(true);
			t_day.setCurrentTileIndex(0);
		}
	}
	
	public int getState(){
		return cur_status;
	}
	
	/**
	 * Only flips the receive button and the mark; the status and the box are untouched, so
	 * getState still returns the old value.
	 */
	public void setHavesReward(){
		bt_receive.setVisible(false);
		haves.setVisible(true);
	}
	
	public Reward getReward(){
		return reward;
	}
	
	public BaseButton getButton(){
		return bt_box ;
	}
	
	/**
	 * The handler can tell the two buttons apart by comparing its button argument with getButton.
	 */
	public  void setOnClickListener(BaseButton.OnClickListener l){
		bt_receive.setOnClickListener(l);
		bt_box.setOnClickListener(l);
	}

}
