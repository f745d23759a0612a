/*
 * Hosts one content fragment chosen by a module id read from the launching intent, and shows a
 * matching title in its header. initData stores the id, initView picks the title from it, and
 * start maps the id to a fragment that loadFragment places into R.id.layout, tagged by its class
 * name. Back presses go first to any attached SubscribeFreeFragment, which may consume them, and
 * the header back button takes the same path. An audio-control object is created lazily, either by
 * a main-thread event or by the first getCmc call, and the same instance is handed to every later
 * caller.
 */
package com.cyrano.somnambulist.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.fragment.prefecture.AdInvestmentFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.ChoseTopicFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.CommentNewsPaperFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.FreeReadFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.IndustryNewsFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.MediaPlatformFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.NewspaperOfficeStyleFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.ScanListFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.SubscribeFreeFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.SuggestFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.VoteFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.communication.CommunicationFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.shop.IntegralShopFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专区分类
 */
@BindEventBus
public class PrefectSortsActivity extends BaseActivity implements View.OnClickListener {
    //模块id
    public static final String MODULE_ID = "moduleId";
    //模块名称
    public static final String MODULE_NAME = "moduleName";
    //模块url
    public static final String MODULE_URL = "moduleUrl";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.class_title)
    TextView classTitle;
    //模块id
    private String moduleTagId;
    /**
     * Title text passed in the intent; it is shown for every module id except the two that have
     * fixed titles.
     */
    private String mModuleName;
    /**
     * Created on demand by iewPlayAudio or getCmc; null until then, and null again after
     * onDestroy.
     */
    private CustomMusicControl cmc = null;

    @Override
    protected int getResId() {
        return R.layout.activity_prefect_short;
    }

    @Override
    public void initData() {
        moduleTagId = getIntent().getStringExtra(MODULE_ID);
    }

    @Override
    public void initView() {
        mModuleName = getIntent().getStringExtra(MODULE_NAME);
        // Relies on initData having set moduleTagId first. Ids "25" and "26" get fixed titles; any
        // other id, including one that start does not recognise, shows the name from the intent.
        if ("25".equals(moduleTagId)) {
            classTitle.setText("活动列表");
        } else if ("26".equals(moduleTagId)) {
            classTitle.setText("扫码列表");
        } else {
            classTitle.setText(mModuleName);
        }
    }

    /**
     * 改变title
     */
    public void updateTitle(String name) {
        // Skips the update while classTitle is null, so callers need not check whether the view is
        // bound.
        if (classTitle != null) {
            classTitle.setText(name);
        }
    }

    @Override
    public void start() {
        // The intent must carry MODULE_ID, because switching on a null String throws
        // NullPointerException. An id with no case, such as "2", leaves the container empty and
        // raises no error.
        switch (moduleTagId) {
            case "1":
                loadFragment(IndustryNewsFragment.newInstance());
                break;
            case "4":
                loadFragment(new CommunicationFragment());
                break;
            case "5":
                loadFragment(NewspaperOfficeStyleFragment.newInstance());
                break;
            case "24":
                loadFragment(MediaPlatformFragment.newInstance());
                break;
            case "3":
                loadFragment(SuggestFragment.newInstance());
                break;
            case "7":
                loadFragment(CommentNewsPaperFragment.newInstance());
                break;
            case "8":
                loadFragment(ChoseTopicFragment.newInstance());
                break;
            case "18":
                loadFragment(AdInvestmentFragment.newInstance());
                break;
            // Ids "16" and "17" share FreeReadFragment and differ only in the argument, 2 or 1, so
            // in loadFragment both get the same tag.
            case "16":
                loadFragment(FreeReadFragment.newInstance(2));
                break;
            case "17":
                loadFragment(FreeReadFragment.newInstance(1));
                break;
            case "22":
                loadFragment(new IntegralShopFragment());
                break;
            case "25":
                loadFragment(VoteFragment.newInstance());
                break;
            case "26":
                loadFragment(ScanListFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Scans every attached fragment, not just the visible one. The first SubscribeFreeFragment
        // whose onBackPressed returns true ends the press here; otherwise default back handling
        // runs.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscribeFreeFragment) {//免费阅读拦截
                if (((SubscribeFreeFragment) f).onBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The header button goes through onBackPressedSupport rather than finish, so the fragment
        // interception applies to it as well.
        switch (v.getId()) {
            case R.id.back://返回上一层
                onBackPressedSupport();
                break;
        }

    }

    /**
     * 加载专区
     */
    private void loadFragment(Fragment fragment) {
        // A null fragment is ignored. Otherwise any fragment already tagged with the same class
        // name is removed, and the new one then replaces the container's contents under that tag.
        // For example, loading FreeReadFragment with argument 1 drops an earlier one created with
        // argument 2. The two transactions are committed separately.
        if (fragment == null) {
            return;
        }
        Fragment fragmentLast = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (fragmentLast != null) {
            getSupportFragmentManager().beginTransaction().remove(fragmentLast).commit();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, fragment, fragment.getClass().getName()).commit();
    }

    //收到播放音频消息时创建播放控制
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void iewPlayAudio(Event event) {
        // Only INDUSTRY_AUDIO_VIEW_CREATE creates the control. It is created once and reused afterwards.
        if (event.getCode() == EventBusUtils.INDUSTRY_AUDIO_VIEW_CREATE) {
            if (cmc == null) {
                cmc = CustomMusicControl.newInstance(this);
            }
        }
    }


    /**
     * Creates the control on first use if no INDUSTRY_AUDIO_VIEW_CREATE event has arrived yet.
     */
    public CustomMusicControl getCmc() {
        if (cmc == null) {
            cmc = CustomMusicControl.newInstance(this);
        }
        return cmc;
    }

    @Override
    protected void onDestroy() {
        // Drops the reference before the superclass teardown, so this activity no longer holds the
        // control after it is destroyed.
        cmc = null;
        super.onDestroy();
    }
}
