/*
 * Runs the help and feedback screen, which has two tabs: a question list grouped by type on the
 * left and the user's paginated feedback list on the right. Lifecycle hooks create the presenter
 * and ask it for both lists. Results come back through the view callbacks, which fill the adapters
 * and switch the status views between content and empty. The shared page counter drives feedback
 * paging: it is reset on refresh, raised on load-more and lowered again when a later page fails.
 * Adding feedback opens a separate screen whose successful result reloads the feedback list from
 * page 1.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.classic.common.MultipleStatusView;
import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.Level0Item;
import com.cyrano.somnambulist.function.bean.Level1Item;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonAdviceListResultBean;
import com.cyrano.somnambulist.function.bean.QuestListResponse;
import com.cyrano.somnambulist.mvp.contract.person.PersonHelpContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonHelpPresenter;
import com.cyrano.somnambulist.ui.adapter.person.PersonAdviceListAdapter;
import com.cyrano.somnambulist.ui.adapter.person.PersonHelpExpandableAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈
 */
public class PersonHelpActivity extends BaseActivity implements PersonHelpContract.View, View.OnClickListener, OnRefreshLoadMoreListener {
    private PersonHelpExpandableAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tab_left)
    OptRoundCardView mTabLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tab_right)
    OptRoundCardView mTabRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout layAdviceRefresh;
    @BindView(R.id.left_refreshLayout)
    SmartRefreshLayout layLeftRefresh;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.left_status_view)
    MultipleStatusView mLeftStatusView;

    @BindView(R.id.rcv_advice)
    RecyclerView rcvAdvice;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_add_advice)
    ImageView addAdvice;

    /**
     * One-based page number of the feedback list, used by start, refresh, load-more, error
     * rollback and the post-feedback reload.
     */
    private int page = 1;
    /**
     * Page count reported by the server; load-more stays enabled only while page is below it.
     */
    private int totalPage = 1;
    private PersonAdviceListAdapter adviceListAdapter;
    private PersonHelpPresenter presenter;
    /**
     * Request code that onActivityResult matches to recognise a return from the feedback screen.
     */
    private static final int REQUEST_CODE = 0x11;

    @Override
    protected int getResId() {
        return R.layout.activity_person_help;
    }
    @Override
    protected void initData() {
        // The presenter must exist before start or any listener calls it, so it is created here
        // and given this screen as its view.
        presenter = new PersonHelpPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        mHeaderTitle.setText("帮助与反馈");
        // Both adapters begin with no data and are filled later by updateQuestList and
        // updateAdviceList.
        adapter = new PersonHelpExpandableAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(manager);

        rcvAdvice.setLayoutManager(new LinearLayoutManager(this));
        adviceListAdapter = new PersonAdviceListAdapter(null);
        rcvAdvice.setAdapter(adviceListAdapter);

        layAdviceRefresh.setEnableRefresh(true);
        // Load-more starts off and is turned on only once updateAdviceList learns there is more
        // than one page.
        layAdviceRefresh.setEnableLoadMore(false);

        layLeftRefresh.setEnableRefresh(true);
        layLeftRefresh.setEnableLoadMore(false);
        mStatusView.showContent();
        mLeftStatusView.showContent();
    }

    @Override
    public void start() {
        // First load: feedback from the current page (1 at this point) and the whole question
        // list, which has no paging.
        presenter.getAdviceList(page);
        presenter.getQuestionList();
    }
    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
        mTabLeft.setOnClickListener(this);
        mTabRight.setOnClickListener(this);
        addAdvice.setOnClickListener(this);
        // This screen handles both refresh and load-more of the feedback list through onRefresh
        // and onLoadMore.
        layAdviceRefresh.setOnRefreshLoadMoreListener(this);

        // The question list only supports pull-to-refresh, which simply refetches the whole list.
        layLeftRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getQuestionList();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tab_left:
                switchLayout(true);
                break;
            case R.id.tab_right:
                switchLayout(false);
                break;
            case R.id.img_add_advice:
                // An empty user id counts as not logged in, so the feedback screen opens only for
                // a non-empty id.
                if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
                    ToastStaticUtils.showShortMessage("您还未登录哟~");
                }else {
                    Intent intent = new Intent(view.getContext(), PersonFeedbackActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the question list and its refresh layout for the left tab, or the feedback refresh
     * layout for the right tab, and styles the chosen tab label larger (17 versus 14) with a white
     * card.
     */
    private void switchLayout(boolean isLeft) {
        mRecyclerView.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        layAdviceRefresh.setVisibility(isLeft ? View.GONE : View.VISIBLE);
        if (layLeftRefresh != null) {
            layLeftRefresh.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        }
        mTvLeft.setTextSize(isLeft ? 17 : 14);
        mTvRight.setTextSize(isLeft ? 14 : 17);
        mTvLeft.setTextColor(Color.parseColor(isLeft ? "#333333" : "#666666"));
        mTvRight.setTextColor(Color.parseColor(isLeft ? "#666666" : "#333333"));
        mTabLeft.setCardBackgroundColor(isLeft ? Color.WHITE : Color.parseColor("#feebeb"));
        mTabRight.setCardBackgroundColor(isLeft ? Color.parseColor("#feebeb") : Color.WHITE);
    }

    @Override
    public void updateAdviceList(List<PersonAdviceListResultBean.OpinionListBean> list, int type, PageInfo pageInfo) {
        // Skips the update once the screen is finishing or its views have been cleared.
        if (isFinishing() || layAdviceRefresh == null || adviceListAdapter == null || mStatusView == null) {
            return;
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            // For example, with page 2 and a total of 3, load-more stays on; once page reaches 3
            // it is turned off.
            layAdviceRefresh.setEnableLoadMore(page < totalPage);
        }
        // Type 1 replaces the whole list, as on a first load or refresh; any other type appends a
        // later page.
        if (type == 1) {
            adviceListAdapter.setNewData(list);
        } else {
            adviceListAdapter.addData(list);
        }

        // The empty view is based on the adapter's combined data, so an empty later page still
        // shows the rows already loaded.
        if (adviceListAdapter.getData().size() != 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }
    @Override
    public void getAdviceError(int type, boolean isLoadMore, String msg) {
        if (isFinishing()) {
            return;
        }
        LogUtils.e(">>> 获取反馈建议列表失败："+ msg);
        // Errors from the first page or a refresh are shown only while the feedback tab is
        // visible; load-more errors are only logged.
        if (!isLoadMore) {
            if (layAdviceRefresh != null && layAdviceRefresh.getVisibility() == View.VISIBLE) {
                ToastStaticUtils.showShortMessage(msg);
            }
        }

        // A failure past page 1 steps the counter back so the next load-more asks for the same
        // page again.
        if (page == 1 && mStatusView != null) {
            mStatusView.showEmpty();
        } else {
            page--;
        }

    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before asking for it; getAdviceError reverts this if the request
        // fails.
        page++;
        presenter.getAdviceList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.getAdviceList(page);
    }

    @Override
    public void closeAnimation() {
        // Ends whichever refresh or load-more animation is running on the feedback list.
        if (isFinishing()) {
            return;
        }
        if (layAdviceRefresh != null) {
            if (layAdviceRefresh.isRefreshing()) layAdviceRefresh.finishRefresh();
            if (layAdviceRefresh.isLoading()) layAdviceRefresh.finishLoadMore();
        }
    }

    @Override
    public void updateQuestList(List<QuestListResponse.Result.ListBean> list) {
        if (isFinishing() || layLeftRefresh == null || adapter == null || mLeftStatusView == null) {
            return;
        }

        // The question list's refresh animation is ended here before the data is handled.
        if (layLeftRefresh != null) layLeftRefresh.finishRefresh();
        // A null or empty result leaves the earlier rows in place.
        if (list != null && list.size() > 0){
            List<MultiItemEntity> beanList = new ArrayList<>();
            for (QuestListResponse.Result.ListBean type : list) {
                String type_name = type.getType_name();
                List<QuestListResponse.Result.ListBean.QuestionListInfo> question_list = type.getQuestion_list();
                // Each type becomes a group header; its questions are joined into one child, e.g.
                // "A", "B", "C" become "A\nB\nC" with no trailing newline. A type with no
                // questions stays a header with no children.
                Level0Item level0Item = new Level0Item(type_name);
                if (question_list != null && question_list.size() > 0) {
                    StringBuilder qBuilder = new StringBuilder();
                    for (int i = 0; i < question_list.size(); i++) {
                        QuestListResponse.Result.ListBean.QuestionListInfo qInfo = question_list.get(i);
                        if (question_list.size() == 1) {
                            qBuilder.append(qInfo.getText());
                        }else if (i == question_list.size() - 1) {
                            qBuilder.append(qInfo.getText());
                        }else {
                            qBuilder.append(qInfo.getText()).append("\n");
                        }
                    }
                    String qStr = qBuilder.toString();
                    Level1Item level1Item = new Level1Item(qStr);
                    level0Item.addSubItem(level1Item);
                }
                beanList.add(level0Item);
            }
            adapter.setNewData(beanList);
        }

        // Content or empty is decided from the adapter's data, so earlier rows keep the content
        // view.
        if (adapter.getData().size() != 0) {
            if (mLeftStatusView != null) {
                mLeftStatusView.showContent();
            }
        } else {
            if (mLeftStatusView != null) {
                mLeftStatusView.showEmpty();
            }
        }
    }
    @Override
    public void showMessage(String msg) {
        // Ends the question list refresh and shows its empty view, then shows the message as a
        // toast.
        if(layLeftRefresh!=null){
            layLeftRefresh.finishRefresh();
        }
        if (mLeftStatusView != null) {
            mLeftStatusView.showEmpty();
        }
        ToastUtils.showShort(msg);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the feedback screen reloads the feedback list, starting
        // again from page 1.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE == requestCode) {
                if (presenter != null) {
                    page = 1;
                    presenter.getAdviceList(page);
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps later presenter results from reaching this view.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
