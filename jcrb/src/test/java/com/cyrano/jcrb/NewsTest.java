/*
 * Robolectric tests that walk the newspaper, industry-news, picked, search, activation and push
 * screens, checking texts, toasts, loaded URLs and the top activity. prefs() reaches the same
 * preferences file through the application context, so status can be written right after pastGuide
 * without going through an activity. text() reads a TextView on the top activity by id. Offline
 * cases clear the active network on the ConnectivityManager shadow. They do this either before a
 * relaunch or before building a reader directly, so the content must come from what was stored
 * earlier.
 */
package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrano.jcrb.advertising.AdvertisingWebviewActivity;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivityPicked;
import com.cyrano.jcrb.magazine.activity.NewspaperArticlesReadActivity;
import com.cyrano.jcrb.magazine.download.ImageDownloadTableInfo;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.search.activity.MySearchActivity;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.zgbxb.activity.NewsPaperListActivity;
import com.cyrano.jcrb.zgbxb.activity.QuestionnaireSurveyActivity;
import com.cyrano.start.Walk;
import com.cyrano.zgjtb1.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Newspaper articles and pages, download, industry news, picked, search, activation, push. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static SharedPreferences prefs() {
        // The file name matches the one the other tests write through an activity; mode 0 is
        // Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PersonUtil.PERSONSHEARD, 0);
    }

    private static String text(Walk walk, int id) {
        return ((TextView) walk.top().findViewById(id)).getText().toString();
    }

    /** A logged-in, paid reader: set by this test alone (no start or stand-in pays); the newspaper tab reads it on resume. */
    private static Walk paid() {
        Walk walk = StartTest.pastGuide();
        // The status is written after the start. The detour through 使用说明 and img_close then pauses
        // and resumes the tab, so it reads the new values.
        prefs().edit().putString(PersonUtil.LOGIN_STATUS, "1").putString(PersonUtil.ISSUE_STATUS, "1").commit();
        return walk.step("icon_commit").step("使用说明").step("img_close");
    }

    /** A free article of the list; its like goes back to the list's row. */
    @Test
    public void newspaperArticleLikeGoesBackToTheList() {
        Walk walk = StartTest.pastGuide();
        // Only login is set, so the article opens; a guest gets the login toast instead.
        prefs().edit().putString(PersonUtil.LOGIN_STATUS, "1").commit();
        walk.step("监管部门部署防范化解重点领域风险");
        assertTrue(walk.top() instanceof NewspaperArticlesReadActivity);
        assertEquals("通讯员 张华", text(walk, R.id.text_read_author));
        walk.step("layout_art_support_count");
        // The like raises the count to 15, and after back the list row must show the same 15.
        assertEquals("15", text(walk, R.id.txt_art_support_count));
        walk.back();
        assertTrue(walk.texts().contains("15"));
    }

    /** Page images, like a page, past issues, the articles of a page (each a step of about 8 s: the download animation runs). */
    @Test
    public void newspaperPagesPastIssuesAndTheArticlesOfAPage() {
        // image_space opens the page images; the title joins the date, the page number and the
        // page name.
        Walk walk = paid().step("image_space");
        assertEquals("2024-05-21 第A1版 要闻", text(walk, R.id.news_title));
        walk.step("layout_art_support_count");
        assertEquals("13", text(walk, R.id.txt_art_support_count));
        // news_history lists past issues, and tapping 第5001期 switches the page view to that
        // issue's date.
        walk.step("news_history").step("第5001期");
        assertEquals("2024-05-20 第A1版 要闻", text(walk, R.id.news_title));
        // A touch on the page pager opens the list of that page's articles.
        walk.step("touch:news_baseViewPager");
        assertTrue(walk.top() instanceof NewsPaperListActivity);
        walk.step("专家解读保险业新规").step("layout_art_support_count").back();
        // The like made in the article must show up as 21 on the list row after back.
        assertTrue(walk.texts().contains("21"));
    }

    /** The issue's articles and images are stored, and an article opens offline as the download list opens it. */
    @Test
    public void downloadAnIssueAndReadItOffline() throws Exception {
        Walk walk = paid();
        // Clears the wifidown flag before news_download starts.
        prefs().edit().putBoolean("wifidown", false).commit();
        walk.step("image_space").step("news_download");
        DbUtils db = DbUtils.create(walk.top());
        Selector issue = Selector.from(MagazineDownloadInfo.class).where("magazine_id", "=", "5002");
        MagazineDownloadInfo stored = db.findFirst(issue);
        // Polls in real time, re-reading the row each pass, for up to 300 × 100 ms = 30 s until
        // the state reaches 1.
        for (int i = 0; i < 300 && stored.getState() != 1; i++) {
            Thread.sleep(100);
            stored = db.findFirst(issue);
        }
        assertEquals(1, stored.getState());
        // Reads every image row with no issue filter; each saved path, which is also the failure
        // message, must not be a directory.
        List<ImageDownloadTableInfo> images = db.findAll(Selector.from(ImageDownloadTableInfo.class));
        assertFalse(images.isEmpty());
        for (ImageDownloadTableInfo image : images) {
            assertFalse(image.getFileSavePath(), new File(image.getFileSavePath()).isDirectory());
        }
        ConnectivityManager cm = (ConnectivityManager) walk.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is turned off before the reader is built, so the title below can only come
        // from the stored issue.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Builds the reader directly with the fromdownload switch, article 500202 and issue 5002;
        // setup() runs it through create, start and resume.
        Activity reader = Robolectric.buildActivity(MagazineArticlesReadActivity.class, new Intent()
                .putExtra("FROMMAGAZINEARTICLESLISTID", "500202").putExtra("switchaction", "fromdownload")
                .putExtra("fromdownloadlistmagazineid", "5002")).setup().get();
        assertEquals("巨灾保险制度建设稳步推进", ((TextView) reader.findViewById(R.id.text_read_title)).getText().toString());
    }

    /** Articles by class, the ad banner's web page, an article. */
    @Test
    public void industryNewsByClassWithTheAdBanner() {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("行业动态");
        assertTrue(walk.texts().contains("监管机构发布保险销售行为管理办法"));
        walk.step("市场观察");
        assertTrue(walk.texts().contains("健康险市场增速领跑"));
        walk.step("image_advertising");
        assertTrue(walk.top() instanceof AdvertisingWebviewActivity);
        // The ad page's WebView is taken as the first child of the content frame, and its last
        // loaded URL must end with the ad file.
        WebView page = (WebView) ((ViewGroup) walk.top().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/files/ad.html"));
        walk.back().step("人身险产品信息披露新规实施");
        assertEquals("本报记者 王洁", text(walk, R.id.text_read_author));
    }

    /** A survey item opens the survey page with the device id. */
    @Test
    public void surveyPage() {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is set before the walk, so the survey URL built on opening can end with
        // it.
        shadowOf(tm).setDeviceId("860000000000001");
        Walk walk = StartTest.pastGuide().step("icon_commit").step("行业动态").step("保险消费者满意度问卷调查");
        assertTrue(walk.top() instanceof QuestionnaireSurveyActivity);
        String url = shadowOf((WebView) walk.top().findViewById(R.id.webview_read_magazinedetails)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/survey.html?vote_id/5/imei/860000000000001"));
    }

    /** Recommended articles, 10 a page; one opens in the picked reader. */
    @Test
    public void pickedArticles() {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("精选");
        assertTrue(walk.texts().contains("保险业数字化转型的路径"));
        // The second pullup finds no further page and shows the no-more toast.
        walk.step("pullup").step("pullup");
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // pull reloads the first page before the article is tapped.
        walk.step("pull").step("普惠保险的实践与思考");
        assertTrue(walk.top() instanceof MagazineArticlesReadActivityPicked);
        // The article's id reaches the picked reader as the FROMMAGAZINEARTICLESLISTID extra.
        assertEquals("601302", walk.top().getIntent().getStringExtra("FROMMAGAZINEARTICLESLISTID"));
        assertTrue(walk.texts().contains("刘洋"));
    }

    /** Offline, industry news come from the cache, with their dates. */
    @Test
    public void industryNewsOffline() {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("行业动态");
        ConnectivityManager cm = (ConnectivityManager) walk.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // launch restarts the program with the network off, so the list and its dates must come
        // from the earlier online load.
        walk.step("launch").step("icon_commit").step("行业动态");
        assertTrue(walk.texts().contains("2024-05-20"));
    }

    /** A keyword finds the newspaper's articles; an empty one finds none. */
    @Test
    public void searchByKeyword() {
        Walk walk = paid().step("layout_top_search1");
        search(walk, "寿险");
        assertTrue(walk.top() instanceof MySearchActivity);
        assertTrue(walk.texts().contains("寿险业转型发展步入深水区"));
        // Back to the search page; an empty keyword gives the no-results text.
        search(walk.back(), "");
        assertTrue(walk.texts().contains("没有搜到与关键词相近的文章"));
    }

    private static void search(Walk walk, String keyword) {
        TextView field = walk.top().findViewById(R.id.search_edittext);
        // Setting the text and firing IME_ACTION_SEARCH acts like the keyboard's search key;
        // settle() lets the results arrive.
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        walk.settle();
    }

    /** Every activation code is refused; the reader stays unpaid. */
    @Test
    public void activationIsRefused() {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("portrait").step("text_person_activate")
                .step("edit_activation_code=8888-1234").step("but_activation");
        assertEquals("激活码不存在", ShadowToast.getTextOfLatestToast());
        // The status reads "0", not the null default, so a stored value stays unpaid after the
        // refusal.
        assertEquals("0", prefs().getString(PersonUtil.ISSUE_STATUS, null));
    }

    /** A tapped push opens its article; one without an article starts the program. */
    @Test
    public void tappedPushOpensItsArticle() {
        // The step broadcasts the notification-opened action with the extras key set to the JSON
        // that follows.
        String opened = "broadcast " + JPushInterface.ACTION_NOTIFICATION_OPENED + " " + JPushInterface.EXTRA_EXTRA + "=";
        // push_id names the article and article_type "0" is given, so the newspaper reader opens
        // with that title.
        Walk walk = StartTest.pastGuide().step(opened + "{\"push_id\":\"500203\",\"article_type\":\"0\"}");
        assertEquals("保险资金长期投资试点扩大", text(walk, R.id.text_read_title));
        // Three backs empty the task, so no activity is on top.
        walk.back().back().back();
        assertNull(walk.top());
        // An empty JSON names no article, so the main screen starts instead.
        walk.step(opened + "{}");
        assertTrue(walk.top() instanceof MainActivity);
    }
}
