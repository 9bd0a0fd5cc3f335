/*
 * Shows the result at the end of a paid match. When rank is at most 1 and awardGold is positive, a
 * win view with a phone-number entry and a confirm button is shown. Otherwise a lose view is shown
 * and the button is hidden. onCreate registers a receiver that delivers the phone submission
 * result to updateRecord, and onDestroy unregisters it. A valid number opens a SubmitDialog. A
 * successful result calls onClose, which closes the dialog and restores the game scene's race or
 * arena bottom layout.
 */
package com.orange.orangelazilord.dialog;

import android.view.KeyEvent;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.event.command.RecordPhoneListener;
import com.orange.orangelazilord.event.game.RecordPhoneSucReceiver;
import com.orange.orangelazilord.layout.ExpenseLoseEntity;
import com.orange.orangelazilord.layout.ExpenseWinEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.MySceneCapture;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ExpenseGameEndDialog extends MyDialogScene implements RecordPhoneListener{

	private GameScene scene;
	private int areaId;
	private int rank;
	private int eliminateCount;
	private int awardGold;
	private long time ;
	private int gameType;
	
	private RecordPhoneSucReceiver recordPhoneSucReceiver;
	private LaZiLordClient client ;
	private MySceneCapture capture;
	
	private ExpenseWinEntity expenseWinEntity;
	private ExpenseLoseEntity expenseLoseEntity;
	public GameButtonEntity submitBtn;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops the dispatcher from calling updateRecord after this dialog is gone.
		EventDispatcher.unregisterReceiver(recordPhoneSucReceiver);
	}
	
	/**
	 * The constructor only stores values. All views are built later, in onCreate.
	 */
	public ExpenseGameEndDialog(LaZiLordClient client ,GameScene scene,int areaId,int rank,int eliminateCount,int awardGold){
		this.scene = scene;
		this.areaId = areaId;
		this.rank = rank;
		this.eliminateCount =eliminateCount;
		this.awardGold = awardGold;
		this.client =client;
	}
	
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		// The receiver gets this dialog as its RecordPhoneListener, so submission results arrive
		// in updateRecord.
		recordPhoneSucReceiver = new RecordPhoneSucReceiver((short) 2040, this);
		EventDispatcher.registerReceiver(recordPhoneSucReceiver);
		
		initView(time,rank,eliminateCount,awardGold);
	}
	
	private void initView(long time,int rank,int eliminateCount,int awardGold){
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
   		this.attachChild(t_rect);
   		
   		// Both views are always built, even though only one is attached below. The button is
   		// positioned from the win view, and the click listener reads the win view's text.
   		expenseWinEntity = new ExpenseWinEntity(0, 0, rank,awardGold, time,gameType,areaId, scene);
   		expenseWinEntity.setCentrePositionX(scene.getCentreX());
   		expenseWinEntity.setTopPositionY(getTopY() + 40);
   		
   		
   		expenseLoseEntity = new ExpenseLoseEntity(0, 0, scene,eliminateCount,this);
   		expenseLoseEntity.setCentrePositionX(scene.getCentreX());
   		expenseLoseEntity.setTopPositionY(getTopY() + 100);
   		
   		submitBtn = new GameButtonEntity(0, 0, "BT_yellowBg1","BT_TEnsure");
		attachChild(submitBtn);
		submitBtn.setTopPositionY(expenseWinEntity.getBottomY() + 5);
		submitBtn.setCentrePositionX(getCentreX());
		submitBtn.setOnClickListener(onClickListener);
   		
   		// For example, rank 1 with awardGold 500 shows the win view. Rank 1 with awardGold 0, or
   		// rank 2, shows the lose view and hides the confirm button.
   		if(rank <= 1 && awardGold>0 ){
   			attachChild(expenseWinEntity);
   		}else{
   			submitBtn.setVisible(false);
   			attachChild(expenseLoseEntity);
   		}
   		
   		capture = new MySceneCapture();
   		
   		attachChild(capture);
	}
	
	
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {
		
		@Override
		public void onClick(ButtonEntity button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(button == submitBtn){
				// The empty check runs first so that an empty entry gets its own message instead
				// of the format error.
				if(!expenseWinEntity.getText().equals("")){
					if(isMobileNum(expenseWinEntity.getText())){
						// The button stays hidden while the submit dialog is open. updateRecord
						// shows it again if the submission fails.
						submitBtn.setVisible(false);
						startScene(new SubmitDialog(scene, ExpenseGameEndDialog.this, client, expenseWinEntity.getText()));
					}else{
						ShowToast.make(getActivity(), "您输入的手机号码有误, 请重新正确输入!");
					}
					
				}else{
					ShowToast.make(getActivity(), "你输入的号码为空, 请重新正确输入!");
				}
			}
		}
	};
	
	/**
	 * IsRace is checked before IsArena, so if both are set only the race layout is restored. If
	 * neither is set, only the loading layout is handled.
	 */
	public void onClose(){
		finish();
		
		if(scene.IsRace){
			scene.bottomLayout.raceInfoLayout.setVisible(true);
			scene.bottomLayout.raceInfoLayout.updateReward(scene.raceTime, scene.reward, scene.rewardList,scene.payId,scene.payType);
			scene.bottomLayout.btn_single.setVisible(true);
			scene.bottomLayout.btn_double.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
			scene.bottomLayout.pumpedIntoMoneyText.setVisible(true);
			
		}else if(scene.IsArena){
			scene.bottomLayout.arenaGameLayout.setVisible(true);
			scene.bottomLayout.arenaGameLayout.updateGameType(scene.getDataManager().getAreaId());
			scene.bottomLayout.arenaGameLayout.updateReward(scene.arenaReward);
			scene.bottomLayout.btn_startGame.setVisible(true);
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
		}
		
		// The loading layout may be absent. When it exists, it is hidden and unregistered.
		if(scene.gameLoadingLayout !=null){
			scene.gameLoadingLayout.setVisible(false);
			scene.gameLoadingLayout.unregister();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// This overrides the parent's key-up handling and reports the key as unhandled, so no key
		// closes this dialog from here.
		return false;
	}


	@Override
	public void updateRecord(boolean isSuc) {
		// On success, the button stays hidden and the dialog closes through onClose.
		if(isSuc){
			//提交成功  
			submitBtn.setVisible(false);
			onClose();
		}else{
			//提交不成功
			submitBtn.setVisible(true);
			// The prompt replaces the player's entry, and the prompt itself fails isMobileNum, so
			// the player must type a new number before confirming again.
			expenseWinEntity.setText("请正确输入11位手机号码");
		}
	}
	
	/**
	 * Matches exactly 11 digits: 1, then 3 to 9, then 9 digits. For example, "13812345678" is true
	 * and "1381234567" is false.
	 */
	public static boolean isMobileNum(String mobileNum){
        // Because of both anchors, find behaves like a full match, so any extra leading or
        // trailing characters, such as spaces, fail.
        Pattern pattern = Pattern.compile("^(1[3-9]\\d)\\d{8}$");
        Matcher matcher = pattern.matcher(mobileNum);
        return matcher.find();
    }
}
