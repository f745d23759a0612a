/*
 * Pager adapter for the scanned pages of one magazine issue. Each page index becomes a new
 * detail-image fragment for the same item id and the current bottom-description value. The page
 * count and that value are set from outside, and each is read only when the pager asks for the
 * count or builds a page.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrano.somnambulist.ui.fragment.read.magazine.details.MagazineOrigionDetailsImageFragment;

public class MagazineImageContentAdapter extends FragmentStatePagerAdapter {

    /** 杂志内容id */
    private String mItemId = null;

    /** 页数 */
    private int mPageSize = 0;

    public MagazineImageContentAdapter(FragmentManager fm, String mItemId, int mPageSize) {
        super(fm);

        this.mItemId = mItemId;
        this.mPageSize = mPageSize;
    }

    @Override
    public Fragment getItem(int position) {
        // mVolumeBottom is read when the fragment is made, so setVolumeBottom affects only pages
        // built after the call.
        MagazineOrigionDetailsImageFragment fragment = MagazineOrigionDetailsImageFragment.newInstance(mItemId, position, mVolumeBottom);
        return fragment;
    }

    @Override
    public int getCount() {
        return mPageSize;
    }

    /**
     * 设置杂志期号的底部描述
     *
     * @param mVolumeBottom volume
     */
    public void setVolumeBottom(int mVolumeBottom) {
        this.mVolumeBottom = mVolumeBottom;
    }

    /** 杂志期号的底部描述 */
    private int mVolumeBottom = 0;

    public void setPageSize(int currentPageSize) {
        // getCount returns the new value from here on.
        this.mPageSize = currentPageSize;
    }
}
