/*
 * Hosts the bottom-navigation screen: four root fragments are loaded into one container and
 * switched by show and hide, with lastShowFragment tracking the visible one. onCreate binds the
 * magazine download service and registers with EventBus, and onDestroy undoes both. start creates
 * the presenter and requests version and alert data. The presenter answers through getUpdateDialog
 * and AlertInfo, which can launch a forced update through UpdateApp or show an activation dialog
 * after a delay. The activity also handles exit on a double back press and passes permission and
 * settings results back into UpdateApp.
 */
package com.cyrano.somnambulist.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AlertInfoBean;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.VersionResponse;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.mvp.contract.MainContract;
import com.cyrano.somnambulist.mvp.presenter.MainPresenter;
import com.cyrano.somnambulist.service.MagazineDownloadService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.fragment.NewspaperFragment;
import com.cyrano.somnambulist.ui.fragment.PersonFragment;
import com.cyrano.somnambulist.ui.fragment.PrefectFragment;
import com.cyrano.somnambulist.ui.fragment.ReadFragment;
import com.cyrano.somnambulist.updateapp.UpdateApp;
import com.cyrano.somnambulist.utils.ActivationHintDialog;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ViewUtil;

import java.io.Serializable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MainContract.View, BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Package-private rather than private because MainActivity_ViewBinding, in the same package,
     * assigns these fields directly.
     */
    @BindView(R.id.bnve)
    BottomNavigationViewEx mBnve;
    @BindView(R.id.civ_bottom_news)
    ImageView mBottomImage;

    /**
     * Indexed by the FIRST to FOURTH constants below; setUpFragments fills only those four slots.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;
    private static final int FOURTH = 3;
    private static final int FIFTH = 4;

    /**
     * Public and static, so it can be reached without an activity reference; each run of initData
     * replaces it with a new instance.
     */
    public static CustomMusicControl cmc;

    private MainPresenter mPresenter;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * one.
     */
    private long firstTime = 0;

    /**
     * Stays null until the presenter delivers a non-null response; tab selection treats null as a
     * cue to request the data again.
     */
    private VersionResponse mVersionResponse;

    /**
     * Slot in mFragments of the fragment shown now; it is what gets hidden on the next tab switch.
     */
    private int lastShowFragment = 0;

    /**
     * 激活提示弹窗
     */
    private ActivationHintDialog mAHDialog;

    @Override
    protected int getResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unbindService call through the service's instance in onDestroy.
        MagazineDownloadService.bindService(this);

        // Without this registration onMessageEvent never receives events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        //音乐控件初始化
        cmc = CustomMusicControl.newInstance(this);
    }

    @Override
    protected void initView() {
        setUpFragments();

        initBottomView(mBnve);

        //获取导航栏到顶部距离
        mBottomImage.post(new Runnable() {
            // post queues this behind the pending layout pass, so getTop returns the laid-out
            // position instead of 0.
            @Override
            public void run() {
                // The music play Y is always saved as a fixed 0; only the navigation height is
                // measured. For example, a screen height of 1920 and an image top of 1780 save a
                // height of 140.
                final int musicPlayY = 0;
                AppInfoManager.saveMusicPlayY(musicPlayY);
                //保存导航栏的高度
                AppInfoManager.saveNavigationHeight(ScreenUtils.getScreenHeight() - mBottomImage.getTop());
            }
        });

        //处理banner点击
        Serializable bean = getIntent().getSerializableExtra("bean");
        // Only an AppAdListBean extra is acted on; a missing extra or any other Serializable is
        // ignored.
        if (bean != null && bean instanceof AppAdListBean) {
            ViewUtil.bannerAdItemClick(this, (AppAdListBean) bean);
        }

    }

    private void initBottomView(BottomNavigationViewEx bnve) {
        // A null tint list keeps each icon's own colors instead of tinting them with the selection
        // color.
        bnve.setItemIconTintList(null);
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);

        // Relies on setUpFragments having run first, because it sets lastShowFragment, which is
        // also the restored tab after recreation.
        bnve.setCurrentItem(lastShowFragment);

    }

    /**
     * Whether NewspaperFragment is already in the fragment manager decides between creating all
     * four fragments and reusing the ones restored after recreation.
     */
    private void setUpFragments() {
        SupportFragment firstFragment = findFragment(NewspaperFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = NewspaperFragment.newInstance();
            mFragments[SECOND] = PrefectFragment.newInstance();
            mFragments[THIRD] = ReadFragment.newInstance();
            mFragments[FOURTH] = PersonFragment.newInstance();

            // Adds all four fragments to fl_container and shows the one at position FIRST, keeping
            // the rest hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
            lastShowFragment = FIRST;
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager().getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST] = findFragment(NewspaperFragment.class);
            mFragments[SECOND] = findFragment(PrefectFragment.class);
            mFragments[THIRD] = findFragment(ReadFragment.class);
            mFragments[FOURTH] = findFragment(PersonFragment.class);
            // Takes the last non-hidden fragment found; if none is visible, lastShowFragment keeps
            // its value of 0. For example, a restore with ReadFragment visible sets it to 2.
            for (int i = FIRST; i <= FOURTH; i++) {
                if (mFragments[i] != null && !mFragments[i].isHidden()) {
                    lastShowFragment = i;
                }
            }
        }

    }

    /**
     * Returns the array itself, so callers see and can change the same slots.
     */
    public SupportFragment[] getFragments() {
        return mFragments;
    }

    @Override
    public void start() {
        // mPresenter is first assigned here, and the other methods that call it depend on start
        // having run.
        mPresenter = new MainPresenter(this);
        //请求版本更新
        mPresenter.getModuleAppVersion();
        mPresenter.AlertInfo();
    }

    @Override
    protected void initListener() {
        mBnve.setOnNavigationItemSelectedListener(this);
    }

    /**
     * 底部导航切换
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab tap repeats the version and alert requests until a version response has
        // arrived.
        if (mVersionResponse == null) {
            mPresenter.getModuleAppVersion();
            mPresenter.AlertInfo();
        }
        changeCenterBottomImage(item.getItemId());
        // Menu ids map to slots as i_one to 0, i_two to 1, i_four to 2 and i_five to 3; any other
        // id switches nothing but is still reported as selected. For example, tapping i_five while
        // on slot 2 shows slot 3, hides slot 2 and sets lastShowFragment to 3.
        switch (item.getItemId()) {
            case R.id.i_one:
                showHideFragment(mFragments[FIRST], mFragments[lastShowFragment]);
                lastShowFragment = FIRST;
                break;

            case R.id.i_two:
                showHideFragment(mFragments[SECOND], mFragments[lastShowFragment]);
                lastShowFragment = SECOND;
                break;

            case R.id.i_four:
                showHideFragment(mFragments[THIRD], mFragments[lastShowFragment]);
                lastShowFragment = THIRD;
                break;

            case R.id.i_five:
                showHideFragment(mFragments[FOURTH], mFragments[lastShowFragment]);
                // The person tab's message icon is refreshed every time that tab is shown.
                if (mFragments[FOURTH] instanceof PersonFragment) {
                    ((PersonFragment) mFragments[FOURTH]).refreshMessageIcon();
                }
                lastShowFragment = FOURTH;
                break;
        }
        return true;
    }

    /**
     * 切换底部导航选中项
     *
     * @param index 0 ≤ index ≤ 4
     */
    private void setCurrentItem(int index) {
        // An index at or beyond the number of menu items is ignored.
        if (index >= mBnve.getItemCount())
            return;
        mBnve.setCurrentItem(index);
    }

    // 两次返回键间隔不超过2秒时退出程序
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back presses more than 2000 ms apart only show the toast and record the time, and only
        // while FhfxUtil.isFinish is true; otherwise the default handling runs. For example,
        // presses at 10000 and 11500 exit, but a second press at 12500 shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                if (FhfxUtil.isFinish) {
                    ToastUtils.showShort("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                }
            } else {
                // System.exit ends the whole process at once, skipping the usual finish and
                // onDestroy path.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing isOne means a new instance's getUpdateDialog will again launch the forced
        // update on its own.
        FhfxUtil.isOne = false;
        // The service's instance can be null here, for example if binding never completed, so it
        // is checked before unbinding.
        if (MagazineDownloadService.getInstance() != null) {
            MagazineDownloadService.getInstance().unbindService();
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // Only source 8 is handled; it selects slot THIRD, the read tab, and all other sources are
        // ignored.
        if (messageEvent.getSource() == 8) {
            //切换到阅读页
            setCurrentItem(THIRD);
        }
    }

    @Override
    public void getUpdateDialog(VersionResponse versionResponse) {
        // A null response is ignored, which leaves mVersionResponse null, so the next tab tap
        // requests the version again.
        if (versionResponse != null) {

            mVersionResponse = versionResponse;

            //版本号
            newVersionNum = mVersionResponse.getVersionNum();
            String versionNum = FhfxUtil.getAppVersion(this);
            // Versions are compared part by part as whole numbers, so "1.10" is greater than
            // "1.9". A null value never counts as newer.
            //版本强制更新
            if (UpdateApp.isNewerVersion(newVersionNum, versionNum) && !FhfxUtil.isOne) {
                // When isOne is true this branch is skipped; onResume then calls updateApp
                // instead.
                updateApp();
            }


        }
    }

    @Override
    public void AlertInfo(AlertInfoBean aib) {
        // The dialog is built even when aib is null, but it is shown only if aib is non-null and
        // getDisabled returns 1. new Handler binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        mAHDialog = new ActivationHintDialog(this, aib);
        //延迟显示激活提示弹窗
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (aib != null && aib.getDisabled() == 1) {
                    mAHDialog.show();
                }
            }
        }, 120);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs the forced update again on every resume while isOne is set.
        if (FhfxUtil.isOne) {
            updateApp();
        }
    }

    /**
     * Set by getUpdateDialog; while it is null or empty, updateApp does nothing.
     */
    private String newVersionNum;

    public void updateApp() {
        // Both a version string and a non-empty download address are needed before an update can
        // be scheduled.
        if (TextUtils.isEmpty(newVersionNum) || mVersionResponse == null) {
            return;
        }
        if (TextUtils.isEmpty(mVersionResponse.getDownloadAddress())) {
            return;
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Checked again when the delayed task runs, because getUpdateDialog can replace
                // the value during the 100 ms delay.
                if (newVersionNum == null) {
                    return;
                }
                // Starts a forced update that uses the server version name and the APK address
                // from the stored response.
                UpdateApp.from(MainActivity.this)
                        .checkBy(UpdateApp.CHECK_BY_VERSION_NAME)
                        .serverVersionCode(1)
                        .serverVersionName(newVersionNum)
                        .apkPath(mVersionResponse.getDownloadAddress())
                        .updateInfo("发现新版本，不升级将不能使用\n\n是否升级？")
                        .downloadBy(UpdateApp.DOWNLOAD_BY_APP)
                        .isForce(true)
                        .update();


            }
        }, 100);
    }

    private MeetingsDialog mUpdateDialog;

    /**
     * Builds the dialog but does not show it. Submit opens the download address with ACTION_VIEW,
     * and Cancel finishes the activity when getIsCompel returns 1.
     */
    private void setVersionDialog() {
        mUpdateDialog = new MeetingsDialog(true, "发现新版本，不升级将不能使用，是否升级？", 0);
        mUpdateDialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
            @Override
            public void onClick() {
                mUpdateDialog.dismiss();

                if (mVersionResponse != null && mVersionResponse.getDownloadAddress() != null) {
                    Uri uri = Uri.parse(mVersionResponse.getDownloadAddress());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Without an app that can handle the URI, startActivity would throw
                    // ActivityNotFoundException, so a toast is shown instead.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this,"请先安装浏览器再下载", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this,"下载地址为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mUpdateDialog.setCancelClickListener(new MeetingsDialog.OnCancelClick() {
            @Override
            public void onClick() {
                //取消且为强制更新时关闭页面
                if (mVersionResponse != null && mVersionResponse.getIsCompel() == 1) {
                    finish();
                }
            }
        });
    }

    private void showUpdateDialog() {
        // An update dialog that is already showing is left alone, so a second copy is never
        // stacked on top.
        if (mUpdateDialog != null && mUpdateDialog.getDialog() != null && mUpdateDialog.getDialog().isShowing()) {
            return;
        }
        //已有版本信息
        if (mVersionResponse != null) {
            String newVersionNum = mVersionResponse.getVersionNum();
            String versionNum = FhfxUtil.getAppVersion(this);
            // Each version is read as one float. For example, "2.1" against an installed "2.0"
            // gives 2.0 < 2.1, and the dialog shows. mUpdateDialog must already have been built by
            // setVersionDialog.
            Float verCode = Float.valueOf(newVersionNum);
            Float verName = Float.valueOf(versionNum);
            //版本强制更新
            if (verName < verCode) {
                mUpdateDialog.show(getSupportFragmentManager(), mUpdateDialog.getClass().getName());
            }

        } else {
            //重新请求升级接口 再次判断是否有新版本
            if (mPresenter != null) {
                // With no version data yet, nothing is shown on this call; the request is simply
                // sent again.
                mPresenter.getModuleAppVersion();
            }
        }

    }


    private void changeCenterBottomImage(int item) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1001 repeats the version request. The install request and code 4 call
        // UpdateApp.send when the first permission is granted; a denied install request opens the
        // settings screen for installing unknown apps instead.
        switch (requestCode) {
            case 1001:
                mPresenter.getModuleAppVersion();
                break;
            case UpdateApp.REQUEST_INSTALL:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateApp.send(MainActivity.this, 100);
                } else {
                    // The "package:" URI scopes the unknown-apps settings screen to this app.
                    Uri uri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                    // The result comes back in onActivityResult under code 10012.
                    startActivityForResult(intent, 10012);
                }
                break;
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpdateApp.send(MainActivity.this, 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so send runs again whatever the user chose in settings.
        if (requestCode == 10012) {
            UpdateApp.send(MainActivity.this, 100);
        }
    }

}
