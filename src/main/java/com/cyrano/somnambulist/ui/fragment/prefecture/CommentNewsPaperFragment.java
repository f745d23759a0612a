/*
 * Fills the paged column of PrefectListFragment with commented newspaper articles: the base class
 * calls loadPage, the presenter fetches that page, and its answers come back through
 * updateCommentPaperList or getDataError, which hand them to showPage or showError.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CommentPaperListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommentNewspaperContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.CommentNewspaperPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.CommentNewspaperAdapter;

import java.util.List;

/**
 * 时评点论报: the commented newspaper articles; an item opens the article.
 */
public class CommentNewsPaperFragment extends PrefectListFragment<CommentPaperListResultBean.NewspaperListBean>
        implements CommentNewspaperContract.View {

    private CommentNewspaperPresenter presenter;

    public static CommentNewsPaperFragment newInstance() {
        return new CommentNewsPaperFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect_list;
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view and answers through the two callbacks
        // below.
        presenter = new CommentNewspaperPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<CommentPaperListResultBean.NewspaperListBean, ?> createAdapter() {
        return new CommentNewspaperAdapter(null);
    }

    @Override
    protected void loadPage(int page) {
        presenter.getCommentPaperList(page);
    }

    /**
     * pager is the page the answer belongs to: 1 replaces the rows, and a later page adds to them.
     */
    @Override
    public void updateCommentPaperList(List<CommentPaperListResultBean.NewspaperListBean> list, int pager, PageInfo pageInfo) {
        showPage(list, pager, pageInfo);
    }

    /**
     * result true only logs msg, while false shows it as a toast; a failed later page lets the
     * next load-more ask for it again.
     */
    @Override
    public void getDataError(boolean result, int pager, String msg) {
        showError(result, pager, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the base class's typed adapter, the same one this listener is set on, so
        // no cast is needed.
        CommentPaperListResultBean.NewspaperListBean bean = this.adapter.getData().get(position);
        // The reader gets the body type "newspaper" and the article's magazine_article_id.
        startActivity(new Intent(getContext(), ArticleReadDetailsActivity.class)
                .putExtra("bodyType", "newspaper")
                .putExtra("newspaper_id", bean.getMagazine_article_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
