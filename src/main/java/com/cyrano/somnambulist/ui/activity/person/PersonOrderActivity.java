/*
 * Shows a paged order list with pull-to-refresh and load-more. start, onRefresh and onLoadMore
 * each ask PersonOrderPresenter for a page by number. The presenter replies through
 * updateOrderList, getDataError and closeAnimation. page is the request cursor. updateOrderList
 * uses the page number it receives to choose between replacing and appending, and it uses the page
 * info's total to switch load-more on or off.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonOrderListResponse;
import com.cyrano.somnambulist.mvp.contract.person.PersonOrderContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonOrderPresenter;
import com.cyrano.somnambulist.ui.adapter.person.PersonOrderListAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

public class PersonOrderActivity extends BaseActivity
implements
        PersonOrderContract.View,
        View.OnClickListener,
        OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rcv_order_list)
    RecyclerView rcvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    private PersonOrderPresenter presenter;

    /**
     * Page last requested. It starts at 1, refresh resets it, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private int totalPage = 1;
    private PersonOrderListAdapter orderListAdapter;

    @Override
    protected int getResId() {
        return R.layout.activity_person_order;
    }

    @Override
    protected void initData() {
        presenter = new PersonOrderPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        rcvOrderList.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new PersonOrderListAdapter(null);
        rcvOrderList.setAdapter(orderListAdapter);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateOrderList gets page info showing more than one page.
        mRefreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    public void start() {
        presenter.getOrderList(page);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        orderListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page without checking totalPage. Load-more is turned off by
        // updateOrderList once page reaches totalPage.
        page++;
        presenter.getOrderList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        presenter.getOrderList(page);
    }

    @Override
    public void updateOrderList(List<PersonOrderListResponse.OrderListBean>list, int pageNum,PageInfo pageInfo) {
        if (isFinishing()){
            return;
        }
        if (pageInfo!=null){
            totalPage=pageInfo.getTotal_page_num();
            // For example, with totalPage 3, load-more stays on for pages 1 and 2 and turns off at
            // 3. Without page info, the previous setting is kept.
            mRefreshLayout.setEnableLoadMore(page<totalPage);
        }

        // pageNum comes from the presenter, not from the page field. A value of 1 replaces the
        // list, and any other value appends.
        if(pageNum==1){
            orderListAdapter.setNewData(list);
        }else {
            orderListAdapter.addData(list);
        }
        if (orderListAdapter.getData().size()!=0){
            if (mStatusView!=null){
                mStatusView.showContent();
            }
        }else {
            if (mStatusView!=null){
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    public void getDataError(int page,boolean networkError, String msg) {
        if (isFinishing()){
            return;
        }
        if (networkError){
            // Only network failures show a toast here, and msg is not displayed.
            ToastStaticUtils.showShortMessage("数据获取失败，请稍后重试~");
        }
        // A failed first page with nothing loaded shows the empty view. Otherwise, if the cursor
        // is past 1, it steps back one so the next load-more asks for the same page again.
        if (page==1&&mStatusView!=null&&orderListAdapter.getData().size()==0){
            mStatusView.showEmpty();
        }else if (this.page>1){
            this.page--;
        }

    }

    @Override
    public void closeAnimation() {
        // Does nothing once the activity is finishing or the layout reference is gone. Otherwise
        // it stops any running spinner.
        if (isFinishing()){
            return;
        }
        if (mRefreshLayout==null){
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks on the cancel and pay buttons each show a short toast. The position is not
        // used.
        switch (view.getId()){
            case R.id.tv_cancel:
                ToastStaticUtils.showShortMessage("取消");
                break;
            case R.id.tv_pay:
                ToastStaticUtils.showShortMessage("支付");
                break;
        }
    }

}
