/*
 * Shows a quick-recharge panel over a GameScene and, when it closes, puts back the scene's start
 * or match controls. onCreate registers three event receivers, builds the backdrop and starts a
 * five-second timer. A received prop list becomes a FastRechargeLayout placed on that backdrop.
 * The dialog closes on a purchase success, on the connection-exception callback, or on a touch
 * released outside the backdrop. onDestroy unregisters the receivers and cancels the timer.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.event.conn.ConnExcetionFastRecharge;
import com.orange.orangelazilord.event.game.FastRechargeListener;
import com.orange.orangelazilord.event.game.FastRechargeReceiver;
import com.orange.orangelazilord.event.game.FastRechargeSucReceiver;
import com.orange.orangelazilord.layout.FastRechargeLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Prop;
import com.obdeto.lazilord.vo.Vo_BuyPropSuc;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class FastRechargeDialog extends MyDialogScene implements
		FastRechargeListener, Scene.IOnAreaTouchListener {
	private FastRechargeReceiver fastRechargeReceiver;
	private FastRechargeSucReceiver fastRechargeSucReceiver;
	private GameScene scene;
	private PackerSprite bgSprite;
	private ConnExcetionFastRecharge connExcetionFastRecharge;
	/**
	 * The timer task reads this flag. Each close path sets it to false before finish(), so the
	 * delayed button restore does nothing once the dialog has closed some other way.
	 */
	public boolean isAutoClose = true;
	private LaZiLordClient client;
	private Timer timer;

	public FastRechargeDialog(GameScene scene, LaZiLordClient client) {
		this.scene = scene;
		this.client = client;
	}

	@Override
	public void onCreate(SceneBundle SceneBundle) {
		super.onCreate(SceneBundle);
		// Area touches are routed to onAreaTouched below.
		this.setOnAreaTouchListener(this);
		
		// Each receiver gets this dialog as its listener, and unregister() must later remove these
		// same three instances.
		register();
		initView();
	}

	private void register() {
		fastRechargeReceiver = new FastRechargeReceiver(
				(short) 4011, this);
		EventDispatcher.registerReceiver(fastRechargeReceiver);
		fastRechargeSucReceiver = new FastRechargeSucReceiver(
				(short) 4012, this);
		EventDispatcher.registerReceiver(fastRechargeSucReceiver);
		connExcetionFastRecharge = new ConnExcetionFastRecharge(
				(short) 8003, this);
		EventDispatcher.registerReceiver(connExcetionFastRecharge);
	}

	/**
	 * onDestroy calls this, so the receivers live exactly as long as the dialog.
	 */
	public void unregister() {
		EventDispatcher.unregisterReceiver(fastRechargeReceiver);
		EventDispatcher.unregisterReceiver(fastRechargeSucReceiver);
		EventDispatcher.unregisterReceiver(connExcetionFastRecharge);
	}

	private void initView() {
		Rectangle waber = new Rectangle(0, 0, this.getScreenWidth(),
				this.getScreenWidth());
		waber.setColor(0, 0, 0);
		waber.setAlpha(0.0f);
		this.attachChild(waber);

		// bgSprite's bounds do two jobs: they anchor the prop layout, and they are the touch area
		// that keeps the dialog open.
		bgSprite = new PackerSprite(0, 0, "match_tallBG");
		this.attachChild(bgSprite);
		// The panel's bottom edge lines up with the top of the gold sprite, so the panel sits just
		// above it.
		bgSprite.setBottomPositionY(scene.bottomLayout.goldSprite.getTopY());
		bgSprite.setLeftPositionX(scene.getLeftX()+30);
		// A java.util.Timer runs its task on its own background thread, not on the engine's update
		// thread.
		timer=new Timer();
		// restore the start buttons after 5 seconds unless the dialog was closed first
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// This first condition also checks bottomLayout.isReady, which rechargeSuc and
				// onAreaTouched do not check.
				if (isAutoClose) {
					if (!scene.IsRace && !scene.IsArena && !scene.isGameIng() && !scene.allReady && !scene.bottomLayout.isReady) {
						scene.bottomLayout.btn_MingPaiStart.setVisible(true);
						scene.bottomLayout.btn_startGame.setVisible(true);
					} else if (scene.IsArena && !scene.IsArenaIng) {// 比赛场
						// 按钮控制
						scene.bottomLayout.btn_MingPaiStart.setVisible(true);
						scene.bottomLayout.btn_startGame.setVisible(true);
						// 比赛信息面板
						scene.bottomLayout.arenaGameLayout.setVisible(true);
						scene.bottomLayout.arenaGameLayout
								.updateGameType(scene.getDataManager()
										.getAreaId());
						scene.bottomLayout.arenaGameLayout
								.updateReward(scene.arenaReward
										);
					}
				}
			}
		}, 5000);
	}

	@Override
	public void updateFastRechargeInfo(List<Prop> propInfo) {
		System.out.println("道具列表: " + propInfo.size());
		update(propInfo);
	}

	private void update(List<Prop> propInfo) {
		// An empty list leaves only the backdrop. A non-empty list hides and unregisters the
		// scene's loading layout, if there is one, then attaches a new layout 25 px right of and
		// 28 px below the backdrop's top-left corner. Each call attaches another layout and does
		// not remove earlier ones.
		if (propInfo.size() > 0) {
			if (scene.gameLoadingLayout != null) {
				scene.gameLoadingLayout.setVisible(false);
				scene.gameLoadingLayout.unregister();
			}
			FastRechargeLayout fastRechargeLayout = new FastRechargeLayout(0,
					0, propInfo, client, scene);
			this.attachChild(fastRechargeLayout);
			fastRechargeLayout.setLeftPositionX(bgSprite.getLeftX() + 25);
			fastRechargeLayout.setTopPositionY(bgSprite.getTopY() + 28);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregister();
		// The timer is only set once initView has run.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void rechargeSuc(Vo_BuyPropSuc vo_golds) {
		// In arena mode only the player record takes the new gold total; the bottom bar is left
		// unchanged.
		if (!scene.IsArena) {
			scene.bottomLayout.updateMoney(vo_golds.getGolds());
			
		}
		scene.getDataManager().getPlayer().setMoney(vo_golds.getGolds());
		isAutoClose = false;
		finish();
		
		Log.v("FastRecharge ", "IsRace "+scene.IsRace + " IsRaceing " + scene.IsRaceIng  + " status === " + scene.status);
		// Cases, checked in order: a normal table with no race, arena, game or all-ready state
		// shows the start buttons; an arena not yet running also shows the arena panel; a race not
		// yet running shows the race info panel and the single and double buttons; a running race
		// with no game in progress calls noticeRaceEnd with the scene status.
		if (!scene.IsRace && !scene.IsArena&&!scene.isGameIng()&&!scene.allReady) {
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.btn_startGame.setVisible(true);
		} else if(scene.IsArena&&!scene.IsArenaIng){// 比赛场
			// 按钮控制
			scene.bottomLayout.btn_MingPaiStart.setVisible(true);
			scene.bottomLayout.btn_startGame.setVisible(true);
			// 比赛信息面板
			scene.bottomLayout.arenaGameLayout.setVisible(true);
			scene.bottomLayout.arenaGameLayout.updateGameType(scene
					.getDataManager().getAreaId());
			scene.bottomLayout.arenaGameLayout
					.updateReward(scene.arenaReward);
		}else if(scene.IsRace&&!scene .IsRaceIng){
			// 比赛信息面板
			scene.bottomLayout.raceInfoLayout.setVisible(true);
			scene.bottomLayout.raceInfoLayout.updateReward(scene.raceTime,
					scene.reward, scene.rewardList, scene.payId,
					scene.payType);
			scene.bottomLayout.btn_single.setVisible(true);
			scene.bottomLayout.btn_double.setVisible(true);
			scene.bottomLayout.nickNameText.setVisible(true);
		}else if(scene.IsRace&&scene.IsRaceIng&&!scene.isGameIng()){
			scene.noticeRaceEnd(scene.status);
		}
	}

	public void connExcetionFastRecharge() {
		isAutoClose = false;
		finish();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean res = false;
		
		// The comparisons are strict, so a touch exactly on the backdrop's edge counts as outside.
		if (bgSprite.getLeftX() < pSceneTouchEvent.getX()
				&& bgSprite.getRightX() > pSceneTouchEvent.getX()
				&& bgSprite.getTopY() < pSceneTouchEvent.getY()
				&& bgSprite.getBottomY() > pSceneTouchEvent.getY()) {
			System.out.println("in--->bgSprite");
		}else{
			System.out.println("out--->bgSprite");
			// Only a release outside the backdrop closes the dialog. A press or move outside falls
			// through and returns false.
			if (pSceneTouchEvent.isActionUp()) {
				isAutoClose = false;
				finish();
				if (!scene.IsRace && !scene.IsArena&&!scene.isGameIng()&&!scene.allReady) {
					scene.bottomLayout.btn_MingPaiStart.setVisible(true);
					scene.bottomLayout.btn_startGame.setVisible(true);
				} else if(scene.IsArena&&!scene.IsArenaIng){// 比赛场
					// 按钮控制
					scene.bottomLayout.btn_MingPaiStart.setVisible(true);
					scene.bottomLayout.btn_startGame.setVisible(true);
					// 比赛信息面板
					scene.bottomLayout.arenaGameLayout.setVisible(true);
					scene.bottomLayout.arenaGameLayout.updateGameType(scene
							.getDataManager().getAreaId());
					scene.bottomLayout.arenaGameLayout
							.updateReward(scene.arenaReward);
				}
				// Returns true only when this touch closed the dialog.
				res = true;
			}
		}
		return res;
	}

}
