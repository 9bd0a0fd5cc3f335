/*
 * Overrides analyticMsg to log every protocol number and, for 301, to parse the payload into a
 * Vo_Version; any other number is only logged.
 */
package com.obdeto.lazilord.util;

import com.obdeto.lazilord.net.MsgHandle;
import com.obdeto.lazilord.vo.Vo_Version;

public class NetClientHandle extends MsgHandle {
	@Override
	public void analyticMsg(int treatyNum, byte[] treaty) {
		System.out.println("服务器返回信息ke:"+treatyNum);
		switch (treatyNum) {
			case 301:
				/** 版本控制 */
				new Vo_Version(treaty);
				break;
	
			default:
				break;
		}

		
		
	}
}
