package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.function.bean.SuggestListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.SuggestContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.SuggestPresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.ui.activity.prefecture.AddSuggestActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.List;

/**
 * 建言献策: the suggestion list; an item opens its details; 我要建议 (logged in) adds one, and the list
 * reloads when it is sent.
 */
public class SuggestFragment extends BaseFragment implements SuggestContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private static final int REQUEST_ADD = 1;

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView rcvList;

    private SuggestAdapter adapter;
    private SuggestPresenter presenter;
    private int page = 1;
    private int totalPage = 1;

    public static SuggestFragment newInstance() {
        return new SuggestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest;
    }

    @Override
    protected void initData() {
        presenter = new SuggestPresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        rcvList = getView().findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestAdapter(null);
        rcvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        getView().findViewById(R.id.tv_add).setOnClickListener(v -> {
            if (AppInfoManager.judgeLogin(getChildFragmentManager(), getContext())) {
                startActivityForResult(new Intent(getContext(), AddSuggestActivity.class), REQUEST_ADD);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void lazyLoadData() {
        presenter.getSuggestList(page);
    }

    @Override
    public void updateSuggestList(List<SuggestListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo) {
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

    @Override
    public void getDataError(boolean result, int pager, String msg) {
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

    @Override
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
        presenter.getSuggestList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getSuggestList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SuggestListResultBean.NewsArticleListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), DetailContentActivity.class)
                .putExtra(DetailContentActivity.EXTRA_TYPE, DetailContentActivity.TYPE_SUGGEST)
                .putExtra(DetailContentActivity.EXTRA_ID, bean.getArticle_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    private static class SuggestAdapter extends BaseQuickAdapter<SuggestListResultBean.NewsArticleListBean, BaseViewHolder> {
        SuggestAdapter(List<SuggestListResultBean.NewsArticleListBean> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestListResultBean.NewsArticleListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_info, item.getAdd_time());
            ImageLoadUtil.load(item.getCover(), helper.getView(R.id.img_cover));
        }
    }
}
