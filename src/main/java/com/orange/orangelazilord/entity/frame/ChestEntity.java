/*
 * Lays out a row of interchangeable panels over a fixed first child. initSprite attaches the
 * background (a packed sprite or a faint black rectangle) as child 0 and stores the slot centres.
 * changeEntity then swaps in panels as children 1..n, centring each one on its slot, and
 * entityClear hides and drops every child after the background.
 */
package com.orange.orangelazilord.entity.frame;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * 宝箱界面
 */
public class ChestEntity extends ViewGroupEntity {

	/**
	 * Default slot centres, three across.
	 */
	private float positions[][]={{131,160},{366,160},{594,160}};
	
	public ChestEntity(float pX, float pY) {
		super(pX, pY);
		
	}

	/**
	 * 初始化
	 * 
	 */
	public void initSprite(String region,float position[][]){
		this.positions=position;
		PackerSprite bg=new PackerSprite(0, 0, region);
		attachChild(bg);
	}
	/**
	 * 初始化
	 * 
	 */
	public void initSprite(float position[][]){
		this.positions=position;
		Rectangle rectangle= new Rectangle(0, 0, 1, 1);
		rectangle.setColor(0f, 0f, 0f);
		rectangle.setAlpha(0.1f);
		attachChild(rectangle);
	}
	/**
	 * Call this after an initSprite overload so that child 0 exists. Panel i takes positions[i],
	 * so passing more panels than slots throws. Children are edited in mChildren directly, which
	 * is why parent and onAttached are set by hand. Example: two panels with the default slots
	 * land at (131,160) and (366,160).
	 */
	public void changeEntity(ViewGroupEntity...entity){
		entityClear();
		for (int i = 0; i < entity.length; i++) {
			if (mChildren.size()<=i+1) {
				mChildren.add(entity[i]);
			}else
			mChildren.set(i+1, entity[i]);
			entity[i].setCentrePosition(positions[i][0], positions[i][1]);
			
			entity[i].setParent(this);
			entity[i].onAttached();
			
			entity[i].setVisible(true);
		}
		// Trims leftovers above the new panels; after entityClear this count is normally zero.
		int remove=mChildren.size()-(entity.length+1);
		for (int i = 0; i < remove; i++) {
			IEntity view = mChildren.get(entity.length+1);
			view.setVisible(false);
			mChildren.remove(entity.length+1);
		}
		
	}
	
	public void entityClear(){
		// Counts down and stops at index 1 so the background at index 0 stays.
		for (int i = mChildren.size()-1; i > 0; i--) {
			IEntity view = mChildren.get(i);
			view.setVisible(false);
			mChildren.remove(i);
		}
	}
	
}
