/*
 * Shows magazine categories as swipeable tabs, loaded from the server when a network is available
 * and otherwise from a local database cache. On a magazine.class.get reply with status 100, it
 * clears the cached table, builds one MagazineChildFragmet per category, attaches the pager, and
 * saves the new list on a background thread. The cache path reads the table on a background thread
 * and hands the rows to a Handler, which converts them and builds the same pager. The static
 * NOWFRAGMENT tracks the selected tab, so a broadcast carrying the magazine action calls
 * onActivateCallBack on that tab's fragment.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.fragment.child.MagazineChildFragmet;
import com.cyrano.jcrb.info.ClassInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.bean.MagazineClassInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MagazineFristPagerFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView top_title = null;
	private TabPageIndicator tabPageIndicator = null;
	private ViewPager baseViewPager = null;
	private ImageView icon_commit = null;
	/**
	 * Filled either from the server reply or from the cache. The adapter, the receiver and both
	 * loading paths rely on allFragment holding a fragment at each of its positions.
	 */
	private List<ClassInfo> allClass = null;
	private final int ONLOADCLASSSHUCCESS = 0x001;
	/**
	 * This is the message code the cache query thread sends and the handler acts on.
	 */
	private final int QUERYCLASSBASESUCCESS = 0x002;
	private Gson gson = null;
	private mBroadcastReceiver broadcastReceiver = null;
	private StatusInfo statusInfo = null;
	/**
	 * Holds one child fragment per category, index-aligned with allClass; the adapter returns
	 * these same instances.
	 */
	private List<MagazineChildFragmet> allFragment = new ArrayList<MagazineChildFragmet>();
	private String user_id = null;
	/**
	 * Cache writes go through downloadManager and cache reads through db; both are created in
	 * onCreateView.
	 */
	private DownloadManagerMagazine downloadManager;
	private DbUtils db = null;
	private SharedPreferences sp;
	public static final String CLASSID = "classid";
	public static final String CLASSNAME = "classname";
	/**
	 * This static field is shared by every instance. It is reset to 0 when the pager is built and
	 * updated on each page selection.
	 */
	public static int NOWFRAGMENT = 0;

	public MagazineFristPagerFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public MagazineFristPagerFragment(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.magazine_fragment, container,
				false);
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
				Activity.MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, "");
		tabPageIndicator = (TabPageIndicator) mView
				.findViewById(R.id.magazine_indicator);
		baseViewPager = (ViewPager) mView
				.findViewById(R.id.magazine_baseViewPager);
		icon_commit = (ImageView) mView.findViewById(R.id.icon_commit);
		tabPageIndicator.setVisibility(View.GONE);
		top_title = (TextView) mView.findViewById(R.id.top_title);
		top_title.setText("中邮期刊");
		// Both are created here, before onActivityCreated picks a loading path that needs one of
		// them.
		downloadManager = new DownloadManagerMagazine(getActivity());
		db = DbUtils.create(getActivity());
		icon_commit.setOnClickListener(this);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The network check decides the source once; the cached list is shown only when no network
		// is available at this point.
		boolean haveNet = Utils.isNetworkAvailable(getActivity());
		if (haveNet) {
			loadMagazineClass();
		} else {
			loadMagazineClassForCache();
		}
		// The null check keeps the receiver from being registered twice if onActivityCreated runs
		// again while a receiver is held.
		if (broadcastReceiver == null) {
			registerReceiver();
		}
	}

	/**
	 * 加载期刊栏目
	 */
	private void loadMagazineClass() {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMagazineClass(user_id);
		params.put("act", "magazine.class.get");
		params.put("param", gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String responseBody) {
						System.out.println("返回值" + responseBody);
						if (responseBody == null) {
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);
							gson = new GsonBuilder().disableHtmlEscaping()
									.create();
							statusInfo = gson.fromJson(jsonObject
									.getJSONObject("result").getString(
											"status_info"), StatusInfo.class);
							// An error or a non-100 status leaves the tab strip hidden and the
							// cached table untouched.
							if (statusInfo.getStatus_code() == 100) {
								allClass = gson.fromJson(
										jsonObject.getJSONObject("result")
												.getString("class"),
										new TypeToken<List<ClassInfo>>() {
										}.getType());
								// Uses the same half-the-list page limit as the audio tabs; for
								// example, 5 categories keep 2 pages.
								baseViewPager.setOffscreenPageLimit(allClass
										.size() / 2);
								for (int i = 0; i < allClass.size(); i++) {
									allFragment
											.add(new MagazineChildFragmet());
								}
								Utils.isNetworkAvailable(getActivity());
								// The old rows are cleared before the new ones are saved, so the
								// cache holds only the latest list. The save runs on its own
								// thread after the pager is built.
								deleMagazineClassInfo();
								initFragmentPager();
								saveMagazineClassCache(getMagazineClassInfos(allClass));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {
					}
				});
	}

	private void initFragmentPager() {
		tabPageIndicator.setVisibility(View.VISIBLE);
		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getChildFragmentManager());
		baseViewPager.setAdapter(adapter);
		// The pager opens on its first page, so the tracked tab restarts at 0 for the receiver.
		NOWFRAGMENT = 0;
		tabPageIndicator.setViewPager(baseViewPager);
		tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Recording the position first means a later broadcast targets the tab now
						// on screen.
						NOWFRAGMENT = position;
						// only the first tab lets the sliding menu be opened by swiping
						if (position == 0) {
							Global.Magazine_SlidingMenuState = true;
							slidingMenu
									.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
						} else {
							Global.Magazine_SlidingMenuState = false;
							slidingMenu
									.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	/**
	 * FragmentStatePagerAdapter may discard off-screen fragments and call getItem again for a
	 * position; each call re-sets arguments on the stored instance from allFragment.
	 */
	class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Bundle args = new Bundle();
			args.putString(CLASSID, allClass.get(position).getClass_id());
			args.putString(CLASSNAME, allClass.get(position).getClass_name());
			allFragment.get(position).setArguments(args);
			return allFragment.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the title index inside the category list.
			return allClass.get(position % allClass.size()).getClass_name();
		}

		@Override
		public int getCount() {
			return allClass.size();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the title icon registers this listener, so any other id falls through.
		switch (v.getId()) {
		case R.id.icon_commit:
			slidingMenu.toggle();
			break;
		default:
			break;
		}
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		// The receiver is registered on the host activity, which is why onDestroy must unregister
		// it there.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyrano.wbk.magazineaction");
		broadcastReceiver = new mBroadcastReceiver();
		getActivity().registerReceiver(broadcastReceiver, filter);
	}

	private class mBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The bounds check skips broadcasts that arrive before allFragment is filled, when
			// NOWFRAGMENT is 0 and the list is empty.
			if (intent.getAction().equals("com.cyrano.wbk.magazineaction")
					&& NOWFRAGMENT < allFragment.size()) {
				MagazineChildFragmet magazineChildFragmet = allFragment
						.get(NOWFRAGMENT);
				magazineChildFragmet.onActivateCallBack();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}
	}

	/**
	 * Copies only the id and name of each category into cache beans; an empty input gives an empty
	 * list.
	 */
	private List<MagazineClassInfo> getMagazineClassInfos(
			List<ClassInfo> classinfos) {
		List<MagazineClassInfo> magazineClassInfos = new ArrayList<MagazineClassInfo>();
		for (int i = 0; i < classinfos.size(); i++) {
			MagazineClassInfo magazineClassInfo = new MagazineClassInfo();
			magazineClassInfo.setClass_id(classinfos.get(i).getClass_id());
			magazineClassInfo.setClass_name(classinfos.get(i).getClass_name());
			magazineClassInfos.add(magazineClassInfo);
		}
		return magazineClassInfos;
	}

	/**
	 * 清空数据库期刊信息
	 */
	private void deleMagazineClassInfo() {
		downloadManager.deleMagazineClassInfoTable();
	}

	/**
	 * Rows are written one at a time on a new thread that nothing waits on.
	 */
	private void saveMagazineClassCache(final List<MagazineClassInfo> classInfos) {

		new Thread() {
			public void run() {
				for (int i = 0; i < classInfos.size(); i++) {
					downloadManager.saveMagazineClassInfo(classInfos.get(i));
				}
			};
		}.start();

	}

	/**
	 * Queries all cached categories off the main thread. A DbException is only logged, so no
	 * message is sent and the tab strip stays hidden.
	 */
	private void loadMagazineClassForCache() {
		new Thread() {
			public void run() {
				try {
					Message msg = handler.obtainMessage();
					msg.what = QUERYCLASSBASESUCCESS;
					msg.obj = db.findAll(Selector
							.from(MagazineClassInfo.class));
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * The Handler binds to the looper of the thread that constructs the fragment; handleMessage
	 * runs there and builds the pager.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case QUERYCLASSBASESUCCESS:
				List<MagazineClassInfo> magazineClassInfos = (List<MagazineClassInfo>) msg.obj;
				// A null query result skips building the pager entirely.
				if (magazineClassInfos != null) {
					allClass = getClassInfo(magazineClassInfos);
					// The host activity is cast to OnArticleSelectedListener and notified with 2
					// only on the cache path; the cast fails if the activity does not implement
					// that interface.
					articleSelectedListener = (OnArticleSelectedListener) activity;
					articleSelectedListener.onArticleSelected(2);
					for (int i = 0; i < allClass.size(); i++) {
						allFragment.add(new MagazineChildFragmet());
					}
					initFragmentPager();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * This reverses getMagazineClassInfos, turning cached rows back into the ClassInfo objects
	 * that the adapter reads.
	 */
	private List<ClassInfo> getClassInfo(
			List<MagazineClassInfo> magazineClassInfos) {

		List<ClassInfo> classInfos = new ArrayList<ClassInfo>();
		for (int i = 0; i < magazineClassInfos.size(); i++) {
			ClassInfo classInfo = new ClassInfo();
			classInfo.setClass_id(magazineClassInfos.get(i).getClass_id());
			classInfo.setClass_name(magazineClassInfos.get(i).getClass_name());
			classInfos.add(classInfo);
		}

		return classInfos;
	}
}
