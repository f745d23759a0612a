/*
 * Shows one media zone, passed whole in the intent, with its list of articles. initData reads the
 * zone, initView shows its name and brief and sets up an empty list, and start asks the presenter
 * for the zone's articles by its id. The answer arrives in updateInformation or getDataError, and
 * both switch the status view between content and empty. Tapping a row passes the zone id and that
 * row's article id on.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.CPPCCDetailArticleLsitResultBean;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.CPPCCDetailContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.CPPCCDetailPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.CPPCCNewsListAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * A media platform zone (extra "CPPCCBean"): its brief and its articles; an article opens in
 * CPPCCArticleDetailActivity.
 */
public class CPPCCDetailActivity extends BaseActivity implements CPPCCDetailContract.View {

    private MediaPlatformListResultBean.ZoneListBean mZone;
    private CPPCCDetailPresenter mPresenter;
    private CPPCCNewsListAdapter mAdapter;
    private MultipleStatusView statusView;

    @Override
    protected int getResId() {
        return R.layout.activity_cppcc_detail;
    }

    @Override
    protected void initData() {
        // Null when the extra is missing; initView then shows no name or brief, and start sends no
        // request.
        mZone = (MediaPlatformListResultBean.ZoneListBean) getIntent().getSerializableExtra("CPPCCBean");
        mPresenter = new CPPCCDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        if (mZone != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(mZone.getZone_name());
            ((TextView) findViewById(R.id.tv_brief)).setText(mZone.getBrief());
        }
        statusView = findViewById(R.id.status_view);
        RecyclerView recyclerView = findViewById(R.id.rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows come only from updateInformation.
        mAdapter = new CPPCCNewsListAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void start() {
        if (mZone != null) {
            mPresenter.getDetailInfo(mZone.getZone_id());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // position indexes the adapter's current data, so the article id sent belongs to the row
        // that was tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, CPPCCArticleDetailActivity.class)
                        .putExtra("CPPCCId", mZone.getZone_id())
                        .putExtra("CPPCCArticleId", mAdapter.getData().get(position).getArticle_id())));
    }

    @Override
    public void getDataError(boolean result, String msg) {
        // When result is true no toast is shown. Either way the empty view is shown, even if the
        // list held rows before.
        if (!result) {
            ToastStaticUtils.showShortMessage(msg);
        }
        statusView.showEmpty();
    }

    @Override
    public void updateInformation(List<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean> list) {
        // setNewData replaces every row. The check below reads the adapter's data rather than
        // list, so a null list is never dereferenced here.
        mAdapter.setNewData(list);
        if (mAdapter.getData().isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
