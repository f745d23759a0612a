/*
 * Shows a paged list of newspaper articles under a header that holds an auto-playing ad banner, an
 * ad name and a "current/total" counter. lazyLoadData requests the ads and the first article page.
 * updateAd or getAdDataError fill bannerList and adList and pass them to startBanner. updateList
 * and getDataError maintain the list and the pageNumber and totalPage fields that onLoadMore and
 * onRefresh rely on. Banner page changes update the counter and the ad name by position, and
 * clicks open either the ad target or an article detail screen.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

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
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.NewspaperOfficeStyleContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.NewspaperOfficeStylePresenter;
import com.cyrano.somnambulist.ui.activity.prefecture.DetailContentActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.NewspaperOfficeStyleAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief  报刊风采界面
 */

public class NewspaperOfficeStyleFragment extends BaseFragment
        implements NewspaperOfficeStyleContract.View, OnBannerListener, BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rcv_office_style)
    RecyclerView rcvOfficeStyle;

    /**
     * The banner and its two labels live in a header view inflated in initView, not in the
     * fragment layout, so they are looked up by hand rather than bound.
     */
    private Banner banner;
    private TextView tvAdName;
    private TextView tvAdNum;

    private NewspaperOfficeStyleAdapter adapter;
    /**
     * Image paths shown by the banner, one per ad; it holds a single empty entry when the ad
     * request fails or returns no ads, so the banner still has one page.
     */
    private List<String> bannerList;
    private NewspaperOfficeStylePresenter presenter;

    /**
     * Last article page requested; reset to 1 on refresh and advanced by load-more.
     */
    private int pageNumber = 1;
    private int totalPage = 1;
    /**
     * Set by updateAd and cleared by getAdDataError; onRefresh asks for ads again only while this
     * is false.
     */
    private boolean getAdSuccess = false;
    /**
     * Ads from the last successful ad response, or null until one arrives. Banner positions are
     * used as indexes into this list for clicks and names.
     */
    private List<AppAdListBean> adList = null;

    public static NewspaperOfficeStyleFragment newInstance() {
        NewspaperOfficeStyleFragment fragment = new NewspaperOfficeStyleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        presenter = new NewspaperOfficeStylePresenter();
        presenter.attachView(this);

        bannerList = new ArrayList<>();
    }

    private void startBanner(List<String> images){
        // Nothing is started without images or before the header has been inflated.
        if(images == null || images.isEmpty() || banner == null) return;

        if(tvAdNum == null) return;
        // The counter starts on the first page, e.g. "1/4" for four images.
        tvAdNum.setText(String.format("1/%s", images.size()));

        // With no ad details, e.g. before any successful ad response, the name label is hidden.
        if(adList == null || adList.size() == 0) {
            tvAdName.setVisibility(View.GONE);
        } else {
            tvAdName.setText(adList.get(0).getAd_name());
            tvAdName.setVisibility(View.VISIBLE);
        }

        banner.setBannerStyle(1);
        //自定义加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        banner.setBannerStyle(-1);
        //banner设置方法全部调用完毕时最后调用
        banner.setOnBannerListener(this).start();
        banner.setVisibility(View.VISIBLE);
    }

    private void setSelectedIcon(int position) {
        if(tvAdNum == null) return;
        // Converts the zero-based banner position to one-based; e.g. position 2 of 5 images shows
        // "3/5".
        tvAdNum.setText(String.format("%s/%s", (position + 1 + ""), bannerList.size()));
    }

    @Override
    protected void initView() {
        rcvOfficeStyle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new NewspaperOfficeStyleAdapter(null);
        rcvOfficeStyle.setAdapter(adapter);

        // Inflated against the list as parent but not attached, then given to the adapter as its
        // header, so it scrolls with the articles.
        View bannerHeadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_news_head, rcvOfficeStyle, false);
        banner = (Banner) bannerHeadView.findViewById(R.id.news_banner);
        tvAdName = (TextView) bannerHeadView.findViewById(R.id.tv_ad_name);
        tvAdNum = (TextView) bannerHeadView.findViewById(R.id.tv_ad_num);
        adapter.setHeaderView(bannerHeadView);

        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateList learns there are pages after the one requested.
        refreshLayout.setEnableLoadMore(false);
        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        banner.setOnPageChangeListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoadData() {
        presenter.getBannerImgs("300");
        presenter.getNewspaperOfficeStyleList(pageNumber);
    }

    //点击banner
    @Override
    public void OnBannerClick(int position) {

        // Without ad data, e.g. while the banner shows only the single empty entry, clicks are
        // ignored.
        if(adList == null || adList.size() == 0)
            return;

        // The position is checked against adList because the banner pages come from bannerList,
        // which is rebuilt separately.
        if(adList.size() - 1 >= position) {
            AppAdListBean adBean = adList.get(position);
            ViewUtil.bannerAdItemClick(getContext(), adBean);
        }
    }

    /**
     * 更新报刊风采列表
     * @param page
     * @param newsArticleListBeans
     * @param pageInfo
     */
    @Override
    public void updateList(int page, List<NewspaperOfficeStyleResultBean.NewsArticleListBean> newsArticleListBeans, PageInfo pageInfo) {

        // These views are nulled on unbind, so a response that arrives after that is dropped.
        if(refreshLayout == null || mStatusView == null || adapter == null)
            return;

        if(pageInfo != null) {
            totalPage = pageInfo.getTotal_page_num();
            // Uses the field pageNumber, the last page requested; e.g. totalPage 4 enables
            // load-more when pageNumber is 2 and disables it when pageNumber is 4.
            refreshLayout.setEnableLoadMore(pageNumber < totalPage);
        }

        // Page 1 replaces the list; later pages are appended.
        if(page == 1) {
            adapter.setNewData(newsArticleListBeans);
        } else {
            adapter.addData(newsArticleListBeans);
        }
        if(adapter.getData().size() == 0){
            mStatusView.showEmpty();
        }else {
            mStatusView.showContent();
        }
    }

    /**
     * 获取报刊风采列表失败
     * @param page
     * @param showErrorLog  请求失败是否打印log
     * @param errorMsg
     */
    @Override
    public void getDataError(int page, boolean showErrorLog, String errorMsg) {

        // showErrorLog chooses between logging the failure with its page number and showing the
        // message as a toast.
        if(showErrorLog)
            LogUtils.e(">>> 报刊风采列表信息获取失败：" + "第" + page + "页 -- " + errorMsg);
        else
            ToastStaticUtils.showShortMessage(errorMsg);

        // A failed first page shows the empty view only while the counter is still 1; this check
        // does not look at whether the list already holds articles.
        if(page == 1 && pageNumber == 1) {
            if(mStatusView != null)
                mStatusView.showEmpty();
        } else {
            //如果刷新的页面值不是1，并且当前刷新的页面仍然是获取失败的页面，就将当前值-1，下一次再激活加载更多的时候就可以加载当前页-1；
            if(pageNumber == page) {
                pageNumber--;
            }
        }
    }

    /**
     * 关闭刷新动画
     */
    @Override
    public void closeAnimation() {

        if(refreshLayout == null)
            return;

        // Either animation can be running, so each is checked and finished separately.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取文章广告失败
     * @param showErrorLog 请求失败是否打印log
     * @param errorMsg
     */
    @Override
    public void getAdDataError(boolean showErrorLog, String errorMsg) {
        LogUtils.e(errorMsg);
        // Clearing the flag lets the next pull-to-refresh retry the ad request.
        getAdSuccess = false;
        bannerList.clear();
        // One empty entry keeps the banner at a single page with a "1/1" counter; adList is not
        // touched here, so it keeps any ads from an earlier success.
        bannerList.add("");
        startBanner(bannerList);
    }

    /**
     * 更新广告
     * @param appAdListBeans
     */
    @Override
    public void updateAd(List<AppAdListBean> appAdListBeans) {

        getAdSuccess = true;
        if(adList == null)
            adList = new ArrayList<>();
        // adList is cleared and refilled rather than replaced, so its contents match the latest
        // successful response.
        adList.clear();
        adList.addAll(appAdListBeans);

        bannerList.clear();

        for (AppAdListBean appAdListBean : appAdListBeans) {
            // Each ad contributes its resource path, which ties banner position i to adList entry
            // i.
            bannerList.add(appAdListBean.getAd_resource_path());
        }
        // An empty ad response is displayed like a failure: one empty entry, with the name label
        // hidden because adList is empty.
        if(bannerList.size() == 0)
            bannerList.add("");

        startBanner(bannerList);
    }


    //item点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the article from this fragment's adapter at the clicked position and passes only
        // its id, together with a type marker, to the detail screen.
        NewspaperOfficeStyleResultBean.NewsArticleListBean bean = this.adapter.getData().get(position);
        startActivity(new Intent(getContext(), DetailContentActivity.class)
                .putExtra("articleType","thisIsOfficeStyleArticle")
                .putExtra("thisArticleId",bean.getArticle_id()));
    }

    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The counter is advanced and then checked against totalPage; e.g. with totalPage 2 and
        // pageNumber 2 it becomes 3, so the loader stops, load-more is turned off and the counter
        // goes back to 2.
        pageNumber++;
        if(pageNumber > totalPage) {
            closeAnimation();
            ToastStaticUtils.showShortMessage("没有更多数据了~");
            refreshLayout.setEnableLoadMore(false);
            pageNumber--;
            return;
        }

        presenter.getNewspaperOfficeStyleList(pageNumber);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        //1.刷新
        pageNumber = 1;
        // The response for the refreshed first page replaces the list in updateList.
        presenter.getNewspaperOfficeStyleList(pageNumber);

        //2.获取广告
        if(!getAdSuccess)
            presenter.getBannerImgs("300");
    }

    // Banner页面切换监听器
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //Banner页面切换监听器
    @Override
    public void onPageSelected(int position) {

        if(tvAdNum != null)
            setSelectedIcon(position);

        // With no ad data the name label is hidden, and only the counter changes.
        if(adList == null || adList.isEmpty()) {
            tvAdName.setVisibility(View.GONE);
            return;
        }

        // A position past the end of adList is caught and printed, and the label keeps its
        // previous text.
        try {
            tvAdName.setText(adList.get(position).getAd_name());
            tvAdName.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached here, pairing with the attach in initData.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newspaper_office_style;
    }

    //加载banner图片
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads each banner path into the page's image view and shows the default banner
            // drawable until the image is ready.
            Glide.with(context).load(path).apply(new RequestOptions()
                    .placeholder(R.drawable.ic_banner_default)).into(imageView);
        }
    }
}
