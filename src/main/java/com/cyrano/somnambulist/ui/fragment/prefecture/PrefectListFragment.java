package com.cyrano.somnambulist.ui.fragment.prefecture;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The paged list of a prefecture column (建言献策, 选题企划, 时评点论报, 投票活动): refreshLayout over rcv_list with
 * its status_view; a pull asks for page 1 again, loading more asks for the next page up to the last one the
 * server gave. The column asks its presenter for a page and hands the answers to showPage and showError.
 */
abstract class PrefectListFragment<T> extends BaseFragment
        implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    protected SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;

    protected BaseQuickAdapter<T, ?> adapter;
    private int page = 1;
    private int totalPage = 1;

    /** The column's rows. */
    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    /** Asks the column's presenter for the page. */
    protected abstract void loadPage(int page);

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        RecyclerView rcvList = getView().findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        rcvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        loadPage(page);
    }

    /** A page of rows: page 1 replaces the list, a later page adds to it. */
    protected void showPage(List<T> list, int pager, PageInfo pageInfo) {
        if (refreshLayout == null || adapter == null) {
            return;
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            refreshLayout.setEnableLoadMore(totalPage > page);
        }
        if (pager == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (adapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    /** A page that failed: the message is logged (result true) or shown; a failed later page can be asked again. */
    protected void showError(boolean result, int pager, String msg) {
        if (result) {
            LogUtils.e(msg);
        } else {
            ToastStaticUtils.showShortMessage(msg);
        }
        if (pager == 1) {
            if (mStatusView != null && adapter.getData().isEmpty()) {
                mStatusView.showEmpty();
            }
        } else if (pager == page) {
            page--;
        }
    }

    public void closeAnimation() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (page >= totalPage) {
            closeAnimation();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        page++;
        loadPage(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage(page);
    }
}
