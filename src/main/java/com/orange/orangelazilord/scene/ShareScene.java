/*
 * Shows a share screen opened from the hall scene. Players can share an invite code, enter someone
 * else's code, and claim gold rewards listed in two six-slot carousels. onCreate builds the top
 * and middle views, wires the buttons, registers three network receivers and shows a loading
 * dialog. Server messages come back through updateShareInfo (fills the lists and share text) and
 * receivGetGold (applies claimed gold), and each of them closes the loading dialog. finish
 * unregisters the receivers and dismisses the dialog before leaving.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.dialog.AuthCodeDialog;
import com.orange.orangelazilord.dialog.CustomProgressDialog;
import com.orange.orangelazilord.entity.NumberSprite;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.ChestEntity;
import com.orange.orangelazilord.entity.frame.ShareAwardEntity;
import com.orange.orangelazilord.entity.frame.ShareInviteEntity;
import com.orange.orangelazilord.event.share.GetShareGoldsReceive;
import com.orange.orangelazilord.event.share.ShareListReceive;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.ShowToast;
import com.orange.orangelazilord.tool.SocializeConfigDemo;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.ShareAward;
import com.obdeto.lazilord.vo.Vo_ShareList;
import com.obdeto.lazilord.vo.Vo_ShareResult;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ShareScene extends BaseLaZiLordScene {

	private final String tag = "分享场景";
	private final String STR_invite = "邀请码：";
	private final String STR_goldUnit = "金币";
	private final String STR_getShareSuc = "成功领取分享奖励：";
	private final String STR_shareError = "分享内容获取失败，请确保网络连接正常！";
	/**
	 * Compared against the server's isInvite flag in updateShareInfo: INVITE_no means no code has
	 * been entered yet, so the enter-code button is shown.
	 */
	private final byte INVITE_no = 0, INVITE_haves = 1;
	/** 分享内容 */
	private String shareContent;
	/** 分享奖励广播 */
	private ShareListReceive shareReceiver;
	/** 领取分享广播 */
	private GetShareGoldsReceive goldsReceiver;
	/** 领取分享奖励广播2 */
	private GetShareGoldsReceive goldsReceiver2;
	/** 网络 */
	private LaZiLordClient laZiLordClient;
	/** 父场景 */
	private HallScene scene;
	/** 填写邀请码 */
	private AuthCodeDialog auth;
	/** 等待框 */
	private CustomProgressDialog mLoadingDialog;
	/** 返回按钮 */
	ScaleButton close;
	/** 填写邀请码 */
	BaseButton bt_authCode;
	/** 分享邀请码 */
	BaseButton bt_shareCode;
	/** 分享下拉框的左边按钮 */
	BaseButton bt_awardLeft;
	/** 分享下拉框的右边按钮 */
	BaseButton bt_awardRight;
	/** 邀请下拉框的左边按钮 */
	BaseButton bt_inviteLeft;
	/** 邀请下拉框的右边按钮 */
	BaseButton bt_inviteRight;
	/** 基础视图 */
	ViewGroupEntity contextView;
	/** 渠道邀请码 */
	ChangeableText authcodeText;
	/** 邀请成功次数视图 */
	ViewGroupEntity viewInvite;
	/** 邀请成功次数数字 */
	NumberSprite successInvite;
	/** 分享奖励 */
	ShareAwardEntity[] awardEntity;
	/** 分享邀请 */
	ShareInviteEntity[] inviteEntity;
	/** 奖励分享下拉框 */
	ChestEntity chestAward;
	/** 邀请分享下拉框 */
	ChestEntity chestInvite;
	/**
	 * Screen ratios copied from MainActivity when the scene is built.
	 */
	private float ratiow = MainActivity.ratiow, ratioh = MainActivity.ratioh;
	/** 当前页码 */
	private int current_awardp;
	/**
	 * Same paging index as current_awardp, but for the invite carousel.
	 */
	private int current_invitep;

	public ShareScene(HallScene scene, LaZiLordClient laZiLordClient) {
		this.laZiLordClient = laZiLordClient;
		this.scene = scene;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initTop();
		initMiddle();
		registerEvent();
		registerReceiver();
		initProgress();
	}

	/** 上部分界面初始化 */
	private void initTop() {
		float base_y = 0;
		PackerSprite bg = new PackerSprite(0, 0, "hallBg1");
		bg.setPosition(0, -100);
		this.attachChild(bg);
		contextView = new ViewGroupEntity(0, 0);
		close = new ScaleButton(0, base_y, "pay_back");
		// Right-aligned 20px inside the background width; bt_shareCode is then placed 8px left of
		// this close button.
		close.setRightPositionX(bg.getWidth() - 20);

		bt_authCode = new BaseButton(10, base_y + 2, "BT_btSureCode");
		bt_shareCode = new BaseButton(10, base_y + 2, "BT_btShareInvite");
		bt_shareCode.setRightPositionX(close.getX() - 8);

		PackerSprite sprite1 = new PackerSprite(bt_authCode.getRightX(),
				base_y, "T_shareTile");
		PackerSprite sprite2 = new PackerSprite(sprite1.getX(),
				sprite1.getBottomY() + 18, "T_smallTitle");

		Font font = TextManager.getTextManager().getFont20();
		// The "9999" text is only an initial value. The last argument caps the text at 20
		// characters, so the prefix plus the server's invite code must fit within that.
		authcodeText = new ChangeableText(bt_shareCode.getX(),
				bt_shareCode.getBottomY() + 3, font, STR_invite + "9999", 20);
		viewInvite = new ViewGroupEntity(0, authcodeText.getBottomY() + 3);
		PackerSprite invite = new PackerSprite(0, 0, "T_shareInvitesucced");
		successInvite = new NumberSprite(invite.getRightX(), 0, "N_shareNum", 0, 1);
		successInvite.setUnit(new PackerSprite(0, 0, "shareFriendUnit"), false);
		successInvite.setCentrePositionY(invite.getHeight() / 2 + 3);
		viewInvite.attachChild(invite);
		viewInvite.attachChild(successInvite);
		viewInvite.setCentrePositionX(authcodeText.getCentreX());

		// Stays hidden until updateShareInfo learns the player has not yet entered an invite code.
		bt_authCode.setVisible(false);

		contextView.attachChild(close);
		contextView.attachChild(bt_authCode);
		contextView.attachChild(bt_shareCode);
		contextView.attachChild(sprite1);
		contextView.attachChild(sprite2);
		contextView.attachChild(authcodeText);
		contextView.attachChild(viewInvite);
	}

	/** 下拉框部分初始化 */
	private void initMiddle() {
		ViewGroupEntity view = new ViewGroupEntity(0,
				viewInvite.getBottomY() + 5);
		PackerSprite boxbg = new PackerSprite(0, 0, "box_bg");
		int init_x = 88, init_y = 77;
		// Six slot positions spaced 116px apart on one row: x = 88, 204, 320, 436, 552, 668, all
		// at y = 77. This is why paging steps by 6.
		float[][] position = new float[][] { { init_x, init_y },
				{ init_x + 116, init_y }, { init_x + 116 + 116, init_y },
				{ init_x + 116 + 116 + 116, init_y },
				{ init_x + 116 + 116 + 116 + 116, init_y },
				{ init_x + 116 + 116 + 116 + 116 + 116, init_y }, };

		chestAward = new ChestEntity(0, 25);
		chestAward.initSprite("share_barBG", position);
		chestAward.setCentrePositionX(getScreenWidth() / 2);
		bt_awardLeft = new BaseButton(chestAward.getX() - 25, 0, "share_left");
		bt_awardLeft.setCentrePositionY(chestAward.getCentreY());
		// There is no separate right-arrow image; the left arrow is reused and turned 180 degrees.
		bt_awardRight = new BaseButton(chestAward.getRightX() - 40, 0,
				"share_left");
		bt_awardRight.setRotation(180);
		bt_awardRight.setCentrePositionY(chestAward.getCentreY());

		chestInvite = new ChestEntity(0, chestAward.getBottomY() - 10);
		chestInvite.initSprite("share_barBG", position);
		chestInvite.setCentrePositionX(getScreenWidth() / 2);
		bt_inviteLeft = new BaseButton(chestInvite.getX() - 25, 0, "share_left");
		bt_inviteLeft.setCentrePositionY(chestInvite.getCentreY());
		bt_inviteRight = new BaseButton(chestInvite.getRightX() - 40, 0,
				"share_left");
		bt_inviteRight.setRotation(180);
		bt_inviteRight.setCentrePositionY(chestInvite.getCentreY());

		view.attachChild(chestAward);
		view.attachChild(chestInvite);
		view.attachChild(bt_awardLeft);
		view.attachChild(bt_awardRight);
		view.attachChild(bt_inviteLeft);
		view.attachChild(bt_inviteRight);
		contextView.attachChild(view);
		// Centering must happen before boxbg is placed. The next line adds contextView's y to
		// viewInvite's local bottom to get scene coordinates.
		contextView.setCentrePosition(getScreenWidth() / 2,
				getScreenHeight() / 2 + 5);
		boxbg.setPosition(0, viewInvite.getBottomY() + contextView.getY());
		this.attachChild(boxbg);
		this.attachChild(contextView);
	}

	/** 更新分享奖励 */
	private void changeAward(int add) {
		if (add > 0)
			current_awardp += 6;
		else if (add < 0)
			current_awardp -= 6;

		if (current_awardp <= 5)
			bt_awardLeft.setVisible(false);
		else
			bt_awardLeft.setVisible(true);
		// The right arrow shows only when entries exist beyond this page. awardEntity must already
		// be filled by initData.
		if (current_awardp + 6 >= awardEntity.length)
			bt_awardRight.setVisible(false);
		else
			bt_awardRight.setVisible(true);
		chestAward.changeEntity(getDate(awardEntity, current_awardp));
	}

	/** 更新分享邀请 */
	private void changeInvite(int add) {
		if (add > 0)
			current_invitep += 6;
		else if (add < 0)
			current_invitep -= 6;

		if (current_invitep <= 5)
			bt_inviteLeft.setVisible(false);
		else
			bt_inviteLeft.setVisible(true);
		if (current_invitep + 6 >= inviteEntity.length)
			bt_inviteRight.setVisible(false);
		else
			bt_inviteRight.setVisible(true);
		
		chestInvite.changeEntity(getDate(inviteEntity, current_invitep));
	}

	/** 通过页码获取ViewGroupEntity */
	private ViewGroupEntity[] getDate(ViewGroupEntity[] buy, int first) {
		int length = buy.length - first;
		if (length > 6)
			length = 6;
		ViewGroupEntity[] data = new ViewGroupEntity[length];
		for (int i = 0; i < length; i++)
			data[i] = buy[first + i];
		Log.d("getDate", "data:" + data.length);
		return data;
	}

	/** 注册广播 */
	private void registerReceiver() {
		// Each receiver is bound to one message code and calls back into this scene. Two gold
		// receivers share the same handler class, so both replies end in receivGetGold.
		shareReceiver = new ShareListReceive((short) 4026, this);
		goldsReceiver = new GetShareGoldsReceive((short) 4023, this);
		goldsReceiver2 = new GetShareGoldsReceive((short) 4024, this);
		EventDispatcher.registerReceiver(shareReceiver);
		EventDispatcher.registerReceiver(goldsReceiver);
		EventDispatcher.registerReceiver(goldsReceiver2);
	}

	/** 卸载广播 */
	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(shareReceiver);
		EventDispatcher.unregisterReceiver(goldsReceiver);
		EventDispatcher.unregisterReceiver(goldsReceiver2);
	}

	@Override
	public void finish() {
		// Unregistering first stops the dispatcher from calling back into a scene that is closing.
		unregisterReceiver();
		closeProcess();
		super.finish();
	}

	/** 关闭等待框 */
	public void closeProcess() {
		// Guards against being called before initProgress or after the dialog was already
		// dismissed, since several reply handlers call this.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/** 初始化等待框 */
	private void initProgress() {
		// Each call creates and shows a new dialog and replaces the stored reference, so
		// closeProcess dismisses only the latest one.
		mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
		mLoadingDialog.setMessage("正在加载中...");
		mLoadingDialog.show();
	}

	/** 填写邀请码 */
	private void authCode() {
		auth = new AuthCodeDialog(this, laZiLordClient);
		startScene(auth);
	}

	/** 分享邀请码 */
	private void shareCode() {
		// Configures the share service and the WX platforms on every click, then opens the share
		// panel only if share content has already arrived.
		initSDK();
		addWXPlatform();
		clickShare();
	}

	/** 注册触摸事件 */
	private void registerEvent() {
		close.setOnClickListener(listener);
		bt_authCode.setOnClickListener(listener);
		bt_shareCode.setOnClickListener(listener);
		bt_awardLeft.setOnClickListener(listener);
		bt_awardRight.setOnClickListener(listener);
		bt_inviteLeft.setOnClickListener(listener);
		bt_inviteRight.setOnClickListener(listener);
		// All four arrows start hidden; changeAward and changeInvite reveal them once data exists.
		bt_awardLeft.setVisible(false);
		bt_awardRight.setVisible(false);
		bt_inviteLeft.setVisible(false);
		bt_inviteRight.setVisible(false);
	}

	/** 初始化列表数据及视图 */
	private void initData(List<ShareAward> goldList, List<Player> playerList) {
		// Builds one touchable entity per award and per invited player, then shows the first page
		// of each list. Touch areas are registered on the scene so entries can take clicks even
		// though the chest displays them.
		awardEntity = new ShareAwardEntity[goldList.size()];
		for (int i = 0; i < awardEntity.length; i++) {
			ShareAwardEntity share = new ShareAwardEntity(0, 0);
			share.initSprite(goldList.get(i));
			share.setOnclickListener(awardListener);
			this.registerTouchArea(share);
			awardEntity[i] = share;
		}
		inviteEntity = new ShareInviteEntity[playerList.size()];
		for (int i = 0; i < inviteEntity.length; i++) {
			ShareInviteEntity share = new ShareInviteEntity(0, 0);
			share.initSprite(playerList.get(i));
			share.setOnclickListener(inviteListener);
			this.registerTouchArea(share);
			inviteEntity[i] = share;
		}
		changeAward(0);
		changeInvite(0);
	}

	/**
	 * One shared listener for every button; it compares the clicked button by identity to choose
	 * the action.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			} else if (pButtonSprite == bt_authCode) {
				authCode();
			} else if (pButtonSprite == bt_shareCode) {
				shareCode();
			} else if (pButtonSprite == bt_awardLeft) {
				changeAward(-1);
			} else if (pButtonSprite == bt_awardRight) {
				changeAward(1);
			} else if (pButtonSprite == bt_inviteLeft) {
				changeInvite(-1);
			} else if (pButtonSprite == bt_inviteRight) {
				changeInvite(1);
			}

		}
	};

	private ShareAwardEntity.IawardListener awardListener = new ShareAwardEntity.IawardListener() {
		@Override
		public void onClick(ShareAwardEntity pay, ShareAward shareAward) {
			Log.d("IawardListener", "msg:" + shareAward.getGolds());
			// Sends a claim for this award for the current player. The claim button is hidden at
			// once, and a loading dialog is shown until receivGetGold closes it.
			laZiLordClient.requestGetShareReward(scene.getDataManager()
					.getPlayer().getPlayerId(), shareAward.getGoldId());
			pay.setButtonVisiseble(false);
			initProgress();
		}
	};
	private ShareInviteEntity.IinviteListener inviteListener = new ShareInviteEntity.IinviteListener() {
		@Override
		public void onClick(ShareInviteEntity pay, Player player) {
			Log.d("IinviteListener", "msg:" + player.getPlayerName());
		}

	};

	/** 初始化SDK */
	private void initSDK() {
		UMServiceFactory
				.getUMSocialService("com.umeng.share", RequestType.SOCIAL)
				.setGlobalConfig(SocializeConfigDemo.getSocialConfig(getActivity()));
	}

	/** 设置平台 */
	private void addWXPlatform() {
		String appID = "YOUR_WX_APP_ID";
		String contentUrl = "http://www.umeng.com/social";
		// 添加微信平台
		((MainActivity) getActivity()).mController
				.getConfig().supportWXPlatform(getActivity(), appID, contentUrl)
				.setWXTitle("友盟社会化组件还不错...");

		// 支持微信朋友圈
		((MainActivity) getActivity()).mController
				.getConfig().supportWXCirclePlatform(getActivity(), appID,
						contentUrl)
				.setCircleTitle("友盟社会化组件还不错...");
	}

	/** 设置分享内容并打开分享 */
	public void clickShare() {
		// shareContent is null until updateShareInfo stores it, so sharing before the list reply
		// arrives shows an error toast instead.
		if (shareContent != null) {
			((MainActivity) getActivity()).mController
					.setShareContent(shareContent);
			((MainActivity) getActivity()).mController.openShare(getActivity(),
					false);
		} else {
			ShowToast.make(getActivity(), STR_shareError);
		}
	}

	/** 接受领取分享奖励广播 */
	public void receivGetGold(int currentGolds, int shareGolds) {
		Log.d(tag, "领取分享奖励结果:" + shareGolds + " 当前金币：" + currentGolds);
		closeProcess();
		// auth is set only by authCode, so this branch runs only after the player has opened the
		// code dialog.
		if (auth != null) {
			auth.finish();
			bt_authCode.setVisible(false);
		}

		getDataManager().getPlayer().setMoney(currentGolds);
		ShowToast.make(getActivity(), STR_getShareSuc + shareGolds
				+ STR_goldUnit);
	}

	/** 接受领取分享奖励列表广播 */
	public void updateShareInfo(Vo_ShareList vo_ShareList) {
		Log.d(tag, "分享列表:" + vo_ShareList.toString());
		closeProcess();
		// Builds the list entities first, then updates the texts. Both texts are re-centred under
		// bt_shareCode because the real invite code and count change their widths.
		initData(vo_ShareList.getGoldList(), vo_ShareList.getPlayerList());
		shareContent = vo_ShareList.getShareContent();
		authcodeText.setText(STR_invite + vo_ShareList.getInviteCode());
		successInvite.update(vo_ShareList.getTotalNum());
		viewInvite.setCentrePositionX(bt_shareCode.getCentreX());
		authcodeText.setCentrePositionX(bt_shareCode.getCentreX());
		if (vo_ShareList.getIsInvite() == INVITE_no)
			bt_authCode.setVisible(true);
		else
			bt_authCode.setVisible(false);
	}

	/**
	 * Logs the result without changing any state.
	 */
	public void inviteResult(Vo_ShareResult vo_ShareResult) {
		Log.d(tag, "分享结果:" + vo_ShareResult.toString());
	}
}
