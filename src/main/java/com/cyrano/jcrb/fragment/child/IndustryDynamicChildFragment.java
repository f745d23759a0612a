/*
 * Shows a pull-to-refresh list of dynamic articles for one category, fetched page by page from a
 * remote API and mirrored in a local SQLite cache through xUtils DbUtils. Pull-down, or the first
 * display when online, requests page 1, clears the category's cached rows and replaces the list.
 * Pull-up requests the next page computed from the last page_info, or reads the next ten cached
 * rows when offline. Network callbacks and a background database thread report back through
 * sendMyMessage to one Handler, which appends cached rows and ends the refresh animation. Every
 * path marks each item dynamic and maps its style_type_id to an adapter view type before display.
 */
package com.cyrano.jcrb.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.zgbxb.activity.QuestionnaireSurveyActivity;
import com.cyrano.jcrb.zgbxb.adapter.DynamicListAdapter;
import com.cyrano.jcrb.zgbxb.bean.DynamicListInfo;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryDynamicChildFragment extends BaseFragment {

	private PullToRefreshListView pullToRefreshListView = null;
	private ListView listView = null;
	private DynamicListAdapter magazineArticlesListAdapter = null;
	/**
	 * Backing list shared by the adapter, the click listener and the cache offset; a pull-down
	 * replaces it with a fresh object and a new adapter, while pull-up and cache loads append to
	 * it.
	 */
	private List<DynamicListInfo> magazineArticleListInfo = new ArrayList<DynamicListInfo>();
	private Gson gson = null;
	private String classID = null;
	private View mView = null;

	/**
	 * Request modes passed to loadDynamicList and loadNewspaperListCache; DOWNREFRESH also appears
	 * in the cache offset arithmetic.
	 */
	private final int DOWNREFRESH = 0;
	private final int UPREFRESH = 1;
	/**
	 * Page size used by getPageLimit; the requests themselves pass the literal "10".
	 */
	private final int PAGELIMITNUM = 10;
	/**
	 * Paging state from the last successful response's page_info; it stays null until one arrives,
	 * which the pull-up path checks before paging online.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;
	private StatusInfo statusInfo = null;
	/**
	 * Handler message codes; FINALCACHESUCCESS (4) is declared further down and must stay distinct
	 * from these.
	 */
	private final int ONLOADSUCCESS = 0;
	private final int ONADDSUCCESS = 1;
	private final int LOADEND = 2;
	private final int ONREFRESH = 3;
	/**
	 * Cleared after the first successful pull-down load, so onActivityCreated does not reload when
	 * the view is shown again.
	 */
	private boolean isfirst = true;

	private DbUtils db = null;
	private boolean isRefresh = false;

	/**
	 * Set only by a user pull-down, so the new-data toast is skipped for the automatic first load.
	 */
	private boolean isFirstPull = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("11111111111111111111111111111magazine");
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// The view is inflated once here with attachToRoot false and kept in mView, so initView
		// runs before any layout callbacks and the same view is returned by every onCreateView.
		mView = inflater.inflate(R.layout.fragment_industrydynamicchild,
				(ViewGroup) getActivity().findViewById(R.id.dynamic_fragment),
				false);

		db = DbUtils.create(getActivity());
		initView(mView);
		Bundle mBundle = getArguments();
		mBundle.getString("classname");
		// classid scopes every request and every cache query and delete to one category; arguments
		// must be set, since mBundle is dereferenced without a null check.
		classID = mBundle.getString("classid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Because mView outlives the fragment's view lifecycle, it may still sit in an old
		// container; clearing that parent's children lets it be attached again, as Android refuses
		// a child that already has a parent.
		ViewGroup p = (ViewGroup) mView.getParent();
		System.out.println("11111111111111111111");
		if (p != null) {
			System.out.println("111111111111111111112");
			p.removeAllViewsInLayout();
			System.out.println("111111111111111111113");
		}
		System.out.println("111111111111111111114");
		return mView;
	}

	private void initView(View mView) {
		pullToRefreshListView = (PullToRefreshListView) mView
				.findViewById(R.id.list_dynamiclistview);
		listView = pullToRefreshListView.getRefreshableView();

		// Starts with the empty list; every adapter built in this class passes empty strings and 0
		// as the extra arguments.
		magazineArticlesListAdapter = new DynamicListAdapter(getActivity(),
				magazineArticleListInfo, "", "", 0);
		listView.setAdapter(magazineArticlesListAdapter);
	}

	private void initEvent() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position counts the refreshable list's leading row, so the item index is
				// position - 1; article_type "1" opens the reader, "2" the questionnaire, and any
				// other type does nothing.
				if (magazineArticleListInfo.get(position - 1)
						.getArticle_type().equals("1")) {
					Intent intent = new Intent(getActivity(),
							MagazineArticlesReadActivity.class);
					intent.putExtra(
							"FROMMAGAZINEARTICLESLISTID",
							magazineArticleListInfo.get(position - 1)
									.getArticle_id());
					intent.putExtra("switchaction", "fromdynamic");
					startActivity(intent);
				} else if (magazineArticleListInfo.get(position - 1)
						.getArticle_type().equals("2")) {
					Intent intent = new Intent(getActivity(),
							QuestionnaireSurveyActivity.class);
					intent.putExtra(
							"FROMMAGAZINEARTICLESLISTID",
							magazineArticleListInfo.get(position - 1)
									.getArticle_id());
					startActivity(intent);
				}

			}
		});

		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down needs network; offline it only stops the spinner and keeps the
						// current rows.
						boolean haveNet = Utils
								.isNetworkAvailable(getActivity());
						if (haveNet) {
							isFirstPull = true;
							loadDynamicList(DOWNREFRESH);
						} else {
							sendMyMessage(ONREFRESH);
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						System.out.println("23123123123123");
						boolean haveNet = Utils
								.isNetworkAvailable(getActivity());
						if (haveNet) {
							// Online paging needs page_info from an earlier response; getPageLimit
							// returns the remaining items capped at 10, so zero or less means
							// everything is already shown.
							if (magazineListPageInfo != null) {
								if (getPageLimit(magazineArticleListInfo.size()) <= 0) {
									sendMyMessage(LOADEND);
								} else {
									loadDynamicList(UPREFRESH);
								}
							} else {
								sendMyMessage(ONREFRESH);
							}
						} else {
							// Offline, pull-up pages through the SQLite cache instead.
							loadNewspaperListCache(UPREFRESH);
						}
					}
				});
	}

	/*
	 * 
	 * 获取页码
	 */
	private int getPageNum() {
		// Returns the next page number, or 0 once the current page is the last: current 2 of 5
		// gives 3, current 5 of 5 gives 0. Both fields are numeric strings.
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		if (cpn >= tpn) {

			return 0;
		} else {
			return cpn + 1;
		}
	}

	/*
	 * 
	 * 
	 * 获取每一步的加载数量
	 */
	private int getPageLimit(int currentNum) {
		// Items left to load, capped at PAGELIMITNUM: total 25 with 20 shown gives 5, with 10
		// shown gives 10, with 25 shown gives 0.
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		if ((all - currentNum) < PAGELIMITNUM) {
			return all - currentNum;
		} else {
			return PAGELIMITNUM;
		}
	}

	/*
	 * 
	 * 请求网络数据
	 */
	private void loadDynamicList(final int state) {
		// A plain Gson serialises the request; the response handler swaps in one with HTML
		// escaping disabled before parsing the lists, and the next call resets it.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		switch (state) {
		case DOWNREFRESH:
			// Pull-down always asks for page 1 with 10 items; user_id is inherited from
			// BaseFragment.
			param = ParamsFactory.getDynamicListParam(user_id, classID, "10",
					"1");

			break;
		case UPREFRESH:
			// With page_info the page string is getPageNum's result, which is 0 after the last
			// page; without it the string is "10".
			if (magazineListPageInfo != null) {
				param = ParamsFactory.getDynamicListParam(user_id, classID,
						"10", new StringBuilder(String.valueOf(getPageNum()))
								.toString());
			} else {
				param = ParamsFactory.getDynamicListParam(user_id, classID,
						"10", "10");
			}
			System.out.println("精选期刊2---------------");
			break;
		default:
			break;
		}
		// The request body is the act name plus the Param serialised to JSON in the param field.
		params.put("act", "newspaper.news.article.list");
		params.put("param", gson.toJson(param));
		System.out.println(gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post("http://api.service.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						System.out.println("zgbxb返回值" + responseBody);

						try {

							// Everything sits under result; status_code 100 is the only success
							// value, and anything else shows status_message and ends the refresh.
							JSONObject jsonObject = new JSONObject(responseBody)
									.getJSONObject("result");
							statusInfo = gson.fromJson(
									jsonObject.getString("status_info"),
									StatusInfo.class);
							gson = new GsonBuilder().disableHtmlEscaping()
									.create();

							if (statusInfo.getStatus_code() != 100) {
								Toast.makeText(getActivity(),
										statusInfo.getStatus_message(),
										Toast.LENGTH_SHORT).show();
								sendMyMessage(ONREFRESH);
							} else {
								switch (state) {
								case DOWNREFRESH:
									// A fresh first page replaces this category's cached rows:
									// delete first, then save the new list below, so the cache
									// matches what is shown.
									deleteNewspaperListCache();
									magazineArticleListInfo = gson.fromJson(
											jsonObject
													.getString("newspaper_news_title"),
											new TypeToken<List<DynamicListInfo>>() {
											}.getType());
									magazineListPageInfo = gson.fromJson(
											jsonObject.getString("page_info"),
											new TypeToken<MagazineListPageInfo>() {
											}.getType());
									// Each item is marked dynamic and its style_type_id 1–4
									// becomes view type 0–3; null or empty gives 0, and other
									// numbers leave the type as parsed.
									for (int i = 0; i < magazineArticleListInfo
											.size(); i++) {
										magazineArticleListInfo.get(i)
												.setDynamic(true);
										if (magazineArticleListInfo.get(i)
												.getStyle_type_id() != null
												&& !""
														.equals(magazineArticleListInfo
																.get(i)
																.getStyle_type_id())) {
											switch (Integer
													.parseInt(magazineArticleListInfo
															.get(i)
															.getStyle_type_id())) {
											case 1:
												magazineArticleListInfo.get(i)
														.setType(0);
												break;
											case 2:
												magazineArticleListInfo.get(i)
														.setType(1);
												break;
											case 3:
												magazineArticleListInfo.get(i)
														.setType(2);
												break;
											case 4:
												magazineArticleListInfo.get(i)
														.setType(3);
												break;
											default:
												break;
											}
										} else {
											magazineArticleListInfo.get(i)
													.setType(0);
										}
									}
									// A new list object was just assigned, so a new adapter is
									// built; the previous adapter still refers to the old list.
									magazineArticlesListAdapter = new DynamicListAdapter(
											getActivity(),
											magazineArticleListInfo, "", "", 0);
									listView.setAdapter(magazineArticlesListAdapter);
									sendMyMessage(ONLOADSUCCESS);
									isfirst = false;
									saveDynamicListCache(magazineArticleListInfo);

									break;
								case UPREFRESH:
									// page_info is replaced before getPageNum is used again, so
									// the next pull-up asks for the page after this one.
									magazineListPageInfo = gson
											.fromJson(
													jsonObject
															.getString(
																	"page_info"),
													new TypeToken<MagazineListPageInfo>() {
													}.getType());
									List<DynamicListInfo> listdata = gson
											.fromJson(
													jsonObject
															.getString(
																	"newspaper_news_title"),
													new TypeToken<List<DynamicListInfo>>() {
													}.getType());
									for (int i = 0; i < listdata.size(); i++) {
										listdata.get(i).setDynamic(true);
										if (listdata.get(i).getStyle_type_id() != null
												&& !"".equals(listdata.get(i)
														.getStyle_type_id())) {
											switch (Integer.parseInt(listdata
													.get(i).getStyle_type_id())) {
											case 1:
												listdata.get(i).setType(0);
												break;
											case 2:
												listdata.get(i).setType(1);
												break;
											case 3:
												listdata.get(i).setType(2);
												break;
											case 4:
												listdata.get(i).setType(3);
												break;
											default:
												break;
											}
										} else {
											listdata.get(i).setType(0);
										}
									}
									// Appended pages are added to the cache without deleting, so
									// offline paging can continue past the first page.
									saveDynamicListCache(listdata);
									magazineArticleListInfo.addAll(listdata);
									magazineArticlesListAdapter.add(magazineArticleListInfo);
									sendMyMessage(ONADDSUCCESS);
									break;
								default:
									break;

								}

							}
						} catch (JSONException e) {
							// Malformed JSON ends the refresh without changing the list.
							e.printStackTrace();
							sendMyMessage(ONREFRESH);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// HTTP failures likewise only stop the spinner.
						sendMyMessage(ONREFRESH);
					}
				});
	}

	private final int FINALCACHESUCCESS = 4;

	/*
	 * 
	 * 加载数据库的缓存
	 */
	private void loadNewspaperListCache(final int state) {

		// Database reads run on a new thread and hand their rows back through the handler, so the
		// list and adapter are changed only in handleMessage.
		new Thread() {

			public void run() {
				try {
					List list = null;
					switch (state) {
					case DOWNREFRESH:
						// Ten rows of this category ordered by id, skipping what is shown;
						// DOWNREFRESH + 1 is 1, so the offset equals the current size, and 20
						// shown items read cached rows 21–30.
						list = db.findAll(Selector
								.from(DynamicListInfo.class)
								.where("category_id", "=", classID)
								.orderBy("id")
								.limit(10)
								.offset(
										magazineArticleListInfo.size()
												* (DOWNREFRESH + 1)));
						isRefresh = false;
						break;
					case UPREFRESH:
						list = db.findAll(Selector
								.from(DynamicListInfo.class)
								.where("category_id", "=", classID)
								.orderBy("id")
								.limit(10)
								.offset(
										magazineArticleListInfo.size()));
						isRefresh = true;
						break;
					default:
						break;
					}

					// list stays null when state matches neither case, and the handler then skips
					// it.
					sendMyMessage(FINALCACHESUCCESS, list);
				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/*
	 * 
	 * 删除缓存
	 */
	private void deleteNewspaperListCache() {
		try {
			// Removes only rows whose category_id equals classID; other categories' caches stay.
			db.delete(DynamicListInfo.class,
					WhereBuilder.b("category_id", "=", classID));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 
	 * 发送消息
	 */
	private void sendMyMessage(int what) {
		// obtainMessage takes a pooled Message; what carries one of the codes handled below.
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/*
	 * 
	 * 发送消息
	 */
	private void sendMyMessage(int what, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Built with the no-argument constructor, it runs handleMessage on the looper of the thread
	 * that creates the fragment, which is where all list and view updates happen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONLOADSUCCESS:
				pullToRefreshListView.onRefreshComplete();
				// The new-data toast follows only a user pull-down, not the automatic first load.
				if (isFirstPull) {
					Toast.makeText(getActivity(), R.string.new_data,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case ONADDSUCCESS:
				pullToRefreshListView.onRefreshComplete();
				break;
			case LOADEND:
				Toast.makeText(getActivity(), R.string.no_more,
						Toast.LENGTH_SHORT).show();
				pullToRefreshListView.onRefreshComplete();
				break;
			case FINALCACHESUCCESS:

				// Cache rows get the same dynamic flag and style mapping as network rows before
				// being appended to the shared list.
				if (msg.obj != null) {
					List<DynamicListInfo> list = (List<DynamicListInfo>) msg.obj;
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setDynamic(true);
						if (list.get(i).getStyle_type_id() != null
								&& !"".equals(list.get(i).getStyle_type_id())) {
							switch (Integer.parseInt(list.get(i)
									.getStyle_type_id())) {
							case 1:
								list.get(i).setType(0);
								break;
							case 2:
								list.get(i).setType(1);
								break;
							case 3:
								list.get(i).setType(2);
								break;
							case 4:
								list.get(i).setType(3);
								break;
							default:
								break;
							}
						} else {
							list.get(i).setType(0);
						}
					}

					magazineArticleListInfo.addAll(list);
					magazineArticlesListAdapter
							.add(magazineArticleListInfo);
					pullToRefreshListView.onRefreshComplete();
				}
				break;
			case ONREFRESH:
				pullToRefreshListView.onRefreshComplete();
				break;

			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initEvent();
		// Listeners are attached first so pulls work either way; online, page 1 is fetched unless
		// a load already succeeded, and offline the first ten cached rows are shown, since the
		// offset is 0 while the list is empty.
		boolean haveNet = Utils.isNetworkAvailable(getActivity());
		if (haveNet) {
			if (isfirst) {
				loadDynamicList(DOWNREFRESH);
			}
		} else {
			loadNewspaperListCache(DOWNREFRESH);
		}
		super.onActivityCreated(savedInstanceState);
	}

	/*
	 * 
	 * 保存数据
	 */
	private void saveDynamicListCache(
			List<DynamicListInfo> newspaperListInfo) {
		try {
			// saveOrUpdateAll writes the whole list in one call; a DbException is only logged and
			// the list on screen is unaffected.
			db.saveOrUpdateAll(newspaperListInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
