/*
 * Shows a swipeable, zoomable gallery of images that arrive in the launching intent. initData
 * reads the image string array and the starting index from the extras and shifts the back button
 * down. initView relies on that array already being set: it wraps the array in a pager adapter and
 * jumps to the starting page. Each page is a pinch-zoom view that Glide fills from the string at
 * that index.
 */
package com.cyrano.somnambulist.function.newspaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.view.PinchImageView;

public class PictureScanActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;

    /**
     * Index of the page shown first. It is 0 when the intent has no "position" extra.
     */
    private int mPosition;
    private String[] mImglist;

    @Override
    protected void initData() {
        // This is null when the "images" extra is absent, and the adapter reads its length in
        // getCount, so launchers must always supply it.
        mImglist = getIntent().getStringArrayExtra("images");
        mPosition = getIntent().getIntExtra("position", 0);
        // Adds a top margin equal to the status-bar height, so the back icon sits below the status
        // bar instead of under it.
        BarUtils.addMarginTopEqualStatusBarHeight(mImgBack);
    }

    @Override
    protected void initView() {
        ViewPager mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(new MyViewPagerAdapter(this, mImglist));
        // ViewPager clamps the index to the adapter's range, so a position of 5 with 3 images
        // opens on the last page.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void start() {

    }

    @Override
    protected int getResId() {
        return R.layout.activity_picture_scan;
    }


    /**
     * Takes the clicked view only to fit the click-handler signature, then hands off to the normal
     * back handling.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Builds pages on demand and does not cache them. A page that is destroyed and later shown
     * again is rebuilt and its image is reloaded.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        private Context context;
        private String[] imgList;

        MyViewPagerAdapter(Context context, String[] imgList) {
            this.imgList = imgList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imgList.length;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PinchImageView pinchImageView = new PinchImageView(context);
            pinchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The Glide request is tied to the context it was given, which is the activity, so
            // loads stop with the activity's lifecycle.
            Glide.with(context).load(imgList[position]).into(new DrawableImageViewTarget(pinchImageView));
            container.addView(pinchImageView);
            // The view itself is returned as the page key, which is why isViewFromObject can use a
            // plain identity check.
            return pinchImageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view. The image is fetched again if the page is re-instantiated.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
