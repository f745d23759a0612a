package com.cyrano.somnambulist.ui.fragment.prefecture;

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
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.ChoseTopicContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.ChoseTopicPresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SolicitArticleActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SolicitArticleHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.ChoseTopicAdapter;

import java.util.List;

/**
 * 选题企划: the topic list; an item opens its details; 我要投稿 and 投稿历史 (logged in) open the
 * contribution form and the reader's contributions.
 */
public class ChoseTopicFragment extends BaseFragment implements ChoseTopicContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView rcvList;

    private ChoseTopicAdapter adapter;
    private ChoseTopicPresenter presenter;
    private int page = 1;
    private int totalPage = 1;

    public static ChoseTopicFragment newInstance() {
        return new ChoseTopicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chose_topic;
    }

    @Override
    protected void initData() {
        presenter = new ChoseTopicPresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        rcvList = getView().findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChoseTopicAdapter(null);
        rcvList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        getView().findViewById(R.id.tv_add).setOnClickListener(v -> startLoggedIn(SolicitArticleActivity.class));
        getView().findViewById(R.id.tv_history).setOnClickListener(v -> startLoggedIn(SolicitArticleHistoryActivity.class));
    }

    private void startLoggedIn(Class<?> screen) {
        if (AppInfoManager.judgeLogin(getChildFragmentManager(), getContext())) {
            startActivity(new Intent(getContext(), screen));
        }
    }

    @Override
    protected void lazyLoadData() {
        presenter.getChoseTopicList(page);
    }

    @Override
    public void updateChoseTopicList(List<ChoseTopicListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo) {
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
        presenter.getChoseTopicList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getChoseTopicList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChoseTopicListResultBean.NewsArticleListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), DetailContentActivity.class)
                .putExtra(DetailContentActivity.EXTRA_TYPE, DetailContentActivity.TYPE_CHOSE_TOPIC)
                .putExtra(DetailContentActivity.EXTRA_ID, bean.getArticle_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
