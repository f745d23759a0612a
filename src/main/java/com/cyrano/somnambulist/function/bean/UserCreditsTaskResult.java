/*
 * Adds a task_list to BaseResult whose Task entries carry a name, a credits value as text and an
 * int is_finish.
 */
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
        private String task_name;
        private String task_credits;
        /**
         * No setter exists. A value never assigned reads 0, and the class gives no value a
         * meaning.
         */
        private int is_finish;

        public String getTask_name() {
            return task_name;
        }

        public String getTask_credits() {
            return task_credits;
        }

        public int getIs_finish() {
            return is_finish;
        }
    }
}
