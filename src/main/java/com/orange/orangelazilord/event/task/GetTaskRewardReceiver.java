/*
 * Reports a claimed task reward to the TaskDialog given at construction, passing the task id, the
 * current gold and the reward gold from the Vo_GetTaskReward payload.
 */
package com.orange.orangelazilord.event.task;

import com.orange.orangelazilord.dialog.TaskDialog;
import com.orange.orangelazilord.event.LaZiLordEventReceiver;
import com.obdeto.engine.event.EventSource;
import com.obdeto.lazilord.vo.Vo_GetTaskReward;

public class GetTaskRewardReceiver extends LaZiLordEventReceiver
{

	private TaskDialog taskScene;

	public GetTaskRewardReceiver(short receiveType, TaskDialog taskScene)
	{
		super(receiveType);
		this.taskScene = taskScene;
	}

	@Override
	public boolean onReceive(EventSource eventSource)
	{
		Vo_GetTaskReward vo_GetTaskReward = (Vo_GetTaskReward) eventSource.getDefaultObject();
		
		// Arguments go in the order task id, current gold, then reward gold, matching
		// getTaskRewardSuc's parameters.
		taskScene.getTaskRewardSuc(vo_GetTaskReward.getTaskId(),
				vo_GetTaskReward.getCurrentGolds(), vo_GetTaskReward.getGolds());
		return false;
	}

}
