/*
 * Turns a magazine's two-level catalog (sections, each with a list of articles) into one flat run
 * of pager pages, one page per article. The constructor builds mPositionMap, which maps each page
 * index to a pair of section index and article index. getCount, getItem and getPageByPosition all
 * read that map. Fragments made by getItem stay in mPageReferenceMap until destroyItem drops them,
 * so callers can reach the live pages through getCacheFragments or reset their play state in one
 * call.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.article;

import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.item.MagazineArticleItemFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MagazineArticleViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 杂志名称
     */
    private String mMagazineName = null;

    /**
     * 杂志期号
     */
    private String mVolume = null;

    /**
     * 发布时间
     */
    private String mPublishTime = null;

    /**
     * 杂志文章目录信息
     */
    private List<MagazineArticleListResult.ArticleCatalogBean> mCatalogs = null;

    /**
     * 杂志文章数量
     */
    private int mPageSize = 0;

    /**
     * 页码对应的position
     */
    public Map<Integer, SecondLevelPosition> mPositionMap = null;

    /**
     * 缓存
     */
    private Map<Integer, MagazineArticleItemFragment> mPageReferenceMap = null;

    public MagazineArticleViewPagerAdapter(FragmentManager fm, String mMagazineName, String volume, String publishTimeStr, List<MagazineArticleListResult.ArticleCatalogBean> mCatalogs) {
        super(fm);
        this.mMagazineName = mMagazineName;
        this.mVolume = volume;
        this.mCatalogs = mCatalogs;
        this.mPublishTime = publishTimeStr;
        // The map must exist before countArticleCount runs, because that method fills it while
        // counting.
        mPositionMap = new ArrayMap<>();
        //统计页数
        this.mPageSize = countArticleCount();

        mPageReferenceMap = new ArrayMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        // countArticleCount stored keys 0 to count - 1 with no gaps, so every position below
        // getCount() has an entry here.
        SecondLevelPosition s = mPositionMap.get(position);

        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean info = mCatalogs.get(s.getPosition()).getArticle_info().get(s.getSubPosition());

        MagazineArticleItemFragment fragment = MagazineArticleItemFragment.newInstance(position, mMagazineName, mVolume, mPublishTime, info);

        if (mPageReferenceMap != null) {
            // Only pages the pager currently holds are kept here; destroyItem removes each one
            // again.
            mPageReferenceMap.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mPageReferenceMap != null && (!mPageReferenceMap.isEmpty())) {
            mPageReferenceMap.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mPageSize;
    }

    /**
     * 获取缓存的Fragment
     *
     * @return 调用方需做判空及内存溢出及非法状态异常等异常处理
     */
    public Map<Integer, MagazineArticleItemFragment> getCacheFragments() {
        return mPageReferenceMap;
    }

    /**
     * 重置已缓存的Fragment播放状态
     */
    public void initCacheFragmentsPlayState() {
        if (mPageReferenceMap == null || mPageReferenceMap.isEmpty()) {
            return;
        }

        for (MagazineArticleItemFragment fragment : mPageReferenceMap.values()) {
            // Every cached fragment is switched to state 1; pages not yet created are not touched.
            fragment.switchPlayState((short) 1);
        }
    }

    /**
     * 计算文章数量
     */
    private int countArticleCount() {
        // Null or empty catalogs give zero pages and leave the map empty.
        if (mCatalogs == null || mCatalogs.size() == 0) {
            return 0;
        }

        if (mPositionMap == null) {
            mPositionMap = new ArrayMap<>();
        }

        int articleCount = 0;
        for (int i = 0; i < mCatalogs.size(); i++) {
            MagazineArticleListResult.ArticleCatalogBean articleCatalogBean = mCatalogs.get(i);
            // A null section, or one with no article list, adds no pages, so page numbers stay
            // contiguous across the sections that remain.
            if (articleCatalogBean == null || articleCatalogBean.getArticle_info() == null)
                continue;

            int articleSubCount = articleCatalogBean.getArticle_info().size();

            // Example: sections 0, 1 and 2 with 2 articles, a null list and 3 articles give pages
            // 0 to 4, and page 3 maps to section 2, article 1.
            for (int j = 0; j < articleSubCount; j++) {
                SecondLevelPosition position = new SecondLevelPosition(i, j);
                mPositionMap.put(articleCount, position);
                articleCount++;
            }

        }

        return articleCount;
    }

    /**
     * 根据position获取对应的page
     */
    public int getPageByPosition(int position, int subPosition) {
        // Reverse lookup by a linear scan over all pages. A pair that is not found returns 0, the
        // same value as the first page, so a caller cannot tell a miss from page 0.
        if (mPositionMap == null || mPositionMap.isEmpty()) {
            return 0;
        }

        Set<Map.Entry<Integer, SecondLevelPosition>> entries = mPositionMap.entrySet();
        for (Map.Entry<Integer, SecondLevelPosition> entry : entries) {
            if (entry.getValue().getPosition() == position && entry.getValue().getSubPosition() == subPosition) {
                return entry.getKey();
            }
        }
        return 0;
    }
}
