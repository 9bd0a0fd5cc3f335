/*
 * Hosts the game on an engine-driven single-screen activity locked to landscape with an 800x480
 * design size. Its callbacks set up audio and payment, analytics and update checks,
 * screen-to-camera ratios, textures and fonts, then start the loading scene. Static fields expose
 * the screen sizes, the ratios, the wide-screen flag and the instance to other code. Music resumes
 * only when the activity is both resumed and focused, tracked by two static flags that onResume,
 * onPause and onWindowFocusChanged update. Destroying the activity ends the whole process.
 */
package com.orange.orangelazilord;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.scene.LoadingScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.orange.promotion.control.PromotionTool;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.resources.texture.TextureResources;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.options.EngineOptions;

public class MainActivity extends SingleScreenActivity {
	/**
	 * Filled in onLoadResources from the default display; zero until then.
	 */
	public static float CURRENT_Width; // 当前屏幕的宽度
	public static float CURRENT_Height;
	public static float CAMERA_Width; // camera宽度
	public static float CAMERA_Height;
	/**
	 * Display size over camera size per axis; both stay 1.0 until onLoadResources runs.
	 */
	public static float ratioh = 1.0f; // 当前屏幕和camera的长宽比
	public static float ratiow = 1.0f;
	public static String TAG = "tag";
	/** 是否宽屏显示 */
	public static  boolean isWide = false;
	/**
	 * Defaults to 5/3, the 800/480 design ratio, and is replaced only on wider screens by
	 * getRatioMode.
	 */
	public static float realRatio = 5.0f / 3.0f;
	/**
	 * Null until onLoadComplete has run.
	 */
	public static MainActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化
		AudioManager.getInstance().setContext(this);
		Mypay.getInstance().init(this);
	}
	@Override
	public Engine onLoadEngine() {
		final EngineOptions engineOptions = onCreateEngineOptions();
		// Caps the engine at 30 frames per second.
		return new LimitedFPSEngine(engineOptions, 30);
	}

	@Override
	public void onLoadComplete() {
		getEngine().enableVibrator(this); // 使用震动功能
		startScene(new LoadingScene(this));
		mActivity = this;
	}

	// 设置基于高度的分辨率(竖屏时为基于宽度的)
	@Override
	protected float getDesiredHeight() {
		return LaZiLordConstant.DESIRED_HEIGHT;
	}

	// 设置基于宽度的分辨率(竖屏时为基于高度的)
	@Override
	protected float getDesiredWidth() {
		return LaZiLordConstant.DESIRED_WIDTH;
	}

	// 设置图片拉伸方式
	@Override
	protected int getRatioMode() {
		float currentRatio = getRealRatio();
		// Example: if getRealRatio returns 1.78, that exceeds 5/3 ≈ 1.67, so isWide becomes true
		// and realRatio 1.78; a ratio of 1.6 leaves both unchanged.
		if (currentRatio > (5.0f / 3.0f)) {
			isWide = true;
			realRatio = currentRatio;
		}
		return 2;
	}

	// 设置横竖方向
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	/*
	 * 初始化
	 */
	@Override
	protected void onInit() {
		EventDispatcher.init();
		myLoads();
	}

	@Override
	public void onLoadResources() {
		super.onLoadResources();
		// 手机分辨率
		Display display = getWindowManager().getDefaultDisplay();
		CURRENT_Height = display.getHeight();
		CURRENT_Width = display.getWidth();
		// 模拟分辨率
		CAMERA_Height = getCamera().getHeight();
		CAMERA_Width = getCamera().getWidth();
		// 比例
		float SCREEN_ROTE = CURRENT_Height / CAMERA_Height; // 缩放比例
		float SCREEN_ROTEw = CURRENT_Width / CAMERA_Width; // 缩放比例
		ratioh = SCREEN_ROTE;
		ratiow = SCREEN_ROTEw;
		TextureResources.loadTexturesFromAssets(this, getTextureManager(), "gfx/loading.xml", "gfx/ucresource.xml");
		TextureResources.loadTexturesFromAssets(this, getTextureManager(), "gfx/bg.xml", "gfx/bg3.xml");
		TextManager.getTextManager().initFont(getEngine());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// myDestroy kills the process, so super.onDestroy has to run first.
		myDestroy();
	}

	public void myLoads() {
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);
		// 自动升级
		new UpdateManager(this).checkUpdate(false, true);
		//友盟统计游戏初始化
		UMGameAgent.setDebugMode(false);// 调试模式下设为true;// 正式版本设为false
		UMGameAgent.init(this);
	}

	private void myResume() {
		getEngine().start();
		UMGameAgent.onResume(this);
		MobclickAgent.onResume(this);
		PromotionTool.getInstance().onResume_init(this);

	}

	private void myPause() {
		getEngine().stop();
		UMGameAgent.onPause(this);
		MobclickAgent.onPause(this);
		PromotionTool.getInstance().onPause();
	}

	private void myDestroy() {
		// Analytics and the payment SDK are shut down before the kill because nothing after
		// killProcess runs.
		MobclickAgent.onKillProcess(this);
		Mypay.getInstance().ucSdkExit();
		 // 杀死进程!!
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared before the music pauses so a later focus gain on its own cannot restart it.
		isResume = false;
		AudioManager.getInstance().setBackHome(true);
		AudioManager.getInstance().pauseMusicAll();
		myPause();
	}
	
	/**
	 * Read by both onResume and onWindowFocusChanged; like pHasWindowFocus it starts false.
	 */
	public static boolean isResume = false;
	@Override
	protected void onResume() {
		super.onResume();
		isResume = true;
		System.out.println("onResume----->pHasWindowFocus= " + pHasWindowFocus + " isResume = " + isResume);
		// Both flags must be set; focus may arrive before or after onResume, so
		// onWindowFocusChanged repeats this check.
		if (isResume && pHasWindowFocus) {
			AudioManager.getInstance().setBackHome(false);
			AudioManager.getInstance().resumeMusic();
		} else {
			AudioManager.getInstance().setBackHome(true);
		}
		myResume();	
	}

    // ------------------------友盟分享------------------------
	
	public static boolean pHasWindowFocus = false;
    /**
     * Share service that onActivityResult asks for the SSO handler matching a request code.
     */
    public final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share",RequestType.SOCIAL);
    
    /**
     * 根据requestCode获取对应的SsoHandler
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        // Only request codes with a registered SSO handler are forwarded; others are ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    @Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		// Stored statically so onResume can see focus that arrived before it.
		MainActivity.pHasWindowFocus = pHasWindowFocus;
		System.out.println("pHasWindowFocus= " + pHasWindowFocus + " isResume = " + isResume);
		if(isResume && pHasWindowFocus){
			AudioManager.getInstance().setBackHome(false);
			AudioManager.getInstance().resumeMusic();
		}else{
			AudioManager.getInstance().setBackHome(true);
		}
	}
}
