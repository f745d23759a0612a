/*
 * Shows a pull-to-refresh, paged vertical list of media platform entries and opens a detail screen
 * for a tapped entry. The presenter is created and attached in initData. It is asked for a page in
 * lazyLoadData, onRefresh and onLoadMore, and it answers through updateMediaPlatformList,
 * getDataError and closeAnimation. The page and totalPage fields are shared by these callbacks:
 * load-more advances page, failures and the end-of-list check step it back, and each response that
 * carries paging info updates totalPage. The presenter is detached in onDestroyView.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.MediaPlatformContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.MediaPlatformPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.CPPCCDetailActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.MediaPlatformAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * @brief  媒体平台界面
 */

public class MediaPlatformFragment extends BaseFragment
        implements MediaPlatformContract.View , OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rcv_media_platform)
    RecyclerView rcvMediaPlatform;

    private MediaPlatformAdapter adapter;
    private MediaPlatformPresenter presenter;

    /**
     * Last page number requested; starts at 1, is reset to 1 by a refresh and is moved forward by
     * load-more.
     */
    private int page = 1;
    /**
     * Page count from the last response that carried paging info; stays 1 until a response reports
     * otherwise.
     */
    private int totalPage = 1;

    public static MediaPlatformFragment newInstance() {
        MediaPlatformFragment fragment = new MediaPlatformFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        presenter = new MediaPlatformPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        rcvMediaPlatform.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the list is filled only by updateMediaPlatformList.
        adapter = new MediaPlatformAdapter(null);
        rcvMediaPlatform.setAdapter(adapter);

        mStatusView.showContent();

        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response reports more pages than the one last requested.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        presenter.getMediaPlatformData(page);
    }

    /**
     * 更新媒体平台列表
     * @param page
     * @param mediaPlatformBeanList
     * @param pageInfo
     */
    @Override
    public void updateMediaPlatformList(int page, List<MediaPlatformListResultBean.ZoneListBean> mediaPlatformBeanList, PageInfo pageInfo) {

        // The bound views are nulled when the view is unbound, so a response that arrives after
        // that is dropped.
        if(refreshLayout == null || adapter == null || mStatusView == null)
            return;

        if(pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            // Compares with the field page (the last page requested), not the page argument; e.g.
            // totalPage 3 enables load-more when page is 1 and disables it when page is 3.
            refreshLayout.setEnableLoadMore(totalPage > this.page);
        }

        // Page 1 replaces the whole list, as after a pull-to-refresh; later pages are appended.
        if(page == 1) {
            adapter.setNewData(mediaPlatformBeanList);
        } else {
            adapter.addData(mediaPlatformBeanList);
        }

        // The status view follows the merged list, so an empty later page still leaves content
        // showing if earlier pages had items.
        if(adapter.getData().size() != 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    /**
     * 获取媒体平台列表失败
     * @param showErrorLog 请求失败是否打印log
     * @param page
     * @param errorMsg
     */
    @Override
    public void getDataError(boolean showErrorLog, int page, String errorMsg) {
        // showErrorLog chooses between logging the message and showing it to the user as a toast.
        if(showErrorLog)
            LogUtils.e("融媒平台列表获取失败：" + errorMsg);
        else
            ToastStaticUtils.showShortMessage(errorMsg);

        // A failed first page shows the empty view only when the list holds nothing. A failed later
        // page steps the counter back, so the next load-more asks for the same page again.
        if(page == 1) {
            if(adapter.getData().size() == 0)
                mStatusView.showEmpty();
        } else {
            this.page--;
        }
    }

    /**
     * 关闭刷新动画
     */
    @Override
    public void closeAnimation() {
        if(refreshLayout == null)
            return;

        // Either animation may be running, so each is checked and finished on its own.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The counter is advanced first and then checked; e.g. with totalPage 3 and page 3 it
        // becomes 4, which is past the end, so the loader is stopped, load-more is turned off and
        // page goes back to 3.
        page++;
        if(page > totalPage) {
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据了~");
            refreshLayout.setEnableLoadMore(false);
            page--;
            return;
        }

        presenter.getMediaPlatformData(page);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts from page 1, and the response for that page replaces the list.
        page = 1;
        presenter.getMediaPlatformData(page);
    }

    //item点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the entry from this fragment's adapter data at the clicked position and passes it
        // whole to the detail activity under the "CPPCCBean" key.
        MediaPlatformListResultBean.ZoneListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getActivity(), CPPCCDetailActivity.class).putExtra("CPPCCBean", bean));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached here, pairing with the attach in initData.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_platform;
    }
}
