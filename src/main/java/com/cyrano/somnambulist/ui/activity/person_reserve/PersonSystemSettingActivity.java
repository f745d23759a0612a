/*
 * Runs the system settings screen. initData reads the login state and the current cache size.
 * initView shows the user row, avatar and logout only when logged in and sets four switch buttons
 * from SettingsSharedPreferences. Clicks either navigate, clear the cache, log out or flip a
 * switch. Each switch holds its on/off state only as the view's selected flag, and onPause writes
 * all four back to the settings store. initView relies on initData having already set preferences
 * and isLogin.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.utils.DataCleanManager;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 系统设置
 */
public class PersonSystemSettingActivity extends BaseActivity implements View.OnClickListener {
    //ui组件
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.switch_day_night)
    ImageButton switchDayNight;
    @BindView(R.id.switch_message)
    ImageButton switchMessage;
    @BindView(R.id.switch_gsm_play)
    ImageButton switchGSMPlay;
    @BindView(R.id.switch_wifi_play)
    ImageButton switchWifiPlay;
    @BindView(R.id.lay_clear)
    RelativeLayout layoutClear;
    @BindView(R.id.layout_about)
    RelativeLayout layoutAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    //登录信息
    private PersonSharedPreferences preferences;
    /**
     * Read from PersonSharedPreferences in initData. It controls whether initView shows the
     * account row, the avatar and the logout button.
     */
    private boolean isLogin = false;

    @Override
    protected void initData() {
        preferences = new PersonSharedPreferences(this);
        isLogin = preferences.getLoginState();
        // If measuring the cache throws, the size text keeps whatever it showed before and the
        // screen still opens.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(getApplication());
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        if (isLogin) {
            // An empty avatar URL falls back to the bundled default image instead of loading from
            // a blank address.
            if (TextUtils.isEmpty(preferences.getAvatar())) {
                imgAvatar.setImageResource(R.drawable.ic_default_avatar);
            } else {
                ImageLoadUtil.loadCircle(preferences.getAvatar(), imgAvatar);
            }
        }
        layoutUser.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvLogout.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        /**
         * 系统设置项
         */
        SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
        //夜间模式是否开启
        switchDayNight.setSelected(settingsSharedPreferences.getNightModeState());
        //接收系统消息是否开启
        switchMessage.setSelected(settingsSharedPreferences.getMessageState());
        //非WiFi状态下播放视频是否开启
        switchGSMPlay.setSelected(settingsSharedPreferences.get2G_3G_4G());
        //WIFI网络情况下自动播放视频是否开启
        switchWifiPlay.setSelected(settingsSharedPreferences.getWifiState());
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        layoutUser.setOnClickListener(this);
        layoutClear.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        tvLogout.setOnClickListener(this);

        switchDayNight.setOnClickListener(this);
        switchMessage.setOnClickListener(this);
        switchGSMPlay.setOnClickListener(this);
        switchWifiPlay.setOnClickListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_person_system_setting;
    }

    @Override
    public void start() {

    }

    @Override
    public void onClick(View view) {
        // The four switch cases only flip the selected flag. Nothing is stored until onPause, so a
        // change reaches the preferences only when the user leaves or covers this screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //用户账号
            case R.id.layout_user:
                startActivity(new Intent(view.getContext(), PersonAccountActivity.class));
                break;
            //清空缓存
            case R.id.lay_clear:
                doClear();
                break;
            //关于我们
            case R.id.layout_about:
                startActivity(new Intent(view.getContext(), PersonInRegardToActivity.class));
                break;
            //注销
            case R.id.tv_logout:
                logout();
                break;
            //夜间模式开关
            case R.id.switch_day_night:
                switchDayNight.setSelected(!switchDayNight.isSelected());
                break;
            //接收新消息开关
            case R.id.switch_message:
                switchMessage.setSelected(!switchMessage.isSelected());
                break;
            //非WiFi状态下播放视频开关
            case R.id.switch_gsm_play:
                switchGSMPlay.setSelected(!switchGSMPlay.isSelected());
                break;
            //WIFI网络情况下自动播放视频开关
            case R.id.switch_wifi_play:
                switchWifiPlay.setSelected(!switchWifiPlay.isSelected());
                break;
            default:
        }
    }

    /**
     * 注销账户操作
     */
    private void logout() {
        // Hides the account row and logout button, writes never as the user validate status, and
        // clears the stored member info before finishing back to the previous screen.
        layoutUser.setVisibility(View.GONE);
        tvLogout.setVisibility(View.GONE);
        PersonSharedPreferences preferences = new PersonSharedPreferences(App.getmContext());
        preferences.saveUserValidateStatus("never");
        preferences.cleanMemberInfo();
        //返回上一级
        finish();
    }

    private void doClear() {
        // The clear row stays disabled while clearing, so repeated taps cannot start another
        // clear. The delayed task re-reads the cache size after 500 ms and enables the row again.
        layoutClear.setEnabled(false);
        //清空缓存，0.5秒之后恢复界面并提示清理完成
        DataCleanManager.clearAllCache(getApplication());
        ToastStaticUtils.showShortMessage("清理中...");
        tvCacheSize.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null checks skip the update if the view fields have already been cleared by
                // the time the delayed task runs.
                if (tvCacheSize != null && layoutClear != null) {
                    String cacheSize;
                    try {
                        cacheSize = DataCleanManager.getTotalCacheSize(getApplication());
                        tvCacheSize.setText(cacheSize);
                        layoutClear.setEnabled(true);
                        ToastStaticUtils.showShortMessage("清理完成");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 保存系统设置项
         */
        boolean openNightMode = switchDayNight.isSelected();
        //接收系统消息是否开启
        boolean openMessageReceive = switchMessage.isSelected();
        //非WiFi状态下播放视频是否开启
        boolean openGSMPlay = switchGSMPlay.isSelected();
        //WIFI网络情况下自动播放视频是否开启
        boolean openWifiPlay = switchWifiPlay.isSelected();
        LogUtils.e(" 夜间模式：openNightMode = " + openNightMode + "\n 接收系统消息：openMessageReceive = " + openMessageReceive + "\n 非WiFi状态下播放：openGSMPlay = " + openGSMPlay + "\n WIFI网络情况下自动播放视频：openWifiPlay = " + openWifiPlay);
        // Writes the four selected flags back to the store. For example, turning night mode on and
        // then pressing back stores true through saveNightModeState as the activity pauses.
        SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
        settingsSharedPreferences.saveNightModeState(openNightMode);
        settingsSharedPreferences.saveMessageState(openMessageReceive);
        settingsSharedPreferences.save2G_3G_4G(openGSMPlay);
        settingsSharedPreferences.saveWifiState(openWifiPlay);

    }
}
