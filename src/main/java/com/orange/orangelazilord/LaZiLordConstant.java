/*
 * Design resolution of 800 by 480 plus a shared scale value that starts at zero.
 */
package com.orange.orangelazilord;

public class LaZiLordConstant {

	public final static float DESIRED_HEIGHT = 480f; // 高
	public final static float DESIRED_WIDTH = 800f;
	public static float m_scale = 0;
	
	
}
