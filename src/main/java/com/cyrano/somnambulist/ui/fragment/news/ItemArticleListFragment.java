/*
 * Lists the articles of one category a page at a time, with pull-to-refresh and load-more. The
 * category id comes from the arguments set in newInstance. page holds the last page requested, and
 * totalPage the page count the server last reported. Each request goes to the presenter with
 * resource type "1". Results come back through updateList, which replaces the list on page 1 and
 * appends on later pages, or through getDataError, which rolls back a failed load-more.
 * closeAnimation stops both spinners.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.news.ItemNewsArticleListContract;
import com.cyrano.somnambulist.mvp.presenter.news.ItemNewsArticleListPresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsArticleListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The articles of one news category (a news tab other than 要闻), paged; an article opens in
 * NewsArticleReadDetailsActivity.
 */
public class ItemArticleListFragment extends BaseFragment implements ItemNewsArticleListContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument keys for the fragment name and the category id, written by newInstance.
     */
    private static final String EXTRA_TYPE = "fragmentTypeName";
    private static final String EXTRA_ID = "fragmentResourceId";
    /** articles */
    private static final String RESOURCE_TYPE = "1";

    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private NewsArticleListAdapter mAdapter;
    private ItemNewsArticleListPresenter mPresenter;
    private String categoryId;
    /**
     * The last page requested. It starts at 1, is incremented before each load-more and is reset
     * to 1 by a refresh.
     */
    private int page = 1;
    /**
     * The page count from the most recent PageInfo; it stays 1 until one arrives.
     */
    private int totalPage = 1;

    public static ItemArticleListFragment newInstance(String fragmentName, String categoryId) {
        ItemArticleListFragment fragment = new ItemArticleListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, fragmentName);
        args.putString(EXTRA_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect_list;
    }

    @Override
    protected void initData() {
        // Without arguments, categoryId stays null and is passed to the presenter as null.
        categoryId = getArguments() == null ? null : getArguments().getString(EXTRA_ID);
        mPresenter = new ItemNewsArticleListPresenter(this);
    }

    @Override
    protected void initView() {
        mRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        RecyclerView recyclerView = getView().findViewById(R.id.rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsArticleListAdapter(null, MainActivity.cmc);
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response shows that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        // The first load requests the current page, which is 1 on a fresh fragment.
        mPresenter.getDataByType(categoryId, RESOURCE_TYPE, page);
    }

    @Override
    public void updateList(int pageIndex, List<NewsArticleListResultBean.NewspaperNewsTitleBean> articles, PageInfo pageInfo) {
        // Drops a response that arrives before initView has created the views.
        if (mAdapter == null || mRefreshLayout == null) {
            return;
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            // Example: after page 2 of 3, load-more stays on; after page 3 of 3 it turns off. If
            // pageInfo is null, the previous setting is kept.
            mRefreshLayout.setEnableLoadMore(pageIndex < totalPage);
        }
        // Page 1 replaces the whole list, so a refresh drops the old items. A later page is
        // appended only when its list is non-null.
        if (pageIndex == 1) {
            mAdapter.setNewData(articles);
        } else if (articles != null) {
            mAdapter.addData(articles);
        }
        // The empty view depends on everything in the adapter, not just this page. A later empty
        // page does not hide earlier items.
        if (mAdapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    @Override
    public void getDataError(boolean isNetworkError, int failedPage, String errorMsg) {
        LogUtils.e(errorMsg);
        // A failed load-more moves page back. Example: page is 3 and page 3 fails, so page becomes
        // 2 and the next load-more asks for 3 again. A failed first page with an empty list shows
        // the empty view; any other failure leaves the view as it is.
        if (failedPage == page && page > 1) {
            page--;
        } else if (failedPage == 1 && mStatusView != null && mAdapter != null && mAdapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void closeAnimation() {
        // Both are finished because either a refresh or a load-more may have started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The article opens only when the fragment is attached and judgeLogin returns true.
        if (getActivity() != null && AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
            startActivity(new Intent(getActivity(), NewsArticleReadDetailsActivity.class)
                    .putExtra(NewsArticleReadDetailsActivity.EXTRA_ID, mAdapter.getData().get(position).getArticle_id()));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment, so the request carries the new page number that getDataError may later
        // roll back.
        mPresenter.getDataByType(categoryId, RESOURCE_TYPE, ++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // page is reset before the request, so the answer comes back as page 1 and replaces the
        // list.
        page = 1;
        mPresenter.getDataByType(categoryId, RESOURCE_TYPE, page);
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so the presenter stops calling into views that are being
        // destroyed.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
