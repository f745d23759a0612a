package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.cyrano.jcrb.novel.NovelChannelActivity;
import com.cyrano.jcrb.novel.NovelReadActivity;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.start.Walk;
import com.cyrano.zgjtb1.R;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Novel classes and books, the reader (free chapters, then the paywall), font and theme, bookmarks, download. */
@RunWith(RobolectricTestRunner.class)
public class NovelTest {

    /** The novel tab, then the first book's details. */
    static Walk book() {
        Walk walk = StartTest.pastGuide();
        walk.step("icon_commit").step("中邮图书");
        assertTrue(walk.texts().contains("驿站千年"));
        walk.step("邮路");
        assertTrue(walk.top() instanceof NovelChannelActivity);
        return walk;
    }

    /** A logged-in member who has paid: set by the test alone (the stand-in server answers unpaid). */
    static void paid(Walk walk) {
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).edit()
                .putString(PersonUtil.LOGIN_STATUS, "1").putString(PersonUtil.ISSUE_STATUS, "1").putBoolean("wifidown", false)
                .commit();
    }

    @Test
    public void opensBookAndReadsFirstChapter() {
        Walk walk = book();
        assertTrue(walk.texts().contains("一名乡村邮递员三十年的山路与书信。"));
        walk.step("onlineread");
        assertTrue(walk.top() instanceof NovelReadActivity);
        assertTrue(walk.texts().contains("第一章 出山"));
        assertTrue(walk.texts().contains("天还没亮，老周就背起了邮包。"));
    }

    /** Five chapters are free (the config's free_novel_chapter_num); a guest is then asked to log in. */
    @Test
    public void readsForwardAndBackUpToThePaywall() {
        Walk walk = book().step("onlineread");
        for (int i = 0; i < 4; i++) walk.step("swipe:novel_read_web");
        assertTrue(walk.texts().contains("第五章 新路"));
        walk.step("swipe:novel_read_web");
        assertEquals("还没有登录，快去【个人】登录吧!", ShadowToast.getTextOfLatestToast());
        walk.step("swipeback:novel_read_web");
        assertTrue(walk.texts().contains("第四章 汇款单"));
        walk.step("novel_read_catalog2").step("第六章 退休");
        assertTrue(walk.texts().contains("第四章 汇款单"));
    }

    /** A member who has not paid meets the paywall too; one who has paid reads on. */
    @Test
    public void paywallOpensOnlyForPaidMembers() {
        Walk walk = book();
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).edit()
                .putString(PersonUtil.LOGIN_STATUS, "1").commit();
        walk.step("back").step("邮路").step("onlineread").step("novel_read_catalog2").step("第六章 退休");
        assertEquals("没有权限，你需要去购买或激活阅读卡", ShadowToast.getTextOfLatestToast());
        paid(walk);
        walk.step("back").step("back").step("邮路").step("onlineread").step("novel_read_catalog2").step("第六章 退休");
        assertTrue(walk.texts().contains("最后一天，他把邮包交给了年轻人。"));
    }

    /** Font size and night theme go to the page, are kept, and the next chapter keeps the theme. */
    @Test
    public void changesFontAndTheme() {
        Walk walk = book().step("onlineread").step("novel_read_font2").step("a_big").step("night").step("back");
        assertTrue(walk.texts().contains("changeFontSize(3)"));
        assertTrue(walk.texts().contains("changeTheme(2)"));
        walk.step("swipe:novel_read_web");
        assertTrue(walk.texts().contains("第二章 雨夜"));
        assertTrue(walk.texts().matches("(?s).*\"\\),\\d,3,\\d+\\)\nchangeTheme\\(2\\)\n"));
    }

    /** A paid member downloads the whole book, then reads it offline from my downloads. */
    @Test
    public void downloadsBookAndReadsItOffline() {
        Walk walk = downloaded();
        Shadows.shadowOf((ConnectivityManager) walk.top().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        walk.step("back").step("novelfirst_icon_commit").step("portrait").step("text_person_download").step("novel_image_download");
        assertTrue(walk.top() instanceof NovelReadActivity);
        assertTrue(walk.texts().contains("第一章 出山"));
        walk.step("swipe:novel_read_web");
        assertTrue(walk.texts().contains("信一封也没有湿。"));
    }

    /** A downloaded book's reader keeps bookmarks: added on a chapter, listed again later, and opened. */
    @Test
    public void bookmarksChapter() {
        Walk walk = downloaded().step("onlineread").step("swipe:novel_read_web").step("novel_read_bookmark1");
        walk.step("back").step("onlineread").step("novel_read_catalog1").step("novelreadleft_bookmarklayout");
        assertTrue(walk.texts().contains("第二章 雨夜"));
        walk.step("第二章 雨夜");
        assertTrue(walk.texts().contains("信一封也没有湿。"));
    }

    /** Downloading needs a login, then payment, then (as set by default) Wi-Fi. */
    @Test
    public void downloadNeedsLoginPaymentAndWifi() {
        Walk walk = book().step("novel_xq_downing");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).edit()
                .putString(PersonUtil.LOGIN_STATUS, "1").commit();
        walk.step("back").step("邮路").step("novel_xq_downing");
        assertEquals("您没有阅读权限", ShadowToast.getTextOfLatestToast());
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).edit()
                .putString(PersonUtil.ISSUE_STATUS, "1").commit();
        walk.step("back").step("邮路").step("novel_xq_downing");
        assertEquals("当前设置为仅在WiFi下下载", ShadowToast.getTextOfLatestToast());
    }

    /** A paid member's download of the first book, from its details. */
    private static Walk downloaded() {
        Walk walk = StartTest.pastGuide();
        paid(walk);
        walk.step("icon_commit").step("中邮图书").step("邮路").step("novel_xq_downing");
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, walk.top().findViewById(R.id.novel_xq_downing_text).getVisibility());
        return walk;
    }

    /** The done icon shows only for this book's finished download: not for a row still downloading, nor another book's. */
    @Test
    public void onlyThisBooksFinishedDownloadShowsAsDone() throws Exception {
        Walk walk = StartTest.pastGuide();
        paid(walk);
        walk.step("icon_commit").step("中邮图书").step("邮路").step("broadcast " + PersonUtil.SETDOWNFLAGACTION + " itemid=other");
        assertEquals(View.GONE, walk.top().findViewById(R.id.novel_xq_downing_text).getVisibility());
        String itemId = ((Novel) walk.top().getIntent().getSerializableExtra("novel")).getItem_id();
        String userId = walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).getString(PersonUtil.USERID, "");
        DbUtils.create(walk.top()).save(new UserDown(userId, itemId, "邮路", "", 0));
        walk.step("back").step("邮路");
        assertEquals(View.GONE, walk.top().findViewById(R.id.novel_xq_downing_text).getVisibility());
        assertEquals(View.VISIBLE, walk.top().findViewById(R.id.novel_xq_downing_now).getVisibility());
    }
}
