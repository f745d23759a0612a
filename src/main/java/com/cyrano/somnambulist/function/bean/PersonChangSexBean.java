package com.cyrano.somnambulist.function.bean;

/** The reply of a profile change: its status. */
public class PersonChangSexBean {
    private BaseStatusResultBean.ResultBean result;

    public BaseStatusResultBean.ResultBean getResult() {
        return result;
    }
}
