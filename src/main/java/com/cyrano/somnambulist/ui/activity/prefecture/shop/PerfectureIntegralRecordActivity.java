/*
 * Shows the user's usable credit balance and a paged list of credit detail entries, with
 * pull-to-refresh and scroll-triggered load-more. A PerfectureIntegralRecordPresenter is created
 * and attached in initData and detached in onDestroy. The presenter answers through the two
 * updateView overloads, showMessage and loadEnd. Pull-to-refresh calls the presenter's initData
 * and reaching the end of the list calls loadMore, while the rows live in mList, which the adapter
 * shares and displays.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.UserCreditDetailsListResult;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureIntegralRecordContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureIntegralRecordPresenter;
import com.cyrano.somnambulist.ui.adapter.PerfectureIntegralRecordAdapter;
import com.cyrano.somnambulist.utils.StringUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class PerfectureIntegralRecordActivity extends BaseActivity implements PerfectureIntegralRecordContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PerfectureIntegralRecordContract.Presenter mPresenter = null;

    /**
     * Backing list handed to the adapter in initView; rows change only by mutating this list and
     * then calling notifyDataSetChanged.
     */
    private List<UserCreditDetailsListResult.CreditsDetialListBean> mList = null;
    private PerfectureIntegralRecordAdapter mAdapter = null;

    @Override
    protected int getResId() {
        return R.layout.activity_perfecture_integral_record;
    }

    @Override
    public void start() {

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mPresenter = new PerfectureIntegralRecordPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("积分记录");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mList = new ArrayList<>();
        mAdapter = new PerfectureIntegralRecordAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .build());

        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    @Override
    protected void initListener() {
        layoutRefresh.setOnRefreshListener(this);
        // Load-more is attached only if initView has already built the adapter; passing the
        // RecyclerView lets the adapter watch its scrolling.
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        back();
    }

    private void back() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Stops the refresh spinner so that a message from the presenter does not leave it
        // running.
        layoutRefresh.setRefreshing(false);
        ToastUtils.showShort(message);
    }

    @Override
    public void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean bean) {
        if (bean == null) {
            return;
        }
        // Whole numbers drop their ".00" suffix: "120.00" shows as "120", while "120.50" is shown
        // as received.
        if (StringUtils.securityStr(bean.getUsable_credits()).contains(".00")) {
            tvIntegral.setText(bean.getUsable_credits().replace(".00", ""));
        } else {
            tvIntegral.setText(StringUtils.securityStr(bean.getUsable_credits()));
        }
    }

    @Override
    public void updateView(int page, List<UserCreditDetailsListResult.CreditsDetialListBean> list) {
        // Both indicators are stopped before the empty check, so a null or empty page still ends
        // the spinner and the load-more footer.
        layoutRefresh.setRefreshing(false);
        mAdapter.loadMoreComplete();

        if (list == null || list.isEmpty()) {
            return;
        }

        // Page 1 replaces the current rows and any other page is appended. A null or empty list
        // has already returned above and leaves the rows as they are.
        if (1 == page) {
            mList.clear();
        }

        mList.addAll(list);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadEnd() {
        // Turns off further load-more requests and shows the adapter's end footer; onRefresh can
        // turn paging back on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        // Without a presenter no callback will arrive, so the spinner is stopped here.
        if (mPresenter == null) {
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            return;
        }

        if (mAdapter != null) {
            // Re-enables the paging that loadEnd turned off, but only when more than one page
            // exists. With getTotalPage() of 3, scrolling loads again after a refresh; with 1 it
            // stays off.
            if (1 < mPresenter.getTotalPage()) {
                mAdapter.setEnableLoadMore(true);
            }
        }

        mPresenter.initData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }
}
