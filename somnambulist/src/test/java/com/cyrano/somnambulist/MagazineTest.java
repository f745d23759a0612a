/*
 * Robolectric tests drive the read tab's magazines through a Walk: recommended rows, class lists,
 * the article and page readers, past issues, the bookshelf, downloads and article audio. Before
 * each test a new process gets a freshly created, non-paying account, and every media source is
 * given a fixed duration. After each test all screens still open are finished. Tests that need a
 * member set issue status 1 on the saved member and allow mobile downloads. Checks read screen
 * texts, the URLs loaded into WebViews, and DownloadHelper, BookshelfHelper and AudioPlayService
 * state. Recursive helpers find views by id, visibility or tags.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.helper.BookshelfHelper;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.details.MagazineOrigionDetailsActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.history.MagazineHistoryActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleSingleActivity;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.StandInServer;
import com.cyrano.stub.server.Users;
import com.cyrano.stub.server.somnambulist.StartActs;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.ServerSocket;
import java.net.URI;

/** The read tab's magazines, from the recommended rows to reading, pages, past issues, downloads and the bookshelf. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {
    /**
     * Counts accounts made by reader(), so each one gets its own mobile number; the first is
     * 13900001000, the next 13900001001.
     */
    private static int readers;
    /**
     * Kept so a test can set issue status 1 and save it again, making the same reader a member.
     */
    private MemberInfo member;
    /**
     * Set by readTab. Tests keep a local walk, but it is this same object, which close() then
     * finishes.
     */
    private Walk walk;

    @Before
    public void reader() {
        StartTest.newProcess();
        // a reader who logged in (the server's account, never paid); a gate left open by an earlier test is closed
        Users.Account a = Users.of("somnambulist").create("1390000" + (1000 + readers++), null, "123456");
        member = new Gson().fromJson(StartActs.memberInfo(a), MemberInfo.class);
        AppInfoManager.saveMemberInfo(member);
        // Every MediaPlayer source reports Walk.MEDIA_MS as its duration, with no preparation
        // delay, whatever URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Walk.MEDIA_MS, 0));
    }

    /** The program ends: its screens close and let go what they registered. */
    @After
    public void close() {
        // Finishes the top activity and settles until none is left, so no screen or its
        // registrations outlive the test. A test that never called readTab leaves walk null and
        // skips this loop.
        while (walk != null && walk.top() != null) {
            walk.top().finish();
            walk.settle();
        }
    }

    /** The read tab, past the guide and the activation hint. */
    private Walk readTab() {
        // Stored in the field as well as returned, so close() can reach the screens it opened.
        walk = StartTest.pastGuide().step("以后再说").step("i_four");
        return walk;
    }

    /** Opens the newest issue of 夜读月刊 from the recommended row. */
    private Walk issue() {
        return readTab().step("夜读月刊");
    }

    @Test
    public void recommendedRowsWithAdBannerAndMore() {
        Walk walk = readTab();
        assertTrue(walk.texts().contains("精品期刊") && walk.texts().contains("夜读月刊") && walk.texts().contains("2024年第7期"));
        // shown skips views that are not shown, so it picks the read tab's visible list rather
        // than another one with the same id.
        RecyclerView rows = shown(walk.top().getWindow().getDecorView(), R.id.recycler_view);
        // Scrolling to rows 2 and 3 makes the list bind them, so their texts, the banner's and the
        // audio row's, appear.
        rows.scrollToPosition(2);
        assertTrue(walk.settle().texts().contains("夏日阅读季"));
        rows.scrollToPosition(3);
        assertTrue(walk.settle().texts().contains("热门听书"));
        rows.scrollToPosition(0);
        walk.settle().step("更多");
        assertTrue(walk.top() instanceof MagazineListActivity);
        // The 更多 list holds 8 issues.
        assertEquals(8, ((RecyclerView) walk.top().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(walk.texts().contains("精品期刊") && walk.texts().contains("每月的好文章"));
    }

    @Test
    public void classListLoadsItsSecondPage() {
        Walk walk = readTab().step("swipe:view_pager").step("tv_class_0");
        assertTrue(walk.top() instanceof MagazineListActivity);
        RecyclerView list = walk.top().findViewById(R.id.recycler_view);
        assertTrue(walk.texts().contains("文学") && list.getAdapter().getItemCount() >= 20);
        walk.step("pullup:recycler_view");
        assertTrue(walk.texts().contains("纸上山河"));
        // The list holds at least 20 before the pull and exactly 21 after it, with 纸上山河 from the
        // second page.
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void readForwardAndBackANonMemberIsStoppedPastTheFreeArticles() {
        Walk walk = issue().step("tv_play");
        assertTrue(walk.top() instanceof MagazineArticleActivity);
        ViewPager pager = walk.top().findViewById(R.id.view_pager);
        assertTrue(pages(walk).contains("夏夜里，街角的灯一直亮到天明"));
        // Tapping the first article's title opens it, and two next taps reach index 2, the third
        // article.
        walk.step("夏夜的灯").step("tv_next").step("tv_next");
        assertEquals(2, pager.getCurrentItem());
        // the fourth article is past the three free ones: the activation prompt, and the reader stays
        assertTrue(walk.step("tv_next").texts().contains("您还没有阅读权限，请先激活"));
        walk.step("取消").step("tv_next");
        // The gated next leaves the pager on index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        walk.step("取消").step("tv_prev");
        // Going back is not gated: prev moves from 2 to 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pages(walk).contains("晚风从河面吹来"));
        // from the directory: a free article opens, one past the free ones is gated
        walk.step("tv_directory").step("外婆的蒲扇");
        // The directory's third article is the last free one, so the pager moves to index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(walk.step("外婆的蒲扇").step("tv_directory").step("末班车").texts().contains("您还没有阅读权限，请先激活"));
        // The gated article in the directory leaves the pager where it was.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void readingSettingsAreSavedAndApplied() {
        Walk walk = issue().step("tv_play").step("img_settings").step("模式");
        // Choosing the mode saves background mode 5 in the settings preferences.
        assertEquals(5, AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode());
        walk.step("字体");
        PopupWindow sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The size choices sit in a popup window, not the activity, so the latest popup's third
        // option is clicked directly.
        sizes.getContentView().findViewById(R.id.text_setting_layout_3).performClick();
        walk.settle();
        // The third option saves text size 3.
        assertEquals(3, AppInfoManager.getSettingsSharedPreferences().getTextSize());
        // the article is loaded again with the night mode and the large size
        assertTrue(pages(walk).contains(",5,3,"));
    }

    @Test
    public void aReadArticleOpensAloneFromTheHistoryAndTheMagazineIsInIt() {
        // Opening the reader and backing out twice records the article in the history tab.
        Walk walk = issue().step("tv_play").step("back").step("back").step("i_five").step("tab_history");
        // The history shows the magazine name, two spaces, then the issue date.
        assertTrue(walk.texts().contains("夜读月刊  2024-07-01"));
        walk.step("夏夜的灯");
        assertTrue(walk.top() instanceof MagazineArticleSingleActivity);
        assertTrue(walk.texts().contains("《夜读月刊》2024年第7期"));
        // collected, it shows collected when opened again
        assertTrue(walk.step("view_collect").step("back").step("夏夜的灯").texts().contains("已收藏"));
        walk.step("back");
        // the magazines read: the history's second page
        assertTrue(walk.step("期刊").texts().contains("2024年第7期"));
    }

    @Test
    public void pagesAndThePagePicker() {
        Walk walk = issue().step("原貌");
        assertTrue(walk.texts().contains("原貌阅读"));
        walk.step("tv_play");
        assertTrue(walk.top() instanceof MagazineOrigionDetailsActivity);
        ViewPager pages = walk.top().findViewById(R.id.view_pager);
        // The issue has 8 pages, and the picker below lists the same 8.
        assertEquals(8, pages.getAdapter().getCount());
        walk.step("tv_preview");
        // The picker is in a dialog, so its visible list is looked for in the latest dialog's
        // window.
        RecyclerView picker = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recycler_view);
        assertEquals(8, picker.getAdapter().getItemCount());
        // Clicking the bound row at position 2 should move the pager to index 2.
        picker.findViewHolderForAdapterPosition(2).itemView.performClick();
        walk.settle();
        assertEquals(2, pages.getCurrentItem());
        // a page past the free ones is gated
        assertTrue(walk.step("tv_next").texts().contains("您还没有阅读权限，请先激活"));
        // The gated next leaves the pager on index 2.
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void pastIssuesByYear() {
        Walk walk = issue().step("往期");
        assertTrue(walk.top() instanceof MagazineHistoryActivity);
        String texts = walk.texts();
        // Issues are grouped by year. The 2023 ones are tapped through 2023年 below before
        // 2023年第11期 opens.
        assertTrue(texts.contains("2024年") && texts.contains("2023年") && texts.contains("2024年第6期") && texts.contains("2023年第11期"));
        walk.step("2023年").step("2023年第11期");
        assertTrue(walk.texts().contains("落叶") && walk.texts().contains("页数：4"));
    }

    @Test
    public void addToTheBookshelfAndRemove() {
        Walk walk = issue().step("加入书架");
        assertTrue(walk.texts().contains("已加入书架"));
        // 6101 is the id of the opened 夜读月刊 issue, the same id that starts the audio book id
        // below.
        assertTrue(BookshelfHelper.exist(new BookshelfMagazine("6101")));
        walk.step("back").step("tv_bookshelf").step("期刊");
        assertTrue(walk.top() instanceof ReadBookRackActivity);
        assertTrue(walk.texts().contains("夜读月刊"));
        walk.step("编辑").step("夜读月刊");
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        bar.getContentView().findViewById(R.id.tv_delete).performClick();
        walk.settle();
        assertFalse(BookshelfHelper.exist(new BookshelfMagazine("6101")));
        assertFalse(walk.texts().contains("夜读月刊"));
    }

    @Test
    public void downloadAnIssueAndReadItOffline() throws Exception {
        Walk walk = readTab();
        // a member (test code only) who allows downloads over mobile data
        member.setIssue_status("1");
        AppInfoManager.saveMemberInfo(member);
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        walk.step("城市周末").step("view_download").waitFor(1);
        assertTrue(walk.texts().contains("已下载"));
        // 3 is the state DownloadHelper reports for 6201 once the screen shows 已下载.
        assertEquals(3, DownloadHelper.getMagazineDownloadState("6201"));
        StandInServer server = Walk.server();
        // The port is kept so the same server address can be started again in finally for later
        // tests.
        int port = URI.create(server.url()).getPort();
        server.stop();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the program sees no connection, so the issue can only open from
        // the download.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            walk.step("back").step("tv_bookshelf").step("期刊").step("城市周末");
            assertTrue(walk.texts().contains("夜市地图") && walk.texts().contains("江边的书店"));
            walk.step("tv_play");
            assertTrue(walk.top() instanceof MagazineArticleActivity);
            assertTrue(pages(walk).contains("城里的夜市，一条街一种味道"));
        } finally {
            // Runs even when an assertion fails, so later tests find the server on the same port.
            StandInServer.start(port);
        }
    }

    @Test
    public void anIssueDownloadedAfterTheProgramWasClosedAndStartedAgainCompletes() {
        readTab();
        // Finishing every screen ends the first run. Launch then starts the program again, and the
        // four-second wait lets its start run down to the main screen.
        close();
        walk = Walk.launch().step("wait:4");
        assertTrue(walk.top() instanceof MainActivity);
        // The member and the mobile-data setting are saved after the new start, so the download
        // runs in the second run.
        member.setIssue_status("1");
        AppInfoManager.saveMemberInfo(member);
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        walk.step("以后再说").step("i_four").step("城市周末").step("view_download").waitFor(1);
        assertEquals(3, DownloadHelper.getMagazineDownloadState("6201"));
    }

    @Test
    public void theReaderShowsItsIssueDownloadedWhenTheDownloadEnds() {
        Walk walk = issue().step("往期").step("2024年第6期").step("tv_play").step("初夏的雨");
        member.setIssue_status("1");
        AppInfoManager.saveMemberInfo(member);
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        walk.step("view_download").waitFor(1);
        // The issue read here is 6102, the 2024年第6期 opened from past issues, not the newest.
        assertEquals(3, DownloadHelper.getMagazineDownloadState("6102"));
        assertTrue(walk.texts().contains("已下载"));
    }

    /** The server can't be reached when download is tapped in the reader: the download is offered again. */
    @Test
    public void theReadersDownloadIsOfferedAgainWhenItsRequestsFail() throws Exception {
        Walk walk = issue().step("往期").step("2024年第6期").step("tv_play").step("初夏的雨");
        member.setIssue_status("1");
        AppInfoManager.saveMemberInfo(member);
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        // the program's services built anew against a closed port (the stand-in server runs on for the other tests)
        int closed;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The program's server setting now points at the closed port.
        System.setProperty(Walk.SERVER_SETTING, "http://127.0.0.1:" + closed);
        // Clearing the cached Retrofit and read service makes the next request build them again
        // from the new setting.
        StartTest.setStatic(ApiManager.class, "mRetrofit", null);
        StartTest.setStatic(ApiManager.class, "mReadService", null);
        try {
            walk.step("view_download").waitFor(2);
            // The button is back to 下载, not 下载中, and still clickable, so the download is offered
            // again.
            assertTrue(walk.texts(), walk.texts().contains("下载") && !walk.texts().contains("下载中"));
            assertTrue(walk.top().findViewById(R.id.view_download).isClickable());
        } finally {
            // Restores the server address and clears the cached services again, so the next
            // requests use the running server.
            System.setProperty(Walk.SERVER_SETTING, Walk.server().url());
            StartTest.setStatic(ApiManager.class, "mRetrofit", null);
            StartTest.setStatic(ApiManager.class, "mReadService", null);
        }
    }

    @Test
    public void playAnArticlesAudio() {
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        issue().step("image");
        assertTrue(AudioPlayService.isPlaying());
        // The audio book id joins the issue id and the magazine name with a dash.
        assertEquals("6101-夜读月刊", AudioPlayService.getBookId());
        // The article's audio comes from the server's silence.wav file.
        assertTrue(AudioPlayService.getPlayUrl().endsWith("/files/silence.wav"));
    }

    /** An audio article after one without audio in its catalog: its play button plays it, in the issue and the reader. */
    @Test
    public void theIssuesPlayButtonPlaysItsArticleAfterOneWithoutAudio() {
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        // Catalog 1, article 1 in the contents dialog is the audio article after the one without
        // audio, 槐花.
        playArticle(issue().step("往期").step("2024年第6期"), 1, 1);
        assertEquals("槐花", AudioPlayService.getBook().getChapter_name());
    }

    @Test
    public void theReadersContentsPlayTheArticleAfterOneWithoutAudio() {
        AppInfoManager.getSettingsSharedPreferences().save2G_3G_4G(true);
        // The same article played from the page reader's contents dialog.
        playArticle(issue().step("往期").step("2024年第6期").step("原貌").step("tv_play").step("tv_directory"), 1, 1);
        assertEquals("槐花", AudioPlayService.getBook().getChapter_name());
    }

    /** A reader opened from another one's past issues closes it, and the next one closes that one too. */
    @Test
    public void onlyTheReaderOpenedLastStaysOpen() {
        Walk walk = issue().step("原貌").step("tv_play");
        // Opens two more page readers, each from the past issues of the reader on top.
        for (String volume : new String[]{"2024年第6期", "2023年第12期"}) {
            walk.step("tv_past").step(volume).step("原貌").step("tv_play");
        }
        int openReaders = 0;
        // Backs out to the main screen, counting each page reader passed on the way.
        while (walk.top() != null && !(walk.top() instanceof MainActivity)) {
            if (walk.top() instanceof MagazineOrigionDetailsActivity) openReaders++;
            walk.back();
        }
        // Only the last one remains, because each new reader closed the one it was opened from.
        assertEquals(1, openReaders);
    }

    /** Taps the play button of an article in the showing dialog's contents: its catalog and its place there. */
    private static void playArticle(Walk walk, int catalog, int article) {
        // Looks in the latest dialog, where the contents list shows, and clicks the button found.
        // The walk then settles so play can start.
        playButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), catalog, article).performClick();
        walk.settle();
    }

    private static View playButton(View view, int catalog, int article) {
        // Matches the image view whose position and subposition tags equal the catalog and
        // article. The search is depth first, and the first match wins.
        if (view.getId() == R.id.image && Integer.valueOf(catalog).equals(view.getTag(R.id.position))
                && Integer.valueOf(article).equals(view.getTag(R.id.subposition))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = playButton(((ViewGroup) view).getChildAt(i), catalog, article);
                if (found != null) return found;
            }
        }
        // Null when no view matches, which makes the click in playArticle throw.
        return null;
    }

    /** What the program has loaded into the shown article pages (their javascript: calls). */
    private static String pages(Walk walk) {
        StringBuilder all = new StringBuilder();
        // Collects the last URL loaded into each WebView, depth first, one per line, so checks can
        // look for article text or call arguments.
        collectPages(walk.top().getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collectPages(View view, StringBuilder all) {
        if (view instanceof WebView) all.append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectPages(((ViewGroup) view).getChildAt(i), all);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        // A hidden view ends the search of its whole subtree, so views inside hidden parents are
        // never returned.
        if (!view.isShown()) return null;
        // The cast is unchecked; a view of another type than the caller expects fails only where
        // it is used.
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
