/*
 * Shows a loading screen, with a full-screen logo over a progress bar, while a background thread
 * loads audio and a series of texture XML files, then switches to the login scene. onCreate lays
 * out the sprites, starts the loader thread and registers a per-frame update handler. The thread
 * and the handler share two fields. currentSchedule is the percentage the loader has reached, and
 * isLoadOver is set once loading ends. The handler moves the displayed value currProgress toward
 * currentSchedule without passing it, and only when the display is exactly 100 and isLoadOver is
 * true does it post the scene switch and unregister itself.
 */
package com.orange.orangelazilord.scene;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.entity.NumberSprite;
import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class LoadingScene extends BaseLaZiLordScene {
	private PackerSprite ps_load_bg;
	private PackerSprite ps_load_frame;// 进度条的框
	private PackerSprite ps_load_inner;// 进度条的内容
	private PackerSprite ps_load_progress;// 进度
	private NumberSprite ps_load_progressNum;// 数值
	private PackerSprite ps_load_progressbaifen;// 百分号
	/**
	 * Percentage shown on screen, advanced by step on each tick and clamped to currentSchedule.
	 */
	private float currProgress = 0;
	/**
	 * Percent added per tick, so climbing from 0 to 70 takes 28 ticks.
	 */
	private float step = 2.5f;
	private  float innerWidth;
	private PackerSprite uclogo;
	private IUpdateHandler iUpdateHandler;
	private Handler handler;
	/**
	 * Written by the loader thread and read by the update handler, hence volatile.
	 */
	private volatile boolean isLoadOver;
	/**
	 * Seconds accumulated since the last progress tick.
	 */
	private float timesgap;
	/**
	 * Current logo opacity, lowered by setLogoAlpha.
	 */
	private float logoAlpha=1f;
	private ObdeToActivity mContext;
	 /**
	  * Written only by the loader thread: 70, then 80, then plus one per texture file, and finally
	  * 100.
	  */
	 private volatile int currentSchedule;//当前进度

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this scene, and the
	 * scene switch posted later runs there.
	 */
	public LoadingScene(ObdeToActivity mContext){
		this.mContext = mContext;
		handler = new Handler();
	}
	
	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		// initView must run before the update handler is registered, because every tick uses the
		// sprites it creates.
		initView();
		initRes();
				iUpdateHandler = new IUpdateHandler() {

					@Override
					public void reset() {
						
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
                           timesgap += pSecondsElapsed;
                          // With a threshold of 0.0005 s, a tick runs on almost every frame; at 60
                          // fps each frame adds about 0.0167 s.
                          if (timesgap >= 0.0005f) {
                        	  timesgap = 0;
                              // Starts fading the logo once the display reaches 20%.
                              setLogoAlpha(logoAlpha);
							// 显示进度不超过加载线程已达到的进度
							currProgress = currProgress + step;
							// Keeps the display behind the loader. Before the thread's first
							// write, currentSchedule is 0, so the display stays at 0; at 80 with a
							// schedule of 81, the next value 82.5 is cut back to 81.
							if (currProgress >= currentSchedule) {
								currProgress = currentSchedule;
							}
							ps_load_progressNum.update(currProgress);
							// From two digits on, the number is wider, so the percent sign is
							// moved to stay 2 px right of it; below 10 it keeps the position set
							// in initView.
							if (currProgress >= 10) {
								ps_load_progressbaifen
										.setLeftPositionX(ps_load_progressNum.getRightX() + 2);
							}
							// Exact equality works because the clamp assigns currentSchedule
							// itself, 100, to currProgress; requiring isLoadOver as well waits for
							// the loader's final flag.
							if (currProgress == 100 && isLoadOver) {
								ps_load_progressNum.update((int) currProgress);
								ps_load_progressbaifen
										.setLeftPositionX(ps_load_progressNum.getRightX() + 2);
								// The scene switch and finish run as a posted task on the
								// handler's thread, not inside this update callback.
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										startLoginScene();
										isLoadOver = false;
										finish();
									}
								});
								// Removing the handler stops further ticks; without it, each later
								// frame would post another switch until the task clears
								// isLoadOver.
								unregisterUpdateHandler(iUpdateHandler);
							}

							// Bar length scales with the percentage: a base width of 300 at 40%
							// gives 120.
							innerWidth = ps_load_inner.getBaseWidth()
									* currProgress / 100;

							ps_load_inner.setWidth(innerWidth);
							// The texture region is narrowed to the same whole-pixel width, so it
							// covers the bar's length rather than the full image.
							ps_load_inner.getTextureRegion().setTileWidth((int)innerWidth);
							
							// The bar stays hidden until the first tick has given it a width.
							ps_load_inner.setVisible(true);

						}
					}

					
				};
				registerUpdateHandler(iUpdateHandler);
			
	}
	/**
	 * Reads the field, not its argument. Each tick at or above 20% lowers the opacity by 0.3: 1,
	 * 0.7, 0.4, 0.1, so the logo fades within a few ticks.
	 */
	private void setLogoAlpha(float alpha){
		if (!(currProgress<20)) {
			  logoAlpha = logoAlpha - 0.3f;
			uclogo.setAlpha(logoAlpha);
		  
		}
	}
	/**
	 * Builds the sprites and chains their positions. The frame sits below the background's centre,
	 * the bar is centred in the frame, the label goes under the frame, the number goes right of
	 * the label, and the percent sign goes right of the number.
	 */
	private void initView() {
		ps_load_bg = new PackerSprite(0,0,"loadingbg");
		setBackground(ps_load_bg);
		uclogo = new PackerSprite(0,0,"uc_logo");
		// Stretches the logo over the whole screen so it hides the bar until it fades.
		uclogo.setSize(getScreenWidth(),getScreenHeight());
		ps_load_frame = new PackerSprite(0, 0, "progress_an");
		ps_load_inner = new PackerSprite(0, 0, "progress_liang");
		ps_load_progress = new PackerSprite(0, 0,"progress");
		ps_load_progressNum = new NumberSprite(0, 0, "loading_no", 0, -1);
		ps_load_progressbaifen = new PackerSprite(0, 0, "baifenbi");
		
		ps_load_frame.setCentrePositionX(ps_load_bg.getCentreX());
		// Places the progress frame 170 px below the background's centre.
		ps_load_frame.setCentrePositionY(ps_load_bg.getCentreY()+170f);
		
		ps_load_inner.setCentrePositionX(ps_load_frame.getCentreX());
		ps_load_inner.setCentrePositionY(ps_load_frame.getCentreY());
		
		ps_load_progress.setCentrePositionX(getCentreX()-5);
		// Places the progress label 3 px below the frame.
		ps_load_progress.setTopPositionY(ps_load_frame.getBottomY()+3);
		
		ps_load_progressNum.setCentrePositionY(ps_load_progress.getCentreY());
		// Leaves a 10 px gap between the label and the number.
		ps_load_progressNum.setLeftPositionX(ps_load_progress.getRightX() + 10);
		
		ps_load_progressbaifen.setLeftPositionX(ps_load_progressNum
				.getRightX() + 2);
		ps_load_progressbaifen.setCentrePositionY(ps_load_progress.getCentreY());
		
		attachChild(ps_load_frame);
		attachChild(ps_load_inner);
		attachChild(ps_load_progress);
		attachChild(ps_load_progressNum);
		attachChild(ps_load_progressbaifen);
		// Hidden at first, since its width has not yet been set.
		ps_load_inner.setVisible(false);
		// Attached last, so it is drawn above the rest of the scene.
		attachChild(uclogo);

	}

	
	/**
	 * Loads everything on one worker thread in a fixed order, raising currentSchedule after each
	 * step so the display can follow.
	 */
	private void initRes() {
		new Thread() {

            @Override
            public void run() {
            	
            	// Jumps straight to 70, so the display climbs to 70 before any resource has
            	// loaded.
            	currentSchedule = 70;
            	long lasttime =  System.currentTimeMillis();
            	AudioManager.getInstance().loadRes(mContext);
            	// Audio counts as 10%, raising the mark from 70 to 80.
            	currentSchedule = 80;
            	Log.d("加载音乐时间", "花费："+(System.currentTimeMillis() - lasttime));
            	
            	try {
					// Pauses 50 ms between steps; if interrupted, it prints the trace and loading
					// carries on.
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	
            	
            	lasttime =  System.currentTimeMillis();
           	 TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/animation.xml");
           	 // Each texture file adds one percent. The nineteen files before the last take the
           	 // mark from 80 to 99.
           	 currentSchedule ++;
           	 Log.d("加载ANIMATION", "花费："+(System.currentTimeMillis() - lasttime));
           	 
           	try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
           	
           	 
           	lasttime =  System.currentTimeMillis();
           	 TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/animation2.xml");
           	 currentSchedule ++;
           	 Log.d("加载ANIMATION2", "花费："+(System.currentTimeMillis() - lasttime));
           	
           	try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
           	
           	 
           	lasttime =  System.currentTimeMillis();
           	 TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/animation5.xml");
           	 currentSchedule ++;
           	 Log.d("加载ANIMATION5", "花费："+(System.currentTimeMillis() - lasttime));
           	try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
           	 
            lasttime =  System.currentTimeMillis();
           	 TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/animation3.xml");
           	 currentSchedule ++;
           	 Log.d("加载ANIMATION3", "花费："+(System.currentTimeMillis() - lasttime));
           	try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

           	 
           	lasttime =  System.currentTimeMillis();
           	 TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/animation4.xml");
           	 currentSchedule ++;
           	 Log.d("加载ANIMATION4", "花费："+(System.currentTimeMillis() - lasttime));
           	 
           	try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
           	 
           	 
            lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/button.xml");
             currentSchedule ++;
              Log.d("加载BUTTON", "花费："+(System.currentTimeMillis() - lasttime));
              
              try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
              
              
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/zhuanpan.xml");
             currentSchedule ++;
             Log.d("加载ZHUANPAN", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
            lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/hall.xml");
             currentSchedule ++;
             Log.d("加载HALL", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/match.xml");
             currentSchedule ++;
             Log.d("加载MATCH", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/dialog.xml");
             currentSchedule ++;
             Log.d("加载DIALOG", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/dialog2.xml");
             currentSchedule ++;
             Log.d("加载DIALOG2", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/dialog3.xml");
             currentSchedule ++;
             Log.d("加载DIALOG3", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/pay.xml");
             currentSchedule ++;
             Log.d("加载PAY", "花费："+(System.currentTimeMillis() - lasttime));
             
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/bg2.xml");
             currentSchedule ++;
             Log.d("加载BG2", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/finish.xml");
             currentSchedule ++;
             Log.d("加载FINISH", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/game.xml");
             currentSchedule ++;
             Log.d("加载GAME", "花费："+(System.currentTimeMillis() - lasttime));

             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/image.xml");
             currentSchedule ++;
             Log.d("加载IMAGE", "花费："+(System.currentTimeMillis() - lasttime));
             
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/shopbg.xml");
             currentSchedule ++;
             Log.d("加载SHOPBG", "花费："+(System.currentTimeMillis() - lasttime));
             
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/shopbg2.xml");
             currentSchedule ++;
             Log.d("加载SHOPBG2", "花费："+(System.currentTimeMillis() - lasttime));
             
             try {
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
             
             lasttime =  System.currentTimeMillis();
             TextureResources.loadTexturesFromAssets(mContext,mContext.getTextureManager(),"gfx/shopbg3.xml");
             // The last file sets 100 directly rather than adding one.
             currentSchedule =100;
             Log.d("加载SHOPBG3", "花费："+(System.currentTimeMillis() - lasttime));

             // Set only after the mark reaches 100, so the update handler sees both conditions.
             isLoadOver = true;
             }
        }.start();

	}

	/**
	 * Creates a new login scene and starts it.
	 */
	private void startLoginScene() {
		LoginScene login = new LoginScene();

		startScene(login);
	}
	/**
	 * Closing this scene finishes it.
	 */
	public void onClose(){
		finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns false for every key, so this scene handles no key-up events.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

}
