/*
 * Shows a set of web image URLs full screen in a swipeable pager, starting on the image that was
 * tapped. The "images" extra supplies the URL array and the "image" extra the tapped URL. Each
 * page inflates a zoomable view and loads its URL through BitmapUtils, with a banner drawable
 * shown while loading and on failure.
 */
package com.cyrano.jcrb.magazine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.magazine.view.PhotoView;
import com.cyrano.zgjtb1.R;

/**
 * @Clsss name:ShowWebImageActivity.java
 * @Description:显示网页的图片
 */
public class ShowWebImageActivity extends BaseActivity {

	// 加载网页的图片
	private BitmapUtils bitmapUtils = null;
	// 所有图片链接
	private String images[] = null;
	// 内容展示
	private ViewPager web_showimages = null;
	// 适配器
	private MyPagerAdpter myPagerAdpter = null;
	// 点击图片链接
	private String imagePath = null;
	// 刷新适配器
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Any message, whatever its what value, just refreshes the pager.
		@Override
		public void handleMessage(Message msg) {
			myPagerAdpter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_webimage);
		initView();
		initEvent();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyrano.jcrb.BaseActivity#initView()
	 */
	@Override
	protected void initView() {
		bitmapUtils = new BitmapUtils(this);
		imagePath = getIntent().getStringExtra("image");
		images = getIntent().getStringArrayExtra("images");
		web_showimages = (ViewPager) findViewById(R.id.web_showimages);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyrano.jcrb.BaseActivity#initEvent()
	 */
	@Override
	protected void initEvent() {
		myPagerAdpter = new MyPagerAdpter();
		web_showimages.setAdapter(myPagerAdpter);
		// Opens on the tapped image rather than on the first page.
		web_showimages.setCurrentItem(getSwitchImage(imagePath, images));
	}

	private int getSwitchImage(String image,String[] images){
		int switchImage = 0;
		// Returns the index of the first URL equal to image, or 0 when none matches. For example,
		// an image equal to images[2] gives 2.
		for(int i=0;i<images.length;i++){
			if(image.equals(images[i])){
				switchImage = i;
				break;
			}
		}
		return switchImage;
	}
	
	private class MyPagerAdpter extends PagerAdapter {
		private LayoutInflater inflater = getLayoutInflater();

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inflated without attaching it and then added to the container;
			// destroyItem removes the same view object.
			View imageLayout = inflater.inflate(R.layout.item_webimage, container,false);
			PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.zoomImageView);
			bitmapUtils.configDefaultLoadingImage(R.drawable.banner);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.banner);
			bitmapUtils.display(photoView, images[position]);
			((ViewPager) container).addView(imageLayout, 0);
			return imageLayout;
		}
		
		public MyPagerAdpter() {
			super();
		}

		@Override
		public int getCount() {
			// Page count comes straight from the URL array, so the "images" extra must be present.
			return images.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by their root view, which instantiateItem returns as the key.
			return view == object;
		}

	}

}
