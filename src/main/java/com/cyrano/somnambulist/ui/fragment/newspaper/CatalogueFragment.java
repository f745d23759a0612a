/*
 * Shows one newspaper issue's catalogue: a ListView of article groups under a header holding an ad
 * banner, with pull-to-refresh. Several paths ask CatalogPresenter for the catalogue of
 * mCurrentItemId and for the banner ads: initView, the refresh listener, lazyLoadData,
 * updateCatalogList, refreshList and onSupportVisible. Results come back through updateData and
 * updateAdList, or showMessage. updateData rebuilds the flat article list, the audio chapter list
 * and the adapter, and routes child clicks through the free-article and login checks before
 * opening ArticleReadDetailsActivity. The scroll listener hides MainActivity.cmc while scrolling
 * and restores it afterwards; public getters let other code read the articles, chapters and item
 * info.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.presenter.CatalogContract;
import com.cyrano.somnambulist.function.newspaper.presenter.CatalogPresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.adapter.newspaper.CatalogueFragmentAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.GlideImageLoader;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 报纸目录
 */

public class CatalogueFragment extends BaseFragment implements CatalogContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.catalogueListView)
    ListView mCatalogueListView;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    /**
     * Every article from all catalogue groups in display order, rebuilt by updateData; a clicked
     * article's index here is what the free-article limit is compared against.
     */
    private List<NewspaperArticleListBean> mAllArticleList;

    private CatalogPresenter mCatalogPresenter;

    //轮播图
    private Banner mBanner;
    private ArrayList<String> mImages;
    List<String> imgList; //轮播图图片地址
    private ArrayList<String> mBannerTitles;
    private TextView tvAdNum;//控制图片显示第几张
    private TextView tvBannerTitleView;//控制图片标题文本框

    /**
     * Groups last delivered by updateData; onSupportVisible reloads while this is null or empty,
     * and child clicks index into it by group position.
     */
    private List<CatalogInfoBean> mCatalogInfos;
    CatalogueFragmentAdapter mCatalogueFragmentAdapter;
    private String mCurrentItemId;
    /**
     * One chapter per article whose has_audio is "1", rebuilt by updateData and handed to
     * MainActivity.cmc by loadCurrentChapters.
     */
    private List<ReadListResult.DataBean.ListBean.Chapter> mChapters;
    private ItemInfoBean mItemInfo;

    /**
     * Becomes 1 or 2 only when the scroll listener closes a shown MainActivity.cmc, and returns to
     * 0 once idle scrolling reopens it.
     */
    private short mMusicViewState = 0;//音频播放控制条显示状态,0--关闭状态；1--显示状态(处于暂停)；2--显示状态(处于播放)

    public static CatalogueFragment newInstance() {
        CatalogueFragment fragment = new CatalogueFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected void initData() {
        mAllArticleList = new ArrayList<>();
        mCatalogPresenter = new CatalogPresenter(this);
    }

    @Override
    protected void initView() {
        if (getActivity() == null) {
            return;
        }
        imgList = new ArrayList<>();
        // One entry gives the banner a single page before updateAdList supplies real images,
        // matching the "1/1" counter set below.
        imgList.add("");
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mMultipleStatusView.showEmpty();

        // The header is inflated once for the check and again for use; only the second instance is
        // added, and the first data requests and the refresh listener are set up only inside this
        // branch.
        if (getLayoutInflater().inflate(R.layout.layout_news_head, null) != null) {
            View headerView = getLayoutInflater().inflate(R.layout.layout_news_head, null);
            mBanner = headerView.findViewById(R.id.news_banner);
            tvBannerTitleView = headerView.findViewById(R.id.tv_ad_name);
            tvBannerTitleView.setVisibility(View.INVISIBLE);
            tvAdNum = headerView.findViewById(R.id.tv_ad_num);
            tvAdNum.setText("1/1");
            mCatalogueListView.addHeaderView(headerView);
            ImgBanner();
            // Unless updateCatalogList has already run, mCurrentItemId is unset here, and the
            // request carries whatever value it holds.
            mCatalogPresenter.getCatalogList(mCurrentItemId);
            mCatalogPresenter.getCatalogBannerInfo("294");

            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    mCatalogPresenter.getCatalogList(mCurrentItemId);
                    mCatalogPresenter.getCatalogBannerInfo("294");
                }
            });
        }
    }

    public ItemInfoBean getItemInfo() {
        return this.mItemInfo;
    }

    //顶部轮播图
    public void ImgBanner() {
        mBanner.setBannerStyle(-1);
        mBanner.setImageLoader(new GlideImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each page image loads through Glide, with ic_banner_default shown until it
                // arrives.
                Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.ic_banner_default)).into(imageView);
            }
        });
        //设置图片集合
        mBanner.setImages(imgList);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        mBanner.start();
    }

    @Override
    protected void initListener() {
        //Banner翻页监听
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Titles follow the page only after updateAdList has filled mBannerTitles; before
                // that the title view keeps the hidden state set in initView.
                if (tvBannerTitleView != null && mBannerTitles != null && mBannerTitles.size() > 0) {
                    tvBannerTitleView.setText(mBannerTitles.get(position));
                }
                if (tvAdNum != null) {
                    setSelectedNum(position);
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mCatalogueListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

                // Touch-scroll and fling close a shown MainActivity.cmc and record whether its
                // audio was playing (2) or not (1). Idle then reopens it through
                // CustomViewControlStart, passing true only for 2, and resets the state. Example:
                // audio playing, fling gives state 2, idle calls CustomViewControlStart(true) and
                // sets state 0.
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        // Nothing was hidden by scrolling, so idle leaves the control as it is.
                        if (mMusicViewState == 0) {
                            return;
                        }
                        // If it is already showing again, the state is kept and nothing is
                        // reopened on this idle.
                        if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null && !MainActivity.cmc.isShow()) {
                            if (2 == mMusicViewState) {
                                MainActivity.cmc.CustomViewControlStart(true);
                            } else {
                                MainActivity.cmc.CustomViewControlStart(false);
                            }
                            mMusicViewState = 0;
                        }

                        break;
                    case SCROLL_STATE_FLING:
                        if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null && MainActivity.cmc.isShow()) {
                            MainActivity.cmc.close();
                            if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null && MainActivity.cmc.isShow()) {
                            MainActivity.cmc.close();
                            if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void setSelectedNum(int position) {
        if (tvAdNum != null) {
            // One-based page over the ad count: position 0 with three images gives "1/3". mImages
            // is filled by updateAdList.
            tvAdNum.setText(String.format("%s/%s", String.valueOf(position + 1), mImages.size()));
        }
    }

    @Override
    protected void lazyLoadData() {
        mCatalogPresenter.getCatalogList(mCurrentItemId);
        mCatalogPresenter.getCatalogBannerInfo("294");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads only when no catalogue has arrived and the base class reports the view prepared.
        // With no issue id the default load runs; otherwise that issue is requested again.
        if (mCatalogInfos == null || mCatalogInfos.size() == 0) {
            if (isViewPrepare) {
                if (TextUtils.isEmpty(mCurrentItemId)) {
                    lazyLoadData();
                } else {
                    updateCatalogList(mCurrentItemId);
                }
            }
        }
        //当AppPermission有变化时主动更新权限
        if (mCatalogueFragmentAdapter != null) {
            // Permission needs a non-empty user id and AppInfoManager.hasPermisssion(). When this
            // differs from the adapter's flag, the flag is updated and the adapter is set on the
            // list again so every row redraws.
            boolean hasPermission = !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();
            if (hasPermission != mCatalogueFragmentAdapter.isHasAppPermission()) {
                mCatalogueFragmentAdapter.setHasAppPermission(hasPermission);
                mCatalogueListView.setAdapter(mCatalogueFragmentAdapter);
                mCatalogueFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param mCurrentItemId 报纸ID
     */
    public void updateCatalogList(String mCurrentItemId) {
        // Stored first so later refreshes, lazyLoadData and refreshList reuse the same issue.
        this.mCurrentItemId = mCurrentItemId;
        mCatalogPresenter.getCatalogList(this.mCurrentItemId);
        mCatalogPresenter.getCatalogBannerInfo("294");
    }

    public List<ReadListResult.DataBean.ListBean.Chapter> getChapters() {
        return mChapters;
    }

    @Override
    public void updateData(ItemInfoBean itemInfoBean, final List<CatalogInfoBean> catalogInfoBeans) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Cleared in place, so a reference obtained earlier from getAllArticleList sees the new
        // contents.
        if (mAllArticleList != null) {
            mAllArticleList.clear();
        } else {
            mAllArticleList = new ArrayList<>();
        }
        mItemInfo = itemInfoBean;
        mCatalogInfos = catalogInfoBeans;
        if (catalogInfoBeans != null) {
            mChapters = new ArrayList<>();
            // Numbers articles across all groups: groups of 2 and 3 articles get positions 0,1
            // then 2,3,4. Groups with a null list add nothing to either the count or
            // mAllArticleList, so positions match indexes there.
            int count = 0;//所有文章总数
            for (int i = 0; i < catalogInfoBeans.size(); i++) {
                CatalogInfoBean catalogInfoBean = catalogInfoBeans.get(i);
                List<NewspaperArticleListBean> articleList = catalogInfoBean.getMagazine_article_list();
                if (articleList != null) {
                    for (int j = 0; j < articleList.size(); j++) {
                        NewspaperArticleListBean articleListBean = articleList.get(j);
                        articleListBean.setPositionInList(count);
                        count++;
                        // The book id joins item id and item name with a hyphen, the same key
                        // loadCurrentChapters passes to setUrl.
                        if ("1".equals(articleListBean.getHas_audio())) {
                            ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                            chapter.setChapter_id(articleListBean.getMagazine_article_id());
                            chapter.setChapter_name(articleListBean.getTitle());
                            chapter.setHttp_file_name(articleListBean.getMp3_http_file());
                            chapter.setBookId(mItemInfo.getItem_id() + "-" + mItemInfo.getItem_name());
                            mChapters.add(chapter);
                        }
                    }
                    mAllArticleList.addAll(articleList);
                }
            }
        }
        boolean hasPermission = !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();
        // A fresh adapter is built on every update with the current permission flag and
        // MainActivity.cmc, so the child listener below is attached again each time.
        mCatalogueFragmentAdapter = new CatalogueFragmentAdapter(getActivity(), getChildFragmentManager(), catalogInfoBeans, hasPermission, MainActivity.cmc);
        mCatalogueListView.setAdapter(mCatalogueFragmentAdapter);
        mCatalogueFragmentAdapter.setOnChildItemListener(new CatalogueFragmentAdapter.OnChildItemListener() {
            @Override
            public void childItemListener(int groupPosition, int childPosition) {
                if (mCatalogInfos == null || mCatalogInfos.size() == 0) {
                    return;
                }
                CatalogInfoBean catalogInfoBean = mCatalogInfos.get(groupPosition);
                final NewspaperArticleListBean newspaperArticleListBean = catalogInfoBean.getMagazine_article_list().get(childPosition);
                if (getActivity() == null || mAllArticleList == null) {
                    return;
                }
                int freeNum;
                // Finds the clicked article's index in the flat list by article id. Indexes below
                // the free number open directly; later ones open only when judgeLoginAndPermission
                // returns true. Example: with a free number of 3, index 2 opens at once and index
                // 4 needs the check.
                for (int i = 0; i < mAllArticleList.size(); i++) {
                    NewspaperArticleListBean storeNewspaperArticleListBean = mAllArticleList.get(i);
                    if (newspaperArticleListBean.getMagazine_article_id().equals(storeNewspaperArticleListBean.getMagazine_article_id())) {
                        freeNum = AppInfoManager.getNewspaperFreeArticleNumber();
                        if (i >= freeNum) {
                            if (AppInfoManager.judgeLoginAndPermission(getChildFragmentManager(), getActivity())) {
                                jumpToNewspaperArticleActivity(newspaperArticleListBean.getMagazine_article_id());
                            }
                        } else {
                            jumpToNewspaperArticleActivity(newspaperArticleListBean.getMagazine_article_id());
                        }
                    }
                }
            }
        });
        mCatalogueFragmentAdapter.notifyDataSetChanged();
        // Posts the loaded issue's item id on the event bus, then switches the status view from
        // its initial empty state to the content.
        EventBusUtils.sendEvent(new Event(EventBusUtils.NEWSPAPER_UPDATE_ITEM_ID, itemInfoBean.getItem_id()));//itemInfoBean.getItem_id()是报纸Id
        mMultipleStatusView.showContent();
    }

    private void jumpToNewspaperArticleActivity(String magazineArticleId) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ArticleReadDetailsActivity.class);
        // The article id goes under "newspaper_id", and bodyType "newspaper" accompanies it.
        intent.putExtra("newspaper_id", magazineArticleId);
        intent.putExtra("bodyType", "newspaper");
        startActivity(intent);
    }

    //返回全部文章列表，包括免费区和非免费区
    public List<NewspaperArticleListBean> getAllArticleList() {
        return mAllArticleList;
    }

    //设置连播文章列表
    public boolean loadCurrentChapters() {
        // Playback is set to start from the first chapter. Returns false with a toast when
        // MainActivity.cmc, the item info or the chapters are missing.
        if (MainActivity.cmc != null && mItemInfo != null && mChapters != null && mChapters.size() > 0) {
            MainActivity.cmc.setUrl(mItemInfo.getItem_id() + "-" + mItemInfo.getItem_name(), getChapters(), getChapters().get(0));
            MainActivity.cmc.setNewspaperArticleList(getAllArticleList());
            return true;
        } else {
            ToastUtils.showShort("本期报纸暂无音频");
            return false;
        }
    }

    public CatalogueFragmentAdapter getCatalogueFragmentAdapter() {
        return mCatalogueFragmentAdapter;
    }

    /**
     * 目录页广告设置
     *
     * @param list
     */
    @Override
    public void updateAdList(List<AppAdListBean> list) {
        // The pull-to-refresh is finished here and in showMessage, not in updateData.
        mRefreshLayout.finishRefresh();
        mImages = new ArrayList<>();
        mBannerTitles = new ArrayList<>();
        // Images and titles are filled in the same order, so index i in each matches ad i. The
        // click listener gets the same list and maps a tapped position back to its ad.
        for (int i = 0; i < list.size(); i++) {
            mImages.add(i, list.get(i).getAd_resource_path());
            mBannerTitles.add(list.get(i).getAd_name());
        }
        LogUtils.i("目录页广告标题：" + mBannerTitles.toString());
        if (mBanner != null) {
            //广告点击跳转操作
            mBanner.setOnBannerListener(new BannerClickListener(getContext(), list));
            if (tvBannerTitleView != null && mBannerTitles.size() > 0) {
                tvBannerTitleView.setText(mBannerTitles.get(0));
                tvBannerTitleView.setVisibility(View.VISIBLE);
            }

            // Restarting with the new titles and images replaces the single starting page.
            mBanner.setBannerTitles(mBannerTitles)
                    .setImages(mImages)
                    .start();
        }
    }

    @Override
    public void showMessage() {
        mRefreshLayout.finishRefresh();
    }

    public void refreshList() {
        if (mCatalogPresenter == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mCatalogPresenter.getCatalogList(mCurrentItemId);
        mCatalogPresenter.getCatalogBannerInfo("294");
    }

    /**
     * Inner class so OnBannerClick can check the fragment's activity. The tapped position indexes
     * the ad list given at construction, and ViewUtil.bannerAdItemClick handles that ad.
     */
    public class BannerClickListener implements OnBannerListener {

        private Context mContext;
        private List<AppAdListBean> mList;

        public BannerClickListener(Context mContext, List<AppAdListBean> list) {
            this.mContext = mContext;
            mList = list;
        }

        @Override
        public void OnBannerClick(int position) {
            if (getActivity() == null) {
                return;
            }
            AppAdListBean adListBean = mList.get(position);
            ViewUtil.bannerAdItemClick(getContext(), adListBean);
        }
    }
}
