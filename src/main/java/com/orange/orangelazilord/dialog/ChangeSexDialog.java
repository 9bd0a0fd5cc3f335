/*
 * Asks the user to confirm a gender change before it is sent to the server. The caller stores the
 * nickname, title and sex through setData before the submit button is pressed. On submit, those
 * three values go out together in one personal-info request, the personal scene shows loading and
 * the dialog closes; cancel only closes.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.PersonalScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**   
 * <p>
 *  修改性别的确认框
 * <p>
 */
public class ChangeSexDialog extends MyDialogScene {
        /**  背景*/
	    private PackerSprite  bgSprite;                     
        /**  提示标题*/
	    private  ChangeableText title;						
        /**  提交、取消按钮*/
	    private  ComButton submit,cancle;					    
        /**  性别*/
	    private byte sex;								
        /**  修改标题*/
	    private String in_strTitle;							
        /**  修改昵称*/
	    private String in_strNickName ;
        /**  提示的内容*/
	    private String messge="    确定修改性别？性别修改后，\n7天之内不能在修改性别，并且之\n"
	    				       +"前所购买的形象都会被清除掉！！\n请谨慎修改性别。";	
	    private LaZiLordClient client;
	    
	    /**
	     * Used to show loading and to read the current player's id for the request.
	     */
	    private PersonalScene scene;				

	    /** 
	    * 功能：构造方法
	    */ 
	    public ChangeSexDialog(LaZiLordClient client,PersonalScene scene){
	    	this.client = client;
	    	this.scene= scene;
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
		t_rect.setColor(0.0f, 0.0f, 0.0f, 0.4f);
		attachChild(t_rect);
		
		bgSprite = new PackerSprite(0, 0, "shop_dailogBg"); // 背景图片
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		Font mFont = TextManager.getTextManager().getFont18();
		title = new ChangeableText(0, 0,mFont, messge,60);
		attachChild(title);
		title.setCentrePositionX(bgSprite.getCentreX());
		title.setTopPositionY(bgSprite.getTopY()+15);
		title.setColor(0, 0, 0);
		
		submit = new ComButton(0,0,159,84,null,"BT_yellowBg3", "BT_Tsubmit");// 提交按钮
		submit.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(submit);
		// Submit sits 10 units right of the background's centre and cancel 10 units left of it,
		// both 5 units above the bottom of the warning text.
		submit.setLeftPositionX(bgSprite.getCentreX()+10);
		submit.setTopPositionY(title.getBottomY()-5);
		submit.setOnClickListener(onClickListener);
		
		cancle = new ComButton(0,0,159,84,null,"BT_yellowBg3", "BT_TCancel");// 取消按钮
		cancle.setScalerData(1.0f, 0.7f, 0.9f);
		attachChild(cancle);
		cancle.setRightPositionX(bgSprite.getCentreX()-10);
		cancle.setTopPositionY(title.getBottomY()-5);
		cancle.setOnClickListener(onClickListener);
	}
	
	/**  
	* 功能：提交按钮事件
	*/  
	private BaseButton.OnClickListener onClickListener = new BaseButton.OnClickListener() {

		@Override
		public void onClick(BaseButton pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite == submit.getButton()) {
				// Loading is shown and the dialog closes right after sending, so the server's
				// reply is handled outside this dialog.
				scene.loading();
				// Sends whatever setData stored; if setData was never called, nickname and title
				// are null and sex is 0.
				client.requestChangePersonalInfo(scene.getDataManager().getPlayer().getPlayerId(), in_strNickName, in_strTitle, sex);
				finish();
			} else if (pButtonSprite == cancle.getButton()) {
				finish();
			}
		}
	};
	
	/**  
	* 功能：设置修改内容
	*/  
	public void setData(String in_strNickName,String in_strTitle,byte sex){
		// No checks are made here; the values are sent unchanged when submit is pressed.
		this.in_strNickName = in_strNickName;
		this.in_strTitle = in_strTitle;
		this.sex = sex;
	}
}
