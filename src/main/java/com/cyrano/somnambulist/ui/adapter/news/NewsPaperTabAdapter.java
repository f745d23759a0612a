/*
 * Supplies one fragment page per news category to a ViewPager and picks the fragment class from
 * the category's resource type code. setNewsTypes swaps the whole category list. getItemPosition
 * returns POSITION_NONE, so on the next refresh the pager discards and recreates every page, and a
 * new list fully replaces the old tabs. Tab titles come from the category names.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.ui.fragment.news.ItemArticleListFragment;
import com.cyrano.somnambulist.ui.fragment.news.ItemNewsFragment;
import com.cyrano.somnambulist.ui.fragment.news.LiveReviewFragment;
import com.cyrano.somnambulist.ui.fragment.news.NewsHomeFragment;
import com.cyrano.somnambulist.ui.fragment.news.NewsPictureFragment;
import com.cyrano.somnambulist.ui.fragment.news.NewsVideoFragment;

import java.util.List;

public class NewsPaperTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Resource type codes matched against NewsClassInfo's resource_type; only the video and image
     * codes are public.
     */
    private static final String TYPE_ARTICLE = "1";// 文章-列表
    public static final String TYPE_VIDEO = "2";// 文章-视频
    public static final String TYPE_IMAGE = "3";// 文章-图片
    private static final String TYPE_LIVE = "4";// 新闻直播
    private static final String TYPE_HOME = "5"; //主页-列表
    private List<NewsClassInfo> mTypes;

    public NewsPaperTabAdapter(FragmentManager fm, List<NewsClassInfo> types) {
        super(fm);
        this.mTypes = types;
    }

    /**
     * Keeps the given list reference rather than a copy, then triggers a full page rebuild through
     * getItemPosition.
     */
    public void setNewsTypes(List<NewsClassInfo> types) {
        this.mTypes = types;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty; returns a blank page when the resource type is empty or
     * is not one of the five constants.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        if (mTypes == null || mTypes.size() == 0) return null;
        NewsClassInfo newsClassInfo = mTypes.get(position);
        String resource_type = newsClassInfo.getResource_type();
        if (TextUtils.isEmpty(resource_type)) return new Fragment();

        if (TextUtils.equals(TYPE_ARTICLE, resource_type)) {
            // Within the article type, the category named "要闻" gets ItemNewsFragment and every
            // other article category gets ItemArticleListFragment; both receive the category name
            // and id.
            fragment = "要闻".equals(newsClassInfo.getCategory_name()) ? ItemNewsFragment.newInstance(newsClassInfo.getCategory_name(), newsClassInfo.getCategory_id()) : ItemArticleListFragment.newInstance(newsClassInfo.getCategory_name(), newsClassInfo.getCategory_id());
        } else if (TextUtils.equals(TYPE_VIDEO, resource_type)) {
            // Video and picture pages take only the category id, while the other types also get
            // the name.
            fragment = NewsVideoFragment.newInstance(newsClassInfo.getCategory_id());
        } else if (TextUtils.equals(TYPE_IMAGE, resource_type)) {
            fragment = NewsPictureFragment.newInstance(newsClassInfo.getCategory_id());
        } else if (TextUtils.equals(TYPE_LIVE, resource_type)) {
            fragment = LiveReviewFragment.newInstance(newsClassInfo.getCategory_name(), newsClassInfo.getCategory_id());
        } else if (TextUtils.equals(TYPE_HOME, resource_type)) {
            fragment = NewsHomeFragment.newInstance(newsClassInfo.getCategory_name(), newsClassInfo.getCategory_id());
        }
        // An unmatched code leaves fragment null, so a plain empty Fragment is returned; for
        // example, resource type "9" shows a blank page.
        return fragment != null ? fragment : new Fragment();
    }

    @Override
    public int getCount() {
        return mTypes != null ? mTypes.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, a non-null empty list is not special-cased here, so position must lie
        // within the list.
        return mTypes != null ? mTypes.get(position).getCategory_name() : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every existing page as removed after notifyDataSetChanged, so fragments built for
        // an old category list are not kept at their old positions.
        return POSITION_NONE;
    }
}
