package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrano.start.Walk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The latest newspaper articles, 30 a page (36 in the stand-in's latest issue). */
@RunWith(RobolectricTestRunner.class)
public class NewspaperListTest {

    @Test
    public void pagesThroughTheLatestArticles() {
        Walk walk = StartTest.pastGuide();
        walk.step("pullup");
        assertTrue(walk.texts().contains("分红险产品结构优化"));
        walk.step("pullup");
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        walk.step("pull");
        assertEquals("已是最新内容", ShadowToast.getTextOfLatestToast());
        assertTrue(walk.texts().contains("保险业服务实体经济取得新进展"));
    }

    /** A guest (not logged in) is asked to log in before an article opens. */
    @Test
    public void guestMustLogInToRead() {
        Walk walk = StartTest.pastGuide();
        walk.step("监管部门部署防范化解重点领域风险");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(walk.top() instanceof MainActivity);
    }
}
