/*
 * Pages through an article's images in a ViewPager, showing each one in a zoomable PinchImageView
 * filled by Glide. Views are recycled through a pool of four created up front. instantiateItem
 * takes the first pooled view and adds it to the container. destroyItem clears the view's drawable
 * and returns it to the pool before removing it from the container.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.view.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsPaperPictureReadAdapter extends PagerAdapter {

    /**
     * Pool of idle image views; a view moves out of this list when it is shown and back in when
     * its page is destroyed.
     */
    private List<PinchImageView> mViewList = new ArrayList<>(4);
    private Context mContext;
    private List<NewsArticleDetailInfoResultBean.ResultBean.Image> mList;

    public NewsPaperPictureReadAdapter(Context mContext, List<NewsArticleDetailInfoResultBean.ResultBean.Image> list) {
        this.mContext = mContext;
        // The views depend only on the context, so they are built before the image list is stored.
        createImageViews();
        mList = list;
    }

    private void createImageViews() {
        for (int i = 0; i < 4; i++) {
            PinchImageView v = new PinchImageView(mContext);
            v.setAdjustViewBounds(true);
            mViewList.add(v);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PinchImageView) {
            PinchImageView imgView = (PinchImageView) object;
            // Clearing the drawable drops the loaded image before the view is reused for another
            // position.
            imgView.setImageDrawable(null);
            mViewList.add(imgView);
            container.removeView(imgView);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        PinchImageView view = mViewList.remove(0);
        NewsArticleDetailInfoResultBean.ResultBean.Image urlPath = mList.get(position);
        container.addView(view);

        // The scale type is reset on each reuse so every page starts fit-centred.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext)
                .load(mList.get(position).getImage())
                .into(new DrawableImageViewTarget(view));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }
}
