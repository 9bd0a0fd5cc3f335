/*
 * Shows the end-of-match screen for an arena race on top of the game scene. onCreate first
 * registers a receiver for event code 4036, whose text becomes the share message. It then builds
 * the view and creates the loading dialog on the UI thread. The player whose rank is 1 sees a
 * winner panel with a continue button, and any other player sees a results panel. Sharing hides
 * the buttons, captures the scene through the attached capture child and passes the bitmap and
 * message to OrangeSocial.share. Leaving through continue, back or a touch finishes the dialog and
 * restores the arena controls on the scene's bottom layout, and onDestroy unregisters the
 * receiver.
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
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.MySceneCapture;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 描述:大奖赛小窗弹出框
 */
public class ArenaGameEndDialog extends MyDialogScene implements GameShareListener
{

	private GameButtonEntity continueBtn;
	private GameButtonEntity shareBtn;
	private long time;
	/**
	 * Set by receiverShareMsg when the 4036 event arrives; capp passes it unchanged, so it is
	 * still null if no message came before the share button was pressed.
	 */
	private String shareMsg;
	private RaceWinEntity raceWinEntity;
	private RaceLoseEntity raceLoseEntity;
	private ShareMsgReceiver shareMsgReceiver;
	private List<Player> playerList;
	/**
	 * The entry in playerList whose id equals the data manager's current player; its rank picks
	 * the visible panel and decides whether a touch closes the dialog.
	 */
	private Player selfPlayer;
	private GameScene scene;
	private int areaId,gameType;
	/**
	 * Assigned inside a Runnable posted by initProgress, so it can still be null when showProcess
	 * or closeProcess run; both check for that.
	 */
	private CustomProgressDialog mLoadingDialog;
	private MySceneCapture capture;
	
	public ArenaGameEndDialog(int areaId,int gameType,long time,GameScene scene,List<Player> playerList)
	{
		this.areaId = areaId;
		this.gameType = gameType;
		this.time = time;
		this.playerList = playerList;
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle)
	{
		super.onCreate(bundle);
		//接收分享信息
		shareMsgReceiver = new ShareMsgReceiver((short)4036, this);
		EventDispatcher.registerReceiver(shareMsgReceiver);

		initView(time, playerList);
		initProgress();
	}

	private void initView(long time, List<Player> playerList)
	{
		// 黑色背景
		Rectangle t_rect = new Rectangle(0f, 0f, getRightX(), getBottomY());
		t_rect.setColor(0f, 0f, 0f, 0.4f);
		attachChild(t_rect);
		
		// Linear search by player id that stops at the first match.
		for(int i=0;i<playerList.size();i++)
		{
			if(playerList.get(i).getPlayerId()==scene.getDataManager().getPlayer().getPlayerId())
			{
				selfPlayer = playerList.get(i);
				break;
			}
		}
		raceWinEntity = new RaceWinEntity(0f, 0f, selfPlayer.getRank(),selfPlayer.getAwardGold(),time,gameType,areaId);
		attachChild(raceWinEntity);
		raceWinEntity.setCentrePositionX(scene.getCentreX());
		raceWinEntity.setTopPositionY(getTopY()+40f);
		
		raceLoseEntity = new RaceLoseEntity(0f, 0f,scene,playerList);
		attachChild(raceLoseEntity);
		raceLoseEntity.setCentrePositionX(scene.getCentreX());
		raceLoseEntity.setTopPositionY(getTopY()+100f);

		continueBtn = new GameButtonEntity(0f, 0f, "BT_yellowBg2", "T_finishContinue");
		attachChild(continueBtn);
		// Both buttons sit right under the winner panel's bottom edge, but only continueBtn is
		// centred horizontally.
		continueBtn.setTopPositionY(raceWinEntity.getBottomY());
		continueBtn.setCentrePositionX(getCentreX());
		continueBtn.setOnClickListener(onClickListener);

		shareBtn = new GameButtonEntity(0f, 0f, "BT_yellowBg1", "BT_shareweixin");
		attachChild(shareBtn);
		shareBtn.setTopPositionY(raceWinEntity.getBottomY());
		shareBtn.setOnClickListener(onClickListener);
		shareBtn.setVisible(false);
		// Rank 1 keeps the winner panel and continue button; any other rank, e.g. 2, shows only
		// the results panel and leaves by touch or the back key.
		if(selfPlayer.getRank()==1)
		{
			raceLoseEntity.setVisible(false);
		}else
		{
			raceWinEntity.setVisible(false);
			continueBtn.setVisible(false);
		}
		// 截屏组件
		capture = new MySceneCapture();

		attachChild(capture);
	}

	private GameButtonEntity.ClickListener onClickListener = new GameButtonEntity.ClickListener()
	{
		@Override
		public void onClick(ButtonEntity entity, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			if (entity == shareBtn) // 分享
			{
				System.out.println("分享");
				// Both buttons are hidden before the capture so they are absent from the image;
				// continueBtn comes back in onScreenFinish or onScreenCaptureFailed.
				continueBtn.setVisible(false);
				shareBtn.setVisible(false);
				showProcess();
				capp(capture, shareMsg);
			}
			else if (entity == continueBtn)
			{
				onClose();
			}
		}
	};

	
	@Override
	public void finish()
	{
		// Dismiss any showing loading dialog before the scene finishes so it is not left on the
		// Activity.
		closeProcess();
		super.finish();
	}

	public void closeProcess()
	{
		// 使用Activity显示进度对话框
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			// isShowing is checked on the calling thread, while dismiss itself runs on the
			// Activity's UI thread.
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mLoadingDialog.dismiss();
				}
			});

		}
	}

	public void showProcess()
	{
		// 使用Activity显示进度对话框
		if (mLoadingDialog != null && !mLoadingDialog.isShowing())
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mLoadingDialog.show();
				}
			});

		}
	}

	private void initProgress()
	{
		getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mLoadingDialog = CustomProgressDialog.createDialog(getActivity());

				mLoadingDialog.setMessage("正在加载中...");
			}
		});
	}

	public void onClose()
	{
		// Finish first, which also closes the loading dialog, then restore the scene's controls.
		finish();
		// In arena mode, re-show the arena panel with the current area id and reward, plus the
		// start buttons and nickname.
		if (scene.IsArena)
		{
			scene.bottomLayout.arenaGameLayout.setVisible(true);
			scene.bottomLayout.arenaGameLayout.updateGameType(scene.getDataManager().getAreaId());
			scene.bottomLayout.arenaGameLayout.updateReward(scene.arenaReward);
			scene.bottomLayout.btn_startGame.setVisible(true);
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
		}
		if (scene.gameLoadingLayout != null)
		{
			scene.gameLoadingLayout.setVisible(false);
			scene.gameLoadingLayout.unregister();
		}
	}

	/**
	 * 截屏操作
	 */
	private void capp(MySceneCapture capture, final String shareContext)
	{
		// 进行截屏
		capture.capture(new MySceneCapture.IScreenCaptureCallback()
		{

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException)
			{
				continueBtn.setVisible(true);
				// On failure, restore continue, drop the loading dialog and show the toast on the
				// UI thread.
				closeProcess();
				getActivity().runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						ShowToast.make(getActivity(), "分享失败！", true);
					}
				});
			}

			@Override
			public void onScreenCaptured(String pFilePath, Bitmap pBitmap)
			{
				myShare(pBitmap, shareContext);
				getActivity().runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
						}
				});
			}

			@Override
			public void onScreenStart()
			{

			}

			@Override
			public void onScreenFinish(Bitmap pBitmap)
			{
				continueBtn.setVisible(true);
			}

		});
	}

	/**
	 * 分享交互显示
	 */
	private void myShare(Bitmap pBitmap, String shareContext)
	{
		OrangeSocial.share(getActivity(), shareContext, pBitmap, new IOrangeSocialListener()
		{

			// Set false by onInstall when the client is missing, which suppresses the generic
			// failure toast in onShareResult so only the install message appears.
			boolean share = true;

			@Override
			public void onShareResult(boolean pIsSuccess)
			{
				// The loading dialog is dismissed whatever the result.
				closeProcess();
				System.out.println("分享成功  !");
				if (!pIsSuccess && share)
				{
					ShowToast.make(getActivity(), "分享失败!", true);
				}
			}

			@Override
			public void onInstall(boolean pIsInstalled)
			{
				if (!pIsInstalled)
				{
					Log.d("weixin", " 启动失败！");
					share = false;
					ShowToast.make(getActivity(), "启动失败！您没有安装微信!", true);
				}
			}
		});
	}

	@Override
	public void receiverShareMsg(String live_share_msg)
	{
		shareMsg = live_share_msg;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// 取消分享消息接收器的注册
		EventDispatcher.unregisterReceiver(shareMsgReceiver);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onClose();
		}
		// Every key-up is consumed, so keys other than back do nothing.
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		// Players not ranked first close the dialog on any touch, and winners must use continue or
		// back; the touch is still passed on to the base scene.
		if(selfPlayer.getRank()!=1)
		{
			onClose();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	

}
