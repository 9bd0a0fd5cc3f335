/*
 * Shows a toast at the bottom centre of the scene naming this round's wild card ranks. update
 * builds the message from one or two card codes and recentres the text on the background.
 */
package com.orange.orangelazilord.layout.item;

import com.orange.orangelazilord.scene.GameScene;
import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class LongToastLayout extends ViewGroupEntity {

	private PackerSprite bg;

	private ChangeableText text;

	private GameScene scene;

	private Font pFont;

	/**
	 * The text starts empty and stays so until update is called.
	 */
	public LongToastLayout(float pX, float pY, int firstSpeCard, int secondSpeCard, GameScene scene) {
		super(pX, pY);
		this.scene = scene;
		pFont = TextManager.getTextManager().getFont24();
		initView();
	}

	private void initView() {
		bg = new PackerSprite(0, 0, "Toast_bottom");
		this.attachChild(bg);
		bg.setCentrePositionX(scene.getCentreX());
		bg.setBottomPositionY(scene.getBottomY() - 40);

		text = new ChangeableText(0, 0, pFont, "", 30);
		this.attachChild(text);
		text.setColor(106f / 255f, 52f / 255f, 28f / 255f);

		text.setCentrePosition(bg.getCentreX(), bg.getCentreY());
	}

	/**
	 * Maps a card code to its rank label: codes 1 to 8 give code plus 2, so 1 gives "3" and 8
	 * gives "10"; 9 to 13 give J, Q, K, A and 2; 14 and 15 both give the joker character; any
	 * other code gives an empty string.
	 */
	public String jixie(int card) {
		String str = "";
		switch (card) {
		case 1:
			str = (card + 2) + "";
			break;
		case 2:
			str = (card + 2) + "";
			break;
		case 3:
			str = (card + 2) + "";
			break;
		case 4:
			str = (card + 2) + "";
			break;
		case 5:
			str = (card + 2) + "";
			break;
		case 6:
			str = (card + 2) + "";
			break;
		case 7:
			str = (card + 2) + "";
			break;
		case 8:
			str = (card + 2) + "";
			break;
		case 9:
			str = "J";
			break;
		case 10:
			str = "Q";
			break;
		case 11:
			str = "K";
			break;
		case 12:
			str = "A";
			break;
		case 13:
			str = "2";
			break;
		case 14:
			str = "王";
			break;
		case 15:
			str = "王";
			break;
		default:
			break;
		}
		return str;
	}

	public void update(int firstSpeCard, int secondSpeCard) {
		// A first card of -1 means the round has a single wild card, so only the second code is
		// named.
		if (firstSpeCard != -1) {
			text.setText("本局" + jixie(firstSpeCard) + "和" + jixie(secondSpeCard) + "是癞子,可以当除了大小王之外的其他牌型配合打出。");
		} else {
			text.setText("本局" + jixie(secondSpeCard) + "是癞子,可以当除了大小王之外的其他牌型配合打出。");
		}
		// The text is recentred after each change because its width follows the message length.
		text.setCentrePosition(bg.getCentreX(), bg.getCentreY());
	}

}
