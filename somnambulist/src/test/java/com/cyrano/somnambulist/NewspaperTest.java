/*
 * Exercises the newspaper tab end to end: today's pages and their hot areas, the catalogue, an
 * article's comments, likes, collection and sharing, past issues, reading limits, downloads to the
 * bookshelf, offline reading and the issue audio. reader() and guest() set the login state by
 * writing member info into both AppInfoManager and a fresh PersonSharedPreferences, because
 * screens read from either store. Each reader() call creates a new account from a static counter.
 * The download tests poll until the files and GreenDao rows appear and empty those tables
 * afterwards. offline() clears the shadowed active network so screens read their saved copies.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.service.NewspaperDownloadService;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.DownloadNewspaperActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.fragment.newspaper.TypeAreaFragment;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.Users;
import com.cyrano.stub.server.somnambulist.StartActs;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The newspaper tab (pages and hot areas, catalogue, article, past issues, download, audio). */
@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {
    /**
     * Incremented once per reader() call, so each account number differs from the ones before it
     * while this static lives.
     */
    private static int readers;

    /** Past the guide and the activation hint, logged in as a new reader; a member (paid) only when the test says so. */
    static Walk reader(boolean member) {
        Walk walk = StartTest.pastGuide().step("以后再说");
        // The counter is padded to four digits after a fixed seven-digit prefix, so the first
        // reader ends in 0001. At 10000 the number would grow a digit.
        Users.Account account = Users.of("somnambulist").create(String.format("1390002%04d", ++readers), "夜读者", null);
        // The member info comes from the JSON StartActs.memberInfo gives for the new account,
        // rather than from logging in through the screens.
        MemberInfo info = new Gson().fromJson(StartActs.memberInfo(account), MemberInfo.class);
        // Issue status "1" marks a paid member. Left unset, the reader is held to the free article
        // quota that later tests rely on.
        if (member) info.setIssue_status("1");
        // as the login screen saves it; the screens that read this run's preferences themselves see it too
        AppInfoManager.saveMemberInfo(info);
        new PersonSharedPreferences(RuntimeEnvironment.getApplication()).saveMemberInfo(info);
        return walk;
    }

    /** Past the guide and the activation hint, logged out (an earlier test's reader stays in the program's static memory). */
    static Walk guest() {
        Walk walk = StartTest.pastGuide().step("以后再说");
        // Both stores are cleared, matching the two writes in reader(). Clearing only one would
        // leave the screens that read the other still logged in.
        AppInfoManager.getPersonSharedPreferences().cleanMemberInfo();
        new PersonSharedPreferences(RuntimeEnvironment.getApplication()).cleanMemberInfo();
        return walk;
    }

    private static String text(Walk walk, int id) {
        // Reads the text of a TextView on the top activity by id. It fails with a cast error if
        // the id names another kind of view.
        return ((TextView) walk.top().findViewById(id)).getText().toString();
    }

    /** Says yes to playing and downloading over mobile data when the program asks, then taps again. */
    private static Walk overMobileData(Walk walk, String tap) {
        walk.step(tap);
        // The first tap is taken by the mobile-data prompt, so after its confirm button the same
        // tap is repeated. When no prompt shows, the walk is returned unchanged.
        return walk.texts().contains("去开启") ? walk.step("去开启").step(tap) : walk;
    }

    @Test
    public void todaysPagesOpenTheArticleOfAHotArea() {
        Walk walk = reader(false);
        // The title line joins the issue date, the issue number and the page name.
        assertTrue(walk.texts().contains("2024-07-02 1025 第01版：要闻"));
        // the middle of the first page lies in the hot area of its second article
        walk.step("touch:columns_iv");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("夏季用电高峰平稳度过"));
        // a tap outside every hot area turns to the catalogue
        walk.step("back");
        // The tap is dispatched by hand one pixel inside the page's top-left corner, which lies on
        // the page but outside every hot area.
        View page = walk.top().findViewById(R.id.columns_iv);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        // A down and an up with the same timestamp and position form one tap, sent through the
        // root view as the framework would.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + 1, at[1] + 1, 0));
        }
        walk.settle();
        // Index 1 of the newspaper pager is the catalogue, so the tap must have turned the pager
        // from 0 to 1.
        assertEquals(1, ((ViewPager) walk.top().findViewById(R.id.ReadNewsPaperviewpager)).getCurrentItem());
    }

    @Test
    public void theCatalogueWithItsBannerOpensAnArticleAndThePageEnlarges() {
        // img_resize opens a dialog with the enlarged page. The latest shown dialog is the one
        // checked.
        Walk walk = reader(false).step("img_resize");
        Dialog large = ShadowDialog.getLatestDialog();
        assertTrue(large.isShowing() && large.findViewById(R.id.image).isShown());
        walk.step("back").step("目录");
        // After back closes the dialog, the catalogue tab shows its banner with this name.
        assertEquals("本期导读", text(walk, R.id.tv_ad_name));
        walk.step("夜行城市开放夜间图书馆");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("二十四小时阅读空间投入使用"));
    }

    @Test
    public void commentReplyLikeCollectAndShareAnArticle() {
        Walk walk = reader(false).step("touch:columns_iv");
        walk.screen();
        // Sending with an empty field is refused with a toast. screen() includes toasts, while
        // texts() holds only view text.
        assertTrue(walk.step("tv_send_comment").screen().contains("toast: 评论内容不能为空"));
        walk.step("comment_edit=好文章").step("tv_send_comment");
        assertTrue(walk.screen().contains("toast: 评论成功"));
        assertTrue(walk.texts().contains("好文章"));
        // The reply goes through the comment's reply count, the bottom edit field and
        // issue_Linear, after which the comment lists one reply.
        walk.step("comment_replyNum").step("bottonedit").step("comment_edit=同感").step("issue_Linear");
        assertTrue(walk.screen().contains("toast: 回复成功"));
        assertTrue(walk.texts().contains("1条回复"));
        // Like and collect are tapped after returning from the replies, and the like count must
        // then read 1.
        walk.step("back").step("like_state").step("img_collect_state");
        assertEquals("1", text(walk, R.id.like_num));
        assertTrue(walk.screen().contains("toast: 收藏成功"));
        // the server keeps them: opened again, the article is liked, collected and commented
        walk.step("back").step("touch:columns_iv");
        assertEquals("1", text(walk, R.id.like_num));
        assertTrue(walk.texts().contains("同感") || walk.texts().contains("1回复"));
        // Tapping collect on an already collected article cancels it, which shows the collected
        // state came back when the article reopened.
        assertTrue(walk.step("img_collect_state").screen().contains("toast: 取消收藏成功"));
        // the share client (the stand-in) completes the share: UmShareUtil's listener gets its result
        walk.step("img_share").step("微信");
        // The share's outcome is seen only in the UmShareUtil log, since no screen changes when a
        // share finishes.
        assertTrue(ShadowLog.getLogsForTag("UmShareUtil").stream().anyMatch(log -> log.msg.startsWith("onResult")));
    }

    @Test
    public void aReaderNotLoggedInIsSentToLogin() {
        // logged out, no article is free
        Walk walk = guest().step("目录").step("夜行城市开放夜间图书馆");
        assertTrue(walk.texts().contains("请先登录"));
        // Confirming the login prompt must land on the login screen.
        walk.step("确定");
        assertTrue(walk.top() instanceof PersonLoginActivity);
    }

    @Test
    public void pastTheFreeQuotaAReaderWithoutPermissionIsAskedToActivate() {
        // the config's quota is 3: the issue's third article opens, its fourth does not
        Walk walk = reader(false).step("目录").step("pullup:catalogueListView").step("社区读书会走进老街");
        assertTrue(walk.top() instanceof ArticleReadDetailsActivity);
        walk.step("back").step("老字号夜间延长营业");
        // The fourth article stays unopened: the top activity is not the reader, and the
        // activation prompt shows instead.
        assertFalse(walk.top() instanceof ArticleReadDetailsActivity);
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        walk.step("取消");
        // nor is the issue downloaded
        overMobileData(walk.step("版面"), "downloadBtn");
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        walk.step("取消");
    }

    /** A refresh that brings no pages keeps the issue's pages in the pager. */
    @Test
    public void aRefreshWithNoPagesKeepsTheShownPages() {
        // A non-member reader is enough here, since only the pager's page count is checked.
        Walk walk = reader(false);
        ViewPager pages = walk.top().findViewById(R.id.typeAreaViewPager);
        int count = pages.getAdapter().getCount();
        // TypeAreaFragment sits in the child fragment managers of the shown fragments, so both
        // levels are walked and every instance gets the empty list.
        for (Fragment shown : ((FragmentActivity) walk.top()).getSupportFragmentManager().getFragments()) {
            for (Fragment child : shown.getChildFragmentManager().getFragments()) {
                if (child instanceof TypeAreaFragment) ((TypeAreaFragment) child).updateColumnsInfo(new ArrayList<>());
            }
        }
        walk.settle();
        // A count above zero keeps the equality below from passing with an empty pager.
        assertTrue(count > 0);
        assertEquals(count, pages.getAdapter().getCount());
    }

    @Test
    public void aPastIssueFromTheList() {
        // The past issues list is reached logged out, so it needs no login.
        Walk walk = guest().step("往期");
        assertTrue(walk.texts().contains("2024-06-28"));
        walk.step("2024-07-01");
        // Picking an issue returns to the pages at index 0, and the title switches to that issue.
        assertEquals(0, ((ViewPager) walk.top().findViewById(R.id.ReadNewsPaperviewpager)).getCurrentItem());
        assertEquals("2024-07-01 1024 第01版：要闻", text(walk, R.id.mNewsPaperTitle));
        assertTrue(walk.texts().contains("夜市经济带动夜间消费"));
    }

    @Test
    public void downloadAnIssueReadItOfflineFromTheBookshelfThenDeleteIt() {
        Walk walk = overMobileData(reader(true), "downloadBtn");
        // Polls up to 30 times with waitFor(1) until the button reads downloaded. The assertion
        // after the loop fails if the polling ran out.
        for (int i = 0; i < 30 && !"已下载".equals(text(walk, R.id.downloadBtn)); i++) walk.waitFor(1);
        assertEquals("已下载", text(walk, R.id.downloadBtn));
        // Images are saved under a folder named by the issue id, one file per page.
        File images = new File(DownloadHelper.DEFAULT_SAVE_PATH, "image/newspaper/2002");
        assertTrue(new File(images, "2002-1.jpg").isFile() && new File(images, "2002-2.jpg").isFile());
        // The download leaves four article rows, which the delete at the end must bring back to
        // zero.
        assertEquals(4, GreenDaoManager.getInstance().getNewspaperArticleInfoDao().count());
        // The bookshelf is reached through the fourth tab and opened on the downloaded issue by
        // its name.
        walk.step("i_four").step("view_bookshelf").step("夜行日报");
        assertTrue(walk.top() instanceof DownloadNewspaperActivity);
        // The network goes only after the issue is opened from the bookshelf, so the page and
        // catalogue read next come from what was saved.
        offline();
        walk.step("touch:columns_iv");
        assertTrue(walk.texts().contains("夏季用电高峰平稳度过"));
        walk.step("back").step("目录");
        assertTrue(walk.texts().contains("老字号夜间延长营业"));
        // The catalogue is closed, then edit mode selects the issue and deletes it. Rows, article
        // copies and the image folder all go.
        walk.step("关闭").step("编辑").step("夜行日报").step("tv_delete");
        assertTrue(walk.texts().contains("暂无数据"));
        assertEquals(0, GreenDaoManager.getInstance().getItemInfoBeanDao().count());
        assertEquals(0, GreenDaoManager.getInstance().getNewspaperArticleInfoDao().count());
        assertFalse(images.exists());
    }

    /** A second issue asked for while the first still downloads waits its turn: each is saved with its own pages and articles. */
    @Test
    public void twoIssuesAskedForOneAfterTheOtherAreBothSaved() {
        // A member is needed so neither issue is refused for lack of permission.
        Walk walk = reader(true);
        Context app = RuntimeEnvironment.getApplication();
        // The order of the two ids matters: the saved items are compared in that same order below.
        for (String id : new String[] {"2002", "2001"}) {
            app.startService(new Intent(app, NewspaperDownloadService.class).putExtra("newspaper_id", id));
        }
        // Polls until both item rows exist. The extra wait after it lets the remaining page and
        // article rows be written before they are counted.
        for (int i = 0; i < 30 && GreenDaoManager.getInstance().getItemInfoBeanDao().count() < 2; i++) walk.waitFor(1);
        walk.waitFor(2);
        List<String> saved = new ArrayList<>();
        for (ItemInfoBean item : GreenDaoManager.getInstance().getItemInfoBeanDao().loadAll()) saved.add(item.getItem_id());
        assertEquals(Arrays.asList("2002", "2001"), saved);
        // Three pages across both issues: the earlier test saved two page images for the first id,
        // so the second id adds one page.
        assertEquals(3, GreenDaoManager.getInstance().getPageListInfoBeanDao().count());
        assertEquals(5, GreenDaoManager.getInstance().getNewspaperArticleInfoDao().count());
        assertTrue(new File(DownloadHelper.DEFAULT_SAVE_PATH, "image/newspaper/2001/2001-1.jpg").isFile());
        // Every table the download filled is emptied by hand, so a later count, such as the four
        // articles of the download test, starts from zero.
        GreenDaoManager.getInstance().getItemInfoBeanDao().deleteAll();
        GreenDaoManager.getInstance().getPageListInfoBeanDao().deleteAll();
        GreenDaoManager.getInstance().getCatalogInfoBeanDao().deleteAll();
        GreenDaoManager.getInstance().getNewspaperArticleListBeanDao().deleteAll();
        GreenDaoManager.getInstance().getNewspaperArticleInfoDao().deleteAll();
    }

    @Test
    public void offlineAnArticleOfADownloadedIssueComesFromItsSavedCopy() {
        NewspaperArticleInfo saved = new NewspaperArticleInfo();
        saved.setArticle_id("40099");
        saved.setTitle("只在本机的文章");
        saved.setContent("<p>下载时保存</p>");
        // The article exists only in the local table, so any title shown must come from the saved
        // copy.
        GreenDaoManager.getInstance().getNewspaperArticleInfoDao().insert(saved);
        offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReadDetailsActivity.class)
                .putExtra("newspaper_id", "40099").putExtra("bodyType", "newspaper");
        // Built with Robolectric instead of Walk. setup() runs the activity through to resumed, so
        // the title is set before it is read.
        ArticleReadDetailsActivity activity = Robolectric.buildActivity(ArticleReadDetailsActivity.class, intent).setup().get();
        assertEquals("只在本机的文章", ((TextView) activity.findViewById(R.id.tv_article_title)).getText().toString());
        // The inserted row is removed so other tests' article counts are unaffected.
        GreenDaoManager.getInstance().getNewspaperArticleInfoDao().delete(saved);
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what the app sees as having no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void theIssuesAudioPlaysInTheFloatingBar() {
        // An unpaid reader may play the audio of the articles within the free quota.
        Walk walk = overMobileData(reader(false), "TitleImgBtnMusic");
        assertTrue(AudioPlayService.isPlaying());
        assertTrue(walk.texts().contains("夜行日报-夜行城市开放夜间图书馆"));
        walk.step("music_bottomBtn");
        // The bar's next button moves to the following article with audio.
        assertTrue(walk.texts().contains("夜行日报-夏季用电高峰平稳度过"));
        walk.step("music_play");
        // music_play toggles playback, so this tap pauses it.
        assertFalse(AudioPlayService.isPlaying());
        // the next article with audio is past the free quota (3): an unpaid reader is refused
        walk.step("music_play").step("music_bottomBtn");
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        assertFalse(AudioPlayService.isPlaying());
        walk.step("取消").step("music_closeBtn");
        // Closing the bar removes the newspaper title prefix from every shown text.
        assertFalse(walk.texts().contains("夜行日报-"));
    }
}
