/*
 * Pages through the user's comments with PersonCommentPresenter, keeping all loaded pages in
 * mList, which the adapter shows directly. Refresh resets to page 1 and replaces the list.
 * Load-more asks for the next page and is enabled only while pages remain. In edit mode the
 * adapter marks items; delete sends one request per marked comment and removes them from the list
 * at once, without waiting for the replies.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonCommentListResponse;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.person.PersonCommentContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonCommentPresenter;
import com.cyrano.somnambulist.ui.adapter.person.PersonCommentAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论: the user's comments, newest first, paged; a comment opens its article. In edit mode
 * picked comments can be deleted.
 */
public class PersonCommentActivity extends BaseActivity implements PersonCommentContract.View, OnRefreshLoadMoreListener,
        PersonCommentAdapter.ItemClickListener {

    /**
     * Shared with the adapter by reference, so every change must be followed by a notify call.
     */
    private final List<PersonCommentListResponse.Result.ArticleListItem> mList = new ArrayList<>();
    private PersonCommentPresenter mPresenter;
    private PersonCommentAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * Whether the adapter is showing selection controls; the edit button toggles it.
     */
    private boolean isEdit;
    /**
     * The last page requested. totalPage is the server's page count, which stays 1 until a reply
     * says otherwise.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int getResId() {
        return R.layout.activity_refresh_list_screens;
    }

    @Override
    protected void initData() {
        mPresenter = new PersonCommentPresenter();
        mPresenter.attachView(this);
        mAdapter = new PersonCommentAdapter(mList);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.comment_title_screens);
        tvEdit = findViewById(R.id.tv_right);
        tvEdit.setText(R.string.edit_screens);
        tvDelete = findViewById(R.id.tv_delete);
        refreshLayout = findViewById(R.id.refreshLayout);
        statusView = findViewById(R.id.status_view);
        RecyclerView recyclerView = findViewById(R.id.rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply shows there is more than one page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void start() {
        mPresenter.getCommentData(page);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setItemClickListener(this);
        tvEdit.setOnClickListener(v -> {
            isEdit = !isEdit;
            // While editing, the same button reads cancel and the delete button is shown.
            tvEdit.setText(isEdit ? R.string.cancel_screens : R.string.edit_screens);
            tvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            mAdapter.setOpenEdit(isEdit);
        });
        tvDelete.setOnClickListener(v -> deleteSelected());
    }

    private void deleteSelected() {
        List<PersonCommentListResponse.Result.ArticleListItem> selected = mAdapter.getSelectedItems();
        // With nothing picked, a toast is shown and no request is sent.
        if (selected.isEmpty()) {
            ToastStaticUtils.showShortMessage("请选择要删除的评论");
            return;
        }
        for (PersonCommentListResponse.Result.ArticleListItem item : selected) {
            // The third argument is always null from here.
            mPresenter.deleteComment(item.getArticleId(), item.getCommentId(), null);
        }
        // Removal happens right away, before any delete reply; the empty view then shows if
        // nothing is left.
        mList.removeAll(selected);
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void itemClick(PersonCommentListResponse.Result.ArticleListItem articleListItem) {
        startActivity(new Intent(this, ArticleReadDetailsActivity.class)
                .putExtra("bodyType", "news").putExtra("newspaper_id", articleListItem.getArticleId()));
    }

    @Override
    public void showCommentData(int page, List<PersonCommentListResponse.Result.ArticleListItem> items, PageInfo pageInfo) {
        if (isFinishing()) {
            return;
        }
        // Page 1 replaces the list and later pages append; a null item list appends nothing.
        if (page == 1) {
            mList.clear();
        }
        if (items != null) {
            mList.addAll(items);
        }
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
        }
        // Uses the field page, the last one requested, not the parameter. With 3 pages, after page
        // 1 loads, 1 < 3 enables load-more; after page 3 loads, 3 < 3 turns it off.
        refreshLayout.setEnableLoadMore(this.page < totalPage);
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        if (mList.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void getCommentDataError(boolean networkError, int page, String msg) {
        // Network errors are silent here; server errors show their message.
        if (!networkError) {
            ToastStaticUtils.showShortMessage(msg);
        }
        // A failed later page that is still the current one is stepped back, so the next load-more
        // asks for it again. For example, page 2 fails, page becomes 1, and the next load-more
        // requests 2.
        if (page > 1 && page == this.page) {
            this.page--;
        }
        showEmpty();
    }

    @Override
    public void closeAnimation() {
        // Ends both animations, since either a refresh or a load-more may be running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Guards against a load-more that fires with no pages left; the spinner is stopped
        // instead.
        if (page >= totalPage) {
            closeAnimation();
            return;
        }
        // page is incremented before the request, so a failed reply must undo it through
        // getCommentDataError.
        mPresenter.getCommentData(++page);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Refresh always restarts at page 1; showCommentData clears the list when that page
        // arrives.
        page = 1;
        mPresenter.getCommentData(page);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
