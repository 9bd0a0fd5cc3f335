/*
 * Holds the layout numbers for a scrolling list: item count, spacing, per-item width and height,
 * edge margins and scroll direction. mmFinish turns these into the total list size, so the count,
 * interval and item sizes must be set before it is called, and the totals are read afterwards
 * through mmGetAllW and mmGetAllH.
 */
package com.orange.orangelazilord.entity.ListView;

public class ListViewConfig {
	public static final byte M_S_F_VERTICAL = 1;
	public static final byte M_S_F_HORIZONTAL = 2;
	
	private int m_num;
	/**
	 * Gap between neighbouring items; it is added once per gap, so a list of n items has n-1 gaps.
	 */
	private float m_interval;		// 每行每列之间的间距
	private float m_w;				// 每行的宽度
	private float m_h;				// 每列的高度
	private float m_allInterval;		// 所有的间距
	private float m_allW;			// 所有的宽度
	private float m_allH;			// 所有的高度
	private float m_up;				// 上面剧中
	private float m_down;			// 高度剧中
	private float m_left;			// 左边剧中
	private float m_right;			// 右边剧中
	/**
	 * Read by ListViewEntity at construction to choose its layout and how it scrolls.
	 */
	private byte m_dir = M_S_F_VERTICAL;
	
	
	public void mmSetNum(int pNum){
		this.m_num = pNum;
	}
	
	public void mmSetInterval(float pInterval){
		this.m_interval = pInterval;
	}
	
	public void mmSetEachW(float pW){
		this.m_w = pW;
	}
	
	public void mmSetEachH(float pH){
		this.m_h = pH;
	}
	
	/**
	 * Uses its argument rather than m_dir. For example, vertical with 3 items, interval 10 and
	 * height 50 gives allInterval 20, allW 50 and allH 170. Any other direction value leaves the
	 * totals unchanged.
	 */
	public void mmFinish(byte pDir){
		if(pDir == M_S_F_HORIZONTAL){
			m_allInterval = (m_num-1)*m_interval;
			this.m_allW = m_w*m_num+m_allInterval;
			this.m_allH = m_h;
		}else if (pDir == M_S_F_VERTICAL) {
			m_allInterval = (m_num-1)*m_interval;
			this.m_allW = m_w;
			this.m_allH = m_h*m_num+m_allInterval;
		}
	}
	
	public float mmGetAllW(){
		return m_allW;
	}
	
	public float mmGetAllH(){
		return m_allH;
	}
	
	public int mmGetNum(){
		return this.m_num;
	}
	
	public float mmGetInterval(){
		return this.m_interval;
	}

	public float mmGetUp() {
		return m_up;
	}

	public void mmSetUp(float m_up) {
		this.m_up = m_up;
	}

	public float mmGetDown() {
		return m_down;
	}

	public void mmSetDown(float m_down) {
		this.m_down = m_down;
	}

	public float mmGetLeft() {
		return m_left;
	}

	public void mmSetLeft(float m_left) {
		this.m_left = m_left;
	}

	public float mmGetRight() {
		return m_right;
	}

	public void mmSetRight(float m_right) {
		this.m_right = m_right;
	}
	
	/**
	 * Sets all four margins at once: top, bottom, left and right, in that order.
	 */
	public void mmSetUpDownLeftRight(float pUp, float pDown, float pLeft, float pRight){
		m_up = pUp;
		m_down = pDown;
		m_left = pLeft;
		m_right = pRight;
	}

	public void mmSetDir(byte dir){
		this.m_dir = dir;
	}
	
	public byte mmGetDir() {
		return m_dir;
	}
}
