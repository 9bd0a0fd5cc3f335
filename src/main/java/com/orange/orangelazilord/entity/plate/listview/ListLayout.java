/*
 * Builds a vertically scrollable list: a ContentLayout holding the rows, plus an optional thin
 * slider bar that shows while the list is touched. Touch DOWN records the finger's y position,
 * each MOVE passes the change to moving, and UP or OUTSIDE hides the slider again. moving moves
 * the content by the drag distance but holds it between the top (y = 0) and the point where the
 * last row meets the bottom of the window, and moves the slider the opposite way in proportion.
 * The ListState flags decide whether touches are handled and whether a slider exists. initSlider
 * needs a non-null item list, because it reads contentLayout.
 */
package com.orange.orangelazilord.entity.plate.listview;

import android.util.Log;

import com.orange.orangelazilord.scene.PlateScene;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 
 * 支持滑动的总列表布局
 * 
 */
public class  ListLayout extends ViewGroupEntity {
	private Rectangle slider;//可选滑杆
	private float old_posY=0;//查看移动距离
	private ContentLayout contentLayout;//用来嵌套内容层放在此布局中
	private ListState state;//列表状态
	private float sliderTopY;
	private float sliderBottomY;

    /**
     * 列表布局初始化
     * @param itemList 子条目列表
     * @param pX  X坐标
     * @param pY  Y坐标
     * @param width 宽度
     * @param height  高度
     * @param l    游戏场景
     *
     */
	public ListLayout(List<ViewGroupEntity> itemList,
                      float pX, float pY, float width, float height,
                      PlateScene l) {
		super(pX, pY, width, height);
		Log.i("pY","构造器："+pY);
		state = new ListState();
		initItemList(itemList);
	}


	private void initItemList(List<ViewGroupEntity> itemList) {
		if (null != itemList) {
			contentLayout = new ContentLayout(itemList,0,0,getWidth(),getHeight());
			// 只能上下滑动==>限定显示区域，底部留出10个单位
			contentLayout.setLimit(getY(), getBottomY()-10);
			Log.i("contentLayout","----构造器："+(getBottomY()-10-getY()));
			Log.i("contentLayout","----构造器："+(getHeight()));
			attachChild(contentLayout);
		}
	}

    /**
     * 初始化滑杆
     * @param sY 滑杆顶部
     * @param eY 滑杆底部
     * @param RGBA 设置颜色
     */
	public void initSlider(float sY, float eY, float[] RGBA) {
		state.setHasSlider(true);//设置有可选滑杆
		sliderTopY = sY;
		sliderBottomY = eY;
		float sliderY = 0;
		// The slider length shows how much of the content fits in view. For example, height 400,
		// content 780 and track 200 give 390 / 780 × 200 = 100. Content shorter than the list
		// fills the whole track.
		if (contentLayout.getTotalHeight() < getHeight()) {
            //内容不足列表高度时，滑杆占满整个滑道
			sliderY = eY - sY;
		} else {
            //按照条目的整体高度和列表高度的比率进行设定
			sliderY = (getHeight()-10) / contentLayout.getTotalHeight()	* (eY - sY);
		}
		// The bar is 5 units wide with its right edge 1 unit inside the list. RGBA must hold at
		// least four values.
		slider = new Rectangle(0, 0, 5, sliderY, getVertexBuffer());
        slider.setRightPositionX(getWidth()-1);
        slider.setPosition(slider.getX(), sY);//起始位置=顶部
		slider.setColor(RGBA[0], RGBA[1], RGBA[2], RGBA[3]);
		slider.setVisible(false);//一开始不可见(当有触摸后，就显示)
		attachChild(slider);
	}

    /**
     * 添加条目列表(用于切换)
     * @param item 条目
     */
	public void addList(ViewGroupEntity item) {
		contentLayout.addList(item);
	}

	/**
	 * 切换到底部
	 */
	public void showBottom() {
		 contentLayout.setPosition(contentLayout.getX(),-contentLayout.getTotalHeight()+ getHeight()-10);
	}
	/**
	 * 切换到顶部
	 */
	public void showTop() {
		contentLayout.setPosition(contentLayout.getX(), 0);
	}
    /**
     * 移动布局和slider
     * @param distanceY 触摸移动距离
     */
	private void moving(float distanceY) {
		if (contentLayout.getTotalHeight() < getHeight()) {
            //内容不足列表高度时不滑动
             return;
		}
		float newPosY = contentLayout.getY() + distanceY;
		// Going past either end snaps the content, and the slider if there is one, to that end, so
		// it can never be pulled beyond the top or bottom.
		if (newPosY >= 0) {// 滑动到达顶部
			if (state.isHasSlider()) {
				slider.setPosition(slider.getX(), sliderTopY);
			}
			contentLayout.setPosition(contentLayout.getX(), 0);
		} else if (newPosY <= -contentLayout.getTotalHeight()+ getHeight()) {// 滑动到达底部
			if (state.isHasSlider()) {
				slider.setBottomPositionY(sliderBottomY);
			}
			contentLayout.setPosition(contentLayout.getX(), -contentLayout.getTotalHeight()+ getHeight()-10);
		} else {// 滑动中
			if (state.isHasSlider()) {
				// The slider moves against the drag, scaled by track length over content height.
				// For example, dragging content up by 78 with content 780 and track 200 moves the
				// slider down by 20.
				slider.setPosition(
						slider.getX(),
						slider.getY()
								- distanceY
								/ contentLayout.getTotalHeight()
								* (sliderBottomY - sliderTopY));
			}
			contentLayout.setPosition(contentLayout.getX(), newPosY);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
        Log.d("listLayout", "pLocalX:" + pTouchAreaLocalX + ",pLocalY:"+ pTouchAreaLocalY);
		// If touch is turned off, the event is swallowed by returning true and the parent handler
		// is never called.
		if (state.isCanTouch()) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				old_posY = pTouchAreaLocalY;
				if (state.isHasSlider()) {
					slider.setVisible(true);
				}
				break;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_OUTSIDE:
				if (state.isHasSlider()) {
					slider.setVisible(false);
				}
				break;
			case TouchEvent.ACTION_MOVE:
				// The delta is taken from the previous MOVE, or from the DOWN position for the
				// first one, and old_posY is then updated so the steps don't pile up.
				moving(pTouchAreaLocalY - old_posY);
				old_posY = pTouchAreaLocalY;
			default:
				break;
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
		} else {
			return true;
		}

	}

	public Rectangle getSilder() {
		return slider;
	}

	public ListState getState() {
		return state;
	}

}
