/*
 * Shows the articles of one newspaper page in a pull-to-refresh list and opens a chosen article in
 * the reader screen. The issue id, page id and page name come from the launching Intent. Access
 * rights are derived from shared-preference values and passed into each adapter that is built. A
 * load posts a request, parses the JSON reply with Gson and rebuilds the adapter around the new
 * list. Whatever the outcome, it then posts a message whose handler closes the progress dialog and
 * ends the refresh animation. The article list field is shared by the loader and the click
 * handler.
 */
package com.cyrano.jcrb.zgbxb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.adapter.NewspaperSingleAdapter;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.NewspaperArticlesReadActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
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
 * 报纸列表
 */
public class NewsPaperListActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView pullToRefreshListView = null;
	private ListView listview = null;
	private NewspaperSingleAdapter singleAdapter = null;
	private TextView top_title = null;
	private Gson gson = null;
	private StatusInfo statusInfo = null;
	/**
	 * Reassigned to a new list on each successful load. Click handling reads this field at click
	 * time, so it indexes into the newest reply; starting empty gives the first adapter something
	 * to bind.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();
	private CustomProgressDialog progressDialog = null;
	/**
	 * Handler message codes; both lead to the same cleanup in the handler.
	 */
	private final int ONLOADSUCCESS = 0;
	private final int CANCLE = 1;
	/**
	 * Intent extra keys a caller uses to pass the issue id, page id and page name; initView reads
	 * them.
	 */
	public static final String LAYOUT_ITEMID = "layoutitemid";
	public static final String LAYOUT_PAGEID = "layoutpageid";
	public static final String LAYOUT_PAGENAME = "layoutpagename";
	// 上级页面传递过来的期ID
	private String item_id = null;
	private String page_id = null;
	// 上级页面传递过来的期名称
	private String page_name = null;
	private String article_type = null;
	private SharedPreferences sp = null;
	String issue_status = null;
	// 报纸免费文章数
	private int item_number = 0;
	// 资源类型
	private int resources_type = 0;
	// 免费还是付费
	private int is_free = 0;
	// 权限数
	private boolean permissions_num = false;

	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_newspaperlist);
		// 获取权限状态
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");
		is_free = sp.getInt("is_free_self_current_item", 0);
		resources_type = sp.getInt("self_resource_type", 0);
		item_number = sp.getInt("free_self_resource_num", 0);
		System.out.println("issue_status" + issue_status);
		// Status "0" grants access only when the current issue is flagged free (is_free 1), "1"
		// grants it, and "" denies it; any other status keeps the initial false. Example: status
		// "0" with is_free 0 gives false.
		if (issue_status.equals("0")) {
			permissions_num = false;
			if (is_free == 1) {
				permissions_num = true;
			} else {
				permissions_num = false;
			}

		} else if (issue_status.equals("1")) {
			permissions_num = true;
		} else if (issue_status.equals("")) {
			permissions_num = false;
		}
		initView();
		initEvent();
		// An empty adapter is set before any request, so the list is bound even when there is no
		// network and no load starts.
		singleAdapter = new NewspaperSingleAdapter(
				NewsPaperListActivity.this, magazineArticleListInfo, "",
				"", item_number, permissions_num, true);
		listview.setAdapter(singleAdapter);

		// Without network neither the dialog nor the request starts, and the empty list stays
		// until the user pulls to refresh.
		boolean haveNet = Utils
				.isNetworkAvailable(NewsPaperListActivity.this);
		if (haveNet) {
			showProgressDialog();
			loadNewspaperListInfo();
		}

	}
	/***
	 * 初始化
	 */
	protected void initView() {
		Intent intent = getIntent();
		item_id = intent.getStringExtra(LAYOUT_ITEMID);
		page_id = intent.getStringExtra(LAYOUT_PAGEID);
		page_name = intent.getStringExtra(LAYOUT_PAGENAME);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_zgbxblistview);
		top_title = (TextView) findViewById(R.id.top_title);
		// The inner ListView takes the adapter and item clicks; the wrapper only handles the pull
		// gesture.
		listview = pullToRefreshListView.getRefreshableView();
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		top_title.setText(page_name);
		// Only pull-down triggers a reload; the pull-up callback below just ends the refresh
		// state.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}
	
	protected void initEvent() {
		setPullEvent();
		setListViewEvent();
		
	}
	
	private void setListViewEvent() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("---------position----" + position);
				System.out
						.println("getArticle_type"
								+ magazineArticleListInfo.get(position - 1)
										.getArticle_type());
				// Click positions are one ahead of list indices, so position 1 opens the first
				// article. The same shifted index is sent as "position" and comes back in
				// onActivityResult.
				Intent intent = new Intent(NewsPaperListActivity.this,
						NewspaperArticlesReadActivity.class);
				intent.putExtra("FROMMAGAZINEARTICLESLISTID",
						magazineArticleListInfo.get(position - 1)
								.getMagazine_article_id());
				// Passes every article id in list order, rebuilt from the current field on each
				// click.
				intent.putStringArrayListExtra("FROMMAGAZINEARTICLESLIST",
						(ArrayList<String>) getMagazineIDList(magazineArticleListInfo));
				intent.putExtra("switchaction", "fromnewshistory");
				intent.putExtra("position", position - 1);
				// Request code 100 is the one onActivityResult checks.
				NewsPaperListActivity.this.startActivityForResult(intent, 100);

			} 
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("------requestCode---"+requestCode);
		// Only results from the reader launched above are handled. A missing position extra
		// arrives as -1 and is passed to the adapter as is.
		if(requestCode == 100){
			if(data != null ){
				String art_support_count = data.getStringExtra("art_support_count");
				int position = data.getIntExtra("position", -1);
				if(singleAdapter!=null){
					singleAdapter.updateSupportCount(position,art_support_count);
				}
			}
		}
	}
	/***
	 * 获取ID数组
	 * @param magazineArticleListInfo
	 * @return
	 */
	private List<String> getMagazineIDList(
			List<MagazineArticleListInfo> magazineArticleListInfo) {
		// Maps each article to its id, keeping order and duplicates; an empty list gives an empty
		// result.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < magazineArticleListInfo.size(); i++) {
			list.add(magazineArticleListInfo.get(i).getMagazine_article_id());
		}
		return list;
	}
	/**
	 * 发送消息
	 * @param what
	 */
	private void sendMyMessage(int what) {
		// Posts through the handler so the dialog and refresh UI are touched on the thread that
		// created the handler.
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
		
	}
	
	private void setPullEvent() {
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadNewspaperListInfo();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up does no loading; it only clears the refresh indicator.
						sendMyMessage(CANCLE);
					}
				});

	}
	/**
	 * 加载期刊版面文章列表信息
	 */
	private void loadNewspaperListInfo() {
		// A plain Gson serialises the request and parses the status. The field is then replaced by
		// one with HTML escaping disabled for the article list, so each call starts with a fresh
		// plain instance.
		gson = new Gson();
		RequestParams params = new RequestParams();
		// The user id plus the issue and page ids from the Intent go as JSON in "param", and "act"
		// names the list operation.
		Param param = ParamsFactory.getZgbxbLayoutListInfo(getUser_id(),
				item_id, page_id);
		params.put("act", "newspaper.layout.article.list");
		params.put("param", gson.toJson(param));
		System.out.println(gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
		/*
		 * 添加网络缓存方法配置缓存时间 10秒
		 */
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		HttpClient.post("http://api.newsapp.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String responseBody) {
						System.out.println("zgbxb返回值"+responseBody);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(responseBody);
							statusInfo = gson.fromJson(jsonObject.getJSONObject(
									"result").getString("status_info"),
									StatusInfo.class);
							gson = new GsonBuilder().disableHtmlEscaping()
									.create();
							// Only status code 100 is treated as success; any other code shows the
							// server's message and ends loading.
							if (statusInfo.getStatus_code() == 100) {
								magazineArticleListInfo = gson.fromJson(
										jsonObject.getJSONObject("result")
												.getString(
														"newspaper_article_list"),
										new TypeToken<List<MagazineArticleListInfo>>() {
										}.getType());
								// Each article is marked picked, and its style_type_id is mapped
								// to a row type. Missing, empty or "1" gives 0, "2" gives 1 and
								// "3" gives 2; other numbers leave the type unset. Example: "3"
								// becomes type 2.
								for (int i = 0; i < magazineArticleListInfo
										.size(); i++) {
									magazineArticleListInfo.get(i).setPicked(true);
									if (magazineArticleListInfo.get(i)
											.getStyle_type_id() == null
											|| "".equals(magazineArticleListInfo.get(i)
													.getStyle_type_id())) {
										magazineArticleListInfo.get(i).setType(0);
									}else{
										switch (Integer.parseInt(magazineArticleListInfo
												.get(i).getStyle_type_id())) {
										case 1:
											magazineArticleListInfo.get(i).setType(0);
											break;
										case 2:
											magazineArticleListInfo.get(i).setType(1);
											break;
										case 3:
											magazineArticleListInfo.get(i).setType(2);
											break;
										}
									}
								}
								// A new adapter is built around the new list object, because the
								// field now points to a different list than the old adapter holds.
								singleAdapter = new NewspaperSingleAdapter(
										NewsPaperListActivity.this,
										magazineArticleListInfo, "",
										"", item_number, permissions_num, true);
								listview.setAdapter(singleAdapter);
								// Sent only after the adapter is set, so the spinner closes once
								// rows are bound.
								Message msg = handler.obtainMessage();
								msg.what = ONLOADSUCCESS;
								handler.sendMessage(msg);
							} else {
								Toast.makeText(NewsPaperListActivity.this,
										statusInfo.getStatus_message(),
										Toast.LENGTH_SHORT).show();
								sendMyMessage(CANCLE);
							}

						} catch (JSONException e) {
							// A reply missing "result" or its keys lands here, and the dialog
							// still closes.
							e.printStackTrace();
							sendMyMessage(CANCLE);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						sendMyMessage(CANCLE);
					}
				});
	}
	/***
	 * 动作
	 */
	private Handler handler = new Handler(){
		// Both outcomes close the dialog and stop the pull-to-refresh animation, which would
		// otherwise stay visible.
		public void handleMessage(Message msg){
			switch (msg.what) {
			case ONLOADSUCCESS:
				cancelProgressDialog();
				pullToRefreshListView.onRefreshComplete();
				break;
			case CANCLE:
				cancelProgressDialog();
				pullToRefreshListView.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 取消加载进度条
	 */
	private void cancelProgressDialog() {
		// Does nothing when the dialog is absent or already hidden, so every load outcome can call
		// it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	/**
	 * 显示加载进度条
	 */
	private void showProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the rights on each return to the screen. The new values reach the list only
		// when the next load builds an adapter; the adapter already set keeps the value it was
		// given.
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");
		is_free = sp.getInt("is_free_self_current_item", 0);
		resources_type = sp.getInt("self_resource_type", 0);
		item_number = sp.getInt("free_self_resource_num", 0);
		if (issue_status.equals("0")) {
			permissions_num = false;
			if (is_free == 1) {
				permissions_num = true;
			} else {
				permissions_num = false;
			}
		} else if (issue_status.equals("1")) {
			permissions_num = true;
		}
	}
}
