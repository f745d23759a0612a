/*
 * Shows the user's exchange orders from the credits shop as a list that is refreshed by pulling
 * and extended page by page. The presenter fetches pages and reports to updateView on success or
 * to showMessage on failure, each with its page number. The fields page and totalPage decide
 * whether loading more is allowed: it is enabled only while page < totalPage. After a failed load
 * the counter is moved back, so the same page is asked for again next time. The status view
 * switches between the list and an empty state.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureConversionRecordContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureConversionRecordPresenter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 兑换记录: the user's exchanged goods, paged.
 */
public class PerfectureConversionRecordActivity extends BaseActivity implements PerfectureConversionRecordContract.View,
        OnRefreshLoadMoreListener {

    private PerfectureConversionRecordPresenter mPresenter;
    private RecordAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    /**
     * Last page asked for, starting at 1; onLoadMore increments it before the request and
     * showMessage undoes that on failure.
     */
    private int page = 1;
    /**
     * Taken from the page info of the latest response; starts at 1, so loading more stays off
     * until a reply says there are more pages.
     */
    private int totalPage = 1;

    @Override
    protected int getResId() {
        return R.layout.activity_refresh_list_screens;
    }

    @Override
    protected void initData() {
        mPresenter = new PerfectureConversionRecordPresenter();
        mAdapter = new RecordAdapter(null);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.conversion_record_screens);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusView = findViewById(R.id.status_view);
        RecyclerView recyclerView = findViewById(R.id.rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off until updateView learns the number of pages.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void start() {
        // attaching loads the first page
        mPresenter.attachView(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Both finish calls are made because this one callback serves both refresh and load-more, and
     * it does not know which of them started it.
     */
    @Override
    public void updateView(int pager, List<ShopUserCreditsOrderListResult.UserOrderListBean> results, PageInfo pageInfo) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append. For example, with total_page_num 3 and
        // page 1, load-more becomes enabled; after pages 2 and 3 arrive, 3 < 3 is false, so it is
        // disabled.
        if (pager == 1) {
            mAdapter.setNewData(results);
        } else if (results != null) {
            mAdapter.addData(results);
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
        }
        refreshLayout.setEnableLoadMore(page < totalPage);
        if (mAdapter.getData().isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void showMessage(String message, int pageNum) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastStaticUtils.showShortMessage(message);
        // Only a failed later page that is still the current one is undone: if page 3 fails while
        // page is 3, page goes back to 2, so the next load-more asks for 3 again. A failed page 1
        // with no rows shows the empty state.
        if (pageNum > 1 && pageNum == page) {
            page--;
        } else if (mAdapter.getData().isEmpty()) {
            statusView.showEmpty();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Guards against a load-more gesture that arrives after the last page; the spinner is
        // still stopped.
        if (page >= totalPage) {
            layout.finishLoadMore();
            return;
        }
        mPresenter.initData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Going back to 1 makes the next updateView replace the list instead of appending to it.
        page = 1;
        mPresenter.initData(page);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy() so the presenter stops calling back into an activity
        // that is being destroyed.
        mPresenter.detachView();
        super.onDestroy();
    }

    private static class RecordAdapter extends BaseQuickAdapter<ShopUserCreditsOrderListResult.UserOrderListBean, BaseViewHolder> {
        RecordAdapter(List<ShopUserCreditsOrderListResult.UserOrderListBean> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopUserCreditsOrderListResult.UserOrderListBean item) {
            helper.setText(R.id.tv_title, item.getGoods_name());
            // The info line fills a string resource with the order's credits and its creation
            // time.
            helper.setText(R.id.tv_info, mContext.getString(R.string.conversion_item_screens, item.getTotal_credits(), item.getCreate_time()));
            ImageLoadUtil.load(item.getGoods_image(), helper.getView(R.id.img_cover));
        }
    }
}
