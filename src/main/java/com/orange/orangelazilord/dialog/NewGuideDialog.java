/*
 * Shows a guide popup over a dimmed screen, with a background, title and close button built as one
 * group and centred on the screen. The close button calls finish. Whatever path finish is reached
 * by, it records through SharedUtil that the first login is over.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.data.SharedUtil;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.ShareScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 首次登录进行新手指引
 * */
public class NewGuideDialog extends MyDialogScene {
	private String tag="验证界面";
	private LaZiLordClient laZiLordClient;
	private ShareScene shareScene;

	//关闭按钮
	ScaleButton close;
	
	private final String STR_error = "您输入的验证码有误！";
	private final String STR_himt = "输入邀请你进入游戏的好友的邀请码!";
	
	public NewGuideDialog() {
		super();
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
		registerEvent();
	}

	/**
	 * 初始化View
	 * */
	private void initSprite() {

		// The cover spans from the origin to the scene's right and bottom edges, in 40% black.
		Rectangle t_rect= new Rectangle(0, 0, this.getRightX(), this.getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		this.attachChild(t_rect);
		// Children are placed relative to this group. The title is centred on the background's
		// width and sits 10 above its top, and the close button sits 8 above and is set from the
		// background's right edge plus 8.
		ViewGroupEntity view=new ViewGroupEntity(0,0);
		PackerSprite bg=new PackerSprite(0,0,"newGuide_bg");
		PackerSprite title=new PackerSprite(0,-10,"T_newGuide");
		title.setCentrePositionX(bg.getWidth()/2);
		close=new ScaleButton(0,-8,"dia_close");
		close.setBottomPositionX(bg.getRightX()+8);
		view.attachChild(bg);
		view.attachChild(title);
		view.attachChild(close);
		view.setCentrePosition(getScreenWidth()/2, getScreenHeight()/2);
		this.attachChild(view);
	}
	
	/**
	 * 注册事件
	 * */
	private void registerEvent() {
		close.setOnClickListener(listener);
	}

	@Override
	public void finish() {
		super.finish();
		// The flag is written after the scene finishes, using the activity as context.
		SharedUtil.setIsFirstLogin(this.getActivity(), false);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Only the close button uses this listener, but the identity check keeps any other
			// button from closing the guide.
			if (pButtonSprite == close) {
				finish();
			}
		}
	};
}
