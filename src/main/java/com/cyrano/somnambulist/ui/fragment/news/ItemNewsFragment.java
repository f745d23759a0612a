/*
 * Shows one sub-column's news articles as a paged, pull-to-refresh list with an ad banner as the
 * list header, and lets the user open an article or start and pause its audio through the shared
 * player in MainActivity.cmc. The presenter is asked for data in lazyLoadData, onRefresh and
 * onLoadMore, and reports back through updateDataList, updateBannerInfo, getDataError,
 * getBannerError and closeAnimation. pageNumber and totalPage drive paging; adList holds the ad
 * beans and bannerList is rebuilt from it in the same order for the banner images, counter and
 * title. An audio-state receiver is registered in initView and unregistered in onDestroyView, and
 * list scrolling hides the player bar and restores it when scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.mvp.contract.news.ItemNewsContract;
import com.cyrano.somnambulist.mvp.presenter.news.ItemNewsPresenter;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsArticleListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemNewsFragment extends BaseFragment implements ItemNewsContract.View, ViewPager.OnPageChangeListener,
		OnBannerListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener,
		BaseQuickAdapter.OnItemChildClickListener, AudioStatesChangeListener {

	/**
	 * Bundle keys written by newInstance and read back in initView; RESOURCE_TYPE is sent as the
	 * resource type with every list request.
	 */
	private final static String EXTRA_TYPE = "fragmentTypeName";
	private final static String EXTRA_ID = "fragmentResourceId";
	private final static String RESOURCE_TYPE = "1";

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.status_view)
	MultipleStatusView mStatusView;
	private TextView tvAdNum;
	private TextView tvAdName;
	/**
	 * Mirrors the last setUserVisibleHint value; chapter lists are broadcast over EventBus only
	 * while it is true.
	 */
	private boolean isVisible = false;

	private String fragmentName;
	private String categoryId;
	private ItemNewsPresenter mPaperPresenter;
	private NewsArticleListAdapter itemAdapter;

	/**
	 * Last page requested: onLoadMore advances it before the request, and getDataError steps it
	 * back if that page fails, so the next load more asks for the same page again.
	 */
	private int pageNumber = 1;
	/**
	 * Page count from the last PageInfo; load more stays enabled only while the loaded page is
	 * below it.
	 */
	private int totalPage = 1;

	private Banner newsBanner;
	private List<String> bannerList = new ArrayList<>();
	/**
	 * When true, onRefresh does not request the banner again; a banner error resets it so the next
	 * refresh retries.
	 */
	private boolean getAdSuccess = false;
	/**
	 * Stays null until a banner result arrives; every reader checks for null or empty before
	 * indexing it.
	 */
	private List<AppAdListBean> adList = null;
	private AudioStatesReceiver statesReceiver;

	public static ItemNewsFragment newInstance(String fragmentName, String categoryId)
	{
		ItemNewsFragment fragment = new ItemNewsFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_TYPE, fragmentName);
		args.putString(EXTRA_ID, categoryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_item_news;
	}

	@Override
	protected void initData() {
		mPaperPresenter = new ItemNewsPresenter(this);
	}

	@Override
	protected void initView() {
		// Without arguments categoryId stays null and is still passed to the presenter.
		if (getArguments() != null) {
			fragmentName = getArguments().getString(EXTRA_TYPE);
			categoryId = getArguments().getString(EXTRA_ID);        // 子栏目Id
		}

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter starts with no rows; the header is set before any page arrives so the banner
		// always sits above the first article.
		itemAdapter = new NewsArticleListAdapter(null, MainActivity.cmc);
		mRecyclerView.setAdapter(itemAdapter);
		//设置Item Header
		View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_news_head, mRecyclerView, false);
		newsBanner = header.findViewById(R.id.news_banner);
		tvAdNum = header.findViewById(R.id.tv_ad_num);
		tvAdName = header.findViewById(R.id.tv_ad_name);
		itemAdapter.setHeaderView(header);

		mRefreshLayout.setEnableRefresh(true);
		// Load more stays off until updateDataList sees a PageInfo with more pages.
		mRefreshLayout.setEnableLoadMore(false);

		mStatusView.showContent();
		// Paired with the unregister in onDestroyView.
		initReceiver();
	}


	/**
	 * Returns early on no images or before the header views exist. The counter starts at the first
	 * page, so three paths show "1/3", and the title is the first ad's name or hidden when there
	 * are no ads.
	 */
	private void startBanner(List<String> picUrlList) {
		if (picUrlList == null || picUrlList.isEmpty() || newsBanner == null || tvAdNum == null) {
			return;
		}
		tvAdNum.setText(String.format("1/%s", picUrlList.size()));
		if (adList == null || adList.size() == 0) {
			tvAdName.setVisibility(View.INVISIBLE);
		} else {
			tvAdName.setText(adList.get(0).getAd_name());
			tvAdName.setVisibility(View.VISIBLE);
		}

		newsBanner.setBannerStyle(1);
		newsBanner.setImageLoader(new MyLoader());
		newsBanner.setImages(picUrlList);
		newsBanner.setBannerAnimation(Transformer.Default);
		// Auto-play waits 3000 ms on each page.
		newsBanner.setDelayTime(3000);
		newsBanner.isAutoPlay(true);
		newsBanner.setBannerStyle(-1);
		newsBanner.setOnPageChangeListener(this);
		newsBanner.setVisibility(View.VISIBLE);
		newsBanner.setOnBannerListener(this)
				.start();
	}


	/**
	 * Glide loads each banner path into its page, showing ic_banner_default while it loads.
	 */
	private class MyLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			Glide.with(context)
					.load(path)
					.apply(new RequestOptions().placeholder(R.drawable.ic_banner_default))
					.into(imageView);
		}
	}

	@Override
	protected void initListener() {
		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		itemAdapter.setOnItemClickListener(this);
		itemAdapter.setOnItemChildClickListener(this);
		// Any non-idle scroll state hides the player bar through onScrolling; the idle state lets
		// onScrollStop bring it back.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					onScrollStop();
				} else {
					onScrolling();
				}
			}
		});
	}

	@Override
	protected void lazyLoadData() {
		mPaperPresenter.getDataByTypeId(RESOURCE_TYPE, categoryId, pageNumber);
		mPaperPresenter.getBannerImgs("3");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisible = isVisibleToUser;
		if (isVisible) {
			// This can run before initView, in which case itemAdapter is null and null is sent as
			// the chapter list.
			EventBusUtils.sendEvent(new Event<>(EventBusUtils.NEWS_CHAPTER_CHANGE, itemAdapter != null ? itemAdapter.getChapters() : null));
		}
	}

	@Override
	public void getDataError(boolean type, int page, String error) {
		LogUtils.e(error);
		// Only a failed load-more page is stepped back: a failure on page 3 while pageNumber is 3
		// sets it to 2; page 1 is never lowered.
		if (page == pageNumber && pageNumber > 1) {
			pageNumber = pageNumber - 1;
		}
		if (page == 1) {
			// A failed first page shows the empty view only if no rows remain, so a failed refresh
			// keeps the rows already shown.
			if (mStatusView != null && itemAdapter != null && itemAdapter.getData().isEmpty()) {
				mStatusView.showEmpty();
			}
		}
	}

	@Override
	public void closeAnimation() {
		if (mRefreshLayout != null) {
			// Stops whichever indicator, refresh or load more, is still running.
			if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
			if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadMore();
		}
	}

	@Override
	public void updateDataList(int page, List<NewsArticleListResultBean.NewspaperNewsTitleBean> dataList, PageInfo pageInfo) {
		// Returns early when the activity is gone or finishing, or when the views or adapter are
		// null.
		if (getActivity() == null || getActivity().isFinishing()) return;

		if (mRefreshLayout == null || itemAdapter == null || mStatusView == null) {
			return;
		}

		if (pageInfo != null) {
			totalPage = pageInfo.getTotal_page_num();
			// With page 2 of 5 load more stays on; with page 5 of 5 it is switched off.
			mRefreshLayout.setEnableLoadMore(page < totalPage);
		}
		// Page 1 replaces the list so a refresh drops old rows; later pages are appended.
		if (page == 1) {
			itemAdapter.setNewData(dataList);
		} else {
			itemAdapter.addData(dataList);
		}
		if (itemAdapter.getData().size() > 0) {
			mStatusView.showContent();
		} else {
			mStatusView.showEmpty();
		}
		// Sends the adapter's chapter list only while visible.
		if (isVisible) {
			EventBusUtils.sendEvent(new Event<>(EventBusUtils.NEWS_CHAPTER_CHANGE, itemAdapter.getChapters()));
		}
	}

	@Override
	public void updateBannerInfo(List<AppAdListBean> data) {
		getAdSuccess = true;
		// The list is filled in place rather than replaced.
		if (adList == null) adList = new ArrayList<>();
		adList.clear();
		adList.addAll(data);
		bannerList.clear();
		for (AppAdListBean bean : adList) {
			bannerList.add(bean.getAd_resource_path());
		}
		// With no ads, one empty path is added so the banner still shows a single placeholder page
		// counted as "1/1", while adList stays empty and clicks do nothing.
		if (bannerList.size() == 0) {
			bannerList.add("");
		}
		startBanner(bannerList);
	}

	@Override
	public void getBannerError() {
		// Same placeholder page as an empty ad result; the flag stays false so the next refresh
		// asks for banners again.
		getAdSuccess = false;
		bannerList.clear();
		bannerList.add("");
		startBanner(bannerList);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (tvAdNum != null) {
			setSelectedNum(position);
		}
		// With no ads the title is hidden and only the counter changes.
		if (adList == null || adList.isEmpty()) {
			tvAdName.setVisibility(View.GONE);
			return;
		}
		// The selected position indexes adList directly, and the catch covers a position past its
		// end.
		try {
			tvAdName.setText(adList.get(position).getAd_name());
			tvAdName.setVisibility(View.VISIBLE);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void OnBannerClick(int position) {
		if (adList == null || adList.size() == 0) {
			return;
		}
		// Only positions that exist in adList open an ad, so the placeholder page is not
		// clickable.
		if (adList.size() - 1 >= position) {
			AppAdListBean adBean = adList.get(position);
			ViewUtil.bannerAdItemClick(getContext(), adBean);
		}
	}

	private void setSelectedNum(int selectedNum) {
		if (tvAdNum != null) {
			// The banner position is zero-based, so position 1 of four pages shows "2/4".
			tvAdNum.setText(String.format("%s/%s", String.valueOf(selectedNum + 1), bannerList.size()));
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (getChildFragmentManager() == null || getActivity() == null) {
			return;
		}
		// Opens the article only when judgeLogin returns true; only the article id is passed to
		// the detail screen.
		if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
			NewsArticleListResultBean.NewspaperNewsTitleBean bean = itemAdapter.getData().get(position);
			getActivity().startActivity(new Intent(getActivity(), NewsArticleReadDetailsActivity.class)
					.putExtra("articleId", bean.getArticle_id()));
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (getFragmentManager() == null || getActivity() == null) {
			return;
		}
		if (AppInfoManager.judgeLogin(getFragmentManager(), getActivity())) {
			// Only the play-state icon in a row reacts; other child views are ignored.
			if (view.getId() == R.id.img_state) {
				final NewsArticleListResultBean.NewspaperNewsTitleBean bean = itemAdapter.getData().get(position);
				List<ReadListResult.DataBean.ListBean.Chapter> chapterList = itemAdapter.getChapters();
				String url = bean.getMp3_http_file();
				// A different file from the one the player holds loads this category's whole
				// chapter list into the player and starts from the matching chapter.
				if (!url.equals(MainActivity.cmc.getAudioControl().getPlayUrl())) {
					MainActivity.cmc.setUrl(categoryId, chapterList, null);
					// Falls back to the first chapter when no chapter file matches the article's
					// audio url.
					int startIndex = 0;
					for (int index = 0; index < chapterList.size(); ++index) {
						if (TextUtils.equals(url, chapterList.get(index).getHttp_file_name())) {
							startIndex = index;
							break;
						}
					}
					MainActivity.cmc.getAudioControl().audioStart(startIndex);
					MainActivity.cmc.CustomViewControlStart(false);
				} else {
					// Same file: playing audio is paused and the bar closed; stopped audio shows
					// the bar and resumes.
					boolean isPlaying = MainActivity.cmc.getAudioControl().audioIsPlaying();
					if (isPlaying) {
						MainActivity.cmc.getAudioControl().audioPause();
						MainActivity.cmc.close();
					} else {
						MainActivity.cmc.CustomViewControlStart(false);
						// 已停止，执行play
						if (MainActivity.cmc.getAudioControl().getPlayPosition() != 0) {
							MainActivity.cmc.getAudioControl().audioStart(MainActivity.cmc.getAudioControl().getPlayPosition());
						} else {
							MainActivity.cmc.getAudioControl().audioStart();
						}
						// Shows the name of the chapter the player now holds.
						MainActivity.cmc.audioPlayName(MainActivity.cmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
					}
				}
			}
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Advanced before the request; getDataError undoes it if this page fails.
		pageNumber += 1;
		mPaperPresenter.getDataByTypeId(RESOURCE_TYPE, categoryId, pageNumber);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Refresh always reloads from page 1, and updateDataList then replaces the list.
		pageNumber = 1;
		mPaperPresenter.getDataByTypeId(RESOURCE_TYPE, categoryId, pageNumber);
		if (!getAdSuccess) {
			mPaperPresenter.getBannerImgs("3");
		}
	}

	/***********************************关于播放器在滑动时是否显示**************************************/

	private short mMusicViewState = 0x00;

	/**
	 * mMusicViewState records why the bar was hidden: 0x00 nothing to restore, 0x01 hidden while
	 * paused, 0x02 hidden while playing. Once scrolling stops and the bar is not shown, it is
	 * reopened with true for 0x02 and false for 0x01, then the state is cleared so it is restored
	 * once.
	 */
	private void onScrollStop() {
		if (mMusicViewState != 0x00) {
			if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null) {
				if (!MainActivity.cmc.isShow()) {
					if (0x02 == mMusicViewState) {
						MainActivity.cmc.CustomViewControlStart(true);
					} else {
						MainActivity.cmc.CustomViewControlStart(false);
					}
					mMusicViewState = 0x00;
				}
			}
		}
	}

	private void onScrolling() {
		// Acts only while the bar is shown, so later scroll states do not overwrite the state
		// saved when it was first closed.
		if (MainActivity.cmc.isShow()) {
			MainActivity.cmc.close();
			boolean isPlay = MainActivity.cmc.getAudioControl().audioIsPlaying();
			if (isPlay) {
				mMusicViewState = 0x02;
			} else {
				mMusicViewState = 0x01;
			}
		}
	}

	private void initReceiver() {
		statesReceiver = new AudioStatesReceiver();
		statesReceiver.setAudioStatesChangeListener(this);
		// Without an activity nothing is registered, yet onDestroyView still unregisters when an
		// activity is present.
		if (getActivity() != null) {
			getActivity().registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
		}
	}

	@Override
	public void audioStatesChange(String audioStatesName, String... other) {
		// Redraws every row so play-state icons follow the player; the arguments are not used.
		if (itemAdapter != null) {
			itemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		// The receiver is unregistered before the base view teardown runs.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(statesReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * These audio callbacks do nothing here; only audioStatesChange updates the list.
	 */
	@Override
	public void audioPlayChapterPosition(int position) {

	}

	@Override
	public void audioTotalTimeChange(int totalTime) {

	}

	@Override
	public void audioPlayName(String playName) {

	}

}
