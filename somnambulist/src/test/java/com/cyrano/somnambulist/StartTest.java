package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.VersionResponse;
import com.cyrano.somnambulist.function.loading.LoadingActivity;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.MagazineDownloadService;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.fragment.read.audio.list.AudioIntroduceFragment;
import com.cyrano.start.Walk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The start (guide, splash ad, main screen with its four tabs, version check and activation alert). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The first run: the guide's three pages; a tap on the last opens the main screen. */
    static Walk pastGuide() {
        newProcess();
        Walk walk = Walk.launch();
        assertTrue(walk.top() instanceof LoadingActivity);
        ViewPager guide = walk.top().findViewById(R.id.show_once);
        assertEquals(3, guide.getAdapter().getCount());
        walk.step("swipe").step("swipe").step("touch:show_once");
        assertTrue(walk.top() instanceof MainActivity);
        return walk;
    }

    /**
     * A new process: statics outlive a test in the shared class loader. AppInfoManager's preference holders, the
     * download library's database session of the last test's application, the audio service's player, book, list and timer, whether a
     * player bar was closed, the introduction shown last, a login prompt showing, the event bus's subscribers and the
     * magazine downloads' open files and service connection go.
     */
    static void newProcess() {
        try {
            for (Field field : AppInfoManager.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getSimpleName().endsWith("SharedPreferences")) {
                    setStatic(AppInfoManager.class, field.getName(), null);
                }
            }
            Field helper = Class.forName("com.cyrano.downloadlibrary.helper.HelperFactory").getDeclaredField("dataBaseHelper");
            helper.setAccessible(true);
            Field session = helper.get(null).getClass().getDeclaredField("mDaoSession");
            session.setAccessible(true);
            session.set(helper.get(null), null);
            setStatic(AudioPlayService.class, "player", null);
            setStatic(AudioPlayService.class, "BOOK_ID", null);
            setStatic(AudioPlayService.class, "playListInfo", null);
            setStatic(AudioPlayService.class, "playUrl", "");
            setStatic(AudioPlayService.class, "playPosition", 0);
            AudioPlayService.mSelectedTimerOption = -3;
            setStatic(CustomMusicControl.class, "mCloseFromUser", true);
            setStatic(AudioIntroduceFragment.class, "mLastVisibleFragment", null);
            setStatic(MeetingsDialog.class, "mIsShow", false);
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(MagazineDownloadService.class, "mDownloadingCount", new ArrayMap<String, Integer>());
            setStatic(MagazineDownloadService.class, "mDownloadService", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void firstRunGuideOpensTheNewspaperTab() {
        String texts = pastGuide().texts();
        assertTrue(texts.contains("2024-07-02 1025 第01版：要闻"));
        assertTrue(texts.contains("夜行城市开放夜间图书馆"));
    }

    @Test
    public void secondLaunchShowsTheSplashAdCountdownThenTheMainScreen() {
        Walk walk = pastGuide().step("以后再说").step("launch");
        assertTrue(walk.top() instanceof LoadingActivity);
        assertEquals("3S跳过", ((TextView) walk.top().findViewById(R.id.tv_timer)).getText().toString());
        walk.step("wait:4");
        assertTrue(walk.top() instanceof MainActivity);
        // the ad's route (ad_category_type 10, ad_path) is a newspaper article
        walk.step("launch").step("img_loading");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("二十四小时阅读空间投入使用"));
    }

    @Test
    public void eachTabShowsItsFirstScreen() {
        Walk walk = pastGuide().step("以后再说");
        assertTrue(walk.step("i_two").texts().contains("报社风采"));
        String read = walk.step("i_four").texts();
        assertTrue(read.contains("精品期刊") && read.contains("夜读月刊"));
        assertTrue(walk.step("i_five").texts().contains("登录/注册"));
        assertTrue(walk.step("i_one").texts().contains("第01版：要闻"));
    }

    @Test
    public void versionCheckAndActivationAlert() {
        Walk walk = pastGuide();
        String texts = walk.texts();
        // the server's version is the app's (1.0): no update is offered; no reader is activated
        assertFalse(texts.contains("版本更新"));
        assertTrue(texts.contains("激活提示"));
        walk.step("去激活");
        assertTrue(walk.top() instanceof PersonLoginActivity);
        walk.step("back");
        VersionResponse newer = new VersionResponse();
        newer.setVersionNum("2.0");
        newer.setDownloadAddress(Walk.server().url() + "/files/app.apk");
        ((MainActivity) walk.top()).getUpdateDialog(newer);
        assertTrue(walk.settle().texts().contains("发现新版本，不升级将不能使用"));
    }
}
