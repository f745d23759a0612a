package com.cyrano.somnambulist.function.bean;

/** The reply of an avatar upload: its status and the new avatar's address. */
public class ChangeHeadImgResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private String avatar;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
