/*
 * Shows one audiobook's details and its chapter list, from the remote API when online and from the
 * local xUtils DbUtils cache when offline. When online, onCreate calls getAudioItemInfo, whose
 * success posts message 1 to handler, which requests chapter page 1 through
 * getAudioItemChapterList. Each chapter response is appended to all_chapterInfos, written to the
 * cache on the single-thread pool, and shown by rebuilding the static adapter. Pull-down restarts
 * at page 1 and pull-up loads the next page, from the network or from the cache by offset. A
 * registered receiver forwards download state broadcasts to the current adapter, and item clicks
 * limit which chapters are playable before starting PlayerActivity.
 */
package com.cyrano.jcrb.listen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.info.AudioItemInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.jcrb.info.ListenInfo;
import com.cyrano.jcrb.info.MagazineListPageInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.listen.adapter.ListenChapterListAdapter;
import com.cyrano.jcrb.listen.download.DownloadAction;
import com.cyrano.jcrb.listen.download.DownloadManager;
import com.cyrano.jcrb.listen.download.DownloadService;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听书的详情界面
 *
 */
public class ListenListActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView listen_head_img;//听书的头目图片
    private TextView listen_title_txt;//听书的标题
    private TextView listen_person_txt; //听书的主播
    private TextView listen_time_txt;   //听书的时间
    private TextView listen_chapter_txt;//听书的章节
    private ListView listview; //听书章节列表
    private PullToRefreshScrollView pullToRefreshScrollView;  //听书滑动的空间
    private CustomProgressDialog progressDialog;
    /**
     * Static and replaced each time the list is rebuilt; the download receiver always refreshes
     * whichever instance is current and skips updates while it is still null.
     */
    public static ListenChapterListAdapter chapterListAdapter;
    private TextView download_all_txt;
    private TextView top_title_txt;

    /**
     * Every chapter loaded so far, in page order; the adapter is built on this list and
     * chapterInfos_ok is copied from it.
     */
    private List<ListenChapterInfo> all_chapterInfos = new ArrayList<>();
    /**
     * Page count from the last page_info; it starts at 1 so the first response's page check passes
     * before any real total is known.
     */
    private int total_page_num = 1;
    /**
     * 1-based page for network paging; pull-up raises it before the request and failure paths
     * lower it again, never below 1.
     */
    private int page_num_ = 1;
    /**
     * Page size used both for API requests and for the limit on cache queries.
     */
    private int page_limit = 50;
    /**
     * Holds only the latest page or cache slice; each load reassigns it.
     */
    private List<ListenChapterInfo> chapterInfos = new ArrayList<>();
    private MagazineListPageInfo pageInfo;
    /**
     * Count of leading chapters playable without login or subscription; it is read from
     * preferences and defaults to 2.
     */
    private int free_audio_subitem_num = 2;
    private SharedPreferences sp;
    private String user_id;
    /**
     * The list passed to PlayerActivity; it holds all loaded chapters, or only the free leading
     * ones when playback is limited.
     */
    private List<ListenChapterInfo> chapterInfos_ok = new ArrayList<ListenChapterInfo>();
    /**
     * Read once in onCreate; the click handler treats "0" or empty as not subscribed.
     */
    private String issue_status;
    private DownloadManager downloadManager;
    private DbUtils db;
    private AudioItemInfo audioItemInfo;
    private ListenInfo listenInfo;
    private Intent intent;
    private DownloadStateBroadcast downloadStateBroadcast;
    /**
     * A single thread runs cache writes in submit order, so page 1's delete of old chapter rows
     * runs before the save of the new page.
     */
    private ExecutorService pool;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_listen_details);

        progressDialog = new CustomProgressDialog(this, null);
        progressDialog.setCanceledOnTouchOutside(false);

        // The same manager is passed to every adapter built here, so rows can start and track
        // downloads.
        downloadManager = DownloadService.getDownloadManager(this);

        sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
        user_id = sp.getString(PersonUtil.USERID, "");
        free_audio_subitem_num = sp.getInt("free_audio_subitem_num", 2);
        issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");
        db = DbUtils.create(this);
        // Registered before any request starts so no download broadcast is missed; onDestroy
        // unregisters it.
        addAction();
        intent = getIntent();
        // initView reads the item name from listenInfo, so this line must run before initView.
        listenInfo = (ListenInfo) intent.getSerializableExtra("listenInfo");
        initView();
        // Created before the network requests, because their callbacks submit cache writes to it.
        pool = Executors.newSingleThreadExecutor();
        if (!Utils.isNetworkAvailable(this)) {
            findDBPullDown();
        } else {
            showProgressDialog();
            getAudioItemInfo();

        }
    }

    /**
     * Posts to the main-thread queue, so the cache reads run after onCreate returns and the views
     * exist. If no AudioItemInfo is cached for the item, nothing is shown and the pull-to-refresh
     * state is left as it is. If the network is back by the time this runs, page 1 is fetched from
     * the API instead of the cache.
     */
    private void findDBPullDown() {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {

                    audioItemInfo = db.findFirst(Selector.from(AudioItemInfo.class).where("item_id", "=", listenInfo.getItem_id()));
                    if (audioItemInfo != null) {
                        if (!Utils.isNetworkAvailable(ListenListActivity.this)) {
                            listen_title_txt.setText(audioItemInfo.getItem_name());
                            listen_person_txt.setText("播讲： "
                                    + audioItemInfo.getBroadcaster());
                            listen_time_txt.setText("时长：");
                            listen_chapter_txt.setText("集数： " + audioItemInfo.getChapter_num());
                            MyImageLoader.loadBitmap(
                                    audioItemInfo.getCover_image(), listen_head_img,
                                    ListenListActivity.this, R.drawable.default_img);
                            chapterInfos.clear();
                            // First cached page: rows are ordered by id and read from offset 0,
                            // matching what pull-up later continues from.
                            chapterInfos = db.findAll(Selector.from(ListenChapterInfo.class).where("item_id", "=", audioItemInfo.getItem_id()).orderBy("id").limit(page_limit).offset(0));
                            all_chapterInfos.clear();
                            all_chapterInfos.addAll(chapterInfos);
                            // This user's download records for the item; the adapter uses them to
                            // show each row's download state.
                            List<DownloadAudioChapterInfo> dbDownloadAudioChapterInfos = db.findAll(Selector.from(DownloadAudioChapterInfo.class).where("user_id", "=", user_id).and("item_id", "=", audioItemInfo.getItem_id()));
                            chapterListAdapter = new ListenChapterListAdapter(ListenListActivity.this, all_chapterInfos, dbDownloadAudioChapterInfos, audioItemInfo, downloadManager);
                            listview.setAdapter(chapterListAdapter);
                            setListViewHeightBasedOnChildren();
                            pullToRefreshScrollView.onRefreshComplete();
                        } else {
                            showProgressDialog();
                            getAudioItemChapterList(audioItemInfo.getItem_id(), page_limit + "", page_num_ + "");
                        }

                    }

                } catch (DbException e) {
                    e.printStackTrace();
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    private void addAction() {
        downloadStateBroadcast = new DownloadStateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadAction.CANCELLED);
        filter.addAction(DownloadAction.FAILURE);
        filter.addAction(DownloadAction.LOADING);
        filter.addAction(DownloadAction.STARTED);
        filter.addAction(DownloadAction.SUCCESS);
        filter.addAction(DownloadAction.WAITING);
        registerReceiver(downloadStateBroadcast, filter);
    }

    /**
     * Each action reads the same extras (state, item_id, and a row index that defaults to 0) and
     * passes them to the adapter's refresh. Only LOADING passes real progress and size; the other
     * actions pass 0 for both.
     */
    class DownloadStateBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Broadcasts that arrive before any adapter exists are ignored.
            if (intent != null && chapterListAdapter != null) {
                if (intent.getAction().equals(DownloadAction.STARTED)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, 0, 0);
                }
                //更新进度条
                if (intent.getAction().equals(DownloadAction.LOADING)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    long progress = intent.getLongExtra("progress", 0);
                    String file_size = intent.getStringExtra("file_size");
                    // The size arrives as a string extra and is parsed to a long here.
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, progress, Long.valueOf(file_size));
                }
                if (intent.getAction().equals(DownloadAction.CANCELLED)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, 0, 0);
                }
                if (intent.getAction().equals(DownloadAction.WAITING)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, 0, 0);
                }
                if (intent.getAction().equals(DownloadAction.FAILURE)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, 0, 0);
                }
                if (intent.getAction().equals(DownloadAction.SUCCESS)) {
                    String state = intent.getStringExtra("state");
                    String item_id = intent.getStringExtra("item_id");
                    int listenChapterInfo_index = intent.getIntExtra("listenChapterInfo_index", 0);
                    chapterListAdapter.refresh(item_id, state, listenChapterInfo_index, 0, 0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, which replaces the listener set on the previous resume.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to page 1 makes the chapter response clear all_chapterInfos and delete
                // the item's cached chapters before it adds the new page.
                page_num_ = 1;
                if (!Utils.isNetworkAvailable(ListenListActivity.this)) {
                    pullToRefreshScrollView.onRefreshComplete();
                    Toast.makeText(ListenListActivity.this,
                            R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    // With no item info yet, this fetches it; its success then requests page 1
                    // through the handler.
                    if (audioItemInfo == null) {
                        getAudioItemInfo();
                    } else {
                        showProgressDialog();
                        getAudioItemChapterList(audioItemInfo.getItem_id(), page_limit + "", page_num_ + "");
                    }

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up does nothing until the item info has loaded.
                if (audioItemInfo != null) {
                    if (!Utils.isNetworkAvailable(ListenListActivity.this)) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    chapterInfos.clear();
                                    page_num_++;
                                    // The cache offset is the number of chapters already loaded,
                                    // not page_num_; with 50 loaded, this reads rows 50 to 99.
                                    // page_num_ is still increased so it stays in step with online
                                    // paging.
                                    chapterInfos = db.findAll(Selector.from(ListenChapterInfo.class).where("item_id", "=", audioItemInfo.getItem_id()).orderBy("id").limit(page_limit).offset(all_chapterInfos.size()));
                                    // An empty slice means the cache has nothing more, so the
                                    // increment is undone.
                                    if (chapterInfos.size() == 0) {
                                        Toast.makeText(ListenListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                                        pullToRefreshScrollView.onRefreshComplete();
                                        page_num_--;

                                    } else {
                                        all_chapterInfos.addAll(chapterInfos);
                                        chapterInfos_ok.clear();
                                        chapterInfos_ok.addAll(all_chapterInfos);
                                        List<DownloadAudioChapterInfo> dbDownloadAudioChapterInfos = db.findAll(Selector.from(DownloadAudioChapterInfo.class).where("user_id", "=", user_id).and("item_id", "=", audioItemInfo.getItem_id()));
                                        // A new adapter is built over the grown list rather than
                                        // notifying the old one, and the list height is then
                                        // measured again.
                                        chapterListAdapter = new ListenChapterListAdapter(ListenListActivity.this, all_chapterInfos, dbDownloadAudioChapterInfos, audioItemInfo, downloadManager);
                                        listview.setAdapter(chapterListAdapter);
                                        setListViewHeightBasedOnChildren();
                                        pullToRefreshScrollView.onRefreshComplete();
                                    }

                                } catch (DbException e) {
                                    pullToRefreshScrollView.onRefreshComplete();
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // Increased before the request; the failure and error branches of
                        // getAudioItemChapterList undo it.
                        page_num_++;
                        showProgressDialog();
                        getAudioItemChapterList(audioItemInfo.getItem_id(),
                                page_limit + "", page_num_ + "");
                    }
                }

            }
        });

    }

    /**
     * Depends on listenInfo already being set, because it writes the item name into the top title.
     */
    protected void initView() {
        //获取控件
        listview = (ListView) findViewById(R.id.listview);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

        listen_title_txt = (TextView) findViewById(R.id.listen_title_txt);
        listen_person_txt = (TextView) findViewById(R.id.listen_person_txt);
        listen_time_txt = (TextView) findViewById(R.id.listen_time_txt);
        listen_chapter_txt = (TextView) findViewById(R.id.listen_chapter_txt);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        top_title_txt.setText(listenInfo.getItem_name());
        download_all_txt = (TextView) findViewById(R.id.top_download_txt);
        listen_head_img = (ImageView) findViewById(R.id.listen_head_img);


        download_all_txt.setOnClickListener(this);
        //听书列表的点击事件监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // chapterInfos_ok starts as every loaded chapter and is cut down to the free chapters
            // in two cases: a non-empty login status with issue status "0" or empty, or an empty
            // login status. In both cases, with free count 2, positions 0 and 1 play and position
            // 2 is refused with a toast (no_permissions or no_login).
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                //添加到播放器对应的集合
                chapterInfos_ok.clear();
                chapterInfos_ok.addAll(all_chapterInfos);
                //未登录或未订阅时只能播放前几个免费章节
                if (!"".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))) {
                    if (issue_status.equals("0") || issue_status.equals("")) {
                        chapterInfos_ok.clear();
                        // With fewer loaded chapters than the free count, all of them are copied,
                        // so get(i) below cannot go past the end.
                        if (all_chapterInfos.size() < free_audio_subitem_num) {
                            chapterInfos_ok.addAll(all_chapterInfos);
                        } else {
                            for (int i = 0; i < free_audio_subitem_num; i++) {
                                chapterInfos_ok.add(all_chapterInfos.get(i));
                            }
                        }
                        if (arg2 > free_audio_subitem_num - 1) {
                            Toast.makeText(ListenListActivity.this,
                                    R.string.no_permissions, Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }

                } else {
                    chapterInfos_ok.clear();
                    if (all_chapterInfos.size() < free_audio_subitem_num) {
                        chapterInfos_ok.addAll(all_chapterInfos);
                    } else {
                        for (int i = 0; i < free_audio_subitem_num; i++) {
                            chapterInfos_ok.add(all_chapterInfos.get(i));
                        }
                    }
                    if (arg2 > free_audio_subitem_num - 1) {
                        Toast.makeText(ListenListActivity.this,
                                R.string.no_login, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //实现跳转到播放详情的界面
                Intent intent = new Intent(ListenListActivity.this,
                        PlayerActivity.class);
                // The extra key is read by PlayerActivity under exactly this spelling.
                intent.putExtra("aduioIndex", arg2);
                intent.putExtra("chapterInfos",
                        (Serializable) chapterInfos_ok);
                intent.putExtra("audioItemInfo", audioItemInfo);
                intent.putExtra("img_url", listenInfo.getCover_image());

                startActivity(intent);

                //播放详情界面的广播信息
                Intent intentApp = new Intent();
                intentApp.putExtra("audioItemInfo", audioItemInfo);
                intentApp.putExtra("img_url", listenInfo.getCover_image());
                intentApp.putExtra("chapterInfos", (Serializable) chapterInfos_ok);
                intentApp.setAction(GlobalListenAction.AUDIOITEMINFO);
                sendBroadcast(intentApp);
            }
        });


    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            default:
                break;
        }

    }

    /**
     * Posts act plus a JSON param built by ParamsFactory. The response is read from
     * result.status_info and then result.audio_item_info, and status code 100 means success. On
     * success the progress dialog stays open, because the chapter request started through the
     * handler closes it.
     */
    private void getAudioItemInfo() {
        RequestParams params = new RequestParams();
        gson = new Gson();
        params.put("act", "audio.item.info.get");
        params.put("param", gson.toJson(ParamsFactory.getAudioItemInfo(getUser_id(), listenInfo.getItem_id())));
        HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {

                        if (arg2 != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(arg2);
                                gson = new GsonBuilder().disableHtmlEscaping()
                                        .create();
                                System.out.println("听书详情"+arg2);
                                StatusInfo statusInfo = gson.fromJson(
                                        jsonObject.getJSONObject("result")
                                                .getString("status_info"),
                                        StatusInfo.class);
                                if (statusInfo.getStatus_code() == 100) {
                                    audioItemInfo = gson.fromJson(
                                            jsonObject.getJSONObject("result")
                                                    .getString(
                                                            "audio_item_info"),
                                            AudioItemInfo.class);
                                    // The item is cached on the pool so findDBPullDown can show it
                                    // offline later.
                                    pool.execute(new SaveAudioItemInfoThread(audioItemInfo));
                                    // The page 1 chapter request goes through handler instead of
                                    // being called directly; the item arrives in msg.obj.
                                    Message msg = handler.obtainMessage();
                                    msg.what = 1;
                                    msg.obj = audioItemInfo;
                                    handler.sendMessage(msg);
                                    listen_title_txt.setText(audioItemInfo.getItem_name());
                                    listen_person_txt.setText("播讲： " + audioItemInfo.getBroadcaster());
                                    listen_time_txt.setText("时长：");
                                    listen_chapter_txt.setText("集数： " + audioItemInfo.getChapter_num());
                                    BitmapUtils bitmapUtils = new BitmapUtils(ListenListActivity.this);
                                    bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
                                    bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
                                    bitmapUtils.display(listen_head_img, audioItemInfo.getCover_image());
                                } else {
                                    cancelProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                cancelProgressDialog();
                            }
                            // Ends the refresh animation both after a parse error and after a
                            // status other than 100.
                            pullToRefreshScrollView.onRefreshComplete();
                        } else {
                            cancelProgressDialog();
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        cancelProgressDialog();
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    //获取听书的章节列表
    private void getAudioItemChapterList(final String item_id,
                                         final String page_limit, final String page_num) {
        // Arguments are strings because they go straight into the JSON param. Only page 1 replaces
        // the list and the cache; any other page is appended to both.
        RequestParams params = new RequestParams();
        gson = new Gson();
        params.put("act", "audio.item.chapter.list");

        params.put("param", gson.toJson(ParamsFactory.getAudioItemChapterList(getUser_id(), item_id, page_limit, page_num)));
        HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {
                        // The dialog is closed first so that every path below, early returns
                        // included, leaves it closed.
                        cancelProgressDialog();
                        System.out.println("听书列表"+arg2);
                        if (arg2 != null) {
                            // Checked against the total from the previous response, since
                            // total_page_num is only updated further down. For example, with total
                            // 3, a pull-up to page 4 is still sent, and its response is dropped
                            // here with a "no more" toast.
                            if (Integer.valueOf(page_num) > total_page_num) {
                                Toast.makeText(ListenListActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
                                pullToRefreshScrollView.onRefreshComplete();
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(arg2);
                                gson = new GsonBuilder().disableHtmlEscaping()
                                        .create();
                                StatusInfo statusInfo = gson.fromJson(
                                        jsonObject.getJSONObject("result")
                                                .getString("status_info"),
                                        StatusInfo.class);
                                if (statusInfo.getStatus_code() == 100) {
                                    pageInfo = gson.fromJson(jsonObject
                                            .getJSONObject("result").getString(
                                                    "page_info"),
                                            MagazineListPageInfo.class);
                                    chapterInfos.clear();
                                    chapterInfos = gson.fromJson(jsonObject
                                                    .getJSONObject("result").getString(
                                                            "audio_chapter_list"),
                                            new TypeToken<List<ListenChapterInfo>>() {
                                            }.getType()
                                    );
                                    for (int i = 0; i < chapterInfos.size(); i++) {
                                        // The server rows carry no item id, so it is set on each
                                        // chapter; all cache queries filter chapters by item_id.
                                        chapterInfos.get(i).setItem_id(audioItemInfo.getItem_id());
                                    }
                                    if (page_num.equals("1")) {
                                        pool.execute(new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    System.out.println("qweqweew1111111111111111111111");
                                                    // Runs on the pool ahead of the save queued below,
                                                    // so old cached chapters for this item are deleted
                                                    // before the new page is written.
                                                    db.delete(ListenChapterInfo.class, WhereBuilder.b("item_id", "=", audioItemInfo.getItem_id()));
                                                    System.out.println("qweqweew222222222222222222222");
                                                } catch (DbException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });

                                        all_chapterInfos.clear();
                                    }
                                    all_chapterInfos.addAll(chapterInfos);
                                    chapterInfos_ok.clear();
                                    chapterInfos_ok.addAll(all_chapterInfos);

                                    // A copy is passed because the next response calls clear() on
                                    // chapterInfos, which would otherwise empty the list that this
                                    // queued save will write.
                                    pool.execute(new SaveListenChapterInfosThread(new ArrayList<ListenChapterInfo>(chapterInfos)));

                                    total_page_num = Integer.valueOf(pageInfo.getTotal_page_num());
                                    System.out.println("--------------长度---"+all_chapterInfos.size());
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A null result is replaced with an empty list so
                                                // the adapter always gets a list.
                                                List<DownloadAudioChapterInfo> dbDownloadAudioChapterInfos = db.findAll(Selector.from(DownloadAudioChapterInfo.class).where("user_id", "=", user_id).and("item_id", "=", audioItemInfo.getItem_id()));
                                                if (dbDownloadAudioChapterInfos == null) {
                                                    dbDownloadAudioChapterInfos = new ArrayList<DownloadAudioChapterInfo>();
                                                }
                                                chapterListAdapter = new ListenChapterListAdapter(ListenListActivity.this, all_chapterInfos, dbDownloadAudioChapterInfos, audioItemInfo, downloadManager);
                                                listview.setAdapter(chapterListAdapter);
                                                setListViewHeightBasedOnChildren();
                                            } catch (DbException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    pullToRefreshScrollView.onRefreshComplete();
                                } else {
                                    // A status other than 100 rolls back the page increase from
                                    // pull-up; page 1 stays at 1.
                                    if (page_num_ > 1) {
                                        page_num_--;
                                    }
                                    pullToRefreshScrollView.onRefreshComplete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pullToRefreshScrollView.onRefreshComplete();
                            }

                        } else {
                            if (page_num_ > 1) {
                                page_num_--;
                            }
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        cancelProgressDialog();
                        if (page_num_ > 1) {
                            page_num_--;
                        }
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * Gives the ListView a fixed height so it lays out fully inside the scroll view. Each row is
     * measured unconstrained and the heights are summed; the dividers between rows and one extra
     * row of the last measured height are then added. Example: 3 rows of 100 px with a 2 px
     * divider give 300 + 2*2 + 100 = 404 px.
     */
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        if (chapterListAdapter != null) {
            int totalHeight = 0;
            int listItemH=0;
            int len = chapterListAdapter.getCount(); // listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < len; i++) {
                // Rows are built without a recycled view, so every row is inflated and measured
                // here.
                View listItem = chapterListAdapter.getView(i, null, listview);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                listItemH = listItem.getMeasuredHeight();
                totalHeight += listItemH; // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listview.getLayoutParams();
            params.height = totalHeight + (listview.getDividerHeight() * (chapterListAdapter.getCount() - 1))+listItemH;
            listview.setLayoutParams(params);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadStateBroadcast != null) {
            // Matches the registerReceiver call in addAction; the null check covers the case where
            // it never ran.
            this.unregisterReceiver(downloadStateBroadcast);
        }

    }



    private void cancelProgressDialog() {
        // The isShowing check means repeat calls from several callbacks do nothing.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private void showProgressDialog() {
        // The isShowing check stops a second show when a pull starts while a request is already
        // running.
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * Submitted to the pool as a Runnable, so run executes on the pool's thread and no new thread
     * is started. It holds its own reference to the item, so later changes to the activity's field
     * do not affect what is saved.
     */
    class SaveAudioItemInfoThread extends Thread {
        private AudioItemInfo audioItemInfo;

        SaveAudioItemInfoThread(AudioItemInfo audioItemInfo) {
            this.audioItemInfo = audioItemInfo;
        }

        @Override
        public void run() {
            super.run();
            try {
                db.saveOrUpdate(audioItemInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like SaveAudioItemInfoThread, it runs on the pool and writes one page of chapters in a
     * single saveOrUpdateAll call.
     */
    class SaveListenChapterInfosThread extends Thread {
        private List<ListenChapterInfo> chapterInfos;

        SaveListenChapterInfosThread(List<ListenChapterInfo> chapterInfos) {
            this.chapterInfos = chapterInfos;
        }

        @Override
        public void run() {
            super.run();
            try {
                db.saveOrUpdateAll(chapterInfos);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs on the main thread.
     * Message 1 carries the AudioItemInfo that was just fetched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AudioItemInfo audioItemInfo = (AudioItemInfo) msg.obj;
                    // 获取听书的章节列表
                    getAudioItemChapterList(audioItemInfo.getItem_id(), page_limit + "", "1");

                    break;
                default:
                    break;
            }
        }
    };

}
