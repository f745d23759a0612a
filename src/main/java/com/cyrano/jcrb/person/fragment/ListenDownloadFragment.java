/*
 * Shows the current user's downloaded audio entries in a grid, loaded from the local xUtils
 * database, and lets the user select entries and delete them. Taps and long presses both toggle a
 * position in map, and addDelIndex turns the map into indexs, which drives the adapter highlight
 * and the delete bar. A delete removes the entries from the shown list at once, and a background
 * thread then removes their database rows and files. The view is built in onCreate, wired up in
 * onActivityCreated and reloaded on each onResume, and a broadcast resets the selection.
 */
package com.cyrano.jcrb.person.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.person.adapter.MyListenDownloadAdapter;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功  能：听中下载Fragment
 */
public class ListenDownloadFragment extends BaseFragment implements MyListenDownloadAdapter.MyOnLongListener,
		MyListenDownloadAdapter.MyOnListener,View.OnClickListener{
	/**
	 * Inflated once in onCreate and returned by every onCreateView call, so the same view tree is
	 * reused.
	 */
	private View mMainView;
	private GridView mydownload_magazine=null;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	mBroadcastReceiver broadcastReceiver = null;
	/**
	 * 杂志适配器
	 */
	public MyListenDownloadAdapter myDownloadAdapter = null;
	
	/**
	 * fragment是否显示
	 */
	private boolean isFragmentVisible = false;
	
	/**
	 * 数据库工具类
	 */
	public DbUtils db = null;
	
	/**
	 * gridview的数据集合
	 */
	private List<DownloadAudioInfo> downloadAudioInfos = new ArrayList<DownloadAudioInfo>();
	
	/**
	 * 判断是否进行删除操作
	 */
	public static RelativeLayout del_layout;
	
	
	/**
	 * map用于判断条目添加
	 */
	Map<String,Integer> map;
	
	private SharedPreferences sp;
	/**
	 * Read once in onCreate, or an empty string if no user id is stored; it filters the database
	 * query and forms the download folder path.
	 */
	private String user_id;
	
	/**
	 * 进度条
	 */
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * Positions that are currently selected, rebuilt from map by addDelIndex; their order follows
	 * HashMap iteration, not grid order.
	 */
	private List<Integer> indexs = new ArrayList<Integer>();
	public static final  String GONE = "GONE";
	
	private TextView listen_down_txt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建数据库
		db = DbUtils.create(getActivity());
		
		LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
		// Inflated against the activity's container for layout parameters but not attached to it,
		// so onCreateView can hand it back without it already having a parent.
		mMainView = inflater.inflate(R.layout.fragment_listendownload,
				(ViewGroup)getActivity().findViewById(R.id.layout_listendownload), false);
		
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		
		user_id = sp.getString(PersonUtil.USERID, "");
		
		broadcastReceiver = new mBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		// Only intents carrying this action reach mBroadcastReceiver.
		filter.addAction("aaaa");
		getActivity().registerReceiver(broadcastReceiver, filter);
		
	}
	
	/**
	 * Fragment当前状态是否可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			setFragmentVisible(isVisibleToUser);
		} else {
			setFragmentVisible(isVisibleToUser);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup p = (ViewGroup) mMainView.getParent();
		return mMainView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("---------onResume--------");
		// Reloads the list every time the fragment resumes, so new downloads or deletions made
		// elsewhere show up.
		findDB();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("onActivityCreated-listen");
		// Created before initView so that onClick can show it during a delete; touching outside
		// does not close it.
		progressDialog = new CustomProgressDialog(getActivity(), null);
		progressDialog.setCanceledOnTouchOutside(false);
		initView(mMainView);
		initEvent();
		
	}
	
	private void initView(View view)
	{
		// The adapter starts on the empty initial list; findDB, called from onResume, later
		// replaces both the list and the adapter.
		myDownloadAdapter = new MyListenDownloadAdapter(getActivity(), 
				downloadAudioInfos, this, this);
		mydownload_magazine =  (GridView)view.findViewById(R.id.mydownload_listen);
		del_layout =(RelativeLayout)view.findViewById(R.id.del_layout);
		listen_down_txt=(TextView)view.findViewById(R.id.listen_down_txt);
	}
	/**
	 * 初始化 
	 */
	private void initEvent()
	{
		mydownload_magazine.setAdapter(myDownloadAdapter);
		del_layout.setOnClickListener(this);
		mydownload_magazine.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	/**
	 * 记录Fragment是否可见
	 * @param flag 当前状态是否可见
	 */
	private void setFragmentVisible(boolean flag)
	{
		isFragmentVisible = flag;
	}
	
	/**
	 * 得到当前Fragment是否为可见状态
	 */
	private boolean getFragmentVisible()
	{
		return isFragmentVisible;
	}
	
	/**
	 * 数据库操作，查询数据库中的听中列表
	 */
	private void findDB()	
	{
		// Posted to a Handler created on the calling thread (the UI thread when called from
		// onResume), so the query and the adapter swap run after the current callback returns.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				try {
					// Lists only this user's entries whose resource_id is the string "0".
					downloadAudioInfos = db.findAll(Selector.from(
							DownloadAudioInfo.class).where("user_id", "=", user_id).and("resource_id","=","0"));
					if (null != downloadAudioInfos && downloadAudioInfos.size() > 0)
					{
						myDownloadAdapter = new MyListenDownloadAdapter(getActivity(),
								downloadAudioInfos, ListenDownloadFragment.this, ListenDownloadFragment.this);
						mydownload_magazine.setAdapter(myDownloadAdapter);
						listen_down_txt.setVisibility(View.GONE);
					}else {
						// An empty list replaces a null or empty result so that later get and
						// remove calls in onClick work on a real list.
						downloadAudioInfos = new ArrayList<DownloadAudioInfo>();
						myDownloadAdapter = new MyListenDownloadAdapter(getActivity(),
								downloadAudioInfos, ListenDownloadFragment.this, ListenDownloadFragment.this);
						mydownload_magazine.setAdapter(myDownloadAdapter);
						
						// The empty-state text is shown only when no entries match.
						listen_down_txt.setVisibility(View.VISIBLE);
					}

				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 单击事件
	 */
	@Override
	public void myOn(int position) {
		// indexs is rebuilt from map on every tap, so positions that were deselected are dropped.
		indexs.clear();
		if(map == null)
			map = new HashMap<String, Integer>();
		
		//去除重复点中
		if(map.get(position+"")!=null&&map.get(position+"").intValue() == position)
		{
			map.put(position+"", -1);
		}else
		{
			map.put(position+"", position);
		}
		addDelIndex();
		myDownloadAdapter.refresh(indexs);
		
		//判断是否隐藏
		if(indexs.size() > 0)
		{
			del_layout.setVisibility(View.VISIBLE);
		}else {
			// Clearing the adapter's shared isDel flag once nothing is selected ends delete mode.
			MyListenDownloadAdapter.isDel = false;
			del_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 长按事件
	 */
	@Override
	public void myOnLong(int position) {
		// Uses the same toggle as myOn, so a long press and a tap on one position cancel each
		// other out.
		indexs.clear();
		if(map == null)
			map = new HashMap<String, Integer>();
		
		//去除重复点中
		if(map.get(position+"")!=null&&map.get(position+"").intValue() == position)
		{
			map.put(position+"", -1);
		}else
		{
			map.put(position+"", position);
		}
		addDelIndex();
		myDownloadAdapter.refresh(indexs);
	
		//判断是否隐藏
		if(indexs.size() > 0)
		{
			del_layout.setVisibility(View.VISIBLE);
		}else {
			MyListenDownloadAdapter.isDel = false;
			del_layout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 按钮单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_layout://删除
			// Selected positions come from map; if nothing was ever tapped, map is null and
			// nothing is deleted.
			indexs.clear();
			if(map!=null)
			{
				addDelIndex();
			}
			
			// Entries are fetched by position before any is removed, so one removal cannot shift
			// the index of the next. For example, with [1,3] selected in a five-item list, both
			// items are fetched first and then removed by object.
			final List<DownloadAudioInfo> audioInfos = new ArrayList<DownloadAudioInfo>();
			for (int i = 0; i < indexs.size(); i++) {
				audioInfos.add(downloadAudioInfos.get(indexs.get(i)));
			}
			
			for (int i = 0; i < audioInfos.size(); i++) {
				downloadAudioInfos.remove(audioInfos.get(i));
			}
					
			//进度条
			showProgressDialog();
			
			// Database rows and files are deleted off the UI thread while the grid is rebuilt
			// right away; a failure on one entry closes the dialog and the loop moves on to the
			// next entry.
			new Thread()
			{
				@Override
				public void run() {
					super.run();
					for (int i = 0; i < audioInfos.size(); i++) {
						try {
							// Removes both the entry's row and all chapter rows with the same
							// item_id.
							db.delete(DownloadAudioInfo.class, WhereBuilder.b(
									"item_id", "=",audioInfos.get(i).getItem_id()));
							db.delete(DownloadAudioChapterInfo.class,WhereBuilder.b(
									"item_id", "=",audioInfos.get(i).getItem_id()));
							
							//删除文件
							String path = android.os.Environment.getExternalStorageDirectory()+"/zgjtb/"+user_id+"/"+
							 audioInfos.get(i).getItem_name();
							deletefile(path);
						} catch (DbException e) {
							cancelProgressDialog();
							e.printStackTrace();
						} catch (Exception e) {
							cancelProgressDialog();
							e.printStackTrace();
						} 
					}
					cancelProgressDialog();
				};
			}.start();
			
			// A new adapter over the shortened list drops the old selection highlight.
			myDownloadAdapter = new MyListenDownloadAdapter(getActivity(),
					downloadAudioInfos, this, this);
			mydownload_magazine.setAdapter(myDownloadAdapter);
			if(downloadAudioInfos.size() == 0)
			{
				listen_down_txt.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		// Hides the delete bar that was clicked and clears the selection, so the next tap starts
		// fresh.
		v.setVisibility(View.GONE);
		//清空数组
		if(map != null)
			map.clear();
	}
	
	/**
	 * 利用map中的value做删除数组的下标，len==-1表示没有选中不需要加入到集合中
	 */
	private void addDelIndex()
	{
		int len;
		for (Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry pairs = (Map.Entry) iter.next();
			len = Integer.valueOf(pairs.getValue().toString());
			// Entries holding -1 are deselected positions and are skipped.
			if (len != -1) {
				indexs.add(Integer.valueOf(pairs.getValue().toString()));
			}
		}
		for (int i = 0; i < indexs.size(); i++) {
			System.out.println("----------------下标----->>"+String.valueOf(indexs.get(i)));
		}
	}
	/**
	 * 删除文件夹
	 * @param delpath文件路径
	 * @return false表示文件不存在，否则返回true
	 * @throws Exception
	 */
	public boolean deletefile(String delpath) throws Exception {
		// Deletes a plain file directly, or a directory by deleting each child, recursing into
		// subdirectories, and then the directory itself. The results of File.delete are not
		// checked, so true only means the path existed.
		try {
			File file = new File(delpath);
			// 文件不存在时返回false
			if (!file.exists()) {
				return false;
			}
			// 判断是否为一个目录
			if (!file.isDirectory()) {
				file.delete();
			} else if (file.isDirectory()) {
				String[] filelist = file.list();
				for (int i = 0; i < filelist.length; i++) {
					File delfile = new File(delpath + "/" + filelist[i]);
					if (!delfile.isDirectory()) {
						delfile.delete();
					} else if (delfile.isDirectory()) {
						deletefile(delpath + "/" + filelist[i]);
					}
				}
				file.delete();
			}

		} catch (FileNotFoundException e) {
			System.out.println("deletefile() Exception:" + e.getMessage());
		}
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		if(broadcastReceiver != null)
			  getActivity().unregisterReceiver(broadcastReceiver);
	}
	class mBroadcastReceiver extends BroadcastReceiver{
		 @Override
	     public void onReceive(Context arg0, Intent intent) {
			// Clears the selection and delete mode and rebinds the grid to the current list, which
			// removes any highlight.
			if (intent !=null&&intent.getAction().equals("aaaa")) {
				if (map != null)
					map.clear();
				MyListenDownloadAdapter.isDel = false;
				myDownloadAdapter = new MyListenDownloadAdapter(getActivity(), 
						downloadAudioInfos, ListenDownloadFragment.this, ListenDownloadFragment.this);
				mydownload_magazine.setAdapter(myDownloadAdapter);
			}
		}
	}
	
	/**
	 * 关闭进度条
	 */
	private void cancelProgressDialog()
	{
		// Does nothing if the dialog was never created or is already closed; the delete thread
		// calls it both on failure and at the end.
		if (progressDialog !=null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
	}
	
	/**
	 * 开启进度条
	 */
	private void showProgressDialog()
	{
		if (progressDialog !=null) {
			// Does not call show again if the dialog is already visible.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}
}
