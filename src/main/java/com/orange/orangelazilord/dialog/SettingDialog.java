/*
 * Settings dialog for vibration, music on/off, and music and sound-effect volumes. onCreate builds
 * the controls, wires the listeners, then loads stored values from SharedUtil into fields and
 * controls. That last step must follow initSprite because it writes to those controls. Toggles
 * persist their flag at once and act on AudioManager. Slider moves update a field and the
 * AudioManager volume. All four values are written again in onDestroy, and dataChange derives the
 * four icon tiles from the fields.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ProgressBarEntity;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.button.SkipButton;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;

public class SettingDialog extends MyDialogScene{
	private float ratiow = MainActivity.ratiow;
	private float ratioh = MainActivity.ratioh;
	
	ScaleButton close;//关闭
	SkipButton shakeButton,musicButton;//震动，音乐开关/
	
	PackerSprite musicOFF,musicOff,soundOFF,shakeOff;//音乐音量图标，音乐开关图标，音效音量图标，震动开关图标
	
	ProgressBarEntity musicBar,soundBar;//音乐调节，原生音效调节
	/**
	 * Flags and integer volumes that mirror the stored preferences while the dialog is open.
	 */
	private boolean isShake,isMusic;

	private int V_music, V_sound;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		registerEvent();
		initData();
	}
	private void initSprite(){
		Rectangle rectangle=new Rectangle(0, 0, getScreenWidth(), getScreenWidth());
		rectangle.setColor(0, 0, 0);
		rectangle.setAlpha(0.4f);
		attachChild(rectangle);
		
		
		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		PackerSprite bg = new PackerSprite(0, 0, "login_bg");
		PackerSprite title = new PackerSprite(0, -16, "dia_setting");
		title.setCentrePositionX(bg.getWidth() / 2);
		close = new ScaleButton(0, -15, "dia_close");
		close.setBottomPositionX(bg.getRightX() + 10);
		
		musicOFF = new PackerSprite(60, 46, "musicOff");
		// The music slider starts 15 px right of its icon and 22 px below the icon's top. The
		// sound slider reuses the same x so both sliders line up.
		musicBar = new ProgressBarEntity(musicOFF.getRightX()+ 15, musicOFF.getY()+22, "change_bg",
				"change_plan", "changePan");
		
		soundOFF = new PackerSprite(60, musicOFF.getBottomY()+15, "soundOff");
		soundBar = new ProgressBarEntity(musicOFF.getRightX()+ 15, soundOFF.getY()+15, "change_bg",
				"change_plan", "changePan");
		
		shakeOff = new PackerSprite(36, 195, "shakeOff");
		musicOff = new PackerSprite(234, 188, "musicOff");
		// Both switches take their y from musicOff (+8), each placed 12 px right of its own icon.
		shakeButton = new SkipButton(shakeOff.getRightX()+12,musicOff.getY()+8, "settingBt_bg", "settingBt");
		musicButton = new SkipButton(musicOff.getRightX()+12,musicOff.getY()+8, "settingBt_bg", "settingBt");
		
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		
		view.attachChild(musicOFF);
		view.attachChild(musicBar);
		view.attachChild(soundOFF);
		view.attachChild(soundBar);
		view.attachChild(shakeOff);
		view.attachChild(shakeButton);
		view.attachChild(musicOff);
		view.attachChild(musicButton);
		view.setCentrePosition(getScreenWidth() / 2, getScreenHeight() / 2);
		attachChild(view);
		
	}
	private void registerEvent(){
		close.setOnClickListener(listener);
		shakeButton.setOnClickListener(listener);
		musicButton.setOnClickListener(listener);
		// Both sliders share one listener that tells them apart by identity.
		musicBar.setIvolume(progressListener);
		soundBar.setIvolume(progressListener);
	
	}
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			}else if (pButtonSprite==shakeButton) {
				// The flag is flipped and saved immediately. Turning vibration on gives a
				// makeVibrate(500) preview.
				isShake=!isShake;
				SharedUtil.setShake(getActivity(), isShake);
				if (isShake) {
					AudioManager.getInstance().makeVibrate(500);
				}
				dataChange();
			}else if (pButtonSprite==musicButton) {
				// Playback is resumed or paused to match the new flag, then the icons are
				// refreshed.
				isMusic=!isMusic;
				SharedUtil.setMusic(getActivity(), isMusic);
				if (isMusic) {
					AudioManager.getInstance().resumeMusic();
				}else {
					AudioManager.getInstance().pauseMusic();
				}
				dataChange();
			}			
		}
	};
	private ProgressBarEntity.IVolume progressListener=new ProgressBarEntity.IVolume() {
		@Override
		public void changeVolume(ProgressBarEntity barEntity, float cur_volume) {
			if (barEntity==musicBar) {
				changeMusic(cur_volume);
			}else if (barEntity==soundBar) {
				changeSound(cur_volume);
			}
			dataChange();
		}
	};
	//初始化所有数据
	private void initData(){
		// Stored values are read first, then pushed into the sliders and switches so the controls
		// start in the saved state, then the icons are synced.
		isShake=SharedUtil.getShake(getActivity());
		isMusic=SharedUtil.getMusic(getActivity());
		V_music=SharedUtil.getMusicV(getActivity());
		V_sound=SharedUtil.getSoundV(getActivity());
		musicBar.setVolume(V_music);
		soundBar.setVolume(V_sound);
		musicButton.initStatus(isMusic);
		shakeButton.initStatus(isShake);
		dataChange();
	}
	//保存所有数据
	private void saveData(){
		// Toggle flags were already saved on click; the volumes are persisted only here.
		SharedUtil.setShake(getActivity(), isShake);
		SharedUtil.setMusic(getActivity(), isMusic);
		SharedUtil.setMusicV(getActivity(), V_music);
		SharedUtil.setSoundV(getActivity(), V_sound);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saving runs after super.onDestroy, using the plain field values.
		saveData();
	}
	@Override
	public void finish() {
		super.finish();
	}

	private void changeMusic(float value) {
		// The int cast truncates toward zero, so any value below 1 stores 0.
		V_music=(int) value;
		AudioManager.getInstance().setMusicVolume(value);
	}

	private void changeSound(float value) {
		V_sound=(int) value;
		AudioManager.getInstance().setSoundVolume(value);
	}
	/**
	 * Tile 1 is the off or muted look and tile 0 the on look. The volume icons switch at V < 1,
	 * and the switch icons follow their flags.
	 */
	public void dataChange(){
		if (V_music < 1) {
			musicOFF.setCurrentTileIndex(1);
		} else {
			musicOFF.setCurrentTileIndex(0);
		}
		if (V_sound < 1) {
			soundOFF.setCurrentTileIndex(1);
		} else {
			soundOFF.setCurrentTileIndex(0);
		}
		if (isMusic) {
			musicOff.setCurrentTileIndex(0);
		}else {
			musicOff.setCurrentTileIndex(1);
		}
		if (isShake) {
			shakeOff.setCurrentTileIndex(0);
		}else {
			shakeOff.setCurrentTileIndex(1);
		}
	}
}
