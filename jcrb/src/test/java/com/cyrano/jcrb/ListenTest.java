package com.cyrano.jcrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.listen.activity.DownloadListenActivity;
import com.cyrano.jcrb.listen.activity.ListenListActivity;
import com.cyrano.jcrb.listen.activity.PlayerActivity;
import com.cyrano.jcrb.listen.download.DownloadManager;
import com.cyrano.jcrb.listen.download.DownloadService;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.start.Walk;
import com.cyrano.zgjtb1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Audio classes and albums, the player (service, progress, next chapter, free chapters), downloads. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    /** The listen tab, then the first album with its chapters. */
    static Walk album(boolean paid) {
        Walk walk = StartTest.pastGuide();
        if (paid) NovelTest.paid(walk);
        walk.step("icon_commit").step("中邮听书");
        assertTrue(walk.texts().contains("驿站故事"));
        walk.step("image_magazinecover");
        assertTrue(walk.top() instanceof ListenListActivity);
        assertTrue(walk.texts().contains("集数： 4"));
        return walk;
    }

    /** Waits (real time: the player's progress and the downloads run on their own threads) for a text. */
    static void until(Walk walk, String text) {
        until(() -> walk.texts().contains(text));
    }

    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The service plays and broadcasts its progress; the play button and a phone call pause it. */
    /** A pull that the server doesn't answer ends, so the albums can be pulled again. */
    @Test
    public void pullEndsWhenTheServerCannotBeReached() throws Exception {
        Walk walk = StartTest.pastGuide().step("icon_commit").step("中邮听书");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(Walk.SERVER_SETTING, "http://127.0.0.1:" + closed);
        try {
            walk.step("pull").waitFor(1);
        } finally {
            System.setProperty(Walk.SERVER_SETTING, Walk.server().url());
        }
        assertFalse(walk.texts().contains("正在刷新…"));
    }

    @Test
    public void playsChapterWithProgress() {
        Walk walk = album(false);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        walk.step("第1集 出山");
        assertTrue(walk.top() instanceof PlayerActivity);
        until(walk, "邮路有声版(第1集 出山)");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // the service sends its first progress a second after the start, on its own thread
        until(walk, "0:10");
        SeekBar progress = walk.top().findViewById(R.id.skbProgress);
        until(() -> progress.getProgress() > 0);
        walk.step("player_img");
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        assertEquals(R.drawable.start_xx, Shadows.shadowOf(walk.top().findViewById(R.id.player_img).getBackground()).getCreatedFromResId());
        walk.step("player_img");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Shadows.shadowOf((TelephonyManager) walk.top().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        walk.settle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
    }

    /** next_img plays the next chapter; at a chapter's end the service goes on to the next (wrapping round). */
    @Test
    public void playsNextChapter() {
        Walk walk = album(false).step("第1集 出山").step("next_img");
        until(walk, "邮路有声版(第2集 雨夜)");
        walk.settle().settle();
        until(walk, "邮路有声版(第1集 出山)");
    }

    /** Two chapters are free (free_audio_subitem_num): a guest is asked to log in, a member to pay; paid plays all. */
    @Test
    public void freeChaptersThenPaywall() {
        Walk walk = album(false).step("第3集 村口");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        walk.top().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE).edit()
                .putString(PersonUtil.LOGIN_STATUS, "1").commit();
        walk.step("back").step("image_magazinecover").step("第3集 村口");
        assertEquals("您没有阅读权限", ShadowToast.getTextOfLatestToast());
        NovelTest.paid(walk);
        walk.step("back").step("image_magazinecover").step("第3集 村口");
        until(walk, "邮路有声版(第3集 村口)");
    }

    /** A downloaded chapter plays from its file when offline, and can be deleted. */
    @Test
    public void downloadsChapterPlaysItOfflineAndDeletesIt() {
        Walk walk = album(true).step("listen_download_img");
        until(walk, "已下载");
        List<DownloadAudioChapterInfo> downloads = DownloadService.getDownloadManager(walk.top()).getDownloadInfoList();
        File file = new File(downloads.get(downloads.size() - 1).getFileSavePath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "zgjtb").getPath(), file.getParentFile().getParentFile().getParent());
        assertEquals(844, file.length());
        Shadows.shadowOf((ConnectivityManager) walk.top().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        toDownloads(walk).step("第1集 出山");
        until(walk, "邮路有声版(第1集 出山)");
        assertEquals(DataSource.toDataSource(file.getPath()), players.get(0).getDataSource());
        walk.step("back").step("del_download_listen");
        assertFalse(walk.texts().contains("第1集 出山"));
        until(() -> !file.exists());
    }

    /** A downloaded chapter, a streamed one, then back: the downloaded file plays again. */
    @Test
    public void playsDownloadedChapterAgainAfterStreamedOne() {
        Walk walk = album(true).step("listen_download_img");
        until(walk, "已下载");
        List<DownloadAudioChapterInfo> downloads = DownloadService.getDownloadManager(walk.top()).getDownloadInfoList();
        File file = new File(downloads.get(downloads.size() - 1).getFileSavePath());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        walk.step("第1集 出山");
        until(walk, "邮路有声版(第1集 出山)");
        assertEquals(DataSource.toDataSource(file.getPath()), players.get(0).getDataSource());
        walk.step("next_img");
        until(walk, "邮路有声版(第2集 雨夜)");
        walk.step("onto_img");
        assertEquals(DataSource.toDataSource(file.getPath()), players.get(0).getDataSource());
        toDownloads(walk.step("back")).step("del_download_listen");
        until(() -> !file.exists());
    }

    /** A stopped download is resumed from the downloading page and then listed as downloaded. */
    @Test
    public void stopsAndResumesDownload() {
        Walk walk = album(true);
        walk.top().findViewById(R.id.listen_download_img).performClick();
        DownloadManager manager = DownloadService.getDownloadManager(walk.top());
        DownloadAudioChapterInfo info = manager.getDownloadInfoList().get(manager.getDownloadInfoList().size() - 1);
        try {
            manager.stopDownload(info);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        walk.settle();
        assertTrue(walk.texts().contains("已暂停"));
        toDownloads(walk).step("swipe");
        assertTrue(walk.texts().contains("已暂停"));
        walk.step("layout_stop_item");
        ListView downloaded = walk.top().findViewById(R.id.listview_download_succeed);
        until(() -> downloaded.getAdapter() != null && downloaded.getAdapter().getCount() == 1);
        assertFalse(walk.texts().contains("已暂停"));
    }

    /** My downloads (menu, portrait, 我的下载, the listen page), then the album's downloaded chapters. */
    private static Walk toDownloads(Walk walk) {
        walk.step("back").step("icon_commit").step("portrait").step("text_person_download");
        walk.step("swipe").step("swipe").step("swipe").step("image_downloadmagazine");
        assertTrue(walk.screen(), walk.top() instanceof DownloadListenActivity);
        return walk;
    }
}
