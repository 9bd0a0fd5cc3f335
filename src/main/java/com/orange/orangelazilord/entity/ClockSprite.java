/*
 * A one-second repeating timer drives a two-digit countdown shown with tiled digit sprites over a
 * clock background. setCount loads the starting value and stage; each tick decrements count and
 * redraws it. At 10 the listener gets onTimeReadyOver and, in the STAGE_CHU_PAI stage, the clock
 * starts a looping wobble; at 0 the wobble stops and onTimeOver fires. The final seconds may also
 * play a tick sound or vibrate, depending on the value and layoutId.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

/**
 * 时钟类
 */
public class ClockSprite extends ViewGroupEntity {
	public static final int STAGE_READY = 0; // 开始准备
	public static final int STAGE_ROB_BANKER = 1; // 抢地主
	public static final int STAGE_CHU_PAI = 2; // 出牌
	public final static int BOTTOM_LAYOUT = 1;
	public final static int LEFT_LAYOUT =2;
	public final static int RIGHT_LAYOUT =3;
	private PackerSprite decadeSprite;// 十位数数字
	private PackerSprite unitsSprite;// 个位数数字
	private PackerSprite bg;
	public OnTimeOverListener onTimeOverListener;
	private int stage = STAGE_READY;// 1为抢地主，2为出牌阶段
	private boolean startRun = true;// 是否开始倒计时
	private int number = 0;// 数字
	private int count = 0;// 数字
	private int layoutId = 0;
	//旋转片
	private RotationModifier rotationModifier1 = new RotationModifier(0.005f, 0, -10);
	private RotationModifier rotationModifier2 = new RotationModifier(0.01f, -10, 10);
	private RotationModifier rotationModifier3 = new RotationModifier(0.005f, 10, 0);
	private LoopEntityModifier loopModifier;
	
	private ITimerCallback pITimerCallback = new ITimerCallback()// 计时回调
	{

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (isStartRun()) {
				count--;
				if (count > 0) {
					setNumber(count);
					// When the clock is hidden or has no listener at 10, the wobble is removed and
					// the rotation reset, so no wobble runs without a callback.
					if (count == 10) {
						if (onTimeOverListener != null && isVisible()) {
							onTimeOverListener.onTimeReadyOver(getStage());// 十秒回调
							//是不是需要摆动，只有出牌的时候才出现
							if(loopModifier!=null&&stage==STAGE_CHU_PAI){
								// 以中心为轴来回摆动
								setRotationCenter(getWidth() / 2, getHeight() / 2);
								registerEntityModifier(loopModifier);
							}
						} else {// 本来是不可见的就不执行以下内容
							setRotation(0);
							unregisterEntityModifier(loopModifier);
						}
					} else {
						// Values 9 to 1 reach this branch, so the tick sound plays on 3, 2 and 1
						// and vibration runs on every second from 9 to 1, but only for the bottom
						// layout.
						if(count<=3&&isVisible()) {
							AudioManager.getInstance().playSound("timer.mp3");
						}
						if(count<10&&layoutId==BOTTOM_LAYOUT&&isVisible()){
							AudioManager.getInstance().makeVibrate(500);
						}
					}
				} else if (count == 0) {
					setNumber(count);
					unregisterEntityModifier(loopModifier);
					setRotation(0);
					if (onTimeOverListener != null && isVisible()) {
						onTimeOverListener.onTimeOver(getStage());
					}
				} else {
					setNumber(0);
					setRotation(0);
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
	 * @param BaseLayoutId
	 *            所在布局
	 * @param onTimeOverListener
	 *            时间到回调
	 */
	public ClockSprite(float pX, float pY,int BaseLayoutId,
			OnTimeOverListener onTimeOverListener,ObdeToActivity activity) {
		super(pX, pY);
		this.onTimeOverListener = onTimeOverListener;
		layoutId=BaseLayoutId;
		bg = new PackerSprite(0, 0, "match_clock");
		attachChild(bg);
		initContentView(activity);
		loopModifier = new LoopEntityModifier(new SequenceEntityModifier(rotationModifier1,rotationModifier2,rotationModifier3));
		registerUpdateHandler(new TimerHandler(1, true, pITimerCallback));
	}

	/**
	 * 初始化内容
	 */
	private void initContentView(ObdeToActivity activity) {
		ViewGroupEntity headLayout = new ViewGroupEntity(0, 0);
		attachChild(headLayout);
		// 初始化十位数字精灵
		decadeSprite = new PackerSprite(bg.getCentreX() / 2,
				bg.getCentreY() / 2 + 10, "N_clock");
		headLayout.attachChild(decadeSprite);
		// 初始化个位数字精灵
		unitsSprite = new PackerSprite(bg.getCentreX() / 2 + 21,
				bg.getCentreY() / 2 + 10, "N_clock");
		headLayout.attachChild(unitsSprite);
	}

	/**
	 * 设置计时数
	 * 
	 * @param count
	 */
	public void setCount(int count, int stage) {
		// The next tick starts from this value. A value above 99 is stored and counted down, but
		// the display keeps its old digits until count falls to 99.
		this.count = count;
		this.stage = stage;
		setNumber(count);
	}

	/**
	 * 设置数字
	 * 
	 * @param number
	 *            数字
	 */
	private void setNumber(int number) {
		// Values outside 0 to 99 are ignored. For example, 15 shows tile 1 and tile 5; 7 hides the
		// tens digit.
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
			unitsSprite.setPosition(bg.getCentreX() / 2 + 18,
					bg.getCentreY() / 2 + 10);

		} else {
			decadeSprite.setVisible(false);
			// With a single digit the units sprite is centred on the clock's width.
			unitsSprite.setPosition(getWidth() / 2 - unitsSprite.getWidth() / 2,
					unitsSprite.getY());
		}
		if (units >= 0) {
			unitsSprite.setVisible(true);
		} else {
			unitsSprite.setVisible(false);
		}
	}

	public int getStage() {
		return stage;
	}

	public boolean isStartRun() {
		return startRun;
	}

	@Override
	public void setVisible(boolean isVisiable) {
		// Hiding removes the wobble so it does not keep running on a hidden clock; the current
		// rotation angle is left as it is.
		if(!isVisiable){
			unregisterEntityModifier(loopModifier);
		}
		super.setVisible(isVisiable);
	}

}
