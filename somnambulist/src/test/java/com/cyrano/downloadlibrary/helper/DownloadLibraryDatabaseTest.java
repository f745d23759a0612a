/*
 * Exercises the download library's database through its static helpers: magazine issues through
 * DownloadHelper, the shelf through BookshelfHelper, browsing history through HistoryRecordHelper,
 * and the read cache through CacheHelper. setUp replaces the RxJava io and main schedulers with
 * trampoline, so each helper's Single or Observable runs on the test thread and blockingGet
 * returns at once. It also registers the test with EventBus, so the events the helpers post gather
 * in the events list. tearDown undoes each of these steps, so the next test starts with the
 * default schedulers and no stale subscriber.
 */
package com.cyrano.downloadlibrary.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.blankj.utilcode.util.Utils;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.bean.Magazine;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineDownloadingTask;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.callback.MessageEvent;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download library's database as the program uses it through DownloadHelper, BookshelfHelper,
 * HistoryRecordHelper and CacheHelper. Each test keeps to its own ids and tables, since the
 * database helper lives as long as the class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLibraryDatabaseTest {

    /** Nothing answers there: the downloads started here stay unfinished. */
    private static final String COVER = "http://127.0.0.1:9/cover.jpg";

    /**
     * JUnit creates a new instance for each test, so the list holds only the events of the running
     * test.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // what the program's Application does when it starts
        Utils.init(RuntimeEnvironment.getApplication());
        DownloadHelper.initFileDownloader(RuntimeEnvironment.getApplication());
        // Trampoline runs the work on the calling thread, so results and events are ready, in
        // order, as soon as a helper call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Without registering, onMessageEvent would never be called and the shelf test's event
        // checks would fail.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        DownloadHelper.destroy();
        // The default bus is static; a missing unregister would leave old test instances
        // collecting events.
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // With EventBus's default thread mode the event is delivered on the posting thread, here
        // the test thread, so it is in the list before the helper call returns.
        events.add(event);
    }

    /**
     * Every article belongs to sub "s1"; the catalog title links it to its catalog.
     */
    private static MagazineArticle article(String id, String catalog) {
        MagazineArticle article = new MagazineArticle();
        article.setId(id);
        article.setSub_id("s1");
        article.setCatalogId(catalog);
        article.setTitle("标题" + id);
        return article;
    }

    private static MagazineCatalog catalog(String title) {
        MagazineCatalog catalog = new MagazineCatalog();
        catalog.setParentId("s1");
        catalog.setTitle(title);
        return catalog;
    }

    /** MagazineDownloadService's save of an issue, reading it offline, finishing and deleting it. */
    @Test
    public void magazineIssueIsSavedReadByCatalogFinishedAndRemoved() throws Exception {
        MagazineSub sub = new MagazineSub("s1", "m1", "刊名", "2024年第1期", 3, COVER, null, null, null, false,
                System.currentTimeMillis(), "2024-01-01");
        MagazineImage page = new MagazineImage(null, null, null, "1", 0, 0, 1, "s1");
        DownloadHelper.download(new MagazineGeneral("m1", "刊名", null, "月刊", "简介"), sub,
                Arrays.asList(catalog("卷首"), catalog("专题")),
                Arrays.asList(article("a1", "卷首"), article("a2", "专题"), article("a3", "卷首")),
                Collections.singletonList(page));
        // State 2 after download, 1 for an id never downloaded (s2), 3 after downloadFinish, and
        // back to 1 after remove.
        assertEquals(2, DownloadHelper.getMagazineDownloadState("s1"));
        assertEquals(1, DownloadHelper.getMagazineDownloadState("s2"));
        // The general record is found through the sub's parent id, m1.
        assertEquals("月刊", DownloadHelper.getMagazineGeneral(DownloadHelper.getMagazineSub("s1").getParentId()).getFrequency());

        // the article text saved later keeps the article's place in its issue
        MagazineArticle withText = article("a1", "卷首");
        withText.setContent("<p>正文</p>");
        DownloadHelper.save(withText);
        assertEquals("<p>正文</p>", DownloadHelper.getArticle("a1").getContent());
        // the unfinished work, as MagazineDownloadService gets it, can go into a Parcel
        MagazineDownloadingTask task = new MagazineDownloadingTask();
        task.setImages(Collections.singletonList(page));
        // writeToParcel leaves the position at the end, so it is reset to 0 before reading back.
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("s1", MagazineDownloadingTask.CREATOR.createFromParcel(parcel).getImages().get(0).getSub_id());
        List<String> ids = new ArrayList<>();
        for (MagazineArticle a : DownloadHelper.getMagazineArticleBySub("s1")) {
            ids.add(a.getId());
        }
        // The articles come back in the order they were given, not grouped by catalog.
        assertEquals(Arrays.asList("a1", "a2", "a3"), ids);
        // a1 and a3 are in catalog "卷首".
        assertEquals(2, DownloadHelper.getMagazineArticleByCatalog("s1", "卷首").size());
        // Catalogs also keep their given order, so index 1 is the second one passed.
        assertEquals("专题", DownloadHelper.getMagazineCatalogBySub("s1").get(1).getTitle());

        DownloadHelper.downloadFinish("s1");
        assertEquals(3, DownloadHelper.getMagazineDownloadState("s1"));

        File pageFile = File.createTempFile("page", ".jpg");
        page.setPath(pageFile.getPath());
        // The page is saved again with a real file path, so the remove below has a file to delete.
        HelperFactory.getDataBaseHelper().saveMagazineImage(page);
        // remove returns a Single<Boolean>; with trampoline, blockingGet waits for nothing.
        assertTrue(DownloadHelper.remove(new MagazineSub("s1")).blockingGet());
        assertEquals(1, DownloadHelper.getMagazineDownloadState("s1"));
        assertTrue(DownloadHelper.getMagazineArticleBySub("s1").isEmpty());
        assertTrue(DownloadHelper.getMagazineCatalogBySub("s1").isEmpty());
        assertTrue(DownloadHelper.getMagazineImageBySub("s1").isEmpty());
        // Removing the issue also deletes the page file recorded in the database.
        assertFalse(pageFile.exists());
    }

    /** A finished issue goes onto the shelf (event 10); the shelf lists the newest first. */
    @Test
    public void bookshelfAddsFromTheDownloadedIssueNewestFirstAndRemoves() {
        BookshelfMagazine older = new BookshelfMagazine("b0");
        // An old creation time makes this entry older than the one added next.
        older.setCreateTime(1000L);
        BookshelfHelper.addBookshelf(older);
        DownloadHelper.download(new MagazineGeneral("m2", "刊", null, null, null),
                new MagazineSub("b1", "m2", "刊", "第2期", 40, COVER, null, null, null, true, 0L, null),
                null, null, null);

        // The shelf entry is built from the downloaded issue found by id, which posts the event
        // checked below.
        BookshelfHelper.addBookshelf("b1");

        assertEquals(10, events.get(events.size() - 1).getSource());
        assertEquals("b1", events.get(events.size() - 1).getId());
        assertTrue(BookshelfHelper.exist(new BookshelfMagazine("b1")));
        List<Magazine> shelf = BookshelfHelper.getMagazineList().blockingGet();
        assertEquals("b1", shelf.get(0).getId());
        assertEquals("第2期", shelf.get(0).getVolume());
        // Volume and page size on the shelf come from the downloaded MagazineSub.
        assertEquals(40, shelf.get(0).getPageSize());
        assertEquals("b0", shelf.get(1).getId());

        BookshelfHelper.remove(new BookshelfMagazine("b1"));
        assertFalse(BookshelfHelper.exist(new BookshelfMagazine("b1")));
    }

    private static HistoryMagazine history(String id, String viewTime) {
        HistoryMagazine magazine = new HistoryMagazine();
        magazine.setId(id);
        magazine.setName("刊" + id);
        magazine.setViewTime(viewTime);
        return magazine;
    }

    /** Browsing history: one record per issue, newest first, paged and grouped by day. */
    @Test
    public void magazineHistoryIsPagedNewestFirstAndGroupedByDay() {
        // Dates are formatted as on the device, so today's records fall in the "今天" group.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        HistoryRecordHelper.saveHistoryRecord(history("h1", today + " 08:00:00"));
        HistoryRecordHelper.saveHistoryRecord(history("h2", "2020-05-06 09:00:00"));
        HistoryRecordHelper.saveHistoryRecord(history("h3", today + " 07:00:00"));
        // viewing h2 again today moves it up instead of adding a record
        HistoryRecordHelper.saveHistoryRecord(history("h2", today + " 09:00:00"));
        HistoryRecordHelper.saveHistoryRecord(history("h4", "2020-05-06 10:00:00"));

        BaseHistory<HistoryItemListByDay<HistoryMagazine>> first = HistoryRecordHelper.getHistoryMagazineList(1, 3).blockingGet();
        // Four records with page size 3 make two pages.
        assertEquals(4, first.getPage().getTotalItem());
        assertEquals(2, first.getPage().getTotalPage());
        assertEquals(1, first.getList().size());
        assertEquals("今天", first.getList().get(0).getDay());
        // Newest first: h2 at 09:00, then h1 at 08:00, then h3 at 07:00, all in today's group.
        assertEquals("h2", first.getList().get(0).getList().get(0).getId());
        assertEquals(3, first.getList().get(0).getList().size());
        BaseHistory<HistoryItemListByDay<HistoryMagazine>> second = HistoryRecordHelper.getHistoryMagazineList(2, 3).blockingGet();
        assertEquals("2020-05-06", second.getList().get(0).getDay());
        // Page two holds only h4, grouped under its date.
        assertEquals("h4", second.getList().get(0).getList().get(0).getId());

        // Removes the three records shown on the first page.
        HistoryRecordHelper.removeHistoryMagazineRecord(first.getList().get(0).getList());
        BaseHistory<HistoryItemListByDay<HistoryMagazine>> left = HistoryRecordHelper.getHistoryMagazineList(1, 3).blockingGet();
        assertEquals(1, left.getPage().getTotalItem());
        assertEquals("h4", left.getList().get(0).getList().get(0).getId());
    }

    /** An audio chapter is kept while it downloads, listed as downloaded when done, and removed with its file. */
    @Test
    public void audioChaptersAreDownloadingThenDownloadedThenRemovedWithTheirFiles() throws Exception {
        AudioChapter chapter = new AudioChapter("c1", "au1", "第一章", "http://127.0.0.1:9/c1.mp3", null, "03:00", "5");
        DownloadHelper.download(new Audio("au1"), chapter);
        assertEquals(1, DownloadHelper.loadChapterListByAudio(new Audio("au1")).blockingFirst().size());
        // The chapter has no local file yet, so it is not listed as downloaded.
        assertTrue(DownloadHelper.loadDownloadedChapterList(new Audio("au1")).blockingFirst().isEmpty());
        assertEquals("au1", DownloadHelper.getDownloadAudioList().get(0).getId());

        // what FileDownloaderHelper does when the file is there
        File file = File.createTempFile("chapter", ".mp3");
        chapter.setAudio(file.getPath());
        // Saving the chapter with a file path is what makes it count as downloaded.
        HelperFactory.getDataBaseHelper().saveAudioChapter(chapter);
        assertEquals(file.getPath(), DownloadHelper.loadDownloadedChapterList(new Audio("au1")).blockingFirst().get(0).getAudio());

        assertTrue(DownloadHelper.remove(new Audio("au1")).blockingGet());
        assertTrue(DownloadHelper.loadChapterListByAudio(new Audio("au1")).blockingFirst().isEmpty());
        assertTrue(DownloadHelper.getDownloadAudioList().isEmpty());
        // Removing the audio deletes the chapter file as well.
        assertFalse(file.exists());
    }

    /** The read tabs' cache: one entry per tab id, replaced on each save. */
    @Test
    public void readCacheKeepsTheLastReplyPerTab() {
        CacheHelper.saveCache(new ReadCache(1L, "{\"result\":1}"));
        // A second save for tab 1 replaces the first rather than adding a row.
        CacheHelper.saveCache(new ReadCache(1L, "{\"result\":2}"));
        CacheHelper.saveCache(new ReadCache(2L, "{\"result\":3}"));
        assertEquals("{\"result\":2}", CacheHelper.getCache(1L).blockingGet().getContent());
        // A missing id is mapped through onErrorReturnItem to an empty ReadCache; the test expects
        // a null content either way.
        assertNull(CacheHelper.getCache(3L).onErrorReturnItem(new ReadCache()).blockingGet().getContent());
    }
}
