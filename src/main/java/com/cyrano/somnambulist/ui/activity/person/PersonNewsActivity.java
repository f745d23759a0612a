/*
 * Shows a paged list of messages with pull-to-refresh and load-more. start asks
 * PersonMessagePresenter for page pageNumber of pageLimit items. The presenter answers through
 * updateMessage, updatePageInfo, getDataError and closeAnimation. pageNumber is the shared cursor:
 * onRefresh resets it to 1, onLoadMore advances it only while it is below totalPage, and
 * getDataError steps it back after a failed later page. Page 1 replaces the adapter's data, later
 * pages append, and the status view shows empty or content based on the adapter's size.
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
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonMessageContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonMessagePresenter;
import com.cyrano.somnambulist.ui.adapter.person.PersonNewsAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

public class PersonNewsActivity extends BaseActivity implements
        PersonMessageContract.View,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.rcv_news)
    RecyclerView rcvNews;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * Page being requested, starting at 1. updateMessage also reads it to decide whether the
     * results replace the list or are appended.
     */
    private int pageNumber = 1;
    private int pageLimit = 10;
    /**
     * Page count from the last updatePageInfo, or 1 when no page info came. Load-more is allowed
     * only while pageNumber is below it.
     */
    private int totalPage = 1;
    private PersonMessagePresenter presenter;
    private PersonNewsAdapter adapter;

    @Override
    protected int getResId() {
        return R.layout.activity_person_news;
    }

    @Override
    protected void initData() {
        // The presenter is created and attached only once. onDestroy detaches it.
        if (presenter == null) {
            presenter = new PersonMessagePresenter();
            presenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        rcvNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and the first page arrives through updateMessage.
        adapter = new PersonNewsAdapter(null);
        rcvNews.setAdapter(adapter);
        layoutRefresh.setEnableRefresh(true);
        // Load-more stays off until updatePageInfo reports more pages than the current one.
        layoutRefresh.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    public void start() {
        presenter.getMessageList(pageLimit, pageNumber);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        layoutRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().get(position) != null) {
            PersonMessageListBean.UserSysmessageListBean t = (PersonMessageListBean.UserSysmessageListBean) adapter.getData().get(position);
            // An unread item, with is_read "0", sends a read request to the presenter. The adapter
            // item itself is not changed here.
            if ("0".equals(t.getIs_read())) {
                presenter.readMessage(t.getMessage_id());
            }
            if ("1".equals(t.getMessage_type())) {
                switch (t.getMessage_category_type()) {
                    case "1":
                        break;
                    case "2":
                        String path2 = t.getMessage_path();
                        break;
                    case "3":
                        String path3 = t.getMessage_path();
                        break;
                    case "6":
                        String path4 = t.getMessage_path();
                        break;
                    case "7":
                        String path5 = t.getMessage_path();
                        break;
                    case "8":
                        String path6 = t.getMessage_path();
                        break;
                    case "9":
                        String path7 = t.getMessage_path();
                        break;
                    case "10":
                        String path8 = t.getMessage_path();
                        break;
                }
            }
        }
    }

    @Override
    public void updateMessage(List<PersonMessageListBean.UserSysmessageListBean> beans) {
        // Results can arrive after the activity has started finishing, and they are ignored then.
        if (isFinishing()) {
            return;
        }
        // When pageNumber is 1, the list is replaced, as after a refresh. Otherwise the new items
        // are appended.
        if (pageNumber == 1) {
            if (adapter != null) {
                adapter.setNewData(beans);
            }
        } else {
            if (adapter != null) {
                adapter.addData(beans);
            }
        }
        if (mStatusView != null) {
            if (adapter != null) {
                // The empty check looks at the whole adapter, so an empty later page still shows
                // content when earlier pages are loaded.
                if (adapter.getData().size() == 0) {
                    mStatusView.showEmpty();
                } else {
                    mStatusView.showContent();
                }
            }
        }
    }

    @Override
    public void updatePageInfo(PageInfo pageInfo) {
        if (isFinishing()) {
            return;
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
        } else {
            totalPage = 1;
        }
        if (layoutRefresh != null) {
            // Load-more stays on only while pages remain. For example, with totalPage 3 it stays
            // enabled at pageNumber 2 and turns off at pageNumber 3.
            layoutRefresh.setEnableLoadMore(!(totalPage <= pageNumber));
        }
    }

    @Override
    public void getDataError(boolean networkError, String msg) {
        if (isFinishing()) {
            return;
        }
        // A failed later page gives its number back, so the next load-more asks for it again. For
        // example, pageNumber 3 fails and becomes 2. Page 1 never goes below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        if (networkError) {
            ToastStaticUtils.showShortMessage("网络异常，请稍后再试~");
        } else {
            ToastStaticUtils.showShortMessage(msg);
        }
        // The empty view appears only when nothing is loaded, so a failed later page leaves the
        // existing items visible.
        if (adapter.getData().size() == 0) {
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    public void closeAnimation() {
        // Stops whichever spinner is running, refresh or load-more. The presenter calls this once
        // a request is over.
        if (layoutRefresh != null) {
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.finishRefresh();
            }
            if (layoutRefresh.isLoading()) {
                layoutRefresh.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When no page is left, the spinner is stopped and load-more is switched off instead of
        // sending a request.
        if (totalPage <= pageNumber) {
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据~");
            refreshLayout.setEnableLoadMore(false);
        } else {
            ++pageNumber;
            presenter.getMessageList(pageLimit, pageNumber);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts paging at 1, so updateMessage replaces the list rather than appending
        // to it.
        pageNumber = 1;
        presenter.getMessageList(pageLimit, pageNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter created in initData. The null check covers the
        // case where initData never ran.
        if (null != presenter) {
            presenter.detachView();
        }
    }

}
