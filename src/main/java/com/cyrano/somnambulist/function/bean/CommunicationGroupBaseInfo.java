/*
 * Holds one group's basic details, as used for group_base_info inside CommGroupResponse.Result.
 * Every value is a String, so the member count and the times value must be parsed before use, and
 * any field not set stays null.
 */
package com.cyrano.somnambulist.function.bean;

public class CommunicationGroupBaseInfo {
    /**
     * group_id : 备注
     * group_name : 备注
     * group_cover : 备注
     * newest_group_notice : 备注
     * group_user_num : 备注
     * group_type : 备注
     */

    private String group_id;//群id
    private String group_name;//群名称
    private String group_cover;//群头像
    private String newest_group_notice;//最新公告
    /**
     * Parse group_user_num with a guard, since Integer.parseInt throws on null or an empty string.
     */
    private String group_user_num;//群人数
    private String group_type;//群类型
    /**
     * times has no key in the sample above, so it stays null unless set; no unit is fixed by this
     * class.
     */
    private String times;//设置的最小发广告的时间单位

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_cover() {
        return group_cover;
    }

    public void setGroup_cover(String group_cover) {
        this.group_cover = group_cover;
    }

    public String getNewest_group_notice() {
        return newest_group_notice;
    }

    public void setNewest_group_notice(String newest_group_notice) {
        this.newest_group_notice = newest_group_notice;
    }

    public String getGroup_user_num() {
        return group_user_num;
    }

    public void setGroup_user_num(String group_user_num) {
        this.group_user_num = group_user_num;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
