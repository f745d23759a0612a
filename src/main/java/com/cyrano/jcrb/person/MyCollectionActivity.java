/*
 * Shows the signed-in user's favourited magazine articles in a pull-to-refresh list, and lets the
 * user unfavourite several of them at once. With a network, pages of up to 15 items are posted for
 * with act "member.user.favorites.list". A first-page (DOWNREFRESH) response replaces the list and
 * is stored as the local cache; an UPREFRESH response appends the next page. Offline, the cached
 * response is read on a background thread and posted to the main thread through the handler. A
 * long press enters edit mode, where taps toggle entries in mSelectMap. The cancel button then
 * walks the list with the shared index, sending one cancel request per selected item in turn, and
 * removes the selected items locally once the walk passes the end.
 */
package com.cyrano.jcrb.person;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.person.adapter.MyCollectionListAdapter;
import com.cyrano.jcrb.person.bean.MyCollectionCache;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-我的收藏页面
 *
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView no_collection = null;
	private PullToRefreshListView listview_collectionlist = null;
	private ListView listview = null;//listview_collectionlist.getRefreshableView()
	/**
	 * Single list instance backing the adapter; a first-page reload swaps in a new list, so the
	 * adapter is rebuilt whenever this reference changes.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();
	private MyCollectionListAdapter myCollectionListAdapter = null;
	/**
	 * Holds the page_info from the latest response; getPageNum and getPageLimit read it, so they
	 * must only run once it is non-null.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;//返回数据
	/**
	 * Page size sent with every list request and the cap used by getPageLimit.
	 */
	private final int PAGELIMITNUM = 15;
	/**
	 * Request modes for loadMyCollectionList. They share values with the handler message codes
	 * below but are never mixed with them.
	 */
	private final int DOWNREFRESH = 0;
	private final int UPREFRESH = 1;
	/**
	 * Message codes for handler; each is handled on the main thread.
	 */
	private final int ONLOADDATASUCCESS = 0;
	private final int ONCANCLEDIALOG = 1;
	private final int NOMORE = 2;
	private final int QUERYCACHESUCCESS = 3;
	private final int QUERYCACHEFAILURE = 4;
	private final int CANCLECOLLECTIONSUCCESS = 5;//取消收藏成功
	private final int CANCLECOLLECTIONSHIBAI = 6;//取消收藏失败
	private Gson gson = null;
	private StatusInfo statusInfo;
	private String user_id = null;
	private SharedPreferences sp = null;
	private CustomProgressDialog progressDialog = null;
	private DownloadManagerMagazine downloadManager = null;
	private RelativeLayout but_uncollection = null;
	
	
	private Map<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();//保存被勾选
	private int index = 0;//用于逐条取消收藏
	private int editorState = 0;//0表示非编辑状态1表示编辑状态
	/**
	 * Local database used only to read back the cached list response.
	 */
	private DbUtils db = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mycollection);
		initView();
		initEvent();
		
		//判断网络并加载数据
		boolean haveNet = Utils.isNetworkAvailable(MyCollectionActivity.this);
		// With a network, the spinner covers the first-page load; offline, the cache read has no
		// spinner.
		if (haveNet) {
			showProgressDialog();
			loadMyCollectionList(DOWNREFRESH);//联网下载
		} else {
			loadMyCollectionCache();//查看本地缓存
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.but_uncollection:
			showProgressDialog();//显示动画
			// Starts the sequential cancel walk at the current index, normally 0. The spinner is
			// closed when the walk ends or a request fails.
			cancleCollection(magazineArticleListInfo);
			break;
		}
	}
	
	protected void initView() {
		sp = this.getSharedPreferences(PersonUtil.PERSONSHEARD, MODE_PRIVATE);
		// An empty string here means no stored user id; it is still sent as-is in requests.
		user_id = sp.getString(PersonUtil.USERID, "");
		db = DbUtils.create(MyCollectionActivity.this);
		listview_collectionlist = (PullToRefreshListView) findViewById(R.id.listview_collectionlist);
		no_collection = (TextView) findViewById(R.id.no_collection);
		but_uncollection = (RelativeLayout) findViewById(R.id.but_uncollection);

		//初始化listview
		listview = listview_collectionlist.getRefreshableView();
		//初始化自定义加载进度条对话框
		progressDialog = new CustomProgressDialog(MyCollectionActivity.this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		downloadManager = new DownloadManagerMagazine(this);
	}

	protected void initEvent() {
		
		//初始化myCollectionListAdapter
		myCollectionListAdapter = new MyCollectionListAdapter(MyCollectionActivity.this,magazineArticleListInfo,"","",0,mSelectMap);
		// mSelectMap is passed by reference, so selection changes made here are seen by the
		// adapter after notifyDataSetChanged.
		listview.setAdapter(myCollectionListAdapter);
		
		listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
		listview.setDividerHeight(1);
		
		
		but_uncollection.setOnClickListener(this);
		
		
		//监听上下拉动事件
		listview_collectionlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// A pull-down always reloads page 1 online, even without a network check; failures
				// end in onFailure.
				loadMyCollectionList(DOWNREFRESH);//联网下载
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				boolean haveNet = Utils.isNetworkAvailable(MyCollectionActivity.this);
				if (haveNet) {
					if (magazineListPageInfo != null) {
						
						System.out.println("getPageLimit" + getPageLimit(magazineArticleListInfo.size()) + "---" + magazineArticleListInfo.size());
						// Example: total_item_num 40 with 40 items loaded gives 0, which shows the
						// "no more" toast; with 30 loaded it gives 10, which triggers a next-page
						// load.
						if (getPageLimit(magazineArticleListInfo.size()) <= 0) {

							Message msg = handler.obtainMessage();
							msg.what = NOMORE;
							handler.sendMessage(msg);
						} else {

							loadMyCollectionList(UPREFRESH);
						}
					} else {
						
						// No page info has been loaded yet, so the first page is fetched instead
						// of a next page.
						loadMyCollectionList(DOWNREFRESH);//联网下载
						listview_collectionlist.onRefreshComplete();
					}

				} else {
					if (magazineListPageInfo != null) {
						
						// Offline with data already shown: reads the next cached row, offset by
						// the number of items already listed.
						loadMyCollectionCache();//缓存
						listview_collectionlist.onRefreshComplete();
					} else {
						
						listview_collectionlist.onRefreshComplete();
					}

				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 0 means a tap opens the article; 1 means a tap toggles that item's selection.
				switch (editorState) {
				case 0:
					Intent intent = new Intent(MyCollectionActivity.this, MagazineArticlesReadActivity.class);
					// List positions are one ahead of the data list, so position - 1 is the index
					// into magazineArticleListInfo.
					intent.putExtra("FROMMAGAZINEARTICLESLISTID", magazineArticleListInfo.get(position-1).getMagazine_article_id());
					
					// Category "6" opens the reader with "fromnewshistory"; every other category,
					// including "2", uses "fromnetwork".
					if ("2".equals(magazineArticleListInfo.get(position-1).getCategory_id())) {
						intent.putExtra("switchaction", "fromnetwork");
					} else if ("6".equals(magazineArticleListInfo.get(position-1).getCategory_id())) {
						intent.putExtra("switchaction", "fromnewshistory");
					} else {
						intent.putExtra("switchaction","fromnetwork");
					}
					startActivity(intent);
					break;

				case 1:
					// A missing entry counts as unselected, so the first tap selects; later taps
					// flip the stored value.
					if (mSelectMap.get(position - 1) == null) {

						mSelectMap.put(position - 1, true);
						magazineArticleListInfo.get(position - 1).setSelected(true);
					} else if (mSelectMap.get(position - 1)) {

						mSelectMap.put(position - 1, false);
						magazineArticleListInfo.get(position - 1).setSelected(false);
					} else {

						mSelectMap.put(position - 1, true);
						magazineArticleListInfo.get(position - 1).setSelected(true);
					}

					//判断是否都选为false，如果是就从编辑状态转换为非编辑状态，直接点击还是进入
					if (!mSelectMap.containsValue(true)) {

						// Deselecting the last item leaves edit mode and hides the cancel button.
						// No item is removed from the map; its value is only false.
						editorState = 0;
						but_uncollection.setVisibility(View.GONE);
					} else {

						editorState = 1;
					}
					myCollectionListAdapter.notifyDataSetChanged();
					break;
				}

			}
		});

		//长按进入编辑
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The long-pressed item is always selected, even if it already was, and the cancel
				// button is shown.
				editorState = 1;//长按进入编辑状态
				mSelectMap.put(position - 1, true);
				magazineArticleListInfo.get(position - 1).setSelected(true);
				System.out.println("********************");
				but_uncollection.setVisibility(View.VISIBLE);
				myCollectionListAdapter.notifyDataSetChanged();
				return true;
			}
		});

	}
	/**
	 * Next page number to request, or 0 once the last page is reached. Example: current 2 of 3
	 * gives 3; current 3 of 3 gives 0.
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
	 * Items still to fetch, capped at PAGELIMITNUM. Example: total 40 and 15 loaded gives 15;
	 * total 40 and 30 loaded gives 10.
	 */
	private int getPageLimit(int currentNum) {
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		if (all - currentNum < PAGELIMITNUM) {
			return all - currentNum;
		} else {
			return PAGELIMITNUM;
		}
	}
	/**
	 * Created on the main thread with the activity, so messages posted from the cache-reading
	 * thread are handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			
			
			switch (msg.what) {
			//通知adapter内容改变
			case ONLOADDATASUCCESS:
				
				myCollectionListAdapter.notifyDataSetChanged();
				break;
			// Sent after every parsed list response, including error statuses, so the spinner
			// always closes and the empty-state text appears when nothing is listed.
			case ONCANCLEDIALOG:

				if (magazineArticleListInfo.size() == 0) {

					no_collection.setVisibility(View.VISIBLE);
				}
				cancelProgressDialog();
				break;
			case NOMORE:
				
				Toast.makeText(MyCollectionActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
				listview_collectionlist.onRefreshComplete();
				break;
			// msg.obj holds the cached raw response, which showData parses and appends.
			case QUERYCACHESUCCESS:

				//显示界面
				String json = (String) msg.obj;
				listview_collectionlist.onRefreshComplete();
				showData(json);
				break;
			case QUERYCACHEFAILURE:

				listview_collectionlist.onRefreshComplete();
				Toast.makeText(MyCollectionActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
				break;
			// Sent by no code in this class; it does nothing.
			case CANCLECOLLECTIONSUCCESS:
				
				break;
			case CANCLECOLLECTIONSHIBAI:
				
				cancelProgressDialog();
				break;
			default:
				
				break;
			}
		};
	};
	
	/**
	 * 下载我的收藏列表
	 * @param state
	 * 0下拉刷新
	 * 1上拉加载下一页
	 */
	private void loadMyCollectionList(int state) {
		
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		switch (state) {
		case DOWNREFRESH:
			
			// The first page is always page "1" with the full page size.
			param = ParamsFactory.getMagazineCollectionList(user_id, "0", "1", String.valueOf(PAGELIMITNUM));
			break;

		case UPREFRESH:
			System.out.println("getPageNum()" + getPageNum());
			// A null page_info falls back to page 1, because getPageNum would otherwise
			// dereference it.
			if (magazineListPageInfo != null) {
				
				param = ParamsFactory.getMagazineCollectionList(user_id, "0", String.valueOf(getPageNum()), String.valueOf(PAGELIMITNUM));
			} else {
				
				param = ParamsFactory.getMagazineCollectionList(user_id, "0", "1", String.valueOf(PAGELIMITNUM));
			}
			System.out.println("精选期刊2---------------");
			break;
		default:
			break;
		}
		
		// The request is an act name plus the Param object serialized to JSON under "param".
		params.put("act", "member.user.favorites.list");
		params.put("param", gson.toJson(param));// 参数拼接
		System.out.println(gson.toJson(param));

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		HttpClient.post("http://api.publisher.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				System.out.println("期刊list返回值" + responseBody);
				// Ends the pull animation before parsing, so it stops even if parsing throws.
				listview_collectionlist.onRefreshComplete();//取消下拉更新动画
				try {
					
					JSONObject jsonObject = new JSONObject(responseBody);
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					
					// Any status code other than 100 is shown to the user as a toast and the list
					// is left unchanged.
					if (statusInfo.getStatus_code() != 100) {
						
						//返回错误的信息
						Toast.makeText(MyCollectionActivity.this, statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
					} else {

						//解析PageInfo
						magazineListPageInfo =  gson.fromJson(jsonObject.getJSONObject("result")
								.getString("page_info"),new TypeToken<MagazineListPageInfo>(){}.getType());
						
						// state is the argument captured by this callback, so each response is
						// applied in the mode that was requested.
						switch (state) {
						case DOWNREFRESH:

							//刷新或第一次加载
							//解析MagazineArticleList并设置type
							magazineArticleListInfo = (List<MagazineArticleListInfo>) gson.fromJson(jsonObject.getJSONObject("result")
									.getString("magazine_article_list"),new TypeToken<List<MagazineArticleListInfo>>(){}.getType());
							
							// Maps style_type_id 1, 2, 3 to type 0, 1, 2; other ids leave the type
							// unchanged.
							for (int i = 0; i < magazineArticleListInfo.size(); i++) {
								
								switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {
								case 1:
									magazineArticleListInfo.get(i).setType(0);
									break;
								case 2:
									magazineArticleListInfo.get(i).setType(1);
									break;
								case 3:
									magazineArticleListInfo.get(i).setType(2);
									break;

								default:
									break;
								}
							}
							
							//先删除原来缓存，然后缓存数据
							deleteMyCollecitonCache();
							// Only a first-page response is cached. The old cache is removed
							// first, so the stored row holds the latest first page as the raw
							// body.
							MyCollectionCache myCollectionCache = new MyCollectionCache();
							myCollectionCache.setContent(responseBody);
							saveMyCollectionCache(myCollectionCache);
							
							// A fresh list invalidates every selection index, so edit mode is
							// reset too.
							mSelectMap.clear();
							editorState = 0;
							but_uncollection.setVisibility(View.GONE);
							// A new adapter is required because magazineArticleListInfo now points
							// to a new list the old adapter does not hold.
							myCollectionListAdapter = new MyCollectionListAdapter(MyCollectionActivity.this,magazineArticleListInfo,"","",0,mSelectMap);
							listview.setAdapter(myCollectionListAdapter);
							
							break;
							
						case UPREFRESH:

							//上拉加载更多数据
							//解析MagazineArticleList并设置type
							List<MagazineArticleListInfo> mList = 
								(List<MagazineArticleListInfo>) gson.fromJson(jsonObject.getJSONObject("result")
										.getString("magazine_article_list"),new TypeToken<List<MagazineArticleListInfo>>(){}.getType());
							
							// Appends to the list the adapter already holds, so
							// notifyDataSetChanged through ONLOADDATASUCCESS is enough to show the
							// new rows.
							magazineArticleListInfo.addAll(mList);
							
							// Walks the whole list, so earlier items are mapped again with the
							// same result.
							for (int i = 0; i < magazineArticleListInfo.size(); i++) {
								
								switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {
								case 1:
									magazineArticleListInfo.get(i).setType(0);
									break;
								case 2:
									magazineArticleListInfo.get(i).setType(1);
									break;
								case 3:
									magazineArticleListInfo.get(i).setType(2);
									break;

								default:
									break;
								}
							}
							
							Message msg = handler.obtainMessage();
							msg.what = ONLOADDATASUCCESS;
							handler.sendMessage(msg);
							
							break;
							
						default:
							break;
						}
						
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				
				// Sent even after a JSONException, so the spinner is not left showing.
				Message msg = handler.obtainMessage();
				msg.what = ONCANCLEDIALOG;
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				
				// Transport failures stop the animation and spinner directly; the list and page
				// info stay as they were.
				listview_collectionlist.onRefreshComplete();//取消下拉更新动画
				Toast.makeText(MyCollectionActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
				cancelProgressDialog();
			}
		});
	}
	
	private void saveMyCollectionCache (MyCollectionCache myCollectionCache) {
		
		downloadManager.saveMyCollectionCache(myCollectionCache);
	}
	
	private void deleteMyCollecitonCache () {
		
		downloadManager.deleteMyCollecitonCache();
	}
	
	/**
	 * Both dialog helpers check isShowing, so repeated calls do nothing.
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
	 * 查询缓存并显示数据
	 */
	private void loadMyCollectionCache() {
		
		// Runs the database read off the main thread; the result returns only through handler
		// messages.
		gson = new Gson();

		//开辟新的线程完成查询操作
		new Thread() {

			public void run() {
				
					try {
						
						// Rows are ordered by id and offset by the count already shown. With an
						// empty list the first row is read; with 15 items, 15 rows are skipped.
						MyCollectionCache myCollectionCache = db.findFirst(Selector
								.from(MyCollectionCache.class).orderBy("id")
								.limit(1).offset(magazineArticleListInfo.size() * 1));

						//通知主线程查询完成
						Message msg = handler.obtainMessage();
						// No row at that offset is reported as "no more", not as an error.
						if (myCollectionCache != null) {
							
							msg.what = QUERYCACHESUCCESS;
							msg.obj = myCollectionCache.getContent();
						} else {
							
							msg.what = QUERYCACHEFAILURE;
							msg.obj = 0;
						}
						handler.sendMessage(msg);
					} catch (DbException e) {
						
						// A database error sends no message, so a pending pull animation is not
						// ended.
						e.printStackTrace();
					}
			}

		}.start();
		
	}
	

	/**
	 * Parses a cached raw response the same way as the online path, but always appends to the
	 * current list and does not check the status code.
	 */
	private void showData(String json) {
		
		gson = new Gson();
		try {
			
			JSONObject jsonObject = new JSONObject(json);
			statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
			gson = new GsonBuilder().disableHtmlEscaping().create();
			
			//解析MagazineArticleList
			magazineArticleListInfo.addAll((List<MagazineArticleListInfo>) gson.fromJson(jsonObject.getJSONObject("result")
					.getString("magazine_article_list"),new TypeToken<List<MagazineArticleListInfo>>(){}.getType()));
			
			//解析MagazineListPageInfo
			magazineListPageInfo =  gson.fromJson(jsonObject.getJSONObject("result")
					.getString("page_info"),new TypeToken<MagazineListPageInfo>(){}.getType());
			
			// Same style_type_id to type mapping as the online path, applied over the whole list.
			for (int i = 0; i < magazineArticleListInfo.size(); i++) {
								
				switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {
				case 1:
					magazineArticleListInfo.get(i).setType(0);
				break;
				case 2:
					magazineArticleListInfo.get(i).setType(1);
				
				break;
				case 3:
					magazineArticleListInfo.get(i).setType(2);
				
				break;

				default:
					break;
				}
			}
			myCollectionListAdapter.notifyDataSetChanged();
			return;
			
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
	}
	
	/**
	 * 取消收藏
	 */
	private void cancleCollection(List<MagazineArticleListInfo> magazineArticleListInfo) {
		
		// Called again after each finished request: index points at the next item to check, and
		// the method either sends one cancel request or, past the end, finishes the batch.
		String magazine_article_id = null;
		// The walk is complete. Items are removed only now, so the indexes used during the walk
		// stay valid.
		if (index >= magazineArticleListInfo.size()) {
			
			int len = magazineArticleListInfo.size();
			for (int i = 0; i < len; i++) {
				
				if (magazineArticleListInfo.get(i).isSelected()) {
					
					magazineArticleListInfo.get(i).setSelected(false);
					// After a removal, i and len are decremented so the element that shifts into
					// slot i is checked next. Example: with items 1 and 2 selected out of 4, both
					// are removed and 2 remain.
					magazineArticleListInfo.remove(i);
					len--;
					i--;
				}
			}
			
			// Resetting index, selections and edit mode readies the screen for a new batch.
			index = 0;
			mSelectMap.clear();
			editorState = 0;
			but_uncollection.setVisibility(View.GONE);
			myCollectionListAdapter.notifyDataSetChanged();
			cancelProgressDialog();
			return;
		} else {
			
			if (magazineArticleListInfo.get(index).isSelected()) {
				
				magazine_article_id = magazineArticleListInfo.get(index).getMagazine_article_id();
			}else {
				
				// Unselected items are skipped by recursing at once, with no request.
				index++;
				cancleCollection(magazineArticleListInfo);
				return;
			}
		}
		
		gson = new Gson();
		RequestParams params = new RequestParams();
		System.out.println("magazine_article_id--" + magazine_article_id);
		// Each request cancels exactly one article id; the next starts only after this one
		// succeeds.
		Param param = ParamsFactory.getMagazinecancleCollection(user_id, magazine_article_id);
		params.put("act", "member.user.favorites.cancle");
		params.put("param", gson.toJson(param));// 参数拼接
		System.out.println(gson.toJson(param));

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10 * 1000);
		HttpClient.post("http://api.publisher.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				
				System.out.println("取消收藏" + responseBody);
				listview_collectionlist.onRefreshComplete();//取消下拉更新动画
				try {
					
					JSONObject jsonObject = new JSONObject(responseBody);
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					
					// A rejected status stops the walk and resets index. Items already cancelled
					// on the server stay in the local list until a reload.
					if (statusInfo.getStatus_code() != 100) {
						
						index = 0;
						cancelProgressDialog();
						Toast.makeText(MyCollectionActivity.this, statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
					} else {
							// Moves to the next item. The recursion ends in the removal branch
							// after the last item.
							index = index + 1;
							cancleCollection(magazineArticleListInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();		
					// An unparseable response ends the walk like an error status, but shows no
					// toast.
					index = 0;
					cancelProgressDialog();
				}
					
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				
				listview_collectionlist.onRefreshComplete();//取消下拉更新动画
				Toast.makeText(MyCollectionActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
				// A network failure also resets index, and the handler closes the spinner.
				// Selections are kept, so pressing cancel again retries from the start.
				index = 0;
				Message msg = handler.obtainMessage();
				msg.what = CANCLECOLLECTIONSHIBAI;
				handler.sendMessage(msg);
			}
		});
	}
}
