/*
 * A news home screen for one category, with an ad banner in the header above a multi-type
 * RecyclerView of news items, pull-to-refresh and paged load-more. Lazy loading asks
 * NewsHomePresenter for the current page and for the banner ads, and the presenter answers through
 * updateList, getListDataError, updateAdBanner, getAdDataError and closeAnimation. onLoadMore
 * advances the page counter, onRefresh resets it and a failed page rolls it back, while totalPage
 * decides whether load-more stays enabled. adList and bannerList are rebuilt together on each ad
 * result and drive the banner's counter and title label as pages change. While the fragment is
 * visible, the adapter's chapters are posted on the event bus.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsHomeListResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.news.NewsHomeContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsHomePresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.news.LiveReviewDetailActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.adapter.news.NewsListMoreTypeAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻首页Fragment
 */
public class NewsHomeFragment extends BaseFragment implements
        NewsHomeContract.View, OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, OnBannerListener,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * Argument keys shared by newInstance and initData; the second holds the category id sent with
     * every list request.
     */
    private static final String EXTRA_TYPE = "fragmentType";
    private static final String EXTRA_ID = "fragmentResourceId";

    private NewsHomePresenter presenter;

    private NewsListMoreTypeAdapter adapter;

    /**
     * page is the last page requested; totalPage comes from the latest PageInfo and is used only
     * to decide whether load-more stays on.
     */
    private int page = 1, totalPage = 1;

    private Banner newsBanner;

    private TextView tvAdName;
    private TextView tvAdNum;

    private String typeName;

    //请求首页列表时使用的资源类型
    private static final String RESOURCE_TYPE = "5";

    private String categoryId;

    /**
     * Mirrors setUserVisibleHint, so list updates post chapter events only while the user can see
     * this page.
     */
    private boolean isVisible = false;

    /**
     * Built from adList in the same order, so banner page i shows the image of adList entry i;
     * when there are no ads it holds a single empty entry instead.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Set by updateAdBanner and cleared by getAdDataError; onRefresh asks for ads again only while
     * it is false.
     */
    private boolean getAdSuccess = false;
    private List<AppAdListBean> adList = null;

    public static NewsHomeFragment newInstance(String typeName,
                                               String typeResourceId) {
        NewsHomeFragment fragment = new NewsHomeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, typeName);
        args.putString(EXTRA_ID, typeResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments, typeName and categoryId stay null and list requests go out with a
        // null category.
        if (getArguments() != null) {
            typeName = getArguments().getString(EXTRA_TYPE);
            categoryId = getArguments().getString(EXTRA_ID);
        }
        presenter = new NewsHomePresenter();
        // Paired with detachView in onDestroyView.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; updateList fills it through setNewData or addData.
        adapter = new NewsListMoreTypeAdapter(null, MainActivity.cmc);
        mRecyclerView.setAdapter(adapter);

        // Inflated with the RecyclerView as parent but not attached, so its layout params resolve
        // while the adapter places it as the header.
        View headView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_news_head, mRecyclerView, false);
        newsBanner = headView.findViewById(R.id.news_banner);
        tvAdName = headView.findViewById(R.id.tv_ad_name);
        tvAdNum = headView.findViewById(R.id.tv_ad_num);
        adapter.setHeaderView(headView);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateList learns from PageInfo that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        // Uses the current page, which is 1 on first load, and asks for the banner ads alongside
        // the list.
        presenter.getNewsHomeData(RESOURCE_TYPE, categoryId, page);
        presenter.getBannerInfo("3");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // adapter is null if the hint arrives before initView, and in that case the event carries
        // null chapters.
        if (this.isVisible) {
            EventBusUtils.sendEvent(new Event<>(EventBusUtils.NEWS_CHAPTER_CHANGE, adapter != null ? adapter.getChapters() : null));
        }
    }

    //设置广告栏的数据
    private void startBanner(List<String> bannerList) {
        // Returns without showing anything if there are no images or the header views are not
        // inflated yet.
        if (bannerList == null || bannerList.isEmpty() || newsBanner == null) {
            return;
        }
        if (tvAdNum == null) {
            return;
        }
        // The counter starts at "1/n", and onPageSelected keeps it in step as pages change.
        tvAdNum.setText(String.format("1/%s", bannerList.size()));
        if (adList == null || adList.size() == 0) {
            tvAdName.setVisibility(View.INVISIBLE);
        } else {
            tvAdName.setText(adList.get(0).getAd_name());
            tvAdName.setVisibility(View.VISIBLE);
        }

        //设置banner样式
        newsBanner.setBannerStyle(1);
        //设置图片加载器
        newsBanner.setImageLoader(new MyLoader());
        //设置图片集合
        newsBanner.setImages(bannerList);
        //设置banner动画效果
        newsBanner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        newsBanner.setDelayTime(3000);
        //设置自动轮播
        newsBanner.isAutoPlay(true);
        //重新设置banner样式
        newsBanner.setBannerStyle(-1);
        // Registers this fragment so that onPageSelected updates the counter and the title.
        newsBanner.setOnPageChangeListener(this);
        newsBanner.setVisibility(View.VISIBLE);
        //banner设置方法全部调用完毕时最后调用
        newsBanner.setOnBannerListener(NewsHomeFragment.this).start();
    }


    @Override
    public void OnBannerClick(int position) {
        //轮播图点击事件
        if (adList == null || adList.size() == 0) {
            return;
        }
        // Only positions that map to a real ad are handled; clicks past the end of adList are
        // ignored.
        if (adList.size() - 1 >= position) {
            AppAdListBean appAdListBean = adList.get(position);
            ViewUtil.bannerAdItemClick(getContext(), appAdListBean);
        }
    }

    /**
     * Glide loader the banner uses for each path in bannerList, showing ic_banner_default while an
     * image loads.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path,
                                 ImageView imageView) {
            Glide.with(context).load(path)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_banner_default))
                    .into(imageView);
        }
    }

    /**
     * 设置当前选中的位置/总数
     */
    private void setSelectedNum(int position) {
        if (tvAdNum != null) {
            // Shows a 1-based position: position 0 of 4 pages reads "1/4".
            tvAdNum.setText(
                    String.format("%s/%s", String.valueOf(position + 1), bannerList.size()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tvAdNum != null) {
            setSelectedNum(position);
        }
        // If the banner has more pages than adList has entries, the lookup throws and is caught,
        // which leaves the previous title in place.
        if (adList != null && !adList.isEmpty()) {
            try {
                tvAdName.setText(adList.get(position).getAd_name());
                tvAdName.setVisibility(View.VISIBLE);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            // With no ads the title is hidden with GONE, whereas startBanner uses INVISIBLE.
            tvAdName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void updateList(int pageNum, List<NewsHomeListResultBean.NewspaperNewsTitleBean> list, PageInfo pageInfo) {
        // Results that arrive after the activity is finishing, or after the views are gone, are
        // dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mRefreshLayout == null || adapter == null || mStatusView == null) {
                return;
            }
            if (pageInfo != null) {
                // Example: with total_page_num 3, load-more stays on after page 2 and turns off
                // after page 3. Without PageInfo the previous setting is kept.
                this.totalPage = pageInfo.getTotal_page_num();
                mRefreshLayout.setEnableLoadMore(pageNum < totalPage);
            }
            // Page 1 replaces the list, as after a refresh; later pages are appended.
            if (pageNum == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // The empty view shows only when the whole list is empty, not when a later page adds
            // nothing.
            if (adapter.getData().size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }

            //可见时发送章节数据
            if (isVisible) {
                EventBusUtils.sendEvent(new Event<>(EventBusUtils.NEWS_CHAPTER_CHANGE, adapter.getChapters()));
            }
        }
    }

    @Override
    public void getListDataError(int pageNum, boolean isEmpty, String info) {
        LogUtils.e(info);
        // Undoes the step onLoadMore took, so the next load-more asks for the same page again. For
        // example, a failed page 3 sets page back to 2, and the next load-more requests 3 again.
        // Page 1 is never decremented.
        if (pageNum == page && page > 1) {
            --page;
        }
        // A failed first page shows the empty view only when nothing is displayed yet, so a failed
        // refresh keeps the old items on screen.
        if (pageNum == 1 && mStatusView != null && adapter != null && adapter.getData().isEmpty()) {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void updateAdBanner(List<AppAdListBean> list) {
        getAdSuccess = true;
        //更新广告轮播栏的数据
        if (adList == null) {
            // adList is created on the first result and reused after that.
            adList = new ArrayList<>();
        }
        adList.clear();
        adList.addAll(list);
        bannerList.clear();
        for (AppAdListBean bean : adList) {
            bannerList.add(bean.getAd_resource_path());
        }
        // An empty ad list still gives the banner one page, so the banner is shown with the
        // counter at "1/1" and the title hidden.
        if (bannerList.size() == 0) {
            bannerList.add("");
        }
        startBanner(bannerList);
    }

    @Override
    public void getAdDataError() {
        // Marks the ads as missing so the next refresh asks for them again, and shows the banner
        // with a single empty page.
        getAdSuccess = false;
        bannerList.clear();
        bannerList.add("");
        startBanner(bannerList);
    }

    @Override
    public void closeAnimation() {
        if (mRefreshLayout == null) {
            return;
        }

        // Finishes whichever indicator is running, and leaves the other one alone.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, and getListDataError undoes the step if this page
        // fails.
        this.page++;
        presenter.getNewsHomeData(RESOURCE_TYPE, categoryId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        presenter.getNewsHomeData(RESOURCE_TYPE, categoryId, page);

        // The ad request is repeated on refresh only after an earlier failure.
        if (!getAdSuccess) {
            //没有获取到广告则重新获取一次
            presenter.getBannerInfo("3");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the item is read from this.adapter's data.
        if (getChildFragmentManager() != null && getActivity() != null) {
            NewsHomeListResultBean.NewspaperNewsTitleBean bean = this.adapter.getData().get(position);
            // resource_type picks the detail screen: "1" article, "2" video, "3" pictures, "4"
            // live review, and any other value does nothing. Each branch copies selected fields
            // into the bean type that screen receives as an extra.
            switch (bean.getResource_type()) {
                case "1":
                    // 阅读
                    // 判断是否登录
                    if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
                        // The article screen opens only after judgeLogin returns true, and it
                        // receives only the article id.
                        getActivity().startActivity(new Intent(getActivity(), NewsArticleReadDetailsActivity.class).putExtra("articleId", bean.getArticle_id()));
                    }
                    break;
                case "2":
                    // 视频
                    // 判断是否登录
                    if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
                        NewsArticleListResultBean.NewspaperNewsTitleBean bean1 = new NewsArticleListResultBean.NewspaperNewsTitleBean();
                        bean1.setVideo_cover(bean.getVideo_cover());
                        bean1.setVideo_duration(bean.getVideo_duration());
                        bean1.setVideo_url(bean.getVideo_url());
                        bean1.setArticle_id(bean.getArticle_id());
                        bean1.setArticleclass_type(bean.getArticleclass_type());
                        ActivityUtils.startActivity(new Intent(getActivity(), NewsVideoDetailsActivity.class).putExtra("data", bean1));
                    }
                    break;
                case "3":
                    // 图片
                    // 判断是否登录
                    if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
                        NewsArticleListResultBean.NewspaperNewsTitleBean bean1 = new NewsArticleListResultBean.NewspaperNewsTitleBean();
                        bean1.setArticle_id(bean.getArticle_id());
                        bean1.setResource_type(bean.getResource_type());
                        startActivity(new Intent(getActivity(), NewsPictureDetailsActivity.class).putExtra("data", bean1));
                    }
                    break;
                case "4":
                    // 直播
                    // 判断是否登录及权限
                    if (AppInfoManager.judgeLoginAndPermission(getChildFragmentManager(), getActivity())) {
                        NewsLiveReviewListResultBean.NewspaperNewsTitleBean bean1 = new NewsLiveReviewListResultBean.NewspaperNewsTitleBean();
                        bean1.setIs_support(bean.getIs_support());
                        bean1.setTitle(bean.getTitle());
                        bean1.setBegin_time(bean.getBegin_time());
                        bean1.setVideo_cover(bean.getVideo_cover());
                        bean1.setArticle_id(bean.getArticle_id());
                        bean1.setMeeting_user_number(bean.getMeeting_user_number());
                        bean1.setSupport_count(bean.getSupport_count());
                        startActivity(new Intent(getContext(), LiveReviewDetailActivity.class).putExtra("liveReviewBean", bean1));
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before super tears down the views.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_home;
    }
}
