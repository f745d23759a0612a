/*
 * Pager adapter over an array of ImageViews supplied by the caller. For each page it loads one of
 * three local drawables with Glide, and it uses the offline variant when no network is detected.
 */
package com.cyrano.somnambulist.function.loading.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.FhfxUtil;

public class LoadingAdapter extends PagerAdapter {
    private ImageView[] images;
    /**
     * Indexed by page position, so the image array must hold no more than three views.
     */
    private int[] mResIds = {R.drawable.show1, R.drawable.show2, R.drawable.show3};
    private int[] mResIdsNoNetwork = {R.drawable.show_no1, R.drawable.show_no2, R.drawable.show_no3};

    public LoadingAdapter(ImageView[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Views are only detached, so the same array entry is added again if the page comes back.
        container.removeView(images[position]);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = images[position];
        iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Network state is checked each time a page is built, so a page that is created again can
        // switch variants.
        if(FhfxUtil.isNetworkConnected(container.getContext())) {
            Glide.with(container.getContext())
                    .asBitmap()
                    .load(mResIds[position])
                    .into(iv);
        } else {
            Glide.with(container.getContext())
                    .asBitmap()
                    .load(mResIdsNoNetwork[position])
                    .into(iv);
        }
        container.addView(iv);
        return iv;
    }
}
