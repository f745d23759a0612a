/*
 * Shows one novel chapter at a time in a WebView that loads a bundled HTML page, taking the
 * chapter list and chapter text from a remote API, the local database, or text files on external
 * storage. onResume chooses the source: an online chapter-list request, downloaded rows (isdown 1)
 * or cached rows (isdown 0). Each source then calls webViewSetting, which binds a JavaScript
 * bridge to the chosen chapter id and reloads the page. When the page calls clickOnAndroid, the
 * chapter is fetched over the network or queried on the single-thread executor, and results return
 * through handler messages that push the text into the page's loadData function. Swipes, the
 * catalog popup and bookmarks change index and chapter_id before repeating that reload, while
 * font, theme and brightness choices go to the "novel" SharedPreferences and reach the page as
 * JavaScript calls.
 */
package com.cyrano.jcrb.novel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.novel.adapter.NovelReadPop_bookmarkadapter;
import com.cyrano.jcrb.novel.adapter.NovelReadPop_titlesadapter;
import com.cyrano.jcrb.novel.bean.MyBookMark;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.novel.bean.NovelChapterInfo;
import com.cyrano.jcrb.novel.bean.NovelChapterList;
import com.cyrano.jcrb.novel.bean.PageInfo;
import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Preferences;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说阅读activity
 * 
 * 
 */
public class NovelReadActivity extends BaseActivity implements OnClickListener {
    /**
     * Hosts the bundled reading page. Every chapter load and every theme or font change reaches
     * the reader through loadUrl calls with javascript: URLs on this view.
     */
    private WebView novel_read_web;
    /**
     * After an online chapter fetch, the handler reads the "readmodekey" string from here to pick
     * the theme sent to the page. It falls back to the stored "theme" int when that key is absent.
     */
    private Preferences pf = null;// 配置信息类
    /**
     * Catalog and bookmark popup, created in inittitlespopwindow at 80% of screen width and full
     * height.
     */
    private PopupWindow popupWindow;// 阅读界面左边的popwindow
    /**
     * Visibility is decided in initon_off. top1 shows for offline books and for logged-in readers
     * of downloaded books, and top2 shows for the other online cases. An upward drag of more than
     * 100 px hides both bars; back1 and back2 only finish the activity.
     */
    private RelativeLayout top1, top2, back1;// 阅读界面的上下两个bar 上面的是包月情况
                                             // 下面的是非包月
    private RelativeLayout back2;
    /**
     * Bookmark toggle. Its image is bookmark_x when the current chapter has a bookmark and
     * bookmarkx when it does not, kept in step by setbookmarkimg and the bookmark handler cases.
     */
    private ImageView novel_read_bookmarker1;// 阅读界面的上面的bar左右按钮 上一个按钮是包月情况的按钮
    private ImageView novel_read_catalog1,novel_read_catalog2;// 包月情况的bar
    private ImageView night_day, font_big, font_middle, font_small,
            during_day_x, evening_day_x;// 下拉列表的字体设置
    private ImageView day, night;// 两个主题章
    private TextView novelreadleft_bookname, novelreadleft_titles,
            novelreadleft_bookmark;// 阅读界面左边的popwindow的书名 目录 和 书签按钮
    /**
     * offline(false) shows the first layout and offline(true) shows the second; both leave the
     * chapter list visible and the bookmark list hidden.
     */
    private LinearLayout novelreadleft_b_t, novelreadleft_b_t2;// 阅读界面左边的popwindow的
                                                               // 包月目录的布局 非包月的目录布局
    RelativeLayout novelreadleft_bookmarklayout, novelreadleft_titleslalyout;// 阅读界面的书签还有目录纯文字布局 用来设置选中的颜色。
    /**
     * Only one of these lists is visible at a time; the two tab layouts in the popup switch
     * between them.
     */
    private ListView novelreadleft_bookmark_list, novelreadleft_titles_list;// 阅读界面的书签和目录listview
    private NovelReadPop_bookmarkadapter readLeftdapter_bookmark;// 阅读界面的书签adapter
    private NovelReadPop_titlesadapter readLeft_titlesdapter;// 阅读界面的目录adapter
    private ImageView novel_read_font1, novel_read_font2;// 阅读界面2个动点
    private PopupWindow fontpop;// 阅读界面的字体选择
    private SeekBar light;// 亮度设置的进度条
    /**
     * Screen size in pixels, read once in onCreate. width sizes both popups, and height is passed
     * to the page's loadData call.
     */
    int width, height;// 宽高
    DbUtils dbUtils;// 数据库
    /**
     * sdpath is the "zgjtb" folder on external storage. downpath is its "novelcacahe" subfolder,
     * and novelpath is the per-book folder under downpath where chapters fetched online are
     * written.
     */
    File sdpath,downpath,novelpath;//文件目录
    /**
     * Single-thread executor, so database and file-read tasks queued here run one at a time, in
     * the order they were submitted.
     */
    Executor tdpool;// 线程池
    /**
     * Read from the user SharedPreferences in onCreate. An empty login_status means not logged in,
     * and the chapter permission checks test that value directly.
     */
    String userid,psbc_status,journal_status,login_status,enddate;// 包月,用户id，到期时间
                                                      // 0--非包月，1--包月
                                                      // 用以判断是否有vip权限
    String issue_status=null;//非包月的权限判断标志
    private SharedPreferences novelsheard;
    SharedPreferences userinfo;
    private StatusInfo statusinfo;// 数据交互信息反馈
    private PageInfo pageInfo;
    private Novel novel;// 小说信息保存
    private NovelChapterInfo novelChapterInfo;//当前章节信息保存
    private UserDown ud;// 下载信息类型
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private CustomProgressDialog progressDialog;//转圈类
    private View rootview; // 主布局
    private Intent intent;
    LinkedList<String>lists=null;
    private String chapter_id, chapter_name;
    String itemid, itemname;
    /**
     * Static, so the value is shared by every instance of this activity; onResume reloads it from
     * the "font" preference.
     */
    static private int fontsize = 2; //字体大小
    /**
     * 1 means day and 2 means night; changeThemeSelector and the day and night buttons read and
     * write it, and it is stored under "theme".
     */
    static public int visualModel = 1; //白天或夜间模式
    /**
     * Position of the displayed chapter in novelChapterList. Swipes move it by one, and catalog or
     * bookmark picks set it directly; bookmarks store it as a string.
     */
    int index = 0;//当前显示章节的序号
    /**
     * novelfont is 1, 2 or 3 for small, medium or large. noveltheme is 1 for day and 2 for night.
     * novellight is seek-bar progress out of 100. bookmarkhavs_i is the bookmarklist position
     * holding the current chapter, or -1 when there is none.
     */
    int noveltheme=1,novelfont=2,novellight=30,bookmarkhavs_i=-1;//小说阅读的设置
    /**
     * hh is 1.5 times the font popup height, for example 576 px for a 384 px popup. readnum is the
     * number of free chapters, taken from user preferences with 5 as the default.
     */
    int hh,readnum=5;//字体popwindow的高度，免费阅读的章节数
    /**
     * Both come from intent extras, and both default to true when the extra is absent.
     */
    boolean isonline=true,isdown_ok=false; //是否是在线阅读,阅读的是否是下载的小说
    //==============针对tzyk业务的变量-------------------------
    private int resources_type=0,is_free = 0;
    private boolean permissions_num=false;//有无权限标示符
    float firstscoy=0,secondscoy=0;
    //----------------------------------
    private ArrayList<NovelChapterList> novelChapterList = new ArrayList<NovelChapterList>(); // 小说章节列表信息
    /**
     * Kept newest first: rows loaded from the database are reversed, and new bookmarks are
     * inserted at position 0.
     */
    private ArrayList<MyBookMark> bookmarklist =new ArrayList<MyBookMark>(); // 书签列表


    /**
     * Paging values for the chapter-list request. page_num is decremented after any failed request
     * but never drops below 1.
     */
    private int page_limit = 10, no_page_limit = 1, page_num = 1;

    /**
     * Message codes for handler. Each HTTP callback or worker task posts one of these, so the
     * follow-up view work runs in handleMessage.
     */
    private final int laod_novelitemchapterlist_ok = 0;//加载小说章节列表接口，成功；
    private final int load_NovelItemChapterInfoGet_ok = 1;//章节内容接口调用成功


    private final int DB_CONTENT_OK = 4;// 数据库小说章节内容查询成功
    private final int DB_CONTENT_NO = 5;// 数据库查询失败
    
    private final int BOOKMARK_OK = 8;// 书签查询成功
    private final int ADDBOOKMARK_OK = 9;// 添加书签成功
    private final int DELETEBOOKMARK_OK = 10;// 删除书签成功

    private final int HAVAWIFI_OK = 11;// 有网络，联网加载章节内容

    private final int HAVAWIFI_NO = 12;// 本地没缓存无网络提示
    private final int SELECT_CONTENT_OK = 13;// 本地有缓存
    
    private final int SELECT_CONTENT_NO = 17;// 本地缓存操作时出错
    
    private final int DB_CONTENT_CACHE_OK = 14;// 本地缓存有章节内容
    private final int DB_CONTENT_CACHE_NO = 15;// 本地缓存无章节内容
    
    /**
     * Created as a field initializer on the main thread, so handleMessage runs on the main looper
     * and can safely touch views and adapters.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case laod_novelitemchapterlist_ok:// 加载成功
                // Refreshes the catalog adapter before any early exit, so an empty result still
                // clears the list shown in the popup.
                readLeft_titlesdapter.add(novelChapterList);
                // With no chapter already chosen and an empty list there is nothing to open, so
                // only the spinner is dismissed.
                if (chapter_id == null && novelChapterList.isEmpty()) {
                    cancelProgressDialog();
                    break;
                }
                if (chapter_id == null)
                    chapter_id = novelChapterList.get(0).getChapter_id();
                // Reloads the page with a bridge bound to this chapter. The page's call to
                // clickOnAndroid then triggers the actual content fetch.
                webViewSetting(novel_read_web, chapter_id);
                // The background save iterates this snapshot, because novelChapterList can be
                // cleared and refilled on the main thread while the save runs.
                final List<NovelChapterList> savelist = new ArrayList<NovelChapterList>(novelChapterList);
                Thread t_in_up_noveltitle = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                                for (NovelChapterList ncl : savelist) {
                                    // Each row is tagged with the book id and isdown 0, which is
                                    // exactly what the cached-list query in onResume selects when
                                    // the device is offline later.
                                    ncl.itemid = novel.getItem_id();
                                    ncl.isdown = 0;
                                    dbUtils.save(ncl);
                                }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tdpool.execute(t_in_up_noveltitle);
                break;
            case load_NovelItemChapterInfoGet_ok://网络得到章节内容。。。
                // From here on, the chapter shown is the one the server returned, which also
                // drives the bookmark icon and later swipes.
                chapter_id = novelChapterInfo.getChapter_id();// 得到查找到的章节的id和名字
                chapter_name = novelChapterInfo.getChapter_name();
                File novelcontentpath = new File(novelpath,
                        novelChapterInfo.chapter_id + ".txt");
                // Writes str, the JSON form of the whole chapter built in the network callback, to
                // novelpath/<chapter_id>.txt, which is the file getCachedContent reads back later.
                writeTxtToFile(novelChapterInfo.str, novelcontentpath.getAbsolutePath());
                
                // The same JSON text is run through Html.fromHtml, so both the online path and the
                // cached-file path hand the page content produced the same way.
                chapterContent=Html.fromHtml(novelChapterInfo.str);

                // The text is quoted as a JavaScript string literal and handed to JSON.parse
                // inside the page, so this only succeeds when chapterContent holds JSON text.
                // Theme, font size and screen height follow as extra arguments.
                novel_read_web.loadUrl("javascript:loadData(JSON.parse(" + toJsString(String.valueOf(chapterContent)) + "),"+noveltheme+","+novelfont+","+height+")");
                // Stores the chapter row on the executor, so later cached lookups by chapter_id
                // find it without the network.
                Thread t_save_str = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbUtils.save(novelChapterInfo);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tdpool.execute(t_save_str);
                // The chapter id has just changed, so the bookmark icon is recomputed against
                // bookmarklist.
                setbookmarkimg();
                System.out.println("asdwqrqdfads--"+Integer.valueOf(pf.getString("readmodekey", String.valueOf(novelsheard.getInt("theme", noveltheme)))));
                // Re-applies the theme after loadData. The preference string must hold an integer,
                // because Integer.valueOf parses it.
                novel_read_web.loadUrl("javascript:changeTheme(" + Integer.valueOf(pf.getString("readmodekey", String.valueOf(novelsheard.getInt("theme", noveltheme)))) + ")");
                novel_read_web.postInvalidate();
                break;
            // Path for downloaded books: a database row was found, so the text is read from the
            // download folder by getcontent.
            case DB_CONTENT_OK:// 查询从本地数据库查询到相关的小说章节内容
                chapter_id = novelChapterInfo.getChapter_id();// 得到查找到的章节的id和名字
                chapter_name = novelChapterInfo.getChapter_name();
                setbookmarkimg();
                getcontent();
                break;
        // Path for online books read without a network: a cached row was found, so the text is
        // read from the cache folder by getCachedContent.
        case DB_CONTENT_CACHE_OK:// 查询从本地数据缓存查询到相关的小说章节内容
            chapter_id = novelChapterInfo.getChapter_id();// 得到查找到的章节的id和名字
            chapter_name = novelChapterInfo.getChapter_name();
            setbookmarkimg();
            getCachedContent();
            break;
            // Unlike the cache miss below, this case also dismisses the spinner.
            case DB_CONTENT_NO:// 查询从本地数据库查询到小说章节内容失败
                cancelProgressDialog();
                Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                break;
        case DB_CONTENT_CACHE_NO:// 查询从本地数据查询到小说章节内容失败
            Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            break;
            case BOOKMARK_OK:// 查询书签项成功
                readLeftdapter_bookmark.add(bookmarklist);
                novel_read_bookmarker1.setImageResource(R.drawable.bookmark_x);
                break;
            case ADDBOOKMARK_OK:// 添加书签成功
                // The bookmark built by the worker task arrives in obj and goes to the front,
                // keeping the newest-first order.
                bookmarklist.add(0, (MyBookMark) msg.obj);
                readLeftdapter_bookmark.add(bookmarklist);
                novel_read_bookmarker1.setImageResource(R.drawable.bookmark_x);
                break;
            case DELETEBOOKMARK_OK:// 删除书签成功
                // arg1 carries the position found when the button was tapped; -1 leaves the local
                // list unchanged.
                if (msg.arg1 > -1) {
                    bookmarklist.remove(msg.arg1);
                }
                readLeftdapter_bookmark.add(bookmarklist);
                novel_read_bookmarker1.setImageResource(R.drawable.bookmarkx);
                break;
            case HAVAWIFI_OK:// 有网络
                String chapter_id = (String) msg.obj;
                load_NovelItemChapterInfoGet(chapter_id);
                break;
            case SELECT_CONTENT_OK:// 读取本地文件成功
                // chapterContent was set by the file-reading task just before posting this
                // message.
                novel_read_web.loadUrl("javascript:loadData(JSON.parse(" + toJsString(String.valueOf(chapterContent)) + "),"+noveltheme+","+novelfont+","+height+")");
                novel_read_web.postInvalidate();
                break;
            case SELECT_CONTENT_NO:// 读取本地缓存文件失败
                Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any content is loaded, because onResume and the popup handlers show and
        // cancel it.
        progressDialog = new CustomProgressDialog(this,null);//填充转圈view

        rootview = getLayoutInflater().inflate(R.layout.activity_novelread,
                null);
        setContentView(rootview);

        // The list field keeps its contents across a recreated activity object only when the same
        // object is reused, so it is emptied before any source refills it.
        novelChapterList.clear();
        tdpool = Executors.newSingleThreadExecutor();
        
        
        // The "novel" preferences hold the reading settings: "font", "light" and "theme".
        novelsheard=getSharedPreferences("novel", Context.MODE_PRIVATE);

        userinfo=getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
        userid=userinfo.getString(PersonUtil.USERID, "");
        psbc_status=userinfo.getString(PersonUtil.PSBC_STATUS, "0");
        enddate=userinfo.getString(PersonUtil.CARD_TIMESTAMP,"");
        login_status=userinfo.getString(PersonUtil.LOGIN_STATUS, "");
        journal_status=userinfo.getString(PersonUtil.JOURNAL_STATUS, "0");
        System.out.println("journal_statusnnn"+journal_status);
        // Chapter positions from 0 to readnum-1 are free; for example, with the default 5,
        // positions 0 to 4 are free.
        readnum=userinfo.getInt("free_novel_chapter_num", 5);
        issue_status=userinfo.getString(PersonUtil.ISSUE_STATUS,"");
        //当前当前状态是否是免费的、是否是包月情况 1为是。
      //-------------------
        is_free = userinfo.getInt("is_free_self_current_item", 0);
      //--------------------------
        resources_type=userinfo.getInt("self_resource_type",0);//当前资源类型
        // Root of both the cache folder (novelcacahe) and the download folder (noveldown) used by
        // the read and write methods.
        sdpath = new File(
                Environment.getExternalStorageDirectory(),
                "zgjtb");
        // Database shared by every worker task here; chapter lists, chapter contents and bookmarks
        // all go through it.
        dbUtils = DbUtils.create(this);
        dbUtils.configAllowTransaction(true);
        
        
        // The height is later passed to the page in loadData, so it must be set before any chapter
        // loads.
        height = getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
        width = this.getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度

        lists=new LinkedList<String>();
        
        // Both extras default to true, so an intent without them is treated as online reading of a
        // downloaded book.
        isonline=getIntent().getBooleanExtra("isonline", true);//得到是否是在线版的标识
        isdown_ok=getIntent().getBooleanExtra("isdown_ok", true);//得到是否是下载版的标识
        
        // initView must run before initEvent, which attaches listeners to the views it looks up.
        initView();//初始化view
        initEvent();//初始化事件
        
        // inittitlespopwindow creates both list adapters. onResume uses them immediately, so it
        // has to run here in onCreate.
        inittitlespopwindow();
        initfontpopwindow();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 相关配色字体设置的sharedpreference
        novelfont=novelsheard.getInt("font",2);// 字体大小 值是1或2或3。1，2，3分别是小中大
        novellight=novelsheard.getInt("light",30);// 进度条
        noveltheme=novelsheard.getInt("theme", 1);// 主题。1或2，白天或夜晚
        // Resets the bar visibility, which an upward drag may have hidden.
        initon_off();// 进来从父activity传递的参数判断方式执行方法内相关方法
        downpath = new File(
                sdpath, "novelcacahe"); // 阅读时缓存的文件路径
        //======得到从父activity中的数据===========
        if (isonline) {
            // In online mode the "novel" extra is required, because its name and id are read right
            // away.
            novel = (Novel) getIntent().getSerializableExtra("novel");
            String bookname=novel.getItem_name();
            if(bookname!=null&&bookname.length()>=10){
                bookname=bookname.substring(0, 10)+"...";
            }
            itemid = novel.getItem_id();
            itemname = novel.getItem_name();
            // Per-book cache folder. The online handler writes chapters here, and getCachedContent
            // reads from the same sdpath/novelcacahe/<itemid> path.
            novelpath = new File(downpath, itemid);
            novelChapterList.clear();
            //------------------
            try {
            	
                // Three cases: network available and not downloaded fetches the list online;
                // downloaded reads isdown 1 rows; otherwise cached isdown 0 rows are used or an
                // error is shown.
                if (Utils.isNetworkAvailable(NovelReadActivity.this)&&!isdown_ok) {//未下载
                	showProgressDialog();//在线并没下载。。。有网状态
                    laod_novelitemchapterlist();//联网加载章节列表
                }else if(isdown_ok){//已下载
                    // Rows are ordered by id, so catalog positions follow the order in which
                    // chapters were saved.
                    List<NovelChapterList>list=dbUtils.findAll(Selector.from(NovelChapterList.class).where("itemid","=",novel.getItem_id()).and("isdown","=", "1").orderBy("id"));
                    if(list!=null&&list.size()>0){
                        novelChapterList.clear();
                        novelChapterList.addAll(list);
                        
                        readLeft_titlesdapter.add(novelChapterList);
                        // An existing chapter_id is kept, so resuming reopens the chapter that was
                        // being read rather than the first one.
                        if (chapter_id == null)
                            chapter_id = list.get(0).getChapter_id();
                        showProgressDialog();
                        webViewSetting(novel_read_web, chapter_id);
                    }
                }else{//非已下载
                	// These rows were saved with isdown 0 by the handler after an earlier online
                	// list load.
                	List<NovelChapterList>list=dbUtils.findAll(Selector.from(NovelChapterList.class).where("itemid","=",novel.getItem_id()).and("isdown","=", "0").orderBy("id"));
                	if(list!=null&&list.size()>0){
                		novelChapterList.addAll(list);
                		readLeft_titlesdapter.add(novelChapterList);
                        if (chapter_id == null)
                            chapter_id = novelChapterList.get(0).getChapter_id();
                        showProgressDialog();
                        webViewSetting(novel_read_web, chapter_id);
                	}else{
                		// Offline, not downloaded and never cached, so there is nothing to show.
                		Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                	}
                    
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {//下载版
            // In download mode the "ud" extra replaces the novel extra as the source of the book
            // id and name.
            ud = (UserDown) getIntent().getSerializableExtra("ud");
            String bookname=ud.itemname;
            
            if(bookname!=null&&bookname.length()>=10){
                bookname=bookname.substring(0, 10)+"...";
            }
            itemid = ud.itemid;
            itemname = ud.itemname;
            try {
                // Only chapters marked as downloaded for this book are listed.
                List<NovelChapterList>list=dbUtils.findAll(Selector.from(NovelChapterList.class).where("itemid","=",ud.itemid).and("isdown","=", "1").orderBy("id"));
                if(list!=null&&list.size()>0){
                    novelChapterList.clear();
                    novelChapterList.addAll(list);
                    
                    readLeft_titlesdapter.add(novelChapterList);
                    if (chapter_id == null)
                        chapter_id = list.get(0).getChapter_id();
                    showProgressDialog();
                    webViewSetting(novel_read_web, chapter_id);
                }else{
//=============下载版的离线版本==================
                    Toast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        //=========加载章节结束============

        //=================加载书签=========
        if(isdown_ok){//如果是下载状态则加载
        	Thread select_bookmark=new Thread(new Runnable() {
        		@Override
        		public void run() {
        			try {
        				// Rows are filtered by both book and user, then reversed so the highest
        				// id, the most recently saved bookmark, comes first.
        				List<MyBookMark>blist=dbUtils.findAll(Selector.from(MyBookMark.class).where("itemid", "=", itemid).and("userid", "=", userid).orderBy("id"));
        				if (blist!=null&&blist.size()>0) {
        					Collections.reverse(blist);
        					bookmarklist.clear();
        					bookmarklist.addAll(blist);
        					readLeftdapter_bookmark.add(bookmarklist);
        				}
        			} catch (DbException e) {
        				e.printStackTrace();
        			}
        		}
        	});
        	tdpool.execute(select_bookmark);
        }
        novelsheard=getSharedPreferences("novel", Context.MODE_PRIVATE);
        // Reloads the static font size and theme; changeThemeSelector then shows whichever of the
        // day and night buttons applies.
        fontsize=novelsheard.getInt("font",2);// 字体大小 值是1或2或3。1，2，3分别是小中大
        visualModel=novelsheard.getInt("theme", 1);// 主题。1或2，白天或夜晚
        changeThemeSelector();
    }

    /**
     * 在线获取小说章节列表
     */
    private void laod_novelitemchapterlist() {
        // Requests the chapter list for the current book. On status 100 it replaces
        // novelChapterList and posts the list-loaded message; otherwise it only adjusts page_num.
        RequestParams params = new RequestParams();
        params.put("act", "novel.item.chapter.list");
        // 根据小说id，获取章节目录
        params.put(
                "param",
                gson.toJson(ParamsFactory.getNovelItemChapterList(
                        getUser_id(), novel.getItem_id(), page_limit, page_num,
                        no_page_limit)));
        HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            String responseBody) {
                        System.out.println("jsonObject-asdas-" + responseBody);
                        try {

                            statusinfo = null;
                            // The response is expected to hold result.status_info and, on success,
                            // result.novel_chapter_list; a missing key throws JSONException and
                            // takes the catch branch.
                            JSONObject jsonObject = new JSONObject(responseBody);
                            statusinfo = gson
                                    .fromJson(jsonObject.getJSONObject("result")
                                            .getString("status_info"),
                                            StatusInfo.class);
                            // Only status code 100 is treated as success; any other code leaves
                            // the list untouched.
                            if (statusinfo != null
                                    && statusinfo.getStatus_code() == 100) {
                                // 得到NovelChapterList列表
                                novelChapterList.clear();
                                novelChapterList
                                        .addAll((Collection<NovelChapterList>) gson
                                                .fromJson(
                                                        jsonObject
                                                                .getJSONObject(
                                                                        "result")
                                                                .getString(
                                                                        "novel_chapter_list"),
                                                        new TypeToken<List<NovelChapterList>>() {
                                                        }.getType()));
                                handler.sendEmptyMessage(laod_novelitemchapterlist_ok);
                            }else{
                                // For example, page_num 1 becomes 0 and is reset to 1, while
                                // page_num 3 becomes 2.
                                page_num--;//使用分页，减少一页
                                if(page_num<1)
                                    page_num=1;
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            page_num--;//使用分页，减少一页
                            if(page_num<1)
                                page_num=1;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String responseString, Throwable throwable) {
                        // A transport failure gets the same page_num rollback as a bad status,
                        // plus an error toast.
                        page_num--;//使用分页，减少一页
                        if(page_num<1)
                            page_num=1;
                        
                        Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取小说具体内容的接口
     */
    private void load_NovelItemChapterInfoGet(String chapter_id) {
        // Fetches one chapter's text by id, reshapes its paragraph markup, serializes the whole
        // chapter into str, and posts the content message for the handler to display and persist.
        RequestParams params = new RequestParams();
        // Replaces the shared instance with a default Gson, which does escape HTML characters;
        // every later use of gson in this activity uses this instance.
        gson = new Gson();
        params.put("act", "novel.item.chapter.info.get");
        params.put("param", gson.toJson(ParamsFactory.getNovelItemChapterInfo(
                getUser_id(), chapter_id)));// 获取章节内容
        HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            String responseBody) {
                        // The spinner is dismissed before parsing, so it disappears even when the
                        // response is unusable.
                        cancelProgressDialog();
                        try {
                            statusinfo = null;
                            JSONObject jsonObject = new JSONObject(responseBody);
                            System.out.println("load_NovelItemChapterInfoGet--"
                                    + jsonObject);
                            statusinfo = gson
                                    .fromJson(jsonObject.getJSONObject("result")
                                            .getString("status_info"),
                                            StatusInfo.class);
                            // Any status other than 100 leaves the current page unchanged and
                            // shows no message.
                            if (statusinfo != null
                                    && statusinfo.getStatus_code() == 100) {

                                novelChapterInfo = null;
                                novelChapterInfo = gson
                                        .fromJson(
                                                jsonObject
                                                        .getJSONObject("result")
                                                        .getString(
                                                                "novel_chapter_info"),
                                                NovelChapterInfo.class);
                                // Turns paragraph markup into line breaks with two-space indents.
                                // For example, "<p>A</p><p>B</p>" becomes "<p>A&lt;br/&gt;B</p>",
                                // then "A&lt;br/&gt;B</p>", then "A<br/>&nbsp;&nbsp;B</p>", and
                                // finally gains four more breaks at the end. Text already
                                // containing an escaped &lt;br/&gt; is turned into a break as
                                // well.
                                novelChapterInfo
                                            .setChapter_content(novelChapterInfo
                                            .getChapter_content().replace("</p><p>", "&lt;br/&gt;")
                                            .replace("<p>", "").replace("&lt;br/&gt;", "<br/>&nbsp;&nbsp;")
                                            .concat("<br/>&nbsp;&nbsp;<br/>&nbsp;&nbsp;<br/>&nbsp;&nbsp;<br/>&nbsp;&nbsp;"));

                                // str carries the full serialized chapter, including the rewritten
                                // content. It is what gets written to the cache file and stored
                                // with the row.
                                String str = gson.toJson(novelChapterInfo);
                                novelChapterInfo.str = str;// 保存进数据字符串
                                // isdown 0 marks the stored row as a reading cache rather than a
                                // download.
                                novelChapterInfo.isdown = 0;
                                handler.sendEmptyMessage(load_NovelItemChapterInfoGet_ok);
                                
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String responseString, Throwable throwable) {
                        cancelProgressDialog();
                        Toast.makeText(NovelReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 载入webview相关的设置
     * 
     * @param webview
     * @param chapterId
     */
    @SuppressLint("NewApi")
    private void webViewSetting(WebView webview, String chapterId) {

        // Each call registers a fresh bridge named "demo" bound to chapterId and then reloads the
        // asset page. Objects added with addJavascriptInterface become visible to page scripts
        // only after a page load, so the reload must come after the registration.
        WebSettings wSet = webview.getSettings();
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setBuiltInZoomControls(false); // 不使用内置缩放控件
        webview.setVerticalScrollBarEnabled(true);
        wSet.setLoadWithOverviewMode(true);
        // Draws the WebView with a software layer on API 11 and above.
        setLayerType(webview);
        wSet.setJavaScriptEnabled(true);// 可用JavaScript
        // The page reaches the app only through this object; its clickOnAndroid call starts
        // loading the chapter.
        webview.addJavascriptInterface(new DemoJavaScriptInterface(chapterId), "demo");
        webview.loadUrl("file:///android_asset/novelread.html");
    }

    /**
     * 加载小说阅读的字体和亮度设置的popwindow
     */
    private void initfontpopwindow() {
        // Builds the settings popup for font size, day and night theme, and brightness, and wires
        // each control to a preference and a page call.
        View poplayout = getLayoutInflater().inflate(
                R.layout.popwindow_magazinereadset, null);
        int w = width * 1;
        // Full screen width and one fifth of the height; for example, a 1920 px tall screen gives
        // a 384 px popup.
        int h = (int) (height * 0.2);

        fontpop = new PopupWindow(poplayout, w, h, true);// 生成popwindow
        hh = (int) (fontpop.getHeight() * 1.5);
        fontpop.setBackgroundDrawable(new BitmapDrawable());// 点击空白可以退出popwindow
        // Undoes the 0.5 alpha that setpopbg applies when the popup opens.
        fontpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                novel_read_web.setAlpha(1.0f);
            }
        }); 
        font_big = (ImageView) poplayout.findViewById(R.id.a_big);
        font_middle = (ImageView) poplayout.findViewById(R.id.a_modest);
        font_small = (ImageView) poplayout.findViewById(R.id.a_small);
        during_day_x = (ImageView) poplayout.findViewById(R.id.during_day_x);
        evening_day_x = (ImageView) poplayout.findViewById(R.id.evening_day_x);
        day = (ImageView) poplayout.findViewById(R.id.day);
        night = (ImageView) poplayout.findViewById(R.id.night);
        light = (SeekBar) poplayout.findViewById(R.id.pop_set_brightness);

        night_day = (ImageView) poplayout.findViewById(R.id.image_setswitch);

        font_big.setOnClickListener(this);
        font_middle.setOnClickListener(this);
        font_small.setOnClickListener(this);
        night_day.setOnClickListener(this);
        day.setOnClickListener(this);
        night.setOnClickListener(this);
        // Day choice: stores theme 1 and light 30 and tells the page to switch themes. The seek
        // bar position and the current window brightness are left as they are.
        during_day_x.setOnClickListener(new OnClickListener() {
            // 上效果改变================
            public void onClick(View v) {
                during_day_x.setImageResource(R.drawable.during_day_xx);
                evening_day_x.setImageResource(R.drawable.evening_day_x);
                night_day.setImageResource(R.drawable.no); // 点击后仍然还是要白天
                night_day.setTag("1");
                noveltheme = 1;
                novellight = 30; // 变成白天后亮度设置成30
                novelsheard.edit().putInt("light", 30).commit();
                novel_read_web.loadUrl("javascript:changeTheme(" + noveltheme
                        + ")");
                novelsheard.edit().putInt("theme", noveltheme).commit();
            }
        });
        // Night counterpart of the day button: stores theme 2 and light 30, and marks the switch
        // tag "0".
        evening_day_x.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // 下效果改变================
                evening_day_x.setImageResource(R.drawable.evening_day_xx); // 上效果改变
                during_day_x.setImageResource(R.drawable.during_day_x);
                night_day.setImageResource(R.drawable.off);// 点击后仍然还是要夜晚
                night_day.setTag("0");
                noveltheme = 2;
                novellight = 30; // 变成夜晚后亮度设置成30
                novelsheard.edit().putInt("light", 30).commit();
                novel_read_web.loadUrl("javascript:changeTheme(" + noveltheme
                        + ")");
                novelsheard.edit().putInt("theme", noveltheme).commit();
            }
        });
        light.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is saved only when the drag ends, while onProgressChanged applies it
                // continuously during the drag.
                novelsheard.edit().putInt("light", seekBar.getProgress())
                        .commit();// 亮度的值
                novellight = seekBar.getProgress();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // Progress is turned into a 0 to 1 window brightness; for example, progress 30
                // gives 0.3.
                setScreenBrightness(seekBar.getProgress() / 100.0f);
            }
        });
        // Runs from onCreate, before onResume reads the stored font, so it reflects the field's
        // initial value of 2.
        initFontSelector();
    }

    /**
     * 设置屏幕亮度
     * 
     * @param value
     */
    protected void setScreenBrightness(float value) {
        // Changes brightness only for this activity's window, by setting the window attribute to a
        // value from 0 to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = value;
        getWindow().setAttributes(lp);
        lp = getWindow().getAttributes();

    }

    /**
     * 初始化移动到最左边的那个popwindow。
     */
    public void inittitlespopwindow() {
        // Builds the left popup and its two adapters, and wires item clicks so a chosen bookmark
        // or chapter reloads the page.
        View poplayout = getLayoutInflater().inflate(
                R.layout.pop_novelreadleft, null);
        // 80% of the screen width, for example 864 px on a 1080 px wide screen.
        int w = (int) (width * 0.8);
        popupWindow = new PopupWindow(poplayout, w, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击空白可以退出popwindow
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        	
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                novel_read_web.setAlpha(1.0f);
            }
        });
        novelreadleft_bookname = (TextView) poplayout.findViewById(R.id.novelreadleft_bookname);
        novelreadleft_b_t = (LinearLayout) poplayout.findViewById(R.id.novelreadleft_b_t);
        novelreadleft_b_t2 = (LinearLayout) poplayout.findViewById(R.id.novelreadleft_b_t2);
        novelreadleft_titleslalyout = (RelativeLayout) poplayout.findViewById(R.id.novelreadleft_titleslalyout);
        novelreadleft_bookmarklayout = (RelativeLayout) poplayout.findViewById(R.id.novelreadleft_bookmarklayout);

        novelreadleft_titles = (TextView) poplayout.findViewById(R.id.novelreadleft_titles);
        novelreadleft_bookmark = (TextView) poplayout.findViewById(R.id.novelreadleft_bookmark);
        // The catalog tab starts highlighted, matching the chapter list that is visible by
        // default.
        set_titles_or_bookmark_bgcolor(true);
        novelreadleft_bookmark_list=(ListView) poplayout.findViewById(R.id.novelreadleft_bookmarklist);
        novelreadleft_titles_list=(ListView) poplayout.findViewById(R.id.novelreadleft_titleslist);
        
        // onResume and the handler fill these adapters, so they must exist before the first
        // resume.
        readLeftdapter_bookmark=new NovelReadPop_bookmarkadapter(this);
        readLeft_titlesdapter=new NovelReadPop_titlesadapter(this);
        
        novelreadleft_bookmark_list.setAdapter(readLeftdapter_bookmark);
        novelreadleft_titles_list.setAdapter(readLeft_titlesdapter);
        //获取书签和目录的listview
        novelreadleft_bookmark_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position saved with the bookmark restores index, so swipes continue from the
                // bookmarked chapter. This path performs no free-chapter check.
                index = Integer.valueOf(bookmarklist.get(position).i);
                chapter_id = bookmarklist.get(position).getChapter_id();
                chapter_name = bookmarklist.get(position).getChapter_name();
                webViewSetting(novel_read_web, chapter_id);
                popupWindow.dismiss();
            }
        });

        novelreadleft_titles_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                if(isonline){//在线阅读。需要付费的在此限制
                    System.out.println("readnum"+readnum);
                    // For example, with readnum 5, positions 0 to 4 open freely and position 5 and
                    // beyond need a login and an issue_status other than "" or "0".
                    if(position>(readnum-1)){//超出免费章节，需要权限
                        
                        if("".equals(login_status)){
                            Toast.makeText(NovelReadActivity.this, "还没有登录，快去【个人】登录吧!", Toast.LENGTH_SHORT).show();
                            return;
                        }else if("0".equals(issue_status)||"".equals(issue_status)){
                            Toast.makeText(NovelReadActivity.this, "没有权限，你需要去购买或激活阅读卡", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        
                    }

                }
                // index is updated along with the chapter id, so later swipes start from the
                // picked chapter.
                chapter_id = novelChapterList.get(position).getChapter_id();
                chapter_name = novelChapterList.get(position).getChapter_name();
                index = position;
                showProgressDialog();
                webViewSetting(novel_read_web, chapter_id + "");
                popupWindow.dismiss();
            }
        });
        novelreadleft_titleslalyout.setOnClickListener(this);
        novelreadleft_bookmarklayout.setOnClickListener(this);
    }

    protected void initView() {
        top1 = (RelativeLayout) findViewById(R.id.novel_read_top1);
        top2 = (RelativeLayout) findViewById(R.id.novel_read_top2);
        back1 = (RelativeLayout) findViewById(R.id.novel_read_back1);
        back2 = (RelativeLayout) findViewById(R.id.novel_read_back2);
        novel_read_bookmarker1 = (ImageView) findViewById(R.id.novel_read_bookmark1);
        novel_read_web = (WebView) findViewById(R.id.novel_read_web);
        pf = Preferences.getPreferences(this);
        // ================动点的控件-------------------------------------
        novel_read_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, final String url,
                    final String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

        });
        // Touch handling: a down event records the start point, a vertical drag beyond 100 px
        // hides or restores the bars, and a release after a mostly horizontal move beyond 30 px
        // changes the chapter.
        novel_read_web.setOnTouchListener(new OnTouchListener() {
            float startY=0,preScrollY=0,startX=0,preScrollX=0; 
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scroll offsets are recorded but the swipe decisions use only the touch
                // coordinates.
                if(event.getAction()==MotionEvent.ACTION_DOWN   ){
                    preScrollX = novel_read_web.getScrollX();
                    startX=event.getX();
                    preScrollY = novel_read_web.getScrollY();
                    startY=event.getY();
                    
                }
                if(event.getAction()==MotionEvent.ACTION_MOVE){
                    // A finger moving up by more than 100 px hides both bars, while moving down by
                    // the same amount restores them through initon_off.
                    if(startY-event.getY() > 100){
                       top1.setVisibility(View.GONE);
                       top2.setVisibility(View.GONE);
                    }else{
                        if(event.getY()-startY > 100){
                            
                            initon_off();
                        }
                    }
                }
                if(event.getAction()==MotionEvent.ACTION_UP   ){
                    // A rightward swipe opens the previous chapter. For example, start x 100 and
                    // end x 180 gives -80, and it counts only if 80 exceeds the vertical travel.
                    if ((startX-event.getX()< -30)&&(Math.abs(startX-event.getX())>Math.abs(event.getY()-startY))){
                        
                    
                         if(novelChapterList.size()>0){
                             // The first chapter is detected by id, so chapter_id must be non-null
                             // once the list has entries.
                             if (chapter_id.equals(novelChapterList.get(0).getChapter_id())) {
                                 Toast.makeText(NovelReadActivity.this, "已经是第一页了", Toast.LENGTH_SHORT).show();
                             } else {
                                 index--;
                                 chapter_id = novelChapterList.get(index).getChapter_id();
                                 chapter_name = novelChapterList.get(index).getChapter_name();
                                 showProgressDialog();
                                 webViewSetting(novel_read_web, chapter_id);
                             }
                         }
                    }
                        
                    // A leftward swipe of more than 30 px, again mostly horizontal, opens the next
                    // chapter.
                    if ((startX-event.getX()> 30)&&(Math.abs(startX-event.getX())>Math.abs(event.getY()-startY))){
                         if(novelChapterList.size()>0){
                               if (chapter_id.equals(novelChapterList.get(novelChapterList.size() - 1).getChapter_id())) {
                                   Toast.makeText(NovelReadActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
                               } else {
                                   if(isonline){//在线版，需要判断权限
                                       // Moving from index readnum-1 to readnum crosses into paid
                                       // chapters. For example, with readnum 5, leaving index 4
                                       // needs permission, which matches the catalog rule.
                                       if(index>=(readnum-1)){//超出免费章节
                                           if("".equals(login_status)){
                                               Toast.makeText(NovelReadActivity.this, "还没有登录，快去【个人】登录吧!", Toast.LENGTH_SHORT).show();
                                               // Returning before index changes leaves the reader
                                               // on the current chapter.
                                               return false;
                                           }else if("".equals(issue_status)||"0".equals(issue_status)){
                                               Toast.makeText(NovelReadActivity.this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
                                               return false;
                                           }else if("1".equals(issue_status)){
                                           }
                                           
                                       }

                                   }

                                   index++;
                                   chapter_id = novelChapterList.get(index).getChapter_id();
                                   chapter_name = novelChapterList.get(index).getChapter_name();
                                   showProgressDialog();
                                   webViewSetting(novel_read_web, chapter_id);
                               }
                           }
                        
                   }
                    
                    }
                // Returning false leaves the event unconsumed, so the WebView still scrolls
                // normally.
                return false;
            }
        });
        // ================动点的控件-------------------------------------

        novel_read_catalog1 = (ImageView) findViewById(R.id.novel_read_catalog1);
        novel_read_catalog2 = (ImageView) findViewById(R.id.novel_read_catalog2);
        novel_read_font1 = (ImageView) findViewById(R.id.novel_read_font1);
        novel_read_font2 = (ImageView) findViewById(R.id.novel_read_font2);

        // Sets the initial bar visibility before onResume runs.
        initon_off();
    }

    protected void initEvent() {
        // Every button routes to onClick, which dispatches on the view id.
        novel_read_catalog1.setOnClickListener(this);
        novel_read_catalog2.setOnClickListener(this);
        novel_read_font1.setOnClickListener(this);
        novel_read_font2.setOnClickListener(this);
        novel_read_bookmarker1.setOnClickListener(this);
        back1.setOnClickListener(this);
        back2.setOnClickListener(this);
    }

    /**
     * 判断 在线阅读 下载版阅读 在线离线版阅读
     */
    private void initon_off() {
        // Offline books and logged-in readers of downloaded books get top1; online readers who are
        // not logged in, or whose book is not downloaded, get top2. Every case except the
        // not-logged-in one also resets the bookmark icon to bookmarkx.
        if (isonline) {
            if("".equals(login_status)){//未登录
                top1.setVisibility(View.GONE);
                top2.setVisibility(View.VISIBLE);
            }else{//已登录
            	if (isdown_ok) {
            		top1.setVisibility(View.VISIBLE);
            		top2.setVisibility(View.GONE);
            		novel_read_bookmarker1.setImageResource(R.drawable.bookmarkx);
            	}else {
            		top1.setVisibility(View.GONE);
            		top2.setVisibility(View.VISIBLE);
            		novel_read_bookmarker1.setImageResource(R.drawable.bookmarkx);
            	}
            }
        } else {
            top1.setVisibility(View.VISIBLE);
            top2.setVisibility(View.GONE);
            novel_read_bookmarker1.setImageResource(R.drawable.bookmarkx);
        }
    }
    /**
     * Scans the whole list and lights the icon when any bookmark matches the current chapter;
     * chapter_id must be non-null.
     */
    private void setbookmarkimg(){
        boolean has=false;
        for (MyBookMark mbm : bookmarklist) {
            if (chapter_id.equals(mbm.getChapter_id())) {
                has=true;
            }
        }
        if (has) {
            novel_read_bookmarker1.setImageResource(R.drawable.bookmark_x);
        }else {
            novel_read_bookmarker1.setImageResource(R.drawable.bookmarkx);
        }
    }
    /**
     * 判断需要进入的是离线版目录还是在线版目录
     * 
     * @param b_t
     */
    public void offline(boolean b_t) {
        // true shows the online book name from novel, which is only set in online mode; false
        // shows itemname, which both modes set.
        if (b_t) {
            novelreadleft_bookname.setText(novel.getItem_name());
            novelreadleft_b_t.setVisibility(View.GONE);
            novelreadleft_b_t2.setVisibility(View.VISIBLE);
            novelreadleft_bookmark_list.setVisibility(View.GONE);
            novelreadleft_titles_list.setVisibility(View.VISIBLE);
        } else {
            novelreadleft_bookname.setText(itemname);
            novelreadleft_b_t.setVisibility(View.VISIBLE);
            novelreadleft_b_t2.setVisibility(View.GONE);
            novelreadleft_bookmark_list.setVisibility(View.GONE);
            novelreadleft_titles_list.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Single dispatcher for bars, popups, the bookmark toggle, theme and font controls;
        // unknown ids do nothing.
        switch (v.getId()) {
        case R.id.novel_read_back1:
            finish();
            break;
        // Refreshes the catalog, opens the popup at the top-left, dims the page and highlights the
        // chapter being read.
        case R.id.novel_read_catalog1:
        	offline(false);
           
            readLeft_titlesdapter.add(novelChapterList);
            popupWindow.showAtLocation(novel_read_web, Gravity.LEFT|Gravity.TOP, 0, 0);
            setpopbg();
            readLeft_titlesdapter.colornowread(chapter_id);
            set_titles_or_bookmark_bgcolor(true);
            break;
        case R.id.novel_read_font1:   
            // Moves the seek bar to the stored brightness before the popup opens.
            light.setProgress(novellight);
            // Settings are re-read from preferences so the switch tag and size highlight match
            // what was last saved; a font value of 4 leaves no size highlighted.
            novelfont = novelsheard.getInt("font", 2);
            noveltheme = novelsheard.getInt("theme", 1);
            if (1 == noveltheme) {
                night_day.setImageResource(R.drawable.no);
                night_day.setTag("1");
            } else {
                night_day.setImageResource(R.drawable.off);
                night_day.setTag("0");
            }
                
            if (1 == novelfont) {
                // 1 2 3分别是小中大
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.click_one);
            } else if (2 == novelfont) {
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.click_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            } else if (3 == novelfont) {
                font_big.setBackgroundResource(R.drawable.click_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            } else if (4 == novelfont) {
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            }   
            fontpop.showAtLocation(v,Gravity.BOTTOM|Gravity.CENTER, 0, 0);
            setpopbg();
            break;
        // Finds the last bookmark for the current chapter. With none found a bookmark is added,
        // otherwise it is deleted; both run on the executor.
        case R.id.novel_read_bookmark1:// 当前章节有书签则删除，没有则添加
            for (int i = 0; i < bookmarklist.size(); i++) {
                if (bookmarklist.get(i).getChapter_id().equals(chapter_id)) {
                    bookmarkhavs_i = i;
                }
            }
            if (bookmarkhavs_i == -1) {
                Thread t_in_up_bookmark = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The task reads index, chapter_id and chapter_name when it runs, not
                            // when the button was tapped.
                            MyBookMark mark = new MyBookMark();
                            mark.setChapter_name(novelChapterList.get(index).getChapter_name());
                            Date date = new Date();
                            // The time separators are the full-width colon U+FF1A rather than an
                            // ASCII colon.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH\uff1amm\uff1ass");
                            String strdate = format.format(date);
                            mark.setBookmarkdate(strdate);
                            mark.setChapter_id(chapter_id);
                            mark.itemid = itemid;
                            mark.userid = userid;
                            mark.i = String.valueOf(index);
                            mark.setChapter_name(chapter_name);
                            bookmarkhavs_i = -1;
                            // The message is posted before the database save, so the list and icon
                            // update even if the save then throws.
                            handler.obtainMessage(ADDBOOKMARK_OK, mark).sendToTarget();
                            dbUtils.save(mark);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tdpool.execute(t_in_up_bookmark);
                break;
            }
            Thread t_delete_bookmark = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Deletes every bookmark row for this user with the current chapter id,
                        // without filtering by book.
                        dbUtils.delete(MyBookMark.class,
                                WhereBuilder.b("chapter_id", "=", chapter_id)
                                .and("userid", "=", userid));
                        // arg1 carries the list position to remove; the field is reset afterwards
                        // so the next tap rescans the list.
                        handler.obtainMessage(DELETEBOOKMARK_OK, bookmarkhavs_i, 0).sendToTarget();
                        bookmarkhavs_i = -1;
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
            tdpool.execute(t_delete_bookmark);
            break;
        case R.id.novel_read_back2:
            finish();
            break;
        case R.id.novel_read_catalog2:
        	offline(true);
            readLeft_titlesdapter.add(novelChapterList);
            popupWindow.showAtLocation(novel_read_web, Gravity.LEFT|Gravity.TOP, 0, 0);
            setpopbg();
            readLeft_titlesdapter.colornowread(chapter_id);
            break;
        // Same as the other font button, except the seek bar is not moved to the stored
        // brightness.
        case R.id.novel_read_font2:
            novelfont = novelsheard.getInt("font", 2);
            noveltheme = novelsheard.getInt("theme", 1);
            System.out.println();
            if (1 == noveltheme) {
                night_day.setImageResource(R.drawable.no);
                night_day.setTag("1");
            } else {
                night_day.setImageResource(R.drawable.off);
                night_day.setTag("0");
            }
            
            if (1 == novelfont) {
                // 1 2 3分别是小中大
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.click_one);
            } else if (2 == novelfont) {
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.click_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            } else if (3 == novelfont) {
                font_big.setBackgroundResource(R.drawable.click_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            } else if (4 == novelfont) {
                font_big.setBackgroundResource(R.drawable.font_settings_three);
                font_middle.setBackgroundResource(R.drawable.font_settings_two);
                font_small.setBackgroundResource(R.drawable.font_settings_one);
            }   
            fontpop.showAtLocation(v,Gravity.BOTTOM|Gravity.CENTER, 0, 0);
            setpopbg();
            break;

        // Catalog tab: shows the chapter list and highlights its tab.
        case R.id.novelreadleft_titleslalyout:// 目录被点击
            novelreadleft_bookmark_list.setVisibility(View.GONE);
            novelreadleft_titles_list.setVisibility(View.VISIBLE);
            set_titles_or_bookmark_bgcolor(true);
            break;
        case R.id.novelreadleft_bookmarklayout:// 书签被点击
            novelreadleft_bookmark_list.setVisibility(View.VISIBLE);
            novelreadleft_titles_list.setVisibility(View.GONE);
            set_titles_or_bookmark_bgcolor(false);
            break;
        case R.id.day://改变主题白天
            // visualModel is static, so the choice also applies to other instances of this
            // activity; it is stored under "theme" for the next resume.
            visualModel = 1;
            changeThemeSelector();
            // 设置样式
            novel_read_web.loadUrl("javascript:changeTheme(" + visualModel + ")");
            novelsheard.edit().putInt("theme", visualModel).commit();
           
            break;
        case R.id.night://改变主题夜晚
            visualModel = 2;
            changeThemeSelector();
            // 设置样式
            novel_read_web.loadUrl("javascript:changeTheme(" + visualModel + ")");
            novelsheard.edit().putInt("theme", visualModel).commit();
            
            break;
        case R.id.image_setswitch:// 日夜间切换
            
            // Tag "0" means night is current, so the switch goes to day; a missing tag is treated
            // as day and switches to night. Both directions reset brightness to 30, which is 0.3
            // of full.
            if("0".equals(night_day.getTag())){
                night_day.setImageResource(R.drawable.no);
                night_day.setTag("1");
                light.setProgress(30);
                noveltheme = 1;
                novellight = 30; // 变成白天后亮度设置成30
                novelsheard.edit().putInt("light", 30).commit();
                setScreenBrightness((float) (novellight / 100.0));
                novel_read_web.loadUrl("javascript:changeTheme(" + noveltheme
                        + ")");
                novelsheard.edit().putInt("theme", noveltheme).commit();
            }else{
                night_day.setImageResource(R.drawable.off);
                night_day.setTag("0");
                light.setProgress(30);
                noveltheme = 2;
                novellight = 30; // 变成夜晚后亮度设置成30
                novelsheard.edit().putInt("light", 30).commit();
                setScreenBrightness((float) (novellight / 100.0));
                novel_read_web.loadUrl("javascript:changeTheme(" + noveltheme
                        + ")");
                novelsheard.edit().putInt("theme", noveltheme).commit();
            }
            break;
        // Each size button sends the new size to the page, saves it, and sets both the selected
        // state and the background highlight.
        case R.id.a_small://小字体
            novelfont = 1; 
            // 设置样式
            novel_read_web.loadUrl("javascript:changeFontSize(" + novelfont + ")");
            novelsheard.edit().putInt("font", novelfont).commit();
            changeFontSelector();
            // 改变背景
            font_big.setBackgroundResource(R.drawable.font_settings_three);
            font_middle.setBackgroundResource(R.drawable.font_settings_two);
            font_small.setBackgroundResource(R.drawable.click_one);
            break;
        case R.id.a_modest://中字体 默认
            novelfont = 2;
            // 设置样式
            novel_read_web.loadUrl("javascript:changeFontSize(" + novelfont + ")");
            novelsheard.edit().putInt("font", novelfont).commit();
            changeFontSelector();
            // 改变背景
            font_big.setBackgroundResource(R.drawable.font_settings_three);
            font_middle.setBackgroundResource(R.drawable.click_two);
            font_small.setBackgroundResource(R.drawable.font_settings_one);
            break;
        case R.id.a_big://大字体
            novelfont = 3;
            // 设置样式
            novel_read_web.loadUrl("javascript:changeFontSize(" + novelfont + ")");
            novelsheard.edit().putInt("font", novelfont).commit();
            changeFontSelector();
            // 改变背景
            font_big.setBackgroundResource(R.drawable.click_three);
            font_middle.setBackgroundResource(R.drawable.font_settings_two);
            font_small.setBackgroundResource(R.drawable.font_settings_one);
            break;
        default:
            break;
        }
    }

    /**
     * 主题选择
     */
    private void changeThemeSelector() {
        // Values other than 1 or 2 leave the day and night buttons as they are.
        if(visualModel == 2){
            setNight(true);
        }else if(visualModel == 1){
            setNight(false);
        }
    }
    
    /**
     * 初始化阅读字体控件
     */
    private void initFontSelector(){
        // Exactly one size button is selected for 1, 2 or 3; any other value leaves the selection
        // unchanged.
        if(novelfont == 3){
            font_big.setSelected(true);
            font_middle.setSelected(false);
            font_small.setSelected(false);
        }else if(novelfont == 2){
            font_big.setSelected(false);
            font_middle.setSelected(true);
            font_small.setSelected(false);
        }else if(novelfont == 1){
            font_big.setSelected(false);
            font_middle.setSelected(false);
            font_small.setSelected(true);
        }
    }
    

    /**
     * 初始化日夜模式按钮背景 
     * */
    private void setNight(boolean flag) {
        // Only the button for the opposite mode is shown, so it can be tapped to switch modes.
        if (flag) {// 夜间模式，显示白天按钮
            day.setVisibility(View.VISIBLE);
            night.setVisibility(View.GONE);
        } else { // 白天模式，显示夜间按钮
            night.setVisibility(View.VISIBLE);
            day.setVisibility(View.GONE);
        }
    }
    
    /**
     * 字体选择
     */
    private void changeFontSelector(){
        if(novelfont == 3){
            font_big.setSelected(true);
            font_middle.setSelected(false);
            font_small.setSelected(false);
        }else if(novelfont == 2){
            font_big.setSelected(false);
            font_middle.setSelected(true);
            font_small.setSelected(false);
        }else if(novelfont == 1){
            font_big.setSelected(false);
            font_middle.setSelected(false);
            font_small.setSelected(true);
        }
    }
    /**
     * 获取已经下载过的本地小说
     */
    public void getcontent() {
        // Reads a downloaded chapter from sdpath/noveldown/<userid><itemid>/<chapter_id>.txt. For
        // example, user "7" and book "42" give the folder "742". A missing file or any exception
        // posts SELECT_CONTENT_NO.
        Thread t_select_str = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File downpath = new File(
                            sdpath, "noveldown"); // 下载文件路径
                    File novelpath = new File(downpath,userid+itemid);
                    File novelcontentpath = new File(novelpath,novelChapterInfo.chapter_id + ".txt");
                    // The folder is created even when the file is then found to be missing.
                    if (!novelpath.exists()) {
                        novelpath.mkdirs();
                    }
                    if (!novelcontentpath.exists()) {
                        handler.sendEmptyMessage(SELECT_CONTENT_NO);
                        return;
                    }
                    FileInputStream fis = new FileInputStream(novelcontentpath);
                    String res;
                    try {
                        // The whole file is read in one call, using a buffer sized by available(),
                        // and decoded as UTF-8.
                        int length = fis.available();

                        byte[] buffer = new byte[length];
                        fis.read(buffer);

                        res = EncodingUtils.getString(buffer, "UTF-8");
                    } finally {
                        fis.close();
                    }
                    if (res != null) {
                        // chapterContent is set on the worker thread before the message is posted,
                        // so the handler sees the new text.
                        chapterContent=Html.fromHtml(res);
                        handler.sendEmptyMessage(SELECT_CONTENT_OK);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(SELECT_CONTENT_NO);
                }
            }
        });
        tdpool.execute(t_select_str);
    }
    /**
     * Reads the cached chapter from sdpath/novelcacahe/<itemid>/<chapter_id>.txt, the path the
     * online handler writes to. A missing file throws FileNotFoundException and posts
     * SELECT_CONTENT_NO.
     */
    public void getCachedContent() {
        Thread t_select_str = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File downpath = new File(
                            sdpath, "novelcacahe"); // 阅读时缓存的文件路径
                    File novelpath = new File(downpath,itemid);
                    if (!novelpath.exists()) {
                        novelpath.mkdirs();
                    }
                    File novelcontentpath = new File(novelpath,novelChapterInfo.chapter_id + ".txt");
                    FileInputStream fis = new FileInputStream(novelcontentpath);
                    int length = fis.available();
                    
                    byte[] buffer = new byte[length];
                    fis.read(buffer);
                    
                    String res = EncodingUtils.getString(buffer, "UTF-8");
                    
                    fis.close();
                    if (res != null) {
                        chapterContent=Html.fromHtml(res);
                        handler.sendEmptyMessage(SELECT_CONTENT_OK);
                    }else {// 读取失败
                        handler.sendEmptyMessage(SELECT_CONTENT_NO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(SELECT_CONTENT_NO);
                }
            }
        });
        tdpool.execute(t_select_str);
    }

    /**
     * Last chapter text prepared for the page. It is written by the handler and by the
     * file-reading tasks, and read when SELECT_CONTENT_OK is handled.
     */
    Spanned chapterContent;

    private static String toJsString(String s) {
        return JSONObject.quote(s).replace("%", "\\u0025");
    }
    
    /**
     * 
     * 增加章节内容的js交互
     */
    final class DemoJavaScriptInterface {
        
        /**
         * Chapter id captured when webViewSetting registered this bridge. The network branch uses
         * it, while the database branches look up the activity's chapter_id field.
         */
        private String chapterId;
        
        DemoJavaScriptInterface(String chapterId){
            this.chapterId = chapterId;
        }
        
        /**
         * The annotation is required for a page script to call this method on API 17 and above.
         * WebView invokes it on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void clickOnAndroid() {
            if (isonline) {
                // Online and not downloaded with a network uses the server. Online otherwise uses
                // the database, by book and chapter when downloaded and by chapter only when
                // cached. Offline books always use the database by book and chapter.
                if (Utils.isNetworkAvailable(NovelReadActivity.this)&&!isdown_ok) {//未下载
                    load_NovelItemChapterInfoGet(chapterId);
                }else{//无网络或已下载
                    Thread t_select_str = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isdown_ok) {//从数据库查其章节内容
                                    novelChapterInfo = dbUtils.findFirst(Selector.from(NovelChapterInfo.class)
                                            .where("item_id", "=", itemid)
                                            .and("chapter_id", "=", chapter_id));
                                    if (novelChapterInfo != null) {
                                        handler.sendEmptyMessage(DB_CONTENT_OK);
                                    } else {
                                        handler.sendEmptyMessage(DB_CONTENT_NO);
                                    }
                                    cancelProgressDialog();
                                }else{//从本地缓存查询
                                    novelChapterInfo = dbUtils.findFirst(Selector
                                            .from(NovelChapterInfo.class)
                                            .where("chapter_id", "=", chapter_id));
                                    if (novelChapterInfo != null) {
                                        handler.sendEmptyMessage(DB_CONTENT_CACHE_OK);
                                    } else {
                                        handler.sendEmptyMessage(DB_CONTENT_CACHE_NO);
                                    }
                                    cancelProgressDialog();
                                }
                                
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    tdpool.execute(t_select_str);
                }
            } else {//下载状态从数据库查询其章节内容
                Thread t_select_str = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            novelChapterInfo = dbUtils.findFirst(Selector
                                    .from(NovelChapterInfo.class)
                                    .where("item_id", "=", itemid)
                                    .and("chapter_id", "=", chapter_id));
                            if (novelChapterInfo != null) {
                                handler.sendEmptyMessage(DB_CONTENT_OK);
                            } else {
                                handler.sendEmptyMessage(DB_CONTENT_NO);
                            }
                            cancelProgressDialog();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                tdpool.execute(t_select_str);
            }
        }
    }

    /**
     * 取消进度条
     */
    private void cancelProgressDialog() {
        // Safe to call repeatedly: it does nothing when the dialog is absent or already hidden.
        if (progressDialog != null) {
            if(progressDialog.isShowing()){
                progressDialog.cancel();
            }
        }
    }
    
    /**
     * 打开进度条
     */
    private void showProgressDialog() {
        // Does nothing when the dialog is already showing, so nested loads do not stack dialogs.
        if (progressDialog != null) {
            if(!progressDialog.isShowing()){
                progressDialog.show();
            }
        }
    }

    /**
     * Writes on its own new thread rather than tdpool, so the write is not ordered with the
     * executor's read tasks. FileWriter replaces any existing file and uses the platform default
     * charset, UTF-8 on Android, matching the UTF-8 decoding in the read methods.
     */
    public  void writeTxtToFile(final String strcontent,final String filePath) {      
        new Thread(new Runnable() {
            public void run() {
                BufferedWriter writer = null;
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Parent folders are created first, because createNewFile fails when the
                        // directory does not exist.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(strcontent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            // Flushing and closing in finally ensures buffered text reaches the
                            // file even when write throws partway.
                            writer.flush();
                            writer.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @SuppressLint("NewApi")
    private void setpopbg() {
        // Dims the page while a popup is open; each popup's dismiss listener restores full
        // opacity.
        novel_read_web.setAlpha(0.5f);
    }

    /**
     * true highlights the catalog tab and greys the bookmark tab; false does the reverse.
     * 0XFF6F6F6F is an opaque grey.
     */
    private void set_titles_or_bookmark_bgcolor(boolean t_b) {
        if (t_b) {
            novelreadleft_titleslalyout
                    .setBackgroundResource(R.drawable.titles_bg_ok);
            novelreadleft_titles.setTextColor(Color.WHITE);
            novelreadleft_bookmarklayout
                    .setBackgroundResource(R.drawable.bookmark_bg_no);
            novelreadleft_bookmark.setTextColor(0XFF6F6F6F);
        } else {
            novelreadleft_titleslalyout
                    .setBackgroundResource(R.drawable.titles_bg_no);
            novelreadleft_titles.setTextColor(0XFF6F6F6F);
            novelreadleft_bookmarklayout
                    .setBackgroundResource(R.drawable.bookmark_bg_ok);
            novelreadleft_bookmark.setTextColor(Color.WHITE);

        }
    }
    @TargetApi(11)
    private void setLayerType(WebView v) {
        // Layer types exist only from API 11, so older devices skip the call; the annotation lets
        // it compile against a lower minimum SDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
