/*
 * Shows the end-of-game result inside the game scene. A top-three finish with gold gets a win
 * layout and a continue button; otherwise a lose layout is shown, closed by a touch or the back
 * key. Closing finishes the dialog and restores the scene's race or arena bottom controls. A share
 * path captures the screen and hands the image, plus the last message from the 4036 receiver, to
 * OrangeSocial. A progress dialog is shown meanwhile, and it must be created on the UI thread
 * before showProcess or closeProcess can act.
 */
package com.orange.orangelazilord.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;

import cn.orange.social.IOrangeSocialListener;
import cn.orange.social.OrangeSocial;

import com.orange.orangelazilord.entity.button.GameButtonEntity;
import com.orange.orangelazilord.event.share.GameShareListener;
import com.orange.orangelazilord.event.share.ShareMsgReceiver;
import com.orange.orangelazilord.layout.RaceLoseEntity;
import com.orange.orangelazilord.layout.RaceWinEntity;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.MySceneCapture;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

// 游戏结束
public class RaceGameEndDialog extends MyDialogScene implements GameShareListener {

	private RaceWinEntity raceWinEntity;

	private RaceLoseEntity raceLoseEntity;

	private GameButtonEntity shareBtn;

	private GameButtonEntity continueBtn;

	private MySceneCapture capture;

	private CustomProgressDialog mLoadingDialog;

	private GameScene scene;

	private int areaId;

	private int gameType;

	private long time;

	private int rank;

	private int eliminateCount;

	private int awardGold;

	private ShareMsgReceiver shareMsgReceiver;

	/**
	 * Text from the most recent share-message event; it stays null until one arrives.
	 */
	private String shareMsg;

	@Override
	public void receiverShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventDispatcher.unregisterReceiver(shareMsgReceiver);
	}

	/**
	 * Only copies the values; views are built later in onCreate.
	 */
	public RaceGameEndDialog(LaZiLordClient client, GameScene scene,
			int areaId, int gameType, long time, int rank, int eliminateCount,
			int awardGold) {
		super();

		this.scene = scene;
		this.areaId = areaId;
		this.gameType = gameType;
		this.time = time;
		this.rank = rank;
		this.eliminateCount = eliminateCount;
		this.awardGold = awardGold;

	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		// Paired with the unregister in onDestroy; each event's text lands in shareMsg through
		// receiverShareMsg.
		shareMsgReceiver = new ShareMsgReceiver((short) 4036,
				this);
		
		EventDispatcher.registerReceiver(shareMsgReceiver);

		// 创建窗体内部控件
		initView(time, rank, eliminateCount, awardGold);

		initProgress();
	}

	private void initProgress() {
		// The dialog is built on the UI thread, so mLoadingDialog stays null until the posted
		// runnable runs. Until then, showProcess and closeProcess do nothing.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mLoadingDialog = CustomProgressDialog
						.createDialog(getActivity());
				mLoadingDialog.setMessage("正在加载中...");
			}
		});
	}

	/**
	 * 关闭进度条
	 */
	public void closeProcess() {
		// isShowing is read on the calling thread, and only the dismiss is posted to the UI
		// thread; showProcess follows the same pattern for show.
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mLoadingDialog.dismiss();
					}
				});
			}
		}
	}

	/**
	 * 显示进度条
	 */
	public void showProcess() {
		if (mLoadingDialog != null) {
			if (!mLoadingDialog.isShowing()) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mLoadingDialog.show();

					}
				});
			}
		}
	}

	/**
	 * Returns the win layout even when the lose layout is the one visible.
	 */
	public ViewGroupEntity getBg() {
		return raceWinEntity;
	}

	private void initView(long time, int rank, int eliminateCount, int awardGold) {
		// 创建黑色背景
		Rectangle t_rect = new Rectangle(0, 0, this.getRightX(),
				this.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		this.attachChild(t_rect);

		raceWinEntity = new RaceWinEntity(0, 0, rank, awardGold, time,
				gameType, areaId);
		this.attachChild(raceWinEntity);
		raceWinEntity.setCentrePositionX(scene.getCentreX());
		raceWinEntity.setTopPositionY(getTopY() + 40);

		// 失败
		raceLoseEntity = new RaceLoseEntity(0, 0, scene, eliminateCount);
		this.attachChild(raceLoseEntity);
		raceLoseEntity.setCentrePositionX(scene.getCentreX());
		raceLoseEntity.setTopPositionY(getTopY() + 100);

		// 创建按钮
		continueBtn = new GameButtonEntity(0, 0, "BT_yellowBg2",
				"T_finishContinue");
		this.attachChild(continueBtn);
		// The continue and share buttons share the same top edge under the win layout. Share is
		// not centred and starts hidden.
		continueBtn.setTopPositionY(raceWinEntity.getBottomY());
		continueBtn.setCentrePositionX(this.getCentreX());
		continueBtn.setOnClickListener(onClickListener);

		// 创建按钮
		shareBtn = new GameButtonEntity(0, 0, "BT_yellowBg1", "BT_shareweixin");
		this.attachChild(shareBtn);
		shareBtn.setTopPositionY(raceWinEntity.getBottomY());
		shareBtn.setOnClickListener(onClickListener);

		shareBtn.setVisible(false);

		// Example: rank 2 with awardGold 30 shows the win layout and the continue button. Rank 1
		// with awardGold 0 shows the lose layout, where a touch closes the dialog through
		// onSceneTouchEvent.
		if (rank <= 3 && awardGold > 0) {// 前3名

			raceLoseEntity.setVisible(false);
			raceWinEntity.setVisible(true);
			continueBtn.setVisible(true);

		} else {// 未前3名

			raceLoseEntity.setVisible(true);
			raceWinEntity.setVisible(false);
			continueBtn.setVisible(false);
		}

		// 分享 ,截屏
		capture = new MySceneCapture();
		this.attachChild(capture);

	}

	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			if (pButtonSprite == shareBtn) {
				System.out.println("分享");

				// Continue stays hidden until one of the capture callbacks shows it again.
				continueBtn.setVisible(false);
				showProcess();
				capp(capture, shareMsg);

			} else if (pButtonSprite == continueBtn) {
				onClose();
			}
		}
	};

	public void onClose() {
		// finish runs first; the rest only touches the game scene's own layouts.
		finish();

		// Race mode restores the race info panel with the scene's reward data, plus its single and
		// double buttons. Arena mode restores the arena panel for the current area, plus its start
		// buttons.
		if (scene.IsRace) {
			scene.bottomLayout.raceInfoLayout.setVisible(true);
			scene.bottomLayout.raceInfoLayout
					.updateReward(scene.raceTime, scene.reward,
							scene.rewardList, scene.payId, scene.payType);

			scene.bottomLayout.btn_single.setVisible(true);
			scene.bottomLayout.btn_double.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
			scene.bottomLayout.pumpedIntoMoneyText.setVisible(true);
		} else if (scene.IsArena) {
			scene.bottomLayout.arenaGameLayout.setVisible(true);
			scene.bottomLayout.arenaGameLayout.updateGameType(scene
					.getDataManager().getAreaId());
			scene.bottomLayout.arenaGameLayout
					.updateReward(scene.arenaReward);
			scene.bottomLayout.btn_startGame.setVisible(true);
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
		}
		// gameLoadingLayout can be null here, so it is checked before it is hidden and
		// unregistered.
		if (scene.gameLoadingLayout != null) {
			scene.gameLoadingLayout.setVisible(false);
			scene.gameLoadingLayout.unregister();
		}
	}

	/**
	 * 截屏
	 */
	private void capp(MySceneCapture capture, final String shareContext) {

		capture.capture(new MySceneCapture.IScreenCaptureCallback() {

			@Override
			public void onScreenStart() {

			}

			@Override
			public void onScreenFinish(Bitmap pBitmap) {

				continueBtn.setVisible(true);

			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception e) {
				// Failure undoes the share state: the progress dialog is closed, continue is
				// restored, and the toast is posted to the UI thread.
				closeProcess();
				continueBtn.setVisible(true);
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ShowToast.make(getActivity(), "分享失败！", true);
					}
				});
			}

			@Override
			public void onScreenCaptured(String pFilePath, Bitmap pBitmap) {

				// The progress dialog stays open here; onShareResult in myShare closes it.
				myShare(pBitmap, shareContext);

				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {

					}
				});
			}
		});

	}

	/**
	 * 微信分享
	 */
	private void myShare(Bitmap pBitmap, String shareContext) {
		OrangeSocial
				.share(getActivity(), shareContext, pBitmap,
						new IOrangeSocialListener() {
							// Cleared by onInstall when the share app is missing, so a later
							// failed result does not add a second failure toast after the install
							// message.
							boolean share = true;

							@Override
							public void onShareResult(boolean result) {
								// Every result closes the progress dialog; the failure toast
								// appears only when result is false and the install check did not
								// already report.
								closeProcess();
								System.out.println("分享成功  !");
								if (!result) {
									if (share) {
										ShowToast.make(getActivity(), "分享失败!",
												true);
									}
								}
							}

							@Override
							public void onInstall(boolean result) {
								if (!result) {// 未安装
									Log.d("weixin", " 启动失败！");
									share = false;
									ShowToast.make(getActivity(),
											"启动失败！您没有安装微信!", true);
								}
							}
						});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always closes, whichever layout is shown.
			onClose();
		}
		// Returning true consumes every key-up, not just back.
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

		// Any touch closes a dialog with no gold award, and the event is still passed to the
		// superclass handler.
		if (awardGold <= 0) {
			onClose();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

}
