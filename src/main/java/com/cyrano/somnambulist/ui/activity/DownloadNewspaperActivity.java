/*
 * Shows one downloaded newspaper issue, read from local greenDAO tables by item id, in two views
 * the user switches between: a vertical pager with one fragment per printed page, and a catalogue
 * list of articles grouped by section. A floating audio control plays the issue's articles.
 * initData reads the intent extras and registers a local broadcast receiver for playback state. It
 * then calls loadCatalogList, which also builds the flat article list and the chapter list through
 * setCatalogChapters, and then loadTypeAreaList. The string "itemId-itemName" is compared with
 * AudioPlayService.getBookId() to decide whether the player already holds this issue or must be
 * reloaded through loadCurrentChapters. Scroll listeners hide the control while scrolling and
 * restore it on idle; onDestroy closes the control, clears the static fields and unregisters the
 * receiver.
 */
package com.cyrano.somnambulist.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.base.NewspaperAudioEvent;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.ArticleReadDetailsActivity;
import com.cyrano.somnambulist.function.newspaper.ColumnsHasHotFragment;
import com.cyrano.somnambulist.function.newspaper.adapter.ColumnsReadPagerAdapter;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.greendao.CatalogInfoBeanDao;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.greendao.ItemInfoBeanDao;
import com.cyrano.somnambulist.greendao.PageListInfoBeanDao;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.newspaper.CatalogueFragmentAdapter;
import com.cyrano.somnambulist.ui.adapter.newspaper.CatalogueItemViewFragmentAdapter;
import com.cyrano.somnambulist.ui.fragment.newspaper.ColumnsReadLargeFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：报纸下载
 */

@BindEventBus
public class DownloadNewspaperActivity extends BaseActivity {


    /**
     * Intent extra key for the item id; the same id is the filter in all three DAO queries of this
     * class.
     */
    public static final String EXTRA_ITEM_ID = "item_id";
    /**
     * Static, so onDestroy clears it only if it still refers to this activity's view; its
     * background is cast to AnimationDrawable, started on play and stopped on every other state.
     */
    public static ImageView down_loadedImg;
    public ImageView img222;
    /**
     * layout_Linear and catalogue_Linear are shown one at a time; the visible tab text is always
     * the one that switches to the hidden container.
     */
    @BindView(R.id.layout_Linear)
    RelativeLayout layout_Linear;
    @BindView(R.id.catalogue_Linear)
    RelativeLayout catalogue_Linear;
    @BindView(R.id.layout_text)
    TextView layout_text;
    @BindView(R.id.catalogue_text)
    TextView catalogue_text;
    @BindView(R.id.downMusicClose)
    LinearLayout downMusicClose;

    /**
     * Visible only after switching to the page-layout view; clicking it enlarges the page
     * currently shown in the pager.
     */
    @BindView(R.id.img_resize)
    ImageView imgResize;

    /**
     * One entry per pager fragment, in the same order, so the pager's current index is also an
     * index into this list.
     */
    private List<PageListInfoBean> mPageList;

    @BindView(R.id.typeAreaViewPager)
    VerticalViewPager mTypeAreaViewPager;

    CatalogueFragmentAdapter mCatalogueFragmentAdapter;

    private AudioStatesReceiver mStatusReceiver;
    /**
     * Tracks whether mStatusReceiver is registered, so registration and unregistration each happen
     * at most once.
     */
    private boolean registTag = false;

    /**
     * Read once in initData; the play button checks this value rather than the current network
     * state.
     */
    private boolean mConnected;

    @BindView(R.id.DownLoadedListView)
    ListView mDownLoadedListView;


    /**
     * Static player control shared with event handlers and listeners; every use checks it and its
     * audio control for null, and onDestroy sets it to null.
     */
    public static CustomMusicControl cmc;
    /**
     * One chapter per article, in the same flat order as mAllArticleList, each tagged with this
     * issue's "itemId-itemName" book id.
     */
    private ArrayList<ReadListResult.DataBean.ListBean.Chapter> mChapters;

    /**
     * Catalogue sections of this issue; each holds its own article list.
     */
    private List<CatalogInfoBean> mList;
    private String mDownloadItemId;
    private boolean mArgDownload;
    private ItemInfoBean mCurrentItemInfo;
    public ItemInfoBean getCurrentItemInfo() { return mCurrentItemInfo;}

    /**
     * All articles of all sections in one list; an article's index here is compared with the
     * free-article count to decide whether login and permission are required.
     */
    private List<NewspaperArticleListBean> mAllArticleList;
    /**
     * True while the user is dragging the pager; it is cleared only by mRunnable, which
     * receiveEventBus posts 1500 ms after the last scroll-to-current event received while it is
     * true.
     */
    private boolean mIsCurrentScroll = false;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mIsCurrentScroll = false;
        }
    };

    @Override
    protected void initData() {
        // downType must be present, because equals is called on it below; "1" opens the
        // page-layout view and any other value opens the catalogue.
        String downType = getIntent().getStringExtra("downType");
        mDownloadItemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        // Passed unchanged to every page fragment in loadTypeAreaList.
        mArgDownload = getIntent().getBooleanExtra("download", false);

        img222 = findViewById(R.id.img222);
        down_loadedImg = findViewById(R.id.down_loadedImg);
        down_loadedImg.setVisibility(View.GONE);

        // Created before loadCatalogList, because the catalogue adapter is given this control.
        cmc = CustomMusicControl.newInstance(this);

        if (downType.equals("1")) {
            layout_text.setVisibility(View.GONE);
            catalogue_text.setVisibility(View.VISIBLE);

            layout_Linear.setVisibility(View.VISIBLE);
            catalogue_Linear.setVisibility(View.GONE);
        } else {
            layout_text.setVisibility(View.VISIBLE);
            catalogue_text.setVisibility(View.GONE);

            layout_Linear.setVisibility(View.GONE);
            catalogue_Linear.setVisibility(View.VISIBLE);
        }
        // Registered before the lists load; the receiver's listener skips the adapter refresh
        // while mCatalogueFragmentAdapter is still null.
        registerReceiver();
        mConnected = NetworkUtils.isConnected();
        // Must run before any playback path: it sets mCurrentItemInfo and mChapters, which
        // loadCurrentChapters and the book-id comparisons depend on.
        loadCatalogList();
        loadTypeAreaList();
    }




    /**
     * 加载类型分区数据
     */
    private void loadTypeAreaList() {
        // Pages are used in the order the query returns them; each becomes one pager fragment and
        // one tab title.
        mPageList = GreenDaoManager.getInstance().getPageListInfoBeanDao().queryBuilder().where(PageListInfoBeanDao.Properties.Item_id.eq(mDownloadItemId)).build().list();
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> types = new ArrayList<>();

        for (int i = 0; i < mPageList.size(); i++) {
            ColumnsHasHotFragment columnsHasHotFragment = new ColumnsHasHotFragment();
            types.add(mPageList.get(i).getPage_name());
            Bundle bundle = new Bundle();
            bundle.putString("item_id", mPageList.get(i).getItem_id());
            bundle.putString("page_id", mPageList.get(i).getPage_id());
            bundle.putString("img_url", mPageList.get(i).getCover_img());
            // The fragment receives its own index, so it can report its position back in
            // scroll-to-current events.
            bundle.putInt("currentPosition", i);
            bundle.putBoolean("download", mArgDownload);
            columnsHasHotFragment.setArguments(bundle);
            fragments.add(columnsHasHotFragment);
        }
        ColumnsReadPagerAdapter pagerAdapter = new ColumnsReadPagerAdapter(getSupportFragmentManager(), fragments, types);
        // The limit is the page count, so the pager keeps every page fragment alive instead of
        // recreating them while scrolling.
        mTypeAreaViewPager.setOffscreenPageLimit(fragments.size());
        mTypeAreaViewPager.setAdapter(pagerAdapter);
    }

    //播放器中不是本期时，加载本期音频并从事件携带的文章开始播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewspaperEventBus(NewspaperAudioEvent event) {
        // Acts only for a catalogue audio-list update from the bookshelf type, and only when the
        // player holds a different issue; if the player already holds this issue, the event is
        // ignored.
        if (event.getCode() == EventBusUtils.CATALOG_UPDATE_AUDIO_LIST){
            if (event.getType() == CatalogueItemViewFragmentAdapter.TYPE_BOOKSHELF){
                if(mCurrentItemInfo != null){
                    if(!(mCurrentItemInfo.getItem_id()+"-"+mCurrentItemInfo.getItem_name()).equals(AudioPlayService.getBookId())) {
                        // Loads this issue's chapters into the player; when there are none,
                        // loadCurrentChapters shows a toast and playback does not start.
                        if (!loadCurrentChapters()) {
                            return;
                        }
                        String data = event.getData();
                        if(cmc != null && cmc.getAudioControl() != null){
                            List<ReadListResult.DataBean.ListBean.Chapter> audioInformation = cmc.getAudioControl().getAudioInformation();
                            // playId ends as the index of the last chapter whose id equals the
                            // event data, or 0 when none matches; for example, a match at index 3
                            // starts playback at the fourth chapter.
                            int playId = 0;
                            for (int i = 0; i < audioInformation.size(); i++) {
                                if (data.equals(audioInformation.get(i).getChapter_id())) {
                                    playId = i;
                                }
                            }
                            // The control is shown first, then playback starts at playId, then
                            // closeJustPlayCurrentAudio is applied to the newly started playback.
                            cmc.CustomViewControlStart();
                            cmc.getAudioControl().audioStart(playId);
                            cmc.getAudioControl().closeJustPlayCurrentAudio();
                        }
                    }
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(Event<Object> event) {
        switch (event.getCode()) {
            case EventBusUtils.NEWSPAPER_TYPEAREA_SCROLL_TO_CURRENT:
                // The data must be an Integer page index, as produced by the page fragments.
                int position = (int) event.getData();
                if (mTypeAreaViewPager != null) {
                    // While the user is dragging the pager, an incoming scroll request is dropped
                    // and the reset timer is pushed back 1500 ms, so a programmatic jump never
                    // fights a manual swipe.
                    if (mIsCurrentScroll) {
                        mTypeAreaViewPager.removeCallbacks(mRunnable);
                        mTypeAreaViewPager.postDelayed(mRunnable, 1500);
                    } else {
                        // Skips setCurrentItem when the pager is already on that page.
                        if (mTypeAreaViewPager.getCurrentItem() != position) {
                            mTypeAreaViewPager.setCurrentItem(position);
                        }
                    }
                }
                break;
            case EventBusUtils.AUDIO_SERVICE_CONNECTED://当前播放状态（是否播放）
                if (down_loadedImg != null) {
                    if(cmc != null && cmc.getAudioControl() != null){
                        // Brings the play icon animation and the player in line with the service's
                        // state: if it is playing, the animation starts and audioStart is called;
                        // otherwise audioPause is called.
                        if (cmc.getAudioControl().audioIsPlaying()) {
                            AnimationDrawable anim = (AnimationDrawable) down_loadedImg.getBackground();
                            anim.start();
                            cmc.getAudioControl().audioStart();
                        } else {
                            cmc.getAudioControl().audioPause();
                        }
                    }
                }
                break;
        }
    }

    public void loadCatalogList() {
        // Does nothing until the list view is bound.
        if (mDownLoadedListView != null) {
            // The list is cleared or created here because setCatalogChapters only appends; calling
            // this method again therefore rebuilds the list without duplicates.
            if (mAllArticleList != null){
                mAllArticleList.clear();
            }else {
                mAllArticleList = new ArrayList<>();
            }
            mList = GreenDaoManager.getInstance().getCatalogInfoBeanDao().queryBuilder().where(CatalogInfoBeanDao.Properties.Item_id.eq(mDownloadItemId)).build().list();
            // At least one ItemInfoBean row must exist for mDownloadItemId; an empty result makes
            // get(0) throw IndexOutOfBoundsException.
            mCurrentItemInfo = GreenDaoManager.getInstance().getItemInfoBeanDao().queryBuilder().where(ItemInfoBeanDao.Properties.Item_id.eq(mDownloadItemId)).build().list().get(0);
            // Must follow both queries, since it reads mList and mCurrentItemInfo.
            setCatalogChapters();
            String userId = AppInfoManager.getUserId();
            boolean isHasPermisssion = false;
            // Permission counts only when a user id is set and hasPermisssion also returns true.
            if (!TextUtils.isEmpty(userId) && AppInfoManager.hasPermisssion()) {
                isHasPermisssion = true;
            }
            mCatalogueFragmentAdapter = new CatalogueFragmentAdapter(this,getSupportFragmentManager(), mList, isHasPermisssion, cmc);
            mCatalogueFragmentAdapter.setCatalogType(1);
            mDownLoadedListView.setAdapter(mCatalogueFragmentAdapter);
            mCatalogueFragmentAdapter.setOnChildItemListener(new CatalogueFragmentAdapter.OnChildItemListener() {

                @Override
                public void childItemListener(int groupPosition, int childPosition) {
                    // Maps the tapped group and child to an article, then looks up that article's
                    // flat index to apply the free-article limit.
                    if (mList == null || mList.size() == 0) {
                        return;
                    }
                    NewspaperArticleListBean articles = mList.get(groupPosition).getMagazine_article_list().get(childPosition);
                    if (DownloadNewspaperActivity.this.mAllArticleList != null) {
                        for (int i = 0; i < mAllArticleList.size(); i++) {
                            NewspaperArticleListBean allArticle = mAllArticleList.get(i);
                            if (articles.getMagazine_article_id().equals(allArticle.getMagazine_article_id())) {
                                // For example, with a free count of 3, articles at flat indices 0
                                // to 2 open directly, and index 3 or later opens only if
                                // judgeLoginAndPermission returns true.
                                if (i >= AppInfoManager.getNewspaperFreeArticleNumber()) {
                                    boolean judgeLogin = AppInfoManager.judgeLoginAndPermission(getSupportFragmentManager(), DownloadNewspaperActivity.this);
                                    if (judgeLogin) {
                                        jumpToNewspaperArticleActivity(articles.getMagazine_article_id());
                                    }
                                } else {
                                    jumpToNewspaperArticleActivity(articles.getMagazine_article_id());
                                }
                            }
                        }
                    }
                }
            });
            mCatalogueFragmentAdapter.notifyDataSetChanged();
        }
    }

    //跳转至进入详情页面
    private void jumpToNewspaperArticleActivity(String id) {
        // Opens the article detail screen with the article id, marked with the newspaper body
        // type.
        Intent intent = new Intent(DownloadNewspaperActivity.this, ArticleReadDetailsActivity.class);
        intent.putExtra("newspaper_id", id);
        intent.putExtra("bodyType", "newspaper");
        startActivity(intent);
    }


    /**
     * mAllArticleList must already exist, and mCurrentItemInfo must be non-null whenever any
     * section has articles; both are set by loadCatalogList before this call.
     */
    public void setCatalogChapters() {
        if (mList != null) {
            mChapters = new ArrayList<>();
            int countListSize = 0;
            // Walks the sections in order and numbers the articles consecutively across them;
            // sections of 2 and 3 articles give positions 0, 1 and then 2, 3, 4. Sections with a
            // null article list add nothing.
            for (int i = 0; i < mList.size(); i++) {
                List<NewspaperArticleListBean> magazine_article_list = mList.get(i).getMagazine_article_list();
                if (magazine_article_list != null) {
                    mAllArticleList.addAll(magazine_article_list);
                    for (int j = 0; j < magazine_article_list.size(); j++) {
                        magazine_article_list.get(j).setPositionInList(countListSize);//每篇文章对应在整体列表中的位置
                        countListSize++;
                        NewspaperArticleListBean currentList = magazine_article_list.get(j);
                        ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                        chapter.setChapter_id(currentList.getMagazine_article_id());
                        chapter.setChapter_name(currentList.getTitle());
                        chapter.setHttp_file_name(currentList.getMp3_http_file());
                        // This book id is the same string later compared with
                        // AudioPlayService.getBookId() to tell whether the player already holds
                        // this issue.
                        String playHistoryId = mCurrentItemInfo.getItem_id() + "-" + mCurrentItemInfo.getItem_name();
                        chapter.setBookId(playHistoryId);
                        mChapters.add(chapter);
                    }
                }

            }
        }
    }

    public List<NewspaperArticleListBean> getAllArticleList() {
        return mAllArticleList;
    }

    /**
     * Gives the player every chapter, with the first chapter as its starting chapter, plus the
     * flat article list. It returns false and shows a toast when the control, the item or the
     * chapters are missing, and callers start playback only on true.
     */
    public boolean loadCurrentChapters() {
        if (cmc != null && mCurrentItemInfo != null && mChapters != null && mChapters.size() > 0) {
            String playHistoryId = mCurrentItemInfo.getItem_id() + "-" + mCurrentItemInfo.getItem_name();
            cmc.setUrl(playHistoryId, mChapters, mChapters.get(0));
            cmc.setNewspaperArticleList(getAllArticleList());
            return true;
        } else {
            ToastUtils.showShort("本期报纸暂无音频");
            return false;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void start() {

    }

    @Override
    protected void initListener() {
        // While the list is flung or touch-scrolled, a visible control is closed and
        // mMusicViewState records whether audio was playing (2) or not (1); on idle the control is
        // reopened with that play state and the flag is reset to 0.
        mDownLoadedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                        if (cmc != null && cmc.getAudioControl() != null && cmc.isShow()) {
                            cmc.close();
                            if (cmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触屏滚动
                        if (cmc != null && cmc.getAudioControl() != null && cmc.isShow()) {
                            cmc.close();
                            if (cmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // The control is reopened only if this listener closed it; the flag is
                        // reset only when the reopen actually happens.
                        if (mMusicViewState != 0) {
                            if (cmc != null && cmc.getAudioControl() != null && !cmc.isShow()) {
                                if (2 == mMusicViewState) {
                                    cmc.CustomViewControlStart(true);
                                } else {
                                    cmc.CustomViewControlStart(false);
                                }
                                mMusicViewState = 0;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mTypeAreaViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle and restores a control hidden by scrolling; any other state
                // marks a manual scroll and hides a visible control, as the list listener does.
                if (state == 0) {
                    if (mMusicViewState != 0) {
                        if (cmc != null && cmc.getAudioControl() != null && !cmc.isShow()) {
                            if (2 == mMusicViewState) {
                                cmc.CustomViewControlStart(true);
                            } else {
                                cmc.CustomViewControlStart(false);
                            }
                            mMusicViewState = 0;
                        }
                    }
                } else {
                    mIsCurrentScroll = true;
                    if (cmc != null && cmc.getAudioControl() != null && cmc.isShow()) {
                        cmc.close();
                        if (cmc.getAudioControl().audioIsPlaying()) {
                            mMusicViewState = 2;
                        } else {
                            mMusicViewState = 1;
                        }
                    }
                }
            }
        });
        layout_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the page-layout view and shows the enlarge button, which is hidden
                // again on the catalogue tab.
                imgResize.setVisibility(View.VISIBLE);

                layout_text.setVisibility(View.GONE);
                catalogue_text.setVisibility(View.VISIBLE);
                layout_Linear.setVisibility(View.VISIBLE);
                catalogue_Linear.setVisibility(View.GONE);
            }
        });

        catalogue_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgResize.setVisibility(View.GONE);

                layout_text.setVisibility(View.VISIBLE);
                catalogue_text.setVisibility(View.GONE);
                layout_Linear.setVisibility(View.GONE);
                catalogue_Linear.setVisibility(View.VISIBLE);
            }
        });


        downMusicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes the activity; onDestroy then closes the player
                // control.
                finish();
            }
        });

        down_loadedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Playback needs the network state saved in initData, and then the mobile-data
                // permission check must pass.
                if (mConnected) {
                    if (!AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                        return;
                    }
                    if (cmc != null && cmc.getAudioControl() != null) {
                        // A visible control is simply closed; otherwise the branch depends on
                        // whether audio is already playing.
                        if (cmc.isShow()) {
                            cmc.close();
                        } else {
                            if (cmc.getAudioControl().audioIsPlaying()) {
                                cmc.CustomViewControlStart();
                                // Resumes at the stored play position when it is non-zero,
                                // otherwise calls audioStart with no index; then shows the current
                                // chapter name.
                                if (cmc.getAudioControl().getPlayPosition() != 0) {
                                    cmc.getAudioControl().audioStart(cmc.getAudioControl().getPlayPosition());
                                } else {
                                    cmc.getAudioControl().audioStart();
                                }
                                cmc.audioPlayName(cmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
                            } else {
                                if (DownloadNewspaperActivity.this.mCurrentItemInfo != null) {
                                    String playHistoryId = DownloadNewspaperActivity.this.mCurrentItemInfo.getItem_id() + "-" + DownloadNewspaperActivity.this.mCurrentItemInfo.getItem_name();
                                    // If the player already holds chapters for this issue and the
                                    // user did not close it, the control is only shown, not
                                    // playing, without reloading. In every other case the chapters
                                    // are reloaded and playback starts at the first article.
                                    if (cmc.getAudioControl().getAudioInformation() != null && cmc.getAudioControl().getAudioInformation().size() != 0) {
                                        //播放器中已是本期且不是用户主动关闭时，不再重新setUrl
                                        if (playHistoryId.equals(AudioPlayService.getBookId()) && !CustomMusicControl.isCloseFromUser()) {
                                            cmc.CustomViewControlStart(false);
                                            cmc.audioPlayName(cmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
                                        } else {
                                            if (loadCurrentChapters()) {
                                                cmc.CustomViewControlStart();
                                                cmc.getAudioControl().audioStart(0);
                                                cmc.getAudioControl().closeJustPlayCurrentAudio();
                                            }
                                        }
                                    } else {
                                        if (loadCurrentChapters()) {
                                            cmc.CustomViewControlStart();
                                            cmc.getAudioControl().audioStart(0);
                                            cmc.getAudioControl().closeJustPlayCurrentAudio();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }else{
                    ToastUtils.showShort("未连接网络音频不可播放");
                }

            }
        });
        imgResize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks that pages are loaded and that the pager index is inside mPageList before
                // indexing it.
                if (mPageList == null || mPageList.size() == 0 || mTypeAreaViewPager == null || mTypeAreaViewPager.getCurrentItem() >= mPageList.size()) {
                    ToastUtils.showShort("请耐心等待数据加载成功后重试");
                    return;
                }
                // Opens the current page in an enlarged dialog fragment, tagged with its class
                // name.
                ColumnsReadLargeFragment instance = ColumnsReadLargeFragment.instance(mPageList.get(mTypeAreaViewPager.getCurrentItem()));//当前页面数据
                instance.show(getSupportFragmentManager(), instance.getClass().getSimpleName());
            }
        });
    }

    //注册广播接收音频播放状态
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only local broadcasts with this action reach the receiver.
        intentFilter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mStatusReceiver = new AudioStatesReceiver();
        mStatusReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioStatesChange(String state, String... str) {

                // Every state change refreshes the catalogue, so its rows can reflect the new
                // playback state.
                if (mCatalogueFragmentAdapter != null) {
                    mCatalogueFragmentAdapter.notifyDataSetChanged();
                }
                AnimationDrawable anim = (AnimationDrawable) down_loadedImg.getBackground();
                switch (state) {
                    // "playStart" starts the icon animation and applies the newspaper audio
                    // permission rules to the flat article list; every other state stops the
                    // animation.
                    case "playStart":
                        anim.start();
                        AppInfoManager.setNewspaperAudioPermission(cmc, DownloadNewspaperActivity.this, DownloadNewspaperActivity.this.getAllArticleList());
                        break;
                    default:

                        anim.stop();
                        break;
                }
            }

            @Override
            public void audioTotalTimeChange(int total) {

            }

            @Override
            public void audioPlayChapterPosition(int position) {

            }

            @Override
            public void audioPlayName(String name) {

            }
        });

        try {
            // Skips registration when already registered or when the activity is finishing; any
            // exception is logged and leaves registTag false.
            if (!registTag) {
                if (!isFinishing()) {
                    LocalBroadcastManager.getInstance(this).registerReceiver(mStatusReceiver, intentFilter);
                    registTag = true;
                }
            }
        } catch (Exception e) {
            LogUtils.e(">>>registerReceiver:" + e.getMessage());
        }
    }

    //注销广播
    private void unregisterReceiver() {
        // Unregisters only a receiver this class registered, then clears the flag so a second call
        // does nothing.
        if (mStatusReceiver != null && registTag) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mStatusReceiver);
            registTag = false;
        }
    }

    /**
     * 0 means the scroll listeners have not hidden the control; 1 and 2 mean they hid it while
     * audio was paused or playing.
     */
    private short mMusicViewState = 0;

    @Override
    protected void onDestroy() {
        // down_loadedImg is static, so it is cleared only if it still points at this activity's
        // view, leaving a reference set by another instance in place.
        if (down_loadedImg != null && down_loadedImg == findViewById(R.id.down_loadedImg)) {
            down_loadedImg = null;
        }
        //销毁音频播放器
        if (cmc != null) {
            cmc.close();
            // Nulling the static field makes the null checks in the event handlers and listeners
            // skip any later use.
            cmc = null;
        }
        // A failure to unregister is logged so that super.onDestroy still runs.
        try {
            unregisterReceiver();
        } catch (Exception e) {
            LogUtils.e(">>>unregisterReceiver:" + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    protected int getResId() {
        // Layout that holds every view bound or looked up in this class.
        return R.layout.activity_download_newspaper;
    }
}
