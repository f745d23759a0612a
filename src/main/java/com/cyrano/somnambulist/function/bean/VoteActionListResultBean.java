/*
 * Adds an activity_list to BaseResult whose entries give an activity's id, name, cover, begin_time
 * and end_time, all as strings.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class VoteActionListResultBean extends BaseResult {
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * Getters only: this class never assigns these fields, so they stay null unless reflection
     * fills them. begin_time and end_time are raw text, so any date comparison needs parsing
     * first.
     */
    public static class ActivityListBean {
        private String activity_id;
        private String activity_name;
        private String cover;
        private String begin_time;
        private String end_time;

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getCover() {
            return cover;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
