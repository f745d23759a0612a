/*
 * Lists the reader's contributions a page at a time, with pull-to-refresh and load-more. page
 * holds the last page asked for: refresh resets it to 1, load-more increments it, and both ask the
 * presenter. The answers come back in updateHistoryList, getDataError and closeAnimation.
 * Load-more stays off until an answer shows that more pages exist. Tapping a row opens
 * DetailContentActivity in its solicit mode with that row's article id.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SolicitHistoryResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.SolicitArticleHistoryContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.SolicitArticleHistoryPresenter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 投稿历史: the reader's contributions; one opens its details with its review status.
 */
public class SolicitArticleHistoryActivity extends BaseActivity implements SolicitArticleHistoryContract.View,
        OnRefreshLoadMoreListener {

    private SolicitArticleHistoryPresenter mPresenter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;
    private HistoryAdapter mAdapter;
    /**
     * One-based number of the latest page requested; getDataError rolls it back when a later page
     * fails, so the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getResId() {
        return R.layout.activity_solicit_history;
    }

    @Override
    protected void initData() {
        mPresenter = new SolicitArticleHistoryPresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        mStatusView = findViewById(R.id.status_view);
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryAdapter();
        rcvList.setAdapter(mAdapter);
        // Off until the first answer reports a page count above 1.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void start() {
        mPresenter.getHistoryListData(page);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, DetailContentActivity.class)
                .putExtra(DetailContentActivity.EXTRA_TYPE, DetailContentActivity.TYPE_SOLICIT)
                .putExtra(DetailContentActivity.EXTRA_ID, mAdapter.getData().get(position).getArticle_id())));
    }

    @Override
    public void updateHistoryList(List<SolicitHistoryResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo) {
        // Page 1 replaces the rows; a later page is appended unless its list is null.
        if (pager == 1) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // Example: with 3 pages in total, load-more stays on after page 2 and turns off after page
        // 3; missing page info also turns it off.
        refreshLayout.setEnableLoadMore(pageInfo != null && pageInfo.getTotal_page_num() > pager);
        if (mAdapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    @Override
    public void getDataError(boolean result, int pager, String msg) {
        if (!result) {
            ToastStaticUtils.showShortMessage(msg);
        }
        // If page 3 fails, page is set back to 2, so the next load-more requests 3 again. If the
        // first page fails, the empty view is shown only when there are no rows.
        if (pager > 1) {
            page = pager - 1;
        } else if (mAdapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void closeAnimation() {
        // Both are finished because this one callback ends a refresh and a load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; a failure undoes this in getDataError.
        mPresenter.getHistoryListData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getHistoryListData(page);
    }

    /**
     * Each row shows the title, the time it was added and the cover image.
     */
    private static class HistoryAdapter extends BaseQuickAdapter<SolicitHistoryResultBean.NewsArticleListBean, BaseViewHolder> {
        HistoryAdapter() {
            super(R.layout.item_prefect_list, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SolicitHistoryResultBean.NewsArticleListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_info, item.getAdd_time());
            ImageLoadUtil.load(item.getCover(), helper.getView(R.id.img_cover));
        }
    }
}
