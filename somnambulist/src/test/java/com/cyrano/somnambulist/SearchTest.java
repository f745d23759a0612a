/*
 * Opens search from the newspaper tab's title bar and checks hot keywords, result counts per tab,
 * the login demand on opening a result, the toast for an empty keyword and the order of the
 * history. Both tests start from a fresh launch past the guide with the activation alert
 * dismissed.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrano.somnambulist.ui.activity.search.SearchActivity;
import com.cyrano.start.Walk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the newspaper tab: articles, magazines, audio books; hot keywords and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aKeywordFindsArticlesMagazinesAndAudioBooks() {
        Walk walk = StartTest.pastGuide().step("以后再说").step("TitleImgBtnSearch");
        assertTrue(walk.top() instanceof SearchActivity);
        assertTrue(walk.texts().contains("图书馆"));
        // a hot keyword searches the articles' tab
        String articles = walk.step("图书馆").texts();
        // The hot keyword matches a single article, so a second known article must be absent.
        assertTrue(articles.contains("共搜索到 1 篇文章") && articles.contains("夜行城市开放夜间图书馆"));
        assertFalse(articles.contains("夜市经济带动夜间消费"));
        walk.step("et_search=夜").step("tv_search");
        assertTrue(walk.texts().contains("共搜索到 3 篇文章"));
        String magazines = walk.step("期刊").texts();
        // The magazine tab must show a matching magazine and leave out one that does not match.
        assertTrue(magazines.contains("夜读月刊") && !magazines.contains("城市周末"));
        assertTrue(walk.step("听书").texts().contains("夜航船"));
        // a result asks for a login before the article opens
        walk.step("文章").step("夜行城市开放夜间图书馆");
        // Logged out, opening a result asks for a login instead of showing the article.
        assertTrue(walk.texts().contains("请先登录"));
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAndTheHistoryKeepsTheNewestFirst() {
        Walk walk = StartTest.pastGuide().step("以后再说").step("TitleImgBtnSearch").step("tv_search");
        assertTrue(walk.screen().contains("toast: 请输入搜索内容"));
        walk.step("et_search=城市").step("tv_search").step("et_search=夜").step("tv_search").step("back");
        String history = walk.step("TitleImgBtnSearch").texts();
        // Both searches start after the history heading; the trailing newline keeps a
        // one-character keyword from matching inside longer text, and the newer keyword must come
        // first.
        assertTrue(history.indexOf("夜\n", history.indexOf("搜索历史")) < history.indexOf("城市\n", history.indexOf("搜索历史")));
        // After clearing, the texts from the history heading on no longer hold the older keyword.
        assertFalse(walk.step("清空").texts().substring(walk.texts().indexOf("搜索历史")).contains("城市"));
    }
}
