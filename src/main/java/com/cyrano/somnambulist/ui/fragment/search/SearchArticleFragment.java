/*
 * Shows paged article search results for one keyword and opens an article on tap. The keyword
 * comes from the arguments or from refreshData, and each search goes through
 * SearchArticlePresenter with the current page. The presenter answers through updateArticles or
 * getDataError. The fields page, totalPage and totalItem are shared by these callbacks: a refresh
 * resets them, load more advances page, results update the totals, and an error rolls page back.
 * Taps pass a login check and, for articles not marked with user_auth "1", an activation check
 * before the detail screen opens.
 */
package com.cyrano.somnambulist.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SearchArticleResultBean;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.search.SearchArticleContract;
import com.cyrano.somnambulist.mvp.presenter.search.SearchArticlePresenter;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationActivity;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonUserAuthenticationActivity;
import com.cyrano.somnambulist.ui.adapter.search.SearchArticleAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 搜索-报刊新闻
 */
public class SearchArticleFragment extends BaseFragment implements SearchArticleContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument key written by newInstance and read back in initData.
     */
    private static final String KEY = "thisKeyword";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rcvArticleList;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.tv_search_number)
    TextView searchNumber;

    private SearchArticlePresenter presenter;
    private SearchArticleAdapter articleAdapter;

    private String keyword;
    /**
     * Page most recently requested, counted from 1.
     */
    private int page = 1;
    /**
     * totalPage and totalItem come from the server's page info; a totalItem of 0 decides whether
     * an error switches to the empty state.
     */
    private int totalPage = 1;
    private int totalItem = 0;

    /**
     * Set from setUserVisibleHint and read by getDataError, so error toasts appear only while this
     * tab is shown.
     */
    private boolean isVisible = false;

    public static SearchArticleFragment newInstance(String keyword) {
        SearchArticleFragment fragment = new SearchArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.keyword = bundle.getString(KEY, "");
        }

        // The presenter is reused if initData runs again, and is attached to this fragment each
        // time.
        if (presenter == null) {
            presenter = new SearchArticlePresenter();
        }
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        searchNumber.setVisibility(View.GONE);
        statusView.showContent();
        rcvArticleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        articleAdapter = new SearchArticleAdapter(null);// 此处不要绑定数据，在后续使用setNewData刷新数据
        rcvArticleList.setAdapter(articleAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);// 此处默认false，在后续动态设置
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        articleAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        closeAnimation();
        // autoRefresh ends in onRefresh, which issues the first search; any running animation is
        // finished first.
        refreshLayout.autoRefresh();// 自动刷新
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the check and restored when it passes the end: with page 3
        // of 3 it becomes 4, load more is disabled, and page returns to 3.
        page++;
        if (page > totalPage) {
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据了~");
            refreshLayout.setEnableLoadMore(false);
            page--;
            return;
        }
        presenter.searchArticleByKeyword(keyword, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts over at page 1 and clears the totals, so updateArticles replaces the
        // list rather than appending to it.
        page = 1;
        totalPage = 1;
        totalItem = 0;

        searchNumber.setVisibility(View.GONE);

        presenter.searchArticleByKeyword(keyword, page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // checkLogin returns true when it has blocked the click, so the tap goes no further.
        if (checkLogin()) {
            return;
        }

        SearchArticleResultBean.NewspaperArticleListBean articleBean = articleAdapter.getData().get(position);
        if (!"1".equals(articleBean.getUser_auth())) {
            if (checkActivation()) {
                return;
            }
        }
        // Opens the detail screen as a news body, keyed by the article's magazine_article_id.
        getActivity().startActivity(new Intent(getActivity(), ArticleReadDetailsActivity.class)
                .putExtra("bodyType", "news")
                .putExtra("newspaper_id", articleBean.getMagazine_article_id()));
    }

    // 判断是否激活
    private boolean checkActivation() {
        // 是否激活
        if (!AppInfoManager.hasPermisssion()) {
            // The dialog is shown on the top activity, which must be a FragmentActivity; a
            // RuntimeException while showing it is printed, and the click is still blocked by
            // returning true.
            try {
                MeetingsDialog dialog = new MeetingsDialog(true, App.getmContext().getResources().getString(R.string.message_toast_permission), 0);
                dialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), dialog.getClass().getName());
                dialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                    @Override
                    public void onClick() {
                        ActivityUtils.startActivity(PersonActivationActivity.class);
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * tab点击刷新
     *
     * @param keyword 关键词
     */
    public void refreshData(String keyword) {
        // An empty keyword is ignored. A new keyword resets paging and clears the shown list
        // before refreshing; the same keyword only refreshes.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (!keyword.equals(this.keyword)) {
            page = 1;
            totalPage = 1;
            totalItem = 0;

            searchNumber.setVisibility(View.GONE);

            this.keyword = keyword;

            articleAdapter.setNewData(null);
        }
        closeAnimation();
        refreshLayout.autoRefresh();
    }

    @Override
    public void updateKeyword(String keyword) {
        if (articleAdapter != null) {
            // articleAdapter is null before initView, so a keyword update that arrives earlier is
            // dropped.
            articleAdapter.setKeyword(keyword);
        }
    }

    @Override
    public void updateArticles(List<SearchArticleResultBean.NewspaperArticleListBean> articlesBeanList, PageInfo pageInfo) {
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            totalItem = pageInfo.getTotal_item_num();// 赋值为服务器返回的该关键词下新闻的条目，显示在view上！

            if (refreshLayout != null) {
                // Load more stays on only while pages remain: page 2 of 5 enables it, page 5 of 5
                // disables it.
                refreshLayout.setEnableLoadMore(page < totalPage);
            }

            // 在statusView中显示status！
            if (statusView != null) {
                if (totalItem == 0) {
                    statusView.showEmpty();
                    searchNumber.setVisibility(View.GONE);
                } else {
                    statusView.showContent();
                    // The result count is formatted into an HTML string resource and rendered with
                    // Html.fromHtml.
                    searchNumber.setText(Html.fromHtml(String.format(getResources().getString(R.string.search_article_result), totalItem)));
                    searchNumber.setVisibility(View.VISIBLE);
                }
            }
        }

        if (articleAdapter != null) {
            // Page 1 replaces the list, including after a refresh; later pages are appended.
            if (page == 1) {
                articleAdapter.setNewData(articlesBeanList);
            } else {
                articleAdapter.addData(articlesBeanList);
            }
        }

    }

    @Override
    public void getDataError(boolean isNetworkError, String message, int requestPage) {
        // 防止由网络请求导致切换fragment引起的toast问题
        if (isVisible) {
            if (isNetworkError) {
                ToastStaticUtils.showShortMessage("网络异常，请稍后再试~");
            } else {
                ToastStaticUtils.showShortMessage(message);
            }
        }

        // 防止上拉加载导致page出错，请求出错后page--
        if (requestPage > 1 && page > 1) {
            // For example, a failed load of page 3 sets page back to 2, so the next load more asks
            // for page 3 again.
            page--;
        }

        // 请求有错误时MultipleStatusView显示Empty！(仅在totalItem == 0时使用)——这样数据库返回空数据或服务器异常 statusView显示都会是空
        if (statusView != null && totalItem == 0) {
            searchNumber.setVisibility(View.GONE);
            statusView.showEmpty();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void closeAnimation() {
        // Does nothing while refreshLayout is unbound; otherwise finishes whichever of refresh or
        // load more is still running.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 实名认证检测
     */
    private boolean checkCertified(boolean is) {
        // 是否实名认证
        if (!AppInfoManager.isCertified() && is) {

            String userValidateStatus = AppInfoManager.getPersonSharedPreferences().getUserValidateStatus();
            if (userValidateStatus.equals("0")) {
                MeetingsDialog dialog = new MeetingsDialog(true, getString(R.string.meetings_message_auth_ing));
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
                return true;

            } else if (userValidateStatus.equals("2")) {
                MeetingsDialog dialog = new MeetingsDialog(false, getString(R.string.meetings_message_auth_false), 2);
                dialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                    @Override
                    public void onClick() {
                        AuthenticationInfoBean.ResultBean.UserAuthInfoBean authInfo = (AuthenticationInfoBean.ResultBean.UserAuthInfoBean) AppInfoManager.getPersonSharedPreferences().getData("AuthenticationInfoBean", new AuthenticationInfoBean.ResultBean.UserAuthInfoBean());
                        startActivity(new Intent(getActivity(), PersonUserAuthenticationActivity.class)
                                .putExtra("changeBean", authInfo));
                    }
                });
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
                return true;

            } else {
                MeetingsDialog dialog = new MeetingsDialog(true, getString(R.string.meetings_message_auth_no), 3);
                dialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(getActivity(), PersonUserAuthenticationActivity.class));
                    }
                });
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
                return true;
            }
        }
        return false;
    }

    /**
     * 登录判断
     */
    private boolean checkLogin() {
        // An empty user id counts as logged out. The login prompt needs an attached activity, but
        // true is returned either way so the caller stops.
        if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
            if (getActivity() != null) {
                AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity());
            }
            return true;
        }
        return false;
    }
}
