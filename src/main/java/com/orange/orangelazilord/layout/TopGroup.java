/*
 * Builds the hall's top strip: an info panel with the player's head button, name and money text,
 * two gift buttons whose visibility comes from the data manager's show-box bits, and shop, help
 * and setting buttons. One shared click listener dispatches on the clicked button, starting scenes
 * or gift dialogs and sending the matching client request. Gift state is shared through
 * currentDialog, CurrentPosition and the open dialog's buttons: updateGiftInfo fills the open
 * dialog, clickDraw starts payment from it, and updateGift hides the claimed gift, clears its bit
 * and repacks the remaining gift buttons.
 */
package com.orange.orangelazilord.layout;

import android.util.Log;

import com.orange.orangelazilord.dialog.GeneralDialog2;
import com.orange.orangelazilord.dialog.SettingDialog;
import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.HallScene;
import com.orange.orangelazilord.scene.HelpScene;
import com.orange.orangelazilord.scene.PersonalScene;
import com.orange.orangelazilord.scene.ShopScene;
import com.orange.orangelazilord.tool.Mypay;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.Player;
import com.obdeto.lazilord.bean.Recharge;
import com.obdeto.lazilord.vo.Vo_Gift;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 大厅上方信息
 */
public class TopGroup extends ViewGroupEntity {
	private ScaleButton headPortrait;
	private ChangeableText name, gold;
	private ScaleButton shop, help, setting;
	private BaseButton weekGift, newcomerGift;
	private List<BaseButton> positionList;
	private float firstPosition;
	private HallScene scene;
	private LaZiLordClient laZiLordClient;
	private PersonalScene personal;
	private GeneralDialog2 weekDialog, newcomer;
	private GeneralDialog2 currentDialog;
	private BaseButton bt_currentGift, bt_currentClose;
	/**
	 * Set to 3 by the newcomer dialog and 4 by the week dialog; clickDraw sends it as the lock
	 * type and updateGift uses it to pick which gift to remove.
	 */
	private byte CurrentPosition;
	/**
	 * Matching is by object identity, so any other button reaching this listener, including
	 * buttons of a dialog that is no longer current, falls through to clickHead.
	 */
	private BaseButton.OnClickListener listener = new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton arg0, float arg1, float arg2) {
			if (arg0 == headPortrait) {
				clickHead();
			} else if (arg0 == shop) {
				clickShop();
			} else if (arg0 == help) {
				clickHelp();
			} else if (arg0 == setting) {
				clickSetting();
			} else if (arg0 == weekGift) {
				clickWeekGift();
			} else if (arg0 == newcomerGift) {
				clickNewcomerGift();
			}else if(arg0 == bt_currentGift){
				clickDraw();
			}else if(arg0 == bt_currentClose){
				clickClose();
			}else{
				clickHead();
			}
		}
	};
	/**
	 * Starts true and is cleared the first time a newcomer dialog finishes, so the chain from the
	 * newcomer dialog to the week dialog happens at most once.
	 */
	private boolean hasToast = true;

	public TopGroup(float pX, float pY,HallScene scene,LaZiLordClient laZiLordClient) {
		super(pX, pY);
		this.scene = scene;
		this.laZiLordClient = laZiLordClient;
		// initSprite must run before registration, which sets listeners on the buttons it creates;
		// the font field initializer has already run by this point, since field initializers run
		// before the constructor body that follows super.
		initSprite();
		registration();
	}
	
	private Font font = TextManager.getTextManager().getFont18();

	private void initSprite() {
		PackerSprite infoBg = new PackerSprite(0, 0, "headBg");
		headPortrait = new ScaleButton(5,  2, "BT_headGirl");
		float base_x = 82;
		PackerSprite nameUnit = new PackerSprite(base_x, 9, "headname");
		PackerSprite goldUnit = new PackerSprite(base_x, 42, "headCoins");
		name = new ChangeableText(nameUnit.getRightX() + 15, nameUnit.getY()+2,
				font, "昵称", 10);
		gold = new ChangeableText(goldUnit.getRightX() + 15, goldUnit.getY(),
				font, "123456789", 10);

		positionList = new ArrayList<BaseButton>();
		// Left edge that updatePosition packs the visible gift buttons from.
		firstPosition = infoBg.getRightX() + 10;
		weekGift = new BaseButton(infoBg.getRightX() + 10, 4, "weekGift");
		newcomerGift = new BaseButton(weekGift.getRightX() + 10, 4,
				"newcomerGift");
		// List order is packing order: week gift first, then newcomer gift.
		positionList.add(weekGift);
		positionList.add(newcomerGift);
		shop = new ScaleButton(550, 4, "BT_money");
		help = new ScaleButton(shop.getRightX() + 10, 4, "BT_help");
		setting = new ScaleButton(help.getRightX() + 10, 4, "BT_setting");

		infoBg.attachChild(nameUnit);
		infoBg.attachChild(goldUnit);
		infoBg.attachChild(name);
		infoBg.attachChild(gold);

		attachChild(infoBg);
		attachChild(headPortrait);
		attachChild(weekGift);
		attachChild(newcomerGift);
		attachChild(shop);
		attachChild(help);
		attachChild(setting);
		
		// bit 0: newcomer gift, bit 1: week gift
		int showBox = scene.getDataManager().getShowBox();
		Log.d("tag礼包显示0", new StringBuilder(String.valueOf(showBox)).append("msg:").append(getbit(showBox, 0)).toString());
		Log.d("tag礼包显示1", "msg:"+getbit(showBox, 1));
		// For example, showBox 2 gives bit 0 = 0, hiding the newcomer gift, and bit 1 = 1, leaving
		// the week gift shown.
		if(getbit(showBox, 0)==0){
			newcomerGift.setVisible(false);
		}
		if(getbit(showBox, 1)==0){
			weekGift.setVisible(false);
		}
		// Closes the gaps left by hidden buttons, so a lone newcomer gift moves to firstPosition.
		updatePosition();
		
	
	}
	
	private void registration() {
		headPortrait.setOnClickListener(listener );
		shop.setOnClickListener(listener);
		help.setOnClickListener(listener);
		setting.setOnClickListener(listener);
		weekGift.setOnClickListener(listener);
		newcomerGift.setOnClickListener(listener);
	}
	
	public void updata(){
		Player player = scene.getDataManager().getPlayer();
		name.setText(player.getPlayerName());
		gold.setText(new StringBuilder().append(player.getMoney()).toString());
		// The index is saved so the replacement head button is reinserted at the same drawing
		// order.
		int inx = getChildIndex(headPortrait);
		detachChild(headPortrait);
		String headImage = "head_"+scene.getDataManager().getImagePath();
		String sexUnit = "friendMan";
		if(!player.isSex()){
			sexUnit = "friendWoman";
		}
		Log.d("top", "msg:"+headImage);
		// The detached old button still supplies the position for its replacement.
		headPortrait = new ScaleButton(headPortrait.getX(), headPortrait.getY(), headImage);
		PackerSprite sexSprite = new PackerSprite(0, 0, sexUnit);
		headPortrait.attachChild(sexSprite);
		// Anchors the sex badge to the bottom-right corner, 3 pixels in from the right edge.
		sexSprite.setBottomPositionY(headPortrait.getHeight());
		sexSprite.setRightPositionX(headPortrait.getWidth()-3);
		attachChild(headPortrait, inx);
		// The replacement is a new object, so it needs the listener again.
		headPortrait.setOnClickListener(listener);
		
		// personal is only set once clickHead has opened the personal scene.
		if(personal !=null){
			personal.updata(player);
		}
		
		
	}
	
	public void clickHead() {
		personal = new PersonalScene(scene,laZiLordClient);
		scene.startScene( personal );
		laZiLordClient.requestSearchOwnInfo(scene.getDataManager().getPlayer().getPlayerId());
	}
	
	public void clickHelp(){
		HelpScene help = new HelpScene(laZiLordClient);
		scene.startScene(help);
	}
	
	public void clickShop(){
		Short type = 1;
		scene.startScene( new ShopScene(scene,laZiLordClient));
		laZiLordClient.requestPropList(scene.getDataManager().getPlayer().getPlayerId(), type, (byte)0);
	}
	
	public void clickSetting(){
		scene.startScene( new SettingDialog() );
	}
	/**
	 * 周豪华礼包
	 */
	public void clickWeekGift(){
		
		// Only an open week dialog is closed here; an open newcomer dialog stays under the new
		// one.
		if(currentDialog != null){
			if( currentDialog == weekDialog ){
				currentDialog.finish();
			}
		}
		laZiLordClient.requestGift(scene.getDataManager().getPlayer().getPlayerId(),(short)Mypay.getInstance().getPhoneType(), (byte)2);
		weekDialog = new GeneralDialog2( "personalDia_bg", "T_prompt", "dia_close");
		scene.startScene(weekDialog);
		// The dialog stays in its loading state until updateGiftInfo fills it and calls unLoading.
		weekDialog.loading();
		weekDialog.setStrContentColor(	0.29411766f,0.09411765f,0.003921569f);
		weekDialog.addTextSprite(0.29411766f,0.09411765f,0.003921569f);
		weekDialog.setSingleButton("BT_yellowBg4", "BT_drawGift", listener);
		
		currentDialog = weekDialog;
		CurrentPosition = 4;
		// Storing these buttons lets the shared listener route the dialog's draw and close clicks
		// to clickDraw and clickClose.
		bt_currentGift = currentDialog.getSubmitBt();
		bt_currentClose = currentDialog.getCloseBt();
	}
	
	/**
	 * 打开 免费礼包
	 */
	public void clickNewcomerGift(){
		// Finishing an earlier newcomer dialog here can itself run clickWeekGift through the
		// override below, before the new newcomer dialog replaces currentDialog.
		if(currentDialog != null){
			currentDialog.finish();
		}
		laZiLordClient.requestGift(scene.getDataManager().getPlayer().getPlayerId(),(short)Mypay.getInstance().getPhoneType(),(byte)1);
		newcomer = new GeneralDialog2( "personalDia_bg", "T_prompt", "dia_close"){
			@Override
			public void finish(){
				// on the first close, chain to the week gift dialog if available
				if(currentDialog == newcomer){
					if(hasToast){
						if(weekGift.isVisible()){
							clickWeekGift();
						}
					}
				}
				// Cleared on every finish, whether or not the chain ran.
				hasToast = false;
				super.finish();
				
			};
		};
		scene.startScene(newcomer);
		newcomer.loading();
		newcomer.setStrContentColor(	0.29411766f,0.09411765f,0.003921569f);
		newcomer.addTextSprite( 0.29411766f,0.09411765f,0.003921569f);
		newcomer.setSingleButton("BT_yellowBg4", "BT_drawGift", listener);
		currentDialog = newcomer;
		CurrentPosition = 3;
		
		bt_currentGift = currentDialog.getSubmitBt();
		bt_currentClose = currentDialog.getCloseBt();
	}
	
	public boolean getHasToast() {
		return hasToast;
	}
	
	/**
	 * The newcomer dialog takes priority; when both gifts are shown, closing it opens the week
	 * dialog through its finish override.
	 */
	public void toastDialog(){
		if(newcomerGift.isVisible()){
			clickNewcomerGift();
		}else if( weekGift.isVisible() ){
			clickWeekGift();
		}
	}
	
	
	/**
	 * 关闭当前礼包对话框
	 */
	public void clickClose(){
		if(currentDialog != null){
			currentDialog.finish();
		}
	}
	
	public void fingerClose(){
		
	}
	
	public void unLoading(){
		if (currentDialog != null)
			currentDialog.unLoading();
	}
	private Vo_Gift vogift;
	
	public void updateGiftInfo(Vo_Gift vogift){
		// Kept for clickDraw, and it persists after the dialog that showed it is closed.
		this.vogift = vogift;
		if( currentDialog != null ){
			currentDialog.setStrContent(vogift.getMsg());
			currentDialog.setAddText("您将支付"+vogift.getPayMoney()+"元领取");
			currentDialog.unLoading();
		}
	}
	
	public void clickDraw(){
		// Nothing happens until gift info has arrived; the dialog shows loading again while
		// payment runs.
		if(vogift != null){
			currentDialog.loading();
			Recharge info = new Recharge();
			info.setPrice(vogift.getPayMoney().shortValue());
			info.setRequesType((byte)4);
			info.setLockType(CurrentPosition);
			Mypay.getInstance().payItem(scene.getDataManager().getPlayer().getPlayerId(), 4, info);
		}
	}

	/**
	 * Example: showBox 3 with CurrentPosition 3 gives 3 & 2 = 2, clearing only the newcomer bit;
	 * any other position gives 3 & 1 = 1, clearing the week bit.
	 */
	public void updateGift() {
		int showBox = scene.getDataManager().getShowBox();
		if( CurrentPosition == 3 ){
			newcomerGift.setVisible(false);
			int newPosition = showBox&2;
			scene.getDataManager().setShowBox(newPosition);
			Log.d("更新礼包状态", "msg:"+newPosition);
		}else{
			weekGift.setVisible(false);
			int newPosition = showBox&1;
			scene.getDataManager().setShowBox(newPosition);
			Log.d("更新礼包状态", "msg:"+newPosition);
		}
		updatePosition();
	}
	
	/**
	 * Each visible button is offset by its own width plus 10 times the count of visible buttons
	 * before it: with both shown, week sits at firstPosition and newcomer at firstPosition +
	 * newcomer width + 10.
	 */
	public void updatePosition(){
		int addi =0;
		for(int i=0;i<positionList.size();i++){
			BaseButton button = positionList.get(i);
			if(button.isVisible()){
				button.setLeftPositionX( firstPosition + (button.getWidth() + 10)*addi );
				addi++;
			}
			
		}
		
	}
	private int getbit(int num, int bitPosition) {
		// Returns 0 or 1; for example, getbit(6, 1) gives (6 & 2) >> 1 = 1.
		return (num & (1 << bitPosition)) >> bitPosition;
	}
	
}
