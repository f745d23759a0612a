/*
 * Shows the signed-in user's magazine subscriptions in a pull-to-refresh grid. The list comes from
 * a remote API page by page, or from a per-user database cache when there is no network. Pulling
 * down asks for page one and replaces the list and its adapter; pulling up asks for the next page
 * and appends it. A long press enters selection mode, in which mSelectMap and each item's selected
 * flag are shared with the adapter. The unsubscribe button then walks the list with the position
 * field, sending one cancel request per selected item and recursing from each success callback,
 * while the handler turns callback results into list refreshes and dialog dismissal.
 */
package com.cyrano.jcrb.person;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesListActivity;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineSubscribeCache;
import com.cyrano.jcrb.magazine.bean.MagazineSubscribeInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.person.adapter.MySubscribeListAdapter;
import com.cyrano.jcrb.person.bean.MySubscribeInfo;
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
 * 我的订阅
 */
public class MySubscribeActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshGridView pullToRefreshGridView = null;
	private GridView gridView = null;
	private RelativeLayout but_unsubscribe = null;
	private DbUtils db = null;
	private List<MagazineSubscribeInfo> magazineSubscribeInfo = null;
	private SharedPreferences sp = null;
	private String user_id = null;
	private Gson gson = null;
	private final String category_id = "2";
	private final int PAGELIMITNUM = 15;
	/**
	 * Paging data from the latest successful list response. It stays null until one arrives, and
	 * getPageNum and getPageLimit must not be called before that.
	 */
	private MagazineListPageInfo magazineListPageInfo = null;
	/**
	 * Backing list for the adapter. A pull-down or a cache load replaces this reference with a
	 * newly parsed list, which is why the adapter is rebuilt each time rather than only notified.
	 */
	private List<MySubscribeInfo> mySubscribeInfos = new ArrayList<MySubscribeInfo>();
	private StatusInfo statusInfo = null;
	private MySubscribeListAdapter mySubscribeListAdapter = null;
	/**
	 * Handler message codes. ONLOADDATASUCCESS shares the value 0 with DOWNREFRESH, but that one
	 * is a load mode and never reaches the handler.
	 */
	private final int ONLOADDATASUCCESS = 0;
	private final int DOWNREFRESH = 0;
	private final int UPREFRESH = 1;
	private final int LOADDATABASESUCCESS = 2;
	private final int LOADDATABASESHIBAI = 3;
	private final int UNSUBSCRIBESUCCESS = 4;
	private final int UNSUBSCRIBESHIBAI = 5;
	private TextView no_subscribe,text_download_back,text_download_title;
	private CustomProgressDialog progressDialog = null;
	private DownloadManagerMagazine downloadManager = null;
	/**
	 * Maps a grid position to its selected flag and is passed to the adapter. It is kept in step
	 * with each item's setSelected. It is cleared whenever items are removed, because removal
	 * shifts the positions that serve as keys.
	 */
	private Map<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	// 0: 普通状态, 1: 选择状态
	private int editorState = 0;
	
	protected void onCreate(android.os.Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_mysubscribe);
		initView();
		initEvent();
		// With a network, the dialog is shown and page one is fetched; the list callbacks close
		// it. Offline, the screen is filled from the cached response of the last pull-down
		// instead.
		boolean haveNet = Utils.isNetworkAvailable(this);
		if(haveNet){
			showProgressDialog();
			loadSubscribeListInfo(DOWNREFRESH);
		}else{
			getMagazineSubscribeCache();
		}
	};

	/**
	 * 初始化View
	 */
	protected void initView() {
		db = DbUtils.create(this);
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// Falls back to an empty id when none is stored. This id is sent with every request and is
		// also the cache lookup key.
		user_id = sp.getString(PersonUtil.USERID, "");
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		downloadManager = new DownloadManagerMagazine(this);
		no_subscribe = (TextView) findViewById(R.id.no_subscribe);
		text_download_back = (TextView)findViewById(R.id.text_download_back);
		text_download_title = (TextView)findViewById(R.id.text_download_title);
		but_unsubscribe = (RelativeLayout) findViewById(R.id.but_unsubscribe);
		pullToRefreshGridView = (PullToRefreshGridView)findViewById(R.id.grid_magazine);
		gridView = pullToRefreshGridView.getRefreshableView();
	}
	
	/**
	 * 初始化事件
	 */
	protected void initEvent() {
		// Binds the adapter to the still-empty list so the grid has an adapter before the first
		// response replaces it.
		mySubscribeListAdapter = new MySubscribeListAdapter(this, mySubscribeInfos, mSelectMap);
		gridView.setAdapter(mySubscribeListAdapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		but_unsubscribe.setOnClickListener(this);
		//刷新监听
		pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> arg0) {
				boolean haveNet = Utils.isNetworkAvailable(MySubscribeActivity.this);
				if(haveNet){
					loadSubscribeListInfo(DOWNREFRESH);
				}else{
					pullToRefreshGridView.onRefreshComplete();
				}
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> arg0) {
				boolean haveNet = Utils.isNetworkAvailable(MySubscribeActivity.this);
				if(haveNet){
					// Without page info from an earlier response there is no total to compare
					// against, so the pull simply ends.
					if(magazineListPageInfo != null){
						// With 40 items in total and 40 already shown, the limit is 0 and the "no
						// more" toast appears. With 30 shown it is 10, so the next page is
						// requested.
						if(getPageLimit(mySubscribeInfos.size()) <= 0){
							Toast.makeText(MySubscribeActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
							pullToRefreshGridView.onRefreshComplete();
						}else{
							loadSubscribeListInfo(UPREFRESH);
						}
					}else{
						pullToRefreshGridView.onRefreshComplete();
					}
				}else{
					pullToRefreshGridView.onRefreshComplete();
				}
			}
		});
		//设置点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// In state 0 a tap opens the article list for that subscription. In state 1 a tap
				// toggles that item's selection.
				switch (editorState) {
				case 0:
					Intent intent = new Intent(MySubscribeActivity.this, MagazineArticlesListActivity.class);
					// 添加特刊内文章的第一项目的id
					intent.putExtra("frommagazinefristitemid", mySubscribeInfos.get(position).getItem_id());
					// 添加杂志id
					intent.putExtra("frommagazinefrist_magazineid", mySubscribeInfos.get(position).getItem_id());
					intent.putExtra("frommagazinefrist_lastestid", mySubscribeInfos.get(position).getResource_id());
					// 添加特刊名称
					intent.putExtra("frommagazinefrist_magazine_name", mySubscribeInfos.get(position).getResource_name());
					// 添加特刊日期
					intent.putExtra("frommagazinefrist_magazine_date", mySubscribeInfos.get(position).getItem_volume());
					// 添加特刊图片
					intent.putExtra("frommagazinefrist_magazine_image", mySubscribeInfos.get(position).getCover_image());
					// 添加特刊来源标识
					intent.putExtra("wherefrom", "subscribe");
					// 跳转
					startActivity(intent);
					break;
				case 1:
					// An absent key means the item was never touched, so the first tap selects it.
					if (mSelectMap.get(position) == null) {
						mSelectMap.put(position, true);
						mySubscribeInfos.get(position).setSelected(true);
					} else {
						if (mSelectMap.get(position)) {
							mSelectMap.put(position, false);
							mySubscribeInfos.get(position).setSelected(false);
						} else {
							mSelectMap.put(position, true);
							mySubscribeInfos.get(position).setSelected(true);
						}
					}
					// Leaves selection mode and hides the unsubscribe button once the last
					// selected item is deselected.
					if(!mSelectMap.containsValue(true)){
						editorState = 0;
						but_unsubscribe.setVisibility(View.GONE);
					}else{
						editorState = 1;
					}
					mySubscribeListAdapter.notifyDataSetChanged();
					break;
				}
			}
			
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A long press always selects the pressed item, even if it was already selected,
				// and shows the unsubscribe button.
				editorState = 1;
				mSelectMap.put(position, true);
				mySubscribeInfos.get(position).setSelected(true);
				System.out.println("********************");
				but_unsubscribe.setVisibility(View.VISIBLE);
				mySubscribeListAdapter.notifyDataSetChanged();
				return true;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_unsubscribe:
			// The dialog stays up across the whole chain of cancel requests. unSubscribe closes it
			// after the last item, and the handler closes it on failure.
			showProgressDialog();
			boolean haveNet = Utils.isNetworkAvailable(this);
			if(haveNet){
				unSubscribe();
			}else{
				Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
				cancelProgressDialog();
			}
			break;
		}
	}

	/**
	 * Cursor for the unsubscribe walk. It advances one index per step across callbacks and is
	 * reset to 0 when the walk finishes or fails.
	 */
	int position = 0;
	
	/**
	 * 逐个取消已选中的订阅
	 */
	private void unSubscribe() {
		// The walk has passed the end and every selected item was cancelled, so all selected items
		// are now dropped from the list.
		if(position >= mySubscribeInfos.size()){
			int len = mySubscribeInfos.size();
			// After a removal, i and len both step back so the item that slides into index i is
			// checked too. For selections at 1 and 2 in a list of 4: index 1 is removed, i returns
			// to 1, the former index 2 is found there and removed, and 2 items remain.
			for(int i = 0; i< len ;i ++){
				if(mySubscribeInfos.get(i).isSelected()){
					mySubscribeInfos.get(i).setSelected(false);
					mySubscribeInfos.remove(i);
					len--;
					i--;
				}
			}
			position = 0;
			mSelectMap.clear();
			editorState = 0;
			but_unsubscribe.setVisibility(View.GONE);
			mySubscribeListAdapter.notifyDataSetChanged();
			cancelProgressDialog();
			return;
		}
		// Only selected items cost a request; unselected ones are skipped by advancing position
		// and recursing at once.
		if(mySubscribeInfos.get(position).isSelected()){
			String resource_id = mySubscribeInfos.get(position).getResource_id();
			gson = new Gson();
			RequestParams params = new RequestParams();
			Param param = ParamsFactory.getCancleSubscribe(user_id, resource_id);
			params.put("act", "member.user.subscribe.cancle");
			params.put("param",gson.toJson(param));
			HttpUtils http = new HttpUtils();
			http.configCurrentHttpCacheExpiry(10*1000);
			HttpClient.post("http://api.magazine-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2,Throwable arg3) {
					Message msg = handler.obtainMessage();
					msg.what = UNSUBSCRIBESHIBAI;
					handler.sendMessage(msg);
				}
				@Override
				public void onSuccess(int arg0, Header[] arg1, String responseBody) {
					System.out.println("返回值" + responseBody);
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						gson = new GsonBuilder().disableHtmlEscaping().create();
						statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
						// Status 100 counts as a successful cancel. The next item is visited from
						// inside this callback, so requests run one after another, never in
						// parallel.
						if(statusInfo.getStatus_code() == 100){
							position++;
							unSubscribe();
						}else{
							handler.sendEmptyMessage(UNSUBSCRIBESHIBAI);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Message msg = handler.obtainMessage();
						msg.what = UNSUBSCRIBESHIBAI;
						handler.sendMessage(msg);
					}
				}
			});
		}else{
			position ++;
			unSubscribe();
		}
	}
	
	/**
	 * 计算页码
	 * @return 下一页页码, 已是最后一页时返回0
	 */
	private int getPageNum(){
		// Returns the next page number. With current 2 of 3 this gives 3; with current 3 of 3 it
		// gives 0.
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		if(cpn >= tpn){
			return 0;
		}else{
			return cpn + 1;
		}
	}
	
	/**
	 * 获取每一次获取的数量
	 * @param currentNum
	 * @return
	 */
	private int getPageLimit(int currentNum){
		// Gives the number of items still to fetch, capped at PAGELIMITNUM. With 40 in total and
		// 30 loaded it returns 10; with 20 loaded it returns 15.
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		if((all - currentNum) < PAGELIMITNUM){
			return (all - currentNum);
		}else{
			return PAGELIMITNUM;
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadSubscribeListInfo(int state){
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		// Pull-down always asks for page 1 with PAGELIMITNUM items. Pull-up asks for the following
		// page, falling back to page 1 when no page info is known yet.
		switch (state) {
			case DOWNREFRESH:
				param = ParamsFactory.getSubscribeList(user_id, category_id, PAGELIMITNUM, 1, "s");
				break;
			case UPREFRESH:
				if(magazineListPageInfo != null){
					param = ParamsFactory.getSubscribeList(user_id, category_id, PAGELIMITNUM,getPageNum(), "s");
				}else{
					param = ParamsFactory.getSubscribeList(user_id, category_id, PAGELIMITNUM, 1, "s");
				}
				break;
		}
		params.put("act", "member.user.subscribe.list");
		params.put("param",gson.toJson(param));
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(10*1000);
		HttpClient.post("http://api.magazine-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,Throwable arg3) {
				pullToRefreshGridView.onRefreshComplete();
				cancelProgressDialog();
			}
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("返回值" + responseBody);
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					// Only status 100 carries page_info and user_subscribe_list. Any other status
					// goes to the branch below.
					if(statusInfo.getStatus_code() == 100){
						Message msg = handler.obtainMessage();
						switch (state) {
						case DOWNREFRESH:
							// Replaces the paging data, the list and the adapter, then rewrites
							// the cache. The old cache is deleted before the raw response is
							// stored, and a failure in either step is only printed, so the
							// on-screen data still updates.
							magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),new TypeToken<MagazineListPageInfo>(){}.getType());
							mySubscribeInfos = gson.fromJson(jsonObject.getJSONObject("result").getString("user_subscribe_list"),new TypeToken<List<MySubscribeInfo>>(){}.getType());
							mySubscribeListAdapter = new MySubscribeListAdapter(MySubscribeActivity.this, mySubscribeInfos, mSelectMap);
							gridView.setAdapter(mySubscribeListAdapter);
							try {
								deleteMagazineSbscribeCache();
							} catch (DbException e1) {
								e1.printStackTrace();
							}
							try {
								saveMagazineSubscribeCache(user_id,responseBody);
							} catch (DbException e) {
								e.printStackTrace();
							}
							msg.what = ONLOADDATASUCCESS;
							handler.sendMessage(msg);
							break;
						case UPREFRESH:
							magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),new TypeToken<MagazineListPageInfo>(){}.getType());
							List<MySubscribeInfo> list = gson.fromJson(jsonObject.getJSONObject("result").getString("user_subscribe_list"),new TypeToken<List<MySubscribeInfo>>(){}.getType());
							try {
								saveMagazineSubscribeCache(user_id,responseBody);
							} catch (DbException e) {
								e.printStackTrace();
							}
							// Appends the next page to the current list. The handler's
							// notifyDataSetChanged then redraws the existing adapter.
							mySubscribeInfos.addAll(list);
							msg.what = ONLOADDATASUCCESS;
							handler.sendMessage(msg);
							break;
						}
					}else{
						Message msg = handler.obtainMessage();
						// A non-100 status on a list load goes to the UNSUBSCRIBESUCCESS case,
						// which closes the dialog and shows the empty-subscription text.
						msg.what = UNSUBSCRIBESUCCESS;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pullToRefreshGridView.onRefreshComplete();
					cancelProgressDialog();
					Toast.makeText(MySubscribeActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
				pullToRefreshGridView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 展示数据
	 * @param responseBody
	 */
	private void showData(String responseBody) {
		// Parses a cached response that has the same shape as a network list response. It rebuilds
		// the adapter directly and rewrites the cache the same way a pull-down does. If the status
		// is not 100, nothing on screen changes.
		try {
			JSONObject jsonObject = new JSONObject(responseBody);
			gson = new GsonBuilder().disableHtmlEscaping().create();
			statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
			if(statusInfo.getStatus_code() == 100){
				Message msg = handler.obtainMessage();
				magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"),new TypeToken<MagazineListPageInfo>(){}.getType());
				mySubscribeInfos = gson.fromJson(jsonObject.getJSONObject("result").getString("user_subscribe_list"),new TypeToken<List<MySubscribeInfo>>(){}.getType());
				mySubscribeListAdapter = new MySubscribeListAdapter(MySubscribeActivity.this, mySubscribeInfos, mSelectMap);
				gridView.setAdapter(mySubscribeListAdapter);
				try {
					deleteMagazineSbscribeCache();
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				try {
					saveMagazineSubscribeCache(user_id,responseBody);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created on the main thread, so its cases can safely touch views and the adapter list when
	 * posted from network or database code.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ONLOADDATASUCCESS:
				mySubscribeListAdapter.notifyDataSetChanged();
				cancelProgressDialog();
				break;
			case LOADDATABASESUCCESS:
				// The cached JSON string placed in obj by getMagazineSubscribeCache.
				String content = (String) msg.obj;
				showData(content);
				break;
			case UNSUBSCRIBESUCCESS:
				cancelProgressDialog();
				no_subscribe.setVisibility(View.VISIBLE);
				break;
			case UNSUBSCRIBESHIBAI:
				// Failure mid-walk: selected items before position were already cancelled and are
				// removed, while the rest are only deselected. For selections at 1 and 3 failing
				// at 3, index 1 is removed and done drops to 2. The item formerly at 3 now sits at
				// 2, which is not below 2, so it stays but is deselected.
				int len = mySubscribeInfos.size();
				int done = position;
				for(int i = 0; i< len ;i ++){
					if(mySubscribeInfos.get(i).isSelected()){
						mySubscribeInfos.get(i).setSelected(false);
						if(i < done){
							mySubscribeInfos.remove(i);
							len--;
							i--;
							done--;
						}
					}
				}
				position = 0;
				mSelectMap.clear();
				editorState = 0;
				but_unsubscribe.setVisibility(View.GONE);
				mySubscribeListAdapter.notifyDataSetChanged();
				cancelProgressDialog();
				break;
			}
		}
		
	};
	
	/**
	 * 获取缓存
	 */
	private void getMagazineSubscribeCache(){
		try {
			// Takes the first cached row for this user id. A missing row or a database error ends
			// in LOADDATABASESHIBAI, which has no case in the handler, so the grid stays empty.
			MagazineSubscribeCache magazineSubscribeCache = db.findFirst(Selector.from(MagazineSubscribeCache.class).where("user_id","=",user_id));
			Message msg = handler.obtainMessage();
			msg.what = magazineSubscribeCache == null ? LOADDATABASESHIBAI : LOADDATABASESUCCESS;
			msg.obj = magazineSubscribeCache == null ? null : magazineSubscribeCache.getContent();
			handler.sendMessage(msg);
		} catch (DbException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = LOADDATABASESHIBAI;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 保存杂志数据
	 * @param user_id
	 * @param json
	 * @throws DbException
	 */
	private void saveMagazineSubscribeCache(String user_id,String json) throws DbException{
		// Wraps the raw response JSON with its user id so getMagazineSubscribeCache can later find
		// it by user_id.
		MagazineSubscribeCache magazineSubscribeCache = new MagazineSubscribeCache();
		magazineSubscribeCache.setContent(json);
		magazineSubscribeCache.setUser_id(user_id);
		downloadManager.saveMagazineSubscribeCache(magazineSubscribeCache);
	}
	
	/**
	 * 删除之前缓存保存的数据
	 */
	private void deleteMagazineSbscribeCache() throws DbException{
		downloadManager.deleteMagazineSubscribeCache();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the unsubscribe button is visible, any key clears every selection and leaves
		// selection mode instead of reaching the activity. Otherwise the default handling runs, so
		// Back closes the screen only outside selection mode.
		if(but_unsubscribe != null){
			if(but_unsubscribe.getVisibility() == View.VISIBLE){
				mSelectMap.clear();
				for(int i = 0 ; i < mySubscribeInfos.size(); i++){
					mySubscribeInfos.get(i).setSelected(false);
				}
				mySubscribeListAdapter.notifyDataSetChanged();
				but_unsubscribe.setVisibility(View.GONE);
				editorState = 0;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	/**
	 * The null and isShowing checks let this be called more than once per load, as the list
	 * callbacks do.
	 */
	private void cancelProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();
		}
	}
	
	/**
	 * Does nothing if the dialog is already up, so an unsubscribe tap during a running load does
	 * not show it twice.
	 */
	private void showProgressDialog(){
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.show();
		}
	}
}
