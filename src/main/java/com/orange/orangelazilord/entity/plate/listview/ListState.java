/*
 * Holds three flags for a list. ListLayout reads hasSlider, which initSlider sets, to decide
 * whether to touch the slider. It reads isCanTouch to decide whether touches are handled.
 * isCanUpdate starts out true.
 */
package com.orange.orangelazilord.entity.plate.listview;

/**
 * iconList的状态
 * 
 */
public class ListState {
	private boolean hasSlider = false;
	private boolean isCanTouch = true;
	private boolean isCanUpdate = true;

	/**
	 * 是否设置了选项滑杆
	 */
	public boolean isHasSlider() {
		return hasSlider;
	}

	public void setHasSlider(boolean hasSlider) {
		this.hasSlider = hasSlider;
	}

	/**
	 * 是否可以响应触摸事件
	 */
	public boolean isCanTouch() {
		return isCanTouch;
	}

	public void setCanTouch(boolean isCanTouch) {
		this.isCanTouch = isCanTouch;
	}

	/**
	 * 是否可以更新UI，包括item-slider等
	 * 
	 */
	public boolean isCanUpdate() {
		return isCanUpdate;
	}

	public void setCanUpdate(boolean isCanUpdate) {
		this.isCanUpdate = isCanUpdate;
	}

}
