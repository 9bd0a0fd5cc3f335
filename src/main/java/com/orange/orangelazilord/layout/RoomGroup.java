/*
 * Lays out room sites as a carousel on an ellipse and turns it when the user drags sideways.
 * initItem builds one site sprite per area and attaches them so the preferred site comes last,
 * then adds a room name label as the final child. Every method treats children 0 to size - 1 as
 * sites and leaves the label alone. After each rotation, updateSprite reorders those children by
 * centre y, so the lowest site on screen sits at index size - 1, draws on top and gets the
 * forwarded touches. A drag rotates at once, while a release or setSpritePosition stores a pending
 * distance in initx that onManagedUpdate spends a few pixels per frame.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;
import android.view.MotionEvent;

import com.orange.orangelazilord.entity.BaseEntity;
import com.orange.orangelazilord.entity.SiteSprite;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.lazilord.bean.Area;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.SmartList;

public class RoomGroup extends BaseEntity {
	private float ovalA;//椭圆x轴
	private float ovalB;//椭圆y轴
	
	/**
	 * Centre of the ellipse in local coordinates, half the width and height given to the
	 * constructor.
	 */
	private float mCentreX;
	private float mCentreY;
	/**
	 * Bounding box of the ellipse, kept in step with the radii by setVoalAB.
	 */
	private float left_ovalA;
	private float right_ovalA;
	private float top_ovalB;
	private float bottom_ovalB;
	private float downX;
	private float downY;
	private float[][] position;
	private HallScene scene;
	/**
	 * Horizontal distance still to rotate; onManagedUpdate spends it toward zero, and zero means
	 * idle.
	 */
	private float initx;
	/**
	 * Pixels rotated per animation frame; drops to 3 on the first touch.
	 */
	private float initVx=4;
	private float elapsedTime;
	private boolean isTouch;
	/**
	 * Move events since the last down, used to ignore the first two.
	 */
	private int move;
	private float incrementalX;
	private float incrementalY;
	/**
	 * Number of sites, which is the child count minus the name label.
	 */
	private int size;
	
	/**
	 * The same sprites as the sites, used as the buffer that updateSprite sorts by y.
	 */
	private SmartList<IEntity> mlist;
	private List<PackerSprite> positionSprite;
	//透明度
	private float miniAlpha=0.55f;
	//缩放
	private float miniScale=0.9f;
	
	private String[] regions={"primaryBoard",
			                  "middleBoard","seniorBoard","competitiveBoard"};
	private String[] nameRegions={"hallSingle","hallDouble","hallMatch"};
	private LaZiLordClient lazi;
	private SiteSprite[] siteSprites;
	private List<Area> areaList;
	private SiteSprite canInSite;
	public RoomGroup(float pX, float pY, float wight, float hight,List<Area> areaList,LaZiLordClient lazi,HallScene scene) {
		super(pX, pY, wight, hight);
		mCentreX=wight/2;
		mCentreY=hight/2;
		this.scene=scene;
		this.lazi=lazi;
		this.areaList=areaList;
		initItem();
	}
	
	public void resetInitItem(List<Area> areaList){
		this.areaList=areaList;
		initItem();
	}

	/**
	 * 设置椭圆轨迹
	 * @param radiusA
	 * @param radiusB
	 */
	public void setVoalAB(float radiusA,float radiusB){
		this.ovalA=radiusA;
		this.ovalB=radiusB;
		left_ovalA=mCentreX-radiusA;
		right_ovalA=mCentreX+radiusA;
		top_ovalB=mCentreY-radiusB;
		bottom_ovalB=mCentreY+radiusB;
		// Re-lays the sites at once, so it must run after they are attached.
		this.startInitPosition();
	}
	
	//开始初始化位置
	public void startInitPosition(){
		size=mChildren.size()-1;
		// The ellipse is unrolled to a path four radii long and the sites are spaced evenly along
		// it; with ovalA 160 and four sites, perl is 0, 160, 320 and 480.
		float ovalL=ovalA*4;
		position=new float[size][];
		mlist=new SmartList<IEntity>();
		positionSprite=new ArrayList<PackerSprite>(size);
		for (int i = 0; i < size; i++) {
			position[i]=getOvalx(i*ovalL/size);
			// Site i on the path is child size-1-i, so the last attached site, the preferred one,
			// lands at perl 0, the front centre.
			PackerSprite sprite=(PackerSprite) mChildren.get(size-1-i);
			sprite.setCentrePosition(position[i][0], position[i][1]);
			positionSprite.add(sprite);
			mlist.add(sprite);
			Log.d("增加精零：", "perl:"+(i*ovalL/size)+" x:"+position[i][0]+" y:"+position[i][1]);
		}
		// A zero step snaps every site onto the ellipse, sets alpha and scale and sorts the
		// children by y; the loop below then reads back the sorted positions.
		updateSprite(0);
		for (int i = size-1; i >= 0; i--) {
			PackerSprite sprite=(PackerSprite) mChildren.get(i);
			position[i][0]=sprite.getCentreX();
			position[i][1]=sprite.getCentreY();
		}
	}
	
	/**
	 * Maps a path distance to a point: 0 to A runs right along the lower half, A to 3A back left
	 * along the upper half, 3A to 4A right along the lower half to the start. For A 160, perl 320
	 * gives the top centre, perl 480 gives centre - 160.
	 */
	private float[] getOvalx(float perl){
		float x = mCentreX;
		float y =mCentreY;
		if(perl<=ovalA){
			x=mCentreX+perl;
			y+=getYByX(x);
		}else if(perl>ovalA&&perl<=(ovalA*3)){
			x=mCentreX+(perl-(2*(perl-ovalA)));
			y-=getYByX(x);
		}else if(perl>(ovalA*3)&&perl<(ovalA*4)){
			x=mCentreX+(perl-4*ovalA);
			y+=getYByX(x);
		}
		return new float[] { x, y };
	}
	
	
	/**
	 * 设置当前子精灵的位置
	 * @param position 位置
	 * @param shape
	 */
	public void setSpritePosition(int position,RectangularShape shape){
		// Queues a rotation that brings the given site to the front, unless it is not among the
		// sites or already sits at index size - position. A lower-half site needs its offset from
		// the centre; an upper-half one needs 2A minus that offset, going round the far side.
		int index=-1;
		float indexX=0;
		float indexY=0;
		int i=size-position;
		for (int j = 0; j < size; j++) {
			if(mChildren.get(j)==shape){
				index=j;
				indexX=((RectangularShape)mChildren.get(j)).getCentreX();
				indexY=((RectangularShape)mChildren.get(j)).getCentreY();
			}
		}
		if(index>=0&&index!=i){
			if(indexY>=mCentreY){
				setPosition(mCentreX-indexX);
			}else{
				setPosition((2*ovalA)-(mCentreX-indexX));
			}
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		initVx=3;
		if(!isVisible()|| mChildren.size()-1<0)
			return false;
			
		if (pSceneTouchEvent.isActionDown()) {
			downX = pTouchAreaLocalX;
			downY = pTouchAreaLocalY;
			isTouch = true;
			move = 0;
			Scene.ITouchArea sprite = null;
			if (size - 1 >= 0) {
				sprite = (Scene.ITouchArea) mChildren.get(size - 1);
			}
			if ((sprite != null)
					&& (sprite.contains(pTouchAreaLocalX, pTouchAreaLocalY))) {
				((Shape) mChildren.get(size - 1)).onAreaTouched(pSceneTouchEvent,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}else if(pSceneTouchEvent.isActionUp()&&isTouch){
			isTouch=false;
			// On release the front site's offset from the centre becomes the pending rotation,
			// which snaps it back to the middle.
			restPosition();
			move=0;
		}else if(isTouch&&pSceneTouchEvent.isActionMove()){
			move++;
			float addx=downX-pTouchAreaLocalX;
			float addy=downY-pTouchAreaLocalY;
			// Rotation starts only from the third move event and for a horizontal change over 2
			// pixels. The step is downX - x clamped to plus or minus A, and the reference point
			// then moves to the touch, so each step is incremental.
			if(Math.abs(addx)>2&&move>=3){
				incrementalX=downX-pTouchAreaLocalX;
				if (incrementalX >= ovalA) {
					incrementalX = ovalA;
				} else if (incrementalX <= -ovalA) {
					incrementalX = -ovalA;
				}
				incrementalY=downY-pTouchAreaLocalY;
				downX=pTouchAreaLocalX;
				downY=pTouchAreaLocalY;
				if(incrementalX!=0){
					updateSprite(incrementalX);
					incrementalX=0;
				}
				int id = pSceneTouchEvent.getPointerID();
				MotionEvent mMotionEvent = pSceneTouchEvent.getMotionEvent();
				TouchEvent moveEvent = TouchEvent.obtain(pTouchAreaLocalX, pTouchAreaLocalY,
						3, id, mMotionEvent);
				((Shape) mChildren.get(size - 1)).onAreaTouched(pSceneTouchEvent,
						pTouchAreaLocalX, pTouchAreaLocalY);
				TouchEvent.recycle(moveEvent);
			}
		}else{
			move = 0;
		}
		// The front site then gets the event and the others a cancel; the touch is always consumed.
		if(size - 1>=0)
			((Shape) mChildren.get(size - 1)).onAreaTouched(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
		int id = pSceneTouchEvent.getPointerID();
		MotionEvent mMotionEvent = pSceneTouchEvent.getMotionEvent();
		TouchEvent cancel = TouchEvent.obtain(pTouchAreaLocalX, pTouchAreaLocalY,
				3, id, mMotionEvent);
		for (int i = size-2; i >=0; i--) {
			((Shape) mChildren.get(i)).onAreaTouched(cancel,
					pTouchAreaLocalX, pTouchAreaLocalY);
		}
		TouchEvent.recycle(cancel);
		return true;
	}

	
	
	private void restPosition(){
		if (mChildren.get(size - 1) != null) {
			// A front site 40 pixels right of centre gives initx -40, which onManagedUpdate spends
			// in positive steps.
			initx = ((RectangularShape)mChildren.get(size - 1)).getCentreX() - mCentreX;
			initx=-initx;
		}
	}
	
	private void setPosition(float mInitx){
		initx=mInitx;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// elapsedTime is never reset, so after the first 0.2 seconds the animation runs every
		// frame.
		elapsedTime+=pSecondsElapsed;
		if(elapsedTime<0.2f)
			return;
		if(initx!=0){
			// Takes full initVx steps while more than one step remains, then the remainder, so
			// initx ends at exactly zero; initx 10 with initVx 3 steps -3, -3, -3, -1.
			if(initx>initVx){//向左侧移动
				updateSprite(-initVx);
				initx-=initVx;
			}else if(initx<-initVx){
				updateSprite(initVx);
				initx+=initVx;
			}else{
				updateSprite(-initx);
				initx=0;
			}
		}
	}
	
	private synchronized void updateSprite(float changeX){
		for (int i = 0; i < size; i++) {
			changePosition((PackerSprite) mChildren.get(i), changeX);
		}
		// Ascending y puts lower sites later so they draw over the ones behind; the int cast
		// treats y values less than one pixel apart as equal.
		Collections.sort(mlist, new Comparator<IEntity>() {
			@Override
			public int compare(IEntity lhs, IEntity rhs) {
				float y1=((RectangularShape)lhs).getCentreY();
				float y2=((RectangularShape)rhs).getCentreY();
				return (int) (y1-y2);
			}
		});
		// Writes the sorted order back into the first size children, leaving the label at index
		// size.
		for (int i = 0; i < size; i++) {
			mChildren.set(i, mlist.get(i));
		}
	}
	
	/**
	 * A positive step moves upper-half sites right and lower-half sites left; a negative step
	 * reverses both. A site pushed past an end is reflected back and switches half: with the right
	 * end at cx+160, a top site reaching cx+165 becomes cx+155 on the lower half.
	 */
	private void changePosition(PackerSprite sprite,float changeX){
		float x = sprite.getCentreX()   ;
		float y = sprite.getCentreY();
	    if(changeX>0){
	    	if(y<=mCentreY){
	    		x+=changeX;
	    		y=getYByX(x);
	    		y=-y;
	    		if(x>right_ovalA){
	    			x-=((x-right_ovalA)*2);
	    			y=getYByX(x);
	    		}
	    	}else{
	    		x-=changeX;
	    		y=getYByX(x);
	    		if(x<left_ovalA){
	    			x+=((left_ovalA-x)*2);
	    			y=-(getYByX(x));
	    		}
	    	}
	    }else{
	    	if(y<=mCentreY){
	    		x+=changeX;
	    		y=getYByX(x);
	    		y=-y;
	    		if(x<left_ovalA){
	    			x+=((left_ovalA-x)*2);
	    			y=getYByX(x);
	    		}
	    	}else{
	    		x-=changeX;
	    		y=getYByX(x);
	    		if(x>right_ovalA){
	    			x-=((x-right_ovalA)*2);
	    			y=-(getYByX(x));
	    		}
	    	}
	    }
	    // getYByX gives a distance from the centre line, so the centre y is added only here.
	    y=y+mCentreY;
	    sprite.setCentrePosition(x, y);
	    setAlphaBy(sprite, y, x);
	}
	/**
	 * 设置透明度和缩放
	 * @param sprite
	 * @param positionY
	 * @param positionX
	 */
	private void setAlphaBy(PackerSprite sprite,float positionY, float positionX) {
		// Lower-half sites shrink and fade with their horizontal offset divided by left_ovalA,
		// while upper-half sites take the minimums. Both values are then clamped to at least
		// miniAlpha and miniScale.
		float scale;
		float alpha;
		float offsetX = (positionX-mCentreX);
		if(positionY>=mCentreY){
			scale=1- Math.abs(offsetX / left_ovalA);
			alpha=scale;
		}else{
			scale=miniScale;
			alpha=miniAlpha;
		}
		if(alpha<=miniAlpha)
			alpha=miniAlpha;
		if(scale<=miniScale)
			scale=miniScale;
		sprite.setAlpha(alpha);
		sprite.setScale(scale);
	}
	
	public void setMiniAlpha(float alpha,float scale){
		miniAlpha=alpha;
		miniScale=scale;
	}
	
	private float getYByX(final float x) {
			// Half-height at x is B times sqrt(1 - (dx/A)²), truncated to whole pixels; A 160, B
			// 20, dx 96 gives 20 times 0.8 = 16. Outside the ellipse the root is NaN and the int
			// cast gives 0. With ovalA still 0 the division throws.
			final float ovalX = x - mCentreX;
			final float ovalyy=ovalB * ovalB *( ovalA * ovalA - ovalX * ovalX);
			final double yy = divide(ovalyy , ovalA * ovalA).doubleValue();
			float y = (int) Math.sqrt(yy);
		return y;
	}
	
	private BigDecimal divide(float dividend,float divisor){
		BigDecimal dividendBig = new BigDecimal(dividend);
		BigDecimal diviserBig = new BigDecimal(divisor);
		// Rounds half up to 8 decimal places.
		return dividendBig.divide(diviserBig, 8,BigDecimal.ROUND_HALF_UP);
	}
	
	
	public synchronized void initItem(){
		this.detachChildren();
		// With an empty list the group has no children, size drops to 0 and position keeps its
		// old values.
		if(areaList.size()<=0){
			size=0;
			return;
		}
		canInSite=null;
		siteSprites=new SiteSprite[areaList.size()];
		int gold=scene.getDataManager().getPlayer().getMoney();
		String truxe;
		int firstPositon=0;
		// Only affordable sites of game type 3 or at index below 3 qualify, and the one with the
		// largest minGold wins; with none, site 0 is used.
		for (int i = 0; i < areaList.size(); i++) {
			if(areaList.get(i).getGameType()==3){
				// Game type 3 uses room types 5 to 8, other types use 1 to 4, over the same four
				// boards.
				truxe=regions[areaList.get(i).getRoomType() - 5];
				siteSprites[i]=new SiteSprite(0, 0, areaList.get(i), truxe,lazi,scene);
			}else{
				siteSprites[i]=new SiteSprite(0, 0, areaList.get(i), 
						regions[areaList.get(i).getRoomType() - 1],lazi,scene);
			}
			if(siteSprites[i].isCanin(gold)){//金币满足首次进入
				Log.d("最小金币", " :"+siteSprites[i].minGold);
				if(areaList.get(i).getGameType()==3||i<3){
					if(canInSite!=null){
						if(canInSite.minGold<siteSprites[i].minGold){
							canInSite=siteSprites[i];
							firstPositon=i;
						}
					}else{
						canInSite=siteSprites[i];
						firstPositon=i;
					}
				}
			}
		}
		if(canInSite==null){
			canInSite=siteSprites[0];
			firstPositon=0;
		}
		// Attachment starts just before the preferred site and wraps, so that site is attached
		// last; four sites with site 2 preferred give 1, 0, 3, 2, and with site 0 they give 3, 2,
		// 1, 0.
		firstPositon-=1;
		if(firstPositon<0)
			firstPositon=siteSprites.length-1;
		
		for (int i = firstPositon; i >=0 ; i--) {
			this.attachChild(siteSprites[i]);
		}
		for (int i = siteSprites.length-1; i >firstPositon; i--) {
			this.attachChild(siteSprites[i]);
		}
		// The label follows the first area's game type, is hidden for type 3, and must stay the
		// last child.
		PackerSprite roomName=new PackerSprite(0, 20, nameRegions[areaList.get(0).getGameType()-1]);
		roomName.setCentrePositionX(this.getWidth()/2);
		this.attachChild(roomName);
		if(areaList.get(0).getGameType()==3)
			roomName.setVisible(false);
		// Fixed radii of 160 by 20 lay the sites out right away.
		setVoalAB(160,20);
	}
	
	/**
	 * 界面被取出来的时候注销
	 */
	public void unregisterArea(){
		// Loops over areaList but indexes siteSprites, so both must come from the same initItem
		// call.
		for (int i = 0; i < areaList.size(); i++) {
			scene.unregisterTouchArea(siteSprites[i]);
		}
	}
	
	/**
	 * 取消不可用界面
	 */
	public void enabledArea(){
		for (int i = 0; i < areaList.size(); i++) {
			// Each site's enabled flag is the negation of its area's isRoomOpen.
			siteSprites[i].setEnabled(!areaList.get(i).isRoomOpen());
		}
	}
}
