// Stands in for Banner 1.4 (com.youth.banner), which no registry serves at the API this program uses.
// Written from this program's calls: a looping pager of the given images, each loaded through the given
// ImageLoader; it turns to the next image every delay while auto-play is on (and not while touched), and
// reports page changes and taps with the image's real 0-based position. Style 1 shows a row of dots;
// the other styles this program uses show none.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** The pager holds this many rounds of the images, and starts in the middle one. */
    private static final int ROUNDS = 200;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private int mStyle = 1;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(count / 2, false);
                } else {
                    mViewPager.setCurrentItem(next);
                }
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageListener != null && !mImages.isEmpty()) {
                    mPageListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mImages.isEmpty()) {
                    return;
                }
                selectDot(toRealPosition(position));
                if (mPageListener != null) {
                    mPageListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private int toRealPosition(int position) {
        return position % mImages.size();
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** 1 shows dots for the images; any other style shows none. */
    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    /** The styles this program uses show no titles (its screens show them beside the banner). */
    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            mViewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
    }

    /** Shows the images set so far from the first one, and starts auto-play if it is on. */
    public Banner start() {
        stopAutoPlay();
        mViewPager.setAdapter(new ImagePagerAdapter());
        int count = mImages.size();
        mViewPager.setCurrentItem(count > 1 ? count * ROUNDS / 2 : 0, false);
        mDots.removeAllViews();
        if (mStyle == 1 && count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mDots.addView(dot, params);
            }
            selectDot(0);
        }
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88888888);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
        mHandler.postDelayed(mTurnTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size() > 1 ? mImages.size() * ROUNDS : mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            ImageView imageView;
            if (mImageLoader != null) {
                imageView = mImageLoader.createImageView(container.getContext());
                mImageLoader.displayImage(container.getContext(), mImages.get(real), imageView);
            } else {
                imageView = new ImageView(container.getContext());
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerListener != null) {
                        mBannerListener.OnBannerClick(real);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
