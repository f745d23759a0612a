/*
 * Shows the article search results for a keyword passed in the launching intent, fetched page by
 * page from a remote endpoint into a pull-to-refresh list. onCreate runs initView (reads the
 * stored user id and the keyword), then initEvent (adapter and listeners), then loads page 1.
 * Pulling down reloads page 1 and replaces the list, while pulling up uses the last page_info to
 * either report that nothing is left or fetch the next page and append it. Responses fill the
 * shared fields magazineArticleListInfo and magazineListPageInfo, and most UI updates after a
 * response go through the handler. Tapping a row opens the article reader.
 */
package com.cyrano.jcrb.search.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.search.adapter.MySearchAdapter;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MySearchActivity extends BaseActivity {

	private TextView no_search = null;
	private PullToRefreshListView listview_searchlist = null;
	private ListView listview = null;
	private TextView text_searchlist;
	private String search_intent_text = null;
	/**
	 * Backs the adapter. Pull-down replaces this reference, so a new adapter is needed then;
	 * pull-up and the other appending paths change it in place, so notifyDataSetChanged is enough.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();
	/**
	 * Stays null until the first successful response; the pull-up logic and
	 * getPageNum/getPageLimit rely on it.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;
	/**
	 * Page size sent with every list request and the cap in getPageLimit.
	 */
	private final int PAGELIMITNUM = 15;
	/**
	 * Request modes for loadMyCollectionList. They reuse the values 0 and 1 of the handler codes
	 * below, but the two sets are never compared with each other.
	 */
	private final int DOWNREFRESH = 0x0000;
	private final int UPREFRESH = 0x0001;
	/**
	 * Message codes handled by the handler; CANCLECOLLECTIONSHIBAI is received but does nothing.
	 */
	private final int ONLOADDATASUCCESS = 0x0000;
	private final int ONCANCLEDIALOG = 0x0001;
	private final int NOMORE = 0x0002;
	private final int CANCLECOLLECTIONSHIBAI = 0x0006;
	private Gson gson = null;
	private StatusInfo statusInfo;
	private String user_id = null;
	private SharedPreferences sp = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Cursor used by cancleCollection as it walks the list across asynchronous requests; reset to
	 * 0 when a walk ends or fails.
	 */
	private int index = 0;
	private MySearchAdapter mySearchAdapter  =  null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);
		initView();
		initEvent();
		// With no network nothing is requested and the list stays empty.
		boolean haveNet = Utils.isNetworkAvailable(MySearchActivity.this);
		if (haveNet) {
			showProgressDialog();
			loadMyCollectionList(DOWNREFRESH);
		} else {
			Toast.makeText(this, "网络无连接，请检查是否连接正常", Toast.LENGTH_SHORT).show();

		}

	}

	protected void initView() {
		// user_id defaults to an empty string when no id has been stored.
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, "");
		text_searchlist = (TextView) findViewById(R.id.text_collectionlist);
		text_searchlist.setText("搜索结果");
		search_intent_text = getIntent().getStringExtra("keyword");
		listview_searchlist = (PullToRefreshListView) findViewById(R.id.listview_collectionlist);
		no_search = (TextView) findViewById(R.id.no_collection);
		// The adapter and item clicks work on the inner ListView, while refresh callbacks and
		// onRefreshComplete go to the pull-to-refresh wrapper.
		listview = listview_searchlist.getRefreshableView();
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@SuppressWarnings("deprecation")
	protected void initEvent() {
		// Starts out bound to the still-empty list so the view has an adapter before the first
		// response arrives.
		mySearchAdapter = new MySearchAdapter(
				MySearchActivity.this,magazineArticleListInfo,"","",0);
		listview.setAdapter(mySearchAdapter);
		listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
		listview.setDividerHeight(1);
		listview_searchlist.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMyCollectionList(DOWNREFRESH);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				boolean haveNet = Utils.isNetworkAvailable(MySearchActivity.this);
				if (haveNet) {
					// Without page info from an earlier response there is no total to compare
					// with, so page 1 is requested again and the refresh indicator is closed at
					// once.
					if (magazineListPageInfo!=null) {
						System.out.println("页数信息"+magazineListPageInfo.getTotal_page_num());
						System.out.println("getPageLimit"+getPageLimit(magazineArticleListInfo.size())+"---"+magazineArticleListInfo.size());
						// Example: total_item_num 40 with 40 rows loaded gives 0, so NOMORE shows
						// a toast instead of requesting.
						if (getPageLimit(magazineArticleListInfo.size())<=0
								) {
							Message msg = handler.obtainMessage();
							msg.what = NOMORE;
							handler.sendMessage(msg);
						} else {
							loadMyCollectionList(UPREFRESH);
						}
					} else {
						loadMyCollectionList(DOWNREFRESH);
						listview_searchlist.onRefreshComplete();
					}
				} else {
					Toast.makeText(MySearchActivity.this, "网络无连接，请检查是否连接正常",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Intent intent = new Intent(MySearchActivity.this,
						MagazineArticlesReadActivity.class);
				// The position is reduced by one to index the data list, treating row 0 as the
				// list's header.
				intent.putExtra("FROMMAGAZINEARTICLESLISTID", magazineArticleListInfo.get(position - 1).getMagazine_article_id());
				intent.putExtra("switchaction", "fromnewshistory");
				startActivity(intent);

			}
		});
	}

	/**
	 * 获取下一页的页码，已到最后一页时返回0
	 */
	private int getPageNum() {
		// Example: current 2 of 3 gives 3; current 3 of 3 gives 0. Both values are parsed from
		// strings, so a non-numeric value throws NumberFormatException.
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		if (cpn >= tpn) {
			return 0;
		}
		cpn = cpn + 1;
		return cpn;
	}

	/**
	 * 获取下一页要加载的条数，最多为一页的条数
	 */
	private int getPageLimit(int currentNum) {
		// Remaining items capped at one page. Example: total 40 with 30 loaded gives 10; with 10
		// loaded gives 15. A result of zero or less means nothing is left.
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		return all - currentNum < PAGELIMITNUM ? all - currentNum
				: PAGELIMITNUM;
	}

	/**
	 * 加载数据
	 * 
	 * @param state
	 */
	private void loadMyCollectionList(int state) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		switch (state) {
		case DOWNREFRESH:
			// Pull-down always asks for page 1 with PAGELIMITNUM items.
			param = ParamsFactory.getSearchListInfo(user_id,search_intent_text,"0", "1", PAGELIMITNUM+"");
			break;
		case UPREFRESH:
			System.out.println("getPageNum()"+getPageNum());
			// Falls back to page 1 when no page info has been received yet.
			if (magazineListPageInfo != null) {
				param = ParamsFactory.getSearchListInfo(user_id,search_intent_text,"0",
						getPageNum() + "", PAGELIMITNUM + "");
			} else {
				param = ParamsFactory.getSearchListInfo(user_id,search_intent_text,"0", "1", PAGELIMITNUM + "");
			}
			System.out.println("精选期刊2---------------");
			break;
		}
		params.put("act", "newspaper.article.search.list");
		// The request sends an act name plus the Param serialized to JSON as the param field.
		params.put("param", gson.toJson(param));
		System.out.println("赵明"+gson.toJson(param));

		// 初始化请求管理类,并设置缓存时间
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						System.out.println("期刊list返回值" + responseBody);
						// Closes the refresh indicator before parsing, so it also closes when
						// parsing fails.
						listview_searchlist.onRefreshComplete();
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(responseBody);
							statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
									StatusInfo.class);
							// Later parsing and serialization use a Gson that leaves HTML
							// characters in strings unescaped.
							gson = new GsonBuilder().disableHtmlEscaping().create();
							// Any status_code other than 100 shows the server's status_message and
							// leaves the list and page info unchanged.
							if (statusInfo.getStatus_code() != 100) {
								Toast.makeText(MySearchActivity.this,statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
							} else {
								magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),
										new TypeToken<MagazineListPageInfo>(){}.getType());
								switch (state) {
								// Replaces the whole list, then maps style_type_id 1, 2 and 3 to
								// types 0, 1 and 2 and leaves other ids' type as it was. A
								// non-numeric id throws NumberFormatException, which the
								// JSONException catch does not handle.
								case DOWNREFRESH:
									magazineArticleListInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_article_list"), 
											new TypeToken<List<MagazineArticleListInfo>>() {}.getType());
									for (int i = 0; i <magazineArticleListInfo.size(); i++) {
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
							        // A new adapter is needed because the field now points to a
							        // different list object.
							        mySearchAdapter = new MySearchAdapter(
											MySearchActivity.this,magazineArticleListInfo,"","",0);
									listview.setAdapter(mySearchAdapter);
									break;
								case UPREFRESH:
									// Appends the next page in place, then maps style ids to types
									// again across the whole list, including rows already loaded.
									magazineArticleListInfo.addAll(gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_article_list"), 
											new TypeToken<List<MagazineArticleListInfo>>() {}.getType()));
									for (int i = 0; i <magazineArticleListInfo.size(); i++) {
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
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Sent after every parsed response, even with an error status or a
						// JSONException, so the dialog is closed and the empty-state text is
						// updated.
						Message msg = handler.obtainMessage();
						msg.what = ONCANCLEDIALOG;
						handler.sendMessage(msg);
					}

					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// On a network failure the dialog is closed here directly, not through the
						// handler.
						listview_searchlist.onRefreshComplete();
						cancelProgressDialog();
						Toast.makeText(MySearchActivity.this,
								R.string.network_error, Toast.LENGTH_SHORT)
								.show();
					}
				});

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the thread whose Looper the handler was built on, so views are updated there.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONLOADDATASUCCESS:
				mySearchAdapter.notifyDataSetChanged();
				break;
			case ONCANCLEDIALOG:
				// An empty list after a load shows the no-results text; otherwise it is hidden.
				if (magazineArticleListInfo.size() == 0) {
					no_search.setText("没有搜到与关键词相近的文章");
					no_search.setVisibility(View.VISIBLE);
				} else {
					no_search.setVisibility(View.GONE);
				}
				cancelProgressDialog();
				break;
			case NOMORE:
				// Sent by the pull-up listener, whose refresh indicator is closed here because no
				// request was made.
				Toast.makeText(MySearchActivity.this, R.string.no_more, Toast.LENGTH_SHORT)
						.show();
				listview_searchlist.onRefreshComplete();
				break;
			case CANCLECOLLECTIONSHIBAI:
				break;
			}
		}
	};

	/**
	 * 销毁进度条
	 */
	private void cancelProgressDialog() {
		// Both dialog helpers check isShowing so repeated calls do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 处理返回的JSON数据，追加到期刊列表并刷新适配器
	 */
	private void showData(String json) {
		// Parses a full response, appends its articles to the list in place, replaces the page
		// info, maps style ids to types, and refreshes the adapter; a JSONException is only
		// printed.
		gson = new Gson();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
			statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
					StatusInfo.class);
			gson = new GsonBuilder().disableHtmlEscaping().create();
			magazineArticleListInfo
					.addAll(gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_article_list"),
							new TypeToken<List<MagazineArticleListInfo>>(){}.getType()));
			magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),
					new TypeToken<MagazineListPageInfo>(){}.getType());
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
			mySearchAdapter.notifyDataSetChanged();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 逐条取消选中期刊的收藏，全部处理完后从列表中移除
	 * @param magazineArticleListInfo
	 */
	private void cancleCollection(final List<MagazineArticleListInfo> magazineArticleListInfo) {
		// The parameter shadows the field, so the walk, the recursion and the final removal all
		// act on the list passed in.
		String magazine_article_id = null;
		// Once the cursor passes the end, every selected row is cleared and removed. Decrementing
		// i and len after each removal keeps the next element, which shifts into slot i, from
		// being skipped.
		if (index >= magazineArticleListInfo.size()) {
			int len = magazineArticleListInfo.size();
			for (int i = 0; i < len; i++) {
				if (magazineArticleListInfo.get(i).isSelected()) {
					magazineArticleListInfo.get(i).setSelected(false);
					magazineArticleListInfo.remove(i);
					len--;
					i--;
				}
			}
			index = 0;
			mySearchAdapter.notifyDataSetChanged();
			cancelProgressDialog();
			return;
		} else {
			// Unselected rows are skipped by recursion without a request. Example: [A selected, B
			// not, C selected] sends a request for A, then on success skips B, sends one for C,
			// and then reaches index 3 and removes A and C.
			if (magazineArticleListInfo.get(index).isSelected()) {
				magazine_article_id = magazineArticleListInfo.get(index).getMagazine_article_id();
			} else {
				index++;
				cancleCollection(magazineArticleListInfo);
				return;
			}
		}

		gson = new Gson();
		RequestParams params = new RequestParams();
		System.out.println("magazine_article_id--" + magazine_article_id);
		Param param = ParamsFactory.getMagazinecancleCollection(user_id,magazine_article_id);
		params.put("act", "newspaper.article.search.list");
		params.put("param", gson.toJson(param));
		System.out.println(gson.toJson(param));

		// 初始化请求管理类,并设置缓存时间
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						System.out.println("取消收藏"+responseBody);
						listview_searchlist.onRefreshComplete();
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(responseBody);
							statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
									StatusInfo.class);
							gson = new GsonBuilder().disableHtmlEscaping().create();
							// A non-100 status resets the cursor and ends the walk with nothing
							// removed. A success advances to the next row, so requests run one at
							// a time.
							if (statusInfo.getStatus_code() != 100) {
								index = 0;
							} else {
								index++;
								cancleCollection(magazineArticleListInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						listview_searchlist.onRefreshComplete();
						Toast.makeText(MySearchActivity.this,
								R.string.network_error, Toast.LENGTH_SHORT)
								.show();
						// After a failed request the cursor is reset so a later call starts again
						// from the first row.
						index = 0;
						Message msg = handler.obtainMessage();
						msg.what = CANCLECOLLECTIONSHIBAI;
						handler.sendMessage(msg);
					}
				});
	}
}
