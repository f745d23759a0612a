/*
 * Shows a paged grid of audio items for one category, fetched from a remote API and cached in a
 * local database so that paging can continue without network. Pull-down resets page_nums to 1 and
 * requests again. Pull-up advances page_nums and either requests the next page or, offline, reads
 * the next slice from the database. Each reply is appended to allListenInfos, which the adapter
 * shows by reference, so after the first page only notifyDataSetChanged is needed. Database
 * deletes and saves run on a single-thread executor in the order they are queued.
 */
package com.cyrano.jcrb.fragment.child;

import android.os.Bundle;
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
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.info.ListenInfo;
import com.cyrano.jcrb.info.MagazineListPageInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.listen.adapter.ListenGridAdapter;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ListenChildFragment extends BaseFragment {

	/**
	 * Bundle keys under which the caller passes the category name and id.
	 */
	private static final String CLASSNAME = "classname";// 分类key

	private static final String CLASSID = "classid";	// 分类id

	private String classID = null;	// 分类id


	/**
	 * Runs the delete and save tasks one at a time, in the order they are submitted.
	 */
	private ExecutorService pool;

	/**
	 * Inflated once in onCreate and returned again by every onCreateView.
	 */
	private View mView;

	private PullToRefreshGridView pullToRefreshGridView;	// 可下拉刷新gridview

	private GridView mGridView;

	private Gson gson = null;	// gson对象

	private StatusInfo statusInfo = null;	// 状态对象

	private MagazineListPageInfo pageInfo;	// 分页信息对象

	/**
	 * Holds only the latest page; it is reassigned to the list parsed from each reply or read from
	 * the database.
	 */
	private List<ListenInfo> listenInfos = new ArrayList<ListenInfo>();// 每页列表数据

	/**
	 * Backing list given to the adapter; pages are appended to it in place, so the adapter keeps
	 * seeing the same list.
	 */
	private List<ListenInfo> allListenInfos = new ArrayList<ListenInfo>();//全部数据

	/**
	 * Page to request next, starting at 1; it is raised before a pull-up request and lowered again
	 * when the request fails.
	 */
	private int page_nums = 1;//当前应该显示的页码

	private int page_limit = 15;	// 每页显示数量

	private int total_page_num = 0;	// 总页码


	private ListenGridAdapter adapter;

	private DbUtils db;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pool = Executors.newSingleThreadExecutor();
		LayoutInflater mLinf = getActivity().getLayoutInflater();
		// Inflated with attachToRoot false; the activity's container only supplies layout params.
		mView = mLinf.inflate(R.layout.magazinefrist_fragment,
				(ViewGroup) getActivity()
						.findViewById(R.id.magazine_fragment), false);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so if mView is still attached from an earlier
		// onCreateView it is detached before being returned again.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return mView;
	}

	private void initView() {

		pullToRefreshGridView = (PullToRefreshGridView) mView.findViewById(R.id.grid_magazine);

		mGridView = pullToRefreshGridView.getRefreshableView();

		Bundle mBundle = getArguments();

		mBundle.getString(CLASSNAME);

		// Category id used to filter both the API requests and the database queries.
		classID = mBundle.getString(CLASSID);
	}

	private void initEvent() {

		pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

				page_nums = 1;

				if (!Utils.isNetworkAvailable(getActivity())) {

					pullToRefreshGridView.onRefreshComplete();
					Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
				}else {

					// Cleared before the request; onSuccess also clears it for page 1.
					allListenInfos.clear();

					getAudioClassItems(classID,page_limit + "",page_nums + "");
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

				if (!Utils.isNetworkAvailable(getActivity())) {

					try {
						listenInfos.clear();
						// Offline paging uses the number of items already shown as the offset:
						// with 15 shown, the next 15 rows of this category ordered by _id are
						// read.
						listenInfos = db.findAll(Selector.from(ListenInfo.class).
								where("class_id", "=", classID).orderBy("_id").limit(page_limit).offset(1 * allListenInfos.size()));
						page_nums++;

						if (listenInfos.size() == 0) {

							Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
							pullToRefreshGridView.onRefreshComplete();

							// 当前应该显示的页码
							// -1
							page_nums=page_nums-1;

						}else {

							allListenInfos.addAll(listenInfos);

							if (adapter == null) {

								adapter = new ListenGridAdapter(getActivity(), allListenInfos);

								mGridView.setAdapter(adapter);

							}else {

								adapter.notifyDataSetChanged();

							}

							pullToRefreshGridView.onRefreshComplete();

						}

					} catch (DbException e) {
						e.printStackTrace();
						pullToRefreshGridView.onRefreshComplete();
					}

				}else {

					// 当前应该显示的页码+1
					page_nums++;

					getAudioClassItems(classID,page_limit + "",page_nums + "");
				}

			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initEvent();
		getAudioClassItems(classID, page_limit + "", page_nums + "");
		// db is used by the offline pull-up path and by both worker tasks.
		db = DbUtils.create(getActivity());
	}

	/**
	 * 按类获取现有听书目录详情
	 * @param class_id 分类标识
	 * @param page_limit 每页返回数量
	 * @param page_num 第几页
	 * */
	private void getAudioClassItems(final String class_id, final String page_limit, final String page_num) {

		RequestParams params = new RequestParams();

		gson = new Gson();

		params.put("act", "audio.class.items.get");

		// act names the API method, and param carries the JSON-encoded arguments built by
		// ParamsFactory.
		params.put("param", gson.toJson(ParamsFactory.getAudioClassItems(class_id, page_limit, page_num, user_id)));

		HttpClient.post("http://api.audiobook.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

				pullToRefreshGridView.onRefreshComplete();

				// 当前应该显示的页码-1
				if (page_nums > 1) {
					page_nums=page_nums-1;

				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {

				// A reply that arrives after the fragment left its activity is dropped.
				if (getActivity() == null) {
					return;
				}

				if (responseString != null) {

					System.out.println("听书grid"+responseString);

					try {

						JSONObject jsonObject = new JSONObject(responseString);

						gson = new GsonBuilder().disableHtmlEscaping().create();

						// status_info sits inside result, and status_code 100 is treated as
						// success.
						statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);

						// 请求成功
						if (statusInfo.getStatus_code() == 100) {

							pullToRefreshGridView.onRefreshComplete();

							listenInfos.clear();

							listenInfos = gson.fromJson(jsonObject.getJSONObject("result").getString("audio_list"), new TypeToken<List<ListenInfo>>(){}.getType());

							pageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"), MagazineListPageInfo.class);

							total_page_num = Integer.valueOf(pageInfo.getTotal_page_num());

							// 请求的页码未超出总页数
							if (Integer.valueOf(page_num) <= total_page_num) {
								//第一页
								if (page_num.equals("1")) {

									allListenInfos.clear();

									// For page 1 the cached rows of this category are deleted
									// first; the pool runs tasks in order, so this delete finishes
									// before the save queued below.
									pool.execute(new DelListenInfoThread(class_id));
								}

								allListenInfos.addAll(listenInfos);

								for (int i = 0; i < allListenInfos.size(); i++) {
									// Stamps the category id on each item so that the database
									// queries filtering on class_id find these rows.
									allListenInfos.get(i).setClass_id(class_id);
								}

								// The whole accumulated list is saved, not just this page;
								// saveOrUpdateAll updates rows that were saved on earlier pages. The
								// worker gets a copy, since this thread changes the list meanwhile.
								pool.execute(new SaveListenInfoThread(new ArrayList<ListenInfo>(allListenInfos)));

								if (adapter == null) {
									adapter = new ListenGridAdapter(getActivity(), allListenInfos);

									mGridView.setAdapter(adapter);

								}else {

									adapter.notifyDataSetChanged();

								}

								// Returning here skips the no_more toast that follows.
								return;

							}

							Toast.makeText(getActivity(), R.string.no_more, Toast.LENGTH_SHORT).show();

							pullToRefreshGridView.onRefreshComplete();

							return;

						}else {

							pullToRefreshGridView.onRefreshComplete();

							// 当前应该显示的页码-1
							if (Integer.valueOf(page_num) > 1) {

								// A failed status on a later page lowers the counter only when it
								// has reached total_page_num from the last successful reply, or 0
								// if there was none.
								if (page_nums >= Integer.valueOf(total_page_num)) {

									page_nums=page_nums-1;

								}

							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
						pullToRefreshGridView.onRefreshComplete();

						// A malformed reply steps the counter back, but never below page 1.
						if (page_nums > 1) {
							// 当前应该显示的页码-1
							page_nums=page_nums-1;
						}

					}

				}else {

					// An empty body ends the refresh, and only pages after the first step the
					// counter back.
					pullToRefreshGridView.onRefreshComplete();

					// 当前应该显示的页码-1
					if (Integer.valueOf(page_num) > 1) {

						if (page_nums > 1) {

							page_nums=page_nums-1;
						}

					}

				}
			}
		});
	}

	/**
	 * 插入指定栏目的数据
	 * */
	class SaveListenInfoThread extends Thread{

		/**
		 * The snapshot passed in by onSuccess, not the fragment's field of the same name.
		 */
		private List<ListenInfo> listenInfos;

		SaveListenInfoThread(List<ListenInfo> listenInfos){

			this.listenInfos=listenInfos;
		}

		@Override
		public void run() {
			super.run();

			try {
				// Rows saved on earlier pages are updated rather than inserted again.
				db.saveOrUpdateAll(this.listenInfos);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 删除指定栏目的数据
	 * */
	class DelListenInfoThread extends Thread{

		private String class_id;

		DelListenInfoThread(String class_id){

			this.class_id=class_id;
		}

		@Override
		public void run() {
			super.run();

			try {
				// Removes every cached row whose class_id matches this category.
				db.delete(ListenInfo.class, WhereBuilder.b("class_id", "=", class_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}

}
