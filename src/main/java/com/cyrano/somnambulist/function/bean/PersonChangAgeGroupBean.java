package com.cyrano.somnambulist.function.bean;

/** The reply of a profile change: its status. */
public class PersonChangAgeGroupBean {
    private BaseStatusResultBean.ResultBean result;

    public BaseStatusResultBean.ResultBean getResult() {
        return result;
    }
}
