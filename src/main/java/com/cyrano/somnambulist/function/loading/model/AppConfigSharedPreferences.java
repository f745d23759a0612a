/*
 * Stores server-supplied app configuration in one private SharedPreferences file named "AppConfig"
 * and rebuilds it as bean objects. Each block (base info, about/company info, general config,
 * self-resource config) has a save method and a get method. The save method copies the bean's
 * getters into string keys through one editor. The get method reads the same keys back into a new
 * bean, so a key renamed on one side must be renamed on the other. Reads never return a null bean,
 * and missing keys come back as defaults. The audio bar's Y position is kept as a separate int.
 * Every method works through the shared appConfigSP field, which checkSpNull fills before use.
 */
package com.cyrano.somnambulist.function.loading.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;

public class AppConfigSharedPreferences {
    private SharedPreferences appConfigSP;

    /**
     * The preferences are opened when the object is built, through the context held by App, so
     * App.getmContext() must already return a context at that point.
     */
    public AppConfigSharedPreferences() {
        appConfigSP = App.getmContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    /**
     * 保存AppBaseInfo信息
     * @param appBaseInfo AppBaseInfo对象
     */
    public void saveAppBaseInfo(AppBaseInfo appBaseInfo) {
        // A null bean writes nothing, so values saved earlier stay as they were instead of being
        // cleared.
        if (appBaseInfo == null) {
            return;
        }
        String appName = appBaseInfo.getAppName();
        String appId = appBaseInfo.getAppOldId();
        String appType = appBaseInfo.getAppType();
        String helpDocUrl = appBaseInfo.getHelpDocUrl();
        String qrImgUrl = appBaseInfo.getQrImgUrl();

        // Must run before edit(), because appConfigSP is dereferenced on the next line.
        checkSpNull();
        // All five keys are applied together in one edit. apply() updates the in-memory values at
        // once and writes to disk in the background, so a getAppBaseInfo call right after sees the
        // new values. A null getter result makes putString remove that key, so a later read gives
        // "" for it.
        appConfigSP.edit()
                .putString("appName", appName)
                .putString("appOldId", appId)
                .putString("appType", appType)
                .putString("helpDocUrl", helpDocUrl)
                .putString("qrImgUrl", qrImgUrl)
                .apply();
    }

    /**
     * 读取appBaseInfo对象信息
     * @return 对象
     */
    public AppBaseInfo getAppBaseInfo() {
        AppBaseInfo appBaseInfo = new AppBaseInfo();
        checkSpNull();
        // Every missing key reads as "". On a fresh install the returned bean therefore has all
        // five fields empty but not null.
        String appName = appConfigSP.getString("appName", "");
        String appId = appConfigSP.getString("appOldId", "");
        String appType = appConfigSP.getString("appType", "");
        String helpDocUrl = appConfigSP.getString("helpDocUrl", "");
        String qrImgUrl = appConfigSP.getString("qrImgUrl", "");

        appBaseInfo.setAppName(appName);
        appBaseInfo.setAppOldId(appId);
        appBaseInfo.setAppType(appType);
        appBaseInfo.setHelpDocUrl(helpDocUrl);
        appBaseInfo.setQrImgUrl(qrImgUrl);
        return appBaseInfo;
    }

    /**
     * 保存APP关于界面的信息
     * @param appCompanyInfo AppCompanyInfo
     */
    public void saveAppCompanyInfo(AppCompanyInfo appCompanyInfo) {
        // Null input leaves the stored about-screen values untouched.
        if (appCompanyInfo == null) {
            return;
        }
        String app_name = appCompanyInfo.getApp_name();
        String email = appCompanyInfo.getEmail();
        String icon = appCompanyInfo.getIcon();
        String mobile = appCompanyInfo.getMobile();
        String version_num = appCompanyInfo.getVersion_num();
        String website = appCompanyInfo.getWebsite();
        String weChat = appCompanyInfo.getWeChat();
        String weibo = appCompanyInfo.getWeibo();
        String user_agreement=appCompanyInfo.getUser_agreement();
        String tencent_captcha_url=appCompanyInfo.getTencent_captcha_url();

        checkSpNull();
        // Company fields use an "about_" prefix to keep them apart from base-info keys such as
        // "appName". The captcha URL is the one key in this block saved without that prefix.
        appConfigSP.edit()
                .putString("about_appName", app_name)
                .putString("about_email", email)
                .putString("about_icon", icon)
                .putString("about_mobile", mobile)
                .putString("about_versionNum", version_num)
                .putString("about_website", website)
                .putString("about_weChat", weChat)
                .putString("about_weibo", weibo)
                .putString("about_userAgreement", user_agreement)
                .putString("tencent_captcha_url", tencent_captcha_url)
                .apply();
    }

    /**
     * 读取APP关于界面内容。
     * @return 返回AppCompanyInfo
     */
    public AppCompanyInfo getAppCompanyInfo() {
        AppCompanyInfo appCompanyInfo = new AppCompanyInfo();
        checkSpNull();
        String app_name = appConfigSP.getString("about_appName", "");
        String email = appConfigSP.getString("about_email", "");
        String icon = appConfigSP.getString("about_icon", "");
        String mobile = appConfigSP.getString("about_mobile", "");
        String version_num = appConfigSP.getString("about_versionNum", "");
        String website = appConfigSP.getString("about_website", "");
        String weChat = appConfigSP.getString("about_weChat", "");
        String weibo = appConfigSP.getString("about_weibo", "");
        String user_agreement=appConfigSP.getString("about_userAgreement", "");
        // Read back with the same unprefixed key it was saved under.
        String tencent_captcha_url= appConfigSP.getString("tencent_captcha_url", "");
        appCompanyInfo.setTencent_captcha_url(tencent_captcha_url);
        appCompanyInfo.setApp_name(app_name);
        appCompanyInfo.setEmail(email);
        appCompanyInfo.setIcon(icon);
        appCompanyInfo.setMobile(mobile);
        appCompanyInfo.setVersion_num(version_num);
        appCompanyInfo.setWebsite(website);
        appCompanyInfo.setWeChat(weChat);
        appCompanyInfo.setWeibo(weibo);
        appCompanyInfo.setUser_agreement(user_agreement);
        return appCompanyInfo;
    }

    /**
     * 保存APP公用配置信息
     * @param appConfigInfo AppConfigInfo对象
     */
    public void saveAppConfigInfo(AppConfigInfo appConfigInfo) {
        // As with the other blocks, null input leaves all stored config untouched.
        if (appConfigInfo == null) {
            return;
        }
        String freeMagazinePageNum = appConfigInfo.getFreeMagazinePageNum();
        String freeMagazineArticleNum = appConfigInfo.getFreeMagazineArticleNum();
        String freeAudioSubitemNum = appConfigInfo.getFreeAudioSubitemNum();
        String freeNovelChapterNum = appConfigInfo.getFreeNovelChapterNum();
        String freeNewspaperArticleNum = appConfigInfo.getFreeNewspaperArticleNum();
        String lastChangeConfigTimestamp = appConfigInfo.getLastChangeConfigTimestamp();
        String activationType =appConfigInfo.getActivationType();
        String isFeature = appConfigInfo.getIsFeature();
        String isFind = appConfigInfo.getIsFind();
        String isAbout = appConfigInfo.getIsAbout();
        String codeType = appConfigInfo.getCodeType();
        String isShowComment = appConfigInfo.getIsShowComment();
        String isAllowedComment = appConfigInfo.getIsAllowedComment();
        String is_dark = appConfigInfo.getIs_dark();

        checkSpNull();
        // Fourteen values are written in one apply. Counts such as the free page number stay
        // strings, for example "3", and parsing is left to the caller. The dark-mode flag goes
        // under "isDark" even though the bean getter is getIs_dark, and getAppConfigInfo reads
        // that same key.
        appConfigSP.edit()
                .putString("freeMagazinePageNum", freeMagazinePageNum)
                .putString("freeMagazineArticleNum", freeMagazineArticleNum)
                .putString("freeAudioSubitemNum", freeAudioSubitemNum)
                .putString("freeNovelChapterNum", freeNovelChapterNum)
                .putString("freeNewspaperArticleNum", freeNewspaperArticleNum)
                .putString("lastChangeConfigTimestamp", lastChangeConfigTimestamp)
                .putString("activationType", activationType)
                .putString("isFeature", isFeature)//是否显示特色 1：显示 0：不显示（type=g包）
                .putString("isFind", isFind)//是否显示发现 1：显示 0：不显示（type=g包）
                .putString("isAbout", isAbout)//是否显示关于 1：显示 0：不显示（type=g包）
                .putString("codeType", codeType)//兑换码类型 0:无限期兑换码/激活码 1:非无限期兑换码/激活码（type=d包）
                .putString("isShowComment", isShowComment)//修改是否显示对话框 0不显示1显示
                .putString("isAllowedComment", isAllowedComment)//app跳到应用商点评提交和应用商点评提交
                .putString("isDark", is_dark)//是否支持夜间模式：0不支持1支持
                .apply();
    }

    /**
     * 检查查看SharedPreferences对象是否为空
     */
    private void checkSpNull(){
        // Opens the same "AppConfig" file again if the field is null, so values saved earlier are
        // still what the getters read.
        if (appConfigSP == null){
            appConfigSP = App.getmContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        }
    }

    /**
     * 读取AppConfigInfo
     * @return AppConfigInfo the object not null
     */
    public AppConfigInfo getAppConfigInfo() {
        AppConfigInfo appConfigInfo = new AppConfigInfo();
        checkSpNull();

        // Free-content counts and flags come back as strings. A key never saved reads as "", so
        // callers that parse numbers must handle the empty string.
        String freeMagazinePageNum = appConfigSP.getString("freeMagazinePageNum", "");
        String freeMagazineArticleNum = appConfigSP.getString("freeMagazineArticleNum", "");
        String freeAudioSubitemNum = appConfigSP.getString("freeAudioSubitemNum", "");
        String freeNovelChapterNum = appConfigSP.getString("freeNovelChapterNum", "");
        String freeNewspaperArticleNum = appConfigSP.getString("freeNewspaperArticleNum", "");
        String lastChangeConfigTimestamp = appConfigSP.getString("lastChangeConfigTimestamp", "");
        String activationType = appConfigSP.getString("activationType","");
        String isFeature = appConfigSP.getString("isFeature", "");
        String isFind = appConfigSP.getString("isFind", "");
        String isAbout = appConfigSP.getString("isAbout", "");
        String codeType = appConfigSP.getString("codeType", "");
        String isShowComment = appConfigSP.getString("isShowComment", "");
        String isAllowedComment = appConfigSP.getString("isAllowedComment", "");
        // This is the only field here with a non-empty default. With no saved config it reads "0",
        // which the save-side comment defines as dark mode not supported.
        String is_dark = appConfigSP.getString("isDark", "0");

        appConfigInfo.setFreeMagazinePageNum(freeMagazinePageNum);
        appConfigInfo.setFreeMagazineArticleNum(freeMagazineArticleNum);
        appConfigInfo.setFreeAudioSubitemNum(freeAudioSubitemNum);
        appConfigInfo.setFreeNovelChapterNum(freeNovelChapterNum);
        appConfigInfo.setFreeNewspaperArticleNum(freeNewspaperArticleNum);
        appConfigInfo.setLastChangeConfigTimestamp(lastChangeConfigTimestamp);
        appConfigInfo.setActivationType(activationType);
        appConfigInfo.setIsFeature(isFeature);
        appConfigInfo.setIsFind(isFind);
        appConfigInfo.setIsAbout(isAbout);
        appConfigInfo.setCodeType(codeType);
        appConfigInfo.setIsShowComment(isShowComment);
        appConfigInfo.setIsAllowedComment(isAllowedComment);
        appConfigInfo.setIs_dark(is_dark);

        return appConfigInfo;
    }

    /**
     * 保存 定期获取激活类型后 自选报刊/自选视频 的配置信息
     * @param mAppSelfResourceConfigInfo
     */
    public void saveAppSelfResourceConfigInfo(AppSelfResourceConfigInfo mAppSelfResourceConfigInfo){
        if (mAppSelfResourceConfigInfo == null){
            return ;
        }
        String activationType = mAppSelfResourceConfigInfo.getActivationType();
        String self_resource_id = mAppSelfResourceConfigInfo.getSelfResourceId();
        String free_self_resource_num = mAppSelfResourceConfigInfo.getFreeSelfResourceNum();
        String is_free_self_current_item = mAppSelfResourceConfigInfo.getIsFreeSelfCurrentItem();
        String self_resource_type = mAppSelfResourceConfigInfo.getSelfResourceType();

        checkSpNull();
        // The activation type goes under "s_activationType" so it does not overwrite the
        // "activationType" key written by saveAppConfigInfo. Both blocks keep their own activation
        // type side by side.
        appConfigSP.edit()
                .putString("s_activationType",activationType)
                .putString("selfResourceId", self_resource_id)
                .putString("freeSelfResourceNum", free_self_resource_num)
                .putString("isFreeSelfCurrentItem", is_free_self_current_item)
                .putString("selfResourceType", self_resource_type)
                .apply();

    }

    /**
     * 获取 定期获取激活类型后 自选报刊/自选视频 的配置信息
     * @return AppSelfResourceConfigInfo 对象
     */
    public AppSelfResourceConfigInfo getAppSelfResourceConfigInfo(){
        AppSelfResourceConfigInfo mAppSelfResourceConfigInfo = new AppSelfResourceConfigInfo();
        checkSpNull();

        // Reads the prefixed key. Using plain "activationType" here would return the general
        // config's value instead.
        String activationType = appConfigSP.getString("s_activationType", "");
        String self_resource_id = appConfigSP.getString("selfResourceId", "");
        String free_self_resource_num = appConfigSP.getString("freeSelfResourceNum", "");
        String is_free_self_current_item = appConfigSP.getString("isFreeSelfCurrentItem", "");
        String self_resource_type = appConfigSP.getString("selfResourceType", "");

        mAppSelfResourceConfigInfo.setActivationType(activationType);
        mAppSelfResourceConfigInfo.setSelfResourceId(self_resource_id);
        mAppSelfResourceConfigInfo.setFreeSelfResourceNum(free_self_resource_num);
        mAppSelfResourceConfigInfo.setIsFreeSelfCurrentItem(is_free_self_current_item);
        mAppSelfResourceConfigInfo.setSelfResourceType(self_resource_type);

        return mAppSelfResourceConfigInfo;
    }

    /**
     * 保存 音频播放条 Y 坐标数字
     * @param y 数值
     */
    public void saveMusicPlayY(int y) {
        checkSpNull();
        // Unlike the other saves, commit() writes synchronously on the calling thread and finishes
        // the disk write before returning.
        appConfigSP.edit().putInt("musicPlayY", y).commit();
    }

    /**
     * 读取 音频播放条 Y 坐标数字
     * @return 数值
     */
    public int getMusicPlayY(){
        checkSpNull();
        // With nothing saved, callers get 200. For example, on first launch the bar's Y value is
        // 200.
        return appConfigSP.getInt("musicPlayY", 200);
    }

}
