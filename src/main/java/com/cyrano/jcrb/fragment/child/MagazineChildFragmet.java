/*
 * Shows one magazine class as a pull-to-refresh grid, filling it from a paged REST endpoint when
 * the network is up and from locally stored responses when it is not. Pulling down fetches page 1
 * and replaces the list, and pulling up appends the next page of 15. Each successful raw response
 * is stored per class so it can be replayed offline page by page. Network callbacks and the
 * background cache query report back through one Handler, which refreshes the adapter and ends the
 * pull animation. The adapter shares the item list and the no-permission ID list read from a
 * static field of SubscribeNewspapersFragment.
 */
package com.cyrano.jcrb.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.MainActivity;
import com.cyrano.jcrb.fragment.SubscribeNewspapersFragment;
import com.cyrano.jcrb.info.MagazineListPageInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.adapter.MagazineGridAdapter;
import com.cyrano.jcrb.magazine.bean.MagazineFirstCache;
import com.cyrano.jcrb.magazine.bean.MagazineListInfo;
import com.cyrano.jcrb.magazine.bean.SubscribePermissionsListInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the magazine section, bound to the class id passed in its arguments under the key
 * classid, and told through onActivateCallBack to redraw against the shared permission list.
 */
@SuppressLint("ValidFragment")
public class MagazineChildFragmet extends BaseFragment implements MainActivity.OnActivateCallBack{
	private PullToRefreshGridView grid_magazine = null;// 杂志
	private String classID = null;// 类ID
	private MagazineGridAdapter magazineGridAdapter = null;// 杂志列表适配器
	/**
	 * The same list object is handed to the adapter, so appending plus notifyDataSetChanged shows
	 * new items; whenever this field is reassigned, the adapter has to be rebuilt.
	 */
	private List<MagazineListInfo> magazineListInfo = new ArrayList<MagazineListInfo>();// 获取杂志列表信息
	private List<SubscribePermissionsListInfo> subscribePermissionsListInfo = new ArrayList<SubscribePermissionsListInfo>();// 获取杂志有权限信息
	private List<String> permissionsIDs = new ArrayList<String>();// 有权限的杂志list
	private List<String> allNopermissionsIDs = new ArrayList<String>();// 无权限的杂志list
	/**
	 * Stays null until a server response or a cached response has been parsed; while it is null,
	 * pull-up only ends the animation.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;// 获取杂志列表页信息
	private final int DOWNREFRESH = 1;// 下拉刷新
	private final int UPREFRESH = 2;// 上拉加载
	private final int ONLOADMAGAZINESHIBAI = 3;// 加载数据失败
	private final int PAGELIMITNUM = 15;
	private Gson gson = null;
	private StatusInfo statusInfo = null;
	private DbUtils db = null;
	private final int ONLOADMAGAZINESUCCESS = 0;// 上拉加载成功后的刷新
	private final int QUERYCLASSDATABASESUCCESS = 7;
	private View mView = null;
	/**
	 * Cleared after the first successful load, and onActivityCreated loads data only while it is
	 * still true.
	 */
	private boolean isfirst = true;
	private String user_id = null;// 用户id
	private final String FIRSTCLASS_ID = "1";
	private final int COMEBACK = 1;
	private final int QUERYDATABASESUCCESS = 4;// 查询数据库成功后
	private final int ONDOWNPULLDATASUCCESS = 6;// 下拉刷新后拿到数据成功后
	/**
	 * Set only by a user pull-down, so the new-data toast is not shown for the automatic first
	 * load.
	 */
	private boolean isFirstPull = false;// 是否下拉刷新

	private DownloadManagerMagazine downloadManager;

	/*
	 * 创建view
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The view is inflated once here and returned by every onCreateView call, so the grid and
		// its list are kept when the fragment's view is rebuilt.
		super.onCreate(savedInstanceState);
		System.out.println("11111111111111111111111111111magazine");
		// 加载资源文件
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// 绑定布局文件
		mView = inflater.inflate(R.layout.magazinefrist_fragment, (ViewGroup) getActivity().findViewById(R.id.magazine_fragment), false);
		// 所有无有权限的期刊
		allNopermissionsIDs = SubscribeNewspapersFragment.allNopermissionsIDs;
	}

	/**
	 * 判断界面是否可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			System.out
					.println("// magazine可见时加载数据----------------------------setUserVisibleHint" + isfirst);
		}
	}

	/**
	 * Because the same mView is reused, it has to be detached from any previous parent first;
	 * Android refuses to add a view that already has a parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 视图复用时先从旧的父布局中移除
		ViewGroup p = (ViewGroup) mView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 实例化初始化UI及控件
		initView(mView);
		// 实例化初始化事件
		initEvent();
		// db
		db = DbUtils.create(getActivity());

		// getArguments must be non-null and carry a classid entry; the classname value is read but
		// not used.
		Bundle mBundle = getArguments();
		mBundle.getString("classname");
		classID = mBundle.getString("classid");
		// 是否第一次进入该界面
		if (isfirst) {
			// 有网络情况
			boolean haveNet = Utils.isNetworkAvailable(getActivity());
			if (haveNet) {
				// 从网络加载数据
				loadMagazineListInfo(DOWNREFRESH);
			} else {
				// 从数据库加载数据
				System.out.println(classID);
				// When starting offline, magazineListInfo is still empty, so the cache offset is 0
				// and the first stored page is read.
				loadMagazineDateForCache(classID);
			}
		}
	}

	private void initView(View mView) {
		downloadManager = new DownloadManagerMagazine(getActivity());
		// 实例化控件
		grid_magazine = (PullToRefreshGridView) mView.findViewById(R.id.grid_magazine);
		// 用户id
		user_id = user_id_sp.getString(PersonUtil.USERID, "");
		// 杂志列表适配器
		magazineGridAdapter = new MagazineGridAdapter(getActivity(), magazineListInfo, allNopermissionsIDs);
		grid_magazine.setAdapter(magazineGridAdapter);
	}

	private void initEvent() {
		grid_magazine.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			/*
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 有网络情况
				boolean haveNet = Utils.isNetworkAvailable(getActivity());
				if (haveNet) {
					// Without a network, no request is made and the flag stays unchanged.
					isFirstPull = true;
					// 从网络加载数据
					loadMagazineListInfo(DOWNREFRESH);
				}
			}

			/*
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 有网络情况
				boolean haveNet = Utils.isNetworkAvailable(getActivity());
				// 有网络情况
				if (haveNet) {
					if (magazineListPageInfo != null) {
						// A remaining count of 0 means every item the server reported is already
						// in the list.
						if (getPageLimit(magazineListInfo.size()) == 0) {
							Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();
							grid_magazine.onRefreshComplete();
						} else {
							System.out.println("magazineListPageInfo.getCurr当前页" + magazineListPageInfo.getCurrent_page_num()
									+ "请求个数" + magazineListPageInfo.getPage_limit_num() + "总页数"
									+ magazineListPageInfo.getTotal_page_num());
							loadMagazineListInfo(UPREFRESH);
						}
					} else {
						grid_magazine.onRefreshComplete();
					}
				}
				// 没有网络情况
				else {
					if (magazineListPageInfo != null) {
						// Offline, the next stored page is read, and its offset comes from how
						// many items are already listed.
						loadMagazineDateForCache(classID);
					} else {
						grid_magazine.onRefreshComplete();
					}
				}
			}
		});
	}

	/*
	 * 下一页页码，已是最后一页时返回0
	 */
	private int getPageNum() {
		// Parses the current and total page strings from the last page_info; a non-numeric value
		// throws NumberFormatException. For example, page 2 of 5 gives 3, and page 5 of 5 gives 0.
		int pageNum = 0;
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		if (cpn >= tpn) {
			pageNum = 0;
		} else {
			pageNum = cpn + 1;
		}
		return pageNum;
	}

	/*
	 * 加载数据(可加载数量)
	 */
	private int getPageLimit(int currentNum) {
		// Gives the remaining items capped at 15, from total_item_num minus the items already
		// listed. For example, with a total of 40: 30 listed gives 10, 40 listed gives 0, and 10
		// listed gives 15.
		int pageLimit = 15;
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		if (all - currentNum < 15) {
			pageLimit = all - currentNum;
		} else {
			pageLimit = 15;
		}
		return pageLimit;
	}

	/**
	 * 加载杂志列表
	 */
	private void loadMagazineListInfo(int state) {
		// Both states request PAGELIMITNUM items; DOWNREFRESH always asks for page 1, and
		// UPREFRESH asks for the page after the last parsed page_info, so pull-up needs
		// magazineListPageInfo to be set first.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;// 参数
		switch (state) {
		case DOWNREFRESH:
			// 首页
			// 请求杂志列表参数
			param = ParamsFactory.getMagazineClassResources(user_id, classID, 1, PAGELIMITNUM);
			break;
		case UPREFRESH:
			// 请求杂志列表参数
			param = ParamsFactory.getMagazineClassResources(user_id, classID, getPageNum(), PAGELIMITNUM);
			break;
		}
		// 请求连接
		params.put("act", "magazine.class.items.get");
		// 请求参数
		params.put("param", gson.toJson(param));
		// 发送请求
		HttpClient.post("https://api.magazine-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			// Any HTTP failure is turned into the load-failure message, which ends the animation
			// and shows a toast.
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				// 连接失败
				sendMyMessage(ONLOADMAGAZINESHIBAI);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				// The unmodified body is what gets cached, so offline reads go through the same
				// parsing as live responses.
				System.out.println("返回值" + responseBody);
				// 缓存数据
				MagazineFirstCache magazineFirstCache = new MagazineFirstCache();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(responseBody);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					magazineFirstCache.setContent(responseBody);
					// 状态信息
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
							StatusInfo.class);
					// 判断是否加载成功
					if (statusInfo.getStatus_code() == 100) {
						// Reached only when status_code is 100; any other code is reported as a
						// load failure.
						switch (state) {
						case DOWNREFRESH:
							// 获取页信息
							magazineListPageInfo = gson.fromJson(
									jsonObject.getJSONObject("result").getString("page_info"),
									new TypeToken<MagazineListPageInfo>() {
									}.getType());
							// 获取杂志列表
							magazineListInfo = gson.fromJson(
									jsonObject.getJSONObject("result").getString("magazine_list"),
									new TypeToken<List<MagazineListInfo>>() {
									}.getType());
							// 书架的杂志的总集合
							magazineGridAdapter = new MagazineGridAdapter(getActivity(), magazineListInfo,
									allNopermissionsIDs);
							// The field now points to a freshly parsed list, so a new adapter is
							// set instead of notifying the old one.
							grid_magazine.setAdapter(magazineGridAdapter);
							grid_magazine.onRefreshComplete();
							isfirst = false;
							// The delete runs on this thread before the save thread is started, so
							// removing old rows for this class comes before the fresh page 1 is
							// stored.
							deleteMagazineFirstCache();
							saveMagazineCache(magazineFirstCache, classID);
							sendMyMessage(ONDOWNPULLDATASUCCESS);
							break;
						case UPREFRESH:
							// 获取页信息
							magazineListPageInfo = gson.fromJson(
									jsonObject.getJSONObject("result").getString("page_info"),
									new TypeToken<MagazineListPageInfo>() {
									}.getType());
							// 获取杂志列表
							List<MagazineListInfo> ListInfo = gson.fromJson(
									jsonObject.getJSONObject("result").getString("magazine_list"),
									new TypeToken<List<MagazineListInfo>>() {
									}.getType());
							// 将加载的数据添加到杂志集合
							magazineListInfo.addAll(ListInfo);
							// 发送消息
							Message msg = handler.obtainMessage();
							msg.what = ONLOADMAGAZINESUCCESS;
							// The response is then saved as an additional cache row without
							// deleting earlier ones; the offline reader walks these rows in id
							// order, one row per page.
							handler.sendMessage(msg);
							// 保存缓存数据
							saveMagazineCache(magazineFirstCache, classID);
							break;

						}
					} else {
						sendMyMessage(ONLOADMAGAZINESHIBAI);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed body is treated the same as a network failure.
					sendMyMessage(ONLOADMAGAZINESHIBAI);
				}
			}
		});
	}

	/**
	 * 自定义发送消息方法
	 */
	private void sendMyMessage(int what) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * 查询杂志缓存
	 */
	private void loadMagazineDateForCache(final String class_id) {
		// The query runs off the UI thread and posts its rows back as QUERYDATABASESUCCESS; on
		// DbException only the stack trace is printed and no message is posted.
		new Thread() {
			public void run() {
				try {
					System.out.println("class_id" + class_id);
					Message msg = handler.obtainMessage();
					// Worked offset values: 0 items listed gives ceil(0/15) = 0, 15 items gives 1,
					// and 20 items gives 2, so each offline pull-up skips one row per page already
					// shown.
					msg.what = QUERYDATABASESUCCESS;
					// This reads at most COMEBACK (1) cached response for the class. The offset is
					// the number of pages already listed times COMEBACK.
					msg.obj = db.findAll(
							Selector.from(MagazineFirstCache.class).where("class_id", "=", class_id).orderBy("id").limit(COMEBACK)
									.offset(((magazineListInfo.size() + PAGELIMITNUM - 1) / PAGELIMITNUM) * COMEBACK));
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * 创建handler
	 */
	private Handler handler = new Handler() {
		// Built with the no-argument constructor, this handler runs on the looper of the thread
		// that constructs the fragment, which is where UI updates from the network and database
		// paths land.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 成功加载数据后刷新界面（上拉刷新）
			case ONLOADMAGAZINESUCCESS:
				magazineGridAdapter.notifyDataSetChanged();
				grid_magazine.onRefreshComplete();
				isfirst = false;
				break;
			// 加载数据失败
			case ONLOADMAGAZINESHIBAI:
				grid_magazine.onRefreshComplete();
				Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
				break;
			// 查询数据库成功后
			case QUERYDATABASESUCCESS:
				// Rows are parsed in order and appended; showData also overwrites
				// magazineListPageInfo, which is what lets later offline pull-ups go ahead.
				if (msg.obj != null) {
					List<MagazineFirstCache> magazineFirstCache = (List<MagazineFirstCache>) msg.obj;
					System.out.println("magazineFirstCache" + magazineFirstCache.size());
					if (magazineFirstCache.size() > 0) {
						for (int i = 0; i < magazineFirstCache.size(); i++) {
							magazineListInfo.addAll(showData(magazineFirstCache.get(i).getContent()));
						}
						magazineGridAdapter = new MagazineGridAdapter(getActivity(), magazineListInfo,
								allNopermissionsIDs);
						grid_magazine.setAdapter(magazineGridAdapter);
						grid_magazine.onRefreshComplete();
					}
				}
				// The animation is ended even when the query returned no rows or a null result.
				grid_magazine.onRefreshComplete();
				break;
			case ONDOWNPULLDATASUCCESS:
				grid_magazine.onRefreshComplete();
				// The toast is shown only when a user pull-down has happened.
				if (isFirstPull) {
					Toast.makeText(getActivity(), R.string.new_data, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * 显示缓存数据
	 */
	private List<MagazineListInfo> showData(String responseBody) {
		// Returns null if the stored body throws JSONException, and replaces the page info as a
		// side effect when parsing gets that far.
		gson = new Gson();
		JSONObject jsonObject;
		List<MagazineListInfo> magazineListInfo = null;
		grid_magazine.onRefreshComplete();
		try {
			jsonObject = new JSONObject(responseBody);
			gson = new GsonBuilder().disableHtmlEscaping().create();
			// 获取页信息
			magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),
					new TypeToken<MagazineListPageInfo>() {
					}.getType());
			// 获取杂志列表
			magazineListInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_list"),
					new TypeToken<List<MagazineListInfo>>() {
					}.getType());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return magazineListInfo;
	}

	/**
	 * 保存首页缓存表
	 */
	private void saveMagazineCache(final MagazineFirstCache magazineFirstCache, final String class_id) {
		new Thread() {
			public void run() {
				// The class id is stamped on the row just before saving, so the class_id query in
				// loadMagazineDateForCache can select it.
				magazineFirstCache.setClass_id(class_id);
				downloadManager.saveMagazineFirstCache(magazineFirstCache);
			};
		}.start();
	}

	/**
	 * 删除首页缓存表
	 */
	public void deleteMagazineFirstCache() {
		// Runs synchronously on the caller's thread, keyed by the current classID.
		downloadManager.deleteMagazineFirstCache(classID);
	}

	@Override
	public void onActivateCallBack() {
		// Re-reads the shared static list and redraws the grid against it.
		allNopermissionsIDs = SubscribeNewspapersFragment.allNopermissionsIDs;
		magazineGridAdapter.notifyDataSetChanged();
	}

}
