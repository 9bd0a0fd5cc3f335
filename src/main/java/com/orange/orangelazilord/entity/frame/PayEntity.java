/*
 * Builds one recharge option tile: a background, a select highlight that also takes the taps, a
 * bonus badge with its own count, and two numeric lines for amounts. The constructor picks one of
 * two layouts and fills it with zeros, and setInfo later loads a Recharge, updates the counts and
 * recentres them. A tap shows the highlight, reports the tile and its Recharge to the
 * IpayListener, and starts a cool-down. The one-second timer runs this cool-down down before
 * another tap counts.
 */
package com.orange.orangelazilord.entity.frame;

import com.orange.orangelazilord.entity.NumberSprite;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Recharge;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 充值选项
 */
public class PayEntity extends ViewGroupEntity {
	private Recharge recharge;
	private int num_present, num_diamond, num_money;
	private NumberSprite numPresent, numDiamond, numMoney;
	private PackerSprite present;
	private PackerSprite select;
	private IpayListener listener;

	public PayEntity(float pX, float pY, boolean isDraw) {
		super(pX, pY);
		
		// Each init overload attaches children and a timer, so only this one call should build the
		// tile.
		if(isDraw)
			initSpriteDraw(0, 0, 0);
		else
			initSprite(0, 0, 0);
	}

	public void initSprite(int present, int diamond, int money) {
		this.num_present = present;
		this.num_diamond = diamond;
		this.num_money = money;
		PackerSprite bg = new PackerSprite(0, 0, "pay_button");
		this.present = new PackerSprite(0, 0, "pay_free_bg");
		numPresent = new NumberSprite(0, 42, "N_payNumber", present,
				1);
		numPresent.setCentrePositionX(this.present.getWidth() / 2);
		this.present.attachChild(numPresent);
		numDiamond = new NumberSprite(44, 100, "N_diamond", diamond,
				1);
		numDiamond.setUnit(
				new PackerSprite(0, 0, "pay_diamondUnit"), false);
		numDiamond.setCentrePositionX(bg.getWidth() / 2);
		numMoney = new NumberSprite(47,137, "N_payMoney", money,
				1);
		numMoney.setUnit(new PackerSprite(0, 0, "payMoneyUnit"), false);
		numMoney.setCentrePositionX(bg.getWidth() / 2);
		select = new PackerSprite(0, 0, "pay_buttonSelect") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Taps count only while startRun is true. The timer leaves it false until its
				// first tick, so the tile ignores taps for about a second after creation.
				if (PayEntity.this.isVisible()&&startRun) {
					if (pSceneTouchEvent.isActionDown()) {
						select.setVisible(true);
						count=3;
						startRun=false;
						if(listener!=null) listener.onClick(PayEntity.this,getInfo());
						
					}
				}
				return false;
			}
		};
		attachChild(bg);
		attachChild(select);
		attachChild(this.present);
		attachChild(numDiamond);
		attachChild(numMoney);
		// No bonus means no badge.
		if (present <= 0)
			this.present.setVisible(false);
		select.setVisible(false);
		registerUpdateHandler(new TimerHandler(1, true, pITimerCallback));
	}
	
	public void initSpriteDraw(int present, int diamond, int money) {
		this.num_present = present;
		this.num_diamond = diamond;
		this.num_money = money;
		PackerSprite bg = new PackerSprite(0,0,"pay_button"  );
		this.present = new PackerSprite(0, 0, "pay_free_bg");
		numPresent = new NumberSprite(0,42,"N_payNumber", present, 1);
		numPresent.setCentrePositionX(this.present.getWidth() / 2);
		this.present.attachChild(numPresent);
		// The draw layout shows this number scaled to 0.8 about its centre, with a different unit
		// sprite. It also puts the money line higher than the other layout does.
		numDiamond = new NumberSprite(47, 137, "N_diamond", diamond, -3);
		numDiamond.setUnit(new PackerSprite(0,0,"T_draw"), false);
		numDiamond.setScale(0.8f);
		numDiamond.setScaleCenter(numDiamond.getWidth()/2,numDiamond.getHeight()/2);
		numDiamond.setCentrePositionX(bg.getWidth() / 2+10);
		numMoney = new NumberSprite(44,65, "N_payMoney", money, 1);
		numMoney.setUnit(new PackerSprite(0, 0, "yuan_unit"), false);
		numMoney.setCentrePositionX(bg.getWidth() / 2);
		select = new PackerSprite(0, 0, "pay_buttonSelect") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (PayEntity.this.isVisible()&&startRun) {
					if (pSceneTouchEvent.isActionDown()) {
						select.setVisible(true);
						count=3;
						startRun=false;
						if(listener!=null) listener.onClick(PayEntity.this,getInfo());
						
					}
				}
				return false;
			}
		};
		attachChild(bg);
		attachChild(select);
		attachChild(this.present);
		attachChild(numDiamond);
		attachChild(numMoney);
		if (present <= 0)
			this.present.setVisible(false);
		select.setVisible(false);
		registerUpdateHandler(new TimerHandler(1, true, pITimerCallback));
	}

	public void setSelect(boolean isSelect){
		select.setVisible(isSelect);
	}
	
	public Recharge getInfo() {
		return recharge;
	}

	/**
	 * Both numeric lines take the price here. Offsets of 10 and 5 nudge them right of the tile
	 * centre, while the bonus count is recentred inside its badge.
	 */
	public void setInfo(Recharge info) {
		this.recharge = info;
		num_present = info.getPrecent();
		num_diamond = info.getPrice();
		num_money = info.getPrice();
		numPresent.update(num_present);
		numDiamond.update(num_diamond);
		numMoney.update(num_money);
		numPresent.setCentrePositionX(this.getWidth() / 2);
		numDiamond.setCentrePositionX(this.getWidth() / 2+10);
		numMoney.setCentrePositionX(this.getWidth() / 2+5);
		if (num_present <= 0)
			present.setVisible(false);
		else {
			present.setVisible(true);
			numPresent.setCentrePositionX(present.getWidth() / 2);
		}
	}
	
	private int count = 0;
	private boolean startRun;
	/** 点击后的冷却计时，每秒递减，归零后允许再次点击 */
	private ITimerCallback pITimerCallback = new ITimerCallback() {

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// Trace after a tap sets count to 3: ticks give 2 and then 1 (still blocked), then 0,
			// which reopens taps about three seconds later. The first tick after creation takes
			// count from 0 to -1 and also opens taps. The highlight is not hidden here.
			if (!startRun) {
				count--;
				if (count > 0) {
					startRun = false;
				} else if (count == 0) {
					startRun = true;
				} else {
					startRun = true;
				}
			}
		}

	};
	
	/**
	 * The listener gets a null Recharge if the tile is tapped before setInfo.
	 */
	public void setOnclickListener(IpayListener listener){
		this.listener=listener ;
	}
	
	public interface IpayListener{
		public void onClick(PayEntity entity,Recharge recharge);
	}

}
