/*
 * Builds a recharge screen with a background, a close button, a three-tab label, an eight-slot
 * chest grid and left/right paging buttons. onCreate draws the sprites, wires the clicks,
 * registers three event receivers, shows a loading layout and builds an initially empty set of
 * PayEntity views. When the recharge-list receiver fires, the scene replaces its Recharge lists,
 * shows or hides tabs and rebuilds one PayEntity per Recharge. updateTable then feeds the selected
 * tab's views into the chest eight at a time, and currentPosition tracks the page. finish
 * unregisters the receivers and hides the loading layout.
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
import com.orange.orangelazilord.event.recharge.IRechargeListener;
import com.orange.orangelazilord.event.recharge.RechargeListInfoReceiver;
import com.orange.orangelazilord.event.recharge.RechargeSucReceiver;
import com.orange.orangelazilord.event.shop.PayItemReceiver;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于充值界面
 */
public class PayScene2 extends BaseLaZiLordScene {

	private String tag ="充值界面";
	ScaleButton close;
	LabelEntity lable;
	ChestEntity chest;
	
	//向左翻页
	BaseButton left;
	//向右翻页
	BaseButton right;
	
	/**
	 * Index in currentEntityList of the first view on the current chest page; it moves in steps of
	 * 8 and updateTable resets it to 0.
	 */
	private int currentPosition ;
	
	public PayScene2(LaZiLordClient laZiLordClient){
		this.laZiLordClient = laZiLordClient;
	}
	
	private GameLoadingLayout loadingLayout;
	
	private LaZiLordClient laZiLordClient;
	
	@Override
	public void onCreate(SceneBundle bundle) {
		// Order matters: initSprite creates close, left, right and lable, which registerEvent and
		// initPayEntity use right after.
		super.onCreate(bundle);
		initSprite();
		registerEvent();
		registerReceiver();
		loading();
		initPayEntity();
	}
	
	/**
	 * 显示加载
	 */
	public void loading() {
		// The first call creates and attaches the layout; later calls reuse it, raise its z-index
		// to 2 and re-sort so it draws above the other children.
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);// 挂接布局
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			this.sortChildren();
		}
		loadingLayout.setCentrePosition(getCentreX(), getCentreY()); //设置显示位置
		loadingLayout.register();//注册
	}
	
	/**
	 * 取消加载
	 */
	public void unLoading() {
		// The layout stays attached and is only hidden, so a later loading() call reuses it
		// instead of building a new one.
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false); // 取消显示
		}
	}
	
	private void initSprite(){
		//背景
		PackerSprite bg = new PackerSprite(0f, 0f, "hallBg1");
		bg.setPosition(0f, -100f);
		this.attachChild(bg);
		
		PackerSprite boxbg = new PackerSprite(0f,0f,"box_bg");
  		close = new ScaleButton(0f, 20f, "pay_back");
  		// Aligns the close button's right edge 27 units inside the background's right edge.
  		close.setRightPositionX(bg.getWidth()-27f);
  		
  		// Tab index 0 is SMS, 1 is alipay and 2 is tenpay, the same indices updateTable and
  		// payListListener branch on.
  		String labeStr[] = {"SMSpay","alipay","tenpay"};
  		lable = new LabelEntity(33f, 35f, null, labeStr);
  		lable.initSprite(30, true);
  		lable.setSelectPosition(0);
  		lable.setChangeListener(lableListener);
  		
  		// All three tabs start with false; later calls pass true only when the matching list has
  		// items.
  		lable.setHidePosition(0, false);//隐藏位置lableCurrent
  		lable.setHidePosition(1, false);
  		lable.setHidePosition(2, false);
  		
  		left = new BaseButton(-10f, 240f, "share_left");
  		// The right button reuses the left arrow image, turned 180 degrees.
  		right = new BaseButton(740f, 240f, "share_left");
  		right.setRotation(180f);
  		// Slot offsets for one chest page: four columns 185 apart in two rows 179 apart, giving
  		// the 8 views that each paging step moves by.
  		float postion[][] = new float[][]{
  				{0f,0f},
  				{185f,0f},
  				{370,0f},
  				{555,0f},
  			
  				{0f,179f},
  				{185,179f},
  				{370,179f},
  				{555,179f},
  		};
  		chest = new ChestEntity(100f, lable.getBottomY()+10);
  		chest.initSprite(postion);
  		chest.setSize(MainActivity.CAMERA_Width- 64, MainActivity.CAMERA_Height-lable.getBottomY());
  		Log.d(tag, "wight:"+chest.getWidth() +" hight:" +chest.getHeight());
  		chest.setCentrePositionX(MainActivity.CAMERA_Width/2f+80f);
  		chest.setTopPositionY(lable.getBottomY()+100f);
  		boxbg.setPosition(0, lable.getBottomY());
  		this.attachChild(boxbg);
  		this.attachChild(lable);
  		this.attachChild(close);
  		this.attachChild(chest);
  		this.attachChild(left);
  		this.attachChild(right);
	}
	

	/**
	 * The selected tab index, 0 to 2 in the order of labeStr.
	 */
	public int getPayType() {
		return lable.getCurrentPosition();
	}
	
	private void registerEvent(){
		close.setOnClickListener(listener);
		left.setOnClickListener(listener);
  		right.setOnClickListener(listener);
	}
	
	/**
	 * One listener serves all three buttons and tells them apart by reference.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == close) {
				finish();//退出
			}else if (pButtonSprite == left) {
				leftAction();
			}else if (pButtonSprite == right) {
				rightAction();
			}
		}
	};
	
	private List<List<Recharge>> alipayList;
	
	private List<Recharge> smsList;
	
	private List<Recharge> tenpayList;
	
	/**
	 * Fills smsList with 20 items whose fields derive from i, and alipayList with 2 sublists of
	 * 20; inside a sublist every item takes its values from the outer index i, so its 20 entries
	 * are equal.
	 */
	private void testFor(){
		alipayList = new ArrayList<List<Recharge>> ();
		smsList = new ArrayList<Recharge>();
		for(int i = 0;i < 20 ;i++){
			Recharge payEntity = new Recharge();
			payEntity.setId(i);
			payEntity.setDiamond(i+10);
			payEntity.setPay_id("00"+i);
			payEntity.setPay_name("pay_name"+i);
			payEntity.setPayItem_id(i);
			payEntity.setPrice(i+100);
			payEntity.setPrecent(i);
			smsList.add(payEntity);
		}
		
		for(int i = 0;i < 2 ;i++){
			List<Recharge> entityList = new ArrayList<Recharge>();
			for(int j = 0;j < 20 ;j++){
				Recharge payEntity = new Recharge();
				payEntity.setId(i);
				payEntity.setDiamond(i+10);
				payEntity.setPay_id("00"+i);
				payEntity.setPay_name("pay_name"+i);
				payEntity.setPayItem_id(i);
				payEntity.setPrice(i+100);
				payEntity.setPrecent(i);
				entityList.add(payEntity);
			}
			alipayList.add(entityList);
		}
	}
	
	private List<ViewGroupEntity> smsEntityList;
	private List<List<ViewGroupEntity>> alipayEntityList;
	
	private void initPayEntity(){
		// Null lists become empty so the tab checks and loops below can run before any data has
		// arrived.
		if(smsList == null){
			smsList = new ArrayList<Recharge>();
		}
		if(alipayList == null){
			alipayList = new ArrayList<List<Recharge>>();
		}
		lable.setHidePosition(0, smsList.size() > 0);//隐藏位置lableCurrent
		// Tab 1 shows only when the first sublist exists and has items; tab 2 is set only in
		// payListListener.
		lable.setHidePosition(1, alipayList.size()>=1&&alipayList.get(0)!=null&&alipayList.get(0).size() > 0);
		
		alipayEntityList = new ArrayList<List<ViewGroupEntity>>();
		smsEntityList = new ArrayList<ViewGroupEntity>();
		for(int i = 0;i < smsList.size();i++){
			PayEntity payEntity = new PayEntity(0f, 0f, false);
			smsEntityList.add(payEntity);
		}
		
		for(int i = 0;i < alipayList.size();i++){
			List<ViewGroupEntity> entityList = new ArrayList<ViewGroupEntity>();
			for(int j = 0;j < alipayList.get(i).size();j++){
				PayEntity payEntity = new PayEntity(0f, 0f, false);
				entityList.add(payEntity);
			}
			alipayEntityList.add(entityList);
		}
		
		// Shows the first page of the selected tab with the rebuilt views.
		updateTable(lable.getCurrentPosition());
	}
	
	
	private ViewGroupEntity[] currentEntityList;
	
	private TableEntity.ItableChange tableListener = 
			new TableEntity.ItableChange() {
		@Override
		public void change(Recharge info) {
			Log.d(tag, "msg:"+info.toString());
		}
	};
	
	private LabelEntity.IlableChange lableListener = 
			new LabelEntity.IlableChange() {
		@Override
		public void change(int position) {
			updateTable(position);
		}
	};
	
	/**
	 * When smsList is empty, this switches to tab 1 and calls updateTable(1) while the old views
	 * are still in place; initPayEntity then rebuilds the views and calls updateTable again for
	 * the selected tab.
	 */
	private RechargeListInfoReceiver.IpayListListener payListListener = 
			new RechargeListInfoReceiver.IpayListListener() {
		@Override
		public void updateRechargeList(List<List<Recharge>> otherList,
				List<Recharge> sList, String helpMsg, short type) {
			Log.d(tag, "更新充值列表");
			unLoading();
			alipayList = otherList;
			smsList = sList;
			
			if(smsList.size()>0){
				lable.setHidePosition(0, true);//隐藏位置
			}else{
				lable.setHidePosition(0, false);//隐藏位置
				lable.setSelectPosition(1);
				updateTable(1);
			}
			
			if(alipayList!=null&&alipayList.size()>=1&&
					alipayList.get(0)!=null&&
					alipayList.get(0).size() > 0){
				lable.setHidePosition(1, true);//隐藏位置
			}
			
			if(alipayList!=null&&alipayList.size()>=2&&
					alipayList.get(1)!=null&& 
					alipayList.get(1).size() > 0){
				lable.setHidePosition(2, true);//隐藏位置
			}
			initPayEntity();
		}
	};
	
	/**
	 * Tab 1 pages alipayEntityList index 0 and tab 2 pages index 1; a missing sublist or an
	 * unknown position clears the chest and leaves currentEntityList unchanged.
	 */
	private void updateTable(int position){
		currentPosition = 0;
		if(position == 0){//手机充值
			// The array type is PayEntity, which works because initPayEntity fills these lists
			// only with PayEntity instances.
			currentEntityList = smsEntityList.toArray(new PayEntity[smsEntityList.size()]);
			changeChest(currentEntityList, 0);
		}else if(position == 1){//支付宝
			if(alipayList!=null&&alipayList.size()>=1&&alipayList.get(0)!=null&&alipayEntityList.size()>=1){
				currentEntityList = alipayEntityList.get(0).toArray(new PayEntity[alipayEntityList.get(0).size()]);
				changeChest(currentEntityList, 0);
			}else{
				chest.entityClear();
			}
		}else if(position == 2){//财付通
			if(alipayList!=null&&alipayList.size()>=2&&alipayList.get(1)!=null&&alipayEntityList.size()>=2){
				currentEntityList = alipayEntityList.get(1).toArray(new PayEntity[alipayEntityList.get(1).size()]);
				changeChest(currentEntityList, 0);
			}else{
				chest.entityClear();
			}
		}else{
			chest.entityClear();
		}
		
	}
	

	/**
	 * These receivers are kept in fields so unregisterReceiver can remove the same instances
	 * later.
	 */
	private RechargeListInfoReceiver payReceiver;
	private RechargeSucReceiver paySucReceiver;
	
	private IRechargeListener  paySucListener = new IRechargeListener() {
		@Override
		public void rechargeSuc(int currentDiamond, int currentGolds,
				int getDiamond) {
			// Copies the new diamond and gold totals from the event into the shared Player.
			Log.d(tag, "充值成功:"+currentDiamond + "currentGolds:"+currentGolds);
			Player player = getDataManager().getPlayer();
			player.setStone(currentDiamond);//设置当前钻石
			player.setMoney(currentGolds);  //设置当前金币
		}
	};
	
	
	private PayItemReceiver payItemSucReceiver;
	
	private PayItemReceiver.PayItemListener payItemListener = 
			new PayItemReceiver.PayItemListener() {
		
		@Override
		public void payItemId(Recharge recharge) {
			
		}
	};

	
	private void registerReceiver(){
		// Each receiver is built from a short code and the listener it calls.
		payReceiver = new RechargeListInfoReceiver(
				(short) 4013, payListListener);
		paySucReceiver = new RechargeSucReceiver(
				(short) 4014, paySucListener);
		
		EventDispatcher.registerReceiver(payReceiver);
		EventDispatcher.registerReceiver(paySucReceiver);
		
		payItemSucReceiver = new PayItemReceiver(
				(short) 4045, 
				payItemListener);
		EventDispatcher.registerReceiver(payItemSucReceiver);
	}
	
	private void unregisterReceiver(){
		EventDispatcher.unregisterReceiver(payReceiver);
		EventDispatcher.unregisterReceiver(paySucReceiver);
		EventDispatcher.unregisterReceiver(payItemSucReceiver);
	}
	
	private void leftAction(){
		// The left button is visible only when currentPosition is 8 or more, so this never goes
		// below 0 from a click.
		currentPosition = currentPosition-8;
		changeChest(currentEntityList, currentPosition);
	}
	
	private void rightAction(){
		// With 20 views, pages start at 0, 8 and 16; at 16 the right button is hidden because 16+8
		// is not below 20.
		currentPosition = currentPosition + 8;
		changeChest(currentEntityList, currentPosition);
	}
	
	/**
	 * Reads the currentPosition field, not changeChest's position argument, so callers set
	 * currentPosition before calling changeChest.
	 */
	private void changeButtonState(){
		Log.d(tag, "currentPosition:"+currentPosition+" currentEntityList.length:"+currentEntityList.length);
		if(currentPosition>=8){
			left.setVisible(true);
		}else{
			left.setVisible(false);
		}
		
		if(currentPosition+8<currentEntityList.length){
			right.setVisible(true);
		}else{
			right.setVisible(false);
		}
	}
	
	private void changeChest(ViewGroupEntity[] entity,int position){
		changeButtonState();
		
		int length = 8;
		// The last page may be short, for example position 16 of 20 gives length 4.
		if(position + 8 > entity.length){
			length = entity.length - position;
		}
		ViewGroupEntity[] arr = new ViewGroupEntity[length];
		Log.d(tag, "位置length："+length+" ");
		for(int i = 0;i < length;i++){
			Log.d(tag, "位置："+(position+i) );
			arr[i] = entity[position+i];
		}
		chest.changeEntity(arr);
	}
	
	@Override
	public void finish() {
		// Unregistering first means no recharge event can reach this scene after it closes.
		unregisterReceiver();
		unLoading();
		super.finish();
	}
	
	/**
	 * 充值连接异常
	 */
	public void connExcetionPay(){
		finish();
	}
}
