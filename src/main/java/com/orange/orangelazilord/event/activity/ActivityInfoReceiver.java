/*
 * Listens for its action and casts the event's default object to Vo_ActivityList, passing the list
 * inside it to the dialog's updateActivityList. A default object of any other type throws
 * ClassCastException, and onReceive returns false after every update.
 */
package com.orange.orangelazilord.event.activity;

import com.orange.orangelazilord.dialog.ActivityDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_ActivityList;

public class ActivityInfoReceiver extends LaZiLordEventReceiver {
	private ActivityDialog activityDialog;

	public ActivityInfoReceiver(short pAction, ActivityDialog activityDialog) {
		super(pAction);
		this.activityDialog = activityDialog;
	}

	@Override
	public boolean onReceive(EventSource arg0) {
		// 更新活动列表
		Vo_ActivityList vo_ActivityList = (Vo_ActivityList) arg0
				.getDefaultObject();
		activityDialog.updateActivityList(vo_ActivityList.getList());
		return false;
	}
}
