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

    public static class ActivityListBean {
    }
}
