/*
 * Extracts the message text from each Vo_ShareMessage event and passes it to a GameShareListener,
 * so any class implementing that callback can receive share messages without depending on a scene.
 */
package com.orange.orangelazilord.event.share;

import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ShareMessage;

public class ShareMsgReceiver extends LaZiLordEventReceiver
{

	private GameShareListener listener;

	public ShareMsgReceiver(short receiveType, GameShareListener listener)
	{
		super(receiveType);
		this.listener = listener;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_ShareMessage vo = (Vo_ShareMessage) eventSource.getDefaultObject();
		// The listener must be non-null; the call is made on every event without a check.
		listener.receiverShareMsg(vo.getShareMsg());
		return false;
	}

}
