package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class UserCreditsTaskResult extends BaseResult {
    private List<Task> task_list;

    public List<Task> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<Task> task_list) {
        this.task_list = task_list;
    }

    public static class Task {
    }
}
