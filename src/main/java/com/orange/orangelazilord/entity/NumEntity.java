/*
 * Shows a non-negative integer as a row of digit sprites cut from one tiled texture, where each
 * sprite's tile index is its digit. The constructor lays the slots out left to right.
 * mmUpdateIndex then uses one of two fill modes, picked by the show flag: fixed width with leading
 * zeros and the digits right-aligned, or left-aligned with unused slots hidden. A value is stored
 * only when it is non-negative and fits in the slots; otherwise the call returns false and leaves
 * the display and the stored score unchanged.
 */
package com.orange.orangelazilord.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class NumEntity extends ViewGroupEntity {
	private PackerSprite[] numSprites;
	private int m_scores;
	private int m_len;
	private boolean m_isShow;
	private float m_w;
	public NumEntity(float pX, float pY,String pName,int pLen,boolean pShow) {
		super(pX, pY);
		m_len = pLen;
		m_isShow = pShow;
		mmInit(pName, pLen, pShow);
	}

	private void mmInit(String pName, int pLen, boolean pShow) {
		numSprites = new PackerSprite[pLen];
		float offX = 0;
		for (int i=0,n=numSprites.length;i<n;i++) {
			numSprites[i] = new PackerSprite(offX, 0, pName);
			attachChild(numSprites[i]);
			if (pShow) {
				numSprites[i].setCurrentTileIndex(0);
				numSprites[i].setVisible(true);
			}else{
				if (i == 0) {
					numSprites[i].setCurrentTileIndex(0);
					numSprites[i].setVisible(true);
				}else {
					numSprites[i].setVisible(false);
				}
			}
			// Each slot starts 2 units left of the previous slot's right edge, so neighbouring
			// digits overlap slightly.
			offX = numSprites[i].getRightX()-2;
		}
		// This is the width of one slot, not of the whole row.
		m_w = numSprites[0].getWidth();
	}
	public boolean mmUpdateIndex(int pScore){
		return m_isShow ? mmUpdateIndexCope2(pScore) : mmUpdateIndexCope(pScore);
	}
	private boolean mmUpdateIndexCope(int pNum) {
		boolean t_bool = false;
		if (pNum >= 0) {
			int t_cout = String.valueOf(pNum).length();
			if (t_cout <= m_len) {
				mmSetScores(pNum);
				// Single digits go in slot 0 and every other slot is blanked; the loop below
				// always writes at least two slots.
				if (pNum < 10) {
					numSprites[0].setCurrentTileIndex(pNum);
					numSprites[0].setVisible(true);
					for (int i=1;i<m_len;i++) {
						numSprites[i].setCurrentTileIndex(0);
						numSprites[i].setVisible(false);
					}
					return true;
				}
				int t_num = pNum;
				// Slots past the digit count are hidden, e.g. 305 with five slots hides slots 3
				// and 4.
				for (int i=t_cout;i<m_len;i++) {
					numSprites[i].setCurrentTileIndex(0);
					numSprites[i].setVisible(false);
				}
				t_cout--;
				// Trace for 305: slot 2 gets 5, slot 1 gets 0, then the remaining 3 is below 10
				// and goes straight into slot 0.
				while (true) {
					int t_dd = t_num % 10;
					t_num /= 10;
					numSprites[t_cout].setCurrentTileIndex(t_dd);
					numSprites[t_cout].setVisible(true);
					if (t_num < 10) {
						t_cout--;
						numSprites[t_cout].setCurrentTileIndex(t_num);
						numSprites[t_cout].setVisible(true);
						return true;
					}
					t_cout--;
				}
			}
		}
		return t_bool;
	}
	private boolean mmUpdateIndexCope2(int pNum) {
		boolean t_bool = true;
		if (pNum >= 0) {
			int t_cout = String.valueOf(pNum).length();
			if (t_cout  <= m_len) {
				mmSetScores(pNum);
				if (pNum >= 10) {
					int t_num = pNum;
					// Fills from the last slot leftwards: 42 with four slots puts 2 in slot 3 and
					// 4 in slot 2, then zeros slots 0 and 1, showing 0042. Visibility is left
					// alone because every slot was made visible at construction in this mode.
					t_cout = m_len-1;
					while (true) {
						int t_dd = t_num % 10;
						t_num /= 10;
						numSprites[t_cout].setCurrentTileIndex(t_dd);
						if (t_num < 10) {
							t_cout--;
							numSprites[t_cout].setCurrentTileIndex(t_num);
							for (int i=0;i<t_cout;i++) {
								numSprites[i].setCurrentTileIndex(0);
							}
							break ;
						}
						t_cout--;
					}
					
				}else {
					numSprites[m_len-1].setCurrentTileIndex(pNum);
					for (int i=0;i<m_len-1;i++) {
						numSprites[i].setCurrentTileIndex(0);
					}
				}
			}else {
				t_bool = false;
			}
		}else {
			t_bool = false;
		}
		return t_bool;
	}
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
	}

	public int mmGetScores(){
		return this.m_scores;
	}
	private void mmSetScores(int pScores){
		m_scores = pScores;
	}
	public float mmGetW(){
		return m_w;
	}
}
