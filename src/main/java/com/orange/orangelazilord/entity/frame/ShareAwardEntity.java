/*
 * Builds one invite-reward chest card from a ShareAward: a coin, the gold amount, an
 * invited-friends line and a claim button whose state follows the award flag.
 * initSprite(ShareAward) stores the bean and passes its fields to the layout overload.
 * setOnclickListener then routes button clicks to an IawardListener along with that bean.
 * setEnable and setButtonVisiseble let the caller change the button afterwards.
 */
package com.orange.orangelazilord.entity.frame;

import android.util.Log;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.lazilord.bean.ShareAward;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 邀请奖励界面
 */
public class ShareAwardEntity extends ViewGroupEntity {

	/**奖励金币数量**/
	private int Num_money;
	/**邀请的好友数量**/
	private int Num_person;
	/**是否可领取**/
	private byte isEable;
	
	private ChangeableText moneyText,personText;
	BaseButton button;
	private IawardListener inviteListener;
	
	/**
	 * 未领取
	 */
	private final byte STATE_no=1;
	/**
	 * 可领取
	 */
	private final byte STATE_can=2;
	/**
	 * 已领取
	 */
	private final byte STATE_finish=3;
	
	/**奖励id**/
	private int viewID;
	private ShareAward shareAward;
	
	public ShareAwardEntity(float pX, float pY) {
		super(pX, pY);
		
	}
	
	public void initSprite(ShareAward shareAward){
		this.shareAward=shareAward;
		initSprite(shareAward.getGoldId(), shareAward.getGolds(), shareAward.getFriendNum(), shareAward.getIsAward());
	}
	
	/**
	 * 初始化
	 * 
	 */
	public void initSprite(int viewID, int N_money, int N_person,byte isAward){
		Log.d("分享奖励", "viewID:"+viewID+" N_money:"+N_money+" N_person:"+N_person+" isAward:"+isAward);
		this.Num_money=N_money;
		this.Num_person=N_person;
		this.isEable=isAward;
		this.viewID=viewID;
		PackerSprite bg=new PackerSprite(0, 0,"share_chestbg");
		PackerSprite coin=new PackerSprite(0, 10, "shareCoin"); 
		Font font=TextManager.getTextManager().getFont18();
		// Text capacity is 20 characters.
		moneyText=new ChangeableText(0, coin.getBottomY()-10,font, N_money+"",20);
		
		PackerSprite invite=new PackerSprite(0, 0, "T_shareInvite");
		
		personText=new ChangeableText(invite.getRightX(), 0, font, N_person+"",20);
		
		PackerSprite personUnit=new PackerSprite(personText.getRightX()+2,0,"shareFriendUnit");
		personUnit.setCentrePositionY(personText.getHeight()/2);
		
		
		// Placed at the background's bottom edge, so the button hangs below it.
		button = new BaseButton(0, bg.getBottomY(), "BT_shareUseaward");
		
		// A row of the invite label, the friend count and the unit, scaled to 0.8 and centred at
		// 0.6 of the background width. With a 200-wide background, its centre lands at 120.
		ViewGroupEntity view_person=	new ViewGroupEntity(0, moneyText.getBottomY()-3);
		view_person.attachChild(invite);
		view_person.attachChild(personText);
		view_person.attachChild(personUnit);
		view_person.setScale(0.8f);
		coin.setCentrePositionX(bg.getWidth()/2);
		moneyText.setCentrePositionX(bg.getWidth()/2);
		button.setCentrePositionX(bg.getWidth()/2);
		view_person.setCentrePositionX(bg.getWidth()/2+bg.getWidth()*0.1f);
		
		attachChild(bg);
		attachChild(coin);
		attachChild(moneyText);
		attachChild(view_person);
		attachChild(button);
		
		// Flag 1 shows a disabled button and 2 an enabled one; any other value, 3 included, hides
		// it.
		if (isAward==STATE_no) {
			button.setEnabled(false);
			button.setVisible(true);
		}else if (isAward==STATE_can) {
			button.setEnabled(true);
			button.setVisible(true);
		}else {
			button.setVisible(false);
		}
		
	}

	/**
	 * Call this after initSprite, since the button only exists once the layout is built.
	 */
	public void setOnclickListener(IawardListener inviteListener){
		this.inviteListener=inviteListener;
		button.setOnClickListener(listener);
	}
	
	
	BaseButton.OnClickListener listener=new BaseButton.OnClickListener() {
		
		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Forwards the stored bean, which stays null if only the int overload was used.
			if(inviteListener!=null) inviteListener.onClick(ShareAwardEntity.this,shareAward);;
		}
	};
	
	public void setEnable(boolean state){
		button.setEnabled(state);
	}
	public void setButtonVisiseble(boolean state){
		button.setVisible(state);
	}
	
	public interface IawardListener{
		public void onClick(ShareAwardEntity entity,ShareAward shareAward);
	}
	
	
}
