/*
 * Pushes each received task list into the TaskDialog: the payload is cast to Vo_TaskList, and
 * getTaskList's result goes to updateTaskList.
 */
package com.orange.orangelazilord.event.task;

import com.orange.orangelazilord.dialog.TaskDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_TaskList;

public class TaskInfoReceiver extends LaZiLordEventReceiver
{

	private TaskDialog taskDialog;

	public TaskInfoReceiver(short receiveType,TaskDialog taskDialog)
	{
		super(receiveType);
		this.taskDialog = taskDialog;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_TaskList vo_TaskList = (Vo_TaskList) eventSource.getDefaultObject();
		taskDialog.updateTaskList(vo_TaskList.getTaskList());
		// Returns false on every event.
		return false;
	}

}
