/*
 * Shows one newspaper page image and turns the article rectangles stored for that page into
 * tappable hot areas and an audio-play highlight. Article data comes either from the local
 * database for downloaded pages or from the presenter through showView. Both paths fill
 * article_list, compute the reference page size with getMaxWidthAndHeight and set can_click. On a
 * tap, getShowViewInfo scales each article rectangle from that reference size to the view size to
 * find the article hit, then the article opens, subject to the free-article limit. A local
 * broadcast receiver, registered in initView and unregistered in onDestroy, reports audio state,
 * and updateShowView moves show_view over the article that is playing.
 */
package com.cyrano.somnambulist.function.newspaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.function.newspaper.presenter.ColumnsFragmentContract;
import com.cyrano.somnambulist.function.newspaper.presenter.ColumnsFragmentPresenter;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.greendao.NewspaperArticleListBeanDao;
import com.cyrano.somnambulist.greendao.PageListInfoBeanDao;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.DownloadNewspaperActivity;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.fragment.NewspaperFragment;
import com.cyrano.somnambulist.ui.fragment.newspaper.CatalogueFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 报纸可点击区域界面
 */
public class ColumnsHasHotFragment extends BaseFragment implements ColumnsFragmentContract.View {
    /**
     * Argument keys read in initData; ARG_DOWNLOAD selects database loading instead of the
     * presenter.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_PAGE_ID = "page_id";
    public static final String ARG_IMG_URL = "img_url";
    public static final String ARG_CURRENT_POSITION = "currentPosition";
    public static final String ARG_DOWNLOAD = "download";
    @BindView(R.id.columns_iv)
    ImageView columns_iv;
    @BindView(R.id.clickview)
    ImageView show_view;
    @BindView(R.id.temp_click_view)
    ImageView tempClickShowView;
    @BindView(R.id.layout_type)
    RelativeLayout layType;
    String img_url;
    /**
     * Stays false until article rectangles are loaded, so taps on the image are ignored on
     * release.
     */
    boolean can_click = false;
    /**
     * Reference page size that article coordinates are measured in: {width, height}, or five zeros
     * when the page has no hot areas, which updateShowView treats as nothing to highlight.
     */
    private int[] mWidthAndHeight;
    String item_id;
    String page_id;
    private ColumnsFragmentPresenter presenter;
    List<NewspaperArticleListBean> article_list;
    private CustomMusicControl cmc;
    private AudioStatesReceiver mAudioStatesReceiver;
    /**
     * Page index sent with the scroll-to-current event when this page's article starts playing.
     */
    private int currentPosition;
    private boolean mHadDownload;
    //当前杂志信息
    private ItemInfoBean itemInfo = null;
    //当前杂志的文章列表信息
    private List<NewspaperArticleListBean> allArticleList = null;

    public ColumnsHasHotFragment() {
    }

    /**
     * The argument bundle is empty, so unless the caller adds the ARG_ keys, initData reads null
     * ids and URL, position 0 and download false.
     */
    public static ColumnsHasHotFragment newInstance() {
        Bundle args = new Bundle();
        ColumnsHasHotFragment fragment = new ColumnsHasHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_columns;
    }

    /**
     * Picks the audio controller: the one shared by DownloadNewspaperActivity, or a new one for
     * other hosts. For a downloaded page it shows the local image from the first stored page
     * record when that file exists; otherwise, or with no record, it loads img_url.
     */
    @Override
    protected void initData() {
        if (getActivity() instanceof DownloadNewspaperActivity) {
            DownloadNewspaperActivity activity = (DownloadNewspaperActivity) getActivity();
            cmc = DownloadNewspaperActivity.cmc;

        } else {
            cmc = CustomMusicControl.newInstance(getActivity());
        }
        presenter = new ColumnsFragmentPresenter(this);
        if (getArguments() != null) {
            item_id = getArguments().getString(ARG_ITEM_ID);
            page_id = getArguments().getString(ARG_PAGE_ID);
            img_url = getArguments().getString(ARG_IMG_URL);
            currentPosition = getArguments().getInt(ARG_CURRENT_POSITION);
            mHadDownload = getArguments().getBoolean(ARG_DOWNLOAD, false);
            if (mHadDownload) {
                //获取该期对应的所有页
                List<PageListInfoBean> list = GreenDaoManager.getInstance().getPageListInfoBeanDao()
                        .queryBuilder().where(PageListInfoBeanDao.Properties.Page_id.eq(page_id)).build().list();
                if (list != null && list.size() > 0) {
                    String imagePath = list.get(0).getImagePath();
                    File file = new File(imagePath);
                    if (file.exists()) {
                        Glide.with(App.getmContext())
                                .load(file)
                                .into(columns_iv);
                    } else {
                        loadCoverImage();
                    }
                } else {
                    loadCoverImage();
                }
            } else {
                loadCoverImage();
            }
        }
    }

    /**
     * Retries loading only when no articles are held yet and the view has been prepared, so a page
     * that came back empty is requested again when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //如果上次界面的数据为空则重新请求
        if (article_list == null || article_list.size() == 0) {
            //确定已经执行过initView初始化视图
            if (isViewPrepare) {
                lazyLoadData();
            }
        }
    }

    private void loadCoverImage() {
        Glide.with(App.getmContext())
                .load(img_url)
                .into(columns_iv);
    }

    /**
     * Loads article data if the view is ready, then registers the audio-state receiver.
     */
    @Override
    protected void initView() {
        if (isViewPrepare) {
            lazyLoadData();
        }
        initHotAreaShowView();
    }

    /**
     * Tracks each gesture on the page image. Only a press-release that never counted as a move is
     * treated as a tap and hit-tested.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        columns_iv.setOnTouchListener(new View.OnTouchListener() {
            ViewConfiguration configuration = ViewConfiguration.get(getActivity());
            // Paging slop, so a horizontal drag shorter than a page-swipe threshold can still be a
            // tap.
            int mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
            float downX = 0.0F;
            float downY = 0.0F;
            int touchFlag = 0;//0代表点击 -1代表移动

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchFlag = 0;
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(event.getX() - downX);
                        float deltaY = Math.abs(event.getY() - downY);
                        // Any vertical movement larger than the horizontal one also counts as a
                        // move; for example deltaX 3 and deltaY 5 sets -1 even below the slop.
                        if ((deltaX >= mTouchSlop) || (deltaX < deltaY)) {
                            touchFlag = -1;
                        } else {
                            touchFlag = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!can_click) {
                            return false;
                        }
                        if (touchFlag == 0) {
                            //获取点击区域视图的宽高
                            int viewWidth = columns_iv.getWidth();
                            int viewHeight = columns_iv.getHeight();
                            // Hit-tests with no offset and flag false, so the tap point is
                            // compared with rectangles scaled straight to the view size.
                            int[] pointInfo = getShowViewInfo(downX, downY, viewWidth, viewHeight, 0, false);
                            // Four zeros means no rectangle contains the tap or the page has no
                            // hot areas. Inside MainActivity this switches the newspaper pager to
                            // item 1 instead of opening an article.
                            if (pointInfo[0] == 0 && pointInfo[1] == 0 && pointInfo[2] == 0 && pointInfo[3] == 0) {
                                //点击了其他不是热点区域的地方，此时跳转到目录界面
                                if (getActivity() instanceof MainActivity) {
                                    ((NewspaperFragment) ((MainActivity) getActivity()).getFragments()[0])
                                            .getReadNewsPaperviewpager()
                                            .setCurrentItem(1);
                                }
                                return false;
                            }
                            LogUtils.e("liming", "点击区域在当前页文章列表中的位置：" + pointInfo[4]);
                            //设置热区的临时显示
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pointInfo[2] + SizeUtils.dp2px(27), pointInfo[3] + SizeUtils.dp2px(27));
                            params.setMargins(pointInfo[0] < 0 ? 0 : pointInfo[0], pointInfo[1] + SizeUtils.dp2px(13), 0, 0);
                            tempClickShowView.setLayoutParams(params);
                            tempClickShowView.setVisibility(View.VISIBLE);
                            //延时500毫秒之后不再显示该临时view
                            tempClickShowView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tempClickShowView != null) {
                                        tempClickShowView.setVisibility(View.GONE);
                                    }
                                }
                            }, 500);
                            if (getActivity() == null) return false;
                            //获取该杂志对应的所有文章列表，用于判断跳转时的权限
                            if (getActivity() instanceof MainActivity) {
                                FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
                                List<Fragment> fragments = fragmentManager.getFragments();
                                for (Fragment fragment : fragments) {
                                    if (fragment instanceof NewspaperFragment) {
                                        NewspaperFragment newsFragment = (NewspaperFragment) fragment;
                                        CatalogueFragment catalogueFragment = newsFragment.getCatalogueFragment();
                                        allArticleList = catalogueFragment.getAllArticleList();
                                        itemInfo = catalogueFragment.getItemInfo();
                                        break;
                                    }
                                }

                            } else if (getActivity() instanceof DownloadNewspaperActivity) {
                                DownloadNewspaperActivity activity = (DownloadNewspaperActivity) getActivity();
                                allArticleList = activity.getAllArticleList();
                                itemInfo = activity.getCurrentItemInfo();
                            }
                            // Opening is refused until issue data for this same item_id is
                            // present; in MainActivity the catalogue is asked to reload so a later
                            // tap can succeed.
                            if (itemInfo == null || !item_id.equals(itemInfo.getItem_id()) || allArticleList == null) {
                                ToastUtils.showShort("正在加载，请稍后...");
                                //在activity中重新请求目录数据
                                if(getActivity() instanceof MainActivity){
                                    FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
                                    List<Fragment> fragments = fragmentManager.getFragments();
                                    for (Fragment fragment : fragments) {
                                        if (fragment instanceof NewspaperFragment) {
                                            NewspaperFragment newsFragment = (NewspaperFragment) fragment;
                                            newsFragment.getCatalogueFragment().refreshList();
                                            break;
                                        }
                                    }
                                }
                                return false;
                            }
                            boolean isGetArticle = false;
                            // Finds the hit article's position in the whole issue. Positions below
                            // the free-article count open directly, later ones only after the
                            // login and permission check passes. If the article is not in the
                            // issue list, nothing opens.
                            for (int i = 0; i < allArticleList.size(); i++) {
                                NewspaperArticleListBean issueArticle = allArticleList.get(i);
                                // pointInfo[4] is the index of the hit rectangle within this
                                // page's article_list.
                                NewspaperArticleListBean articleListBean = article_list.get(pointInfo[4]);
                                if (articleListBean.getMagazine_article_id().equals(issueArticle.getMagazine_article_id())) {
                                    if (i >= AppInfoManager.getNewspaperFreeArticleNumber()) {
                                        isGetArticle = AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity());
                                        if (isGetArticle) {
                                            //跳转到文章阅读界面
                                            jumpToNewspaperArticleActivity(articleListBean.getMagazine_article_id());
                                        }
                                        break;
                                    } else {
                                        //跳转到文章阅读界面
                                        jumpToNewspaperArticleActivity(articleListBean.getMagazine_article_id());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Opens the article reader with the article id and a body type marking it as newspaper
     * content.
     */
    private void jumpToNewspaperArticleActivity(String magazine_article_id) {
        Intent intent = new Intent(getActivity(), ArticleReadDetailsActivity.class);
        intent.putExtra("newspaper_id", magazine_article_id);
        //内容的类别
        intent.putExtra("bodyType", "newspaper");
        startActivity(intent);
    }

    /**
     * Unregisters the receiver only when both the activity and the receiver exist, mirroring the
     * registration condition.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && mAudioStatesReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mAudioStatesReceiver);
        }
    }

    /**
     * Only audioStatesChange is used: each state type is passed to updateShowView to move or hide
     * the playing highlight.
     */
    public void initHotAreaShowView() {
        mAudioStatesReceiver = new AudioStatesReceiver();
        IntentFilter filter = new IntentFilter();
        mAudioStatesReceiver
                .setAudioStatesChangeListener(new AudioStatesChangeListener() {
                    @Override
                    public void audioStatesChange(String type, String... parm) {
                        updateShowView(type);
                    }

                    @Override
                    public void audioTotalTimeChange(int currentPosition) {

                    }

                    @Override
                    public void audioPlayChapterPosition(int currentPosition) {

                    }

                    @Override
                    public void audioPlayName(String name) {

                    }
                });
        filter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        if (getActivity() != null && mAudioStatesReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mAudioStatesReceiver, filter);
        }
    }

    /**
     * Returns early when there is no controller, no image drawable or no audio queue, then looks
     * for this page's article whose id matches the current chapter id.
     */
    private void updateShowView(String type) {
        if (cmc == null || cmc.getAudioControl() == null || columns_iv == null
                || columns_iv.getDrawable() == null) {
            return;
        }
        if (cmc.getAudioControl().getAudioInformation() == null
                || cmc.getAudioControl().getAudioInformation().size() <= 0) {
            return;
        }
        String magazine_article_id = cmc.getAudioControl().getCurrentPlayChapter().getChapter_id();
        // Hides the highlight when there are no articles or the reference width is 0, the value
        // getMaxWidthAndHeight gives for pages without hot areas.
        if (article_list == null || article_list.size() <= 0 || mWidthAndHeight[0] == 0) {
            show_view.setVisibility(View.INVISIBLE);
            return;
        }
        int x1 = 0;
        int y1 = 0;
        int width = 0;
        int height = 0;
        boolean found = false;
        for (int i = 0; i < article_list.size(); i++) {
            NewspaperArticleListBean item = article_list.get(i);
            if (item.getMagazine_article_id().equals(magazine_article_id)) {
                String point_left_top = item.getPoint_left_top();
                String point_left_bottom = item.getPoint_left_bottom();
                String point_right_top = item.getPoint_right_top();
                String point_right_bottom = item.getPoint_right_bottom();
                //重新设置显示位置
                int newswith = columns_iv.getWidth();
                int newheight = columns_iv.getHeight();
                // Points are "x,y" strings. Width comes from the top edge, and height and top y
                // come from the right edge. For example, with right_top "500,200", right_bottom
                // "500,600", reference height 2352 and view height 1176, height is 200 and y1 is
                // 100.
                float deltaWidth = Float.parseFloat(point_right_top.split(",")[0]) - Float.parseFloat(point_left_top.split(",")[0]);
                float deltaHeight = Float.parseFloat(point_right_bottom.split(",")[1]) - Float.parseFloat(point_right_top.split(",")[1]);
                width = (int) (newswith * deltaWidth / mWidthAndHeight[0]);
                x1 = (int) (newswith * Float.parseFloat(point_left_top.split(",")[0]) / mWidthAndHeight[0]);
                height = (int) (newheight * deltaHeight / mWidthAndHeight[1]);
                y1 = (int) (newheight * Float.parseFloat(point_right_top.split(",")[1]) / mWidthAndHeight[1]);
                found = true;
                break;
            }
        }
        if (found) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width + SizeUtils.dp2px(27), height + SizeUtils.dp2px(27));
            params.setMargins(x1 < 0 ? 0 : x1, y1 + SizeUtils.dp2px(13), 0, 0);
            show_view.setLayoutParams(params);
            // Only the "playStart" type shows the highlight and asks the page list to scroll to
            // this page; any other type hides it.
            show_view.setVisibility(type.equals("playStart") ? View.VISIBLE :
                    View.INVISIBLE);
            if (type.equals("playStart")) {
                //通知当前播放所在的页
                EventBusUtils.sendEvent(new Event<>(EventBusUtils.NEWSPAPER_TYPEAREA_SCROLL_TO_CURRENT, currentPosition));
            }
        } else {
            show_view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds the page's reference size: it starts at 1625x2352 and grows to the largest
     * right-bottom corner of any article. For example, an article ending at "1700,2000" gives
     * {1700, 2352}. The first article with an empty left-top point makes it return five zeros.
     */
    public int[] getMaxWidthAndHeight() {
        int width = 1625;
        int height = 2352;
        float x1 = 0, y1 = 0, x2 = 1625, y2 = 2352;
        for (int i = 0; i < article_list.size(); i++) {
            NewspaperArticleListBean articleListBean = article_list.get(i);
            String point_left_top = articleListBean.getPoint_left_top();
            String point_right_bottom = articleListBean.getPoint_right_bottom();
            if (point_left_top == null || point_left_top.length() == 0) {
                //该页无热区
                return new int[]{0, 0, 0, 0, 0};
            }
            String[] left_top = point_left_top.split(",");
            String[] right_bottom = point_right_bottom.split(",");
            float tempx1 = Float.parseFloat(left_top[0]);
            float tempy1 = Float.parseFloat(left_top[1]);
            float tempx2 = Float.parseFloat(right_bottom[0]);
            float tempy2 = Float.parseFloat(right_bottom[1]);
            if (x1 > tempx1) {
                x1 = tempx1;
            }
            if (y1 > tempy1) {
                y1 = tempy1;
            }
            if (x2 < tempx2) {
                x2 = tempx2;
            }
            if (y2 < tempy2) {
                y2 = tempy2;
            }
        }
        width = (int) x2;
        height = (int) y2;
        return new int[]{width, height};
    }

    /**
     * Downloaded pages read their articles from the database by page_id and enable taps only if
     * some exist. Other pages ask the presenter, which answers through showView.
     */
    @Override
    protected void lazyLoadData() {
        if (mHadDownload) {
            List<NewspaperArticleListBean> list = GreenDaoManager.getInstance().getNewspaperArticleListBeanDao()
                    .queryBuilder().where(NewspaperArticleListBeanDao.Properties.PageId.eq(page_id)).build().list();
            if (list != null && list.size() > 0) {
                article_list = new ArrayList<>();
                article_list.addAll(list);
                mWidthAndHeight = getMaxWidthAndHeight();
                // If audio is already playing when data arrives, the highlight is placed at once
                // instead of waiting for the next state broadcast.
                if (cmc != null && cmc.getAudioControl() != null && cmc.getAudioControl().audioIsPlaying()) {
                    updateShowView("playStart");
                }
                can_click = true;
            } else {
                can_click = false;
            }

        } else {
            presenter.getColumnsNewsInfo(page_id, item_id);
        }
    }

    //flag参数标记热区在点击时得到，还是在显示时得到，为true时是在点击时得到需要x坐标加动画值，false在显示时得到不需要x坐标加动画值
    private int[] getShowViewInfo(float x2, float y2, int viewWidth, int viewHeight, float addvalue, boolean flag) {
        // Returns five zeros at once if any article lacks a left-top point; the bounds built in
        // this loop are replaced in the next loop.
        float x1 = 0, y1 = 0, x3 = 1625, y3 = 2352;
        for (int i = 0; i < article_list.size(); i++) {
            NewspaperArticleListBean articleListBean = article_list.get(i);
            String point_left_top = articleListBean.getPoint_left_top();
            String point_right_bottom = articleListBean.getPoint_right_bottom();
            if (point_left_top == null || point_left_top.length() == 0) {
                //该页无热区
                return new int[]{0, 0, 0, 0, 0};
            }
            String[] left_top = point_left_top.split(",");
            String[] right_bottom = point_right_bottom.split(",");
            float tempx1 = Float.parseFloat(left_top[0]);
            float tempy1 = Float.parseFloat(left_top[1]);
            float tempx3 = Float.parseFloat(right_bottom[0]);
            float tempy3 = Float.parseFloat(right_bottom[1]);
            if (x1 > tempx1) {
                x1 = tempx1;
            }
            if (y1 > tempy1) {
                y1 = tempy1;
            }
            if (x3 < tempx3) {
                x3 = tempx3;
            }
            if (y3 < tempy3) {
                y3 = tempy3;
            }
        }
        LogUtils.i("urlWidth:" + (float) mWidthAndHeight[0] + ",urlHeight:" + (float) mWidthAndHeight[1]);
        // Scale from reference coordinates to view pixels. For example, a view 812 wide over a
        // reference 1625 wide gives about 0.5, so an article spanning x 100 to 500 is hit between
        // about 50 and 250.
        float changeWidth = (float) viewWidth / mWidthAndHeight[0];
        float changeHeight = (float) viewHeight / mWidthAndHeight[1];
        int newWidth = 0;
        int newHeight = 0;
        int newX = 0;
        int newY = 0;
        int index = 0;
        // The loop does not stop at a match, so with overlapping rectangles the last matching
        // article wins. With no match every value stays 0 and the caller treats that as a miss.
        for (int i = 0; i < article_list.size(); i++) {
            NewspaperArticleListBean articleListBean = article_list.get(i);
            String point_left_top = articleListBean.getPoint_left_top();
            String point_right_bottom = articleListBean.getPoint_right_bottom();
            String[] left_top = point_left_top.split(",");
            String[] right_bottom = point_right_bottom.split(",");
            x1 = Float.parseFloat(left_top[0]);
            y1 = Float.parseFloat(left_top[1]);
            x3 = Float.parseFloat(right_bottom[0]);
            y3 = Float.parseFloat(right_bottom[1]);
            // flag true adds addvalue to the x bounds and result; flag false adds it to the y
            // bounds instead.
            if (flag) {
                if ((x2 > x1 * changeWidth + addvalue) && (x2 < x3 * changeWidth + addvalue) && (y2 > y1 * changeHeight) && (y2 < y3 * changeHeight)) {

                    newX = (int) ((x1 * changeWidth) + addvalue);
                    index = i;
                    newHeight = (int) ((y3 - y1) * changeHeight);
                    newWidth = (int) ((x3 - x1) * changeWidth);
                    newY = (int) (y1 * changeHeight);
                }
            } else {
                if ((x2 > x1 * changeWidth) && (x2 < x3 * changeWidth) && (y2 > y1 * changeHeight + addvalue) && (y2 < y3 * changeHeight + addvalue)) {

                    index = i;
                    newHeight = (int) ((y3 - y1) * changeHeight);
                    newWidth = (int) ((x3 - x1) * changeWidth);
                    newY = (int) (y1 * changeHeight + addvalue);
                    newX = (int) ((x1 * changeWidth));
                }
            }
        }
        return new int[]{newX, newY, newWidth, newHeight, index};
    }


    /**
     * Presenter callback: always replaces article_list, even with an empty list, then computes the
     * reference size and enables taps only when articles arrived.
     */
    @Override
    public void showView(List<NewspaperArticleListBean> articleListDatas) {
        article_list = new ArrayList<>();
        if (articleListDatas != null && articleListDatas.size() > 0) {
            article_list.addAll(articleListDatas);
            mWidthAndHeight = getMaxWidthAndHeight();
            LogUtils.i("版面坐标宽高：" + mWidthAndHeight[0] + "," + mWidthAndHeight[1]);
            if (cmc != null && cmc.getAudioControl() != null && cmc.getAudioControl().audioIsPlaying()) {
                updateShowView("playStart");
            }
            can_click = true;
        } else {
            can_click = false;
        }
    }

}
