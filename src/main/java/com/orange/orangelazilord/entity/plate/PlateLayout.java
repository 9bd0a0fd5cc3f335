/*
 * Puts together the spinning wheel: a fixed background, the rotating Plate and a pointer button,
 * with a RevolveLogic that drives the spin. startRevole disables the pointer, stores the target
 * slot and moves the logic into REVOLVING. From then on turnHandler, which runs on each plate
 * update, copies the logic's angle onto the plate and advances it. When the logic reports END, the
 * handler resets it to WAIT, passes the target slot to the IFinishListener and re-enables the
 * pointer. The pointer therefore stays disabled from the start of a spin until its finish
 * callback.
 */
package com.orange.orangelazilord.entity.plate;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * 底盘总布局,包含一个底盘和一个箭头
 * @see Plate  @see RevolveLogic
 * 
 */
public class PlateLayout extends ViewGroupEntity{
	private Plate plate;
	private RevolveLogic revolveLogic;
	BaseButton pointer;// 转盘指针
	private IFinishListener iExit;//转盘结束监听器
	/**
	 * The rotation is applied before update(), so each frame shows the angle computed on the frame
	 * before. END is handled on its own frame, which makes the callback fire once and then go
	 * quiet because the state becomes WAIT.
	 */
	public final IUpdateHandler turnHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pTimerScaped) {
			if(revolveLogic.getRevolveState()==RevolveLogic.REVOLVING){
				plate.setRotation(revolveLogic.getBaseRotate()+revolveLogic.getCurRotate());
				revolveLogic.update();
			}else if(revolveLogic.getRevolveState()==RevolveLogic.END){
				revolveLogic.setRevolveState(RevolveLogic.WAIT);
				iExit.onfinish(revolveLogic.getTargetSelection());//回调
				pointer.setEnabled(true);
			}
		}
		@Override
		public void reset() {
		}
	};;

    /**
     * 底盘总布局初始化
     * @param p  所在场景
     * @param iExit 底盘布局的离开接口:返回消息
     */
	public PlateLayout(SingleScreenScene p,IFinishListener iExit){
		super(0,0);
		this.iExit=iExit;
		revolveLogic = new RevolveLogic();
		initUI();
	}
	private void initUI() {
		PackerSprite bg = new PackerSprite(0, 0, "rotary_table_settledround");
		attachChild(bg);
		plate = new Plate();
		plate.setCentrePosition(bg.getCentreX()-2.5f, bg.getCentreY()-3.5f);//2.5,3.5为底盘和指针图片的差验证
		attachChild(plate);
		plate.registerUpdateHandler(turnHandler);//给底盘注册更新器
		pointer = new BaseButton(0, 0, "rotary_table_settledround_top");
		pointer.setCentrePosition(plate.getCentreX(), plate.getCentreY()-20);//20为底盘和指针的差验证
		attachChild(pointer);
	}
	public BaseButton getPlateButton(){
		return pointer;
	}

	//转盘开始，传入结果位置角号
	public void startRevole(int resultSelection) {
		// The pointer is disabled first so it can't start a second spin; turnHandler turns it back
		// on only after onfinish has run.
		pointer.setEnabled(false);
		revolveLogic.setTargetSelection(resultSelection);
		revolveLogic.setRevolveState(RevolveLogic.REVOLVING);
	}

	public  RevolveLogic getLogic(){
		return revolveLogic;
	}

	/**
	 * 底盘布局的离开接口:结束时回调onfinish
	 *
	 */
	public static interface IFinishListener{
		void onfinish(Object result);
	}

}
