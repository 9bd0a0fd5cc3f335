/*
 * Shows a network-error notice over a dimmed screen with a confirm button that closes it. It
 * extends DialogScene directly and takes no arguments. A cancel button is also created, positioned
 * and given the same listener, but the listener only reacts to the confirm button.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**   
 * <p>
 * 网络连接异常
 * <p>
 */
public class ConnExceptionDialog extends DialogScene {
	private PackerSprite  bgSprite;					// 背景
	private  ChangeableText title;				    // 提示标题
	private  ComButton submit;						// 提交按钮
	private  ComButton cancle;					    // 取消

	/** 
	* 功能：构造方法
	*/ 
	public ConnExceptionDialog() {
		super();
	}

	@Override
	public void onCreate(SceneBundle data) {
		super.onCreate(data);
		initView();
	}
	
	/**  
	* 功能：初始化窗口
	*/  
	private void initView() {	
		/** 初始化点击范围*/
		Rectangle t_rect=new Rectangle(0, 0, getRightX(), getBottomY());
		// Black at alpha 0.4 over the full dialog area dims the scene underneath.
		t_rect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
		attachChild(t_rect);
		
		bgSprite = new PackerSprite(0, 0, "shop_dailogBg"); // 背景图片
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont24();
		// ChangeableText gets a capacity of 30 characters for the message.
		title = new ChangeableText(0, 0,mFont, "网络数据异常,请重新进入",30);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY()+45);
		title.setColor(0, 0, 0);
		
		submit = new ComButton(0,0,159,84,null,"BT_yellowBg3", "BT_TEnsure");// 提交按钮
		submit.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(submit);
		submit.setCentrePositionX(bgSprite.getCentreX());
		// The confirm button sits centred, 5 units below the message's bottom edge.
		submit.setTopPositionY(title.getBottomY()+5);
		submit.setOnClickListener(onClickListener);
		
		cancle = new ComButton(0,0,159,84,null,"BT_yellowBg3", "BT_TCancel");// 取消按钮
		cancle.setScalerData(1.0f, 0.7f, 0.9f);
		// Cancel is placed 15 units right of centre and 20 below the message; the listener below
		// has no branch for it, so a press on it does nothing.
		cancle.setLeftPositionX(bgSprite.getCentreX()+15);
		cancle.setTopPositionY(title.getBottomY()+20);
		cancle.setOnClickListener(onClickListener);
	}
	

	/**  
	* 功能：按钮监听
	*/  
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Only the confirm button is handled, and it closes the dialog.
			if (pButtonSprite == submit.getButton()) {
				finish();
			}
		}
	};

}
