/*
 * Shows the daily reward panel: a dimmed backdrop behind a grouped view holding the background,
 * title, close button, description and seven DayEntity slots in a row. initData pushes up to seven
 * Reward objects into the slots and tags each one with its index as the day. Clicking a slot marks
 * it claimed, passes its gold to the hall scene's getTaskRewardSuc, and closes the dialog. Every
 * close runs finish, which opens NewGuideDialog when the shared preference reports a first login.
 * Releasing a touch outside the panel also closes it.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.DayEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Reward;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class DailyDialog extends MyDialogScene implements Scene.IOnAreaTouchListener{
	private LaZiLordClient laZiLordClient;

	private HallScene hallScene;

	private String tag="每日领取界面";
	/**
	 * The panel pieces are grouped so they can be centred together. The group's bounds also serve
	 * as the hit box in onAreaTouched.
	 */
	ViewGroupEntity view;
	ScaleButton close;
	/**
	 * Holds seven slots at indexes 0 to 6. initSprite creates them; initData and receive read
	 * them.
	 */
	List <DayEntity>list;
	public DailyDialog(HallScene hallScene,LaZiLordClient laZiLordClient){
		this.laZiLordClient = laZiLordClient;
		this.hallScene = hallScene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		registerEvent();
	}

	private void initSprite(){
		//背景
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		view=new ViewGroupEntity(0, 0);
		//daily_bg
		PackerSprite bg=new PackerSprite(0, 0, "daily_bg");
		//标题
		PackerSprite title=new PackerSprite(0, -15, "T_daily");
		// Children are placed in bg's local coordinates, because they live inside view and only
		// the view is centred on screen.
		title.setCentrePositionX(bg.getWidth()/2);
		//关闭按钮
		close=new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX()+10);
		//描述
		PackerSprite describe=new PackerSprite(0, 0, "T_dailyreward");
		describe.setCentrePositionX(bg.getWidth()/2);
		describe.setBottomPositionY(bg.getHeight()-25);
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(describe);
		
		int gap=89;
		float baseY=72;
		float baseX=32;
		list=new ArrayList<DayEntity>();
		for(int i=0;i<7;i++){
			// Each slot's x is 89*i + 32, so slot 0 starts at 32 and slot 6 at 566, all at y 72.
			DayEntity o=new DayEntity(gap*i+baseX, baseY, i);
			list.add(o);
			view.attachChild(o);
			o.setOnClickListener(listener);
		}
		// The view is centred only after every child is attached, so the whole group moves as one
		// unit.
		view.setCentrePosition(getScreenWidth()/2, getScreenHeight()/2);
		attachChild(view);
		
	}
	
	public void initData(List <Reward>listReward){
		for(int i=0;i<listReward.size();i++){
			Reward reward =listReward.get(i);
			// Day numbers are zero-based, matching the slot index.
			reward.setDays(i);
			list.get(i).initData(reward);
			// The loop stops after index 6, so a list longer than seven never reads past the
			// slots. A shorter list leaves the later slots without data.
			if(i==6)
				break;
		}
		
	}

	private void registerEvent(){
		close.setOnClickListener(listener);
	}
	@Override
	public void finish() {
		super.finish();
		// The first-login check runs after super.finish, so the guide dialog starts once this
		// dialog has closed.
		if(SharedUtil.getIsFirstLogin(getActivity())){
			startScene(new NewGuideDialog());
		}
	}
	@SuppressWarnings("unused")
	private void logion(){
	}
	private void receive(BaseButton pButton){
		// Matching is by button identity, using each slot's getButton(). Every slot is checked.
		for(int i=0;i<list.size();i++){
			DayEntity o =list.get(i);
			if(o.getButton()==pButton){
				o.setHavesReward();
				getGold(o.getReward());
			}
		}
	}
	private void getGold(Reward reward){
		Log.d(tag, "msg:"+reward.getRewardGold());
		hallScene.getTaskRewardSuc(reward.getRewardGold());
		// Claiming a reward closes the dialog at once, which goes through the overridden finish
		// and its guide check.
		finish();
	}
	private BaseButton.OnClickListener listener=new BaseButton.OnClickListener(){

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The close button is compared directly. Any other button is treated as a day slot.
			if(pButtonSprite==close){
				finish();
			}else{
				receive(pButtonSprite);
			}
			
		}
		
	};
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		//触屏区域
		if((view.getLeftX()<pTouchEvent.getX()&&view.getRightX()>pTouchEvent.getX()
				&&view.getTopY()<pTouchEvent.getY()&&view.getBottomY()>pTouchEvent.getY())){
			return false;
		}else if(pTouchEvent.isActionUp()){
			finish();
			return true;
		}else
			return false;
		
	}
	
}
