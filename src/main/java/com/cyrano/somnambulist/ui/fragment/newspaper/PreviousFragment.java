/*
 * Lists HistoryItemListBean rows in a RecyclerView with pull-to-refresh and load-more.
 * NewsHistoryPresenter, created in initData, sends every request with the current range string and
 * answers through the NewsHistoryContract.View callbacks below. A row's two buttons post EventBus
 * events carrying that row's bean. While the list scrolls, MainActivity.cmc is closed, and
 * CustomViewControlStart is called on it once scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;
import com.cyrano.somnambulist.function.newspaper.presenter.NewsHistoryContract;
import com.cyrano.somnambulist.function.newspaper.presenter.NewsHistoryPresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.adapter.newspaper.NewspaperHistoryAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.util.List;

public class PreviousFragment extends BaseFragment implements NewsHistoryContract.View {

    @BindView(R.id.previousListView)
    RecyclerView mPreviousListView;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    NewspaperHistoryAdapter mPreviousFragmentAdapter;

    List<HistoryItemListBean> dataList;

    private List<HistoryItemListBean> mData;

    private NewsHistoryPresenter mHistoryPresenter;

    //控制器执行状态  0:不执行 1:关闭 2:打开
    private short mMusicViewState = 0;

    /**
     * The range passed to every history request; it stays null until updateRange is called.
     */
    private String mRange;

    public static PreviousFragment newInstance() {
        Bundle args = new Bundle();
        PreviousFragment fragment = new PreviousFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData() {
        // Every request goes through this presenter, so lazyLoadData, updateRange and the refresh
        // listeners need initData to have run first.
        mHistoryPresenter = new NewsHistoryPresenter(this);

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches only while no data is held. Both branches end in getDataForHistoryNew(mRange),
        // and the second also stores the same range again.
        if (mData == null || mData.size() == 0)
            if (TextUtils.isEmpty(mRange)) {
                lazyLoadData();
            } else {
                updateRange(mRange);
            }
    }

    @Override
    public void updateAdapter(List<HistoryItemListBean> data) {
        // onSupportVisible checks mData, so once a non-empty list arrives, becoming visible again
        // no longer fetches.
        mData = data;
        mPreviousFragmentAdapter.setNewData(mData);
        mMultipleStatusView.showContent();
        refreshAndLoadFinish();
    }

    @Override
    public void getDateError(String message) {
        ToastUtils.showShort(message);
        refreshAndLoadFinish();
    }

    @Override
    public void updateAdapterWithLastedPubDate(List<HistoryItemListBean> datas, String lastedPubDate) {
        // The date is set before the data, so the rebind that setNewData triggers already sees it.
        mPreviousFragmentAdapter.setLastedPubDate(lastedPubDate);
        updateAdapter(datas);
    }

    @Override
    public void refreshAndLoadFinish(){
        // Ends both the refresh and the load-more indicator, so callers need not know which
        // request just completed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initView() {
        // The empty state shows until updateAdapter switches to the content.
        mMultipleStatusView.showEmpty();
        mPreviousListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPreviousFragmentAdapter = new NewspaperHistoryAdapter(dataList);
        mPreviousListView.setAdapter(mPreviousFragmentAdapter);
        //列表滚动监听
        mPreviousListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. A remembered state is acted on only
                // while cmc is hidden, and is then reset to 0. For example, audio playing when
                // scrolling began gives state 2, so idle calls CustomViewControlStart(true).
                if(newState==0){
                    if(mMusicViewState!=0){
                        if(MainActivity.cmc != null){
                            if(MainActivity.cmc.getAudioControl() != null){
                                if(!MainActivity.cmc.isShow()){
                                    if(2==mMusicViewState){
                                        MainActivity.cmc.CustomViewControlStart(true);
                                    }else{
                                        MainActivity.cmc.CustomViewControlStart(false);
                                    }
                                    mMusicViewState = 0;
                                }
                            }
                        }
                    }
                }else{
                    // Any non-idle state closes a shown cmc and records 2 if its audio is playing,
                    // otherwise 1. A hidden cmc leaves the earlier state untouched.
                    if(MainActivity.cmc!=null){
                        if(MainActivity.cmc.getAudioControl()!=null){
                            if(MainActivity.cmc.isShow()){
                                MainActivity.cmc.close();
                                if(MainActivity.cmc.getAudioControl().audioIsPlaying()){
                                    mMusicViewState = 2;
                                }else{
                                    mMusicViewState = 1;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sends the same request as lazyLoadData, with the current range.
                mHistoryPresenter.getDataForHistoryNew(mRange);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more calls getDataForHistoryNewMore with the same range.
                mHistoryPresenter.getDataForHistoryNewMore(mRange);
            }
        });
        // mPreviousFragmentAdapter is created in initView, so this setup needs initView to have
        // run before initListener.
        mPreviousFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last given to
                // setNewData.
                HistoryItemListBean historyItemListBean = mPreviousFragmentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.typeareaLinearBtn:    // 版面按钮
                        // 跳转到该期版面
                        EventBusUtils.sendEvent(new Event<HistoryItemListBean>(EventBusUtils.NEWSPAPER_FROM_HISTORY_TO_AREA, historyItemListBean));
                        break;
                    case R.id.catalogueLinearBtn:    // 目录按钮
                        // 跳转到该期目录
                        EventBusUtils.sendEvent(new Event<HistoryItemListBean>(1, historyItemListBean));
                        break;
                }
            }
        });
    }


    @Override
    protected void lazyLoadData() {
        mHistoryPresenter.getDataForHistoryNew(mRange);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previous;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void updateRange(String range){
        // The range is stored first so that later refresh, load-more and visibility fetches reuse
        // it.
        mRange = range;
        mHistoryPresenter.getDataForHistoryNew(mRange);
    }
}
