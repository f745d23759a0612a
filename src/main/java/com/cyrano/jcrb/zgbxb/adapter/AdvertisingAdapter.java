/*
 * Supplies an endless-looking banner carousel for a Gallery: getCount reports Integer.MAX_VALUE
 * and every position is folded onto the real list with position modulo size, so scrolling never
 * reaches an end. Each row loads its ad image through MyImageLoader. Its touch listener turns off
 * the sliding menu's swipe between press and release, so horizontal drags move the banner instead
 * of opening the menu. The ad list is held in a static field, so every instance reads the list
 * given to the most recently constructed adapter.
 */
package com.cyrano.jcrb.zgbxb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.info.AdvertisingListInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.util.List;

public class AdvertisingAdapter extends BaseAdapter {
	private List<String> imageUrls;
	private BitmapUtils bitmapUtils = null;
	private SlidingMenu slidingMenu = null;
	private Context context;
	ImageView imageView;
	Intent intent;
	Uri uri;
	private AdvertisingAdapter self;
	/**
	 * Static, so constructing a second adapter replaces the list seen by the first; it must hold
	 * at least one item, since every lookup divides by its size.
	 */
	public static List<AdvertisingListInfo> advertisingListInfos = null;
	public AdvertisingAdapter(Context context,
			List<AdvertisingListInfo> advertisingListInfos,
			SlidingMenu slidingMenu) {
		this.context = context;
		this.self = this;
		AdvertisingAdapter.advertisingListInfos = advertisingListInfos;
		bitmapUtils = new BitmapUtils(context);
		this.slidingMenu = slidingMenu;
	}

	@Override
	public int getCount() {
		// Paired with the modulo in getItem and getView: with 3 ads, position 7 maps to 7 % 3 = 1,
		// the second ad.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return advertisingListInfos.get(position % advertisingListInfos.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.advertising_item, null);
			holderView.image_advertising = (ImageView) convertView
					.findViewById(R.id.image_advertising);
			Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		System.out.println("position---"+position+advertisingListInfos.size());
		MyImageLoader.loadBitmap(advertisingListInfos.get(position % advertisingListInfos.size()).getAd_resource_path(), holderView.image_advertising, context, R.drawable.banner);
		System.out.println("asdwdwdwdwdw"+advertisingListInfos.get(position % advertisingListInfos.size()).getAd_resource_path());
		// Disable the sliding menu's swipe while the banner is being touched
		convertView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					System.out.println("asdadasdasdasda"+advertisingListInfos.get(position % advertisingListInfos.size()).getAd_resource_path());
					slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
					break;
				case MotionEvent.ACTION_UP:
					System.out.println("asdadasdasdasda"+advertisingListInfos.get(position % advertisingListInfos.size()).getAd_resource_path());
					slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the Gallery still receives it
				// and can scroll.
				return false;
			}
		});
		return convertView;
	}

	private class HolderView {
		ImageView image_advertising = null;
	}

	/**
	 * A message with what 0 asks the adapter to redraw all rows through notifyDataSetChanged;
	 * other values are ignored and any exception is swallowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					self.notifyDataSetChanged();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
			}
		}
	};

}
