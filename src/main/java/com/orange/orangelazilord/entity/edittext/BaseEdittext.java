/*
 * A text field drawn on a sprite, with two ChangeableText children: the entered text and a grey
 * hint, only one of which is non-empty at a time. Releasing a touch inside opens the soft input
 * with the current text, hint, number and password flags, and maximum length. Its listener stores
 * the real content in mString and shows either that content or asterisks. The layout constants,
 * applied through setCurrentPosition and changeTextPosition, choose where both texts are placed.
 */
package com.orange.orangelazilord.entity.edittext;

import android.util.Log;

import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.util.SoftInput;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class BaseEdittext extends PackerSprite {
	private String tag = this.getClass().getName();
	/**
	 * 位置 左上
	 */
	public static final int LEFT_TOP = 1;

	/**
	 * 位置 左中
	 */
	public static final int LEFT_CENTER = 2;

	/**
	 * 位置 左下
	 */
	public static final int LEFT_BOTTOM = 3;

	/**
	 * 位置 右上
	 */
	public static final int RIGHT_TOP = 4;

	/**
	 * 位置 右中
	 */
	public static final int RIGHT_CENTER = 5;

	/**
	 * 位置 右下
	 */
	public static final int RIGHT_BOTTOM = 6;

	/**
	 * 位置 自定义
	 */
	public static final int CUSTOM = 7;

	/***
	 * 位置 居中
	 */
	public static final int CENTER = 8;

	/**
	 * Both texts are created with a 20-character capacity, separate from maxTextLength.
	 */
	private ChangeableText mText, mHint;
	/**
	 * Holds the real content; in password mode the displayed text is asterisks instead.
	 */
	private String mString = "";
	private String hint = "";
	private int maxTextLength = 20;
	ObdeToActivity mActivity;
	private Font font = TextManager.getTextManager().getFont20();
	private boolean isDigits, isPassword, isNumber;

	/**
	 * The default 0 matches no layout case, so the texts stay where the constructor put them: x =
	 * 3, vertically centred.
	 */
	private int currentPosition;
	private boolean isTouch;

	public BaseEdittext(float pX, float pY, String pPackerTiledTextureRegion,
			ObdeToActivity activity) {
		super(pX, pY, pPackerTiledTextureRegion);
		mText = new ChangeableText(3, 0, font, mString, 20);
		mText.setCentrePositionY(getHeight() / 2);
		mHint = new ChangeableText(3, 0, font, hint, 20);
		mHint.setColor(0.54f, 0.54f, 0.4784f);
		mHint.setCentrePositionY(getHeight() / 2);
		mActivity = activity;
		attachChild(mText);
		attachChild(mHint);

		setText(mString);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Log.d(tag, "touch");
		if (isVisible()) {// 可见才能够触摸
			if (pSceneTouchEvent.isActionDown()) {
				setState(true);
			} else if (pSceneTouchEvent.isActionCancel()
					|| !contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				setState(false);
			} else if (pSceneTouchEvent.isActionUp() && isTouch) {
				setState(false);
				// The input dialog opens only on a release that follows a press on this field and
				// stays inside it.
				SoftInput.showSoftInput(mActivity, hint, mString, isNumber,
						isPassword, maxTextLength,
						onSoftInputListener);
			}
			return true;
		} else {
			return false;
		}
	}

	private SoftInput.OnSoftInputListener onSoftInputListener = new SoftInput.OnSoftInputListener() {
		@Override
		public void onTextChanged(String newContent) {
			mString = newContent;
			if (isPassword) {
				// In password mode mString already holds the real text, and setText leaves it
				// unchanged, so only the display shows asterisks.
				setText(getPassword(newContent.length()));
			} else {
				setText(newContent);
			}
		}

	};

	/**
	 * Example: length 3 gives "***".
	 */
	private String getPassword(int length) {
		StringBuffer pass = new StringBuffer();
		for (int i = 0; i < length; i++) {
			pass.append("*");
		}
		return pass.toString();
	}

	public String getText() {

		return mString;
	}

	/**
	 * Unlike setText, this always stores the real text and does not re-run the layout.
	 */
	public void setTextPass(String text) {
		mString = text;
		if (text == null || text.length() == 0) {
			mHint.setText(hint);
			mText.setText("");
		} else {
			mText.setText(getPassword(text.length()));
			mHint.setText("");
		}
	}

	public void setText(String text) {
		// In password mode setText changes only what is displayed; the stored content changes
		// through setTextPass or the soft input.
		if (!isPassword)
			mString = text;
		// Null or empty text shows the hint and clears the visible text.
		if (text == null || text.length() == 0) {
			mHint.setText(hint);
			mText.setText("");
		} else {
			mText.setText(text);
			mHint.setText("");
		}
		// The layout is re-applied because the text width changed, which matters for the
		// right-aligned and centred layouts.
		changeTextPosition();
	}

	public void changeTextPosition() {
		switch (currentPosition) {
		case LEFT_TOP:
			mText.setPosition(3, 3);
			mHint.setPosition(3, 3);
			// LEFT_TOP and LEFT_CENTER switch to CUSTOM after one layout, so later setText calls
			// keep their position; the other layouts run again on every setText.
			currentPosition = CUSTOM;
			break;
		case LEFT_BOTTOM:
			mText.setPosition(3, 3);
			mText.setBottomPositionY(getHeight() - 4);
			mHint.setPosition(3, 3);
			mHint.setBottomPositionY(getHeight() - 4);
			break;
		case LEFT_CENTER:
			mText.setPosition(3, 3);
			mText.setCentrePositionY(getHeight() / 2);
			mHint.setPosition(3, 3);
			mHint.setCentrePositionY(getHeight() / 2);
			currentPosition = CUSTOM;
			break;
		case RIGHT_TOP:
			mText.setPosition(3, 3);
			mText.setRightPositionX(getWidth() - 4);
			mHint.setPosition(3, 3);
			mHint.setRightPositionX(getWidth() - 4);
			break;
		case RIGHT_CENTER:
			mText.setRightPositionX(getWidth() - 4);
			mHint.setRightPositionX(getWidth() - 4);
			mText.setCentrePositionY(getHeight() / 2);
			mHint.setCentrePositionY(getHeight() / 2);
			break;
		case RIGHT_BOTTOM:
			mText.setRightPositionX(getWidth() - 4);
			mHint.setRightPositionX(getWidth() - 4);
			mText.setBottomPositionY(getHeight() - 4);
			mHint.setBottomPositionY(getHeight() - 4);
			break;
		// Centres only horizontally and keeps the current vertical position.
		case CENTER:
			mText.setCentrePositionX(getWidth() / 2);
			mHint.setCentrePositionX(getWidth() / 2);
			break;
		default:
			break;
		}
	}

	public void setHint(String hint) {
		this.hint = hint;
		// Clearing the text makes the new hint visible right away; outside password mode it also
		// empties mString.
		setText("");
	}

	public void setMaxTextLength(int maxTextLength) {
		this.maxTextLength = maxTextLength;
	}

	public void setPassword(boolean isNumber, boolean isPassword,
			boolean isDigits) {
		this.isNumber = isNumber;
		this.isPassword = isPassword;
		// Only isNumber and isPassword are passed to the soft input; isDigits is stored but not
		// read in this class.
		this.isDigits = isDigits;
	}

	private void setState(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		changeTextPosition();
	}

	/**
	 * 自定义位置，但输入的位置将失去自动伸缩的能力
	 * 
	 */
	public void changePosition(float pX, float pY) {
		mText.setPosition(pX, pY);
		mHint.setPosition(pX, pY);
		currentPosition = CUSTOM;
	}

}
