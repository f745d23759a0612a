/*
 * Plain data holder for a member's profile, access flags and token. All of it is stored as strings
 * apart from the nested verification info. Presenters read it from AppInfoManager, change single
 * fields through the setters and save it back; doBindPhone does this with the mobile number. The
 * fields carry no serialization annotations, so any name-based JSON mapping depends on these exact
 * snake_case names, and renaming a field changes that mapping.
 */
package com.cyrano.somnambulist.function.login.model;

/**
 * Every field is mutable and may be null. Nothing here validates values or supplies defaults.
 */
public class MemberInfo {
    //	验证信息
    private VerifyInfoBean verify_info;
    //	性别
    private String sex;
    //	生日
    private String birthdate;
//	头像地址
    private String avatar;
    //	用户名
    private String user_name;
    //	用户行业
    private String job;
  //	手机号码
    private String mobile;
    //	订阅卡过期时间
    private String card_timestamp;
// 购买的项目ID
    private String buy_item_id;
    //购买的产品包ID
    private String buy_package_id;
    /**
     * Status flags like this one are strings, so callers must compare them as strings, not as
     * numbers.
     */
    private String psbc_status;
    //是否允许登录
    private String login_status;
    //是否开通期刊
    private String journal_status;
//    是否开放issue内容
    private String issue_status;
    //	token
    private String token;
    //	查看自有资源的状态
    private String self_resource_status;
//    用户昵称
    private String nick_name;
    //	验证状态
    private String validate_status;

    /**
     * Arguments are positional, and their order differs from the field order: job comes before
     * user_name, and avatar after it. Swapping two String arguments still compiles but stores
     * values in the wrong fields.
     */
    public MemberInfo(VerifyInfoBean verify_info, String sex, String birthdate, String job, String user_name, String avatar, String mobile, String card_timestamp, String buy_item_id, String buy_package_id, String psbc_status, String login_status, String journal_status, String issue_status, String token, String self_resource_status, String nick_name, String validate_status) {
        this.verify_info = verify_info;
        this.sex = sex;
        this.birthdate = birthdate;
        this.job = job;
        this.user_name = user_name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.card_timestamp = card_timestamp;
        this.buy_item_id = buy_item_id;
        this.buy_package_id = buy_package_id;
        this.psbc_status = psbc_status;
        this.login_status = login_status;
        this.journal_status = journal_status;
        this.issue_status = issue_status;
        this.token = token;
        this.self_resource_status = self_resource_status;
        this.nick_name = nick_name;
        this.validate_status = validate_status;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this MemberInfo.
     */
    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(VerifyInfoBean verify_info) {
        this.verify_info = verify_info;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Called by PersonAccountPresenter.doBindPhone to update the cached number after the server
     * confirms a bind. The record is then saved again.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The expiry is kept as a string, so callers must parse it before comparing times.
     */
    public String getCard_timestamp() {
        return card_timestamp;
    }

    public void setCard_timestamp(String card_timestamp) {
        this.card_timestamp = card_timestamp;
    }

    public String getBuy_item_id() {
        return buy_item_id;
    }

    public void setBuy_item_id(String buy_item_id) {
        this.buy_item_id = buy_item_id;
    }

    public String getBuy_package_id() {
        return buy_package_id;
    }

    public void setBuy_package_id(String buy_package_id) {
        this.buy_package_id = buy_package_id;
    }

    public String getPsbc_status() {
        return psbc_status;
    }

    public void setPsbc_status(String psbc_status) {
        this.psbc_status = psbc_status;
    }

    public String getLogin_status() {
        return login_status;
    }

    public void setLogin_status(String login_status) {
        this.login_status = login_status;
    }

    public String getJournal_status() {
        return journal_status;
    }

    public void setJournal_status(String journal_status) {
        this.journal_status = journal_status;
    }

    public String getIssue_status() {
        return issue_status;
    }

    public void setIssue_status(String issue_status) {
        this.issue_status = issue_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSelf_resource_status() {
        return self_resource_status;
    }

    public void setSelf_resource_status(String self_resource_status) {
        this.self_resource_status = self_resource_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getValidate_status() {
        return validate_status;
    }

    public void setValidate_status(String validate_status) {
        this.validate_status = validate_status;
    }
}
