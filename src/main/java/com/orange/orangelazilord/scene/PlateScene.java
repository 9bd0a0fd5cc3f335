/*
 * Runs a prize-wheel screen with a draw-ticket counter, a buy button and a scrolling list of award
 * messages. onCreate builds the sprites, wires the button clicks, registers the network receivers
 * and shows a loading overlay. The overlay stays up until the event 4037 response arrives;
 * updateFace then fills in the chat text, the ticket count and the phone-charge IDs. Tapping the
 * wheel disables it and requests a lottery. The event 4038 result stores vo_Lottery and
 * awardSelect and then either opens a play dialog or spins the wheel. When the spin ends,
 * plateListener opens the phone dialog or the result dialog.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.dialog.PlatePhoneDialog;
import com.orange.orangelazilord.dialog.PlatePlayDialog;
import com.orange.orangelazilord.dialog.PlateResultDialog;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.plate.ConnExcetionReceiver;
import com.orange.orangelazilord.entity.plate.PlateLayout;
import com.orange.orangelazilord.entity.plate.listview.ListLayout;
import com.orange.orangelazilord.event.login.ToastErrorMsgReceiver;
import com.orange.orangelazilord.event.plate.PlateInputReceiver;
import com.orange.orangelazilord.event.plate.PlateResultReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.vo.Vo_ToastErrorMsg;
import com.obdeto.lazilord.vo.Vo_plateFace;
import com.obdeto.lazilord.vo.Vo_plateLottery;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class PlateScene extends BaseLaZiLordScene {
	
	private  String tag="抽奖界面";
	
	/**
	 * errorListener adds a message to the award list only when its message ID equals this value.
	 */
	final private int MESSAGE_onLottery=80;
	
	ChangeableText welcomeText;
	PlateLayout plate;
	ScaleButton close;
	BaseButton bt_buy;
	ChangeableText drawsollsText;
	ListLayout awardList;
	private GameLoadingLayout loadingLayout;
	private String welcome="丰富的奖品等着你哦！\n请点击转盘进行抽奖！";
	private String STR_draw="抽奖卷：";
	/** 抽奖卷数量*/
	short drawsollsNumber;
	/** 是否使用抽奖卷*/
	private boolean isUseSMS;
	/** 奖品选中项★**/
	private int awardSelect;
	
	/** 奖品列表★**/
	private List<ViewGroupEntity> itemList;
	/**
	 * Starts empty, so until the first plate-face response every finished spin opens the result
	 * dialog. updateFace replaces the whole list.
	 */
	private ArrayList<Integer> phoneID=new ArrayList<Integer>();
	
	private PlateResultReceiver resultReceiver;
	private ToastErrorMsgReceiver errorReceiver;
	private ToastErrorMsgReceiver lotteryContextReceiver;
	private PlateInputReceiver inputReceiver;
	/**★抽奖回应数据**/
	private Vo_plateLottery vo_Lottery;
	
	

	private LaZiLordClient laZiLordClient;
	private HallScene hallScene;
	/**
	 * Only stores its collaborators; all building and registration waits for onCreate.
	 */
	public PlateScene(HallScene hallScene,LaZiLordClient laZiLordClient) {
		this.laZiLordClient=laZiLordClient;
		this.hallScene=hallScene;
	}
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// initSprite must run first, because registerEvent reads close, bt_buy and plate. The
		// receivers also write into welcomeText and drawsollsText.
		initSprite();
		registerEvent();
		registerReceiver();
		loading();
	}
	/**
	 * The first call creates and attaches the overlay. Later calls raise it to z-index 200 and
	 * re-sort, so it covers children attached since then. Every call re-centres it and registers
	 * it again.
	 */
	public void loading() {
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(200);
			loadingLayout.setVisible(true);
			sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}

	/**
	 * Does nothing when the overlay was never created.
	 */
	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	@Override
	public void onResume() {
		// Reloads the ticket count from Player, which updateDrawsolls keeps in step with
		// drawsollsNumber.
		Log.d(tag, "mag:进入onResume");
		Player player=getDataManager().getPlayer();
		drawsollsNumber=player.getDrawNumber();
		updateDrawsolls();
		// The button stays disabled while the wheel logic reports revolve state 1, so a resume
		// during a spin cannot start a second request.
		if (plate.getLogic().getRevolveState()!=1) {
			plate.getPlateButton().setEnabled(true);
		}
	}

	/**
	 * Layout is relative. close sits 27px inside the background's right edge. bt_buy sits 50px
	 * left of close, and the ticket background sits 10px left of bt_buy, all bottom-aligned with
	 * close. bt_buy stays hidden until updateDrawsolls first runs.
	 */
	private void initSprite() {

		PackerSprite bg = new PackerSprite(0, 0, "helpbg");
		setBackground(bg);
		close = new ScaleButton(0, 20, "pay_back");
		close.setRightPositionX(bg.getWidth() - 27);
		bt_buy=new BaseButton(0, 0, "bt_draw");
		bt_buy.setRightPositionX(close.getLeftX()-50);
		bt_buy.setBottomPositionY(close.getBottomY());
		Font font2 = TextManager.getTextManager().getFont20();
		PackerSprite drawbg=new PackerSprite(0, bt_buy.getY(), "draw_bg");
		// Capacity 15 fits the 4-character prefix plus any short count, which is at most 6
		// characters ("-32768"), for 10 in all.
		drawsollsText = new ChangeableText(10, 0, font2, STR_draw,15);
		drawbg.attachChild(drawsollsText);
		drawsollsText.setCentrePositionY(drawbg.getHeight()/2);
		drawsollsText.setColor(0, 0, 0);
		drawbg.setBottomPositionY(close.getBottomY());
		drawbg.setRightPositionX(bt_buy.getLeftX() - 10);
		PackerSprite women = new PackerSprite(0, close.getBottomY() + 5,
				"rotary_table_girl");
		women.setRightPositionX(bg.getWidth() - 27);
		PackerSprite chat = new PackerSprite(0, 0, "rotary_table_dialogue");
		chat.setTopPositionY(women.getTopY());
		chat.setRightPositionX(women.getX() + 55);
		Font font = TextManager.getTextManager().getFont20();
		welcomeText = new ChangeableText(3, 2, font, welcome, 30);
		welcomeText.setColor(0, 0, 0);
		chat.attachChild(welcomeText);
		welcomeText.setCentrePosition(chat.getWidth() / 2, chat.getHeight()
				/ 2 - 15);
		plate = new PlateLayout(this,plateListener);
		plate.setPosition(20, 0);
		plate.setCentrePositionY(getScreenHeight() / 2);
		ChangeableText zhong = new ChangeableText(3, 2, font, "", 30);
		
		// The list is seeded with one group holding an empty text, so awardList has an item before
		// any message arrives.
		itemList=new ArrayList<ViewGroupEntity>();
		ViewGroupEntity group=new ViewGroupEntity(0, 0);
		group.attachChild(zhong);
		itemList.add(group);
	
		PackerSprite lotterybg=new PackerSprite(0, 0, "rotary_table_frame");
		lotterybg.setLeftPositionX(plate.getRightX()+10);
		lotterybg.setBottomPositionY(women.getBottomY()+10);
		// The list area is derived from the frame: it is inset 1px horizontally and 3px
		// vertically, 3px narrower and 4px taller than the frame.
		awardList=new ListLayout(itemList,lotterybg.getX()+1,lotterybg.getY()+3,lotterybg.getWidth()-3,lotterybg.getHeight()+4, this);
		awardList.showBottom();
		awardList.getState().setCanTouch(true);
		attachChild(close);
		attachChild(bt_buy);
		attachChild(drawbg);
		attachChild(women);
		attachChild(chat);
		attachChild(plate);
		attachChild(lotterybg);
		attachChild(awardList);
		bt_buy.setVisible(false);
	}

	private void registerEvent() {
		 close.setOnClickListener(listener);
		 bt_buy.setOnClickListener(listener);
		 plate.getPlateButton().setOnClickListener(listener);
	}

	/**注册广播接收器
	 * 
	 */
	private void registerReceiver()
	{
		// Registers five receivers, each filtering on its own event ID. unregisterReceiver must
		// release the same five.
		lotteryContextReceiver = new ToastErrorMsgReceiver((short) 4041, lotteryListener);
		EventDispatcher.registerReceiver(lotteryContextReceiver);
		errorReceiver=new ToastErrorMsgReceiver((short) 998,errorListener);
		EventDispatcher.registerReceiver(errorReceiver);
		inputReceiver = new PlateInputReceiver((short) 4037, plateInputListener);
		EventDispatcher.registerReceiver(inputReceiver);
		resultReceiver = new PlateResultReceiver((short) 4038, plateResultListener);
		EventDispatcher.registerReceiver(resultReceiver);
		connExcetionPersonalReceiver= new ConnExcetionReceiver((short) 8002, connListener);
		EventDispatcher.registerReceiver(connExcetionPersonalReceiver);
	}
	
	/**解注冊广播*/
	private void unregisterReceiver()
	{
		EventDispatcher.unregisterReceiver(inputReceiver);
		EventDispatcher.unregisterReceiver(lotteryContextReceiver);
		EventDispatcher.unregisterReceiver(resultReceiver);
		EventDispatcher.unregisterReceiver(errorReceiver);
		EventDispatcher.unregisterReceiver(connExcetionPersonalReceiver);
	}
	
	@Override
	public void finish() {
		unregisterReceiver();
		unLoading();
		laZiLordClient.requestPlateInput(getDataManager().getPlayer().getPlayerId(), (byte) 0);
		super.finish();
	}
	/**
	 * 转盘转到指针响应位置★
	 * 
	 */
	public void startRevole(int position)
	{
		plate.startRevole(position);
	}
	
	/**
	 * Spins to awardSelect, the 0-based position set by the last lottery result.
	 */
	public void startRevole()
	{
		plate.startRevole(awardSelect);
	}
	
	/**
	 * When the flag is true, the spin is not started here; the dialog receives vo_Lottery instead.
	 * Otherwise the wheel spins at once.
	 */
	private void startLottery(boolean isUseSMS)
	{
		if (isUseSMS) {
			PlatePlayDialog dialog=new PlatePlayDialog(this, laZiLordClient,vo_Lottery);
			startScene(dialog);
		}
		else
		{
			startRevole();
		}
		
	}
	/**
	 * Pushes DrawScene and then requests the recharge list for the player's phone type, with flag
	 * 2.
	 */
	private void startDrawScene()
	{
		DrawScene drawScene=new DrawScene(laZiLordClient);
		startScene(drawScene);
		laZiLordClient.requestRechargeList(
				getDataManager().getPlayer().getPlayerId(),
				(short) Mypay.getInstance().getPhoneType(),
				(byte) 2);
	}
	
	private void startResultDiaglog(int position)
	{
		
		// Built from vo_Lottery, so a lottery result must have arrived before the spin that leads
		// here.
		PlateResultDialog dialog=new PlateResultDialog(this, laZiLordClient, vo_Lottery.getLottery());
		startScene(dialog);
	}
	
	private void startPhoneDiaglog(int position)
	{
		
		PlatePhoneDialog dialog=new PlatePhoneDialog(this, laZiLordClient, vo_Lottery.getLottery());
		startScene(dialog);
	}
	
	/**
	 * Also re-enables the wheel button, ending the disable set by a wheel tap.
	 */
	private void updateFace(Vo_plateFace plateFace)
	{
		welcome=plateFace.getChatString();
		welcomeText.setText(welcome);
		drawsollsNumber=plateFace.getDrawNumber();
		plate.getPlateButton().setEnabled(true);
		phoneID=plateFace.getPhoneChargeList();
		updateDrawsolls();

	}
/**
 * Every event 4041 message is appended to the award list, with no message-ID filter, unlike
 * errorListener.
 */
private ToastErrorMsgReceiver.ErrorListener lotteryListener=new ToastErrorMsgReceiver.ErrorListener() {
		
		@Override
		public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
			
			updateAwardItem(vo_ToastErrorMsg.getMessage());
		}
	};
/**
 * Writes the count back to Player, so onResume and other scenes read the same value. It also
 * reveals bt_buy.
 */
private void updateDrawsolls()
{
	drawsollsText.setText(STR_draw+drawsollsNumber);
	bt_buy.setVisible(true);
	Player player=getDataManager().getPlayer();
	player.setDrawNumber(drawsollsNumber);
}
	/**★更新抽奖回应数据**/
	private PlateResultReceiver.PlateResultListener plateResultListener = new PlateResultReceiver.PlateResultListener()
	{
		@Override
		public void resultReturn(Vo_plateLottery plateLottery) {
			Log.d(tag, "mag:抽奖结果 "+plateLottery.getIsUseSMS());
			drawsollsNumber=plateLottery.getDrawNumber();
			isUseSMS=plateLottery.getIsUseSMS();
			// Converts the 1-based award ID to a 0-based wheel position; for example, award 3
			// becomes position 2.
			awardSelect=plateLottery.getLottery().getAwardID()-1;
			vo_Lottery=plateLottery;
			plate.getLogic().setRotateCount(plateLottery.getLottery().getRotateCount());
			startLottery(isUseSMS);
			updateDrawsolls();
		}
	};
	/**
	 * Each call wraps the text in a new group and appends it to the list.
	 */
	private void updateAwardItem(String awardContext)//★添加奖品信息
	{
		Font font2 = TextManager.getTextManager().getFont20();
		ChangeableText zhong = new ChangeableText(3, 2, font2, awardContext, 30);
		ViewGroupEntity group=new ViewGroupEntity(0, 0);
		group.attachChild(zhong);
		awardList.addList(group);
	}
	/**★更新被拒绝-回应数据**/
	private ToastErrorMsgReceiver.ErrorListener errorListener = new ToastErrorMsgReceiver.ErrorListener()
	{

		@Override
		public void toastErrorMsg(Vo_ToastErrorMsg vo_ToastErrorMsg) {
			Log.d(tag, "mag:"+vo_ToastErrorMsg.toString());
		
			// Every event 998 message is logged, but only those with ID 80 reach the award list.
			if ((int)vo_ToastErrorMsg.getMessageId()==MESSAGE_onLottery) {

				updateAwardItem(vo_ToastErrorMsg.getMessage());
				
			}
		}
	};
	/**★更新抽奖界面-回应数据**/
	private PlateInputReceiver.PlateInputListener plateInputListener = new PlateInputReceiver.PlateInputListener()
	{

		@Override
		public void inputReturn(Vo_plateFace plateFace) {
			
			Log.d(tag, "mag:进入");
			updateFace(plateFace);
			unLoading();
		}
	};
	private PlateLayout.IFinishListener plateListener=new PlateLayout.IFinishListener() {
		
		@Override
		public void onfinish(Object object) {
			// The wheel reports a 0-based position; adding 1 restores the award ID. For example,
			// position 2 gives 3, which is then looked up in phoneID.
			int selet=(Integer) object+1;
			if (phoneID.contains(selet)) {
				startPhoneDiaglog(selet);
			}
			else {
				startResultDiaglog(selet);
			}
		}
	};
	/**
	 * Buttons are matched by reference against the scene's own fields.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();
			}
			else if (pButtonSprite==bt_buy) {
				startDrawScene();
			}
			
			else if (pButtonSprite==plate.getPlateButton()) {
				// Disabling the button blocks repeated lottery requests until updateFace or
				// onResume enables it again.
				plate.getPlateButton().setEnabled(false);
				laZiLordClient.requestPlateLottery(getDataManager().getPlayer()
						.getPlayerId(), (short) Mypay.getInstance().getPhoneType());
			}
		}
	};
	/**
	 * A connection exception closes the scene through finish, which also sends the closing
	 * plate-input request.
	 */
	public ConnExcetionReceiver.ConnectExcetionListener connListener=new ConnExcetionReceiver.ConnectExcetionListener() {
		@Override
		public void connExcetion() {
			finish();
		}
	};
private ConnExcetionReceiver connExcetionPersonalReceiver;
}
