/*
 * Holds the scrolling list's rows and clips them to a vertical window. Rows given at construction
 * are stacked at once, each one item-height below the one before. Rows passed to addList wait in a
 * queue, and a repeating one-second timer moves one of them at a time to the bottom and slides the
 * whole layout up by that row's height. While drawing, a GL scissor box built from the layout's
 * horizontal edges and the topY and bottomY limits hides anything outside the window. The caller
 * must call setLimit before drawing; both limits start at zero, which gives a window of zero
 * height.
 */
package com.orange.orangelazilord.entity.plate.listview;

import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.util.constants.Constants;

/**
 * 列表内容布局:包含有进入动画
 * 
 */
public class ContentLayout extends ViewGroupEntity {
	private float totalHeight = 0;
	private float topY;// 限定区域边界
	private float bottomY;// 限定区域边界
	/** 动画有关 **/
	private List<ViewGroupEntity> itemList;
	private TimerHandler tmphandler;
	private List<ViewGroupEntity> tempList;

	/**
	 * 内容布局初始化
	 * 
	 * @param itemList
	 *            条目列表
	 */
	public ContentLayout(List<ViewGroupEntity> itemList, float pX, float pY, float width, float height) {
		super(pX, pY, width, height);
		this.itemList=itemList;
		initView(itemList);
		tempList = new ArrayList<ViewGroupEntity>();
		// The timer repeats every second and takes at most one queued row on each tick, so rows
		// show up one per second with their own slide.
		tmphandler = new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (tempList.size() > 0) {
					addToList(tempList.get(0));
					tempList.remove(0);
				}
			}
		});
		registerUpdateHandler(tmphandler);
	}

    /**
     * 初始化条目列表
     * @param itemList 条目列表
     */
	private void initView(List<ViewGroupEntity> itemList) {
		// 一次性显示出来
		for (int i = 0; i < itemList.size(); i++) {
			ViewGroupEntity itemLayout = itemList.get(i);
			// Row i is placed at y = height × i. totalHeight then assumes every row is as tall as
			// the first, for example three rows of 60 give 180.
			itemLayout.setPosition(itemLayout.getX(), itemLayout.getHeight() * i);
			attachChild(itemLayout);
		}
		if (itemList.size() > 0)
			totalHeight = itemList.get(0).getHeight() * itemList.size() ;// 总高度就是单个条目高度*条目数量
	}

	@Override
	protected void onManagedDraw(GL10 pGL, Camera pCamera) {
		final float cameraFactorX = pCamera.getSurfaceWidth() / pCamera.getWidth();
		final float cameraFactorY = pCamera.getSurfaceHeight() / pCamera.getHeight();
		// Scene coordinates are changed to surface pixels by the ratio of surface size to camera
		// size. The left and right edges come from this layout's own corners, but the top and
		// bottom come from the limits set by setLimit.
		final float left = this.convertLocalToSceneCoordinates(0, 0)[Constants.VERTEX_INDEX_X] * cameraFactorX;
		final float top = topY * cameraFactorY;
		final float right = this.convertLocalToSceneCoordinates(getWidth(), getHeight())[Constants.VERTEX_INDEX_X] * cameraFactorX;
		final float bottom = bottomY * cameraFactorY;
		final float realWidth = right - left;
		final float realHeight = bottom - top;		
		pGL.glEnable(GL10.GL_SCISSOR_TEST);
		// GL scissor coordinates start at the bottom-left corner, so the box's lower edge is
		// surfaceHeight - bottom rather than top.
		pGL.glScissor(Math.round(left), Math.round(pCamera.getSurfaceHeight() - bottom), Math.round(realWidth),
				Math.round(realHeight));//超出区域的图片都不会显示
		super.onManagedDraw(pGL, pCamera);
		pGL.glDisable(GL10.GL_SCISSOR_TEST);
	}
	/**
	 * 添加条目列表(用于动画)--不做代理
	 * @param item 条目
	 */
	private void addToList(ViewGroupEntity item) {
		itemList.add(item);
		totalHeight += item.getHeight();
		item.setPosition(item.getX(), item.getHeight() * (itemList.size() - 1));
		attachChild(item);
		// Any slide still running is removed first, so the new one starts from wherever the layout
		// is now and moves up by exactly one row height from there.
		this.clearEntityModifiers();
		MoveYModifier mod_Y = new MoveYModifier(0.5f, this.getY(), this.getY()
				- item.getHeight());
		this.registerEntityModifier(mod_Y);
	}

    /**
     * 添加条目列表(用于动画)--做代理
     * @param item 条目
     */
	public void addList(ViewGroupEntity item) {
		if (item != null) {
			// Null items are ignored, and an item is queued only while the queue holds ten or
			// fewer, so later ones are dropped.
			if (tempList.size() <= 10) {
				tempList.add(item);
			}
		}
	}

	/**
	 * 获取内容高度
	 */
	public float getTotalHeight() {
		return totalHeight;
	}

	/**
	 * 获取限定布局顶点Y坐标
	 * 
	 */
	@Override
	public float getTopY() {
		return topY;
	}

	/**
	 * 获取限定布局底部Y坐标
	 * 
	 */
	@Override
	public float getBottomY() {
		return bottomY;
	}

	public void setLimit(float topY, float bottomY) {
		this.topY = topY;
		this.bottomY = bottomY;

	}

	/**
	 * doc: 获取当前显示的list
	 */
	public List<ViewGroupEntity> getList() {
		return itemList;
	}
}
