/*
 * Shows a configurable dialog whose background, title image and close-button textures come from
 * the constructor. The title image and close button are only created when their texture names are
 * non-null. The text comes from setStrContent, and addTextSprite followed by setAddText add an
 * optional second line. setSingleButton or setDoubleButton build buttons with textures the caller
 * picks. loading and unLoading show and hide a loading overlay. onCreate must run before any
 * setter, because the setters use the background and text built in initView.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.entity.button.BaseButton;
import com.orange.orangelazilord.entity.button.ComButton;
import com.orange.orangelazilord.entity.button.ScaleButton;
import com.orange.orangelazilord.layout.GameLoadingLayout;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GeneralDialog2 extends MyDialogScene {
	private PackerSprite bgSprite;
	private ComButton submit;
	private ComButton cancle;
	private ChangeableText textContent;
	private ChangeableText addText;
	private String strContent = "";
	private String STR_eixt = "感谢您的陪伴，现在确定退出游戏吗?\n"+
			"    别忘了明天回来领取登录奖励哦！";
	private String STR_eixtContext = "每日登录最高奖励达3500金币";

	private String textureBg;
	private String textureTitle;
	private String textureClose;
	private PackerSprite titleSprite;
	private ScaleButton bt_close;
	private GameLoadingLayout loadingLayout ;

	public GeneralDialog2(String textureBg,String textureTitle,String textureClose) {
		super();
		this.textureBg = textureBg;
		this.textureTitle = textureTitle;
		this.textureClose = textureClose;
	}

	@Override
	public void onCreate(SceneBundle applicationBundle) {
		super.onCreate(applicationBundle);
		initView();
	}

	private void initView() {
		Rectangle t_rect = new Rectangle(0, 0, getRightX(), getBottomY());
		t_rect.setColor(0, 0, 0,0.4f);
		attachChild(t_rect);
		bgSprite = new PackerSprite(0, 0, textureBg);
		attachChild(bgSprite);
		// The background is widened by 20 px before it is centred, so the centring uses the wider
		// size.
		bgSprite.setWidth(bgSprite.getWidth()+20);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		// The title image is placed 25 px above the background's top edge and centred on it
		// horizontally.
		if (textureTitle!=null) {
			PackerSprite title = new PackerSprite(0, bgSprite.getY()-25, textureTitle);
			title.setCentrePositionX(bgSprite.getCentreX());
			attachChild(title);
		}
		if (textureClose!=null) {
			// The close button gets the same height as the title, and its bottom-position X is set
			// 15 px past the background's right edge.
			bt_close = new ScaleButton(0, bgSprite.getY()-25, textureClose);
			bt_close.setBottomPositionX((bgSprite.getRightX()+15));
			attachChild(bt_close);
		}

		Font mFont = TextManager.getTextManager().getBOLDFont22();
		// The text starts empty, with room for 65 characters.
		textContent = new ChangeableText(0, 0, mFont, strContent, 65);
		attachChild(textContent);
		textContent.setColor(0, 0, 0);
		
		// These default buttons are not attached here; setSingleButton and setDoubleButton build
		// new ComButtons and assign them to these fields, so the getters return the most recently
		// built button.
		submit = new ComButton(0, 0,159, 84,null,"BT_yellowBg4","BT_TEnsure");
		submit.setScalerData(1, 0.7f, 0.9f);
		cancle = new ComButton(0, 0,159, 84,null,"BT_yellowBg4","BT_TCancel");
		cancle.setScalerData(1, 0.7f, 0.9f);

	}
	public void setStrContentColor(float pRed, float pGreen, float pBlue) {
		textContent.setColor(pRed, pGreen, pBlue);
	}
	/**
	 * strContent is stored as well, because addTextSprite creates the extra line from it. The text
	 * is centred horizontally and placed 20 px above the background's centre.
	 */
	public void setStrContent(String str) {
		strContent = str;
		textContent.setText(str);
		textContent.setCentrePositionX(bgSprite.getCentreX());
		textContent.setCentrePositionY(bgSprite.getCentreY()-20);

	}

	/**
	 * The new submit button's bottom lines up with the background's bottom. The close button, if
	 * any, gets the same listener, so the listener must compare against getCloseBt to tell them
	 * apart.
	 */
	public void setSingleButton(String buttonBg,String buttonfirst,BaseButton.OnClickListener listener) {
		submit = new ComButton(0, 0,159, 84,null,buttonBg,buttonfirst);
		submit.setScalerData(1, 0.7f, 0.9f);

			attachChild(submit);
			submit.setBottomPositionY(bgSprite.getBottomY());
			submit.setCentrePositionX(bgSprite.getCentreX());
			submit.setOnClickListener(listener);
			if (bt_close!=null) {
				bt_close.setOnClickListener(listener);
			}
		
	}
	
	/**
	 * submit's left edge and cancle's right edge both sit on the background's centre line, so the
	 * buttons stand side by side. All buttons, including the close button, share one listener.
	 */
	public void setDoubleButton(String buttonBg1,String buttonfirst,String buttonBg2,String buttonScond,BaseButton.OnClickListener listener) {
		submit = new ComButton(0, 0,159, 84,null,buttonBg1,buttonfirst);
		submit.setScalerData(1, 0.7f, 0.9f);
		cancle = new ComButton(0, 0,159, 84,null,buttonBg2,buttonScond);
		cancle.setScalerData(1, 0.7f, 0.9f);

			attachChild(submit);
			attachChild(cancle);
			
			submit.setLeftPositionX(bgSprite.getCentreX()+0);
			submit.setBottomPositionY(bgSprite.getBottomY());
			submit.setOnClickListener(listener);
			
			cancle.setRightPositionX(bgSprite.getCentreX()-0);
			cancle.setBottomPositionY(bgSprite.getBottomY());
			cancle.setOnClickListener(listener);
			if (bt_close!=null) {
				bt_close.setOnClickListener(listener);
			}
	}
	
	/**
	 * addText is attached as a child of textContent, so its coordinates are local to the main text
	 * and it moves with it. Its capacity is 15 characters, and it starts with whatever strContent
	 * holds at call time.
	 */
	public void addTextSprite(float pRed, float pGreen, float pBlue) {
		Font mFont = TextManager.getTextManager().getFont20();
		addText = new ChangeableText(0, 0, mFont, strContent, 15);
		textContent.attachChild(addText);
		addText.setColor(pRed, pGreen, pBlue);
	}
	
	/**
	 * Needs addTextSprite first. Subtracting textContent's X converts the background's centre into
	 * the child's local space. textContent's bottom minus its Y is its height, so the extra line
	 * starts 15 px below the main text. The main text is then raised to 38 px above centre to make
	 * room, and the child moves with it.
	 */
	public void setAddText(String str) {

		addText.setText(str);
		addText.setCentrePositionX(bgSprite.getCentreX()-textContent.getX());
		addText.setTopPositionY(textContent.getBottomY()-textContent.getY()+15);
		textContent.setCentrePositionY(bgSprite.getCentreY()-38);
	}
	/**
	 * The first call creates and attaches the overlay. Later calls raise its z-index to 2 and
	 * re-sort the children, so it draws above buttons attached after it. Every call re-centres and
	 * re-registers it.
	 */
	public void loading() {
		if (loadingLayout == null) {
			loadingLayout = new GameLoadingLayout(0, 0, this);
			attachChild(loadingLayout);
		} else {
			loadingLayout.setZIndex(2);
			loadingLayout.setVisible(true);
			sortChildren();
		}

		loadingLayout.setCentrePosition(getCentreX(), getCentreY());
		loadingLayout.register();
	}

	/**
	 * The overlay is unregistered and hidden but kept for reuse; nothing happens if loading was
	 * never called.
	 */
	public void unLoading() {
		if (loadingLayout != null) {
			loadingLayout.unregister();
			loadingLayout.setVisible(false);
		}
	}
	public BaseButton getSubmitBt() {
		return submit.getButton();
	}

	public BaseButton getCancleBt() {
		return cancle.getButton();
	}
	
	/**
	 * Returns null when no close texture was given to the constructor.
	 */
	public BaseButton getCloseBt() {
		return bt_close;
	}
}
