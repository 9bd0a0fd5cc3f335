/*
 * A speech bubble that shows a chat message beside a seat and then fades it out. setText wraps the
 * message into lines of at most ten characters, picks the left or right bubble by layout code,
 * scales the bubble around the text and starts fades on both bubble and text. isOver, toggled by
 * the bubble fade's listener, marks whether a bubble is still showing. While one is showing, new
 * text is replaced by a fixed notice and no new fades start.
 */
package com.orange.orangelazilord.entity;

import android.opengl.GLES11;

import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class ChatShow extends ViewGroupEntity {

	// 1:左上 当前为自己2.左下3。右上4。右下 5.底部
	private int baseLayout;
	/*
	 * 1:左上 当前为自己
	 */
	public static final int LEFT_UP_LAYOUT = 1;

	/*
	 * 2.左下
	 */
	public static final int LEFT_BELOW_LAYOUT = 2;

	/*
	 * 3。右上
	 */
	public static final int RIGHT_UP_LAYOUT = 3;

	/*
	 * 4。右下
	 */
	public static final int RIGHT_BELOW_LAYOUT = 4;

	/*
	 * 底部
	 */
	public static final int BOTTOM_LAYOUT = 5;

	private Font font;
	private ChangeableText chat_text;
	private PackerSprite chat_left;
	private PackerSprite chat_right;
	private PackerSprite chat_bg;

	private boolean isOver = true;

	/**
	 * This is attached only to the bubble's fade: its start marks a bubble as showing, and its end
	 * clears the text, hides the bubble and allows the next message.
	 */
	IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			isOver = false;
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
			chat_text.setText("");
			chat_bg.setAlpha(0);
			isOver = true;
		}
	};

	public ChatShow(float pX, float pY, int baseLayout) {
		super(pX, pY);
		this.baseLayout = baseLayout;
		font = TextManager.getTextManager().getFont24();
		initView();
	}

	private void initView() {
		chat_left = new PackerSprite(0, 0, "chat_left");
		this.attachChild(chat_left);
		chat_left.setVisible(false);

		chat_right = new PackerSprite(0, 0, "chat_right");
		this.attachChild(chat_right);
		chat_right.setVisible(false);

		// The text holds at most 30 characters, newlines included.
		chat_text = new ChangeableText(0, 0, font, "", 30);
		// The colour is RGB 38, 18, 0 scaled to the 0–1 range.
		chat_text.setColor(38 / 255.0f, 18 / 255.0f, 0);
		chat_text.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(chat_text);
	}

	/**
	 * Layouts 1, 2 and 5 use the left bubble with the text nudged 8 right; layouts 3 and 4 use the
	 * right bubble nudged 12 left. Any other code keeps the previous bubble.
	 */
	private void setVisible(int baseLayout) {
		if (baseLayout == LEFT_UP_LAYOUT || baseLayout == LEFT_BELOW_LAYOUT || baseLayout == BOTTOM_LAYOUT) {
			chat_left.setVisible(true);
			chat_bg = chat_left;
			chat_text.setCentrePositionX(chat_bg.getCentreX() + 8);
			chat_text.setCentrePositionY(chat_bg.getCentreY() - 2);

		} else if (baseLayout == RIGHT_UP_LAYOUT || baseLayout == RIGHT_BELOW_LAYOUT) {
			chat_right.setVisible(true);
			chat_bg = chat_right;
			chat_text.setCentrePositionX(chat_bg.getCentreX() - 12);
			chat_text.setCentrePositionY(chat_bg.getCentreY() - 2);
		}

		// The bubble is scaled to the text plus a 30-unit margin: for 120×30 text and a 100×40
		// bubble, the scale is 1.5 by 1.5.
		float scaleX = (30F + chat_text.getWidth()) / chat_bg.getWidth();
		float scaleY = (30F + chat_text.getHeight()) / chat_bg.getHeight();
		chat_bg.setScale(scaleX, scaleY);
		// The bubble fades from 0.7 to 0 over 4 seconds. The text holds full opacity for 3 seconds
		// and then fades out over 1, so both finish together.
		AlphaModifier alphaModifier1 = new AlphaModifier(4, 0.7F, 0, listener);
		AlphaModifier alphaModifier2 = new AlphaModifier(3, 1, 1);
		AlphaModifier alphaModifier3 = new AlphaModifier(1, 1, 0);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(alphaModifier2, alphaModifier3);

		// While a bubble is showing, the new text appears without fresh fades and is cleared when
		// the running fade ends.
		if (isOver) {
			chat_bg.registerEntityModifier(alphaModifier1);
			chat_text.registerEntityModifier(sequenceEntityModifier);
		}
	}

	public void setText(String text) {
		if (isOver) {
			chat_text.setText(filter(text));

		} else {
			chat_text.setText(filter("你的动作太快了，坐下来休息一下"));
		}
		setVisible(baseLayout);

	}

	public String filter(String text) {
		StringBuffer buffer = new StringBuffer();
		// Example: 23 characters give three lines, [0,10), [10,20) and [20,23). Exactly 20 give
		// two lines with no trailing newline, and 10 or fewer are returned unchanged.
		if (text.length() > 10) {
			int lenght = 0;
			if (text.length() % 10 == 0) {
				lenght = text.length() / 10;
			} else {
				lenght = text.length() / 10 + 1;
			}

			for (int i = 0; i < lenght; i++) {
				if (i < lenght - 1) {
					buffer.append(text.subSequence(i * 10, (i + 1) * 10)).append("\n");
				} else {
					buffer.append(text.subSequence(i * 10, text.length()));
				}

			}

		} else {
			buffer.append(text);
		}

		return buffer.toString();
	}
	
	public boolean isOver() {
		return isOver;
	}
}
