/*
 * Drives the news detail screens through Walk, reaching each from the newspaper catalogue's banner
 * or by starting it directly with an intent that carries a bean. catalogue() builds on
 * StartTest.pastGuide(), so the banner tests share one start path. openCollected starts the screen
 * from the top activity and settles the walk before any assertion reads it. The assertions check
 * the top activity, the shown texts and, for the article reader, the text size setting and the
 * JavaScript interface its WebView registers.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.newspaper.PictureScanActivity;
import com.cyrano.somnambulist.ui.activity.news.LiveReviewDetailActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.PictureCommentActivity;
import com.cyrano.start.Walk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News details, from the catalogue's headline ad, or started as a collection starts them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** The newspaper tab, its catalogue page shown. */
    static Walk catalogue() {
        // The hint is dismissed by its text, then the newspaper pager is swiped once, which moves
        // it from the pages to the catalogue.
        return StartTest.pastGuide().step("以后再说").step("swipe:ReadNewsPaperviewpager");
    }

    /** Opens a collected picture or video article as PersonCollectFragment does. */
    private static Walk openCollected(Walk walk, Class<?> screen, String articleId, int articleclassType) {
        // Only the article id and class type are filled. The tests pass 2 with the picture screen
        // and 3 with the video screen.
        NewsArticleListResultBean.NewspaperNewsTitleBean bean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
        bean.setArticle_id(articleId);
        bean.setArticleclass_type(articleclassType);
        // The screen reads its article from the "data" extra. Starting it from whatever activity
        // is on top mirrors the collection list.
        walk.top().startActivity(new Intent(walk.top(), screen).putExtra("data", bean));
        // settle() lets the new screen come up before the caller reads texts or views.
        return walk.settle();
    }

    @Test
    public void headlineAdOpensTheArticleWithReadingSettingsAndItsPictures() {
        // The banner is tapped by view id, and the article reader must be the new top activity.
        Walk walk = catalogue().step("touch:news_banner");
        assertTrue(walk.top() instanceof NewsArticleReadDetailsActivity);
        String texts = walk.texts();
        assertTrue(texts.contains("夜间公交新增三条线路") && texts.contains("本报记者 周明") && texts.contains("暂无评论"));
        TextView title = walk.top().findViewById(R.id.textTitleStr);
        // The size is read before the setting changes, so the later comparison is made on the same
        // TextView.
        float before = title.getTextSize();
        // Opens the reading settings, then the font-size entry, then the fourth size choice. The
        // stored text size becomes 4 and the title redraws larger.
        walk.step("article_setting").step("字号设置").step("text_setting_layout_4");
        assertEquals(4, AppInfoManager.getSettingsSharedPreferences().getTextSize());
        assertTrue(title.getTextSize() > before);
        // the page's JS bridge opens a tapped picture in the viewer, at that picture
        WebView page = (WebView) ((ViewGroup) walk.top().findViewById(R.id.webView_layout)).getChildAt(0);
        ((NewsArticleReadDetailsActivity.JavaScriptIml) shadowOf(page).getJavascriptInterface("android"))
                .openImage("b.png", new String[] {"a.png", "b.png"});
        assertTrue(walk.settle().top() instanceof PictureScanActivity);
        // b.png is at index 1 of the two-picture array, so the viewer's pager starts at 1 rather
        // than at 0.
        assertEquals(1, ((ViewPager) walk.top().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void likingAsksForALogin() {
        // The tap on img_bg in the opened article is expected to bring the login prompt instead of
        // recording a like.
        Walk walk = catalogue().step("touch:news_banner").step("img_bg");
        assertTrue(walk.texts().contains("请先登录"));
    }

    @Test
    public void pictureArticleAndItsComments() {
        Walk walk = openCollected(StartTest.pastGuide(), NewsPictureDetailsActivity.class, "50201", 2);
        // The caption shows the position over the count and then the picture's text, so the first
        // of two pictures reads 1/2.
        assertTrue(walk.texts().contains("1/2    老街亮起了灯"));
        // One swipe of the picture pager moves the caption to 2/2.
        assertTrue(walk.step("swipe:hackViewPager").texts().contains("2/2    夜归的行人"));
        assertTrue(walk.step("commentImg").top() instanceof PictureCommentActivity);
    }

    @Test
    public void tappingTheFirstPictureTogglesItsInfo() {
        Walk walk = openCollected(StartTest.pastGuide(), NewsPictureDetailsActivity.class, "50201", 2);
        // the info starts shown while the screen counts it hidden: the first tap keeps it, the second hides it
        walk.step("touch:hackViewPager").step("touch:hackViewPager");
        // After two taps the interaction bar is hidden, and a third tap shows it again, so each
        // tap after the first flips it.
        assertFalse(walk.top().findViewById(R.id.interaction).isShown());
        assertTrue(walk.step("touch:hackViewPager").top().findViewById(R.id.interaction).isShown());
    }

    @Test
    public void videoArticleAndItsRecommendation() {
        Walk walk = openCollected(StartTest.pastGuide(), NewsVideoDetailsActivity.class, "50101", 3);
        String texts = walk.texts();
        // The recommendations section must appear beside the video article's own title.
        assertTrue(texts.contains("图书馆的夜晚") && texts.contains("相关推荐"));
        // Tapping a recommended title opens it in the article reader, not in another video screen.
        walk.step("夜间公交新增三条线路");
        assertTrue(walk.top() instanceof NewsArticleReadDetailsActivity);
    }

    @Test
    public void liveReviewShowsItsMessages() {
        Walk walk = StartTest.pastGuide();
        NewsLiveReviewListResultBean.NewspaperNewsTitleBean live = new NewsLiveReviewListResultBean.NewspaperNewsTitleBean();
        live.setArticle_id("7004");
        live.setTitle("城市夜读节开幕直播");
        // Live status and attendee count are set along with the id and title, as a list item would
        // carry them.
        live.setLive_status(2);
        live.setMeeting_user_number("1280");
        // The live review screen reads its bean from the "liveReviewBean" extra.
        walk.top().startActivity(new Intent(walk.top(), LiveReviewDetailActivity.class).putExtra("liveReviewBean", live));
        // The expected message line is not in the bean, so settle() must run before texts() for it
        // to appear.
        assertTrue(walk.settle().texts().contains("嘉宾朗读《夜航船》选段"));
    }
}
