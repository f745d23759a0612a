/*
 * Shows a pull-to-refresh list of newspaper articles fetched page by page from a remote API, with
 * the first article of a fresh load lifted out into a header banner. Network callbacks and a
 * background cache query post message codes to one Handler, which updates the views. A DOWNREFRESH
 * load replaces the list and rebuilds the local cache table, while an UPREFRESH load appends the
 * next page. Without a network, rows are read back from that xUtils DbUtils table. Entitlement
 * values read from SharedPreferences in onActivityCreated and onResume decide which rows open,
 * whether the search bar shows, and what the adapter is told.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.NewspaperArticlesReadActivity;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.search.activity.MySearchActivity;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.jcrb.zgbxb.activity.NewsPaperActivity;
import com.cyrano.jcrb.zgbxb.adapter.NewspaperListAdapter;
import com.cyrano.jcrb.zgbxb.bean.NewspaperListInfo;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment has a constructor that takes the sliding menu, so the lint check for fragments
 * without only a public no-arg constructor is suppressed here and on that constructor.
 */
@SuppressLint("ValidFragment")
public class WgbxbFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView pullToRefreshListView = null;
    private ListView listview = null;
    /**
     * Created in onActivityCreated, then replaced by a new adapter on every successful first-page
     * download (FRISTDOWNREFRESHS), so other code must not keep a reference to it.
     */
    private NewspaperListAdapter magazineArticlesListAdapter = null;
    private RelativeLayout layout_top_search1;
    private RelativeLayout layout_top_search2;
    private ImageView image_space = null;
    private View headerView = null;
    private TextView text_headlines = null;
    private Gson gson = null;
    private StatusInfo statusInfo = null;
    /**
     * Rows the adapter shows; after a first-page load, network or cache, the head article has been
     * removed from index 0 and lives only in the header.
     */
    private List<NewspaperListInfo> magazineArticleListInfo = new ArrayList<NewspaperListInfo>();
    private String oldPage_name = null;
    private String newPage_name = null;
    private CustomProgressDialog progressDialog = null;
    /**
     * Message codes for the handler; ONLOADSUCCESS and DOWNREFRESH share the value 0 but are read
     * by different switches and never mixed.
     */
    private final int ONLOADSUCCESS = 0;
    private String title = null;
    private String imageUrl = null;
    private String headID = null;
    /**
     * Page size sent with every request and also the row limit of each cache query.
     */
    private final int PAGELIMITNUM = 30;
    private final int DOWNREFRESH = 0;
    private final int UPREFRESH = 1;
    private final int NOMORE = 2;
    private final int FINALCACHESUCCESS = 4;
    private ImageView image_magazinearticleshead;
    private ImageView icon_commit = null;
    /**
     * Null until the first successful response; once set, pull-up decides between paging and a
     * first-page reload from it.
     */
    private MagazineListPageInfo magazineListPageInfo = null;
    private final int CLANLE = 3;
    /**
     * Opened in initView; shared by the save calls in network callbacks and the query on the cache
     * worker thread.
     */
    private DbUtils db = null;
    private int cache_page_limit = 1;
    /**
     * Written by the cache loader and read by the FINALCACHESUCCESS branch to tell a first cache
     * load (header is filled) from an appended page.
     */
    private boolean isRefresh = false;
    private EditText search_edittext;
    private final int LOADHEADIMAGE = 5;
    private final int FRISTDOWNREFRESHS = 6;
    /**
     * Raw status string from preferences: "1" grants access, "0" grants it only while is_free is
     * 1.
     */
    String issue_status = null;
    private int item_number = 0;// 现有资源
    private int resources_type = 0;// 0:当前 ，1:过期
    private int is_free = 0; // 是否在充值时间内；
    /**
     * Computed from issue_status and is_free; when false, only the first item_number rows can be
     * opened.
     */
    private boolean permissions_num = false; // 是否有权限
    /**
     * Set only by a user pull-down, so the "new data" toast appears after a manual refresh but not
     * after the automatic load in onActivityCreated.
     */
    private boolean isDownFirst = false;
    private boolean isChacheUP = false;
    /**
     * Keeps every loaded article including the head at index 0, one position ahead of
     * magazineArticleListInfo; the click handler relies on that offset of one.
     */
    private List<NewspaperListInfo> newspaperListInfos = new ArrayList<NewspaperListInfo>();

    /**
     * No-arg constructor the framework uses to re-create the fragment; the sliding menu is passed
     * only through the other constructor.
     */
    public WgbxbFragment() {
    }

    @SuppressLint("ValidFragment")
    public WgbxbFragment(SlidingMenu slidingMenu) {
        super(slidingMenu);
    }

    /**
     * Views are bound before listeners are attached, because initEvent uses fields set by
     * initView; data loading waits until onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_zgbxb, container, false);
        initView(mView);
        initEvent();
        return mView;
    }

    /**
     * Binds the layout views, inflates the header and adds it to the list before any adapter is
     * set, since older ListView versions reject addHeaderView after setAdapter.
     */
    private void initView(View mView) {
        pullToRefreshListView = (PullToRefreshListView) mView
                .findViewById(R.id.list_zgbxblistview);
        listview = pullToRefreshListView.getRefreshableView();
        search_edittext = (EditText) mView.findViewById(R.id.search_edittext);
        layout_top_search1 = (RelativeLayout) mView.findViewById(R.id.layout_top_search1);
        layout_top_search2 = (RelativeLayout) mView.findViewById(R.id.layout_top_search2);


        headerView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_magazinearticleslisthead, null);
        progressDialog = new CustomProgressDialog(getActivity(), null);
        progressDialog.setCanceledOnTouchOutside(false);
        // 标题
        text_headlines = (TextView) headerView.findViewById(R.id.text_headlines);
        db = DbUtils.create(getActivity());
        image_magazinearticleshead = (ImageView) headerView
                .findViewById(R.id.image_magazinearticleshead);
        image_space = (ImageView) mView.findViewById(R.id.image_space);

        icon_commit = (ImageView) mView.findViewById(R.id.icon_commit);

        listview.addHeaderView(headerView);
        listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
        listview.setDividerHeight(1);
        // A zero cache colour hint keeps the list background transparent while it scrolls.
        listview.setCacheColorHint(0);
    }

    private void initEvent() {
        layout_top_search1.setOnClickListener(this);
        // Collapsing back to the search button when the field loses focus undoes the swap made in
        // onClick for layout_top_search1.
        search_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    layout_top_search1.setVisibility(View.VISIBLE);
                    layout_top_search2.setVisibility(View.GONE);

                }

            }
        });
        // Every editor action, including Enter, opens the search screen with the current text;
        // returning false leaves the key event to default handling as well.
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                Intent intent_search = new Intent();
                intent_search.setClass(getActivity(), MySearchActivity.class);
                intent_search.putExtra("keyword", v.getText().toString());
                startActivity(intent_search);
                return false;
            }
        });


        image_space.setOnClickListener(this);

        icon_commit.setOnClickListener(this);
        setPullList();
        setListViewEvent();
    }


    /**
     * Request code 100 matches the startActivityForResult calls in the item click handler; a
     * missing position defaults to -1 and skips the update, as does a null adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("------requestCode---" + requestCode);
        // 支持数更新
        if (requestCode == 100 && data != null) {
            String art_support_count = data.getStringExtra("art_support_count");
            int position = data.getIntExtra("position", -1);
            if (magazineArticlesListAdapter != null && position >= 0) {
                magazineArticlesListAdapter.updateSupportCount(position, art_support_count);
            }
        }
    }

    /**
     * Reads the entitlement values, builds the first adapter over the still empty list, then loads
     * the first page from the network or, with no connection, from the local cache.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
        issue_status = sp.getString(PersonUtil.ISSUE_STATUS, ""); // 是否充值
        is_free = sp.getInt("is_free_self_current_item", 0); // 是否在充值时间内；
        resources_type = sp.getInt("self_resource_type", 0);// 0:当前 ，1:过期
        item_number = sp.getInt("free_self_resource_num", 0);// 现有资源
        // Only "0" and "1" change permissions_num; any other value, including the empty default,
        // leaves it false as initialised.
        if (issue_status.equals("0")) {
            permissions_num = false;
            if (is_free == 1) { // 在充值期内
                permissions_num = true;

            } else {// 不在充值期内;
                permissions_num = false;
            }
        } else if (issue_status.equals("1")) {
            permissions_num = true;
        }
        // Without permission both search bars are hidden, so the search button cannot be reached.
        if (permissions_num) {
            layout_top_search1.setVisibility(View.VISIBLE);
            layout_top_search2.setVisibility(View.GONE);
        } else {
            layout_top_search1.setVisibility(View.GONE);
            layout_top_search2.setVisibility(View.GONE);
        }
        magazineArticlesListAdapter = new NewspaperListAdapter(getActivity(),
                magazineArticleListInfo, "", "", item_number, permissions_num);
        listview.setAdapter(magazineArticlesListAdapter);
        // The connectivity check picks the data source once; the progress dialog is shown only for
        // the network path.
        boolean haveNet = Utils.isNetworkAvailable(getActivity());
        if (haveNet) {
            showProgressDialog();
            loadPickedListData(DOWNREFRESH);
        } else {

            loadNewspaperListCache(DOWNREFRESH);
        }

    }

    /**
     * Returns the page after the current one, or 0 once the last page is reached; for current "2"
     * of total "5" it returns 3, for "5" of "5" it returns 0. Non-numeric values throw
     * NumberFormatException.
     */
    private int getPageNum() {
        int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
        int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
        if (cpn >= tpn) {
            return 0;
        } else {
            return cpn + 1;
        }
    }

    /**
     * Opening a row needs a non-empty login status; permitted users may open any row, others only
     * rows whose index + 1 is below item_number, so with item_number 3 indexes 0 and 1 open and
     * index 2 shows the no-permission toast.
     */
    private void setListViewEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                System.out.println(position + ",," + id);
                String loginstatus = sp.getString(PersonUtil.LOGIN_STATUS, "");
                if ("".equals(loginstatus)) {// 未登陆
                    Toast.makeText(getActivity(), R.string.no_login, Toast.LENGTH_SHORT).show();
                } else {
                    // The row id is used as an index into the adapter list; adding 1 maps it into
                    // newspaperListInfos, which still holds the head article at 0, so index 2
                    // reads entry 3.
                    int index = (int) id;
                    if (permissions_num) {
                        Intent intent = new Intent(getActivity(), NewspaperArticlesReadActivity.class);
                        intent.putExtra("FROMMAGAZINEARTICLESLISTID", newspaperListInfos.get(index + 1).getMagazine_article_id());
                        intent.putExtra("free_magazine_article_num", item_number);
                        intent.putExtra("switchaction", "fromnewshistory");
                        intent.putExtra("position", index);
                        // Request code 100 and the position extra let onActivityResult write the
                        // returned support count back to the same row.
                        startActivityForResult(intent, 100);

                    } else {
                        if (index + 1 < item_number) {
                            Intent intent = new Intent(getActivity(), NewspaperArticlesReadActivity.class);
                            intent.putExtra("FROMMAGAZINEARTICLESLISTID", newspaperListInfos.get(index + 1).getMagazine_article_id());
                            intent.putExtra("free_magazine_article_num", item_number);
                            intent.putExtra("switchaction", "fromnewshistory");
                            intent.putExtra("position", index);
                            startActivityForResult(intent, 100);

                        } else {
                            Toast.makeText(getActivity(), R.string.no_permissions, Toast.LENGTH_SHORT).show();
                        }

                    }


                }
            }
        });
    }

    /**
     * Pull-down always asks the network for page 1 without a connectivity check; pull-up pages
     * from the network when page info is known, reloads page 1 when it is not, and reads the next
     * cache slice when offline.
     */
    private void setPullList() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isDownFirst = true;
                loadPickedListData(DOWNREFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                boolean haveNet = Utils.isNetworkAvailable(getActivity());
                if (haveNet) {


                    if (magazineListPageInfo != null) {
                        System.out.println("getPageLimit" + getPageLimit(magazineArticleListInfo.size()) + "---" + magazineArticleListInfo.size() + "---all" + magazineListPageInfo.getTotal_item_num());
                        // The extra 1 counts the head article removed from the list, so with 31
                        // items in total and 30 rows shown, 31 - 31 = 0 and NOMORE is sent instead
                        // of a request.
                        if (getPageLimit(magazineArticleListInfo.size() + 1) <= 0) {


                            if (getPageLimit(magazineArticleListInfo.size() + 1) <= 0) {
                                Message msg = handler.obtainMessage();
                                msg.what = NOMORE;
                                handler.sendMessage(msg);


                            } else {
                                loadPickedListData(UPREFRESH);
                            }
                        } else {
                            loadPickedListData(UPREFRESH);
                        }
                    } else {
                        loadPickedListData(DOWNREFRESH);
                        pullToRefreshListView.onRefreshComplete();
                    }
                } else {
                    if (magazineListPageInfo != null) {
                        loadNewspaperListCache(UPREFRESH);
                        // Offline, the spinner is stopped at once; the cached rows arrive later
                        // through FINALCACHESUCCESS on the handler.
                        sendMyMessage(CLANLE);
                    } else {
                        loadNewspaperListCache(UPREFRESH);
                        sendMyMessage(CLANLE);
                    }
                }
            }
        });
    }

    /**
     * Returns how many items are left on the server, capped at 30: total 45 with 20 shown gives
     * 25, total 100 with 20 shown gives 30, and a shown count above the total gives a negative
     * number.
     */
    private int getPageLimit(int currentNum) {
        int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
        if (all - currentNum < 30) {
            return all - currentNum;
        } else {
            return 30;
        }
    }

    /**
     * Builds the request parameter for page 1 (DOWNREFRESH) or the next page (UPREFRESH), posts it
     * as the param field next to the act name, and in the callback parses status, page info and
     * the article list. The callbacks change the views directly and through the handler.
     */
    private void loadPickedListData(int state) {
        gson = new Gson();
        RequestParams params = new RequestParams();
        Param param = null;
        switch (state) {
            case DOWNREFRESH:
                // Page size and page number go out as strings; an UPREFRESH before any page info
                // exists falls back to page 1 as well.
                param = ParamsFactory.getHybListInfo(user_id, String.valueOf(PAGELIMITNUM), "1");
                break;
            case UPREFRESH:
                if (magazineListPageInfo != null) {
                    param = ParamsFactory.getHybListInfo(user_id, String.valueOf(PAGELIMITNUM), getPageNum() + "");
                } else {
                    param = ParamsFactory.getHybListInfo(user_id, String.valueOf(PAGELIMITNUM), "1");
                }
                break;
            default:
                break;
        }
        params.put("act", "newspaper.latest.all.article");
        params.put("param", gson.toJson(param));
        System.out.println(gson.toJson(param));

        new HttpUtils().configCurrentHttpCacheExpiry(10 * 1000);

        HttpClient.post("http://api.newsapp.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseBody) {
                        System.out.println("zgbxb返回值" + responseBody);
                        Message msg = handler.obtainMessage();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // The status block is read with the plain Gson; the instance is then
                            // replaced by one that leaves HTML characters unescaped, which parses
                            // the page info and article list.
                            statusInfo = gson.fromJson(
                                    jsonObject.getJSONObject("result")
                                            .getString("status_info"),
                                    StatusInfo.class);
                            gson = new GsonBuilder().disableHtmlEscaping()
                                    .create();
                            // Any status code other than 100 shows the server's message and stops
                            // the spinner, leaving the list and cache as they were.
                            if (statusInfo.getStatus_code() != 100) {

                                Toast.makeText(getActivity(), statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
                                sendMyMessage(CLANLE);
                            } else {


                                // Stored before the branch on state so getPageNum and getPageLimit
                                // see the newest totals on the next pull-up.
                                magazineListPageInfo = gson.fromJson(jsonObject
                                                .getJSONObject("result")
                                                .getString("page_info"),
                                        new TypeToken<MagazineListPageInfo>() {
                                        }.getType());

                                switch (state) {
                                    case DOWNREFRESH:
                                        // The cache table is dropped before the new first page is
                                        // parsed, so the cache only holds rows from this load
                                        // onward.
                                        deleteNewspaperListCache();
                                        magazineArticleListInfo = gson.fromJson(jsonObject.getJSONObject("result")
                                                        .getString("magazine_article_list"),
                                                new TypeToken<List<NewspaperListInfo>>() {
                                                }.getType());

                                        // Style ids "1" to "4" map to the four row types and a
                                        // null or empty id maps to PLAINTEXT; any other number
                                        // keeps the item's existing type. A non-numeric id throws
                                        // NumberFormatException, which the JSONException catch
                                        // does not handle.
                                        for (int i = 0; i < magazineArticleListInfo.size(); i++) {
                                            magazineArticleListInfo.get(i).setPicked(true);

                                            if (magazineArticleListInfo.get(i).getStyle_type_id() != null && !"".equals(magazineArticleListInfo.get(i).getStyle_type_id())) {
                                                switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {
                                                    case 1:
                                                        magazineArticleListInfo.get(i).setType(NewspaperListInfo.PLAINTEXT);

                                                        break;
                                                    case 2:
                                                        magazineArticleListInfo.get(i).setType(NewspaperListInfo.GRAPHIC);

                                                        break;
                                                    case 3:
                                                        magazineArticleListInfo.get(i).setType(NewspaperListInfo.THREEIMAGE);

                                                        break;
                                                    case 4:
                                                        magazineArticleListInfo.get(i).setType(NewspaperListInfo.PAGENAME);

                                                        break;

                                                    default:
                                                        break;
                                                }
                                            } else {

                                                magazineArticleListInfo.get(i).setType(NewspaperListInfo.PLAINTEXT);

                                            }

                                        }


                                        // An empty first page only stops the spinner; the cache
                                        // has already been dropped and the adapter keeps its old
                                        // rows.
                                        if (magazineArticleListInfo.isEmpty()) {
                                            sendMyMessage(CLANLE);
                                            break;
                                        }
                                        // The first article becomes the header.
                                        headID = magazineArticleListInfo.get(0)
                                                .getMagazine_article_id();
                                        title = magazineArticleListInfo.get(0)
                                                .getTitle();
                                        // A cover image is loaded only when the response has more
                                        // than one article and the head has a path; otherwise the
                                        // default banner is used.
                                        if (magazineArticleListInfo.size() > 1) {
                                            if (magazineArticleListInfo.get(0).getCover_img_path() != null && !"".equals(magazineArticleListInfo.get(0).getCover_img_path())) {
                                                imageUrl = magazineArticleListInfo.get(0).getCover_img_path();
                                                sendMyMessage(LOADHEADIMAGE, imageUrl);
                                            } else {
                                                image_magazinearticleshead.setImageResource(R.drawable.banner);
                                            }
                                        } else {
                                            image_magazinearticleshead.setImageResource(R.drawable.banner);
                                        }


                                        // The head is cached on its own and copied into
                                        // newspaperListInfos before being removed from the adapter
                                        // list, which sets up the offset of one used in item
                                        // clicks.
                                        saveNewspaperHeadCache(magazineArticleListInfo.get(0));
                                        newspaperListInfos.clear();
                                        newspaperListInfos.addAll(magazineArticleListInfo);
                                        magazineArticleListInfo.remove(0);


                                        // Posted before ONLOADSUCCESS; the handler processes
                                        // messages in order, so the new adapter and header title
                                        // are in place before the spinner stops.
                                        sendMyMessage(FRISTDOWNREFRESHS);


                                        saveNewspaperListCache(magazineArticleListInfo);

                                        msg.what = ONLOADSUCCESS;
                                        handler.sendMessage(msg);
                                        break;
                                    // A next page is parsed and typed as in the first-page branch,
                                    // cached, appended to both lists, and the whole accumulated
                                    // list is passed to the adapter.
                                    case UPREFRESH:
                                        List<NewspaperListInfo> listdata = gson.fromJson(jsonObject
                                                        .getJSONObject("result")
                                                        .getString("magazine_article_list"),
                                                new TypeToken<List<NewspaperListInfo>>() {
                                                }.getType());

                                        for (int i = 0; i < listdata.size(); i++) {
                                            listdata.get(i).setPicked(true);

                                            if (listdata.get(i).getStyle_type_id() != null && !"".equals(listdata.get(i).getStyle_type_id())) {
                                                switch (Integer.parseInt(listdata.get(i).getStyle_type_id())) {
                                                    case 1:
                                                        listdata.get(i).setType(NewspaperListInfo.PLAINTEXT);

                                                        break;
                                                    case 2:
                                                        listdata.get(i).setType(NewspaperListInfo.GRAPHIC);
                                                        break;
                                                    case 3:
                                                        listdata.get(i).setType(NewspaperListInfo.THREEIMAGE);
                                                        break;
                                                    case 4:
                                                        listdata.get(i).setType(NewspaperListInfo.PAGENAME);
                                                        break;

                                                    default:
                                                        break;
                                                }
                                            } else {

                                                listdata.get(i).setType(NewspaperListInfo.PLAINTEXT);

                                            }

                                        }

                                        saveNewspaperListCache(listdata);


                                        magazineArticleListInfo.addAll(listdata);
                                        newspaperListInfos.addAll(listdata);

                                        magazineArticlesListAdapter.add(magazineArticleListInfo);


                                        sendMyMessage(CLANLE);


                                        break;
                                    default:
                                        break;
                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            sendMyMessage(CLANLE);
                        }

                    }

                    // Any HTTP failure just ends the refresh animation and dialog; no retry and no
                    // cache fallback.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        sendMyMessage(CLANLE);

                    }
                });
    }

    /**
     * Builds a page-name divider row carrying the page name and date of the entry after
     * sourceIndex and inserts it at index; sourceIndex 4 reads entry 5, and a sourceIndex at or
     * past the last entry throws IndexOutOfBoundsException.
     */
    private void insertPageName(int index, int sourceIndex) {
        String page_name = magazineArticleListInfo.get(sourceIndex + 1).getPage_name();
        String create_date = magazineArticleListInfo.get(sourceIndex + 1).getPub_date();
        NewspaperListInfo magazineArticleListInfoItem = new NewspaperListInfo();
        magazineArticleListInfoItem.setPage_name(page_name);
        magazineArticleListInfoItem.setPub_date(create_date);
        magazineArticleListInfoItem.setStyle_type_id("4");
        magazineArticleListInfoItem.setType(NewspaperListInfo.PAGENAME);
        magazineArticleListInfoItem.setClass(true);
        magazineArticleListInfo.add(index, magazineArticleListInfoItem);

    }


    /**
     * The isShowing checks make repeated cancel and show calls harmless, which matters because
     * several branches send CLANLE.
     */
    private void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Handler.sendMessage queues onto the handler's looper, so both overloads can be called from
     * the cache worker thread as well as from network callbacks.
     */
    private void sendMyMessage(int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        handler.sendMessage(msg);
    }

    private void sendMyMessage(int what, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Removes the whole cached table rather than single rows; a DbException is printed and
     * ignored.
     */
    private void deleteNewspaperListCache() {
        try {

            db.dropTable(NewspaperListInfo.class);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the cache query on a new thread and hands the result to the handler. Both states use
     * the same query: rows ordered by id, at most 30, skipping as many as the adapter list holds,
     * so with 30 rows shown it returns rows 31 to 60. A DbException posts nothing.
     */
    private void loadNewspaperListCache(final int state) {

        new Thread() {
            public void run() {
                List<NewspaperListInfo> list = null;
                try {
                    switch (state) {
                        case DOWNREFRESH:
                            // 从本地查询缓存的数据
                            list = db
                                    .findAll(Selector.from(NewspaperListInfo.class)
                                            .orderBy("id").limit(PAGELIMITNUM)
                                            .offset(magazineArticleListInfo.size()
                                                    * 1));
                            // DOWNREFRESH marks the result as a first load, so the handler fills
                            // the header from its first row.
                            cache_page_limit = 1;
                            isRefresh = false;
                            break;
                        case UPREFRESH:
                            // 获取本地缓存数据
                            list = db
                                    .findAll(Selector.from(NewspaperListInfo.class)
                                            .orderBy("id").limit(PAGELIMITNUM)
                                            .offset(magazineArticleListInfo.size()
                                                    * 1));
                            cache_page_limit++;
                            isRefresh = true;
                            break;
                        default:
                            break;
                    }

                    // The list stays null for an unknown state; the handler ignores a null result.
                    sendMyMessage(FINALCACHESUCCESS, list);

                } catch (DbException e) {
                    e.printStackTrace();
                }
            };
        }.start();

    }

    /**
     * Saves a whole page in one DbUtils call; failures are printed and ignored, so the list still
     * shows even when the cache lacks those rows.
     */
    private void saveNewspaperListCache(List<NewspaperListInfo> newspaperListInfo) {
        try {
            db.saveOrUpdateAll(newspaperListInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void saveNewspaperHeadCache(NewspaperListInfo newspaperListInfo) {
        try {
            db.save(newspaperListInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Created during field initialisation with the no-arg Handler constructor, so it is bound to
     * the looper of the thread that constructs the fragment, and all view updates from messages
     * run there.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The success path of a first-page download: stops the dialog and the pull
                // animation, and shows the toast only after a manual pull-down.
                case ONLOADSUCCESS:
                    // 停止刷新
                    cancelProgressDialog();
                    pullToRefreshListView.onRefreshComplete();
                    if (isDownFirst) {
                        Toast.makeText(getActivity(), R.string.new_data, Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                case NOMORE:
                    Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();

                    pullToRefreshListView.onRefreshComplete();
                    break;
                // Shared stop path used after errors, empty pages, appended pages and offline
                // pulls.
                case CLANLE:

                    pullToRefreshListView.onRefreshComplete();
                    cancelProgressDialog();
                    break;
                // The image URL travels in msg.obj; a null URL leaves the header image unchanged.
                case LOADHEADIMAGE:
                    imageUrl = (String) msg.obj;
                    if (imageUrl != null) {
                        MyImageLoader.loadBitmap(imageUrl, image_magazinearticleshead, getActivity(),
                                R.drawable.banner);
                    }
                    break;
                // A new adapter over the freshly parsed list replaces the old one, so rows from
                // earlier pages are dropped rather than merged.
                case FRISTDOWNREFRESHS:
                    text_headlines.setText(title);
                    magazineArticlesListAdapter = new NewspaperListAdapter(getActivity(),
                            magazineArticleListInfo, "", "", item_number, permissions_num);
                    listview.setAdapter(magazineArticlesListAdapter);

                    break;

                // Cached rows are typed as in the network path. On a first cache load of 30 rows,
                // row 0 fills the header, both lists gain 30 rows, and the adapter list ends with
                // 29.
                case FINALCACHESUCCESS:

                    if (msg.obj != null) {
                        List<NewspaperListInfo> listdata = (List<NewspaperListInfo>) msg.obj;
                        System.out.println("listlistlistlist" + listdata);
                        for (int i = 0; i < listdata.size(); i++) {
                            listdata.get(i).setPicked(true);


                            if (listdata.get(i).getStyle_type_id() != null && !"".equals(listdata.get(i).getStyle_type_id())) {
                                switch (Integer.parseInt(listdata.get(i).getStyle_type_id())) {
                                    case 1:
                                        listdata.get(i).setType(NewspaperListInfo.PLAINTEXT);

                                        break;
                                    case 2:
                                        listdata.get(i).setType(NewspaperListInfo.GRAPHIC);

                                        break;
                                    case 3:
                                        listdata.get(i).setType(NewspaperListInfo.THREEIMAGE);

                                        break;
                                    case 4:
                                        listdata.get(i).setType(NewspaperListInfo.PAGENAME);

                                        break;

                                    default:
                                        break;
                                }
                            } else {

                                listdata.get(i).setType(NewspaperListInfo.PLAINTEXT);

                            }

                        }
                        if (!isRefresh && !listdata.isEmpty()) {// 首次从缓存加载
                            headID = listdata.get(0)
                                    .getMagazine_article_id();
                            title = listdata.get(0).getTitle();
                            // The banner is set first so an old cover does not stay in the header
                            // when the new head has no image.
                            image_magazinearticleshead.setImageResource(R.drawable.banner);
                            if (listdata.size() > 1) {
                                if (listdata.get(0).getCover_img_path() != null && !"".equals(listdata.get(0).getCover_img_path())) {
                                    imageUrl = listdata.get(0).getCover_img_path();
                                    MyImageLoader.loadBitmap(imageUrl, image_magazinearticleshead, getActivity(),
                                            R.drawable.banner);
                                } else {
                                    image_magazinearticleshead.setImageResource(R.drawable.banner);
                                }
                            } else {
                                image_magazinearticleshead.setImageResource(R.drawable.banner);
                            }


                            text_headlines.setText(title);
                        }


                        magazineArticleListInfo.addAll(listdata);
                        newspaperListInfos.addAll(listdata);
                        // On a first cache load, drops index 0 of the combined list, the head
                        // article shown in the header.
                        if (!isRefresh && !listdata.isEmpty()) {
                            magazineArticleListInfo.remove(0);
                        }


                        // The adapter receives the whole accumulated list, as on the network
                        // append path.
                        magazineArticlesListAdapter.add(magazineArticleListInfo);
                        pullToRefreshListView.onRefreshComplete();


                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dispatches clicks by view id: the menu icon toggles the sliding menu, the space image opens
     * the newspaper screen when permitted, the collapsed search bar expands into the text field,
     * and the header image opens the head article.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_commit:
                slidingMenu.toggle();
                break;
            case R.id.image_space:
                if (permissions_num) {
                    Intent intent = new Intent(getActivity(), NewsPaperActivity.class);
                    getActivity().startActivity(intent);

                } else {
                    // Without permission, users who are not logged in see the login toast, and
                    // logged-in users see the no-permission toast.
                    String loginstatus = sp.getString(PersonUtil.LOGIN_STATUS, "");
                    if ("".equals(loginstatus)) {// 未登陆
                        Toast.makeText(getActivity(), R.string.no_login, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.no_permissions, Toast.LENGTH_SHORT).show();

                    }
                }


                break;
            case R.id.layout_top_search1:
                layout_top_search1.setVisibility(View.GONE);
                layout_top_search2.setVisibility(View.VISIBLE);
                // The field is made focusable before requestFocus so the focus request can take
                // effect, and the keyboard is requested only after the field has focus.
                search_edittext.setFocusable(true);
                search_edittext.setFocusableInTouchMode(true);
                search_edittext.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) search_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(search_edittext, 0);
                break;

            case R.id.image_magazinearticleshead:
                // The header article opens when permitted, or otherwise when at least one free
                // item remains (item_number of 1 or more).
                if (permissions_num) {
                    Intent intentImage = new Intent(
                            getActivity(),
                            NewspaperArticlesReadActivity.class);
                    intentImage.putExtra("FROMMAGAZINEARTICLESLISTID",
                            headID);
                    intentImage.putExtra("switchaction", "fromnewshistory");
                    startActivity(intentImage);


                } else {
                    if (item_number >= 1) {
                        Intent intentImage = new Intent(
                                getActivity(),
                                NewspaperArticlesReadActivity.class);
                        intentImage.putExtra("FROMMAGAZINEARTICLESLISTID",
                                headID);
                        intentImage.putExtra("switchaction", "fromnewshistory");
                        startActivity(intentImage);
                    } else {
                        String loginstatus = sp.getString(PersonUtil.LOGIN_STATUS, "");
                        if ("".equals(loginstatus)) {// 未登陆
                            Toast.makeText(getActivity(), R.string.no_login, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.no_permissions, Toast.LENGTH_SHORT).show();

                        }
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Runs after onActivityCreated, so the adapter exists. It re-reads the entitlement values on
     * every resume and passes the new permission flag and free count to the adapter without
     * reloading data.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("asdasdasdasdasd");
        sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
                0);
        issue_status = sp.getString(PersonUtil.ISSUE_STATUS, ""); // 是否充值
        is_free = sp.getInt("is_free_self_current_item", 0); // 是否在充值时间内；
        resources_type = sp.getInt("self_resource_type", 0);// 0:当前 ，1:过期
        item_number = sp.getInt("free_self_resource_num", 0);// 现有资源
        if (issue_status.equals("0")) {
            permissions_num = false;
            if (is_free == 1) { // 在充值期内
                permissions_num = true;

            } else {// 不在充值期内;
                permissions_num = false;
            }
        } else if (issue_status.equals("1")) {
            permissions_num = true;
        } else if (issue_status.equals("")) {
            permissions_num = false;
        }
        if (permissions_num) {
            layout_top_search1.setVisibility(View.VISIBLE);
            layout_top_search2.setVisibility(View.GONE);
        } else {
            layout_top_search1.setVisibility(View.GONE);
            layout_top_search2.setVisibility(View.GONE);
        }
        magazineArticlesListAdapter.updataPer(permissions_num, item_number);
    }
}
