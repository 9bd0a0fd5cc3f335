/*
 * Decodes the task list: a short count followed by that many task records, each parsed into a new
 * Task.
 */
package com.obdeto.lazilord.vo;

import com.obdeto.lazilord.bean.Task;
import com.obdeto.lazilord.treaty.MessagePacg;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 *
 */
public class Vo_TaskList extends MessagePacg {

    List<Task> taskList = new ArrayList<Task>();

    public Vo_TaskList(byte[] data) {
        super(data);
        int len = getShort();
        // The field order per task is a short id, a name string, an int reward, an int current
        // progress, an int total progress, a short type and a byte status.
        for (int i = 0; i < len; i++) {
            Task task = new Task();
            task.setTaskId(getShort());
            task.setTaskName(getString(getShort()));
            task.setTaskReward(getInt());
            task.setCurSchedule(getInt());
            task.setAllSchedule(getInt());
            task.setTaskType(getShort());
            task.setTaskStuta(getByte());
            taskList.add(task);
        }
    }

    public List<Task> getTaskList() {
        return taskList;
    }
}
