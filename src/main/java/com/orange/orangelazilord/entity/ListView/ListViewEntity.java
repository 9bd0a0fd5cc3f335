/*
 * Scroll container that attaches several view groups and lays them out along the config's
 * direction. On touch it drags whichever visible group is larger than itself, then eases it back
 * with a one-second modifier if it is released past the top or left margin or short of the bottom
 * or right margin. The config's direction and margins must be set before construction, because the
 * constructor reads them. A static field keeps the most recently built instance.
 */
package com.orange.orangelazilord.entity.ListView;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class ListViewEntity extends ViewGroupEntity{
	/**
	 * Overwritten by every constructor call, so it points at the newest list only.
	 */
	public static ListViewEntity m_instance;
	
	private ViewGroupEntity m_uiView;
	private ViewGroupEntity[] m_viewGroupArr;
	
	private int m_modeLen;
	
	private ListViewConfig m_config;
	
	private MoveYModifier m_moveUp, m_moveDown;
	private MoveXModifier m_moveLeft, m_moveRight;
	
	/**
	 * Offset between the touch point and the dragged group's edge, recorded on touch-down so that
	 * moving keeps that offset.
	 */
	private float t_x=0, t_y=0;
	

	public ListViewEntity(float pX, float pY, float pW, float pH, ViewGroupEntity pUIView, ListViewConfig pConfig, ViewGroupEntity ... pModeView) {
		super(pX, pY, pW, pH);
		m_instance = this;
		m_config = pConfig;
		m_viewGroupArr = pModeView;
		// The count is fixed here; mmSetMode swaps entries but never changes the length.
		m_modeLen = m_viewGroupArr.length;
		mmDir(m_config.mmGetDir());
		// The UI view is attached after the mode views, so it is drawn on top of them.
		if(pUIView != null){
			m_uiView = pUIView;
			attachChild(m_uiView);
		}
	}

	/**
	 * Vertical: each group is top-aligned at the up margin, centred horizontally, and only the
	 * first stays visible. Horizontal: groups are only centred vertically, and their x position
	 * and visibility are left as they are.
	 */
	private void mmDir(byte pDir) {
		if(pDir == ListViewConfig.M_S_F_VERTICAL){
			for(int i=0; i<m_modeLen; i++){
				attachChild(m_viewGroupArr[i]);
				m_viewGroupArr[i].setTopPositionY(m_config.mmGetUp());
				m_viewGroupArr[i].setCentrePositionX(getCentreX());
				if(i>0)
					m_viewGroupArr[i].setVisible(false);
			}
		}else if (pDir == ListViewConfig.M_S_F_HORIZONTAL) {
			for(int i=0; i<m_modeLen; i++){
				attachChild(m_viewGroupArr[i]);
				m_viewGroupArr[i].setCentrePositionY(getCentreY());
			}
		}
	}
	
	/**
	 * 只显示第一个视图
	 */
	public void mmUpdateListView(){
		for(int i=0; i<m_modeLen; i++){
			if(i>0)
				m_viewGroupArr[i].setVisible(false);
			else
				m_viewGroupArr[i].setVisible(true);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		System.out.println("测试成功了。。。");
		if(m_config.mmGetDir() == ListViewConfig.M_S_F_VERTICAL){
			for(int i=0; i<m_modeLen; i++){
				// Only visible groups taller than this entity react; shorter ones are left alone.
				if(m_viewGroupArr[i].isVisible() && m_viewGroupArr[i].getHeight()>getHeight()){
					if(pSceneTouchEvent.isActionDown()){
						t_x = pTouchAreaLocalX;
						// Example: a touch at 300 with the top at 120 stores 180, so a move to 250
						// puts the top at 70.
						t_y = pTouchAreaLocalY-m_viewGroupArr[i].getTopY();
						m_viewGroupArr[i].clearEntityModifiers();
					}
					if(pSceneTouchEvent.isActionMove()){
						m_viewGroupArr[i].setTopPositionY(pTouchAreaLocalY-t_y);
					}
					if(pSceneTouchEvent.isActionUp()){
						t_y = 0;
						t_x = 0;
						// The up and down checks are independent. If both hold, the down animation
						// clears and replaces the up one.
						if(m_viewGroupArr[i].getTopY() > m_config.mmGetUp()){
							m_moveUp = new MoveYModifier(1, m_viewGroupArr[i].getTopY(), m_config.mmGetUp(), EaseStrongOut.getInstance());
							m_viewGroupArr[i].clearEntityModifiers();
							m_viewGroupArr[i].registerEntityModifier(m_moveUp);
						}
						if(m_viewGroupArr[i].getBottomY() < getHeight()-m_config.mmGetDown()){
							// The start value is bottom minus height, which is the current top.
							// The target puts the bottom at getHeight() minus the down margin.
							m_moveDown = new MoveYModifier(1, m_viewGroupArr[i].getBottomY()-m_viewGroupArr[i].getHeight(), getHeight()-m_viewGroupArr[i].getHeight()-m_config.mmGetDown(), EaseStrongOut.getInstance());
							m_viewGroupArr[i].clearEntityModifiers();
							m_viewGroupArr[i].registerEntityModifier(m_moveDown);
						}
					}
				}
			}
		}else if (m_config.mmGetDir() == ListViewConfig.M_S_F_HORIZONTAL) {
			for(int i=0; i<m_modeLen; i++){
				if(m_viewGroupArr[i].isVisible() && m_viewGroupArr[i].getWidth()>getWidth()){
					if(pSceneTouchEvent.isActionDown()){
						t_x = pTouchAreaLocalX - m_viewGroupArr[i].getTopX();
						m_viewGroupArr[i].clearEntityModifiers();
					}
					if(pSceneTouchEvent.isActionMove()){
						m_viewGroupArr[i].setTopPositionX(pTouchAreaLocalX-t_x);
					}
					if(pSceneTouchEvent.isActionUp()){
						t_x = 0;
						// Uses else-if, so only one horizontal snap-back is ever registered per
						// release.
						if(m_viewGroupArr[i].getLeftX() > m_config.mmGetLeft()){
							m_moveLeft = new MoveXModifier(1, m_viewGroupArr[i].getLeftX(), m_config.mmGetLeft(), EaseStrongOut.getInstance());
							m_viewGroupArr[i].clearEntityModifiers();
							m_viewGroupArr[i].registerEntityModifier(m_moveLeft);
						}else if (m_viewGroupArr[i].getRightX() < getWidth()-m_config.mmGetRight()) {
							m_moveRight = new MoveXModifier(1, m_viewGroupArr[i].getRightX()-m_viewGroupArr[i].getWidth(), getWidth()-m_viewGroupArr[i].getWidth()-m_config.mmGetRight(), EaseStrongOut.getInstance());
							m_viewGroupArr[i].clearEntityModifiers();
							m_viewGroupArr[i].registerEntityModifier(m_moveRight);
						}
					}
				}
			}
		}
		// The return value always comes from the superclass, whatever the scrolling did.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	public void mmSetBg(PackerSprite pSpr){
		// Index 0 places the background behind every other child.
		attachChild(pSpr, 0);
	}
	
	/**
	 * An index outside 0..m_modeLen-1 hides every group.
	 */
	public void mmShowIndexViewGroup(int pIndex){
		for(int i=0; i<m_modeLen; i++){
			if(i == pIndex){
				m_viewGroupArr[pIndex].setVisible(true);
			}else{
				m_viewGroupArr[i].setVisible(false);
			}
		}
	}
	
	public void mmSetMode(int pIndex, ViewGroupEntity pMode){
		for(int i=0; i<m_modeLen; i++){
			if(pIndex == i){
				// The replacement goes into the old child's slot, which keeps the draw order. It
				// is not repositioned, and an out-of-range index does nothing.
				int t_len = getChildIndex(m_viewGroupArr[i]);
				detachChild(m_viewGroupArr[i]);
				m_viewGroupArr[i] = pMode;
				attachChild(m_viewGroupArr[i], t_len);
			}
		}
	}
}
