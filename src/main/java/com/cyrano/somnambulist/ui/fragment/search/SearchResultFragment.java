/*
 * Shows a keyword's search results one page at a time, for subclasses that supply the request, the
 * row texts, the tap action and the count text. A refresh resets paging to page 1 and calls
 * search. Loading more calls search with the next page. The subclass hands each answer to update:
 * page 1 replaces the list and later pages are appended, while PageInfo sets the total, the count
 * line, the empty state and whether more can load. getDataError steps the page back after a failed
 * load-more so it can be retried. refreshData starts a new keyword from page 1.
 */
package com.cyrano.somnambulist.ui.fragment.search;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 搜索-期刊、听书: a keyword's results page by page, shown and paged as SearchArticleFragment shows
 * articles (its layout too); a row is title, second line and count, and a tap opens the item.
 */
public abstract class SearchResultFragment<T> extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Argument key that withKeyword writes and initData reads.
     */
    private static final String KEY = "thisKeyword";

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private TextView searchNumber;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected String keyword;
    /**
     * page is the last page requested, not the last one received; totalPage and totalItem come
     * from the most recent PageInfo.
     */
    private int page = 1;
    private int totalPage = 1;
    private int totalItem = 0;

    /** Asks for a page of results of the keyword. */
    protected abstract void search(String keyword, int page);

    /** The row's title, second line and right-hand text. */
    protected abstract String[] row(T item);

    /** A tapped row. */
    protected abstract void open(T item);

    /** The count line, a format with %s for the number of results. */
    protected abstract int countFormat();

    /**
     * The arguments bundle is replaced rather than merged, so the keyword is the only argument set
     * here.
     */
    protected static <F extends SearchResultFragment<?>> F withKeyword(F fragment, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void initData() {
        // A missing bundle or key leaves the keyword as "".
        keyword = getArguments() == null ? "" : getArguments().getString(KEY, "");
    }

    @Override
    protected void initView() {
        View view = getView();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        statusView = view.findViewById(R.id.status_view);
        searchNumber = view.findViewById(R.id.tv_search_number);
        // The count line stays hidden until a result reports a total.
        searchNumber.setVisibility(View.GONE);
        statusView.showContent();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_collect_article, null) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                // row must return at least three strings, because indexes 0 to 2 are read.
                String[] texts = row(item);
                helper.setText(R.id.tv_title, texts[0]);
                helper.setText(R.id.tv_from, texts[1]);
                helper.setText(R.id.tv_time, texts[2]);
                helper.getView(R.id.vice_title).setVisibility(View.GONE);
                helper.getView(R.id.tv_subhead).setVisibility(View.GONE);
            }
        };
        list.setAdapter(adapter);
        // Load-more stays off until update learns there is more than one page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener((a, v, position) -> open(adapter.getData().get(position)));
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh starts the pull-to-refresh, which calls onRefresh and with it the first
        // search.
        closeAnimation();
        refreshLayout.autoRefresh();
    }

    /** Searches a new keyword from its first page; an empty keyword is ignored, as SearchArticleFragment does. */
    public void refreshData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only a changed keyword clears the old results immediately; re-searching the same keyword
        // keeps them until page 1 arrives.
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            adapter.setNewData(null);
        }
        closeAnimation();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // All paging state is reset before the request, so update treats the answer as page 1.
        page = 1;
        totalPage = 1;
        totalItem = 0;
        searchNumber.setVisibility(View.GONE);
        search(keyword, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If page 3 of 3 is already loaded, the next pull shows a "no more data" toast and
        // disables load-more instead of requesting page 4.
        if (page >= totalPage) {
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据了~");
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // page is advanced before the answer arrives; getDataError undoes this if the request
        // fails.
        search(keyword, ++page);
    }

    /** A page of results: the first replaces the list, later ones are appended. */
    protected void update(List<T> items, PageInfo pageInfo) {
        if (refreshLayout == null) {
            return;
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            totalItem = pageInfo.getTotal_item_num();
            // After page 1 of 3 load-more is on; once page 3 of 3 arrives it is turned off.
            refreshLayout.setEnableLoadMore(page < totalPage);
            if (totalItem == 0) {
                statusView.showEmpty();
                searchNumber.setVisibility(View.GONE);
            } else {
                statusView.showContent();
                // The count is formatted into the subclass's string and parsed as HTML, so that
                // string may contain markup.
                searchNumber.setText(Html.fromHtml(getString(countFormat(), totalItem)));
                searchNumber.setVisibility(View.VISIBLE);
            }
        }
        // With a null pageInfo the totals are left unchanged, but the items are still shown.
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
    }

    /**
     * Network errors show a fixed "network error, please try again later" toast; other errors show
     * the given message.
     */
    public void getDataError(boolean isNetworkError, String message, int requestPage) {
        ToastStaticUtils.showShortMessage(isNetworkError ? "网络异常，请稍后再试~" : message);
        // A failed load-more moves page back. For example, a failed request for page 2 leaves page
        // at 1, so the next pull asks for page 2 again.
        if (requestPage > 1 && page > 1) {
            page--;
        }
        // The empty state is shown only when no result total is known yet; earlier results stay on
        // screen after a later page fails.
        if (statusView != null && totalItem == 0) {
            searchNumber.setVisibility(View.GONE);
            statusView.showEmpty();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Stops whichever indicator is running, whether refresh or load-more, so a new pull is not
     * stacked on an active one.
     */
    public void closeAnimation() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public void updateKeyword(String keyword) {
    }
}
