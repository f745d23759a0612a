/*
 * A paged picture-news list for one category, where NewsPicturePresenter drives loading and this
 * fragment only renders the results. Refresh and load-more gestures go to the presenter, which
 * answers with clearData, updateView, loadEnd or showMessage; every answer except clearData ends
 * the running refresh or load animation. Items accumulate in mList, and tapping one opens the
 * picture detail screen with that item once judgeLogin allows it. loadEnd turns load-more off, and
 * each refresh turns it back on.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsPicturePresenter;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsPictureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻频道-图片列表
 */

public class NewsPictureFragment extends BaseFragment implements NewsPictureContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * Null when no arguments were given, and every presenter call is then skipped.
     */
    private NewsPictureContract.Presenter mPresenter;

    private NewsPictureAdapter mAdapter;
    private List<NewsArticleListResultBean.NewspaperNewsTitleBean> mList = null;

    private boolean isVisible = false;

    public static NewsPictureFragment newInstance(String categoryId) {

        NewsPictureFragment fragment = new NewsPictureFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches on every resume, so the presenter is bound again each time the fragment returns to
     * the foreground.
     */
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
            // The category id is handed to the presenter when it is constructed.
            mPresenter = new NewsPicturePresenter(getArguments().getString("categoryId"));
        }
        mList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces the list created in initData, so this is the instance handed to the adapter.
        mList = new ArrayList<>();
        mAdapter = new NewsPictureAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    @Override
    public void showMessage(String message) {
        loadComplete();
    }

    @Override
    public void updateView(List<NewsArticleListResultBean.NewspaperNewsTitleBean> newList) {
        loadComplete();
        // An empty or null page ends the animations but leaves the list unchanged.
        if (newList == null || newList.isEmpty()) {
            return;
        }
        // New items are appended; only clearData removes items.
        mList.addAll(newList);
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
        // Ends the animations and turns off load-more until the next refresh.
        loadComplete();
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_picture;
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
        // Turns load-more back on after loadEnd may have disabled it, because a refresh starts
        // paging again.
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the details only when judgeLogin returns true, sending the tapped item from mList
        // as the "data" extra.
        if (getChildFragmentManager() != null && getActivity() != null) {
            if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
                Intent intent = new Intent(getActivity(), NewsPictureDetailsActivity.class);
                intent.putExtra("data", mList.get(position));
                startActivity(intent);
            }
        }
    }

    /**
     * Finishes only the indicator that is running, so it can follow any presenter result.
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
