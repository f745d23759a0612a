/*
 * Builds the industry-news screen: a paged row of category tabs, with an ad gallery above it that
 * scrolls on its own. When the network is up, onActivityCreated sends two requests, one for the
 * categories and one for the ads. A category reply is saved to the local database. When the device
 * is offline, the request fails or the reply JSON is malformed, the saved categories are read on a
 * worker thread and handed to the main thread through a Handler. Each category gets one child
 * fragment in allFragment, at the same index as in allClass. A Timer task advances the gallery
 * every five seconds, onPause pauses it and a helper thread wakes it after onResume.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyrano.jcrb.advertising.AdvertisingWebviewActivity;
import com.cyrano.jcrb.fragment.child.IndustryDynamicChildFragment;
import com.cyrano.jcrb.info.AdvertisingInfo;
import com.cyrano.jcrb.info.AdvertisingListInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesListActivity;
import com.cyrano.jcrb.novel.NovelChannelActivity;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.GuideGallery;
import com.cyrano.jcrb.zgbxb.adapter.AdvertisingAdapter;
import com.cyrano.jcrb.zgbxb.bean.DinameicClassInfo;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * slidingMenu is passed up to BaseFragment by the one-argument constructor, and this class uses it
 * for tab changes, the menu button and the ad adapter.
 */
@SuppressLint("ValidFragment")
public class IndustryDynamicFragment extends BaseFragment implements
		View.OnClickListener {

	//数据库保存的广告图片
	public static final String ADIMAGE = "adimage";
	//广告链接地址
	public static final String ADURL = "adurl";
	//数据库保存的类id
	public static final String CLASSID = "classid";
	//数据库保存的类名
	public static final String CLASSNAME = "classname";
	private TextView top_title = null;
	/**
	 * Hidden in initView and made visible by initFragmentPager only when there are two or more
	 * categories.
	 */
	private TabPageIndicator tabPageIndicator = null;
	private ViewPager baseViewPager = null;
	// 侧滑点击事件
	private ImageView icon_commit = null;
	//用于终止图片轮训
    private volatile boolean isExit=false;
    /**
     * Helper thread that wakes the paused carousel task after onResume; it loops until
     * onDestroyView sets isExit.
     */
    private Thread timeThread=null;

    //数据库保存分类信息数组
    private List<DinameicClassInfo> allClass = null;
	/**
	 * Replaced on each request and each reply; replies are parsed with an instance that has HTML
	 * escaping turned off.
	 */
	private Gson gson = null;
	/**
	 * Shared by both reply handlers; only status code 100 counts as success.
	 */
	private StatusInfo statusInfo = null;
	//数据库
	private DbUtils db = null;
	//广告
	private AdvertisingInfo advertisingInfo =null;
	/**
	 * Ads shown in the gallery, cleared and refilled on each successful ad reply; the click
	 * listener maps gallery positions onto it with modulo.
	 */
	private List<AdvertisingListInfo> advertisingListInfo=new ArrayList<AdvertisingListInfo>();
	//每个分类对应的Fragment
	private List<IndustryDynamicChildFragment> allFragment = new ArrayList<IndustryDynamicChildFragment>();
	//无网状态
	private final int FINALCACHE=0;
	private AdvertisingAdapter advertisingAdapter=null;
	private SharedPreferences sp;
	private String ad_position_num=null;
	public IndustryDynamicFragment() {
	}

	/**
	 * Passes the menu to BaseFragment, where it is reached through the slidingMenu field.
	 */
	@SuppressLint("ValidFragment")
	public IndustryDynamicFragment(SlidingMenu slidingMenu) {
		super(slidingMenu);
	}
	//广告的钟声处理器
	public boolean timeFlag=true;
	/**
	 * Created in onActivityCreated and also used as the lock that the helper thread, onDestroyView
	 * and the task itself synchronize on.
	 */
	public ImageTimerTask timeTaks=null;
	private RelativeLayout rela_guidegallery = null;
    /**
     * Ad carousel whose selected position the timer task advances.
     */
    public GuideGallery images_ga;
	/**
	 * Only inflates and binds views; listeners and loading start later, in onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_industrydynamic,
				container, false);
		initView(mView);
		return mView;
	}
	/**
	 * Read from preferences in initView and sent with both requests; it is an empty string when no
	 * user is stored.
	 */
	private String user_id=null;
	/**
	 * Opens the database and preferences here, so they exist before onActivityCreated starts the
	 * loads that use them.
	 */
	private void initView(View mView) {
		db = DbUtils.create(getActivity());
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,Context.MODE_PRIVATE);
		 user_id=sp.getString(PersonUtil.USERID, "");
		tabPageIndicator = (TabPageIndicator) mView
				.findViewById(R.id.dynamic_indicator);
		baseViewPager = (ViewPager) mView
				.findViewById(R.id.dynamic_baseViewPager);
		icon_commit = (ImageView) mView.findViewById(R.id.icon_commit);
		rela_guidegallery = (RelativeLayout) mView.findViewById(R.id.rela_guidegallery);
		tabPageIndicator.setVisibility(View.GONE);
		// 设置标题
		top_title = (TextView) mView.findViewById(R.id.top_title);
		top_title.setText("行业动态");
		images_ga = (GuideGallery) mView.findViewById(R.id.image_wall_gallery);
		images_ga.setImageActivity(this);
	}

	private void initEvent() {
		// 左上角按钮监听
		icon_commit.setOnClickListener(this);
		images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				System.out.println("asdadwqeqweqweqaa"+arg2+"---"+arg2%advertisingListInfo.size()+"---"+
						advertisingListInfo.get(arg2%advertisingListInfo.size()).getAd_resource_path());

					// Positions wrap with modulo, e.g. with 3 ads position 7 gives index 1; only
					// type "1" opens the ad URL in the web view, and other types do nothing here.
					String type=advertisingListInfo.get(arg2%advertisingListInfo.size()).getAd_type();
				if ("1".equals(type)){
					Intent intent=new Intent(getActivity(),AdvertisingWebviewActivity.class);
					intent.putExtra("ADVERTISING_URL",advertisingListInfo.get(arg2%advertisingListInfo.size()).getAd_url());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Order matters: timeTaks must exist before the helper thread starts, because the thread
	 * synchronizes on it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initEvent();
		// 初始化栏目
		boolean haveNet = Utils.isNetworkAvailable(getActivity());
		// Online, both categories and ads load; offline, only cached categories are shown and the
		// gallery gets no adapter.
		if (haveNet) {
			loadDynamicClass();
			getAdvertising();
		}else{
			loadDynamicClassForCache();
		}
		timeTaks=new ImageTimerTask();
		// First run after five seconds, then every five seconds, on the Timer's own thread.
		autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
		// Reset so that a view created again gets a running helper thread after onDestroyView set
		// the flag.
		isExit=false;
		timeThread=new Thread(){
            @Override
            public void run() {
                // Every 1.5 seconds, if onResume has cleared timeFlag, it sets timeCondition and
                // notifies the waiting task; timeFlag is set back each pass, so each resume gives
                // one wake-up.
                while(!isExit){
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (timeTaks) {
                        if(!timeFlag){//页面恢复后唤醒轮播任务
                            timeTaks.timeCondition=true;
                            timeTaks.notifyAll();
                        }
                    }
                    timeFlag=true;
                }
            }
        };
        timeThread.start();
        super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * 加载动态栏目
	 */
	private void loadDynamicClass() {
		// Sends act and the JSON-encoded param as form fields; the reply's result object carries
		// status_info and newspaper_news_class.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getDynamicClass(user_id);
		params.put("act", "newspaper.news.class.list");
		params.put("param", gson.toJson(param));
		System.out.println("分类"+gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
					Throwable arg3) {
				// A failed request falls back to the cached categories.
				loadDynamicClassForCache();
			}

			@Override
			public void onSuccess(int arg0, Header[] headers,
					String responseString) {
				System.out.println("返回值" + responseString);
				try {
					JSONObject jsonObject=new JSONObject(responseString);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), new TypeToken<StatusInfo>() {}.getType());
					// Only status 100 replaces the cache; other codes leave both the pager and the
					// cache as they were.
					if (statusInfo.getStatus_code() == 100) {
						// Drops the whole table, so the list saved below replaces the earlier
						// categories rather than merging with them.
						deleteDinamicClassCache();
						allClass = gson.fromJson(jsonObject.getJSONObject("result").getString("newspaper_news_class"),
								new TypeToken<List<DinameicClassInfo>>() {}.getType());
						// 设置这个值，可以缓存Fragment
                        baseViewPager.setOffscreenPageLimit(allClass.size() / 2);
                        // One child fragment per category, kept at the same index as allClass; the
                        // offscreen limit above is half the count, e.g. 7 categories keep 3 pages
                        // on each side.
                        for (int i = 0; i < allClass.size(); i++) {
                            allFragment.add(new IndustryDynamicChildFragment());
                        }
					    Utils.isNetworkAvailable(getActivity());
						initFragmentPager();
						// Saved after the pager is built, so a database error only prints a stack
						// trace.
						saveMagazineClassCache(allClass);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadDynamicClassForCache();
				}
			}
		});
	}

	/**
	 * 初始化FragmentPager
	 */
	private void initFragmentPager() {
		// Reads allClass and allFragment, so both must be filled before this is called.
		if (allClass.size() > 1) {
			tabPageIndicator.setVisibility(View.VISIBLE);
		} else {
			tabPageIndicator.setVisibility(View.GONE);
		}
		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getChildFragmentManager());
		baseViewPager.setAdapter(adapter);
		tabPageIndicator.setViewPager(baseViewPager);
		tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Only the first tab lets the sliding menu open by a full-screen swipe; on the
				// other tabs, opening by touch is turned off so sideways swipes change tabs, and
				// the global flag records which state is active.
				if (arg0 == 0) {
					Global.Dynamic_SlidingMenuState=true;
					slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				} else {
					Global.Dynamic_SlidingMenuState=false;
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
	 * 删除分类缓存
	 */
	private void deleteDinamicClassCache() {
		try {
			db.dropTable(DinameicClassInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 保存分类数据到本地
	 * 
	 * @param magazineClassInfos
	 */
	private void saveMagazineClassCache(List<DinameicClassInfo> magazineClassInfos) {
		try {
			db.saveOrUpdateAll(magazineClassInfos);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从缓存读取数据
	 */
	private void loadDynamicClassForCache() {
		// Reads the cache off the main thread and posts the list to handler; a database error
		// posts nothing, so no pager is built.
		new Thread() {
			@Override
			public void run() {
				try {
					Message msg = handler.obtainMessage();
					msg.what=FINALCACHE;
					msg.obj = db.findAll(Selector.from(DinameicClassInfo.class));
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Bound to the looper of the thread that constructs the fragment; handleMessage works on
	 * views.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FINALCACHE:
				allClass= (List<DinameicClassInfo>) msg.obj;
				// A null result from the cache builds no pager; otherwise it follows the same
				// steps as a successful network reply.
				if (allClass!=null) {
					// 设置这个值，可以缓存Fragment
					baseViewPager.setOffscreenPageLimit(allClass.size() / 2);
					for (int i = 0; i < allClass.size(); i++) {
						allFragment.add(new IndustryDynamicChildFragment());
					}
					initFragmentPager();
				}
				break;
			}
		};
	};
	/**
	 * 获取广告
	 */
	private void getAdvertising(){
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getAdvertisingParam(user_id);
		params.put("act", "module.app.ad.position.ad.list");
		params.put("param", gson.toJson(param));
		System.out.println("广告"+gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
					Throwable arg3) {
				rela_guidegallery.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(int arg0, Header[] headers,
					String responseString) {
				System.out.println("返回广告" + responseString);
				try {
					JSONObject jsonObject=new JSONObject(responseString);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), new TypeToken<StatusInfo>() {}.getType());
					if (statusInfo.getStatus_code() == 100) {
						advertisingInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("ad_position_info"), new TypeToken<AdvertisingInfo>() {}.getType());
						ad_position_num=advertisingInfo.getAd_position_num();
						// Cleared only after status 100, so a failed refresh keeps the old ads.
						advertisingListInfo.clear();
						List<AdvertisingListInfo> getAllInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("app_ad_list"),
								new TypeToken<List<AdvertisingListInfo>>() {}.getType());
						if (getAllInfo!=null){
							if (getAllInfo.size()<=0){
								rela_guidegallery.setVisibility(View.GONE);
							}
						}else{
							rela_guidegallery.setVisibility(View.GONE);
						}
						if (getAllInfo!=null){
							advertisingListInfo.addAll(getAllInfo);
						}
						// The reply can arrive after the fragment is detached; getActivity then
						// returns null and no adapter is set.
						if (getActivity()==null) {
							return;
						}
						getActivity().getWindowManager().getDefaultDisplay().getWidth();
						// An adapter is set only when there is at least one ad.
						if (advertisingListInfo.size()>0){
							advertisingAdapter=new AdvertisingAdapter(getActivity(),advertisingListInfo,slidingMenu);
							images_ga.setAdapter(advertisingAdapter);
						}
					}else{
						rela_guidegallery.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					rela_guidegallery.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_commit:
			// The top-left button opens or closes the sliding menu.
			slidingMenu.toggle();
			break;
		default:
			break;
		}

	}
	/**
	 * One Timer for the fragment's life, scheduled in onActivityCreated and cancelled in
	 * onDestroy.
	 */
	Timer autoGallery = new Timer();
	/**
	 * 杂志导航
	 * id  资源 ID
	 */
	private void goMagazine(String id){
		// Opens the article list for this magazine id, tagged as reached from an ad.
		Intent intent=new Intent(getActivity(), MagazineArticlesListActivity.class);
		intent.putExtra("frommagazinefrist_magazineid", id);
		intent.putExtra("wherefrom", "advertising");
		getActivity().startActivity(intent);
	}
	/**
	 * 小说导航
	 * id 资源 ID
	 */
	private void goNovel(String id){
		Intent intent = new Intent(getActivity(),NovelChannelActivity.class);
		// The extra is a Novel carrying only the item id, so Novel has to be Serializable or
		// Parcelable to fit putExtra.
		Novel novel = new Novel();
		novel.setItem_id(id);
		intent.putExtra("novel", novel);
		startActivity(intent);
	}

	/**
	 * 电子报导航
	 * id 资源 ID
	 */
	private void goNewsPaper(String id){

	}

	/**
	 * 听书导航
	 * id 资源 ID
	 */
	private void goListen(String id){

	}
	@Override
	public void onResume() {
		super.onResume();
		// Clearing timeFlag asks the helper thread to wake the paused carousel task within about
		// 1.5 seconds.
		timeFlag=false;
	}

	@Override
	public void onPause() {
		// Clearing timeCondition makes the next timer run block in wait until something wakes it.
		super.onPause();
		//停止广告定时器
		timeTaks.timeCondition=false;
	}

	@Override
	public void onDestroyView() {
		// Stops the helper loop, cancels the task and wakes it if it is waiting, so the Timer
		// thread is not left blocked in wait.
		isExit=true;
		if (timeTaks!=null) {
			synchronized (timeTaks) {
				timeTaks.cancel();
				timeTaks.timeCondition=true;
				timeTaks.notifyAll();
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Cancels the Timer itself, which ends its thread.
		autoGallery.cancel();
		super.onDestroy();
	}

	/**
	 * Each run first waits while timeCondition is false, then sends the next gallery position to
	 * autoGalleryHandler; the gallery is only read here and is changed only on the handler's
	 * thread.
	 */
	public class ImageTimerTask extends TimerTask {  
        public volatile boolean timeCondition = true;  
        @Override  
        public void run() {  
            synchronized (this) {  
                // wait releases this lock, so the helper thread and onDestroyView can enter, set
                // the flag and notify; the loop checks the flag again after each wake-up.
                while (!timeCondition) {  
                    try {  
                        Thread.sleep(100);  
                        wait();  
                    } catch (InterruptedException exn) {  
                        // The interrupt is swallowed, and the loop waits again while timeCondition
                        // is still false.
                        Thread.interrupted();  
                    }  
                }  
            }  
            try {  
                // The next position is the current selection plus one, e.g. 4 gives 5; nothing
                // wraps it here.
                int i = images_ga.getSelectedItemPosition()+1;
                gallerypisition=i;
                System.out.println(gallerypisition+"");
                Message msg = new Message();  
                Bundle date = new Bundle();
                date.putInt("pos", gallerypisition);
                msg.setData(date);
                msg.what = 1;                   
                autoGalleryHandler.sendMessage(msg);  
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        }  
    }  
	 /**
	  * The last target position the timer task computed.
	  */
	 int gallerypisition=0;
	   /**
	    * Applies the position that the task sends with what 1 under the key pos.
	    */
	   final Handler autoGalleryHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				switch (message.what) {
				case 1:
					Bundle date = message.getData();
					int i=date.getInt("pos");
					images_ga.setSelection(i);
					break;
				}
			}
		};
		/**
		 * 首页化的Fragment适配器
		 * 
		 * 
		 */
		class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
			public TabPageIndicatorAdapter(FragmentManager fm) {
				super(fm);
			}
			/**
			 * Sets the category id and name as arguments and returns the ready-made fragment at
			 * that index, so allFragment must hold at least getCount entries.
			 */
			@Override
			public Fragment getItem(int position) {
				Bundle args = new Bundle();
				args.putString(CLASSID, allClass.get(position).getCategory_id());
				args.putString(CLASSNAME, allClass.get(position).getCategory_name());
				allFragment.get(position).setArguments(args);
				return allFragment.get(position);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Modulo keeps the index in range, e.g. 5 with 3 categories gives index 2.
				return allClass.get(position%allClass.size()).getCategory_name();
			}

			@Override
			public int getCount() {
				// One page per category.
				return allClass.size();
			}

		}

	
}
