/*
 * Describes one group or circle entry in a list, including its latest message and whether it is
 * highlighted or hot. It implements Serializable, so instances can go through Java serialization;
 * every field is a String or an int, both of which serialize without extra code. Flags are mixed:
 * is_highlight and is_hot are Strings, while is_group is an int that reads 0 when unset.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;

public class GroupListInfo implements Serializable {
    /**
     * group_id : 备注
     * group_name : 备注
     * group_cover : 备注
     * newest_group_notice : 备注
     * is_highlight : 1
     * is_hot : 1
     * group_type : 备注
     * message_content : 最新一条消息的内容
     * group_annex : 群二维码地址
     */

    private String group_id;//圈子id
    private String group_name;//圈子名称
    private String group_cover;//圈子头像
    private String newest_group_notice;//最新公告
    /**
     * is_highlight and is_hot are Strings even though the sample shows 1; test them with
     * "1".equals(value) rather than ==, which checks identity.
     */
    private String is_highlight;//是否高亮
    private String is_hot;//是否热门
    private String group_type;//圈子类别
    /**
     * is_group has no key in the sample above, so it stays 0 unless set.
     */
    private int is_group;//是否群聊
    /**
     * last_operation_time is a raw String with no fixed format here; sorting entries by it as text
     * orders them correctly only when every value has the same fixed-width format.
     */
    private String last_operation_time;//最新一条消息的发送时间
    private String message_content;//最新一条消息的内容
    private String group_annex;//群二维码地址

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

    public String getIs_highlight() {
        return is_highlight;
    }

    public void setIs_highlight(String is_highlight) {
        this.is_highlight = is_highlight;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public String getLast_operation_time() {
        return last_operation_time;
    }

    public void setLast_operation_time(String last_operation_time) {
        this.last_operation_time = last_operation_time;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getGroup_annex() {
        return group_annex;
    }

    public void setGroup_annex(String group_annex) {
        this.group_annex = group_annex;
    }
}
