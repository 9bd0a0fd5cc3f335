/*
 * Shows a set of tab-like labels, one per region name, with at most one selected. initSprite
 * builds them in a row or a column with a gap and remembers each slot. Touching an unselected
 * visible label selects it, deselects the rest and reports its index through IlableChange.
 * setSelectPosition selects by index without notifying, and setHidePosition hides or shows a label
 * and packs the visible ones into the first slots.
 */
package com.orange.orangelazilord.entity.frame;

import android.util.Log;

import com.orange.orangelazilord.entity.BaseEntity;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class LabelEntity extends ViewGroupEntity {

	class Mysprite extends BaseEntity{
		private PackerSprite body;
		private PackerSprite select;
		private boolean status;
		/**
		 * When isTop is true, the select overlay is drawn above the body and the size comes from
		 * the body. Otherwise the overlay is drawn under the body and sets the size, so a select
		 * texture is then required.
		 */
		public Mysprite(float pX, float pY, String pTextureRegion,String selectTexture,boolean isTop) {
			super(pX, pY);
			body=new PackerSprite(0,0,pTextureRegion);
			setSize(body.getWidth(), body.getHeight());
			if(isTop)
			attachChild(body);
			if (selectTexture!=null) {
				select=new PackerSprite(0,0,selectTexture);
				select.setVisible(false);
				select.setCentrePosition(body.getWidth()/2, body.getHeight()/2);
				attachChild(select);
			}
			if (!isTop) {
				select.setPosition(0, 0);
				body.setCentrePosition(select.getWidth()/2, select.getHeight()/2);
				setSize(select.getWidth(), select.getHeight());
				attachChild(body);
			}
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Acts only on a press of a visible, unselected label; returning false leaves the
			// event unconsumed.
			if (isVisible()) {
				if (!status) {
					if (pSceneTouchEvent.isActionDown()) {
						changeStatus(this, true);
					}
				}
			}
			return false;
		}
		
		public void setStatus(boolean isSelect){
			status=isSelect;
			if (isSelect) {
				body.setCurrentTileIndex(0);
				if (select!=null)
				select.setVisible(true);
			}else {
				// A label with a single tile keeps tile 0 when deselected.
				if (body.getTextureRegion().getTileCount()>=2)
				body.setCurrentTileIndex(1);
				if (select!=null)
				select.setVisible(false);
			}
		}

		
	}
	
	private Mysprite[] labelSprite;
	/**label数量**/
	private int num;
	private float[][] mlabelPosition;
	private String  selectTexture;
	/**选项切换监听**/
	private IlableChange changeListener;
	private String[] regions;
	private int currentPosition;
	
	public LabelEntity(float pX, float pY,String select,String...strings) {
		super(pX, pY);
		regions=strings;
		this.num=strings.length;
		this.selectTexture=select;
		labelSprite=new Mysprite[num];
		mlabelPosition=new float[num][2];
	}

	public void setChangeListener(IlableChange changeListener) {
		this.changeListener = changeListener;
	}
	
	public  int getCurrentPosition() {
		return currentPosition;
	}
	/**
	 * Needs initSprite first; an index outside 0..num-1 deselects every label.
	 */
	public  void setSelectPosition(int postion) {
		currentPosition=postion;
		for (int i = 0; i < num; i++) {
			Mysprite mysprite=labelSprite[i];
			if (i!=postion) {
				mysprite.setStatus(false);;
			}else {
				mysprite.setStatus(true);
			}
		}
	}
	
	private int gap;
	/**
	 * 按顺序0-n
	 * 
	 */
	public void initSprite(int gap,boolean isHorizonal){
		// Each next label starts gap past the previous one's edge. For example, labels 100 wide
		// with a gap of 10 are placed at x 0, 110 and 220.
		float cur_x=0,cur_y=0;
		for (int i = 0; i < num; i++) {
			Mysprite tempLabel=new Mysprite(cur_x, cur_y, regions[i], selectTexture,isHorizonal);
			mlabelPosition[i][0]=cur_x;
			mlabelPosition[i][1]=cur_y;
			attachChild(tempLabel);
			labelSprite[i]=tempLabel;
			//计算下一个选项的坐标
			if (isHorizonal) {
				cur_x=tempLabel.getRightX()+gap;
				Log.d("宽度RightX", "cur_x:"+cur_x+"cur_y:"+cur_y);
			}else {
				cur_y=tempLabel.getBottomY()+gap;
				Log.d("宽度BottomY", "cur_x:"+cur_x+"cur_y:"+cur_y);
			}
		 }
	}
	/**
	 * 设置某个选项可见，并重新排列可见的选项
	 */
	public void setHidePosition(int postion,boolean isVisible){
		// Slots keep the original layout. With three labels, hiding index 1 moves label 2 to label
		// 1's spot, and the hidden label keeps its old position.
		Mysprite label=labelSprite[postion];
		label.setVisible(isVisible);
		int changePosition=0;
		for (int i = 0; i < labelSprite.length; i++) {
			Mysprite mysprite=labelSprite[i];
			if (mysprite.isVisible()) {
				mysprite.setPosition(mlabelPosition[changePosition][0], mlabelPosition[changePosition][1]);
				changePosition++;
			}
		}
	}
	
	/**
	 * The listener runs before currentPosition changes, so getCurrentPosition inside it still
	 * returns the old index.
	 */
	private void changeStatus(Mysprite mSprite,boolean isSelect){
		for (int i = 0; i < num; i++) {
			Mysprite mysprite=labelSprite[i];
			if (mysprite==mSprite) {
				mysprite.setStatus(isSelect);
				if(changeListener!=null){
					changeListener.change(i);
				}
				currentPosition=i;
			}else {
				mysprite.setStatus(!isSelect);;
			}
		}
	}
	
	public interface IlableChange{
		public void change(int position);
	}
	
}
