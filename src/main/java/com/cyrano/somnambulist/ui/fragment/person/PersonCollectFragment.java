/*
 * Shows one kind of collected item (article, video or image), chosen by the type string passed to
 * newInstance, as a list with pull-to-refresh and paged load-more. initView creates at most one
 * adapter from that type and the other two stay null, so every later method checks all three
 * fields for null. Requests start in lazyLoadData, onRefresh or onLoadMore and go through the
 * presenter's getCollectData. Results come back to showCollectData or getCollectDataError, and
 * closeAnimation stops the refresh and load animations. pageNumber and totalPage are the shared
 * paging state: page 1 replaces the list, later pages append to it, and load-more stays enabled
 * only while pageNumber < totalPage. A click on an item opens a detail screen picked by the
 * adapter's class.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.person.PersonCollectContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonCollectPresenter;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.person.PersonCollectArticleAdapter;
import com.cyrano.somnambulist.ui.adapter.person.PersonCollectImageAdapter;
import com.cyrano.somnambulist.ui.adapter.person.PersonCollectVideoAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleSingleActivity;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * Acts as the presenter's view, as the adapters' item-click listener and as the refresh layout's
 * refresh/load-more listener, so all these callbacks share pageNumber and totalPage.
 */
public class PersonCollectFragment extends BaseFragment implements PersonCollectContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * The only type values initView recognises, compared with equals; any other string leaves
     * every adapter null and the list empty.
     */
    public static final String TYPE_ARTICLE = "文章";
    public static final String TYPE_VIDEO = "视频";
    public static final String TYPE_IMAGE = "图片";

    private PersonCollectArticleAdapter articleAdapter = null;
    private PersonCollectVideoAdapter videoAdapter = null;
    private PersonCollectImageAdapter imageAdapter = null;

    /**
     * Bundle key that newInstance writes the type under and initView reads it back from.
     */
    private static final String EXTRA_TYPE = "fragmentType";//要显示的收藏类型

    private String contentType = null;
    private PersonCollectPresenter mPaperPresenter;

    /**
     * pageNumber is the 1-based page last requested. totalPage is replaced from each response's
     * page info and starts at 1, so load-more is off until a response reports more pages.
     */
    private int pageNumber = 1, totalPage = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * The type travels in the arguments Bundle rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    public static PersonCollectFragment newInstance(String type) {
        PersonCollectFragment fragment = new PersonCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_list;
    }

    @Override
    protected void initData() {
        mPaperPresenter = new PersonCollectPresenter(this);
    }

    @Override
    protected void initView() {

        // With no arguments, contentType stays null and falls through to the final else branch.
        if (getArguments() != null) {
            contentType = getArguments().getString(EXTRA_TYPE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (TYPE_ARTICLE.equals(contentType)) {
            // The adapter starts with no data and is filled by the first showCollectData.
            articleAdapter = new PersonCollectArticleAdapter(null);
            mRecyclerView.setAdapter(articleAdapter);
        } else if (TYPE_VIDEO.equals(contentType)) {
            videoAdapter = new PersonCollectVideoAdapter(null);
            mRecyclerView.setAdapter(videoAdapter);
        } else if (TYPE_IMAGE.equals(contentType)) {
            imageAdapter = new PersonCollectImageAdapter(null);
            mRecyclerView.setAdapter(imageAdapter);
        } else {
            // An unknown type is only printed and logged, and nothing leaves initView. The
            // fragment stays up with no adapter attached.
            try {
                throw new Exception("该收藏类型未定义：" + contentType);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until showCollectData learns that there is more than one page.
        mRefreshLayout.setEnableLoadMore(false);

        // Whichever adapter initView created gets this fragment as its click listener; null
        // adapters are skipped.
        if (articleAdapter != null) {
            articleAdapter.setOnItemClickListener(this);
        }
        if (videoAdapter != null) {
            videoAdapter.setOnItemClickListener(this);
        }
        if (imageAdapter != null) {
            imageAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected void lazyLoadData() {
        // The first load uses the current pageNumber, which is 1 unless a load-more has already
        // moved it forward.
        mPaperPresenter.getCollectData(pageNumber, contentType);
    }

    @Override
    public void showCollectData(CollectArticleListBean bean) {
        // Page 1 (the first load or a pull-to-refresh) replaces the adapter's list; any other page
        // appends to it.
        if (pageNumber == 1) {
            if (articleAdapter != null) {
                articleAdapter.setNewData(bean.getArticle_list());
            }
            if (videoAdapter != null) {
                videoAdapter.setNewData(bean.getArticle_list());
            }
            if (imageAdapter != null) {
                imageAdapter.setNewData(bean.getArticle_list());
            }
        } else  {
            if (articleAdapter != null) {
                articleAdapter.addData(bean.getArticle_list());
                articleAdapter.notifyDataSetChanged();
            }
            if (videoAdapter != null) {
                videoAdapter.addData(bean.getArticle_list());
            }
            if (imageAdapter != null) {
                imageAdapter.addData(bean.getArticle_list());
            }
        }

        // A missing page info keeps the previous totalPage.
        PageInfo pageInfo = bean.getPage_info();
        if (pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
        }

        // Example: on page 1 with total_page_num 3, load-more is enabled. Once page 3 arrives, 3 <
        // 3 is false and load-more turns off.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(pageNumber < totalPage);
        }

        if (mStatusView != null) {
            // A null or empty list for page 1 switches to the empty view; later pages keep the list.
            if (pageNumber == 1 && (bean.getArticle_list() == null || bean.getArticle_list().size() == 0)) {
                mStatusView.showEmpty();
            } else {
                mStatusView.showContent();
            }
        }
    }

    @Override
    public void getCollectDataError(boolean networkError, int code, String message) {
        // Nothing happens if the host activity is gone or finishing, so a closing screen shows no
        // toast.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (networkError) {
                ToastStaticUtils.showShortMessage("网络异常，请稍后再试~");
            } else {
                ToastStaticUtils.showShortMessage(message);
            }
            // code is used as a page number. For code 3, pageNumber drops back to 2, so the next
            // load-more asks for page 3 again. A code of 1 or less leaves pageNumber unchanged.
            if (code > 1) {
                pageNumber = code - 1;
            }
        }
    }


    @Override
    public void closeAnimation() {
        // Stops only the animation that is running. onLoadMore also calls this when there is
        // nothing more to load.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The adapter's class picks the target screen, and position indexes that adapter's current
        // data list.
        if (adapter instanceof PersonCollectArticleAdapter) {
            CollectArticleListBean.ArticleListBean bean = ((PersonCollectArticleAdapter) adapter).getData().get(position);
            // The class type string picks the screen: "2" opens NewsArticleReadDetailsActivity
            // with articleId, "5" goes through goMagazineArticle, and any other value opens
            // ArticleReadDetailsActivity with bodyType "news".
            switch (bean.getArticleclass_type()){
                case "2":
                    getActivity().startActivity(new Intent(getActivity(), NewsArticleReadDetailsActivity.class)
                            .putExtra("articleId", bean.getArticle_id()));
                    break;
                case "5":
                    goMagazineArticle(bean);
                    break;
                default:
                    getActivity().startActivity(new Intent(getActivity(), ArticleReadDetailsActivity.class)
                            .putExtra("bodyType", "news")
                            .putExtra("newspaper_id", bean.getArticle_id()));
                    break;
            }
        }
        if (adapter instanceof PersonCollectVideoAdapter) {
            CollectArticleListBean.ArticleListBean bean = ((PersonCollectVideoAdapter) adapter).getData().get(position);

            // The collected item's video fields are copied into a news title bean, which is sent
            // as the "data" extra.
            NewsArticleListResultBean.NewspaperNewsTitleBean baseBean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
            baseBean.setArticle_id(bean.getArticle_id());
            baseBean.setVideo_url(bean.getVideoUrl());
            baseBean.setVideo_duration(bean.getVideoDuration());
            baseBean.setVideo_cover(bean.getVideoImage());
            // A non-numeric class type is only logged. The bean keeps its default class type, and
            // the screen still opens.
            try {
                baseBean.setArticleclass_type(Integer.parseInt(bean.getArticleclass_type()));
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
            }

            getActivity().startActivity(new Intent(getActivity(), NewsVideoDetailsActivity.class)
                    .putExtra("data", baseBean));
        }
        if (adapter instanceof PersonCollectImageAdapter) {
            CollectArticleListBean.ArticleListBean bean = ((PersonCollectImageAdapter) adapter).getData().get(position);

            NewsArticleListResultBean.NewspaperNewsTitleBean baseBean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
            baseBean.setArticle_id(bean.getArticle_id());
            try {
                baseBean.setArticleclass_type(Integer.parseInt(bean.getArticleclass_type()));
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
            }

            getActivity().startActivity(new Intent(getActivity(), NewsPictureDetailsActivity.class)
                    .putExtra("data", baseBean));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // At or past the last page: clamp pageNumber, stop the footer animation and turn off
        // load-more instead of sending a request.
        if (pageNumber >= totalPage) {
            pageNumber = totalPage;
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据");
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Pre-increment: from page 1 this requests page 2, and pageNumber keeps the new value
            // so showCollectData appends.
            mPaperPresenter.getCollectData(++pageNumber, contentType);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showCollectData replace the list. showContent clears an empty
        // view left over from an earlier response.
        pageNumber = 1;
        mStatusView.showContent();
        mPaperPresenter.getCollectData(pageNumber, contentType);
    }

    /**
     * Builds a magazine article info bean from the collected item and also sends the magazine
     * name, publish time and volume as separate extras.
     */
    private void goMagazineArticle(CollectArticleListBean.ArticleListBean articleListBean){
        Intent intent = new Intent(getActivity(), MagazineArticleSingleActivity.class);
        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean = new MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean();
        articleInfoBean.setMagazine_article_id(articleListBean.getArticle_id());
        articleInfoBean.setTitle(articleListBean.getTitle());
        articleInfoBean.setVolume(articleListBean.getItem_volume());
        articleInfoBean.setPublishTime(articleListBean.getPub_date());
        articleInfoBean.setMagazineName(articleListBean.getItem_name());
        intent.putExtra("data",articleInfoBean);
        intent.putExtra("magazineName",articleListBean.getItem_name());
        intent.putExtra("publishTime",articleListBean.getPub_date());
        intent.putExtra("volume",articleListBean.getItem_volume());
        if (getActivity() != null){
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // When the inherited hasLoadData flag is true, becoming visible again reloads from page 1.
        if (hasLoadData) {
            onRefresh(mRefreshLayout);
        }
    }
}
