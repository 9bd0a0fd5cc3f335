/*
 * Shows a modal panel where the player enters an invite code. The panel is a dimmed full-screen
 * rectangle behind a centred group holding a background, title, close button, an input box of at
 * most 10 characters and a confirm button. onCreate builds the view and then wires both buttons to
 * one shared listener. Close finishes the dialog. Confirm sends the code with the current player
 * id through LaZiLordClient.requestInvate when it is longer than three characters, and otherwise
 * shows an error toast. Nothing here reads the server's reply.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.edittext.BaseEdittext;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.ShareScene;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 输入邀请码界面
 */
public class AuthCodeDialog extends MyDialogScene
{
	private String tag = "验证界面";

	/**
	 * Supplies the data manager whose player id is sent with the invite request.
	 */
	private ShareScene shareScene;
	private final String STR_error = "您输入的验证码有误！";
	private final String STR_himt="输入邀请你进入游戏的好友的邀请码!";
	/** 关闭和确定按钮 */
	ScaleButton close;
	ComButton ensure;

	/** 邀请码输入框 */
	BaseEdittext in_code;

	/** LaZiLord网络请求类 */
	private LaZiLordClient laZiLordClient;

	public AuthCodeDialog(ShareScene shareScene, LaZiLordClient laZiLordClient)
	{
		this.laZiLordClient = laZiLordClient;
		this.shareScene = shareScene;
	}

	@Override
	public void onCreate(SceneBundle bundle)
	{
		super.onCreate(bundle);
		// 初始化图片元素
		initSprite();
		// 注册事件监听
		registerEvent();

	}

	/** 初始化界面上的元素 */
	private void initSprite()
	{
		// 黑色背景
		Rectangle t_rect = new Rectangle(0f, 0f, getRightX(), getBottomY());
		t_rect.setColor(0f, 0f, 0f, 0.4f);
		this.attachChild(t_rect);
		// 整体界面
		ViewGroupEntity view = new ViewGroupEntity(0, 0);
		// 背景
		PackerSprite bg = new PackerSprite(0, 0, "share_diaBG");
		// 标题
		PackerSprite title = new PackerSprite(0, -15, "T_titleinviteCode");
		// 居中
		title.setCentrePositionX(bg.getWidth() / 2.0f);
		// 关闭界面
		close = new ScaleButton(0, -15, "dia_close");
		// 在右上角
		close.setBottomPositionX(bg.getRightX() + 15);
		// 输入框
		in_code = new BaseEdittext(0, bg.getHeight() / 2.0f - 35, "IN_shareAuthCode", getActivity());
		// 居中
		in_code.setCentrePositionX(bg.getWidth() / 2.0f);
		//提示语
		in_code.setHint(STR_himt);
		// With the length check in logion, codes of 4 to 10 characters are sent.
		in_code.setMaxTextLength(10);
		// 确定按钮
		this.ensure = new ComButton(0, 0, 133, 71, null, "BT_yellowBg3", "BT_TEnsure");
		this.ensure.setScalerData(1.0f, 0.8f, 1.0f);
		// 居中
		this.ensure.setCentrePositionX(bg.getWidth() / 2.0f);
		// 在底部
		this.ensure.setBottomPositionY(bg.getHeight() - 15);
		// view加入元素
		view.attachChild(bg);
		// Children were positioned against bg's size because they live inside view; bg is attached
		// first so it is drawn beneath the others.
		view.attachChild(title);
		view.attachChild(close);
		view.attachChild(in_code);
		view.attachChild(ensure);
		// 设置居中
		view.setCentrePosition(getScreenWidth() / 2.0f, getScreenHeight() / 2.0f);
		this.attachChild(view);
	}

	/** 注册需要监听的事件 */
	private void registerEvent()
	{
		// 两个按钮的监听
		this.close.setOnClickListener(listener);
		// Both buttons share one listener, which tells them apart by identity.
		this.ensure.setOnClickListener(listener);

	}

	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener()
	{

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			// 关闭
			if (pButtonSprite == close)
			{
				finish();
			}
			// 登录
			else if (pButtonSprite == ensure.getButton())
			{
				// ensure is matched through getButton() because the listener receives its inner
				// BaseButton, while close is itself the button.
				logion();
			}

		}
	};

	@Override
	public void finish()
	{
		super.finish();
	}

	private void logion()
	{
		//获取邀请码
		String code = in_code.getText();
		//是否满足长度
		if (code.length() > 3)
		{
			//向服务器发送邀请码验证请求
			laZiLordClient.requestInvate(shareScene.getDataManager().getPlayer().getPlayerId(), code);
		}
		else
		{
			// Codes of three characters or fewer, including an empty one, get this toast and no
			// request, e.g. "abc" fails while "abcd" is sent.
			ShowToast.make(getActivity(), STR_error);
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}


}
