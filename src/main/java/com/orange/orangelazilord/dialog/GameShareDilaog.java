/*
 * A win popup that lets the player continue or share a screenshot of the result. onCreate
 * registers a ShareMsgReceiver whose callback, receiverShareMsg, stores the share text. It also
 * lays out sprites showing the multiple and the money won, and creates the progress dialog on the
 * UI thread. Share swaps the caption, hides both buttons, shows the progress dialog and captures
 * the scene. The captured bitmap and the stored text go to OrangeSocial.share, and the callbacks
 * restore the layout and close the progress dialog. Continue and the back key both finish the
 * popup and re-enable the game scene's start buttons. onDestroy unregisters the receiver.
 */
package com.orange.orangelazilord.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;

import cn.orange.social.IOrangeSocialListener;
import cn.orange.social.OrangeSocial;

import com.orange.orangelazilord.entity.CountSprite;
import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.event.share.GameShareListener;
import com.orange.orangelazilord.event.share.ShareMsgReceiver;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.MySceneCapture;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;

import org.anddev.andengine.entity.primitive.Rectangle;

public class GameShareDilaog extends MyDialogScene implements GameShareListener{
	private PackerSprite winSprite;
	private GameButtonEntity shareBtn;
	private GameButtonEntity continueBtn;
	private PackerSprite  xuanyao;
	private PackerSprite  fromLazi;
	private MySceneCapture capture;
    /**
     * Stays null until the receiver delivers a message; share uses whatever value it holds at
     * click time.
     */
    private String shareMsg;
    private ShareMsgReceiver shareMsgReceiver;
    /**
     * Created asynchronously on the UI thread, so showProcess and closeProcess check for null and
     * do nothing if it does not exist yet.
     */
    private CustomProgressDialog mLoadingDialog;
	private GameScene scene;
	private int money;
	private int multiple;

	public GameShareDilaog(GameScene scene,int multiple,int money) {
		super();
		this.scene = scene;
		this.multiple = multiple;
		this.money = money;
		
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initRegister();
		initView(multiple,money);
		initProgress();
	}

	private void initRegister() {
		// This registration is paired with the unregister in onDestroy; without that, the receiver
		// would keep a reference to this dialog after it closes.
		shareMsgReceiver = new ShareMsgReceiver((short) 4036, this);
		EventDispatcher.registerReceiver(shareMsgReceiver);
	}
	

	private void initView(int multiple,int money) {
		Rectangle rectangle = new Rectangle(0, 0, getScreenWidth(), getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);
		
		PackerSprite bg = new PackerSprite(0, 0, "finishAward_bg");
		attachChild(bg);
		bg.setCentrePosition(getCentreX(), getCentreY()-30);
		
		PackerSprite zhadan = new PackerSprite(0, 0, "T_shareZhadan");
		attachChild(zhadan);
		zhadan.setRightPositionX(bg.getRightX()-8);
		zhadan.setBottomPositionY(bg.getBottomY());
		
		PackerSprite head = new PackerSprite(0, 0, "matchLandlord");
		attachChild(head);
		head.setCentrePositionX(bg.getLeftX()+15);
		head.setBottomPositionY(bg.getBottomY()+10);
		
		PackerSprite wasa = new PackerSprite(0, 0, "T_shareWa");
		attachChild(wasa);
		wasa.setLeftPositionX(head.getCentreX()+25);
		wasa.setBottomPositionY(head.getTopY()-15);
		
		PackerSprite tuzuo = new PackerSprite(0, 0, "T_tuzuo");
		attachChild(tuzuo);
		tuzuo.setLeftPositionX(wasa.getRightX()-30);
		tuzuo.setBottomPositionY(wasa.getTopY());
		
		CountSprite countSprite = new CountSprite(0, 0, "NO",100,0);
		attachChild(countSprite);
		countSprite.setLeftPositionX(tuzuo.getRightX()-10);
		countSprite.setCentrePositionY(wasa.getCentreY());
		// updateNum runs before tuyou is placed against countSprite's right edge, so the layout
		// follows the number's real digit width.
		countSprite.updateNum(multiple);
		
		PackerSprite tuyou = new PackerSprite(0, 0, "T_tuyou");
		attachChild(tuyou);
		tuyou.setLeftPositionX(countSprite.getRightX());
		tuyou.setBottomPositionY(wasa.getTopY());
		
		PackerSprite bei = new PackerSprite(0, 0, "T_shareBei");
		attachChild(bei);
		bei.setLeftPositionX(tuyou.getRightX()-20);
		bei.setCentrePositionY(wasa.getCentreY());
		
		PackerSprite winGold = new PackerSprite(0, 0, "T_winGold");
		attachChild(winGold);
		winGold.setLeftPositionX(wasa.getCentreX()-10);
		winGold.setTopPositionY(wasa.getBottomY()+20);
		
		CountSprite goldSprite = new CountSprite(0, 0, "N_finishMoney",100,0);
		attachChild(goldSprite);
		goldSprite.setLeftPositionX(winGold.getRightX());
		goldSprite.setCentrePositionY(winGold.getCentreY());
		// The same order applies here: the gold number is set before tuzhong is aligned to its
		// right edge.
		goldSprite.updateNum(money);
		
		PackerSprite tuzhong = new PackerSprite(0, 0, "T_tuzhong");
		attachChild(tuzhong);
		tuzhong.setLeftPositionX(goldSprite.getRightX());
		tuzhong.setCentrePositionY(goldSprite.getCentreY());
		
		// xuanyao and fromLazi sit on exactly the same spot, and only one is visible at a time;
		// fromLazi is shown only while a screenshot is being taken.
		xuanyao = new PackerSprite(0, 0, "T_xuanyao");
		attachChild(xuanyao);
		xuanyao.setLeftPositionX(winGold.getLeftX());
		xuanyao.setBottomPositionY(bg.getBottomY()-40);
		
		fromLazi = new PackerSprite(0, 0, "T_fromlazi");
		attachChild(fromLazi);
		fromLazi.setLeftPositionX(winGold.getLeftX());
		fromLazi.setBottomPositionY(bg.getBottomY()-40);
		fromLazi.setVisible(false);
		
		continueBtn = new GameButtonEntity(0, 0,"BT_yellowBg2", "T_finishContinue");
		attachChild(continueBtn);
		continueBtn.setTopPositionY(bg.getBottomY());
		continueBtn.setRightPositionX(getCentreX()-10);
		continueBtn.setOnClickListener(onClickListener);
		
		shareBtn = new GameButtonEntity(0, 0,"BT_yellowBg1", "BT_shareweixin");
		attachChild(shareBtn);
		shareBtn.setTopPositionY(bg.getBottomY());
		shareBtn.setLeftPositionX(getCentreX()+30);
		shareBtn.setOnClickListener(onClickListener);
		
		winSprite = new PackerSprite(0, 0, "finish_winAnimation");
		attachChild(winSprite);
		// Frame duration of 200 ms per animation frame.
		winSprite.animate(200);
		winSprite.setCentrePositionX(bg.getCentreX());
		winSprite.setTopPositionY(bg.getTopY()+15);
		winSprite.setScale(1.67f);
		
		capture = new MySceneCapture();
		attachChild(capture);
	
	}
	
	
	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The caption is swapped and both buttons hidden before capturing, so the screenshot
			// shows fromLazi and no buttons. The capture callbacks put them back.
			if (pButtonEntity == shareBtn) {
				System.out.println("分享");
				xuanyao.setVisible(false);
				fromLazi.setVisible(true);
				continueBtn.setVisible(false);
				shareBtn.setVisible(false);
				showProcess();
				capp(capture,shareMsg); 
				
			}else if(pButtonEntity == continueBtn){
				finish();
				scene.bottomLayout.btn_startGame.setVisible(true);
				scene.bottomLayout.btn_startGame.setEnabled(true);
				scene.bottomLayout.btn_MingPaiStart.setVisible(true);
				scene.bottomLayout.btn_MingPaiStart.setEnabled(true);
				// Rebuilds the per-round ticket notice from the scene's current pumpedIntoMoney
				// before showing it.
				scene.bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票" + scene.pumpedIntoMoney + "金币");
				scene.bottomLayout.pumpedIntoMoneyText.setVisible(true);
			}
		
		}
	};
	
	@Override
	public void finish() {
		closeProcess();
		super.finish();
	}
	
	public void closeProcess(){
		// Android dialogs must be dismissed on the UI thread, so only the dismiss call is posted;
		// the isShowing check runs on the calling thread.
		if(null!=mLoadingDialog&&mLoadingDialog.isShowing()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoadingDialog.dismiss();
				}
			});
		}
	   
	}
	
	public void showProcess(){
		if(null!=mLoadingDialog&&!mLoadingDialog.isShowing()){
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mLoadingDialog.show();
				}
			});
		}
	}
	
	private void initProgress() {
		// The dialog is built on the UI thread because Android dialog creation needs a Looper
		// thread. That makes mLoadingDialog null until the posted runnable has run.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
				mLoadingDialog.setMessage("正在加载中...");
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy(), and it runs only if the popup is actually destroyed.
		EventDispatcher.unregisterReceiver(shareMsgReceiver);
	}
	private void capp(MySceneCapture capture,final String shareContext) {
		

		capture.capture(new MySceneCapture.IScreenCaptureCallback() {
		
			@Override
			public void onScreenStart() {
				
			}
			
			
			@Override
			public void onScreenFinish(Bitmap arg0) {
				xuanyao.setVisible(true);
				fromLazi.setVisible(false);
				continueBtn.setVisible(true);
				shareBtn.setVisible(true);
			}
			
			@Override
			public void onScreenCaptureFailed(String arg0, Exception arg1) {
				xuanyao.setVisible(true);
				fromLazi.setVisible(false);
				continueBtn.setVisible(true);
				shareBtn.setVisible(true);
			  closeProcess();
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowToast.make(getActivity(), "分享失败！", true);
					}
				});
			}

			
			@Override
			public void onScreenCaptured(String arg0, Bitmap pBitmap) {
				myShare(pBitmap,shareContext); 
				
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
				
				}
			});
				
			}
		});
	}

	/**
	 * 
	 * 分享截图
	 * @param pBitmap
	 */
	private void myShare(Bitmap pBitmap,String shareContext) {

		OrangeSocial.share(getActivity(), shareContext, pBitmap, new IOrangeSocialListener() {
			// Set to false by onInstall when the share target cannot start. onShareResult then
			// skips its own failure toast, so only the install message is shown.
			boolean share = true;

			@Override
			public void onShareResult(boolean arg0) {
				// Closes the progress dialog on both success and failure.
				closeProcess();
				System.out.println("分享成功  !");
				if(!arg0&&share){
					ShowToast.make(getActivity(), "分享失败!", true);
					
				}
			}

			@Override
			public void onInstall(boolean arg0) {
				if(!arg0){
					Log.d("weixin", " 启动失败！");
					share = false;
					ShowToast.make(getActivity(), "启动失败！您没有安装微信!", true);
				}
			}

		});

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			scene.bottomLayout.btn_startGame.setVisible(true);
			scene.bottomLayout.btn_startGame.setEnabled(true);
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.btn_MingPaiStart.setEnabled(true);
			scene.bottomLayout.pumpedIntoMoneyText.setText("本场次每局收取门票" + scene.pumpedIntoMoney + "金币");
			scene.bottomLayout.pumpedIntoMoneyText.setVisible(true);
			
		}
		return true;
	}


	@Override
	public void receiverShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
		
	}
}
