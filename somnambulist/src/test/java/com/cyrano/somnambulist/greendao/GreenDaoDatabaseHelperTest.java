/*
 * Runs GreenDaoDatabaseHelper against a Robolectric database. It saves article history, reads it
 * back a page at a time as day groups, and removes records. setUp empties the article table and
 * moves RxJava's io scheduler onto the calling thread, so blockingFirst returns the query result
 * directly.
 */
package com.cyrano.somnambulist.greendao;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.Utils;
import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.function.bean.HistoryArticle;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article and meeting browsing history in the "fhfx" database, as the reading screens keep it. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoDatabaseHelperTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Work put on Schedulers.io() now runs on the subscribing thread, so each query has
        // finished before blockingFirst returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the database session is the program's one for the whole run: other tests' reading is in it
        GreenDaoManager.getInstance().getHistoryArticleDao().deleteAll();
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the trampoline does not carry over into later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Only id, category and view time vary between articles; the title is derived from the id.
     */
    private static HistoryArticle article(String id, int category, String viewTime) {
        return new HistoryArticle(null, id, (short) category, "标题" + id, viewTime, "2024-01-01", "报", "1", false,
                null, null, 0);
    }

    /**
     * Flattens the day groups into id/category strings in display order, so one assertion checks
     * both which records came back and their order.
     */
    private static List<String> records(BaseHistory<HistoryItemListByDay<HistoryArticle>> history) {
        List<String> records = new ArrayList<>();
        for (HistoryItemListByDay<HistoryArticle> day : history.getList()) {
            for (HistoryArticle article : day.getList()) {
                records.add(article.getArticle_id() + "/" + article.getCategory());
            }
        }
        return records;
    }

    @Test
    public void oneRecordPerArticleAndCategoryPagedNewestFirstAndRemoved() {
        GreenDaoDatabaseHelper helper = GreenDaoDatabaseHelper.getInstance();
        helper.save(article("n1", 1, "2024-03-01 08:00:00"));
        helper.save(article("n2", 1, "2024-03-01 09:00:00"));
        // the same id in another category is another record
        helper.save(article("n1", 2, "2024-03-01 07:00:00"));
        // read again: the record moves up instead of being added twice
        helper.save(article("n1", 1, "2024-03-02 10:00:00"));
        // n3 is the oldest record, so with pages of three it is the only one on page two.
        helper.save(article("n3", 1, "2024-02-28 10:00:00"));

        // Four records remain after the repeat save, newest first: n1/1 at 03-02 10:00, n2/1 at
        // 09:00, n1/2 at 07:00, n3/1 on 02-28. Three per page gives two pages.
        BaseHistory<HistoryItemListByDay<HistoryArticle>> first = helper.loadHistoryArticle(1, 3).blockingFirst();
        assertEquals(4, first.getPage().getTotalItem());
        assertEquals(2, first.getPage().getTotalPage());
        assertEquals(Arrays.asList("n1/1", "n2/1", "n1/2"), records(first));
        assertEquals(Arrays.asList("n3/1"), records(helper.loadHistoryArticle(2, 3).blockingFirst()));

        List<HistoryArticle> read = new ArrayList<>();
        for (HistoryItemListByDay<HistoryArticle> day : first.getList()) {
            read.addAll(day.getList());
        }
        // Removes exactly the three records that page one returned, which leaves only n3/1.
        helper.removeHistoryArticleRecord(read);
        BaseHistory<HistoryItemListByDay<HistoryArticle>> left = helper.loadHistoryArticle(1, 3).blockingFirst();
        assertEquals(1, left.getPage().getTotalItem());
        assertEquals(Arrays.asList("n3/1"), records(left));
    }
}
