/*
 * Shows a toast-like message dialog: the scene is dimmed, a background texture is centred, an
 * optional title image is placed above it, and white 36-size text is centred on the background.
 * The constructor only stores the texture names and the text; they are read when onCreate builds
 * the view. Any touch on the scene closes the dialog.
 */
package com.orange.orangelazilord.dialog;

import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class GeneralToastDialog extends MyDialogScene {
	private ChangeableText titleContent;
	private String textContent = "";
	private String texturebg = "";
	private String titleDiaglog = "";

	public GeneralToastDialog(String texturebg,String titleDiaglog,String textContent) {
		super();
		this.textContent = textContent;
		this.texturebg = texturebg;
		this.titleDiaglog = titleDiaglog;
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
		PackerSprite bgSprite = new PackerSprite(0, 0, texturebg);
		attachChild(bgSprite);
		bgSprite.setCentrePosition(getCentreX(), getCentreY());
		// The title image is only added when its name is longer than one character, so an empty
		// name gives no title.
		if (titleDiaglog.length()>1) {
			PackerSprite title = new PackerSprite(0, bgSprite.getY()-25, titleDiaglog);
			title.setCentrePositionX(bgSprite.getCentreX());
			attachChild(title);
		}
		
		
		// The text has a capacity of 65 characters and is centred on the background after it is
		// attached.
		Font mFont = TextManager.getTextManager().getFont36();
		titleContent = new ChangeableText(0, 0, mFont, textContent, 65);
		attachChild(titleContent);
		titleContent.setColor(1, 1, 1);
		titleContent.setCentrePosition(bgSprite.getCentreX(), bgSprite.getCentreY());
	}

	/**
	 * finish is called for every touch action, including down and move, before the event is passed
	 * on.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		finish();
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
}
