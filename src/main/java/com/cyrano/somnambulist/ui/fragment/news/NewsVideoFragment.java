/*
 * Shows a paged list of news videos for one category, with pull-to-refresh and load-more. The
 * presenter is built from the "categoryId" argument and re-attached in onResume. Refresh and
 * load-more gestures go to the presenter. Its callbacks (updateView, clearData, loadEnd,
 * showMessage) change the shared list and end the spinners through loadComplete. Tapping an item
 * opens NewsVideoDetailsActivity after a login check.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.mvp.contract.news.NewsVideoContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsVideoPresenter;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 传媒视听（视频）
 */
public class NewsVideoFragment extends BaseFragment implements NewsVideoContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private NewsVideoContract.Presenter mPresenter;

    private NewsVideoAdapter mAdapter;
    /**
     * Backing list handed to the adapter: updateView appends to it and clearData empties it, then
     * the adapter is notified.
     */
    private List<NewsArticleListResultBean.NewspaperNewsTitleBean> mList = null;

    /* 判断当前页面是否显示 */
    private boolean isVisible = false;

    /**
     * initData reads the id back to build the presenter, so a fragment made without arguments has
     * no presenter, and refresh, load-more and onResume skip it.
     */
    public static NewsVideoFragment newInstance(String categoryId) {
        NewsVideoFragment fragment = new NewsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_picture;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mPresenter = new NewsVideoPresenter(getArguments().getString("categoryId"));
        }
        mList = new ArrayList<>();
        mAdapter = new NewsVideoAdapter(mList);

    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces the list and adapter made in initData; whichever of the two methods runs last
        // leaves its pair in the fields, and the RecyclerView shows the adapter built on this
        // line.
        mList = new ArrayList<>();
        mAdapter = new NewsVideoAdapter((mList));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void showMessage(String message) {

        loadComplete();
    }

    @Override
    public void updateView(List<NewsArticleListResultBean.NewspaperNewsTitleBean> list) {
        loadComplete();
        // Spinners are stopped first, so a null or empty page still ends the refresh or load-more
        // animation without appending anything.
        if (list == null || list.isEmpty()) {
            return;
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void clearData() {
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadEnd() {
        loadComplete();
        if (mRefreshLayout != null) {
            // Load-more stays off once the presenter reports no further pages, until onRefresh
            // turns it back on.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        // Undoes loadEnd so a refreshed list can page again.
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getChildFragmentManager() == null || getActivity() == null) {
            return;
        }
        // The detail screen opens only when judgeLogin returns true; the click position indexes
        // mList directly, and the bean goes in the "data" extra.
        boolean judgeLogin = AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity());
        if (judgeLogin) {
            NewsArticleListResultBean.NewspaperNewsTitleBean bean = mList.get(position);
            if (bean == null) {
                return;
            }

            ActivityUtils.startActivity(new Intent(getActivity(), NewsVideoDetailsActivity.class)
                    .putExtra("data", bean));

        }
    }

    /**
     * Both checks run, so a refresh and a load-more running at once are both finished by one call.
     */
    private void loadComplete() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }
}
