/*
 * Asks the player to confirm a paid spin of the wheel, showing the help message carried by the
 * lottery's recharge with submit and cancel buttons. Submit tags the recharge, hands it to the
 * Mypay singleton and shows a loading layout, and three receivers registered in onCreate then
 * report the outcome. A recharge success, or a join-race result of 101, starts the scene's spin
 * and closes the dialog; a result of 100 or 0 closes it without spinning. finish works in two
 * stages: while the loading layout is visible and payment has not succeeded, it only hides the
 * layout, and a later call unregisters the receivers and closes.
 */
package com.orange.orangelazilord.dialog;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.event.recharge.IRechargeListener;
import com.orange.orangelazilord.event.recharge.JoinRaceSucReceiver;
import com.orange.orangelazilord.event.recharge.RechargeSucReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.PlateScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.vo.Vo_plateLottery;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class PlatePlayDialog extends MyDialogScene {


	private PackerSprite bgSprite;
	private ChangeableText title;
	private ComButton submit;
	private ComButton cancle;
	private PlateScene scene;
	private LaZiLordClient client;
	private Vo_plateLottery vo_Lottery;
	private GameLoadingLayout loadingLayout;
	private String tag = "抽奖充值界面";
	private String STR_eixt ="您将付费进行抽奖?\n    有意想不到的奖励哦！";
	private RechargeSucReceiver paySucReceiver;// 付款接收器
	
	public PlatePlayDialog(PlateScene scene,LaZiLordClient client,Vo_plateLottery vo_Lottery){
		this.client = client;
		this.scene = scene;
		this.vo_Lottery = vo_Lottery;
	}
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		initView();
		registerReceiver();
	}

	private void initView() {
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0, 0.4f);
		attachChild(t_rect);
		
		bgSprite = new PackerSprite(0,0,"personalDia_bg");
		attachChild(bgSprite);
		// The panel is positioned before anything else because the other widgets are placed
		// against bgSprite's centre and edges.
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		STR_eixt = vo_Lottery.getRecharge().getHelpMsg();
		Font mFont = TextManager.getTextManager().getFont22();
		title = new ChangeableText(0, 0, mFont,
				STR_eixt, 40);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY() + 35);
		title.setColor(0, 0, 0);
		//确定
		submit = new ComButton(0, 0,159,84, null, "BT_yellowBg3",
				"BT_TEnsure");
		submit.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(submit);
		// Submit's left edge and cancel's right edge both meet at the panel's centre, so the two
		// buttons sit side by side with cancel on the left.
		submit.setLeftPositionX(bgSprite.getCentreX()+0);
		submit.setBottomPositionY(bgSprite.getBottomY() - 15);
		submit.setOnClickListener(onClickListener);
		//取消
		cancle = new ComButton(0, 0,159,84, null, "BT_yellowBg3",
				"BT_TCancel");
		cancle.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX()-0);
		cancle.setBottomPositionY(bgSprite.getBottomY() - 15);
		cancle.setOnClickListener(onClickListener);
	}

	private void registerReceiver() {
		paySucReceiver = new RechargeSucReceiver(
				(short) 4040,
				paySucListener);
		EventDispatcher.registerReceiver(paySucReceiver);
		// This receiver's listener does nothing, but it is still registered and unregistered
		// together with the other two.
		payItemSucReceiver = new PayItemReceiver((short) 4045,payItemListener);
		EventDispatcher.registerReceiver(payItemSucReceiver);
		joinRaceSucReceiver =  new JoinRaceSucReceiver((short) 8100,ijoinRaceListener);
		EventDispatcher.registerReceiver(joinRaceSucReceiver);
	}

	private void unregisterReceiver() {
		EventDispatcher.unregisterReceiver(paySucReceiver);
		EventDispatcher.unregisterReceiver(payItemSucReceiver);
		EventDispatcher.unregisterReceiver(joinRaceSucReceiver);
	}
	@Override
	public void finish() {
		// Example: a cancel tap during loading only hides the layout and leaves the dialog open.
		// The callbacks call unLoading before finish, so their finish reaches the else branch and
		// really closes the dialog.
		if (loadingLayout != null && loadingLayout.isVisible()&&!paySuc) {
			unLoading();
		}else {
			unregisterReceiver();
			super.finish();
		}
	}
	
	/** 充值成功回调 */
	private IRechargeListener paySucListener = new IRechargeListener() {

		@Override
		public void rechargeSuc(int currentDiamond, int currentGolds,
				int getDiamond) {
			Log.d(tag, "充值成功:" + currentDiamond + "currentGolds:"
					+ currentGolds);
			scene.startRevole();
			unLoading();
			finish();
		}

	};
	
	public void loading() {
		if (loadingLayout == null) {
			// The first call creates the layout and attaches it once. Later calls reuse it,
			// raising its z-index to 200 and re-sorting so it draws above the buttons.
			loadingLayout = new GameLoadingLayout(0, 0, this);
			this.attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(200);
			loadingLayout.setVisible(true);
			this.sortChildren();
		}
		loadingLayout.setCentrePosition(this.getCentreX(), this.getCentreY());
		// The layout is registered on every show and unregistered in unLoading, so the two calls
		// stay paired.
		loadingLayout.register();
	}
	
	public void unLoading() {
		// This does nothing if loading() has not run yet.
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Both buttons share this listener, so the tapped inner button is compared with each
			// ComButton's wrapped button.
			if(pButtonSprite == submit.getButton()){
				submit();
			}else if(pButtonSprite == cancle.getButton()){
				finish();
			}

		}
	};
	
	
	//获取自定义计费信息
	private PayItemReceiver.PayItemListener payItemListener = new PayItemReceiver.PayItemListener() {
		
		@Override
		public void payItemId(Recharge recharge) {
		}
	};
	private PayItemReceiver payItemSucReceiver;
	private JoinRaceSucReceiver joinRaceSucReceiver;
	private boolean paySuc;
	private void submit(){
		Mypay pay = Mypay.getInstance();
		pay.setPlayPosition(2);
		Log.d("TAG转盘", "Recharge:"+vo_Lottery.getRecharge());
		
		Recharge recharge = vo_Lottery.getRecharge();
		recharge.setRequesType((byte) 2);//特殊设置类型
		recharge.setLockType((byte)1);//锁定装备
		
		Mypay.getInstance().payItem(scene.getDataManager().getPlayer().getPlayerId(), 2,recharge);
		// The loading layout stays up until a receiver callback hides it; a join-race code other
		// than 0, 100 or 101 leaves it visible.
		loading();
	}
	private JoinRaceSucReceiver.IJoinRaceListener ijoinRaceListener = new JoinRaceSucReceiver.IJoinRaceListener() {
		
		@Override
		public void joinRaceSuc(int isSuc) {
			Log.d("TAG", "isSuc == "+isSuc);
			// Either of these codes counts as failure: the loading layout is hidden and finish
			// closes the dialog without spinning.
			if(isSuc==100||isSuc==0){
				Log.d("TAG","转盘付费失败");
				unLoading();
				finish();
			}else if(isSuc==101){
				// This is set before finish so that the loading check in finish cannot keep the
				// dialog open after a successful payment.
				paySuc = true;
				unLoading();
				scene.startRevole();
				finish();
			}
		}
	};
}
