/*
 * Shows goods in a two-column grid that the user can refresh by swiping and extend by scrolling to
 * the end, with a presenter supplying the data page by page. Swipe refresh and load-more requests
 * go to the presenter, which reports back through updateView with the page number, and through
 * loadEnd once no pages remain. Page 1 replaces the list, and any later page is appended to it.
 * Tapping an item opens the details screen with that Goods object under the "data" extra.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureGoodsListContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureGoodsListPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.shop.PrefectureCommodityDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.shop.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 *
 */
public class PerfectureGoodsListFragment extends BaseFragment implements PerfectureGoodsListContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code used when opening the details screen, so a result coming back can be matched to
     * this fragment.
     */
    private static final int REQUEST_CODE_DETAILS = 14;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter wraps mList directly, so changing mList and then notifying the adapter is how
     * the grid gets updated.
     */
    private GoodsListAdapter mAdapter = null;
    private List<Goods> mList = null;
    private PerfectureGoodsListContract.Presenter mPresenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfecture_goods_list;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Detaching here stops the presenter from calling back into views that are being torn
            // down.
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new GoodsListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mPresenter = new PerfectureGoodsListPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initListener() {
        // Listeners are attached only if initData has already created the adapter; otherwise no
        // load-more or item clicks are wired.
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(this, recyclerView);
            mAdapter.setOnItemClickListener(this);
        }
        layoutRefresh.setOnRefreshListener(this);
    }

    @Override
    public void updateView(int page, List<Goods> list) {
        // Both the refresh spinner and the load-more footer are stopped first, whichever of them
        // triggered this page.
        layoutRefresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
        // For example, page 1 with 10 items leaves 10 in the list, and page 2 with 10 more makes
        // 20.
        if (1 == page) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void loadEnd() {
        // Turning load-more off stops further requests until a refresh turns it back on.
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Without a presenter there is nothing to reload, so the spinner is stopped and the method
        // returns.
        if (mPresenter == null) {
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            return;
        }

        // Load-more is turned back on only when the presenter reports more than one page, since
        // loadEnd may have turned it off.
        if (mAdapter != null && 1 < mPresenter.getTotalPage()) {
            mAdapter.setEnableLoadMore(true);
        }

        mPresenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), PrefectureCommodityDetailsActivity.class);
        intent.putExtra("data", mList.get(position));
        startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }
}
