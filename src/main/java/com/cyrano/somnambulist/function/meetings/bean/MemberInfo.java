/*
 * Holds a member's user id, user name and two IM identity strings with plain accessors, plus a
 * toString that prints all four.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MemberInfo {
    /**源的生成id
     *
     */
    private String user_id;
    /**源的id
     *
     */
    private String user_name;
    /**腾讯IM里面的id
     *
     */
    private String tencent_im_identify;
    /**腾讯IM的凭证
     *
     */
    private String tencent_im_user_sig;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * The two tencent_im_ values are read and set independently, and nothing here checks that they
     * belong together.
     */
    public String getTencent_im_identify() {
        return tencent_im_identify;
    }

    public void setTencent_im_identify(String tencent_im_identify) {
        this.tencent_im_identify = tencent_im_identify;
    }

    public String getTencent_im_user_sig() {
        return tencent_im_user_sig;
    }

    public void setTencent_im_user_sig(String tencent_im_user_sig) {
        this.tencent_im_user_sig = tencent_im_user_sig;
    }

    @Override
    public String toString() {
        // Builds name='value' pairs in declaration order inside MemberInfo{...}. A null field
        // prints as the text null, for example user_id='null'.
        return "MemberInfo{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", tencent_im_identify='" + tencent_im_identify + '\'' +
                ", tencent_im_user_sig='" + tencent_im_user_sig + '\'' +
                '}';
    }
}
