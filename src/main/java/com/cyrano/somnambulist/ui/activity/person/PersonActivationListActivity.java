/*
 * Shows the activation records in a pull-to-refresh list. The start method and each pull or event
 * 19 ask PersonActivationListPresenter for the list. The presenter answers through
 * updateActivationList or getDataError and calls closeAnimation to stop the refresh spinner.
 * Tapping a child view of any row opens PersonActivationActivity. That screen posts event 19 after
 * a successful activation, which makes activationSuccess reload this list.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.bean.PersonActivationListResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonActivationListContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonActivationListPresenter;
import com.cyrano.somnambulist.ui.adapter.person.PersonActivationListAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PersonActivationListActivity extends BaseActivity
        implements PersonActivationListContract.View, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rcv_activation_list)
    RecyclerView rcvActivationList;

    private PersonActivationListPresenter presenter;
    private PersonActivationListAdapter adapter;

    @Override
    protected void initData() {
        // A new presenter is built on each call, and onDestroy detaches it.
        presenter = new PersonActivationListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        rcvActivationList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data until updateActivationList supplies the first list.
        adapter = new PersonActivationListAdapter(null);
        rcvActivationList.setAdapter(adapter);

        mStatusView.showContent();
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; each fetch returns the full list, so paging is turned
        // off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_person_activation_list;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so that it stops calling back into this
        // activity.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void start() {
        // This fetch needs the presenter from initData to exist already.
        presenter.getActivationList();
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonActivationListActivity.this.finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(this);

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void updateActivationList(List<PersonActivationListResultBean.ResourceListBean> resourceList) {
        // A result that arrives while the screen is closing is ignored.
        if (isFinishing()) {
            return;
        }
        // The whole list is replaced, not appended to.
        adapter.setNewData(resourceList);

        mStatusView.showContent();
    }

    @Override
    public void getDataError(boolean isNet, String message) {
        LogUtils.e(">>> 获取激活列表失败：" + message);
        if (isFinishing()) {
            return;
        }
        // For network errors only the empty state is shown; server messages are also shown as a
        // toast.
        if (!isNet) {
            ToastStaticUtils.showShortMessage(message);
        }

        mStatusView.showEmpty();
    }

    @Override
    public void closeAnimation() {
        // Guards against calls after unbind has set the view to null.
        if (mRefreshLayout == null) {
            return;
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getActivationList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and the clicked view are ignored: every row child opens the same activation
        // form.
        startActivity(new Intent(this, PersonActivationActivity.class));
    }

    /**
     * 激活成功后 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activationSuccess(Event event) {
        // Code 19 is the event PersonActivationActivity posts after a successful activation; all
        // other codes are ignored.
        if (event.getCode() == 19) {
            if (mRefreshLayout != null) {
                onRefresh(mRefreshLayout);
            }
        }
    }
}
