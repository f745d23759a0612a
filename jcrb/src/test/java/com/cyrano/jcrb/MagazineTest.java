/*
 * Robolectric tests that drive the magazine tab through Walk steps, starting from
 * StartTest.pastGuide, and check visible texts, toasts, the top activity and rows stored through
 * xUtils DbUtils. magazines() opens the tab, and issue() goes on from there to the latest issue's
 * contents. paid() writes login and issue status into the shared preferences, so it must run
 * before the screen that should see them is opened. For that reason, after a change of status the
 * tests go back and tap the cover again. The download test polls the stored issue row until its
 * state reaches 1.
 */
package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrano.jcrb.magazine.activity.MagazineArticlesListActivity;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.activity.MagazineDownloadListActivity;
import com.cyrano.jcrb.magazine.activity.PublicationActivity;
import com.cyrano.jcrb.magazine.activity.ShowWebImageActivity;
import com.cyrano.jcrb.magazine.download.ImageDownloadTableInfo;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.magazine.download.MagazineListDownloadInfo;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.start.Walk;
import com.cyrano.zgjtb1.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Magazine classes and covers, an issue's contents, reading (free quota, paywall), subscribing, downloads, past issues. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    /** The magazine tab from the menu: class tabs and the first class's covers. */
    private static Walk magazines() {
        Walk walk = StartTest.pastGuide();
        walk.step("icon_commit").step("中邮期刊");
        return walk;
    }

    /** The contents of 中国保险's latest issue; paid: the test sets the reader paid and logged in (the stand-in never does). */
    private static Walk issue(boolean paid) {
        Walk walk = magazines();
        // The status is written before the cover is tapped, so the contents screen opens already
        // in the paid state.
        if (paid) paid(walk);
        walk.step("image_magazinecover");
        assertTrue(walk.top() instanceof MagazineArticlesListActivity);
        return walk;
    }

    private static void paid(Walk walk) {
        // Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously, so the very next step
        // reads both values.
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, 0).edit()
                .putString(PersonUtil.ISSUE_STATUS, "1").putString(PersonUtil.LOGIN_STATUS, "1").commit();
    }

    @Test
    public void classesAndCovers() {
        String texts = magazines().texts();
        assertTrue(texts.contains("保险") && texts.contains("财经"));
        assertTrue(texts.contains("2024年第3期"));
    }

    @Test
    public void issueContents() {
        String texts = issue(false).texts();
        assertTrue(texts.contains("中国保险") && texts.contains("2024年第3期"));
        assertTrue(texts.contains("保险业数字化转型的路径") && texts.contains("巨灾风险分散机制研究"));
    }

    /** A guest reads the first three articles (free_magazine_article_num 3), then is asked to log in; images open zoomable. */
    @Test
    public void readFreeArticlesThenPaywall() {
        Walk walk = issue(false);
        walk.step("保险业数字化转型的路径");
        assertTrue(walk.top() instanceof MagazineArticlesReadActivity);
        WebView web = walk.top().findViewById(R.id.webview_read);
        // The loaded HTML must call the JavaScript interface registered under the name
        // "imagelistner", which the next call fetches by that same name.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("imagelistner.openImage"));
        // a tap on the article's image, as the page's script passes it on
        ((MagazineArticlesReadActivity.ImageListener) shadowOf(web).getJavascriptInterface("imagelistner"))
                .openImage(Walk.server().url() + "/files/photo.jpg");
        // settle() lets the activity started by openImage come to the top.
        walk.settle();
        assertTrue(walk.top() instanceof ShowWebImageActivity);
        // One URL was passed in, so the images extra holds exactly one entry.
        assertEquals(1, walk.top().getIntent().getStringArrayExtra("images").length);
        // Back returns to the reader, and two next taps reach the third article, the last free one
        // under a limit of 3.
        walk.back().step("text_read_next").step("text_read_next");
        assertTrue(walk.texts().contains("巨灾风险分散机制研究"));
        // A fourth article would be position 3 with limit 3, which isFree refuses for a guest, so
        // the toast shows and the same article stays on screen.
        walk.step("text_read_next");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(walk.texts().contains("巨灾风险分散机制研究"));
    }

    @Test
    public void freeArticleLimit() {
        // Position 2 is below limit 3 and so is free. Position 3 equals the limit, so it is
        // refused with "0" or an empty status. A status of "1" passes at any position, and a limit
        // of 0 lets position 7 through.
        assertTrue(MagazineArticlesReadActivity.isFree(2, 3, "0"));
        assertFalse(MagazineArticlesReadActivity.isFree(3, 3, "0"));
        assertFalse(MagazineArticlesReadActivity.isFree(3, 3, ""));
        assertTrue(MagazineArticlesReadActivity.isFree(3, 3, "1"));
        assertTrue(MagazineArticlesReadActivity.isFree(7, 0, "0"));
        // the contents list keeps the same limit, and a logged-in reader without paid access gets no permission
        Walk walk = issue(false);
        // Login alone, without ISSUE_STATUS, moves the refusal from the login toast to the
        // no-permission one.
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, 0).edit().putString(PersonUtil.LOGIN_STATUS, "1").commit();
        // pullup loads more rows, so an article beyond the free limit is listed and can be tapped.
        walk.step("pullup").step("健康险产品创新观察");
        assertEquals("您没有阅读权限", ShadowToast.getTextOfLatestToast());
        assertTrue(walk.top() instanceof MagazineArticlesListActivity);
    }

    /** Subscribing toggles: the second tap meets 153 (already subscribed) and cancels; a guest is refused. */
    @Test
    public void subscribeAndUnsubscribe() {
        Walk walk = issue(false);
        walk.step("but_collection");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The guest tap above is refused; after paid(), going back and reopening the cover reloads
        // the issue with the new status.
        paid(walk);
        walk.back().step("image_magazinecover").step("but_collection");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        walk.back().step("image_magazinecover");
        // After a reopen, the subscribed drawable shows that the subscription was kept.
        assertEquals(R.drawable.subscribex_s, shadowOf(((android.widget.ImageView) walk.top().findViewById(R.id.but_collection))
                .getDrawable()).getCreatedFromResId());
        walk.step("but_collection");
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastIssues() {
        Walk walk = issue(false);
        walk.step("text_history");
        assertTrue(walk.top() instanceof PublicationActivity);
        assertTrue(walk.texts().contains("2024年第1期"));
        walk.step("2024年第2期");
        assertTrue(walk.texts().contains("农业保险高质量发展"));
        // A past issue's contents show no subscribe control text.
        assertFalse(walk.texts().contains("订阅"));
    }

    /** Past issues started with no "wherefrom" extra list the magazine's issues and open one. */
    @Test
    public void pastIssuesWithoutOrigin() {
        Walk walk = magazines();
        // Starts PublicationActivity with only the magazine id extra.
        walk.step("start:PublicationActivity magazinehistorymagazineid=601");
        assertTrue(walk.top() instanceof PublicationActivity);
        assertTrue(walk.texts().contains("2024年第1期"));
        walk.step("2024年第2期");
        assertTrue(walk.top() instanceof MagazineArticlesListActivity);
    }

    /** Downloads the latest issue (rows, images, content) and reads it from the download list without the server. */
    @Test
    public void downloadAndReadOffline() throws Exception {
        Walk walk = issue(true);
        // Clears the wifidown flag before the download is started.
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, 0).edit().putBoolean("wifidown", false).commit();
        walk.step("but_download");
        DbUtils db = DbUtils.create(walk.top());
        // 6013 is the issue that issue() opened.
        Selector issue = Selector.from(MagazineDownloadInfo.class).where("magazine_id", "=", "6013");
        // Up to 100 settle passes are allowed for the row to reach state 1; the toast assertion
        // then checks that it finished.
        for (int i = 0; i < 100 && ((MagazineDownloadInfo) db.findFirst(issue)).getState() != 1; i++) walk.settle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The issue row records 5 articles, and 4 image rows follow, each of which must exist as a
        // file.
        assertEquals(5, ((MagazineDownloadInfo) db.findFirst(issue)).getArticle_number());
        List<ImageDownloadTableInfo> images = db.findAll(Selector.from(ImageDownloadTableInfo.class).where("magazine_id", "=", "6013"));
        assertEquals(4, images.size());
        for (ImageDownloadTableInfo image : images) assertTrue(new File(image.getFileSavePath()).isFile());
        // A second tap on an issue already downloaded gives the already-downloaded toast instead
        // of a new download.
        walk.step("but_download");
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());

        // Opens the download list directly, passing the issue id, name and date as extras.
        walk.top().startActivity(new Intent(walk.top(), MagazineDownloadListActivity.class).putExtra("frommydownloadmagazine", "6013")
                .putExtra("frommydownloadmagazinename", "中国保险").putExtra("frommydownloadmagazinedate", "2024年第3期"));
        walk.settle();
        // One list row is stored for each of the 5 articles.
        assertEquals(5, db.findAll(Selector.from(MagazineListDownloadInfo.class).where("magazine_id", "=", "6013")).size());
        walk.step("巨灾风险分散机制研究");
        assertTrue(walk.top() instanceof MagazineArticlesReadActivity);
        assertTrue(walk.texts().contains("孙立"));
        // The reader's HTML must contain the first 14 characters of a saved image path, so the
        // page refers to the stored files.
        assertTrue(shadowOf((WebView) walk.top().findViewById(R.id.webview_read)).getLastLoadDataWithBaseURL().data
                .contains(images.get(0).getFileSavePath().substring(0, 14)));
    }
}
