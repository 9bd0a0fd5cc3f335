/*
 * Shows a card-choice layout over a dimmed background and closes itself after 30 seconds unless
 * isAutoClose has been set to false. The layout receives the card lists, the client, this dialog
 * and the game scene. onKeyUp returns false without calling the superclass.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.entity.ChoosePokerLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * <p>
 * Description:选择抓牌对话框
 * <p>
 */
public class ChoosePokerDialog extends MyDialogScene{
	private ChoosePokerLayout choosePokerLayout;
	private GameScene scene;
	private LaZiLordClient client;
	private List<List<Integer>> cardList;
	/**
	 * Set to false before the 30-second timer fires, the timer no longer closes the dialog.
	 */
	public boolean isAutoClose=true;
	
	/**
	 * 功能：构造方法
	 */
	public ChoosePokerDialog(GameScene scene,LaZiLordClient client,List<List<Integer>> cardList){
		this.cardList=cardList;
		this.client=client;
		this.scene=scene;
	}
	
	@Override
	public void onCreate(SceneBundle data) {
		super.onCreate(data);
		Rectangle t_rect=new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0.0f,0.0f, 0,0.4f);
		attachChild(t_rect);
		
		choosePokerLayout =new ChoosePokerLayout(0, getCentreY()-100,0,cardList, client,this,scene);
		attachChild(choosePokerLayout);
		choosePokerLayout.setCentrePositionX(getCentreX());
		
		// 30秒后自动关闭
		final Timer timer=new Timer();
		// The task runs once after 30000 ms on the Timer's own thread; cancelling the timer inside
		// it ends that thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				if(isAutoClose){
					onClose();	
				}
				
			}
		}, 30000);
		
	}
	
	/**
	 * 功能：关闭
	 * <p>
	 */
	private void onClose(){
		finish();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the base class key handling is not used here.
		return false;
	}

}
