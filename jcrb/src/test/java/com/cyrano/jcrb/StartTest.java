/*
 * Checks the app's start path and main screen under Robolectric. Walk.launch() opens the program
 * from its launcher, pastGuide() swipes through the first-run guide to MainActivity, and the other
 * tests continue from there. The tests also check the values the start writes into the preference
 * file, the menu's tab and help entries, the double back press, and the segment-by-segment version
 * comparison in LoadingActivity.
 */
package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.start.Walk;
import com.cyrano.zgjtb1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start (config, member check, guide, main screen), the menu's tabs and help, the double back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** First run: the guide, then the main screen with the newspaper list; a second start skips the guide. */
    static Walk pastGuide() {
        // On a first run the launch ends on the guide; it is a second start that skips the guide.
        Walk walk = Walk.launch();
        assertTrue(walk.top() instanceof IntroduceActivity);
        // Two swipes reach the last guide page, where tapping linear_introduce opens the main
        // screen.
        walk.step("swipe").step("swipe").step("linear_introduce");
        assertTrue(walk.top() instanceof MainActivity);
        return walk;
    }

    @Test
    public void guideOnFirstRunThenMainScreen() {
        Walk walk = pastGuide();
        assertTrue(walk.texts().contains("保险业服务实体经济取得新进展"));
        // A second launch after the guide is done must go straight to MainActivity.
        walk.step("launch");
        assertTrue(walk.top() instanceof MainActivity);
    }

    /** The config's counts are strings; the screens read them with getInt, so they are stored as ints. */
    /** Drags that go on at the last guide page open the main screen once. */
    @Test
    public void lastGuidePageOpensTheMainScreenOnce() {
        Walk walk = Walk.launch().step("swipe").step("swipe");
        ShadowActivity guide = Shadows.shadowOf(walk.top());
        ViewPager pager = walk.top().findViewById(R.id.news_baseViewPager);
        // Fake drags move the pager without touch events; three 5-pixel drags to the left keep
        // pushing past the last page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-5);
        pager.fakeDragBy(-5);
        pager.fakeDragBy(-5);
        assertNotNull(guide.getNextStartedActivity());
        // A second started activity would mean the repeated drags opened the main screen twice.
        assertNull(guide.getNextStartedActivity());
    }

    @Test
    public void configAndMemberStoredForTheScreens() {
        Walk walk = Walk.launch();
        SharedPreferences sp = walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, 0);
        // getInt throws ClassCastException if the value was stored as a string, so each of these
        // checks also proves the type.
        assertEquals(3, sp.getInt("free_self_resource_num", -1));
        assertEquals(0, sp.getInt("is_free_self_current_item", -1));
        assertEquals(0, sp.getInt("self_resource_type", -1));
        assertEquals(3, sp.getInt("free_magazine_article_num", -1));
        assertEquals(2, sp.getInt("free_audio_subitem_num", -1));
        assertEquals(5, sp.getInt("free_novel_chapter_num", -1));
        assertTrue(sp.getString(Global.HELP_DOC_URL, "").endsWith("/files/help.html"));
        // A user id is stored even without a login.
        assertFalse(sp.getString(PersonUtil.USERID, "").isEmpty());
        // This value stays a string, read with getString.
        assertEquals("0", sp.getString(PersonUtil.ISSUE_STATUS, null));
    }

    @Test
    public void menuSwitchesTabsAndOpensHelp() {
        Walk walk = pastGuide();
        walk.step("icon_commit").step("行业动态");
        assertTrue(walk.texts().contains("行业动态"));
        assertFalse(walk.texts().contains("保险业服务实体经济取得新进展"));
        walk.step("icon_commit").step("中国保险报");
        assertTrue(walk.texts().contains("保险业服务实体经济取得新进展"));
        walk.step("icon_commit").step("使用说明");
        assertTrue(walk.top() instanceof HelpActivity);
        walk.step("img_close");
        assertTrue(walk.top() instanceof MainActivity);
    }

    @Test
    public void doubleBackExits() {
        Walk walk = pastGuide();
        // The first back press only warns and keeps MainActivity open.
        walk.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(walk.top() instanceof MainActivity);
        walk.back();
        // The second press finishes the activity, so nothing is on top.
        assertNull(walk.top());
    }

    @Test
    public void versionsCompareBySegment() {
        // Segments compare as numbers, so 10 beats 9 although "1.10" sorts before "1.9" as text.
        assertTrue(LoadingActivity.compareVersion("1.10", "1.9") > 0);
        assertTrue(LoadingActivity.compareVersion("1.0", "1.0.1") < 0);
        // Missing segments count as zero, so "1.0" equals "1.0.0".
        assertEquals(0, LoadingActivity.compareVersion("1.0", "1.0.0"));
    }
}
