/*
 * Lays out a row of small card sprites within a maximum width and reports a tap on the row as a
 * whole. addPokers creates one LittlePoker per card id, then changePokerPosition spaces the cards
 * evenly, caps the gap, centres the row on half the maximum width and gives later cards higher
 * z-indexes. onAreaTouched turns a release inside the row into an OnClickListener call.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.lazilord.bean.Card;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 手牌层
 */
public class ChoosePokerSprites extends BaseEntity {

	private List<LittlePoker> playerPokerSprites = new ArrayList<LittlePoker>();
	public OnClickListener onClickListener;
	
	private float pPokerWidth = 0;
	private float maxSpace = 0;  //表示两个牌之间的间隔
	private float space = 0;
	private float maxWidth = 800f;
	private float pCentreX = 800f / 2f;

	/**
	 * @param pX
	 *            X坐标
	 * @param pY
	 *            Y坐标
	 * @param mw
	 *            最大宽度
	 */
	public ChoosePokerSprites(final float pX, final float pY, final float mw) {
		super(pX, pY, mw, pY + LittlePoker.BG_HIGHT);
		this.maxWidth = mw;
		this.pCentreX = mw / 2f;
		pPokerWidth = PokerSprite.BG_WIDHT;
		// The gap between card left edges is capped at 28% of a card's width, so a short hand
		// stays bunched and does not spread across the whole maxWidth.
		maxSpace = pPokerWidth * 0.7f * 0.4f;
		space = maxSpace;
	}
	
	/**
	 * 添加牌到手牌队列
	 * 
	 * @param cards
	 */
	public void addPokers(final List<Integer> cards) {
		if (null != cards) {
			for (final Integer i : cards) {
				LittlePoker playerPokerSprite = new LittlePoker(new Card(i));
				// Each id gets a new sprite, so a duplicate is skipped only when LittlePoker's
				// equality treats the two sprites as equal.
				if (!playerPokerSprites.contains(playerPokerSprite)) {
					playerPokerSprites.add(playerPokerSprite);
					attachChild(playerPokerSprite);
				}
			}
		}
		changePokerPosition();
		// Sorting after the z-indexes are set makes each later card draw over the one before it.
		this.sortChildren();
	}

	/**
	 * 改变手牌位置
	 */
	private void changePokerPosition() {
		if (playerPokerSprites.size() > 1) {
			// Example: maxWidth 400, card width 100 and 5 cards give 300/4 = 75, which the cap
			// cuts to 28; the row is then 28*4+100 = 212 wide and starts at 200-106 = 94. With one
			// card the gap keeps its previous value and is not used.
			space = (maxWidth - pPokerWidth)
					/ (playerPokerSprites.size() - 1);
		}
		if (space > maxSpace) {
			space = maxSpace;
		}
		float pokersWidth = space * (playerPokerSprites.size() - 1)
				+ pPokerWidth;
		float startX = pCentreX - pokersWidth / 2;
		for (int i = 0; i < playerPokerSprites.size(); i++) {
			LittlePoker playerPokerSprite = playerPokerSprites.get(i);

			playerPokerSprite.setZIndex(1 + i);
			playerPokerSprite.setPosition(i * space + startX,
					playerPokerSprite.getY());

		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		}
		// While visible, every event is consumed and true is returned; only an up event whose
		// scene point lies inside the row fires the listener, and down, cancel and outside events
		// do nothing.
		if (!pSceneTouchEvent.isActionDown() && !pSceneTouchEvent.isActionCancel()) {
			if (this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (pSceneTouchEvent.isActionUp()) {
					if (null != onClickListener) {
						onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				}
			}
		}
		return true;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public interface OnClickListener {

		/**
		 * 手牌被点击时回调
		 * 
		 * @param pButtonSprite
		 *            被点击的手牌对象
		 * @param pTouchAreaLocalX
		 *            点击区域X坐标
		 * @param pTouchAreaLocalY
		 *            点击区域Y坐标
		 */
		public void onClick(final ChoosePokerSprites pButtonSprite,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
