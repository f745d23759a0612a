/*
 * Shows the list of credit tasks in a RecyclerView with pull-to-refresh. A
 * PerfectureIntegralTaskPresenter is attached in initData and detached in onDestroy, where the
 * adapter is also destroyed. A refresh asks the presenter's initData to reload, and the presenter
 * delivers each result through updateView, which replaces the whole list, or through showMessage.
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureIntegralTaskContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PerfectureIntegralTaskPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.shop.PerfectureIntegralTaskAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分任务
 */
public class PerfectureIntegralTaskActivity extends BaseActivity implements PerfectureIntegralTaskContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bound as optional, so it holds null when the layout has no view with the refreshLayouts id.
     */
    @BindView(R.id.refreshLayouts)
    @Nullable
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PerfectureIntegralTaskAdapter mAdapter = null;
    /**
     * The same list the adapter was built with; updateView mutates it in place so the adapter sees
     * the new rows.
     */
    private List<UserCreditsTaskResult.Task> mList = null;

    private PerfectureIntegralTaskContract.Presenter mPresenter = null;

    @Override
    protected int getResId() {
        return R.layout.activity_perfecture_integral_recycler_view2;
    }

    @Override
    public void start() {

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mAdapter != null) {
            // The adapter received this activity in its constructor, so its destroy call is paired
            // with the activity's own teardown.
            mAdapter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mPresenter = new PerfectureIntegralTaskPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.integral_task);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mList = new ArrayList<>();
        mAdapter = new PerfectureIntegralTaskAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);

        // The refresh listener is set here rather than in initListener, which is empty.
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateView(List<UserCreditsTaskResult.Task> list) {
        // Stops the spinner whenever a result arrives.
        layoutRefresh.setRefreshing(false);

        // Clear followed by addAll replaces the rows wholesale; this screen has no paging.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.initData();
        }
    }
}
