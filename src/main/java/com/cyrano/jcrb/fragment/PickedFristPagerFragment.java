/*
 * Shows recommended magazine articles in a pull-to-refresh list, loading pages over the network
 * or, when offline, replaying earlier responses stored in a local database. At startup the
 * fragment either shows a progress dialog and requests the first page, or reads the first cached
 * row. Network callbacks and the cache thread hand their results to the handler. Parsed items go
 * into the shared list magazineArticleListInfo, and each one is marked picked and given an adapter
 * type from its style id. The page metadata in magazineListPageInfo decides whether a pull-up
 * fetches another page or reports that nothing is left.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.info.ClassInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivityPicked;
import com.cyrano.jcrb.magazine.adapter.MagazineArticlesListAdapter;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.picked.bean.PickedFirstListCache;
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

/**
 * 精选期刊首页（精选）
 * 
 */
@SuppressLint("ValidFragment")
public class PickedFristPagerFragment extends BaseFragment implements
		View.OnClickListener {

	private PullToRefreshListView list_pickedlistview = null;
	private TextView text_pickedTitle = null;
	private ListView listview = null;
	private Gson gson = null;
	private StatusInfo statusInfo;
	private SharedPreferences sp;
	/**
	 * Backs the adapter. Pull-up loads and cache reads append to it, while pull-down replaces it
	 * with a new list and a new adapter. Its size sets both the next cache row offset and the
	 * remaining item count.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();
	private MagazineArticlesListAdapter magazineArticlesListAdapter = null;
	/**
	 * Page metadata from the last successful response or cache read. It stays null until one
	 * arrives, and pull-up checks it before paging.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;
	/**
	 * Page size used in the remaining-item math and in the cache row offset.
	 */
	private final int PAGELIMITNUM = 10;
	/**
	 * State codes passed to loadPickedListData. They choose between replacing the list and
	 * appending to it.
	 */
	private final int DOWNREFRESH = 0;
	private final int UPREFRESH = 1;
	private List<ClassInfo> classInfos;
	private View headerView = null;
	private ImageView image_magazinearticleshead = null;
	private ImageView menu = null;
	private TextView text_headtitle = null;

	private BitmapUtils bitmapUtils = null;

	private DownloadManagerMagazine downloadManager = null;
	/**
	 * Message codes for the handler. They are a separate set from the refresh state codes, even
	 * where the values overlap.
	 */
	private final int ONLOADDATASUCCESS = 0;
	private final int QUERYCACHESUCCESS = 2;
	private final int QUERYCACHEFAILURE = 3;
	private final int LOADEND = 1;
	private CustomProgressDialog progressDialog = null;
	private final int ONSHOWDIALOG = 5;
	private final int ONCANCLEDIALOG = 6;
	private DbUtils db = null;
	/**
	 * Read from shared preferences in onCreateView, defaulting to an empty string. It is sent with
	 * every list request.
	 */
	private String user_id = null;

	/**
	 * Handler消息管理
	 */
	private Handler handler = new Handler() {
		// Cache-thread results and network callbacks are routed here, so views and toasts are
		// touched only on the thread that created the handler.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONCANCLEDIALOG:
				cancelProgressDialog();
				break;
			case ONSHOWDIALOG:
				showProgressDialog();
				break;
			case ONLOADDATASUCCESS:
				magazineArticlesListAdapter.notifyDataSetChanged();
				break;
			case LOADEND:
				Toast.makeText(getActivity(), R.string.no_more,
						Toast.LENGTH_SHORT).show();
				list_pickedlistview.onRefreshComplete();
				break;
			// msg.obj holds the raw JSON text of one stored response. The refresh indicator is
			// stopped before the text is parsed.
			case QUERYCACHESUCCESS:
				String json = (String) msg.obj;
				list_pickedlistview.onRefreshComplete();
				showData(json);
				break;
			// No row exists at the requested offset, so every stored page has already been shown.
			case QUERYCACHEFAILURE:
				list_pickedlistview.onRefreshComplete();
				Toast.makeText(getActivity(), R.string.no_more,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Parses a stored response in the same format as a network reply. Unlike pull-down, it always
	 * appends, and it does not check the status code. Style ids 1, 2 and 3 become types 0, 1 and
	 * 2; other ids leave the type unchanged. A non-numeric id throws NumberFormatException, which
	 * the JSONException catch does not handle.
	 */
	private void showData(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			statusInfo = gson.fromJson(
					jsonObject.getJSONObject("result").getString("status_info"),
					StatusInfo.class);
			// The status was parsed with the plain Gson set by loadPickedListCache. The article
			// list and page info are parsed with this builder, which keeps HTML characters
			// unescaped.
			gson = new GsonBuilder().disableHtmlEscaping().create();
			magazineArticleListInfo
					.addAll((List<MagazineArticleListInfo>) gson
							.fromJson(
									jsonObject.getJSONObject("result").getString(
											"magazine_article_list"),
									new TypeToken<List<MagazineArticleListInfo>>() {
									}.getType()));
			magazineListPageInfo = gson.fromJson(jsonObject
					.getJSONObject("result").getString("page_info"),
					new TypeToken<MagazineListPageInfo>() {
					}.getType());
			for (int i = 0; i < magazineArticleListInfo.size(); i++) {
				magazineArticleListInfo.get(i).setPicked(true);
				switch (Integer.parseInt(magazineArticleListInfo.get(i)
						.getStyle_type_id())) {
				case 1:
					magazineArticleListInfo.get(i).setType(0);
					break;
				case 2:
					magazineArticleListInfo.get(i)
							.setType(1);
					break;
				case 3:
					magazineArticleListInfo
							.get(i)
							.setType(2);
					break;
				}
			}
			magazineArticlesListAdapter.notifyDataSetChanged();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public PickedFristPagerFragment() {
	}

	/**
	 * Keeps the sliding menu in the base class so that onClick can toggle it. The ValidFragment
	 * lint suppression covers this non-default constructor.
	 */
	public PickedFristPagerFragment(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_picked, container,
				false);
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, "");
		list_pickedlistview = (PullToRefreshListView) mView
				.findViewById(R.id.list_pickedlistview);
		text_pickedTitle = (TextView) mView.findViewById(R.id.top_title_txt);
		menu = (ImageView) mView.findViewById(R.id.menu);
		list_pickedlistview = (PullToRefreshListView) mView
				.findViewById(R.id.list_pickedlistview);
		listview = list_pickedlistview.getRefreshableView();
		// Created here but only shown later, either by onActivityCreated or through ONSHOWDIALOG.
		progressDialog = new CustomProgressDialog(getActivity(), null);
		progressDialog.setCanceledOnTouchOutside(false);
		text_pickedTitle.setText(R.string.tag_picked);
		downloadManager = new DownloadManagerMagazine(getActivity());
		return mView;
	}

	/**
	 * Runs after onCreateView, so the views used by initEvent already exist. The adapter first
	 * wraps the still-empty shared list.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initEvent();
		db = DbUtils.create(getActivity());

		magazineArticlesListAdapter = new MagazineArticlesListAdapter(
				getActivity(), magazineArticleListInfo, "", "", 0, false);
		listview.setAdapter(magazineArticlesListAdapter);
		boolean haveNet = Utils.isNetworkAvailable(getActivity());
		if (haveNet) {
			showProgressDialog();
			loadPickedListData(DOWNREFRESH);
		} else {
			loadPickedListCache();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Stores the activity in the base-class field before the superclass runs its own attach
		// handling.
		this.activity = activity;
		super.onAttach(activity);
	}

	private void loadPickedClass() {

	}

	/**
	 * Wires the menu button, the pull-down and pull-up refresh callbacks, and item clicks.
	 */
	private void initEvent() {
		menu.setOnClickListener(this);
		list_pickedlistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadPickedListData(DOWNREFRESH);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Online with known page info, a remaining count of zero or less posts
						// LOADEND; otherwise the next page is requested. Offline with known page
						// info, the next cache row is read. Without page info, the refresh
						// indicator is simply stopped. For example, with 25 items in total and 25
						// loaded, getPageLimit returns 0 and "no more" is shown.
						boolean haveNet = Utils
								.isNetworkAvailable(getActivity());
						if (haveNet) {
							if (magazineListPageInfo != null) {
								if (getPageLimit(magazineArticleListInfo.size()) <= 0) {
									Message msg = handler.obtainMessage();
									msg.what = LOADEND;
									handler.sendMessage(msg);
								} else {
									loadPickedListData(UPREFRESH);
								}
							} else {
								list_pickedlistview.onRefreshComplete();
							}
						} else {
							if (magazineListPageInfo != null) {
								loadPickedListCache();
							} else {
								list_pickedlistview.onRefreshComplete();
							}
						}
					}
				});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Click positions are offset by one from the list, so position − 1 picks the
				// article. The article id and the "fromnetwork" action are passed to the reader.
				Intent intent = new Intent(getActivity(),
						MagazineArticlesReadActivityPicked.class);
				intent.putExtra(
						"FROMMAGAZINEARTICLESLISTID",
						magazineArticleListInfo.get(position - 1)
								.getMagazine_article_id());
				intent.putExtra("switchaction", "fromnetwork");
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns the next page number, or 0 when the current page is already the last. For example,
	 * current "2" and total "5" give 3, while "5" and "5" give 0. Non-numeric strings throw
	 * NumberFormatException.
	 */
	private int getPageNum() {
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		return cpn >= tpn ? 0 : cpn + 1;
	}

	/**
	 * Returns how many items may still arrive, capped at PAGELIMITNUM. For example, a total of 23
	 * with 20 loaded gives 3, and with 10 loaded gives 10. The result goes negative if more items
	 * are loaded than the total reports.
	 */
	private int getPageLimit(int currentNum) {
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		return (all - currentNum) < PAGELIMITNUM ? all - currentNum
				: PAGELIMITNUM;
	}

	/**
	 * 加载精选期刊列表缓存
	 */
	private void loadPickedListCache() {
		// A plain Gson for showData's status parse. showData then replaces it with the
		// non-escaping builder.
		gson = new Gson();
		new Thread() {
			public void run() {
				try {
					// Each saved response is one row, a page of PAGELIMITNUM articles. Rows are
					// read back in id order, one per call, so pages come back in the order they
					// were stored.
					PickedFirstListCache pickedFirstListCache = db
							.findFirst(Selector
									.from(PickedFirstListCache.class)
									.orderBy("id")
									.limit(1)
									.offset(
											magazineArticleListInfo.size()
													/ PAGELIMITNUM));

					Message msg = handler.obtainMessage();
					if (pickedFirstListCache != null) {
						msg.what = QUERYCACHESUCCESS;
						msg.obj = pickedFirstListCache.getContent();
					} else {
						msg.what = QUERYCACHEFAILURE;
						msg.obj = 0;
					}
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 加载精选期刊列表数据
	 */
	private void loadPickedListData(final int state) {
		// Serializes a Param with Gson into the "param" form field next to the method name in
		// "act". Pull-up asks for page getPageNum() when page info exists.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		switch (state) {
		case DOWNREFRESH:
			if (magazineListPageInfo != null) {
				param = ParamsFactory.getRecommendArticle(user_id, "1", "1",
						"10", "1", "0");
			} else {
				param = ParamsFactory.getRecommendArticle(user_id, "1", "1",
						"10", "1", "0");
			}
			System.out.println("精选期刊1---------------");
			break;
		case UPREFRESH:
			System.out.println("getPageNum()" + getPageNum());
			if (magazineListPageInfo != null) {
				param = ParamsFactory.getRecommendArticle(user_id, "1", "1",
						"10", getPageNum() + "", "0");
			} else {
				param = ParamsFactory.getRecommendArticle(user_id, "1", "1",
						"10", "10", "0");
			}
			System.out.println("精选期刊2---------------");
			break;
		}
		params.put("act", "magazine.item.article.recommend.list");
		params.put("param", gson.toJson(param));

		HttpUtils httputil = new HttpUtils();
		httputil.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post("http://api.magazine-portal.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					// The refresh indicator is stopped first. Only status code 100 updates data;
					// any other code shows the server's status message.
					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String responseBody) {
						System.out.println("期刊list返回值" + responseBody);
						list_pickedlistview.onRefreshComplete();
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							statusInfo = gson.fromJson(
									jsonObject.getJSONObject("result")
											.getString("status_info"),
									StatusInfo.class);
							gson = new GsonBuilder().disableHtmlEscaping()
									.create();
							if (statusInfo.getStatus_code() == 100) {
								magazineListPageInfo = gson
										.fromJson(jsonObject
												.getJSONObject("result")
												.getString("page_info"),
												new TypeToken<MagazineListPageInfo>() {
												}.getType());
								// Pull-up parses the new page, appends it to the shared list and
								// hands the whole list to adapter.add. Pull-down replaces the list
								// and installs a fresh adapter on the list view.
								switch (state) {
								case UPREFRESH:
									List<MagazineArticleListInfo> listdata = (List<MagazineArticleListInfo>) gson
											.fromJson(
													jsonObject
															.getJSONObject(
																	"result")
															.getString(
																	"magazine_article_list"),
													new TypeToken<List<MagazineArticleListInfo>>() {
													}.getType());
									for (int i = 0; i < listdata.size(); i++) {
										listdata.get(i)
												.setPicked(true);
										switch (Integer.parseInt(listdata.get(
												i).getStyle_type_id())) {
										case 1:
											listdata.get(i).setType(
													0);
											break;
										case 2:
											listdata.get(i).setType(
													1);
											break;
										case 3:
											listdata.get(i).setType(
													2);
											break;
										}
									}
									magazineArticleListInfo.addAll(listdata);
									magazineArticlesListAdapter
											.add(magazineArticleListInfo);

									break;
								case DOWNREFRESH:
									magazineArticleListInfo = (List<MagazineArticleListInfo>) gson
											.fromJson(
													jsonObject
															.getJSONObject(
																	"result")
															.getString(
																	"magazine_article_list"),
													new TypeToken<List<MagazineArticleListInfo>>() {
													}.getType());
									for (int i = 0; i < magazineArticleListInfo
											.size(); i++) {
										magazineArticleListInfo.get(i)
												.setPicked(true);
										switch (Integer.parseInt(magazineArticleListInfo
												.get(i).getStyle_type_id())) {
										case 1:
											magazineArticleListInfo.get(i)
													.setType(
															0);
											break;
										case 2:
											magazineArticleListInfo
													.get(i)
													.setType(
															1);
											break;
										case 3:
											magazineArticleListInfo
													.get(i)
													.setType(
															2);
											break;
										}
									}
									// The stored rows are cleared before this first page is saved.
									// That way row order restarts at page one and matches the
									// size/PAGELIMITNUM offset used offline.
									deletePickedListCache();
									magazineArticlesListAdapter = new MagazineArticlesListAdapter(
											getActivity(),
											magazineArticleListInfo, "", "", 0,
											false);
									listview.setAdapter(magazineArticlesListAdapter);
									break;
								}
								// Each accepted response body is saved as a new row. For example,
								// after a pull-down and two pull-ups, the rows hold pages 1, 2 and
								// 3 in id order.
								PickedFirstListCache pickedFirstListCache = new PickedFirstListCache();
								pickedFirstListCache.setContent(responseBody);
								savePickedListCache(pickedFirstListCache);
							} else {
								Toast.makeText(getActivity(),
										statusInfo.getStatus_message(),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Reached after both accepted and rejected responses, and after JSON
						// errors, so the startup dialog is always dismissed.
						Message msg = handler.obtainMessage();
						msg.what = ONCANCLEDIALOG;
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						// Stops the refresh indicator, shows a network error toast and dismisses
						// the dialog, just as onSuccess does.
						list_pickedlistview.onRefreshComplete();
						Toast.makeText(getActivity(), R.string.network_error,
								Toast.LENGTH_SHORT).show();
						Message msg = handler.obtainMessage();
						msg.what = ONCANCLEDIALOG;
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 删除精选期刊list接口数据
	 */
	private void deletePickedListCache() {
		// Delegates to the download manager, which owns the cache table.
		downloadManager.deletePickedListCache();
	}

	/**
	 * 缓存精选期刊list接口数据
	 * 
	 * @param pickedFirstListCache
	 */
	private void savePickedListCache(PickedFirstListCache pickedFirstListCache) {
		downloadManager.savePickedListCache(pickedFirstListCache);
	}

	private void initSlidingMenuEvent() {
		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {

			}
		});
		slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
			}
		});
	}

	/**
	 * The isShowing check makes this call harmless when the dialog is already closed.
	 */
	private void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * Guarded so that repeated show requests never open a second dialog.
	 */
	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the menu button is registered with this listener. Tapping it opens or closes the
		// sliding menu.
		switch (v.getId()) {
		case R.id.menu:
			slidingMenu.toggle();
			break;
		}
	}
}
