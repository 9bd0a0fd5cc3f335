/*
 * Shows a minutes:seconds countdown as a countdown2 label, a minutes NumEntity, a colon sprite and
 * a seconds NumEntity, laid out left to right. setTime loads a total number of seconds into the
 * CountDown and refreshes the digits, and start registers a one-second repeating TimerHandler that
 * advances the count on each tick. At zero the handler pauses itself and calls over() on the
 * ITimer, so setTimer must be called before the count runs out. At 0:00:30, while the entity is
 * visible, the handler also notifies the OnTimeOverListener with 30.
 */
package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.entity.event.OnTimeOverListener;
import com.orange.orangelazilord.tool.CountDown;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 显示时间
 */
public class TimeText extends ViewGroupEntity {
	private PackerSprite countDowSprite;
	private PackerSprite maoHaoSprite;
	private NumEntity fenCountSprite;
	private NumEntity miaoCountSprite;
	private CountDown countDown = new CountDown();
	private ITimer timer;
	private OnTimeOverListener onTimeOverListener;

	public TimeText(float pX, float pY, OnTimeOverListener onTimeOverListener) {
		super(pX, pY);
		this.onTimeOverListener = onTimeOverListener;
		initView();
	}

	private void initView() {
		countDowSprite = new PackerSprite(0, 0, "countdown2");
		attachChild(countDowSprite);

		fenCountSprite = new NumEntity(0, 0, "N_resultY", 2, true);
		attachChild(fenCountSprite);
		fenCountSprite.setLeftPositionX(countDowSprite.getRightX());
		fenCountSprite.setCentrePositionY(countDowSprite.getCentreY());

		maoHaoSprite = new PackerSprite(0, 0, "countdown2Point");
		attachChild(maoHaoSprite);
		maoHaoSprite.setLeftPositionX(fenCountSprite.getRightX());
		maoHaoSprite.setCentrePositionY(fenCountSprite.getCentreY());
		miaoCountSprite = new NumEntity(0, 0, "N_resultY", 2, true);
		attachChild(miaoCountSprite);
		miaoCountSprite.setLeftPositionX(maoHaoSprite.getRightX());
		miaoCountSprite.setCentrePositionY(fenCountSprite.getCentreY());

	}

	/**
	 * Only minutes and seconds reach the digits; hours are not displayed.
	 */
	private void updateText() {
		final byte hour = countDown.getHour();
		final byte min = countDown.getMinute();
		final byte sec = countDown.getSecond();
		fenCountSprite.mmUpdateIndex(min);
		miaoCountSprite.mmUpdateIndex(sec);
	}

	TimerHandler timerHandler = new TimerHandler(1f, true,
			new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// The zero check comes before the tick, so the final call stops the handler
					// without advancing the count. The 30-second notice fires on the tick taken
					// while 0:30 is showing.
					if (countDown.getMinute() == 0
							&& countDown.getSecond() == 0
							&& countDown.getHour() == 0) {
						pause();
						timer.over();
					} else {
						if (countDown.getHour() == 0 && countDown.getMinute() == 0
								&& countDown.getSecond() == 30
								&& onTimeOverListener != null && isVisible()) {
							onTimeOverListener.onTimeOver(countDown.getSecond());
						}
						countDown.updateTime();
						updateText();
					}
				}
			});

	// 停止
	public synchronized void pause() {
		unregisterUpdateHandler(timerHandler);
	}

	// 开始
	public synchronized void start() {
		// Removes every update handler on this entity first, so repeated start calls never
		// register timerHandler twice.
		clearUpdateHandlers();
		registerUpdateHandler(timerHandler);
	}

	// 设置时间
	public void setTime(final int totalTimeSeconds) {
		countDown.setTotalTime(totalTimeSeconds);
		updateText();
	}

	public ITimer getTimer() {
		return timer;
	}

	public void setTimer(ITimer timer) {
		this.timer = timer;
	}

	public interface ITimer {
		void over();
	}

}
