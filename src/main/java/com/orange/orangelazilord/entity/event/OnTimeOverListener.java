package com.orange.orangelazilord.entity.event;

/**
 * Both callbacks report the seat number whose countdown has run out.
 */
public interface OnTimeOverListener {
	   /**
     * 计时结束
     * 
     * @param pPosition 当前计时的座位号
     */
	void onTimeOver(int pPosition);
 
   /**
    * 准备计时结束
    * 
    * @param pPosition 当前计时的座位号
	* 
	*/
	void onTimeReadyOver(int pPosition);
	
}
