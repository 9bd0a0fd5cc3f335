/*
 * Scene for buying draw tickets by SMS, alipay or tenpay. onCreate builds the sprites, wires the
 * buttons, registers event receivers and shows a loading overlay. When the recharge-list event
 * (4013) arrives, the overlay closes and one PayEntity is built per recharge item. Tab switches
 * and the arrow buttons show pages of at most eight entities in the ChestEntity. Tapping an item
 * starts a purchase through Mypay unless the player already holds 999 tickets. A success (4040) or
 * connection-loss (8004) event finishes the scene, which unregisters all four receivers.
 */
package com.orange.orangelazilord.scene;

import android.util.Log;

import com.orange.orangelazilord.MainActivity;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.entity.frame.ChestEntity;
import com.orange.orangelazilord.entity.frame.LabelEntity;
import com.orange.orangelazilord.entity.frame.PayEntity;
import com.orange.orangelazilord.entity.frame.TableEntity;
import com.orange.orangelazilord.entity.plate.ConnExcetionReceiver;
import com.orange.orangelazilord.event.recharge.IRechargeListener;
import com.orange.orangelazilord.event.recharge.RechargeListInfoReceiver;
import com.orange.orangelazilord.event.recharge.RechargeSucReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.ShowToast;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DrawScene extends BaseLaZiLordScene {
	/**
	 * Log tag used by every Log.d call in this scene.
	 */
	private String tag = "抽奖券充值界面";
	
	private GameLoadingLayout mLoadingDialog;
	
	/**
	 * 支付宝、财付通充值项
	 * 索引0：支付宝
	 * 索引1：财付通
	 */
	private List<List<Recharge>> alipayList ;
	/**
	 * One PayEntity per entry of smsList, in the same order, built in initPayEntity.
	 */
	private List<ViewGroupEntity> smsEntityList;
	private List<Recharge> smsList ;
	private List<Recharge> tenpayList;
	/**
	 * One inner entity list per inner list of alipayList, same indices and order, so tab 1 reads
	 * index 0 and tab 2 reads index 1.
	 */
	private List<List<ViewGroupEntity>> alipayEntityList;
	
	/**
	 * Index of the first entity on the visible page. It is reset to 0 and only moved by ±8, so it
	 * stays a multiple of 8.
	 */
	private int currentPosition;
	/**
	 * Entities of the selected tab; paging slices this array.
	 */
	private ViewGroupEntity[] currentEntityList;
	
	/*关闭*/
	ScaleButton close;
	
	/*标签*/
	LabelEntity lable;
	
	/*左翻页按钮*/
	BaseButton left;
	
	/*右翻页按钮*/
	BaseButton right;
	
	ChestEntity chest;
	
	/**
	 * Appended to the input in encode before hashing.
	 */
	private static final String KEY = "YOUR_SIGN_KEY";

	private LaZiLordClient laZiLordClient;
	
	private RechargeListInfoReceiver payReceiver;
	private RechargeSucReceiver paySucReceiver;
	private PayItemReceiver payItemSucReceiver;
	private ConnExcetionReceiver connExcetionRechargeReceiver;//服务器断开
	/*按钮处理*/
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(pButtonSprite == close){
				finish();
			}else if(pButtonSprite == left){
				leftAction();
			}else if(pButtonSprite == right){
				rightAction();
			}
		}
	};
	
	public DrawScene(LaZiLordClient laZiLordClient) {
		super();
		this.laZiLordClient = laZiLordClient;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		// Order matters: initSprite creates close, left and right before registerEvent attaches
		// listeners to them.
		super.onCreate(bundle);
		initSprite();
		registerEvent();
		registerReceiver();
		initProgress();
	}
	
	/*创建精灵*/
	private void initSprite(){
		PackerSprite bg = new PackerSprite(0, 0, "hallBg1");
		bg.setPosition(0, -100f);
		attachChild(bg);
		
		PackerSprite boxbg = new PackerSprite(0, 0, "box_bg");
		
		close = new ScaleButton(0f, 20f,"pay_back");
		// The close button sits with its right edge 27 px inside the background's width.
		close.setRightPositionX(bg.getWidth()-27f);
		
		PackerSprite title = new PackerSprite(0f, 13f,"T_pay_uc");
		title.setCentrePositionX(bg.getWidth()/2f);
		
		// Region order fixes the tab indices: 0 SMS, 1 alipay, 2 tenpay, matching the branches in
		// updateTable.
		String[] regions={"SMSpay","alipay","tenpay"};
		lable = new LabelEntity(33f, 35f, null, regions);
		lable.initSprite(30, true);
		lable.setChangeListener(lableListener);
		lable.setHidePosition(0, false);
		lable.setHidePosition(1, false);
		lable.setHidePosition(2, false);
		
		left = new BaseButton(-10f, 240f, "share_left");
		right = new BaseButton(740f, 240f, "share_left");
		// Both arrows use the same left-pointing image, and turning it 180° makes it point right.
		right.setRotation(180f);
		// Eight cell offsets, four columns 185 apart in two rows 179 apart, matching the page size
		// of 8 used in paging.
		float[][] position = {{0, 0}, {185, 0}, {370, 0}, {555, 0},{0, 179},{185, 179},{370, 179},{555, 179}};
		
		chest = new ChestEntity(100f, lable.getBottomY()+10);
		chest.initSprite(position);
		chest.setSize(MainActivity.CAMERA_Width - 64, MainActivity.CAMERA_Height -lable.getBottomY());
		Log.d(tag,"wight:"+chest.getWidth()+" hight:"+chest.getHeight());
		chest.setCentrePositionX(MainActivity.CAMERA_Width/2f+80);
		chest.setTopPositionY(lable.getBottomY()+100);
		boxbg.setPosition(0, lable.getBottomY());
		attachChild(boxbg);
		attachChild(lable);
		attachChild(close);
		attachChild(title);
		attachChild(chest);
		attachChild(left);
		attachChild(right);
		// Arrows stay hidden until changeButtonState finds a previous or next page.
		left.setVisible(false);
		right.setVisible(false);
	}
	
	/**
	 * Returns the index of the selected tab (0 SMS, 1 alipay, 2 tenpay).
	 */
	public int getPayType(){
		return lable.getCurrentPosition();
	}
	
	/*注册事件*/
	private void registerEvent(){
		close.setOnClickListener(listener);
		left.setOnClickListener(listener);
		right.setOnClickListener(listener);
	}
	
	/*注册广播*/
	private void registerReceiver(){
		// Event ids: 4013 delivers the recharge lists, 4040 recharge success, 8004 server
		// disconnect, 4045 the pay-item result.
		payReceiver = new RechargeListInfoReceiver((short) 4013,payListListener);
		paySucReceiver = new RechargeSucReceiver((short) 4040,paySucListener);
		EventDispatcher.registerReceiver(payReceiver);
		EventDispatcher.registerReceiver(paySucReceiver);
		
		connExcetionRechargeReceiver=new ConnExcetionReceiver((short) 8004,connListener);
		EventDispatcher.registerReceiver(connExcetionRechargeReceiver);
		/**购买充值项返回结果*/
		payItemSucReceiver = new PayItemReceiver((short) 4045,payItemListener);
		EventDispatcher.registerReceiver(payItemSucReceiver);
	}
	
	/*注销广播*/
	private void unregisterReceiver(){
		// Called from finish so no receiver calls back into the scene after it closes.
		EventDispatcher.unregisterReceiver(payReceiver);
		EventDispatcher.unregisterReceiver(paySucReceiver);
		EventDispatcher.unregisterReceiver(connExcetionRechargeReceiver);
		EventDispatcher.unregisterReceiver(payItemSucReceiver);
	}
	
	/*设置充值项实体*/
	private void initPayEntity(){
		alipayEntityList = new ArrayList<List<ViewGroupEntity>>();
		smsEntityList = new ArrayList<ViewGroupEntity>();
		/*设置短信充值实体*/
		for(int i = 0;i<smsList.size();i++){
			PayEntity payEntity = new PayEntity(0, 0, true);
			payEntity.setInfo(smsList.get(i));
			payEntity.setSelect(false);
			payEntity.setOnclickListener(paylistener);
			registerTouchArea(payEntity);
			smsEntityList.add(payEntity);
		}
		
		/*设置支付宝、财付通充值实体*/
		for(int i = 0;i<alipayList.size();i++){
			List<ViewGroupEntity> entityList = new ArrayList<ViewGroupEntity>();
			for(int j=0;j<alipayList.get(i).size();j++){
				PayEntity payEntity = new PayEntity(0, 0, true);
				payEntity.setInfo(alipayList.get(i).get(j));
				payEntity.setSelect(false);
				payEntity.setOnclickListener(paylistener);
				registerTouchArea(payEntity);
				entityList.add(payEntity);
			}
			alipayEntityList.add(entityList);
		}
		updateTable(0);
		lable.setSelectPosition(0);
	}
	
	/*改变充值项受击事件*/
	private PayEntity.IpayListener paylistener = new PayEntity.IpayListener() {
		@Override
		public void onClick(PayEntity pay, Recharge info) {
			// Deselection runs before the ticket cap check, so other items are deselected even
			// when the purchase is refused.
			restPayitemSelect(pay);
			Player player = getDataManager().getPlayer();
			// With 999 or more tickets only the toast appears; at 998 the purchase goes ahead.
			if(player.getDrawNumber()>=999){
				ShowToast.make(getActivity(), STR_tost, true);
				return;
			}
			Mypay myPay = Mypay.getInstance();
			myPay.setPlayPosition(2);
			info.setRequesType((byte) 2);
			info.setLockType((byte) 2);
			Mypay.getInstance().payItem(getDataManager().getPlayer().getPlayerId(),3, info);			
		}
	};
	private String STR_tost = "抽奖券最多只能拥有999张，请将您的抽奖券用完再来购买抽奖券！";
	/*改变充值项受击事件*/
	private TableEntity.ItableChange tableListener = new TableEntity.ItableChange() {
		
		@Override
		public void change(Recharge info) {
			Log.d(tag,"msg:"+info.toString());
			Player player = getDataManager().getPlayer();
			if(player.getDrawNumber()>=999){
				ShowToast.make(getActivity(), STR_tost, true);
				return;
			}
			Mypay myPay = Mypay.getInstance();
			myPay.setPlayPosition(2);
			info.setRequesType((byte) 2);
			info.setLockType((byte) 2);
			Mypay.getInstance().payItem(getDataManager().getPlayer().getPlayerId(),3, info);
		}
	};
	
	/*充值类型事件*/
	private LabelEntity.IlableChange lableListener = new LabelEntity.IlableChange() {
		@Override
		public void change(int position) {
			// Switching tabs always starts the new tab at its first page.
			updateTable(position);
		}
	};
	
	/*更新充值列表*/
	private RechargeListInfoReceiver.IpayListListener payListListener = new RechargeListInfoReceiver.IpayListListener() {
		@Override
		public void updateRechargeList(List<List<Recharge>> otherList,List<Recharge> sList,String helpMsg,short type) {
			Log.d(tag,"更新充值列表");
			// Hides the loading overlay that initProgress showed while the lists were awaited.
			closeProcess();
			alipayList = otherList;
			smsList = sList;
			initPayEntity();
		}
	};
	
	/*充值成功事件*/
	private IRechargeListener paySucListener = new IRechargeListener() {
		@Override
		public void rechargeSuc(int currentDiamond, int currentGolds,
				int getDiamond) {
			Log.d(tag,"充值成功:"+currentDiamond+"currentGolds:"+currentGolds);
			Player player = getDataManager().getPlayer();
			player.setStone(currentDiamond);
			player.setMoney(currentGolds);
			// The server's third value becomes the draw-ticket count; the cast to short keeps only
			// its low 16 bits.
			player.setDrawNumber((short) getDiamond);
			finish();
		}
	};
	
	/*购买充值项结果*/
	private PayItemReceiver.PayItemListener payItemListener = new PayItemReceiver.PayItemListener() {
		@Override
		public void payItemId(Recharge recharge) {
			
		}
	};
	/**
	 * A server disconnect closes the scene.
	 */
	public ConnExcetionReceiver.ConnectExcetionListener connListener= new ConnExcetionReceiver.ConnectExcetionListener() {
		@Override
		public void connExcetion() {
			finish();
		}
	};
	
	/*向左翻页*/
	private void leftAction(){
		// Steps back one page of eight entities.
		currentPosition -= 8;
		changeChest(currentEntityList,currentPosition);
	}
	
	/*向右翻页*/
	private void rightAction(){
		// Steps forward one page of eight entities.
		currentPosition += 8;
		changeChest(currentEntityList,currentPosition);
	}
	
	/*改变翻页按钮状态*/
	private void changeButtonState(){
		// Reads the fields, not parameters. For example, with 19 entities at position 16, the left
		// arrow shows (16 ≥ 8) and the right arrow hides (24 < 19 is false).
		Log.d(tag,"currentPosition:"+currentPosition +" currentEntityList.length:"+currentEntityList.length);
		if(currentPosition >= 8){
			left.setVisible(true);
		}else{
			left.setVisible(false);
		}
		
		if(currentPosition+8 < currentEntityList.length){
			right.setVisible(true);
		}else{
			right.setVisible(false);
		}
	}
	
	/*显示宝箱*/
	private void changeChest(ViewGroupEntity[] entity,int position){
		changeButtonState();
		// The last page may be short: with 19 entities at position 16, 16 + 8 > 19 gives length 3,
		// so entities 16 to 18 are shown.
		int length = position + 8 > entity.length ? entity.length - position : 8;
		ViewGroupEntity[] arr= new ViewGroupEntity[length];
		Log.d(tag,"位置length："+length +" ");
		for(int i = 0;i<length;i++){
			arr[i] = entity[position+i];
		}
		chest.changeEntity(arr);
	}
	
	/*重置充值项状态*/
	private void restPayitemSelect(PayEntity pay){
		for(int i = 0;i<currentEntityList.length;i++){
			// The cast holds because every entity built in initPayEntity is a PayEntity.
			PayEntity myPay = (PayEntity) currentEntityList[i];
			if(myPay != pay){
				myPay.setSelect(false);
			}
		}
	}
	
	@Override
	public void finish() {
		// Receivers are removed before the scene ends so no late event reaches it, and a
		// still-visible overlay is closed.
		unregisterReceiver();
		closeProcess();
		super.finish();
	}
	
	public void closeProcess(){
		// Unregisters the overlay only while it is visible, so repeated calls do nothing.
		if(mLoadingDialog!=null && mLoadingDialog.isVisible()){
			mLoadingDialog.unregister();
		}
	}
	
	/**
	 * The overlay is attached after all other children and registered as a touch area; it remains
	 * until closeProcess runs.
	 */
	private void initProgress(){
		mLoadingDialog = new GameLoadingLayout();
		attachChild(mLoadingDialog);
		registerTouchArea(mLoadingDialog);
		mLoadingDialog.register();
	}
	
	/*更新列表*/
	private void updateTable(int position){
		// Every tab change starts at the first page. Tabs 1 and 2 are shown only if alipayList has
		// that entry; otherwise the chest is cleared.
		currentPosition=0;
		if(position == 0){
			currentEntityList = new PayEntity[smsEntityList.size()];
			// toArray fills the correctly sized PayEntity array and returns it.
			currentEntityList = smsEntityList.toArray(currentEntityList);
			changeChest(currentEntityList,0);
		}else if(position == 1){
			if(alipayList!=null && alipayList.size()>=1 && alipayList.get(0) != null){
				currentEntityList = new PayEntity[alipayEntityList.get(0).size()];
				currentEntityList = alipayEntityList.get(0).toArray(currentEntityList);
				changeChest(currentEntityList,0);
			}else{
				chest.entityClear();
			}
		}else if(position == 2){
			if(alipayList!=null && alipayList.size()>=2 && alipayList.get(1) != null){
				currentEntityList = new PayEntity[alipayEntityList.get(1).size()];
				currentEntityList = alipayEntityList.get(1).toArray(currentEntityList);
				changeChest(currentEntityList,0);
			}else{
				chest.entityClear();
			}
		}else{
			chest.entityClear();
		}
	}
	
	//计算加上密钥后的MD5签名
	public static String encode(String str){
		String str1 = str + KEY;
		
	    String str2 = "";
	    try {
	      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
	      // getBytes uses the platform's default charset, so the digest depends on it for
	      // non-ASCII input.
	      byte[] arrayOfByte = localMessageDigest.digest(str1.getBytes());
	      str2 = byte2hex(arrayOfByte, 0, arrayOfByte.length);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
		}
		// If MD5 is unavailable, the empty initial value is returned.
		return str2;
	}
	
	/**
	 * Converts bytes from start up to, but not including, end. For example, the bytes 0x0a and
	 * 0xff give "0aff".
	 */
	private static String byte2hex(byte[] b , int start , int end){
	String hs = "";

	for(int n = start ; n < end ; n++){
		// Masking with 0xff turns a negative byte such as -1 into 255 before the hex conversion.
		String tmp = Integer.toHexString(b[n]&0xff);
		// Single-digit values get a leading zero, so each byte always yields two characters.
		if(tmp.length() == 1)
			hs += "0"+ tmp;
		else{
			hs += tmp;
		}
	}

	return hs;
	}
}
