/*
 * Shows one type's live-review items as a paged, pull-to-refresh list and opens a detail screen
 * for a tapped item after a login and permission check. initData attaches the presenter and reads
 * the arguments, lazyLoadData asks for the first page, and onRefresh and onLoadMore ask for more.
 * Results come back through updateListData, getDataError and closeAnimation. page is the last page
 * requested, totalPage is the page count from the last response, and both decide when load more is
 * allowed.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.news.NewsLiveReviewContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsLiveReviewPresenter;
import com.cyrano.somnambulist.ui.activity.news.LiveReviewDetailActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsLiveReviewListAdapter;

import java.util.List;

public class LiveReviewFragment extends BaseFragment implements NewsLiveReviewContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

	/**
	 * Sent as the resource type with every list request.
	 */
	private final static String RESOURCE_TYPE = "4";
	/**
	 * Bundle keys written by newInstance and read in initData.
	 */
	public final static String EXTRA_NAME = "fragmentTypeName";
	public final static String EXTRA_ID = "theResourceId";

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.status_view)
	MultipleStatusView mStatusView;


	private boolean isVisible = false;
	private NewsLiveReviewPresenter presenter;
	private NewsLiveReviewListAdapter reviewListAdapter;
	private String typeName;
	private String typeId;
	private int page = 1;
	private int totalPage = 1;

	public static LiveReviewFragment newInstance(String typeName, String typeId) {
		LiveReviewFragment fragment = new LiveReviewFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_NAME, typeName);
		bundle.putString(EXTRA_ID, typeId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData() {
		presenter = new NewsLiveReviewPresenter();
		presenter.attachView(this);
		// Without arguments typeId stays null and is still passed to the presenter.
		if (getArguments() != null) {
			typeName = getArguments().getString(EXTRA_NAME);
			typeId = getArguments().getString(EXTRA_ID);
		}
	}

	@Override
	protected void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		reviewListAdapter = new NewsLiveReviewListAdapter(null);
		mRecyclerView.setAdapter(reviewListAdapter);
		mRefreshLayout.setEnableRefresh(true);
		// Load more stays off until a response reports more pages.
		mRefreshLayout.setEnableLoadMore(false);
		mStatusView.showContent();
	}

	@Override
	protected void initListener() {
		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		reviewListAdapter.setOnItemClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_review_list;
	}

	@Override
	protected void lazyLoadData() {
		presenter.getLiveReviewList(typeId, RESOURCE_TYPE, page);
	}

	@Override
	public void updateListData(List<NewsLiveReviewListResultBean.NewspaperNewsTitleBean> dataList, int refreshType, PageInfo pageInfo) {
		if (mRefreshLayout == null || mStatusView == null) return;
		// With page 1 of 3 load more turns on; once page equals totalPage it turns off.
		if (pageInfo != null) {
			totalPage = pageInfo.getTotal_page_num();
			mRefreshLayout.setEnableLoadMore(page < totalPage);
		}
		// refreshType 1 replaces the rows; any other value appends the new page.
		if (refreshType == 1) {
			reviewListAdapter.setNewData(dataList);
		} else {
			reviewListAdapter.addData(dataList);
		}
		// An empty list after merging shows the empty view instead of the list.
		if (reviewListAdapter.getData().size() == 0) {
			if (mStatusView != null)
				mStatusView.showEmpty();
		} else {
			if (mStatusView != null)
				mStatusView.showContent();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisible = isVisibleToUser;
	}

	@Override
	public void getDataError(int refreshType, boolean isClearView, String error) {
		if (mRefreshLayout == null) return;
		// A failed first page on refreshType 1 shows the empty view if nothing is listed. Otherwise page is stepped
		// back only when it equals refreshType.
		if (refreshType == 1 && page == 1) {
			if (mStatusView != null && reviewListAdapter != null && reviewListAdapter.getData().isEmpty())
				mStatusView.showEmpty();
		} else if (page == refreshType) {
			// With page 3 and refreshType 3 the page goes back to 2, so the next load more asks
			// for page 3 again.
			page -= 1;
		}
	}

	@Override
	public void closeAnimation() {
		if (mRefreshLayout == null) return;
		// Stops whichever indicator, refresh or load more, is still running.
		if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
		if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadMore();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Advanced before the request; getDataError can step it back.
		page += 1;
		presenter.getLiveReviewList(typeId, RESOURCE_TYPE, page);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Refresh restarts from page 1.
		page = 1;
		presenter.getLiveReviewList(typeId, RESOURCE_TYPE, page);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The whole item bean is passed to the detail screen as an intent extra, and only when
		// judgeLoginAndPermission returns true.
		if (AppInfoManager.judgeLoginAndPermission(this.getChildFragmentManager(), getActivity())) {
			NewsLiveReviewListResultBean.NewspaperNewsTitleBean bean = reviewListAdapter.getData().get(position);
			startActivity(new Intent(getContext(), LiveReviewDetailActivity.class).putExtra("liveReviewBean", bean));
		}
	}

}
