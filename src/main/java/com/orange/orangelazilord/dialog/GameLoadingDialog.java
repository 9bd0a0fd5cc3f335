/*
 * A full-screen loading screen shown while a GameScene loads, with a progress bar and a hint line.
 * An update handler registered in onCreate adds one step to the progress on each engine update,
 * capped at 100. It then waits until gameScene.isLoadOver is set. At that point it unregisters
 * itself and posts the close to an Android Handler; the post clears the flag and finishes the
 * screen. The bright fill sprite is cut to the current percentage of its base width on every
 * update.
 */
package com.orange.orangelazilord.dialog;

import android.os.Handler;

import com.orange.orangelazilord.scene.BaseLaZiLordScene;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameLoadingDialog extends BaseLaZiLordScene {
	private PackerSprite bgSprite;
	private PackerSprite loadSprite;
	private PackerSprite progress_an;
	private PackerSprite progress_liang;
	private ChangeableText gameText;
	private GameScene gameScene;

	public GameLoadingDialog(GameScene gameScene) {
		super();
		this.gameScene = gameScene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
		registerUpdateHandler(iUpdateHandler);
	}

	private void initView() {
		Font pFont = TextManager.getTextManager().getFont24();
		bgSprite = new PackerSprite(0, 0, "loadingbg2");
		setBackground(bgSprite);

		loadSprite = new PackerSprite(0, 0, "loading2");
		attachChild(loadSprite);
		loadSprite.setTopPositionY(bgSprite.getCentreY() + 90);
		loadSprite.setCentrePositionX(bgSprite.getCentreX());

		progress_an = new PackerSprite(0, 0, "progress_an2");
		this.attachChild(progress_an);
		progress_an.setTopPositionY(loadSprite.getBottomY());
		progress_an.setCentrePositionX(bgSprite.getCentreX());

		progress_liang = new PackerSprite(0, 0, "progress_liang2");
		this.attachChild(progress_liang);
		progress_liang.setCentrePosition(progress_an.getCentreX(),
				progress_an.getCentreY());
		// Hidden until the first update sets its width, so a full-width bar never flashes on
		// screen.
		progress_liang.setVisible(false);

		// The trailing 20 is the maximum number of characters this ChangeableText can later hold.
		gameText = new ChangeableText(0, 0, pFont, "分享好友会有意外惊奇哦...", 20);
		this.attachChild(gameText);
		gameText.setTopPositionY(progress_an.getBottomY());
		gameText.setCentrePositionX(bgSprite.getCentreX());

	}

	/**
	 * The step is added per update call, not per second, so reaching 100 takes 100 updates
	 * whatever pSecondsElapsed is.
	 */
	private int index = 1;
	private int currProgress = 0;
	private IUpdateHandler iUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			currProgress = currProgress + index;
			if (currProgress >= 100) {
				currProgress = 100;
			}
			// Both conditions must hold. Reaching 100 early leaves the bar full and waiting, and a
			// finished load still waits for the bar to fill.
			if(currProgress==100&&gameScene.isLoadOver)
			{
				unregisterUpdateHandler(iUpdateHandler);
				// Finishing is deferred to the Handler's thread instead of running inside the
				// update pass. Clearing isLoadOver makes the next loading screen wait for a fresh
				// load.
				handler.post(new Runnable() {
					@Override
					public void run() {
						gameScene.isLoadOver= false;
						finish();
					} 
				});
			}
		
			
			 // Example: a base width of 300 at 40 percent gives 300 * 40 / 100 = 120. The texture
			 // tile width is set to the same value, so the image is cut to that width rather than
			 // squeezed.
			 innerWidth = progress_liang.getBaseWidth() * currProgress / 100;
				progress_liang.setWidth(innerWidth);
				progress_liang.getTextureRegion().setTileWidth((int)innerWidth);
				progress_liang.setVisible(true);
		
		}
	};
	
	/**
	 * Handler() binds to the Looper of the thread that constructs this dialog, which is where
	 * finish() is later posted.
	 */
	private Handler handler = new Handler();
	private float innerWidth;

}
