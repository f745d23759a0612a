/*
 * Shows the audio categories as swipeable tabs. Once the activity is created, it posts an
 * audio.class.get request carrying the saved user id. On a reply whose status code is 100, it
 * parses the category list, creates one ListenChildFragment per category, and attaches a pager
 * adapter and a tab indicator. The adapter reads the shared category and fragment lists by
 * position, so it is only built after both are filled. Selecting a page switches the sliding
 * menu's touch mode and records that choice in a global flag.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.fragment.child.ListenChildFragment;
import com.cyrano.jcrb.info.ClassInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ListenFristPagerFragment extends BaseFragment {
	private TextView top_title = null;
	private TabPageIndicator tabPageIndicator = null;
	private ViewPager baseViewPager = null;
	private ImageView icon_commit = null;
	private String user_id = null;
	/**
	 * Stays null until a successful reply arrives; the adapter indexes it by page position.
	 */
	private List<ClassInfo> classInfos;
	private Gson gson;
	private StatusInfo statusInfo;
	/**
	 * Holds one child fragment per category, index-aligned with classInfos; getItem returns these
	 * same instances after setting their arguments.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@SuppressLint("ValidFragment")
	public ListenFristPagerFragment(SlidingMenu slidingMenu) {
		super(slidingMenu);

	}

	/**
	 * These are the keys under which each child fragment receives its category id and name in its
	 * arguments Bundle.
	 */
	private static final String CLASSID = "classid";
	private static final String CLASSNAME = "classname";

	public ListenFristPagerFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only binds views and reads the user id here. The tab strip stays hidden until a category
		// list arrives, so a failed or rejected reply leaves just the title bar.
		View mView = inflater.inflate(R.layout.listenfirst_fragment,
				container, false);
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
				Activity.MODE_PRIVATE);
		// An empty string stands in when no user id has been saved, and it is still sent in the
		// request.
		user_id = sp.getString(PersonUtil.USERID, "");
		tabPageIndicator = (TabPageIndicator) mView
				.findViewById(R.id.indicator);
		baseViewPager = (ViewPager) mView.findViewById(R.id.baseViewPager);
		tabPageIndicator.setVisibility(View.GONE);
		top_title = (TextView) mView.findViewById(R.id.top_title);
		icon_commit = (ImageView) mView.findViewById(R.id.icon_commit);
		top_title.setText("中邮听书");
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		icon_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slidingMenu.toggle();
			}
		});
		// The request starts only after the views exist, because the reply handler writes to
		// baseViewPager.
		getListenClass();

	}

	private void getListenClass() {
		RequestParams params = new RequestParams();
		gson = new Gson();
		params.put("act", "audio.class.get");
		params.put("param", gson.toJson(ParamsFactory.getAudioClass(user_id)));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String responseBody) {

						// A reply that arrives after the fragment left its activity is dropped.
						if (getActivity() == null) {
							return;
						}

						// A body that is not JSON or lacks result/status_info raises
						// JSONException, which is only logged; any status other than 100 also
						// leaves the pager without an adapter.
						if (responseBody != null) {
							try {
								JSONObject jsonObject = new JSONObject(
										responseBody);
								gson = new GsonBuilder().disableHtmlEscaping()
										.create();
								statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
										StatusInfo.class);
								if (statusInfo.getStatus_code() == 100) {
									classInfos = gson.fromJson(jsonObject.getJSONObject("result").getString("class"), new TypeToken<List<ClassInfo>>(){}.getType());
									// Keeps half the categories alive beside the current page;
									// with 7 categories, 7/2 gives 3. Integer division gives 0 for
									// one category, which ViewPager raises to its minimum of 1.
									baseViewPager.setOffscreenPageLimit(classInfos.size()/2);
									// The fragments must exist before initFragmentPager, because
									// getItem indexes into this list.
									for(int i=0;i<classInfos.size();i++){
										fragments.add(new ListenChildFragment());
									}
									initFragmentPager();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {

					}
				});
	}

	private void initFragmentPager() {
		// The adapter is set before the indicator is bound, since the indicator reads the page
		// count and titles from the pager's adapter.
		tabPageIndicator.setVisibility(View.VISIBLE);
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
				getChildFragmentManager());
		baseViewPager.setAdapter(adapter);

		tabPageIndicator.setViewPager(baseViewPager);
		// The listener goes on the indicator because the indicator takes the pager's own listener
		// and forwards page events to this one.
		tabPageIndicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {

						// only the first tab lets the sliding menu be opened by swiping
						if (position == 0) {
							Global.listen_SlidingMenuState = true;
							slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
						} else {
							Global.listen_SlidingMenuState = false;
							slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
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
	 * FragmentPagerAdapter keeps the returned fragments in the child FragmentManager, so getItem
	 * runs only the first time a position is needed.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Builds a fresh Bundle on each call, carrying the category id and name for that
			// position.
			Bundle args = new Bundle();
			System.out.println("getClass_name" + position);
			System.out.println("getClass_name" + classInfos.size());
			args.putString(
					ListenFristPagerFragment.CLASSID,
					classInfos.get(position)
							.getClass_id());
			args.putString(
					ListenFristPagerFragment.CLASSNAME,
					classInfos.get(position)
							.getClass_name());
			System.out.println("classididi"+classInfos.get(position).getClass_id());
			fragments.get(position).setArguments(args);
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the list; any position below the size maps to
			// itself, so position 2 of 5 gives 2.
			return classInfos.get(position%classInfos.size()).getClass_name();
		}

		@Override
		public int getCount() {
			return classInfos.size();
		}

	}

}
