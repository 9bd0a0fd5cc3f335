/*
 * Lists preset chat phrases as a column of buttons and, when one is picked, shows it in the
 * player's chat bubble and sends it to the server. The phrase set depends on the bottom-layout
 * player's sex, and the index of the chosen phrase also selects the voice clip in
 * AudioManager.dataSound, so the two arrays are used in parallel. The dialog closes after any pick
 * or a press on the close button.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.data.AudioManager;
import com.orange.orangelazilord.entity.MyButtonEntity;
import com.orange.orangelazilord.layout.BottomLayout;
import com.orange.orangelazilord.net.LaZiLordClient;
import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.lazilord.bean.ChatContent;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * 
 * <p>
 * Description:聊天的对话框场景
 * <p>
 */
public class ChatDialogScene extends MyDialogScene{
	private MyButtonEntity backButton;
	private PackerSprite bgSprite;			//背景图片
	/**
	 * Chosen in the constructor; its length sets how many buttons and texts initView creates.
	 */
	private String [] data;	//聊天内容
	private ButtonEntity [] buttonEntities;
	private ChangeableText [] chatText;
	private LaZiLordClient client;
	private GameScene scene;
	
	private BottomLayout bottomLayout;

	/**
	 * 功能：构造方法
	 */
	public ChatDialogScene(BottomLayout bottomLayout,LaZiLordClient client,GameScene scene){
		// isSex() true selects getData1, otherwise getData2; the same flag later picks the voice
		// for the sound.
		if(bottomLayout.getPlayer().isSex()){
			data=ChatContent.getData1();
		}else{
			data=ChatContent.getData2();
		}
		this.bottomLayout = bottomLayout;
		this.client = client;
		this.scene = scene;
	}
	
	@Override
	public void onCreate(SceneBundle data) {
		super.onCreate(data);
		initView();
	}
	/**
	 * 功能：初始化聊天的对话框
	 */
	private void initView() {
		buttonEntities=new ButtonEntity[data.length];
		chatText=new ChangeableText[data.length];
		Font mFont=TextManager.getTextManager().getFont24();
		Rectangle t_rect=new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0,0.4f);
		attachChild(t_rect);
		
		bgSprite=new PackerSprite(0, 0, "dia_bg");
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		
		backButton=new MyButtonEntity(0, 0,"dia_close");
		attachChild(backButton);
		
		backButton.setCentrePosition(bgSprite.getRightX()-20, bgSprite.getTopY()+12);
		backButton.setOnClickListener(new MyButtonEntity.MyClickListener() {
			
			@Override
			public void onClick(MyButtonEntity pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				finish();
			}
		});
		
		// The first button's top is 50 below the background's top and each next one 4 below the
		// previous bottom; with buttons of height h, the second top is top+50+h+4.
		for (int i = 0; i < data.length; i++) {
			buttonEntities[i]=new ButtonEntity(0, 0, "chat_pitch");
			attachChild(buttonEntities[i]);
			if(i==0){
				buttonEntities[i].setTopPositionY(bgSprite.getTopY()+50);
			}else{
				buttonEntities[i].setTopPositionY(buttonEntities[i-1].getBottomY()+4);
			}
			buttonEntities[i].setCentrePositionX(bgSprite.getCentreX()-4);
			buttonEntities[i].setOnClickListener(onClickListener);
			
			chatText[i]=new ChangeableText(0, 0, mFont, data[i]);
			attachChild(chatText[i]);
			chatText[i].setCentrePosition(buttonEntities[i].getCentreX(), buttonEntities[i].getCentreY());
		}
	}
	
	/**
	 * 功能：按钮的点击事件
	 */
	private ButtonEntity.OnClickListener onClickListener=new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Finds the index of the pressed button; that index selects both the phrase and the
			// sound.
			for (int i = 0; i < buttonEntities.length; i++) {
				if(pButtonSprite==buttonEntities[i]){
					System.out.println("发送的聊天内容为: "+data[i]);
					bottomLayout.getChatShow().setText(data[i]);
					// The request and the sound happen only when isOver() is true after the text
					// is set; the dialog closes in either case.
					if(bottomLayout.getChatShow().isOver()){
						client.requestChat(scene.getDataManager().getPlayer().getPlayerId(),data[i]);
						// dataSound is read with the same index i, so it needs at least as many
						// entries as the phrase array.
						AudioManager.getInstance().playSixSound(bottomLayout.getPlayer().isSex(), AudioManager.dataSound[i]);
					}
					onClose();
				}
			}
		}
	};
	
	/**
	 * 功能：关闭
	 * <p>
	 */
	private void onClose(){
		finish();
	}

}
