/*
 * Fills the paged column of PrefectListFragment with suggestions, paged through the presenter like
 * the other columns, and adds the 我要建议 button. When judgeLogin passes, the button starts
 * AddSuggestActivity for a result, and a RESULT_OK answer under REQUEST_ADD runs onRefresh, so
 * page 1 is loaded again and replaces the rows.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SuggestListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.SuggestContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.SuggestPresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.AddSuggestActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.List;

/**
 * 建言献策: the suggestion list; an item opens its details; 我要建议 (logged in) adds one, and the list
 * reloads when it is sent.
 */
public class SuggestFragment extends PrefectListFragment<SuggestListResultBean.NewsArticleListBean>
        implements SuggestContract.View {

    /**
     * Request code for AddSuggestActivity; only a result under this code triggers the reload.
     */
    private static final int REQUEST_ADD = 1;

    private SuggestPresenter presenter;

    public static SuggestFragment newInstance() {
        return new SuggestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest;
    }

    @Override
    protected void initData() {
        presenter = new SuggestPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<SuggestListResultBean.NewsArticleListBean, ?> createAdapter() {
        // A null list gives the adapter an empty list of its own; rows arrive through showPage.
        return new SuggestAdapter(null);
    }

    @Override
    protected void initListener() {
        // Keeps the base wiring of pull-to-refresh, load-more and item taps; without this call
        // only the add button would respond.
        super.initListener();
        getView().findViewById(R.id.tv_add).setOnClickListener(v -> {
            // The form opens only when judgeLogin returns true.
            if (AppInfoManager.judgeLogin(getChildFragmentManager(), getContext())) {
                startActivityForResult(new Intent(getContext(), AddSuggestActivity.class), REQUEST_ADD);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form, or a result for any other request, leaves the list as it is.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            // onRefresh resets page to 1 and asks for it; that method does not use the layout
            // argument.
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void loadPage(int page) {
        presenter.getSuggestList(page);
    }

    @Override
    public void updateSuggestList(List<SuggestListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo) {
        showPage(list, pager, pageInfo);
    }

    @Override
    public void getDataError(boolean result, int pager, String msg) {
        showError(result, pager, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the base class's typed adapter, the one this listener is set
        // on.
        SuggestListResultBean.NewsArticleListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), DetailContentActivity.class)
                .putExtra(DetailContentActivity.EXTRA_TYPE, DetailContentActivity.TYPE_SUGGEST)
                .putExtra(DetailContentActivity.EXTRA_ID, bean.getArticle_id()));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    private static class SuggestAdapter extends BaseQuickAdapter<SuggestListResultBean.NewsArticleListBean, BaseViewHolder> {
        SuggestAdapter(List<SuggestListResultBean.NewsArticleListBean> data) {
            super(R.layout.item_prefect_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestListResultBean.NewsArticleListBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_info, item.getAdd_time());
            ImageLoadUtil.load(item.getCover(), helper.getView(R.id.img_cover));
        }
    }
}
