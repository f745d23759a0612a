/*
 * Supplies one ViewPager page per category, each an IndustryArticleListFragment made from the
 * category's name and id, with the name used as the tab title. Because getItemPosition always
 * returns POSITION_NONE, calling setNewsTypes and then notifyDataSetChanged makes the pager drop
 * and recreate every page.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.ui.fragment.prefecture.IndustryArticleListFragment;

import java.util.List;

public class IndustryNewsPaperTabAdapter extends FragmentStatePagerAdapter {
    private List<NewsClassInfo> mTypes;


    public IndustryNewsPaperTabAdapter(FragmentManager fm, List<NewsClassInfo> mTypes) {
        super(fm);
        this.mTypes = mTypes;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up after
     * the next notify.
     */
    public void setNewsTypes(List<NewsClassInfo> mTypes) {
        this.mTypes = mTypes;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (mTypes == null && mTypes.size() == 0)
            return null;

        NewsClassInfo classInfo = mTypes.get(position);
        return IndustryArticleListFragment.newInstance(classInfo.getCategory_name(), classInfo.getCategory_id());
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager has no positions to ask getItem or
        // getPageTitle about.
        return mTypes != null ? mTypes.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes != null ? mTypes.get(position).getCategory_name() : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
