/*
 * Shows a pull-to-refresh grid of journal resources fetched from a remote API and tracks which of
 * them the current user lacks permission for. When a user id is stored, a permission-list request
 * runs first and, if its status code is 100 or 171, chains into the resource-list request. Without
 * an id, the resource list is requested directly with 100 as its status argument. The network
 * callbacks only post a success or failure code to a Handler, which updates the grid, hides the
 * not-logged-in panel on success and closes the progress dialog. A broadcast receiver, registered
 * in onActivityCreated and removed in onDestroy, reloads the data when a login broadcast arrives.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.MainActivity;
import com.cyrano.jcrb.info.MagazineListPageInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.adapter.SubscribeNewsAdapter;
import com.cyrano.jcrb.magazine.bean.SubscribeMagazineListInfo;
import com.cyrano.jcrb.magazine.bean.SubscribePermissionsListInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.person.LoginingActivity;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Preferences;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SubscribeNewspapersFragment extends BaseFragment implements
		View.OnClickListener, MainActivity.OnActivateCallBack {

	/**
	 * Public and static, so every instance and any other class see the same list; it is cleared
	 * and refilled on each successful resource load.
	 */
	public static List<String> allNopermissionsIDs = new ArrayList<String>();
	private PullToRefreshGridView grid_magazine = null;
	private SubscribeNewsAdapter magazineGridAdapter = null;
	/**
	 * Each load replaces this with a freshly parsed list instead of filling it in place, so the
	 * adapter has to be rebuilt to show new data.
	 */
	private List<SubscribeMagazineListInfo> magazineListInfo = new ArrayList<SubscribeMagazineListInfo>();
	private List<SubscribePermissionsListInfo> subscribePermissionsListInfo = new ArrayList<SubscribePermissionsListInfo>();
	/**
	 * Shared with every adapter built here; resource ids in it are left out of
	 * allNopermissionsIDs.
	 */
	private List<String> permissionsIDs = new ArrayList<String>();
	private MagazineListPageInfo magazineListPageInfo = null;
	private final int DOWNREFRESH = 1;
	private final int UPREFRESH = 2;
	private final int PAGELIMITNUM = 15;
	private Gson gson = null;
	private StatusInfo statusInfo = null;
	/**
	 * Message codes the response callbacks send to handler.
	 */
	private final int ONLOADMAGAZINESUCCESS = 0;
	private final int ONLOADMAGAZINESHIBAI = 1;
	private View mView = null;
	private String user_id = null;
	private String is_loagin = null;
	private CustomProgressDialog progressDialog = null;
	private ImageView icon_commit = null;
	/**
	 * Result code on which onActivityResult refreshes the grid.
	 */
	private final int COMEBACK = 1;
	private Preferences pf = null;
	private RelativeLayout no_login = null;
	private mBroadcastReceiver broadcastReceiver = null;

	public SubscribeNewspapersFragment() {
		super();
	}

	public SubscribeNewspapersFragment(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}


	@Override
	public void onResume() {
		super.onResume();
		Utils.isNetworkAvailable(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_subscribenews, container,
				false);
		// initView must run before initEvent, because initEvent attaches listeners to the views
		// that initView looks up.
		initView(mView);
		initEvent();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and unregistered in onDestroy, so login broadcasts are handled from this
		// point until the fragment is destroyed.
		registerReceiver();
		boolean haveNet = Utils.isNetworkAvailable(getActivity());
		// Without a network nothing is requested and no dialog is shown; the user can still pull
		// down to retry.
		if (haveNet) {
			showProgressDialog();
			// An empty user_id skips the permission request; its argument of 100 never matches
			// 171, so permissionsIDs is kept.
			if ("".equals(user_id)) {
				getMicroMagazineResources(DOWNREFRESH, 100);// 未登入
			} else {
				loadWBKPermissionsList();
			}
		}
	}

	private void initView(View mView) {
		grid_magazine = (PullToRefreshGridView) mView
				.findViewById(R.id.grid_subnewspaper);
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
				Context.MODE_PRIVATE);
		pf = Preferences.getPreferences(getActivity());
		// Both values default to an empty string, which the load paths treat as not logged in.
		user_id = sp.getString(PersonUtil.USERID, "");
		is_loagin = sp.getString(PersonUtil.LOGIN_STATUS, "");
		progressDialog = new CustomProgressDialog(getActivity(), null);
		progressDialog.setCanceledOnTouchOutside(false);
		no_login = (RelativeLayout) mView.findViewById(R.id.rela_noloagin);
		icon_commit = (ImageView) mView.findViewById(R.id.icon_commit);
		// The adapter holds the same list objects as these fields, so notifyDataSetChanged shows
		// changes made to them in place.
		magazineGridAdapter = new SubscribeNewsAdapter(getActivity(),
				magazineListInfo, permissionsIDs);
		grid_magazine.setAdapter(magazineGridAdapter);
		// Only the pull-down gesture is enabled, so onPullUpToRefresh has nothing to do.
		grid_magazine.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void initEvent() {
		icon_commit.setOnClickListener(this);
		no_login.setOnClickListener(this);
		grid_magazine
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// The login status is re-read on each pull, so a login made since the view
						// was created picks the permission path; this branch tests the login
						// status, while the first load tests user_id.
						is_loagin = sp.getString(PersonUtil.LOGIN_STATUS, "");
						if ("".equals(is_loagin)) {
							getMicroMagazineResources(DOWNREFRESH, 100);// 未登入
						} else {
							loadWBKPermissionsList();
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
					}
				});
	}

	/**
	 * Posts the resource-list request and, on status 100, replaces magazineListInfo and the
	 * adapter. stateinfo is the status code from the permission request, or 100 when that request
	 * was skipped. Every outcome ends by sending exactly one message to handler.
	 */
	private void getMicroMagazineResources(int state, final int stateinfo) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMicroMagazineResources(user_id, "s");
		params.put("act", "journal.resource.list");
		params.put("param", gson.toJson(param));
		System.out.println(gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1,
					String responseBody) {
				System.out.println("返回值"+responseBody);
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject(
							"result").getString("status_info"),
							StatusInfo.class);
					// Any status other than 100, a JSON error or a network failure all end in the
					// same failure message, which only closes the dialog and the refresh
					// indicator.
					if (statusInfo.getStatus_code() == 100) {
						magazineListInfo = gson
								.fromJson(
										jsonObject.getJSONObject("result")
												.getString("journal_list"),
										new TypeToken<List<SubscribeMagazineListInfo>>() {
										}.getType());
						// A new adapter is needed because magazineListInfo now points to a new
						// list that the previous adapter does not hold.
						magazineGridAdapter = new SubscribeNewsAdapter(
								getActivity(), magazineListInfo,
								permissionsIDs);
						grid_magazine.setAdapter(magazineGridAdapter);
						// 如果是未登录状态
						allNopermissionsIDs.clear();
						// Example: with resources A, B and C, and permissionsIDs holding B,
						// allNopermissionsIDs becomes A and C.
						for (int i = 0; i < magazineListInfo.size(); i++) {
							if (!permissionsIDs
									.contains(magazineListInfo.get(i).getResource_id())) {
								allNopermissionsIDs.add(magazineListInfo.get(i)
										.getResource_id());
							}
						}
						// Cleared after allNopermissionsIDs is built, so this load still uses the
						// old ids and only later loads see an empty list.
						if (stateinfo == 171) {
							permissionsIDs.clear();
						}
						// UI changes go through handler rather than being made inside the
						// callback.
						Message msg = handler
								.obtainMessage(ONLOADMAGAZINESUCCESS);
						handler.sendMessage(msg);
					} else {
						Message msg = handler
								.obtainMessage(ONLOADMAGAZINESHIBAI);
						handler.sendMessage(msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(ONLOADMAGAZINESHIBAI);
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
					Throwable arg3) {
				Message msg = handler.obtainMessage(ONLOADMAGAZINESHIBAI);
				handler.sendMessage(msg);
			}
		});
	}

	// 获取文博客权限列表
	private void loadWBKPermissionsList() {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getWBKPermissionsList(user_id);
		params.put("act", "journal.resource.user.purview.list");
		params.put("param", gson.toJson(param));
		System.out.println("权限"+gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1,
					String responseBody) {
				System.out.println("返回值"+responseBody);
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject(
							"result").getString("status_info"),
							StatusInfo.class);
					if (statusInfo.getStatus_code() != 100
							&& statusInfo.getStatus_code() != 171) {
						Message msg = handler
								.obtainMessage(ONLOADMAGAZINESHIBAI);
						handler.sendMessage(msg);
					} else {
						getMicroMagazineResources(DOWNREFRESH, statusInfo.getStatus_code());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(ONLOADMAGAZINESHIBAI);
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
					Throwable arg3) {
				Message msg = handler.obtainMessage(ONLOADMAGAZINESHIBAI);
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Created as a field with no Looper given, so it binds to the thread that constructs the
	 * fragment and handles its messages there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ONLOADMAGAZINESUCCESS:
				// The no-login panel is hidden only on success; on failure it keeps its current
				// visibility.
				no_login.setVisibility(View.GONE);
				grid_magazine.onRefreshComplete();
				magazineGridAdapter.notifyDataSetChanged();
				cancelProgressDialog();
				break;
			case ONLOADMAGAZINESHIBAI:
				cancelProgressDialog();
				grid_magazine.onRefreshComplete();
				break;
			}
		}
	};

	private void cancelProgressDialog() {
		// Both dialog helpers check isShowing, so repeated calls from overlapping requests do
		// nothing extra.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		// The header icon opens or closes the side menu, and the no-login panel opens the login
		// screen.
		switch (view.getId()) {
		case R.id.icon_commit:
			slidingMenu.toggle();
			break;
		case R.id.rela_noloagin:
			Intent intent = new Intent(getActivity(), LoginingActivity.class);
			startActivity(intent);
			break;
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any activity that returns COMEBACK refreshes
		// the grid.
		switch (resultCode) {
		case COMEBACK:
			allNopermissionsIDs = allNopermissionsIDs;
			magazineGridAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivateCallBack() {

	}


	private void registerReceiver() {
		broadcastReceiver = new mBroadcastReceiver();
		// Only intents with the "onloaginaction" action reach this receiver.
		getActivity().registerReceiver(broadcastReceiver, new IntentFilter("onloaginaction"));
	}
	private class mBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// 登录后按新用户重新加载
			user_id = sp.getString(PersonUtil.USERID, "");
			// user_id is re-read first so the permission request goes out for the user who just
			// logged in; no progress dialog is shown for this reload.
			loadWBKPermissionsList();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against onDestroy running when registerReceiver was never called, as when
		// onActivityCreated did not run.
		if (broadcastReceiver != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}

	}
}
