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
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.function.bean.VoteActionListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.VotePresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.VoteDetailActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.List;

/**
 * 投票活动: the vote activities; an item opens the vote.
 */
public class VoteFragment extends BaseFragment implements VoteContract.View,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView rcvList;

    private VoteAdapter adapter;
    private VotePresenter presenter;
    private int page = 1;
    private int totalPage = 1;

    public static VoteFragment newInstance() {
        return new VoteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect_list;
    }

    @Override
    protected void initData() {
        presenter = new VotePresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mStatusView = getView().findViewById(R.id.status_view);
        rcvList = getView().findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoteAdapter(null);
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
        presenter.getVoteActionList(page);
    }

    @Override
    public void showContent(int pager, List<VoteActionListResultBean.ActivityListBean> list, PageInfo pageInfo) {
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
    public void getDataError(int pager, boolean result, String msg) {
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
        presenter.getVoteActionList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getVoteActionList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoteActionListResultBean.ActivityListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), VoteDetailActivity.class)
                .putExtra(VoteDetailActivity.VOTE_DETAIL_ID, bean.getActivity_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    private static class VoteAdapter extends BaseQuickAdapter<VoteActionListResultBean.ActivityListBean, BaseViewHolder> {
        VoteAdapter(List<VoteActionListResultBean.ActivityListBean> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteActionListResultBean.ActivityListBean item) {
            helper.setText(R.id.tv_title, item.getActivity_name());
            helper.setText(R.id.tv_info, item.getBegin_time() + " - " + item.getEnd_time());
            ImageLoadUtil.load(item.getCover(), helper.getView(R.id.img_cover));
        }
    }
}
