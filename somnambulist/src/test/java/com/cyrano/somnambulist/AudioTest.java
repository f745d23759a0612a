/*
 * Robolectric tests drive the audio-book screens step by step through a Walk, from the read tab's
 * audio page to a book's chapter list and the player. After each step they check the screen texts
 * and AudioPlayService's static state: the playing flag, the current chapter, the timer option and
 * the play URL. Each test starts from a new process and builds its walk from the helpers. reader
 * saves a logged-in member, openBook reaches the book, and tapChapter taps a chapter, getting past
 * the mobile-data prompt when it shows. Timers and playback move on by idling the main looper.
 */
package com.cyrano.somnambulist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.read.audio.list.AudioListActivity;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.ui.fragment.read.dialog.list.AudioChapterListDialog;
import com.cyrano.somnambulist.ui.fragment.read.dialog.list.AudioChapterListPresenter;
import com.cyrano.start.Walk;
import com.cyrano.stub.server.Users;
import com.cyrano.stub.server.somnambulist.StartActs;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Audio books (lists, details, the player and its service, sleep timer, downloads). */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    @Before
    public void nothingLeftBehind() {
        // Runs before each test, so no test sees playback, a timer option or a saved login left by
        // an earlier one; the service state read below is static.
        StartTest.newProcess();
    }

    /** A logged-in reader (the member info the server's login answers, saved as the login screen saves it). */
    static Walk reader(boolean paid) {
        // The guide steps run first, because they are the argument. The login is saved after them,
        // and the same walk is returned for later steps to use.
        return login(StartTest.pastGuide().step("以后再说").step("media:600"), paid);
    }

    static Walk login(Walk walk, boolean paid) {
        // A new server account is turned into the member-info JSON the server answers, and Gson
        // parses it into the MemberInfo type the program saves.
        MemberInfo info = new Gson().fromJson(StartActs.memberInfo(Users.of("somnambulist").create(null, "audio", null)), MemberInfo.class);
        if (paid) info.setIssue_status("1"); // no account is ever paid: test code only
        // Saving through AppInfoManager is what the screens read as logged in. With paid true, the
        // saved info also carries issue status 1.
        AppInfoManager.saveMemberInfo(info);
        return walk;
    }

    /** 夜航船 (120 chapters) from the read tab's audio page, its class list and introduction. */
    static Walk openBook(Walk walk) {
        // The walk is changed in place and returned, so callers can keep stepping from the book's
        // chapter list.
        return walk.step("i_four").step("听书").step("更多").step("夜航船");
    }

    /** Taps a chapter, first allowing play over mobile data (the host's network) as the program asks. */
    static Walk tapChapter(Walk walk, String chapter) {
        walk.step(chapter);
        // When the prompt's 去开启 shows, the first tap was answered with the prompt instead of play.
        // The chapter is then tapped again after allowing mobile data; otherwise the walk is
        // returned as is.
        return walk.texts().contains("去开启") ? walk.step("去开启").step(chapter) : walk;
    }

    static String chapter() {
        // Reports the chapter the service holds, not the one the screen shows, so a chapter change
        // can be checked even when play was refused.
        return AudioPlayService.getBook().getChapter_name();
    }

    static String text(Walk walk, int id) {
        // Looks only among the top activity's views, so an id inside a dialog or popup is not
        // found here.
        return ((TextView) walk.top().findViewById(id)).getText().toString();
    }

    @Test
    public void audioHomeAndClassLists() {
        Walk walk = StartTest.pastGuide().step("以后再说").step("i_four").step("听书");
        String home = walk.texts();
        assertTrue(home, home.contains("国学") && home.contains("小说") && home.contains("论语今读") && home.contains("好书伴夜"));
        String more = walk.step("更多").texts();
        assertTrue(walk.top() instanceof AudioListActivity);
        // The 更多 list holds the first class's books, and 城南旧事 is absent. The check after it finds
        // that book under 小说 instead.
        assertTrue(more, more.contains("夜航船") && more.contains("论语今读") && !more.contains("城南旧事"));
        String novels = walk.step("back").step("小说").texts();
        assertTrue(novels, novels.contains("城南旧事") && !novels.contains("夜航船"));
    }

    @Test
    public void bookDetailsAndChapterRanges() {
        Walk walk = openBook(reader(false));
        String book = walk.texts();
        // At first only the first range of chapters is listed, so 第1回 shows and 第51回 does not.
        assertTrue(book, book.contains("演播：陈声") && book.contains("共120章") && book.contains("第1回") && !book.contains("第51回"));
        String ranges = walk.step("tv_select").texts();
        // 120 chapters in ranges of 50 give 1-50 and 51-100, and a short last range of 101-120.
        assertTrue(ranges, ranges.contains("1-50") && ranges.contains("51-100") && ranges.contains("101-120"));
        String second = walk.step("51-100").texts();
        assertTrue(second, second.contains("第51回") && second.contains("第100回") && !second.contains("第1回"));
        assertTrue(walk.step("tv_select").step("101-120").texts().contains("第120回"));
    }

    @Test
    public void playAChapterWithProgressSeekNextAndPrevious() {
        Walk walk = openBook(reader(false));
        String before = walk.texts();
        tapChapter(walk, "第1回");
        ReadListenBookDetailActivity player = (ReadListenBookDetailActivity) walk.top();
        assertTrue(AudioPlayService.isPlaying());
        assertEquals("第1回", chapter());
        SeekBar bar = player.findViewById(R.id.sb_play_progress);
        // 600000 ms is ten minutes, which the total-time label shows as 0:10:00.
        assertEquals(600000, bar.getMax());
        assertEquals("0:10:00", text(walk, R.id.tv_total_time));
        walk.step("wait:1");
        assertTrue(bar.getProgress() > 0);
        bar.setProgress(300000);
        // Setting the progress alone doesn't seek. The player acts in onStopTrackingTouch, as when
        // a finger lifts, and settle lets the seek run before the position is read.
        player.onStopTrackingTouch(bar);
        walk.settle();
        // The check is at least, not equal, because play goes on after the seek.
        assertTrue(player.audioControl.audioCurrentPosition() >= 300000);
        // the chapter list: the first chapter, which plays, goes on where it is (it started over)
        walk.step("tv_play_list").step("第1回");
        assertTrue(player.audioControl.audioCurrentPosition() >= 300000);
        walk.step("tv_play_list");
        walk.step("第2回");
        assertEquals("第2回", chapter());
        walk.step("img_last");
        assertEquals("第1回", chapter());
        walk.step("img_next");
        assertEquals("第2回", chapter());
        assertTrue(AudioPlayService.isPlaying());
        // past the free chapters a non-member is stopped
        walk.step("img_next");
        assertEquals("第3回", chapter());
        assertFalse(AudioPlayService.isPlaying());
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        // each start was reported: the book shows more plays when opened again
        while (!(walk.top() instanceof AudioListActivity) || walk.texts().contains("次播放")) walk.step("back");
        // The count is compared with the one read before the first chapter was tapped.
        assertTrue(plays(walk.step("夜航船").texts()) > plays(before));
    }

    @Test
    public void aChapterListPageAskedForCountsAsLoaded() {
        Walk.server();
        ReadListResult.DataBean.ListBean book = new ReadListResult.DataBean.ListBean();
        book.setId("81");
        AudioChapterListPresenter pages = new AudioChapterListPresenter(book, 0, null);
        pages.attachView(new AudioChapterListDialog());
        pages.loadPage(2);
        // Checked right after loadPage returns, so a page counts as loaded once asked for. Page 1
        // was never asked for and stays unloaded.
        assertTrue(pages.loadedPage(2));
        pages.loadPage(3);
        assertTrue(pages.loadedPage(2) && pages.loadedPage(3) && !pages.loadedPage(1));
    }

    static int plays(String texts) {
        // Takes the first number before 次播放; for example, "1203次播放" gives 1203. With no count
        // shown, the assertion fails with the whole text as its message.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)次播放").matcher(texts);
        assertTrue(texts, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void sleepTimerSetCancelledAndRunOut() {
        Walk walk = tapChapter(openBook(reader(false)).step("media:3600"), "第1回");
        walk.step("tv_play_time").step("30分钟");
        // Choosing 30分钟 leaves the service's timer option at 2.
        assertEquals(2, AudioPlayService.mSelectedTimerOption);
        walk.step("wait:2");
        String countdown = text(walk, R.id.tv_play_time);
        // Two seconds into a 30-minute countdown the label reads about 29:58, hence only the 29:5
        // prefix is checked.
        assertTrue(countdown, countdown.startsWith("29:5"));
        walk.step("tv_play_time").step("tv_cancel");
        assertEquals("定时关闭", text(walk, R.id.tv_play_time));
        // Idling 31 minutes past a cancelled 30-minute timer shows that cancelling really stops
        // it: play goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(AudioPlayService.isPlaying());
        walk.step("tv_play_time").step("10分钟");
        // One second past ten minutes lets the 10-minute timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        assertFalse(AudioPlayService.isPlaying());
    }

    @Test
    public void stopAtTheEndOfTheChapter() {
        Walk walk = tapChapter(openBook(reader(false)).step("media:60"), "第1回");
        walk.step("tv_play_time").step("tv_current_play_finish");
        // The end-of-chapter choice is stored as option -2, apart from the timed options.
        assertEquals(-2, AudioPlayService.mSelectedTimerOption);
        // Idling 61 seconds and then settling lets the chapter end and the service act on the
        // choice. It stops and stays on 第1回.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        walk.settle();
        assertFalse(AudioPlayService.isPlaying());
        assertEquals("第1回", chapter());
        // without the timer the next chapter follows
        walk.step("img_control");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        walk.settle();
        assertEquals("第2回", chapter());
        assertTrue(AudioPlayService.isPlaying());
    }

    @Test
    public void nonMemberPastTheFreeChaptersIsStopped() {
        // logged out: nothing is free
        Walk walk = StartTest.pastGuide().step("以后再说").step("i_four").step("听书").step("img_play");
        assertTrue(walk.texts().contains("请先登录"));
        assertFalse(AudioPlayService.isPlaying());

        // Closes the prompt and the floating bar, saves a non-paying login, and leaves through the
        // first tab before opening the book.
        openBook(login(walk.step("取消").step("music_closeBtn"), false).step("i_one"));
        tapChapter(walk, "第3回");
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        // The list stays on top, so the gate acts before the player screen opens.
        assertTrue(walk.top() instanceof AudioListActivity);
        // the first rows of a later range are no free chapters
        walk.step("取消").step("tv_select").step("51-100").step("第51回");
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
        assertTrue(walk.top() instanceof AudioListActivity);
        // play from that range starts at its first chapter, which the service stops
        tapChapter(walk.step("取消"), "tv_play");
        assertTrue(walk.top() instanceof ReadListenBookDetailActivity);
        assertEquals("第51回", chapter());
        assertFalse(AudioPlayService.isPlaying());
        assertTrue(walk.texts().contains("您还没有阅读权限，请先激活"));
    }

    @Test
    public void floatingBarOnTheMainScreenAndHistory() {
        Walk walk = reader(false).step("i_four").step("听书").step("img_play");
        assertTrue(walk.top() instanceof MainActivity);
        assertTrue(walk.texts().contains("夜航船-第1回"));
        assertTrue(AudioPlayService.isPlaying());
        assertTrue(walk.step("music_bottomBtn").texts().contains("夜航船-第2回"));
        assertTrue(walk.step("music_topBtn").texts().contains("夜航船-第1回"));
        walk.step("music_play");
        assertFalse(AudioPlayService.isPlaying());
        walk.step("music_play");
        assertTrue(AudioPlayService.isPlaying());
        // a call pauses it
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state is raised through Robolectric's shadow with no walk step. The next
        // check shows the service paused on it alone.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(AudioPlayService.isPlaying());
        // Closing the floating bar removes its title from the screen.
        assertFalse(walk.step("music_closeBtn").texts().contains("夜航船-第1回"));
        String history = walk.step("i_five").step("历史").step("听书").texts();
        assertTrue(history, history.contains("夜航船"));
    }

    @Test
    public void downloadAChapterPlayItFromTheBookshelfAndDeleteIt() {
        Walk walk = openBook(reader(true));
        // img_state downloads the first chapter, passing the mobile-data prompt like a chapter
        // tap. Two seconds' wait lets the download finish.
        tapChapter(walk, "img_state").step("wait:2");
        assertEquals(1, DownloadHelper.getDownloadAudioList().size());
        walk.step("back").step("back").step("back").step("view_bookshelf").step("听书");
        assertTrue(walk.texts().contains("夜航船"));
        walk.step("夜航船").step("第1回");
        assertTrue(walk.top() instanceof ReadListenBookDetailActivity);
        // A play URL that starts with / is a local file path, so the downloaded chapter plays. The
        // URL is the assertion's message.
        assertTrue(AudioPlayService.getPlayUrl(), AudioPlayService.getPlayUrl().startsWith("/"));
        assertTrue(AudioPlayService.isPlaying());
        walk.step("back").step("back").step("编辑").step("夜航船").step("tv_delete");
        // After the only download is deleted, the bookshelf's audio list shows 暂无数据 and
        // DownloadHelper's list is empty.
        assertTrue(walk.texts().contains("暂无数据"));
        assertTrue(DownloadHelper.getDownloadAudioList().isEmpty());
    }
}
