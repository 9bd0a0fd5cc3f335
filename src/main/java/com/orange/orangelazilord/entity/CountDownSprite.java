/*
 * Counts down once per second from the value given to setCount, drawing the number with tens and
 * units sprites under a background. The timer is registered in the constructor and decrements
 * count on each tick; on the tick where it reaches exactly 0 the listener's onTimeOver is called
 * with 0, provided the sprite is visible. After that, count keeps falling while the display stays
 * at 0.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 倒计时类
 */
public class CountDownSprite extends ViewGroupEntity {
	
	private PackerSprite decadeSprite;// 十位数数字
	private PackerSprite unitsSprite;// 个位数数字
	private PackerSprite bg;

	public OnTimeOverListener onTimeOverListener;

	private boolean startRun = true;// 是否开始倒计时
	private int number = 0;// 数字
	private int count = 0;// 数字
	
	/**
	 * Runs once per second from construction; isStartRun guards every tick.
	 */
	private ITimerCallback pITimerCallback = new ITimerCallback()// 计时回调
	{

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (isStartRun()) {
				count--;
				if (count > 0) {
					setNumber(count);
				} else if (count == 0) {
					setNumber(count);
					if (onTimeOverListener != null && isVisible()) {
						// The stage argument is always 0 here.
						onTimeOverListener.onTimeOver(0);
					}
				} else {
					setNumber(0);
				}
			}
		}
	};

	/**
	 * 构造方法
	 * 
	 * @param pX
	 *            X坐标
	 * @param pY
	 *            Y坐标
	 * @param onTimeOverListener
	 *            时间到回调
	 */
	public CountDownSprite(float pX, float pY,
			OnTimeOverListener onTimeOverListener) {
		super(pX, pY);
		this.onTimeOverListener = onTimeOverListener;
		bg = new PackerSprite(0, 0, "countdown");
		attachChild(bg);
		initContentView();
		registerUpdateHandler(new TimerHandler(1, true, pITimerCallback));
	}

	/**
	 * 初始化内容
	 */
	private void initContentView() {
		ViewGroupEntity headLayout = new ViewGroupEntity(0, 0);
		attachChild(headLayout);
		// 初始化十位数字精灵
		decadeSprite = new PackerSprite(bg.getCentreX() / 2,
				bg.getBottomY() + 5, "zhadan");
		headLayout.attachChild(decadeSprite);
		// 初始化个位数字精灵
		unitsSprite = new PackerSprite(bg.getCentreX() / 2 + 21,
				bg.getBottomY() + 5, "zhadan");
		headLayout.attachChild(unitsSprite);
	}

	/**
	 * 设置计时数
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		// Takes effect from the next tick. Values above 99 count down without changing the display
		// until they reach 99.
		this.count = count;
		setNumber(count);
	}

	/**
	 * 设置数字
	 * 
	 * @param number
	 *            数字
	 */
	private void setNumber(int number) {
		// Values outside 0 to 99 are ignored, so the previous digits remain on screen.
		if (number <= 99 && number >= 0) {
			this.number = number;
			setNumberSprite(this.number / 10, this.number % 10);
		}
	}

	/**
	 * 显示数字精灵
	 * 
	 * @param decade
	 *            十位数字
	 * @param units
	 *            个位数字
	 */
	private void setNumberSprite(int decade, int units) {
		decadeSprite.getTextureRegion().setCurrentTileIndex(decade);
		unitsSprite.getTextureRegion().setCurrentTileIndex(units);
		if (decade > 0) {
			decadeSprite.setVisible(true);
			// 重写个位数所在的X坐标
			unitsSprite.setPosition(bg.getCentreX() / 2 + 28,
					bg.getBottomY() + 5);

		} else {
			decadeSprite.setVisible(false);
			unitsSprite.setPosition(getWidth() / 2 - unitsSprite.getWidth() / 2,
					unitsSprite.getY());
		}
		if (units >= 0) {
			unitsSprite.setVisible(true);
		} else {
			unitsSprite.setVisible(false);
		}
	}

	public boolean isStartRun() {
		return startRun;
	}

}
