/*
 * Runs a swipeable guide of images passed in the intent under "introduce", then hands off to
 * MainActivity. initView builds a ViewPager whose adapter creates one full-size ImageView per
 * GuideInfo and loads each image through MyImageLoader. initEvent watches scrolling: reaching the
 * last page shows the linear_introduce panel, and the shared theLast flag decides whether a
 * further scroll or a tap on that panel opens MainActivity and finishes this screen. initView must
 * run before initEvent, which uses the pager and the list.
 */
package com.cyrano.jcrb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrano.jcrb.info.GuideInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.util.List;

public class IntroduceActivity extends BaseActivity {

	private List<GuideInfo> guideInfo = null;
	private NewsChangeAdapter newsChangeAdapter = null;
	private ViewPager news_baseViewPager = null;
	float startX = 0, endX = 0, startY = 0, endY = 0;
	private int width = 0;
	private int height = 0;
	private boolean theLast = false;
	private LinearLayout linear_introduce = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);

		width = metric.widthPixels; // 屏幕宽度
		height = metric.heightPixels; // 屏幕高度
		initView();
		initEvent();
	}

	protected void initView() {
		getIntent();
		// The extra must hold a serializable List of GuideInfo; its size sets the page count and
		// the last-page index checked while scrolling.
		guideInfo = (List<GuideInfo>) getIntent().getSerializableExtra(
				"introduce");
		linear_introduce = (LinearLayout) findViewById(R.id.linear_introduce);
		news_baseViewPager = (ViewPager) findViewById(R.id.news_baseViewPager);
		newsChangeAdapter = new NewsChangeAdapter(guideInfo, this);
		news_baseViewPager.setAdapter(newsChangeAdapter);
	}

	protected void initEvent() {
		news_baseViewPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		news_baseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				System.out.println("aaaaaa" + position);
				// On the last page, the first scroll callback shows linear_introduce and sets
				// theLast. A later callback while still on that page starts MainActivity once and
				// finishes this screen. Scrolling back hides the panel and clears the flag.
				if (position == guideInfo.size() - 1) {
					if (theLast && !isFinishing()) {
						Intent intent = new Intent(IntroduceActivity.this,
								MainActivity.class);
						startActivity(intent);
						finish();
					}
					linear_introduce.setVisibility(View.VISIBLE);
					// The panel's click listener is registered again on each callback while the
					// last page is showing; the listener reads theLast at tap time, not when it is
					// registered.
					setOnclick();
					theLast = true;
				} else {
					linear_introduce.setVisibility(View.GONE);
					theLast = false;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				System.out.println();
			}
		});

	}

	private void setOnclick() {
		linear_introduce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				System.out.println("theLast" + theLast);
				// Taps only count while the last page is current, because theLast is cleared as
				// soon as a scroll callback reports an earlier page.
				if (theLast) {
					Intent intent = new Intent(IntroduceActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	/**
	 * 引导图片滑动的适配器
	 */
	class NewsChangeAdapter extends PagerAdapter {
		private List<GuideInfo> viewLists;
		private Context context = null;

		public NewsChangeAdapter(List<GuideInfo> lists, Context context) {
			this.viewLists = lists;
			this.context = context;
		}

		/**
		 * 
		 * @return 返回要滑动的VIew的个数
		 */
		@Override
		public int getCount() {
			return viewLists.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView that instantiateItem returns, so an identity
			// comparison matches a page to its view.
			return view == object;
		}

		/*
		 *  销毁项目
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		/*   初始化项目
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			// Pages are created on demand; with three images, positions 0 to 2 each get a new
			// ImageView, with the image scaled by FIT_XY to fill the view.
			ImageView image = new ImageView(IntroduceActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			MyImageLoader.loadBitmap(viewLists.get(position).getImage_path(), image, context);
			((ViewPager) container).addView(image, 0);
			return image;
		}
	}
}
