/*
 * Shows a paged list of industry news articles for one source id, with pull-to-refresh, load-more,
 * a detail screen on tap and a per-row play button that drives a shared audio controller. Requests
 * go from lazyLoadData, onRefresh and onLoadMore to the presenter with the current page, and the
 * presenter answers through updateIndustryNewsList or getDataError. A broadcast receiver
 * registered in initData and unregistered in onDestroyView redraws the rows when the audio state
 * changes. Scrolling hides the floating music control and records whether audio was playing; when
 * scrolling stops, the control is shown again in the matching mode.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyrano.somnambulist.function.bean.IndustryNewsListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.mvp.contract.prefecture.IndustryNewsListContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.IndustryNewsListPresenter;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.PrefectSortsActivity;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.prefecture.IndustryNewsArticleListAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

public class IndustryArticleListFragment extends BaseFragment implements
        IndustryNewsListContract.View,
        BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener,
        AudioStatesChangeListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private IndustryNewsArticleListAdapter adapter;

    private IndustryNewsListPresenter mPaperPresenter;

    private static final String EXTRA_TYPE = "fragmentType";
    private String type = null;
    private String sourceId;

    private static final String EXTRA_ID = "fragmentResourceId";

    private AudioStatesReceiver statesReceiver;

    /**
     * The resourceId stored here becomes sourceId, which is passed to the adapter and to every
     * list request.
     */
    public static IndustryArticleListFragment newInstance(String type, String resourceId) {
        IndustryArticleListFragment fragment = new IndustryArticleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_TYPE, type);
            bundle.putString(EXTRA_ID, resourceId);
            fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_article_list;
    }

    @Override
    protected void initData() {

        // The presenter is attached here and detached in onDestroyView. initView and the list
        // requests both read sourceId, so it is taken from the arguments in this method.
        mPaperPresenter = new IndustryNewsListPresenter();
        mPaperPresenter.attachView(this);


        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_TYPE);
            sourceId = getArguments().getString(EXTRA_ID);
        }


        initReceiver();
    }


    /**
     * Listens for the app's audio-state broadcast action. If the fragment has no activity yet,
     * nothing is registered and no audio updates arrive.
     */
    private void initReceiver(){
        statesReceiver = new AudioStatesReceiver();
        statesReceiver.setAudioStatesChangeListener(this);
        if (getActivity() != null){
            getActivity().registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
        }
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no rows and gets the controller resolved by getAudioCmc.
        adapter = new IndustryNewsArticleListAdapter(sourceId, null,getAudioCmc());
        mRecyclerView.setAdapter(adapter);
        if (mStatusView != null){
            mStatusView.showContent();
        }
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response's page info shows that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Any non-idle scroll state hides the music control, and returning to idle restores it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollStop();
                } else {
                    onScrolling();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The first load uses page, which starts at 1.
        mPaperPresenter.getIndustryNewsList(page, sourceId);
    }

    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    /**
     * Ends whichever of the refresh or load-more animations is running, so both kinds of request
     * can finish through this one call.
     */
    @Override
    public void closeAnimation() {
        if (mRefreshLayout != null){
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
        // The position indexes the adapter's data directly. The article id is sent as
        // "newspaper_id" with bodyType "news".
        IndustryNewsListResultBean.MagazineArticleListBean listBean = this.adapter.getData().get(position);

        getActivity().startActivity(new Intent(getActivity(), ArticleReadDetailsActivity.class)
                .putExtra("bodyType", "news")
                .putExtra("newspaper_id", listBean.getMagazine_article_id()));

    }

    /**
     * page is the last page index requested. totalPage comes from the server's page info.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request. If the request fails, getDataError steps it back, so
        // the next load-more asks for the same page again.
        this.page++;
        mPaperPresenter.getIndustryNewsList(page, sourceId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and the page-1 response replaces all rows.
        this.page = 1;
        mPaperPresenter.getIndustryNewsList(page, sourceId);
    }

    @Override
    public void updateIndustryNewsList(int pageIndex, List<IndustryNewsListResultBean.MagazineArticleListBean> newsList, PageInfo pageInfo) {
        // The response can arrive after the activity is finishing or the views are gone, so it is
        // dropped in those cases.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        if (mRefreshLayout == null || adapter == null || mStatusView == null){
            return;
        }

        if (null != pageInfo) {
            totalPage = pageInfo.getTotal_page_num();
            // For example, with 3 total pages, pageIndex 2 leaves load-more on and pageIndex 3
            // turns it off. If pageInfo is null, the previous setting is kept.
            mRefreshLayout.setEnableLoadMore(pageIndex < totalPage ? true : false);
        }

        // Page 1 replaces the data and later pages are appended.
        if (pageIndex == 1) {
            adapter.setNewData(newsList);
        } else {
            adapter.addData(newsList);
        }
        // The empty view appears only when no rows remain after the merge.
        if (adapter.getData().size() > 0) {
            if (mStatusView != null){
                mStatusView.showContent();
            }
        } else {
            if (mStatusView != null){
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    public void getDataError(boolean isFirst, int pageIndex, String error) {
        // Failures on the first load are only logged. Later failures are also shown as a toast.
        if (isFirst) {
            LogUtils.e(error);
        } else {
            LogUtils.e(error);
            ToastStaticUtils.showShortMessage(error);
        }

        // For example, if page 3 fails while page is 3, page goes back to 2. A page-1 failure
        // leaves page at 1, so page never drops below 1.
        if (pageIndex == this.page) { //加载失败重制页面
            if (pageIndex > 1){
                this.page--;
            }
        }
        // A failure on page 1 switches to the empty state even if rows are already in the adapter.
        if (pageIndex == 1) {
            //默认加载第一条数据请求提供错误页面显示
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
        }
    }

    /**
     * The controller is looked up again on every call: it comes from a PrefectSortsActivity host,
     * and otherwise from MainActivity's static cmc.
     */
    private CustomMusicControl getAudioCmc(){
        if (getActivity() != null && getActivity() instanceof PrefectSortsActivity) {
            return ((PrefectSortsActivity)getActivity()).getCmc();
        } else {
            return MainActivity.cmc;
        }
    }

    /**
     * Every audio state change redraws all rows so their play icons match the player. The type and
     * args are not read.
     */
    @Override
    public void audioStatesChange(String type, String... args) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void audioPlayName(String audioName) {
    }

    @Override
    public void audioTotalTimeChange(int totalTime) {
    }

    @Override
    public void audioPlayChapterPosition(int audioPosition) {

    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null){
            // This matches the registerReceiver call in initReceiver.
            getActivity().unregisterReceiver(statesReceiver);
        }
        mPaperPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the img_state child are handled.
        if (view.getId() == R.id.img_state) {
            IndustryNewsListResultBean.MagazineArticleListBean listBean = this.adapter.getData().get(position);
            List<ReadListResult.DataBean.ListBean.Chapter> chapterList = this.adapter.getChapters();
            String audioUrl = listBean.getMp3_http_file();
            // When the row's mp3 url differs from the controller's current url, the adapter's
            // chapter list is loaded for sourceId and playback starts at the chapter whose file
            // matches. For example, a match at index 2 leads to audioStart(2). With no match,
            // playback starts at 0.
            if (!audioUrl.equals(getAudioCmc().getAudioControl().getPlayUrl())) {
                getAudioCmc().setUrl(sourceId, chapterList, null);

                int chapterPosition = 0;
                for (int i = 0; i < chapterList.size(); i++) {
                    if (TextUtils.equals(audioUrl,chapterList.get(i).getHttp_file_name())) {
                        chapterPosition = i;
                        break;
                    }
                }

                getAudioCmc().getAudioControl().audioStart(chapterPosition);
                getAudioCmc().CustomViewControlStart(false);

            } else {
                //单独关闭播放
                if (getAudioCmc().getAudioControl().audioIsPlaying()) {
                    getAudioCmc().getAudioControl().audioPause();
                    getAudioCmc().close();

                } else {
                    getAudioCmc().CustomViewControlStart(false);

                    if (getAudioCmc().getAudioControl().getPlayPosition() != 0) {
                        getAudioCmc().getAudioControl().audioStart(getAudioCmc().getAudioControl().getPlayPosition());
                    } else {
                        getAudioCmc().getAudioControl().audioStart();
                    }
                    getAudioCmc().audioPlayName(getAudioCmc().getAudioControl().getCurrentPlayChapter().getChapter_name());
                }
            }
        }
    }
    /**
     * Records why the control was hidden by scrolling: 0 means not hidden, 1 means hidden while
     * paused, 2 means hidden while playing.
     */
    private short mMusicViewState = 0;
    //静止滚动
    private void onScrollStop() {
        // With state 0 there is nothing to restore.
        if (mMusicViewState == 0 || getAudioCmc() == null || getAudioCmc().getAudioControl() == null) {
            return;
        }
        // The control is restored only if it is still hidden, passing true when audio was playing.
        // The state then goes back to 0. If the control is already showing, the state is left as
        // it is.
        if (!getAudioCmc().isShow()){
            if (2 == mMusicViewState) {
                getAudioCmc().CustomViewControlStart(true);
            }else {
                getAudioCmc().CustomViewControlStart(false);
            }
            mMusicViewState = 0;
        }
    }


    //开始滚动
    private void onScrolling() {
        // Only a visible control is recorded, so later scroll callbacks after hiding it do not
        // overwrite the saved state.
        if (getAudioCmc().isShow()) {
            getAudioCmc().close();
            if (getAudioCmc().getAudioControl().audioIsPlaying()) {
                mMusicViewState = 2;
            } else {
                mMusicViewState = 1;
            }
        }
    }
}
