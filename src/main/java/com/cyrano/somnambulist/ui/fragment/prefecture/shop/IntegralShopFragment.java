/*
 * Shows the points shop: a two-column grid of goods whose first row is a header with the user's
 * avatar, available points and links to the task, points record and exchange record screens.
 * IntegralShopPresenter delivers goods pages through updateView(int, List), the account through
 * updateView(info), the end of paging through loadEnd and failures through showMessage. The
 * fragment drives the presenter with refresh, loadMore and loadAccount. mList is the adapter's
 * backing list, so each page is merged into it and the adapter is then notified. The presenter is
 * created only in initView, so most entry points check it for null.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.IntegralShopContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.IntegralShopPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PerfectureConversionRecordActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PerfectureGoodsListActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PerfectureIntegralRecordActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PerfectureIntegralTaskActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PrefectureCommodityDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.shop.GoodsListAdapter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 *
 */
public class IntegralShopFragment extends BaseFragment implements View.OnClickListener, IntegralShopContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_refreshs)
    @Nullable
    SwipeRefreshLayout layoutRefresh;

    /**
     * Header views; they stay null until initView inflates the header, and updateView(info) writes
     * to them.
     */
    private ImageView imgAvatar = null;

    private TextView tvIntegral = null;

    private GoodsListAdapter mAdapter = null;

    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * and never replaced.
     */
    private List<Goods> mList = null;

    private IntegralShopContract.Presenter mPresenter = null;

    /**
     * Request codes for the screens started from here; only the result for REQUEST_CODE_TASK is
     * acted on.
     */
    private static final int REQUEST_CODE_EXCHANGE_RECORD = 0x000b;

    private static final int REQUEST_CODE_RECORD = 0x000c;

    private static final int REQUEST_CODE_TASK = 0x000d;

    private static final int REQUEST_CODE_GOODS_LIST = 0x000e;

    private static final int REQUEST_CODE_GOODS_DETAILS = 0x000f;

    /**
     * Reloads the account on every resume, so the points and avatar reflect changes made on
     * screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mPresenter) {
            mPresenter.loadAccount();
        }
    }

    /**
     * Detaches before the base teardown so presenter replies stop reaching this view once its
     * views go.
     */
    @Override
    public void onDestroyView() {
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * A RESULT_OK from the task screen is passed on: this fragment's activity also returns
     * RESULT_OK and closes. All other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_TASK:
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_shop;
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Relies on mAdapter, which initData creates.
     */
    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new GoodsListAdapter(mList);
    }

    /**
     * Inflating with the root as parent but with attachToRoot false gives the header proper layout
     * params without adding it to the root. The adapter then shows it as the header row above the
     * grid. The presenter is attached only after the adapter and header are ready.
     */
    @Override
    protected void initView() {
        layoutRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        if (null != getView() && getView() instanceof ViewGroup) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_goods_list, (ViewGroup) getView(), false);
            mAdapter.addHeaderView(headerView);
            imgAvatar = headerView.findViewById(R.id.img_avatar);
            tvIntegral = headerView.findViewById(R.id.tv_integral);
            headerView.findViewById(R.id.img_view).setOnClickListener(this);
            headerView.findViewById(R.id.tv_task).setOnClickListener(this);
            headerView.findViewById(R.id.tv_integral_record).setOnClickListener(this);
            headerView.findViewById(R.id.tv_exchange_record).setOnClickListener(this);
            imgAvatar.setOnClickListener(this);
        }
        mPresenter = new IntegralShopPresenter();
        mPresenter.attachView(this);
        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    /**
     * The header image asks the presenter for the exchange list instead of opening a screen. The
     * other three header links each open their screen for a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_view:
                if (null != mPresenter) {
                    mPresenter.loadExchangeList();
                }
                break;
            case R.id.tv_exchange_record:
                goExchangeRecordActivity();
                break;
            case R.id.tv_integral_record:
                goRecordActivity();
                break;
            case R.id.tv_task:
                goTaskActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Page 1 replaces the list and later pages append: page 1 with 10 goods leaves 10, then page 2
     * with 10 more leaves 20. Any exception is logged rather than thrown.
     */
    @Override
    public void updateView(int current_page, List<Goods> list) {
        try {
            if (null != layoutRefresh && layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            // An empty or null page still completes the load-more state, and on page 1 it
            // clears the list.
            if (null != mAdapter) {
                mAdapter.loadMoreComplete();
            }
            if (null == mList || null == mAdapter) {
                return;
            }
            if (1 == current_page) {
                mList.clear();
            }
            if (null != list) {
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Override
    public void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean info) {
        if (null == info) {
            return;
        }
        try {
            // Strips ".00" so whole values read as integers: "120.00" becomes "120", while "12.50"
            // is shown as it is.
            if (!TextUtils.isEmpty(info.getUsable_credits()) && info.getUsable_credits().contains(".00")) {
                tvIntegral.setText(info.getUsable_credits().replace(".00", ""));
            } else {
                tvIntegral.setText(StringUtils.securityStr(info.getUsable_credits()));
            }
            ImageLoadUtil.load(info.getAvatar(), imgAvatar);
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Ends both the refresh spinner and the load-more footer, so a failed request leaves neither
     * of them running.
     */
    @Override
    public void showMessage(String message) {
        try {
            if (null != layoutRefresh && layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            if (null != mAdapter) {
                mAdapter.loadMoreComplete();
            }
            ToastStaticUtils.showShortMessage(message);
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Turns paging off after the last page; onRefresh turns it back on when there is more than one
     * page.
     */
    @Override
    public void loadEnd() {
        if (null != mAdapter) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Started at the presenter's request; its result code is not handled in onActivityResult.
     */
    @Override
    public void goGoodsListActivity() {
        Intent intent = new Intent(getActivity(), PerfectureGoodsListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_GOODS_LIST);
    }

    private void goTaskActivity() {
        Intent intent = new Intent(getActivity(), PerfectureIntegralTaskActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TASK);
    }

    private void goRecordActivity() {
        Intent intent = new Intent(getActivity(), PerfectureIntegralRecordActivity.class);
        startActivityForResult(intent, REQUEST_CODE_RECORD);
    }

    private void goExchangeRecordActivity() {
        Intent intent = new Intent(getActivity(), PerfectureConversionRecordActivity.class);
        startActivityForResult(intent, REQUEST_CODE_EXCHANGE_RECORD);
    }

    /**
     * Load-more is re-enabled only when the presenter reports more than one page: with 3 pages it
     * is turned on, with 1 it stays as it was. Without a presenter the spinner is simply stopped.
     */
    @Override
    public void onRefresh() {
        if (null == mPresenter) {
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            return;
        }
        if (null != mAdapter && 1 < mPresenter.getTotalPage()) {
            mAdapter.setEnableLoadMore(true);
        }
        mPresenter.refresh();
    }

    /**
     * Without a presenter, the load-more footer is completed at once so it does not stay in the
     * loading state.
     */
    @Override
    public void onLoadMoreRequested() {
        if (null != mPresenter) {
            mPresenter.loadMore();
        } else {
            if (null != mAdapter) {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Opens the details screen for the tapped goods, passed as the "data" extra; the position is
     * used directly as an index into mList.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), PrefectureCommodityDetailsActivity.class);
        intent.putExtra("data", mList.get(position));
        startActivityForResult(intent, REQUEST_CODE_GOODS_DETAILS);
    }
}
