/*
 * The topic-planning list, built on PrefectListFragment. This class supplies the layout, the
 * adapter, the page request and what a tap opens. loadPage asks the presenter for a page, and the
 * answer goes straight to the base class's showPage or showError. The add and history buttons open
 * their screens only after the login check passes. A tapped item opens DetailContentActivity with
 * the topic type and the article id.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.ChoseTopicContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.ChoseTopicPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SolicitArticleActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SolicitArticleHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.ChoseTopicAdapter;

import java.util.List;

/**
 * 选题企划: the topic list; an item opens its details; 我要投稿 and 投稿历史 (logged in) open the
 * contribution form and the reader's contributions.
 */
public class ChoseTopicFragment extends PrefectListFragment<ChoseTopicListResultBean.NewsArticleListBean>
        implements ChoseTopicContract.View {

    private ChoseTopicPresenter presenter;

    public static ChoseTopicFragment newInstance() {
        return new ChoseTopicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chose_topic;
    }

    @Override
    protected void initData() {
        // The presenter is created here so that loadPage has it when the base class first requests
        // a page.
        presenter = new ChoseTopicPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<ChoseTopicListResultBean.NewsArticleListBean, ?> createAdapter() {
        // Starts with no data; the base class fills it through showPage.
        return new ChoseTopicAdapter(null);
    }

    @Override
    protected void initListener() {
        // super runs first so whatever listeners the base class sets stay in place before the two
        // buttons are wired.
        super.initListener();
        getView().findViewById(R.id.tv_add).setOnClickListener(v -> startLoggedIn(SolicitArticleActivity.class));
        getView().findViewById(R.id.tv_history).setOnClickListener(v -> startLoggedIn(SolicitArticleHistoryActivity.class));
    }

    /**
     * When judgeLogin returns false nothing is started.
     */
    private void startLoggedIn(Class<?> screen) {
        if (AppInfoManager.judgeLogin(getChildFragmentManager(), getContext())) {
            startActivity(new Intent(getContext(), screen));
        }
    }

    @Override
    protected void loadPage(int page) {
        presenter.getChoseTopicList(page);
    }

    @Override
    public void updateChoseTopicList(List<ChoseTopicListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo) {
        // Passes the page and its PageInfo to the base class unchanged, which handles replacing or
        // appending.
        showPage(list, pager, pageInfo);
    }

    @Override
    public void getDataError(boolean result, int pager, String msg) {
        // Failures are handled entirely by the base class, which is given the failed page number.
        showError(result, pager, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the base class's adapter field, using the tapped position.
        ChoseTopicListResultBean.NewsArticleListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), DetailContentActivity.class)
                .putExtra(DetailContentActivity.EXTRA_TYPE, DetailContentActivity.TYPE_CHOSE_TOPIC)
                .putExtra(DetailContentActivity.EXTRA_ID, bean.getArticle_id()));
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so presenter answers cannot reach a destroyed view.
        presenter.detachView();
        super.onDestroyView();
    }
}
