/*
 * Shows a two-page download screen: a ViewPager holding a finished-downloads fragment and an
 * in-progress fragment, two TextView tabs above it, and an ImageView bar that slides under the
 * tabs. A swipe reports through the page listener, which restyles the tabs via tabSwitch and
 * shifts the bar via tabMove. A tab tap sets the page directly and restyles the tabs. The bar's
 * width and the page stride are read once at first window focus, because views still report zero
 * width during onCreate. The launching intent must carry a "downloadAudioInfo" extra, whose item
 * name becomes the header text.
 */
package com.cyrano.jcrb.listen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.listen.download.fragment.ListenDownloadSucceedFragment;
import com.cyrano.jcrb.listen.download.fragment.ListenDownloadingFragment;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;

public class DownloadListenActivity extends FragmentActivity implements View.OnClickListener {


	/**
	 * Both stay 0 until the first onWindowFocusChanged, so tabMove's scaling has no real sizes
	 * before that.
	 */
	private Integer imageViewW = 0, viewPagerW = 0;
	private boolean isFirst = true;
	private ViewPager m_vp;
	private Integer moveI;
	private TextView audio_title_txt, text_download_succeed, text_downloading;
	private RelativeLayout.LayoutParams layoutParams;
	private ImageView image_download_tiao;
	private ListenDownloadingFragment downloadingFragment;
	private ListenDownloadSucceedFragment downloadSucceedFragment;

	ArrayList<String> titleList = new ArrayList<String>();
	private DownloadAudioInfo downloadAudioInfo;

	private ColorStateList csl = null;


	private ArrayList<Fragment> fragmentList;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_listen_download);
		Intent intent = getIntent();
		if(intent!=null){
			downloadAudioInfo = (DownloadAudioInfo) intent.getSerializableExtra("downloadAudioInfo");
		}
		initView();
		initEvent();
		// With only two pages, a limit of 1 keeps both fragments alive whichever page is showing.
		m_vp.setOffscreenPageLimit(1);


	}
	
	private void initView() {
		m_vp = (ViewPager) findViewById(R.id.viewpager);
		text_download_succeed = (TextView) findViewById(R.id.text_download_succeed);
		text_downloading = (TextView) findViewById(R.id.text_downloading);
		audio_title_txt = (TextView) findViewById(R.id.audio_title_txt);
		// Relies on downloadAudioInfo having been read from the intent in onCreate before initView
		// runs.
		audio_title_txt.setText(downloadAudioInfo.getItem_name());
		image_download_tiao = (ImageView) findViewById(R.id.image_download_tiao);
		layoutParams = (android.widget.RelativeLayout.LayoutParams) image_download_tiao
				.getLayoutParams();
		csl = getResources().getColorStateList(R.color.title_color);
	}

	private void initEvent() {
		text_download_succeed.setOnClickListener(this);
		text_downloading.setOnClickListener(this);

		downloadSucceedFragment = new ListenDownloadSucceedFragment();
		downloadingFragment = new ListenDownloadingFragment();


		// The order in this list is the page index: 0 is finished downloads and 1 is in progress,
		// matching the cases in tabSwitch and onClick.
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(downloadSucceedFragment);
		fragmentList.add(downloadingFragment);



		m_vp.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		text_download_succeed.setTextSize(17);
		text_downloading.setTextSize(17);
		// Highlights the first tab to match the initial page set below.
		setSwitchText(R.id.text_download_succeed);

		m_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


			@Override
			public void onPageSelected(int position) {
				tabSwitch(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
			                           int positionOffsetPixels) {
				tabMove(position, positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {


			}
		});
		m_vp.setCurrentItem(0);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// The guard limits measuring to the first focus gain; later focus changes leave the bar
		// width and stride unchanged.
		if (isFirst) {
			isFirst = false;
			int wh = text_downloading.getWidth();
			/*
			 * 滑动的条为一个TextView的整个宽度
			 */
			viewPagerW = m_vp.getWidth() + m_vp.getPageMargin();
			imageViewW = wh;
			layoutParams.width = wh;
			image_download_tiao.setLayoutParams(layoutParams);
		}
	}

	private void tabMove(int position, int positionOffsetPixels) {
		// Left margin is a whole tab width per page plus the scrolled fraction of one page: with
		// imageViewW 300, viewPagerW 1080, position 0 and 540 offset pixels, the margin is 0 + 0.5
		// × 300 = 150.
		moveI = (int) (imageViewW * position + ((double) positionOffsetPixels / (double) viewPagerW)
				* imageViewW);
		layoutParams.leftMargin = moveI;
		image_download_tiao.setLayoutParams(layoutParams);
	}

	private void tabSwitch(int position) {
		switch (position) {
			case 0:

				setSwitchText(R.id.text_download_succeed);
				break;

			case 1:

				setSwitchText(R.id.text_downloading);
				break;
			default:
				break;
		}
	}

	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int arg0) {

			// Returns the prebuilt instances from fragmentList instead of creating new ones.
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {

			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return null;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_download_succeed:
				m_vp.setCurrentItem(0);
				setSwitchText(R.id.text_download_succeed);
				break;
			case R.id.text_downloading:
				m_vp.setCurrentItem(1);
				setSwitchText(R.id.text_downloading);
		}
	}

	@SuppressLint("ResourceAsColor")
	private void setSwitchText(int id) {
		switch (id) {
			case R.id.text_download_succeed:
				text_download_succeed.setTextSize(19);
				text_downloading.setTextSize(17);
				if (csl != null) {
					text_download_succeed.setTextColor(csl);
				}
				text_downloading.setTextColor(getResources().getColor(
						R.color.download_text_color_default));
				break;
			case R.id.text_downloading:
				text_download_succeed.setTextSize(17);
				text_downloading.setTextSize(19);
				if (csl != null) {
					text_downloading.setTextColor(csl);
				}
				text_download_succeed.setTextColor(getResources().getColor(
						R.color.download_text_color_default));

				break;

			default:
				break;
		}
	}

	/*
	 * 离线下载页面已下载 编辑按钮
	 */
	public interface OnMyDownloadEditorClickListener {
		public void onMyDownloadEditorClick(int operateType);
	}

}
