/*
 * Shows one vote event: header counts, a live countdown to the end time, and two paged panels (a
 * two-column candidate list and a ranking list) where the user can vote. initData reads the event
 * id and creates the presenter, and start asks it for the event detail. When the detail arrives,
 * showVoteDetailContent fills the header, starts a one-second timer that passes the end time to
 * the presenter, and requests page 1 of both lists. The presenter answers through the contract
 * callbacks below, which update the adapters, status views and refresh animations. A vote goes
 * through the presenter, voteResult shows a dialog, and on success the detail, and with it both
 * lists, is loaded again.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.VoteDetailDataResultBean;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteDetailContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.VoteDetailPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.VoteDetailListAdapter;
import com.cyrano.somnambulist.ui.adapter.prefecture.VoteRankingListAdapter;
import com.cyrano.somnambulist.ui.dialog.CompanyInformationDialogFragment;
import com.cyrano.somnambulist.ui.dialog.VoteResultDialogFragment;
import com.cyrano.somnambulist.ui.dialog.VoteRuleDialogFragment;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for the back button, both tabs, the rule link, both adapters,
 * both refresh layouts and the result dialog, so each handler first works out which source fired.
 */
public class VoteDetailActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, VoteDetailContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, VoteResultDialogFragment.ViewClickListener {

    /**
     * Intent extra key holding the event id; initData closes the screen if this extra is missing
     * or empty.
     */
    public static final String VOTE_DETAIL_ID = "voteDetailId";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_vote_name)
    TextView tvVoteName;
    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @BindView(R.id.tv_vote_number)
    TextView tvVoteNumber;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_hour1)
    TextView tvHour1;
    @BindView(R.id.tv_hour2)
    TextView tvHour2;
    @BindView(R.id.tv_minute1)
    TextView tvMinute1;
    @BindView(R.id.tv_minute2)
    TextView tvMinute2;
    @BindView(R.id.tv_second1)
    TextView tvSecond1;
    @BindView(R.id.tv_second2)
    TextView tvSecond2;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_vote_list)
    TextView tvVoteList;
    @BindView(R.id.tv_vote_ranking)
    TextView tvVoteRanking;
    @BindView(R.id.vote_refreshLayout)
    SmartRefreshLayout voteRefreshLayout;
    @BindView(R.id.rcv_vote_list)
    RecyclerView rcvVoteList;
    @BindView(R.id.ranking_refreshLayout)
    SmartRefreshLayout rankingRefreshLayout;
    @BindView(R.id.rcv_vote_ranking)
    RecyclerView rcvVoteRanking;
    @BindView(R.id.vote_status_view)
    MultipleStatusView voteStatusView;
    @BindView(R.id.ranking_status_view)
    MultipleStatusView rankingStatusView;
    @BindView(R.id.layout_vote_list)
    ConstraintLayout layVoteList;

    /**
     * Created on the first vote response that is not an error and reused afterwards, with its text
     * and success flag replaced each time.
     */
    private VoteResultDialogFragment voteResultDialog;
    private String voteDetailId;
    private ProgressDialog progressDialog;

    private VoteDetailPresenter presenter;
    /**
     * Latest event detail, null until showVoteDetailContent runs; the rule dialog gets a null rule
     * before then, and the countdown reads its end time from here.
     */
    private VoteDetailDataResultBean.ResultBean.VoteDataBean voteDetail;
    /**
     * Set by voteIsEnd and not cleared in this class; while true, vote button clicks in either
     * list are ignored.
     */
    private boolean isEnd;
    private VoteDetailListAdapter voteListAdapter;
    private VoteRankingListAdapter voteRankingListAdapter;
    /**
     * Each page field holds the last page requested, not the last page received; load more is
     * enabled only while the server's total page count is greater than it.
     */
    private int voteListPage = 1;
    private int totalVoteListPage = 1;
    private int rankListPage = 1;
    private int totalRankListPage = 1;
    private CompanyInformationDialogFragment companyDialog;

    /**
     * Single-thread scheduler for the countdown; it is never recreated while non-null, so a second
     * detail load does not start a second timer.
     */
    private ScheduledExecutorService threadPool = null;

    /**
     * Daily vote limit and votes already cast, parsed from the detail strings and used only to
     * build the remaining-votes message after a successful vote.
     */
    private int maxCanVoteNumber = 0;
    private int haveVoteNumber = 0;

    @Override
    protected void initData() {
        voteDetailId = getIntent().getStringExtra(VOTE_DETAIL_ID);

        // An empty or missing id shows a toast and finishes before the presenter is created.
        if (TextUtils.isEmpty(voteDetailId)) {
            ToastStaticUtils.showShortMessage("活动id错误");
            finish();
            return;
        }

        presenter = new VoteDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // Both adapters start with no data; rows arrive later through updateVoteList and
        // updateVoteRankList.
        rcvVoteList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        voteListAdapter = new VoteDetailListAdapter(null);
        rcvVoteList.setAdapter(voteListAdapter);

        rcvVoteRanking.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        voteRankingListAdapter = new VoteRankingListAdapter(null);
        rcvVoteRanking.setAdapter(voteRankingListAdapter);

        // Load more starts off and is turned on only after a response's PageInfo shows further
        // pages.
        voteRefreshLayout.setEnableRefresh(true);
        voteRefreshLayout.setEnableLoadMore(false);

        rankingRefreshLayout.setEnableRefresh(true);
        rankingRefreshLayout.setEnableLoadMore(false);

        // Opens on the vote list panel, which also makes its refresh layout the visible one.
        moduleChange(true);
    }

    /**
     * Only the detail is requested here; both lists are first fetched from showVoteDetailContent
     * once the detail has arrived.
     */
    @Override
    public void start() {
        presenter.getVoteDetailInfo(voteDetailId);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        tvVoteList.setOnClickListener(this);
        tvVoteRanking.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        // Both adapters share the same item and child handlers, which tell the lists apart by
        // adapter type.
        voteListAdapter.setOnItemClickListener(this);
        voteListAdapter.setOnItemChildClickListener(this);
        voteRankingListAdapter.setOnItemClickListener(this);
        voteRankingListAdapter.setOnItemChildClickListener(this);
        voteRefreshLayout.setOnRefreshLoadMoreListener(this);
        rankingRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_vote_list:
                moduleChange(true);
                break;
            case R.id.tv_vote_ranking:
                moduleChange(false);
                break;
            case R.id.tv_detail:
                VoteRuleDialogFragment.newInstance()
                        .setRule(voteDetail != null ? voteDetail.getVote_rule() : null)
                        .show(getSupportFragmentManager(), "voteRuleDialog");
                break;
        }
    }

    /***
     * 切换 投票列表/排行榜
     * @param isVoteList true -> 投票列表  false -> 排行榜
     */
    private void moduleChange(boolean isVoteList) {
        // Both tabs are reset to the unselected background first. The selected tab then gets a
        // zero outer margin and the other a 10dp outer margin, with 8dp between them; the selected
        // tab is 17sp bold and the other 14sp normal. The visible refresh layout is what
        // onRefresh, onLoadMore and the error toasts use to decide which list is active.
        tvVoteList.setBackgroundResource(R.mipmap.feedback_not_tap_bg);
        tvVoteRanking.setBackgroundResource(R.mipmap.feedback_not_tap_bg);
        if (isVoteList) {
            if (tvVoteList.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvVoteList.getLayoutParams());
                params.setMargins(dp2Px(0), 0, dp2Px(8), 0);
                tvVoteList.setLayoutParams(params);
            }
            if (tvVoteList.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvVoteRanking.getLayoutParams());
                params.setMargins(dp2Px(8), 0, dp2Px(10), 0);
                tvVoteRanking.setLayoutParams(params);
            }
        } else {
            if (tvVoteList.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvVoteList.getLayoutParams());
                params.setMargins(dp2Px(10), 0, dp2Px(8), 0);
                tvVoteList.setLayoutParams(params);
            }
            if (tvVoteList.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tvVoteRanking.getLayoutParams());
                params.setMargins(dp2Px(8), 0, dp2Px(0), 0);
                tvVoteRanking.setLayoutParams(params);
            }
        }
        tvVoteList.setSelected(isVoteList);
        tvVoteRanking.setSelected(!isVoteList);
        tvVoteList.setTextSize(isVoteList ? 17 : 14);
        tvVoteRanking.setTextSize(isVoteList ? 14 : 17);
        tvVoteList.setTypeface(isVoteList ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvVoteRanking.setTypeface(isVoteList ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
        voteRefreshLayout.setVisibility(isVoteList ? View.VISIBLE : View.GONE);
        rankingRefreshLayout.setVisibility(!isVoteList ? View.VISIBLE : View.GONE);
    }

    /**
     * dp 转 px
     */
    private int dp2Px(int dp) {
        // Truncates rather than rounds, e.g. 8dp at density 2.75 gives 22.0 and so 22px, and 10dp
        // at density 1.5 gives 15px.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * A tap on a row in either list opens the company dialog for that row's manage_id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof VoteDetailListAdapter) {
            VoteDetailListResultBean.ManageListBean bean = ((VoteDetailListAdapter) adapter).getData().get(position);
            showCompanyInformation(bean.getManage_id());
        }
        if (adapter instanceof VoteRankingListAdapter) {
            VoteDetailListResultBean.RankListBean bean = ((VoteRankingListAdapter) adapter).getData().get(position);
            showCompanyInformation(bean.getManage_id());
        }
    }

    /***
     * 查看公司信息
     * @param id 公司id
     */
    private void showCompanyInformation(String id) {
        // One dialog instance is kept; each call sets the new company id on it and shows it with
        // its class name as tag.
        if (companyDialog == null) {
            companyDialog = CompanyInformationDialogFragment.newInstance();
        }
        companyDialog.setCompanyId(id)
                .show(getSupportFragmentManager(), companyDialog.getClass().getName());
    }

    /**
     * Ignores the callback while finishing or when no detail was returned, so an earlier detail
     * and header stay in place.
     */
    @Override
    public void showVoteDetailContent(VoteDetailDataResultBean.ResultBean.VoteDataBean voteDataBean) {
        if (isFinishing()) {
            return;
        }

        if (voteDataBean == null) {
            return;
        }

        this.voteDetail = voteDataBean;

        // Integer.valueOf throws NumberFormatException if either string is not a plain integer.
        maxCanVoteNumber = Integer.valueOf(voteDataBean.getVote_max_astrict());
        haveVoteNumber = Integer.valueOf(voteDataBean.getUser_voted());

        tvVoteName.setText(new Spanny().append(voteDataBean.getVote_title(), new FakeBoldSpan()));
        tvCompanyNumber.setText(voteDataBean.getCompany_counts());
        tvVoteNumber.setText(voteDataBean.getVote_nums());
        tvTotalNumber.setText(voteDataBean.getVote_pv());
        // voteDetail is assigned above, before the timer can first read it.
        countDownStart();

        // Both page counters go back to 1 and both lists reload, so calling this again after a
        // vote refreshes counts and rankings. The boolean picks the list: false for the vote list,
        // true for the ranking.
        voteListPage = 1;
        presenter.getVoteList(false, voteDetailId, voteListPage);

        rankListPage = 1;
        presenter.getVoteList(true, voteDetailId, rankListPage);
    }

    /**
     * 开始倒计时
     */
    private void countDownStart() {
        // The first tick runs after one second, and each later one runs one second after the
        // previous tick ends. Each tick is posted to the UI thread, so the presenter and the views
        // are only touched from the main thread. voteIsEnd and onDestroy are the places that stop
        // it.
        if (threadPool == null) {
            // 定义一个只有1条线程的线程池
            threadPool = Executors.newScheduledThreadPool(1);
            threadPool.scheduleWithFixedDelay(new Runnable() {
                /**
                 * run方法中的内容执行间隔：1秒
                 */
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                presenter.checkEndTimeInfo(voteDetail.getEnd_time());
                            }
                        }
                    });
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Every failure is logged, but a toast is shown only when isNet is false; network failures
     * stay silent.
     */
    @Override
    public void getVoteDetailError(boolean isNet, String errorInfo) {
        LogUtils.e(">>> 获取详情失败：" + errorInfo);

        if (isFinishing()) {
            return;
        }

        if (!isNet) {
            ToastStaticUtils.showShortMessage(errorInfo);
        }
    }

    /**
     * Needs exactly eight strings, two digits each for days, hours, minutes and seconds, in that
     * order. For example "0","2","1","5","0","9","3","0" shows 02 days 15:09:30. Any other count
     * is logged and ignored, and nothing is drawn once the views are gone.
     */
    @Override
    public void updateShowTime(String... time) {
        if (time == null || time.length != 8) {
            LogUtils.e(">>> 参数不合规，应8个数字");
            return;
        }

        if (tvDay1 == null || tvDay2 == null || tvHour1 == null || tvHour2 == null || tvMinute1 == null || tvMinute2 == null || tvSecond1 == null || tvSecond2 == null) {
            return;
        }

        tvDay1.setText(time[0]);
        tvDay2.setText(time[1]);
        tvHour1.setText(time[2]);
        tvHour2.setText(time[3]);
        tvMinute1.setText(time[4]);
        tvMinute2.setText(time[5]);
        tvSecond1.setText(time[6]);
        tvSecond2.setText(time[7]);
    }

    /**
     * shutdownNow stops further ticks, but threadPool stays non-null, so countDownStart will not
     * start a new timer; isEnd then blocks voting.
     */
    @Override
    public void voteIsEnd() {
        if (threadPool != null) {
            threadPool.shutdownNow();
        }
        isEnd = true;
    }

    /**
     * false selects the vote list layout and true the ranking layout; whichever of the refresh or
     * load-more animations is running gets finished.
     */
    @Override
    public void closeAnimation(boolean isVoteRank) {
        if (!isVoteRank) {
            if (voteRefreshLayout == null) {
                return;
            }

            if (voteRefreshLayout.isRefreshing()) {
                voteRefreshLayout.finishRefresh();
            }
            if (voteRefreshLayout.isLoading()) {
                voteRefreshLayout.finishLoadMore();
            }
        } else {
            if (rankingRefreshLayout == null) {
                return;
            }

            if (rankingRefreshLayout.isRefreshing()) {
                rankingRefreshLayout.finishRefresh();
            }
            if (rankingRefreshLayout.isLoading()) {
                rankingRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Page 1 replaces the rows and any other page appends them. Load more is re-evaluated against
     * the current page counter, e.g. total 3 and page 1 enables it, while page 3 of 3 disables it.
     * The empty view depends on the adapter's whole data, so an empty later page still shows
     * content.
     */
    @Override
    public void updateVoteList(int page, List<VoteDetailListResultBean.ManageListBean> data, PageInfo pageInfo) {
        if (voteRefreshLayout == null || voteListAdapter == null || voteStatusView == null) {
            return;
        }

        if (pageInfo != null) {
            totalVoteListPage = pageInfo.getTotal_page_num();
            voteRefreshLayout.setEnableLoadMore(totalVoteListPage > voteListPage);
        }

        if (page == 1) {
            voteListAdapter.setNewData(data);
        } else {
            voteListAdapter.addData(data);
        }

        if (voteListAdapter.getData().size() != 0) {
            voteStatusView.showContent();
            return;
        }
        voteStatusView.showEmpty();
    }

    /**
     * Same flow as updateVoteList, but for the ranking adapter, its page counters and its status
     * view.
     */
    @Override
    public void updateVoteRankList(int page, List<VoteDetailListResultBean.RankListBean> data, PageInfo pageInfo) {
        if (rankingRefreshLayout == null || voteRankingListAdapter == null || rankingStatusView == null) {
            return;
        }

        if (pageInfo != null) {
            totalRankListPage = pageInfo.getTotal_page_num();
            rankingRefreshLayout.setEnableLoadMore(totalRankListPage > rankListPage);
        }


        if (page == 1) {
            voteRankingListAdapter.setNewData(data);
        } else {
            voteRankingListAdapter.addData(data);
        }

        if (voteRankingListAdapter.getData().size() != 0) {
            rankingStatusView.showContent();
            return;
        }
        rankingStatusView.showEmpty();
    }

    /**
     * isError true is only logged; otherwise the message is toasted if the vote panel is visible.
     * A failed first page shows the empty view only when no rows are loaded. A failed later page
     * rolls the counter back if it still equals that page, e.g. page 3 fails, the counter drops to
     * 2 and the next load more asks for 3 again. A refresh that already reset the counter to 1 is
     * left alone.
     */
    @Override
    public void getVoteListError(int page, boolean isError, String errorInfo) {
        if (isFinishing() || voteRefreshLayout == null) {
            return;
        }

        if (isError) {
            LogUtils.e(">>> 获取投票列表失败：" + errorInfo);
        } else {
            if (voteRefreshLayout.getVisibility() == View.VISIBLE) {
                ToastStaticUtils.showShortMessage(errorInfo);
            }
        }

        if (page == 1) {
            if (voteStatusView != null && voteListAdapter != null && voteListAdapter.getData().size() == 0) {
                voteStatusView.showEmpty();
            }
        } else {
            if (voteListPage == page) {
                voteListPage--;
            }
        }
    }

    /**
     * Mirrors getVoteListError for the ranking panel, its page counter and its status view.
     */
    @Override
    public void getVoteRankListError(int page, boolean isError, String errorInfo) {
        if (isFinishing() || rankingRefreshLayout == null) {
            return;
        }

        if (isError) {
            LogUtils.e(">>> 获取投票排行榜失败：" + errorInfo);
        } else {
            if (rankingRefreshLayout.getVisibility() == View.VISIBLE) {
                ToastStaticUtils.showShortMessage(errorInfo);
            }
        }

        if (page == 1) {
            if (rankingStatusView != null && voteRankingListAdapter != null && voteRankingListAdapter.getData().size() == 0) {
                rankingStatusView.showEmpty();
            }
        } else {
            if (rankListPage == page) {
                rankListPage--;
            }
        }
    }

    /**
     * isError only shows a generic toast. Otherwise the reused dialog shows errorInfo, or on
     * success a message with votes left computed from the count before this vote. With limit 5: 2
     * used leaves 5-2-1 = 3, 4 used leaves 0, and 5 used fails the check and also shows 0. The
     * isAdded check keeps an attached dialog from being shown twice. Any success, error or not,
     * reloads the detail, which updates haveVoteNumber and both lists.
     */
    @Override
    public void voteResult(boolean voteResult, boolean isError, String errorInfo) {
        LogUtils.e(">>>投票返回：" + voteResult + " isNet: " + isError + " 信息：" + errorInfo);
        if (isFinishing()) {
            return;
        }
        if (isError) {
            ToastStaticUtils.showShortMessage("投票失败，请稍后再试~");
        } else {
            if (voteResultDialog == null) {
                voteResultDialog = VoteResultDialogFragment.newInstance().setViewClickListener(this);
            }

            if (voteResult) {
                if ((haveVoteNumber + 1) <= maxCanVoteNumber) {
                    errorInfo = "投票成功，今日还可投" + (maxCanVoteNumber - haveVoteNumber - 1) + "票\n是否查看榜单？";
                } else {
                    errorInfo = "投票成功，今日还可投0票\n是否查看榜单？";
                }
            }

            voteResultDialog.setSuccess(voteResult)
                    .setShowContent(errorInfo);
            if (!voteResultDialog.isAdded()) {
                voteResultDialog.show(getSupportFragmentManager(), voteResultDialog.getClass().getName());
            }
        }

        if (voteResult) {
            presenter.getVoteDetailInfo(voteDetailId);
        }
    }

    /**
     * Both refresh layouts share this listener, so visibility decides which list pages on. The
     * counter is raised before the request, and the error callbacks undo it if that page fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (voteRefreshLayout.getVisibility() == View.VISIBLE) {
            voteListPage++;
            presenter.getVoteList(false, voteDetailId, voteListPage);
        }

        if (rankingRefreshLayout.getVisibility() == View.VISIBLE) {
            rankListPage++;
            presenter.getVoteList(true, voteDetailId, rankListPage);
        }
    }

    /**
     * Only the visible panel restarts at page 1; updateVoteList and updateVoteRankList replace its
     * rows when page 1 returns.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (voteRefreshLayout.getVisibility() == View.VISIBLE) {
            voteListPage = 1;
            presenter.getVoteList(false, voteDetailId, voteListPage);
        }

        if (rankingRefreshLayout.getVisibility() == View.VISIBLE) {
            rankListPage = 1;
            presenter.getVoteList(true, voteDetailId, rankListPage);
        }
    }


    /**
     * Any child view click in a row counts as a vote for that row's manage_id, from either list,
     * unless the event has ended.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isEnd) {
            return;
        }

        if (adapter instanceof VoteDetailListAdapter) {
            VoteDetailListResultBean.ManageListBean bean = ((VoteDetailListAdapter) adapter).getData().get(position);
            LogUtils.e(">>> 投票:" + bean.getManage_id());
            presenter.voteForCompany(voteDetailId, bean.getManage_id());
        }

        if (adapter instanceof VoteRankingListAdapter) {
            VoteDetailListResultBean.RankListBean bean = ((VoteRankingListAdapter) adapter).getData().get(position);
            LogUtils.e(">>> 投票:" + bean.getManage_id());
            presenter.voteForCompany(voteDetailId, bean.getManage_id());
        }
    }

    /**
     * Does nothing while finishing or when no dialog is set; otherwise it shows or dismisses only
     * if the dialog is not already in that state.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isFinishing() || progressDialog == null) {
            return;
        }
        if (isShow) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The timer is stopped and dropped, and the progress dialog cancelled, before super.onDestroy
     * so no later tick reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (threadPool != null) {
            threadPool.shutdown();
            threadPool.shutdownNow();
            threadPool = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Called from the result dialog. A click on the ranking tab is posted so it runs after the
     * current UI work, and onClick then switches to the ranking panel through moduleChange;
     * runOnUiThread runs its task straight away because the post already runs on the UI thread.
     */
    @Override
    public void toCheckClick() {
        tvVoteRanking.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvVoteRanking.performClick();
                    }
                });
            }
        });
    }
}
