/*
 * Shows one category's novels as a paged pull-to-refresh list. Each page comes from a remote API
 * when the network is up, and from a local xUtils database otherwise. onCreateView builds the list
 * and adapter once; onActivityCreated runs after it, reads classid from the arguments and loads
 * the first page. Each page fills pageList, is appended to the running nlist and handed to the
 * adapter, and network pages are also saved to the database on a single-thread executor so later
 * offline reads by classid find them. page_num is advanced before a load and stepped back when a
 * network load fails or an offline pull-up finds no rows.
 */
package com.cyrano.jcrb.fragment.child;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.novel.NovelChannelActivity;
import com.cyrano.jcrb.novel.adapter.NovelFontpageAdapter;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.novel.bean.PageInfo;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelChildFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private View rootview;
	private PullToRefreshListView pullToRefreshListView;
	private NovelFontpageAdapter novelAdapter;
	private CustomProgressDialog progressDialog;
	/**
	 * Built without HTML escaping, but loaddataNovelById replaces it with a default Gson before
	 * each request, and the response callback uses that one.
	 */
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * Holds every loaded page in load order; onItemClick indexes straight into it.
	 */
	private ArrayList<Novel> nlist = new ArrayList<Novel>();
	/**
	 * Holds only the most recent page and is cleared before each fill.
	 */
	private ArrayList<Novel> pageList = new ArrayList<Novel>();
	String classname = null;
	String classid = null;
	private int page_limit = 10;// 每页数据限制
	/**
	 * One-based page index; with page_limit 10, page 3 covers rows 21 to 30.
	 */
	private int page_num = 1;// 当前页
	/**
	 * Set only by a successful network response, so it stays null while the app is offline.
	 */
	private PageInfo pageInfo;
	private StatusInfo statusinfo;
	//数据库操作
	DbUtils dbUtils;
	ArrayList<Novel> dbnlist;
	/**
	 * A single worker runs the database saves one at a time, in the order they were queued.
	 */
	Executor tdpool;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		dbUtils = DbUtils.create(getActivity());
		// Lets xUtils wrap its writes in transactions.
		dbUtils.configAllowTransaction(true);
		// Keeps an existing executor instead of creating a second one.
		if (tdpool == null) {
			tdpool = Executors.newSingleThreadExecutor();
		}
		Bundle mBundle = getArguments();
	    classname = mBundle.getString("classname");
	    classid = mBundle.getString("classid");
	    //判断网络链接情况
	    if(Utils.isNetworkAvailable(getActivity())){
	    	// With no classid, no network load starts.
	    	if(classid!=null){
				loaddataNovelById();
			}
		}else{
			// The offline path uses novelAdapter and progressDialog, which onCreateView creates
			// before this callback runs.
			showProgressDialog();
			 try {	
				 System.out.println("p="+page_num);
	               // Reads one page of cached novels for this class, ordered by id; with page_num
	               // 1 the offset is 10 * 0 = 0.
	               List<Novel> list = dbUtils.findAll(Selector.from(Novel.class).where("classid", "=", classid).orderBy("id").limit(page_limit).offset(page_limit * (page_num - 1)));			
	               if(list != null && list.size() > 0){
	            	   pageList.clear();
	            	   pageList.addAll(list);
	            	   nlist.addAll(pageList);
	            	   novelAdapter.add(nlist);
	            	   novelAdapter.notifyDataSetChanged();
	               } else {
	            	   Toast.makeText(getActivity(), R.string.network_error,
	       					Toast.LENGTH_SHORT).show();
	               }
	       } catch (DbException e) {
	           e.printStackTrace();
	       } finally{
	    	   cancelProgressDialog();
				// Ends the refresh animation through FinishRefresh rather than directly.
				new FinishRefresh().execute();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree and adapter are built only on the first call; later calls return the
		// cached rootview.
		if (null == rootview) {
			progressDialog = new CustomProgressDialog(getActivity(), null);
			progressDialog.setCanceledOnTouchOutside(false);
			rootview = getActivity().getLayoutInflater().inflate(
					R.layout.fragment_novelchild, null);
			pullToRefreshListView = (PullToRefreshListView) rootview
					.findViewById(R.id.novel_list);
			final ListView plistView = pullToRefreshListView
					.getRefreshableView();
			plistView.setOnItemClickListener(this);
			plistView.setCacheColorHint(Color.WHITE);
			novelAdapter = new NovelFontpageAdapter(getActivity());
			plistView.setAdapter(novelAdapter);
			// Enables both pull-down (reload) and pull-up (next page).
			pullToRefreshListView.setMode(Mode.BOTH);
			pullToRefreshListView
					.setOnRefreshListener(new OnRefreshListener2() {
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase refreshView) {
							// When nlist already holds more entries than page_num, nothing
							// reloads. For example, page_num 1 with 10 novels loaded only shows
							// the toast and ends the refresh; a reload happens only when the list
							// is nearly empty.
							if (page_num == 1
									&& nlist.size() > page_num) {
								Toast.makeText(
										getActivity(),
										R.string.new_data,
										Toast.LENGTH_SHORT).show();
								new FinishRefresh().execute();
							} else if (nlist.size() > page_num) {
								Toast.makeText(
										getActivity(),
										R.string.new_data,
										Toast.LENGTH_SHORT).show();
								new FinishRefresh().execute();
							} else {
								// Starts over from the first page; new rows are still appended to
								// nlist.
								page_num = 1;
								if(Utils.isNetworkAvailable(getActivity())){
									if (null != classid) {
										showProgressDialog();
										loaddataNovelById();
									}
								}else{
									showProgressDialog();
			                       try {					    							
		                               List<Novel> list = dbUtils.findAll(Selector.from(Novel.class).where("classid", "=", classid).orderBy("id").limit(page_limit).offset(page_limit * (page_num - 1)));			
		                               if(list != null && list.size() > 0){
		                            	   pageList.clear();
		                            	   pageList.addAll(list);
		                            	   nlist.addAll(pageList);
		                            	   novelAdapter.add(nlist);
		                            	   novelAdapter.notifyDataSetChanged();
		                               } else {
		                            	   Toast.makeText(getActivity(), R.string.network_error,
		               					Toast.LENGTH_SHORT).show();
		                               }
		                       } catch (DbException e) {
		                           e.printStackTrace();
		                       } finally{
		                    	   cancelProgressDialog();
		               			new FinishRefresh().execute();
		               		}
                       
								}
							}
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase refreshView) {
							// The server's total page count stops paging; with no pageInfo yet,
							// paging continues until a load comes back empty.
							if (pageInfo != null
									&& page_num >= pageInfo
											.getTotal_page_num()) {
								Toast.makeText(
										getActivity(),
										R.string.no_more,
										Toast.LENGTH_SHORT).show();
								new FinishRefresh().execute();
							} else {
								// With nothing loaded, page_num is reset to 0 so the increment
								// below requests page 1.
								if (nlist.size() <= 0) {
									page_num = 0;
								}
								page_num = page_num + 1;
								if(Utils.isNetworkAvailable(getActivity())){
									if (null != classid) {
										showProgressDialog();
										loaddataNovelById();
									}											
								}else{
									showProgressDialog();
			                       try {									    							
		                               List<Novel> list = dbUtils.findAll(Selector.from(Novel.class).where("classid", "=", classid).orderBy("id").limit(page_limit).offset(page_limit * (page_num - 1)));			
		                               if(list != null && list.size() > 0){
		                            	   pageList.clear();
		                            	   pageList.addAll(list);
		                            	   nlist.addAll(pageList);
		                            	   novelAdapter.add(nlist);
		                            	   novelAdapter.notifyDataSetChanged();
		                               } else {
		                            	   // Undoes the increment so the next pull-up asks for the
		                            	   // same page again.
		                            	   page_num = page_num-1;
		                            	   Toast.makeText(getActivity(), R.string.network_error,
		               					Toast.LENGTH_SHORT).show();
		                               }
		                       } catch (DbException e) {
		                    	   page_num = page_num-1;
		                           e.printStackTrace();
		                       } finally{
		                    	   cancelProgressDialog();
		               			new FinishRefresh().execute();
		               		}
                       
								}
							}
						}
					});

		}
		return rootview;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	//读取每个栏目小说列表
	public  void loaddataNovelById() {
		RequestParams params = new RequestParams();
		gson = new Gson();
		params.put("act", "novel.class.items.get");
		//方法参数
		params.put("param", gson.toJson(ParamsFactory.getNovelClassItems(user_id, classid, page_limit, page_num)));
		System.out.println("asdqwrqwqsdsd"+gson.toJson(ParamsFactory.getNovelClassItems(user_id, classid, page_limit, page_num)));
		HttpClient.post("http://api.bookhub.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						JSONObject jsonObject;
						try {
							statusinfo = null;
							jsonObject = new JSONObject(responseString);
							System.out.println("loaddataNovelById--"+jsonObject);
							//判断加载小说是否成功
							statusinfo = gson.fromJson(jsonObject
									.getJSONObject("result").getString(
											"status_info"), StatusInfo.class);
							// Only status code 100 is treated as success; any other code rolls the
							// page back.
							if (statusinfo != null
									&& statusinfo.getStatus_code() == 100) {	
								pageInfo = gson.fromJson(
										jsonObject.getJSONObject("result").getString(
												"page_info"), PageInfo.class);
								pageList.clear();																									
								// novel_list is parsed as a JSON array of Novel objects.
								pageList.addAll((Collection<Novel>) gson.fromJson(
												jsonObject.getJSONObject("result")
														.getString("novel_list"),
												new TypeToken<List<Novel>>() {
												}.getType()));
								nlist.addAll(pageList);									
								// The adapter receives the whole accumulated list, not just the
								// new page.
								novelAdapter.add(nlist);	
								//开启线程加小说数据保存到数据库
								final ArrayList<Novel> savelist = new ArrayList<Novel>(pageList);
								Thread t_savenovel = new Thread(new Runnable() {
									@Override
									public void run() {
											try {
												for(Novel n:savelist){
													// Tags each novel with the current class so the
													// offline query's classid filter matches it.
													n.classid = classid;
													dbUtils.save(n);
												}
											} catch (DbException e) {
												e.printStackTrace();
											}
										}
								});
								// After onDestroy sets tdpool to null, pages are shown but not
								// saved.
								if (tdpool != null) {
									tdpool.execute(t_savenovel);
								}
							}else{
								// Rolls back the earlier increment; for example, a failed load of
								// page 3 leaves page_num at 2, so the next pull-up retries page 3.
								page_num = page_num-1;
								if(page_num<0){
									page_num = 1;
								}
							}							
						} catch (JSONException e) {

							e.printStackTrace();
							page_num = page_num-1;
							if(page_num<0){
								page_num = 1;
							}
						}

						finally {
							// Runs after both a good parse and a JSONException, so the spinner and
							// dialog always close.
							pullToRefreshListView.onRefreshComplete();
							cancelProgressDialog();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						pullToRefreshListView.onRefreshComplete();
						cancelProgressDialog();
						// Same rollback as a bad status; a failure on page 1 leaves page_num at 0.
						page_num = page_num-1;
						if(page_num<0){
							page_num = 1;
						}
						novelAdapter.notifyDataSetChanged();
					}

				});
	}

	/**
	 * rootview 在多次 onCreateView 之间复用，销毁视图时需将其从父视图中移除
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootview != null) {
			ViewGroup parent = (ViewGroup) rootview.getParent();
			parent.removeView(rootview);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// shutdown lets already queued saves finish but accepts no new ones.
		if (tdpool instanceof ExecutorService) {
			((ExecutorService) tdpool).shutdown();
		}
		tdpool = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), NovelChannelActivity.class);
		// Subtracts one because position counts the list's header row before the first novel.
		intent.putExtra("novel", nlist.get(position-1));
		startActivity(intent);
	}
	
	private void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	
	/**
	 * Its empty background step means onPostExecute calls onRefreshComplete on the main thread
	 * after the current listener call has returned.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			pullToRefreshListView.onRefreshComplete();
		}
	}
}
