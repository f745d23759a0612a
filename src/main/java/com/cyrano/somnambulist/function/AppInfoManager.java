/*
 * Gives the app one static access point to its preference stores for member, config, settings and
 * player data, and uses them to decide whether audio may play. Each store is built on first use
 * with a check, a lock and a second check, then reused by every later call. The gating methods
 * combine the member token, the member's issue status and per-content free counts read from the
 * stored config. When a check fails they show a MeetingsDialog that leads to the login or
 * activation screen, pause playback, and make the player's prev/next listener return false. Free
 * counts are 0 unless the user has a token and the config holds a parsable number.
 */
package com.cyrano.somnambulist.function;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.loading.model.AppBaseInfo;
import com.cyrano.somnambulist.function.loading.model.AppConfigInfo;
import com.cyrano.somnambulist.function.loading.model.AppConfigSharedPreferences;
import com.cyrano.somnambulist.function.loading.model.AppSelfResourceConfigInfo;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.ViewUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppInfoManager {

    /**
     * Built by getPersonSharedPreferences with the context from App; every member lookup in this
     * class goes through it.
     */
    private static PersonSharedPreferences mPersonSharedPreferences;

    /**
     * Only the private getter creates this store, but the free-count methods read the field
     * directly, so they see null until some getter call has created it.
     */
    private static AppConfigSharedPreferences mAppConfigSharedPreferences;

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance; after creation, calls return without locking.
     */
    public static PersonSharedPreferences getPersonSharedPreferences() {

        if (mPersonSharedPreferences == null) {
            synchronized (PersonSharedPreferences.class) {
                if (mPersonSharedPreferences == null) {
                    mPersonSharedPreferences = new PersonSharedPreferences(App.getmContext());
                }
            }
        }
        return mPersonSharedPreferences;
    }

    /**
     * Same pattern, kept private so other classes reach config data only through the save and get
     * wrappers below.
     */
    private static AppConfigSharedPreferences getAppConfigSharedPreferences() {

        if (mAppConfigSharedPreferences == null) {
            synchronized (AppConfigSharedPreferences.class) {
                if (mAppConfigSharedPreferences == null) {
                    mAppConfigSharedPreferences = new AppConfigSharedPreferences();
                }
            }
        }
        return mAppConfigSharedPreferences;
    }

    private static SettingsSharedPreferences mSettingsSharedPreferences;

    /**
     * Same lazy pattern as the member store; audioHasPermissionPlayInMobileData reads and writes
     * the mobile-data setting through it.
     */
    public static SettingsSharedPreferences getSettingsSharedPreferences() {

        if (mSettingsSharedPreferences == null) {
            synchronized (SettingsSharedPreferences.class) {
                if (mSettingsSharedPreferences == null) {
                    mSettingsSharedPreferences = new SettingsSharedPreferences();
                }
            }
        }
        return mSettingsSharedPreferences;
    }

    private static MusicPlayerSharedPreferences mMusicPlayerSharePreferences;

    /**
     * Same lazy pattern; backs the navigation height and player Y accessors.
     */
    public static MusicPlayerSharedPreferences getMusicPlayerSharePreferences() {

        if (mMusicPlayerSharePreferences == null) {
            synchronized (MusicPlayerSharedPreferences.class) {
                if (mMusicPlayerSharePreferences == null) {
                    mMusicPlayerSharePreferences = new MusicPlayerSharedPreferences();
                }
            }
        }
        return mMusicPlayerSharePreferences;
    }

    public static boolean isCertified(){
        getPersonSharedPreferences().getUserValidateStatus();
        return true;
    }

    public static MemberInfo getMemberInfo() {
        return getPersonSharedPreferences().getMemberInfo();
    }

    /**
     * True only when the stored member's issue status is exactly the string "1";
     * judgeLoginAndPermission checks this after the login check.
     */
    public static boolean hasPermisssion(){
        return getMemberInfo().getIssue_status().equals("1");
    }

    /**
     * Returns the member token; every gating method below treats an empty or null result as not
     * logged in.
     */
    public static String getUserId() {

        return getMemberInfo().getToken();
    }

    /**
     * A null member is ignored, so the member already stored is left as it is.
     */
    public static void saveMemberInfo(MemberInfo memberInfo) {

        if (memberInfo != null) {
            getPersonSharedPreferences().saveMemberInfo(memberInfo);
        }
    }

    public static void saveAppBaseInfo(AppBaseInfo appBaseInfo) {

        if (appBaseInfo != null) {
            getAppConfigSharedPreferences().saveAppBaseInfo(appBaseInfo);
        }
    }

    public static AppBaseInfo getAppBaseInfo() {

        return getAppConfigSharedPreferences().getAppBaseInfo();
    }

    public static void saveAppConfigInfo(AppConfigInfo appConfigInfo) {

        if (appConfigInfo != null) {
            getAppConfigSharedPreferences().saveAppConfigInfo(appConfigInfo);
        }
    }

    public static void saveAppCompanyInfo(AppCompanyInfo appCompanyInfo) {
        if (appCompanyInfo != null) {
            getAppConfigSharedPreferences().saveAppCompanyInfo(appCompanyInfo);
        }
    }

    public static AppCompanyInfo getAppCompanyInfo() {
        return getAppConfigSharedPreferences().getAppCompanyInfo();
    }

    public static AppConfigInfo getAppConfigInfo() {

        return getAppConfigSharedPreferences().getAppConfigInfo();
    }

    public static void saveAppSelfResourceConfigInfo(AppSelfResourceConfigInfo appSelfResourceConfigInfo) {

        getAppConfigSharedPreferences().saveAppSelfResourceConfigInfo(appSelfResourceConfigInfo);
    }

    public static AppSelfResourceConfigInfo getAppSelfResourceConfigInfo() {

        return getAppConfigSharedPreferences().getAppSelfResourceConfigInfo();
    }

    public static void saveNavigationHeight(int Height) {
        getMusicPlayerSharePreferences().saveNavigationHeight(Height);
    }

    public static int getNavigationHeight() {
        return getMusicPlayerSharePreferences().getNavigationHeight();
    }

    public static void saveMusicPlayY(int Y) {
        getMusicPlayerSharePreferences().saveMusicPlayY(Y);
    }

    public static int getMusicPlayY() {
        return getMusicPlayerSharePreferences().getMusicPlayY();
    }

    /**
     * 提供的判断得用户是否可以播放的接口
     */
    public static boolean judgeLoginAndPermission(FragmentManager fragmentManager, @NotNull final Context context) {
        // While a dialog is marked as showing, returns false without opening another one; each
        // branch below sets that mark after showing its dialog.
        if (MeetingsDialog.isShow()) {
            return false;
        }
        // No token: the dialog's confirm action opens the login screen from the passed context.
        if (TextUtils.isEmpty(getUserId())) {
            MeetingsDialog meetingsDialog = new MeetingsDialog(true, context.getResources().getString(R.string.message_toast_login), 0);
            meetingsDialog.show(fragmentManager, meetingsDialog.getClass().getName());
            meetingsDialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                @Override
                public void onClick() {
                    context.startActivity(new Intent(context, PersonLoginActivity.class));
                }
            });
            meetingsDialog.setIsShow(true);
            return false;
        }
        // Token present but issue status not "1": confirm opens the activation screen through
        // ActivityUtils instead of the passed context.
        if (!hasPermisssion()) {
            MeetingsDialog meetingsDialog = new MeetingsDialog(true, context.getResources().getString(R.string.message_toast_permission)
                    , 0);
            meetingsDialog.show(fragmentManager, meetingsDialog.getClass().getName());
            meetingsDialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                @Override
                public void onClick() {
                    ActivityUtils.startActivity(PersonActivationActivity.class);
                }
            });
            meetingsDialog.setIsShow(true);
            return false;
        }

        return true;
    }

    /**
     * 提供的判断得用户是否可以播放的接口  不含权限
     */
    public static boolean judgeLogin(@NotNull FragmentManager fragmentManager, @NotNull final Context context) {
        // Same login dialog as above, but it neither checks nor sets the showing mark and never
        // looks at the issue status.
        if (TextUtils.isEmpty(getUserId())) {
            MeetingsDialog meetingsDialog = new MeetingsDialog(true, context.getResources().getString(R.string.message_toast_login), 0);
            meetingsDialog.show(fragmentManager, meetingsDialog.getClass().getName());
            meetingsDialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                @Override
                public void onClick() {
                    context.startActivity(new Intent(context, PersonLoginActivity.class));
                }
            });
            return false;
        }

        return true;
    }

    //设置报纸音频是否可以播放
    public static void setNewspaperAudioPermission(CustomMusicControl musicControl, FragmentActivity context
            , List<NewspaperArticleListBean> beans) {

        // Without an activity or audio control nothing is changed, and the prev/next listener
        // keeps whatever it had.
        if (context == null) {
            return;
        }

        if (musicControl == null || musicControl.getAudioControl() == null) {
            return;
        }

        // The current play URL is matched against each article's mp3 URL to find which article in
        // the list is playing.
        String path = musicControl.getAudioControl().getPlayUrl();

        if (null != beans && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                NewspaperArticleListBean bean = beans.get(i);
                if ("1".equals(bean.getHas_audio())) {    //必须是有音频的文章
                    if (bean.getMp3_http_file().equals(path)) {  //是否是当前正在播放的
                        // Gated only in the foreground and only at an index at or beyond the free
                        // count. Example: a free count of 3 lets indices 0 to 2 play and checks
                        // index 3; logged out the count is 0, so every matching audio article is
                        // checked.
                        if (ViewUtil.isForeground(context) && i >= getNewspaperFreeArticleNumber()) { //是否在当前界面

                            // On failure, pause and make prev/next report false, then return so
                            // the listener set at the end does not replace it.
                            if (!judgeLoginAndPermission(context.getSupportFragmentManager(), context)) {  //是否登陆或权限
                                musicControl.getAudioControl().audioPause();
                                musicControl.setCanPlayPrevNextListener(new AudioPlayService.CanPlayPrevNextListener() {
                                    @Override
                                    public boolean canPlayPrevNext() {
                                        return false;
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached when no article failed the checks, including a null or empty list, so prev/next
        // is allowed.
        musicControl.setCanPlayPrevNextListener(new AudioPlayService.CanPlayPrevNextListener() {
            @Override
            public boolean canPlayPrevNext() {
                return true;
            }
        });

    }

    //设置有声图书和杂志音频是否可以播放
    public static void setAudioPermission(CustomMusicControl musicControl, FragmentActivity context) {
        // Every object in the chain must be present and the audio information non-empty; otherwise
        // the method returns without touching playback or the listener.
        if (context != null && !context.isFinishing() && musicControl != null && musicControl.getAudioControl() != null && musicControl.getAudioControl().getAudioInformation() != null && musicControl.getAudioControl().getCurrentPlayChapter() != null && !musicControl.getAudioControl().getAudioInformation().isEmpty()) {
            ReadListResult.DataBean.ListBean.Chapter chapter = musicControl.getAudioControl().getCurrentPlayChapter();
            if (ViewUtil.isForeground(context)) {
                int articleNumber = 0;
                // Chapter type 3 uses the audio-book free count and type 2 the magazine free
                // count; any other type leaves the threshold at 0, so every position is checked.
                switch (chapter.getType()) {
                    case 3:
                        articleNumber = getAudioFreeChapterNumber();
                        break;
                    case 2:
                        articleNumber = getMagazineFreeArticleNumber();
                        break;
                }
                // Example: type 2 with a magazine free count of 5 lets positions below 5 play;
                // position 5 or higher runs the login and permission check.
                if (musicControl.getAudioControl().getPlayPosition() >= articleNumber) {
                    if (!judgeLoginAndPermission(context.getSupportFragmentManager(), context)) {
                        musicControl.getAudioControl().audioPause();
                        musicControl.setCanPlayPrevNextListener(new AudioPlayService.CanPlayPrevNextListener() {
                            @Override
                            public boolean canPlayPrevNext() {
                                return false;
                            }
                        });
                        return;
                    }
                }
            }
            // Also reached when the activity is not in the foreground, so prev/next is allowed
            // then.
            musicControl.setCanPlayPrevNextListener(new AudioPlayService.CanPlayPrevNextListener() {
                @Override
                public boolean canPlayPrevNext() {
                    return true;
                }
            });
        }
    }

    //移动数据下播放的提示
    public static boolean audioHasPermissionPlayInMobileData(FragmentManager fragmentManager) {
        // Blocks only when mobile-data playback is off in settings and the device is on mobile
        // data; otherwise returns true at once without a dialog.
        if (!getSettingsSharedPreferences().get2G_3G_4G() && NetworkUtils.isMobileData()) { //开启了移动数据
            MeetingsDialog meetingsDialog = new MeetingsDialog(true, "您现在处于非wifi状态，\n去开启2G/3G/4G网络下播放和下载？", 4);
            // Confirming turns the setting on and shows a toast but starts nothing; this call has
            // already returned false.
            meetingsDialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                @Override
                public void onClick() {
                    getSettingsSharedPreferences().save2G_3G_4G(true);
                    ToastStaticUtils.showLongMessage("您已成功开启移动数据下载播放");
                }
            });
            meetingsDialog.show(fragmentManager, meetingsDialog.getClass().getName());
            return false;
        }
        return true;
    }


    /**
     * 全局的报纸免费可播放的文章数目
     */
    public static int getNewspaperFreeArticleNumber() {
        // Stays 0 when the config store is not yet created, the config or its newspaper value is
        // missing, the user has no token, or parsing fails. Example: "3" with a token gives 3;
        // "abc" logs the error and gives 0.
        int count = 0;
        if (mAppConfigSharedPreferences != null
                && mAppConfigSharedPreferences.getAppConfigInfo() != null) {

            if (!TextUtils.isEmpty(mAppConfigSharedPreferences.getAppConfigInfo().getFreeNewspaperArticleNum())) {
                if (!TextUtils.isEmpty(getUserId())) {  //已登陆
                    try {
                        count = Integer.parseInt(mAppConfigSharedPreferences.getAppConfigInfo().getFreeNewspaperArticleNum());
                    } catch (NumberFormatException e) {
                        LogUtils.e(e.getMessage());
                    } catch (Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        }
        return count;
    }

    /**
     * 默认的报纸可以播放的文章数目
     */
    private static final int DEFAULT_POWER_NUMBER_NESPAPER = 0;

    /**
     * 全局的杂志免费可播放的文章数目
     */
    public static int getMagazineFreeArticleNumber() {
        // Same rules as the newspaper count, applied to the configured magazine value.
        int count = 0;
        if (mAppConfigSharedPreferences != null
                && mAppConfigSharedPreferences.getAppConfigInfo() != null) {

            if (!TextUtils.isEmpty(mAppConfigSharedPreferences.getAppConfigInfo().getFreeMagazineArticleNum())) {
                if (!TextUtils.isEmpty(getUserId())) {  //已登陆
                    try {
                        count = Integer.parseInt(mAppConfigSharedPreferences.getAppConfigInfo().getFreeMagazineArticleNum());
                    } catch (NumberFormatException e) {
                        LogUtils.e(e.getMessage());
                    } catch (Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        }
        return count;
    }

    /**
     * 默认的杂志可以播放的文章数目
     */
    private static final int DEFAULT_POWER_NUMBER_MAGAZINE = 0;

    /**
     * 默认的有声图书可以播放的文章数目
     */
    private static final int DEFAULT_POWER_NUMBER_AUDIO = 0;

    /**
     * 全局的有声图书免费可播放的章节数目
     */
    public static int getAudioFreeChapterNumber() {
        // Same rules again, applied to the configured audio-book value; setAudioPermission uses it
        // for chapter type 3.
        int count = 0;
        if (mAppConfigSharedPreferences != null
                && mAppConfigSharedPreferences.getAppConfigInfo() != null) {

            if (!TextUtils.isEmpty(mAppConfigSharedPreferences.getAppConfigInfo().getFreeAudioSubitemNum())) {
                if (!TextUtils.isEmpty(getUserId())) {  //已登陆
                    try {
                        count = Integer.parseInt(mAppConfigSharedPreferences.getAppConfigInfo().getFreeAudioSubitemNum());
                    } catch (NumberFormatException e) {
                        LogUtils.e(e.getMessage());
                    } catch (Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        }
        return count;
    }

    public static String getIsDark() {
        AppConfigInfo appConfigInfo = getAppConfigInfo();
        // With no stored config the result is "0"; otherwise the stored value is returned
        // unchanged.
        if (appConfigInfo == null) {
            return "0";
        }
        return appConfigInfo.getIs_dark();
    }

    public static String getCheckH5Url() {
        // Any exception while reading, such as a missing company info object, is printed and an
        // empty string is returned.
        try {
            return getAppConfigSharedPreferences().getAppCompanyInfo().getTencent_captcha_url();

        }catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getOldUserId(){
        return "488517";
    }

}
