/*
 * Shows the signed-in user's downloaded newspaper issues in a grid, where the user can open an
 * issue or select several and delete them. Records are read from the database on a worker thread
 * the first time the fragment becomes visible, and the main-thread handler then rebuilds the
 * adapter from them. Selection is kept both in mSelectMap, keyed by grid position, and in each
 * item's selected flag; the long-press, tap, action-mode and reset-broadcast paths update the two
 * together. Deletion runs on a worker thread over a copy of the list, removing each selected
 * issue's content files, image folder and database rows, and the handler then swaps in the
 * remaining list. Two receivers, registered in initView and onActivityCreated, update download
 * progress and clear the selection, and onDestroy unregisters both.
 */
package com.cyrano.jcrb.person.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.magazine.activity.MagazineDownloadListActivity;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.magazine.download.MagazineContentDownloadinfo;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.person.adapter.MyDownloadAdapter;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsPaperDownloadFragment extends BaseFragment implements android.view.View.OnClickListener,
		AbsListView.MultiChoiceModeListener {
	private View mMainView;

	private DbUtils db = null;

	/**
	 * Set false once the handler has applied the first database load, so later visibility changes
	 * don't query again.
	 */
	private boolean isfirst = true;

	private TextView text_nodownload = null;

	/**
	 * Message codes for the handler: the worker threads send them and handleMessage switches on
	 * msg.what. ONDELETESHIBAI reports a failed delete.
	 */
	private final int ONDATABASESUCCESS = 1;
	@SuppressWarnings("deprecation")
	private GridView mydownload_magazine = null;
	private final int ONDELETESUCCESS = 2;

	private final int STARTDELETE = 3;

	private final int ONDELETESHIBAI = 4;
	private DownloadManagerMagazine downloadMagager = null;
	private mBroadcastReceiver broadcastReceiver = null;
	private SharedPreferences sp = null;
	private String user_id = null;
	
	/**
	 * Maps grid position to selected flag and is shared by reference with every adapter built
	 * here. An absent key counts as unselected.
	 */
	private Map<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	private CustomProgressDialog progressDialog = null;
	/** 删除按钮 **/
	public static RelativeLayout but_delete = null;

	public MyDownloadAdapter myDownloadAdapter = null;

	/**
	 * The handler replaces this list rather than refilling it after each load and delete, so code
	 * must read the field each time instead of keeping an older reference.
	 */
	private List<MagazineDownloadInfo> magazineDownloadInfoList = new ArrayList<MagazineDownloadInfo>();

	/** 状态是否处于编辑 0-默认状态 1-编辑状态。 **/
	private int editorState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		db = DbUtils.create(getActivity());
		// The view is inflated once here with attachToRoot false, and onCreateView returns this
		// same view.
		mMainView = inflater.inflate(R.layout.fragment_magazinedownload,
				(ViewGroup) getActivity().findViewById(R.id.layout_magazinedownload), false);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only when the fragment becomes visible and only until the first result is applied.
		// isfirst stays true while the query is running, so another visible event before then
		// starts a second query.
		if (isVisibleToUser) {
			System.out.println("// magazine可见时加载数据----------------------------setUserVisibleHint");
			if (isfirst) {
				getDownloadNewsInfo();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ViewGroup parent = (ViewGroup) mMainView.getParent();
		return mMainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// user_id is read here, and getDownloadNewsInfo reads it again on its own thread.
		sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, null);
		downloadMagager = new DownloadManagerMagazine(getActivity());

		initView(mMainView);

		progressDialog = new CustomProgressDialog(getActivity(), null);
		progressDialog.setCanceledOnTouchOutside(false);
		IntentFilter intent = new IntentFilter();
		// This is the same action string that mBroadcastReceiver checks for.
		intent.addAction("dddd");
		broadcastReceiver = new mBroadcastReceiver();
		getActivity().registerReceiver(broadcastReceiver, intent);
		initEvent();
	}

	/**
	 * 初始化控件
	 * 
	 * @param subscribe
	 */
	private void initView(View subscribe) {
		mydownload_magazine = (GridView) subscribe.findViewById(R.id.mydownload_magazine);
		text_nodownload = (TextView) subscribe.findViewById(R.id.text_nodownload);
		but_delete = (RelativeLayout) subscribe.findViewById(R.id.but_delete);
		// Registered here and unregistered in onDestroy.
		getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
		myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList,but_delete, mSelectMap);
	}

	private void initEvent() {
		mydownload_magazine.setAdapter(myDownloadAdapter);
		mydownload_magazine.setSelector(new ColorDrawable(0));

		but_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// STARTDELETE is queued before the thread starts, so the progress dialog shows
				// before the ONDELETESUCCESS message that closes it.
				Message msg = handler.obtainMessage();
				msg.what = STARTDELETE;
				handler.sendMessage(msg);
				// The thread works on a copy, which the handler puts in place of the list, so the
				// grid's list changes only on the main thread.
				final List<MagazineDownloadInfo> remaining = new ArrayList<MagazineDownloadInfo>(magazineDownloadInfoList);
				new Thread() {
					public void run() {
						// The i-- stops the element that shifts into index i from being skipped.
						// Example: with [A selected, B, C selected], i=0 removes A and steps back
						// to -1, i=0 keeps B, and i=1 removes C, leaving [B].
						for (int i = 0; i < remaining.size(); i++) {

							if (remaining.get(i).isSelected()) {
								deleteMagazineDownload(remaining.get(i).getMagazine_id());
								remaining.remove(i);
								i--;
							}
						}
						Message msg = handler.obtainMessage();
						msg.what = ONDELETESUCCESS;
						msg.obj = remaining;
						handler.sendMessage(msg);
					};
				}.start();
			}
		});
		mydownload_magazine.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press enters edit mode and selects the pressed item. Returning true
				// consumes the event, so the tap listener does not also fire.
				editorState = 1;
				mSelectMap.put(position, true);
				magazineDownloadInfoList.get(position).setSelected(true);
				System.out.println("********************");
				but_delete.setVisibility(View.VISIBLE);
				myDownloadAdapter.notifyDataSetChanged();
				return true;
			}
		});
		mydownload_magazine.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// editorState decides what a tap does: 0 opens the issue and 1 toggles its
				// selection.
				switch (editorState) {
				case 0:
					// Passes the issue's id, name and date to the list screen, plus a fixed
					// key/value marker.
					Intent intent = new Intent(getActivity(), MagazineDownloadListActivity.class);
					intent.putExtra("frommydownloadmagazine", magazineDownloadInfoList.get(position)
							.getMagazine_id());
					intent.putExtra("frommydownloadmagazinename", magazineDownloadInfoList.get(position)
							.getMagazine_name());
					intent.putExtra("frommydownloadmagazinedate", magazineDownloadInfoList.get(position)
							.getMagazine_Date());
					intent.putExtra("fromgnewspaper_key", "fromnewspaper_value");
					startActivity(intent);
					break;
				case 1:
					// A missing entry counts as unselected, so the first tap selects the item.
					// Example: with the map {2:true}, tapping 2 stores false, and if no true value
					// remains, edit mode ends and the delete button hides.
					if (mSelectMap.get(position) == null) {
						mSelectMap.put(position, true);
						magazineDownloadInfoList.get(position).setSelected(true);
					} else {
						if (mSelectMap.get(position)) {
							mSelectMap.put(position, false);
							magazineDownloadInfoList.get(position).setSelected(false);
						} else {
							mSelectMap.put(position, true);
							magazineDownloadInfoList.get(position).setSelected(true);
						}
					}
					if (!mSelectMap.containsValue(true)) {
						editorState = 0;
						but_delete.setVisibility(View.GONE);
					} else {
						editorState = 1;
					}
					myDownloadAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}

			}
		});
	}

	/* 刷新下载进度的广播接收者 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Matches the action from makeGattUpdateIntentFilter. The progress extra defaults to 0
			// when it is absent.
			if (intent.getAction().equals("com.wzzk.zyyd.magazinedownload")) {
				int progress = intent.getIntExtra("magazineprogress", 0);
				String magazineID = intent.getStringExtra("magazinedownloadingid");
				for (int i = 0; i < magazineDownloadInfoList.size(); i++) {
					// Every item whose id matches gets state 0 and the progress value as its
					// article_number, and then the grid is redrawn.
					if (magazineDownloadInfoList.get(i).getMagazine_id().equals(magazineID)) {
						magazineDownloadInfoList.get(i).setState(0);
						magazineDownloadInfoList.get(i).setArticle_number(progress);
					}
				}
				myDownloadAdapter.notifyDataSetChanged();
			}
		}

	};
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wzzk.zyyd.magazinedownload");
		return intentFilter;
	}
	private void getDownloadNewsInfo() {
		new Thread() {
			public void run() {
				super.run();
				try {
					Message msg = handler.obtainMessage();
					msg.what = ONDATABASESUCCESS;
					// Preferences are read again here so the query uses the current user id.
					sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
					user_id = sp.getString(PersonUtil.USERID, null);
					System.out.println("user_id--" + user_id);
					// Selects only rows of type 2 for this user. This local list hides the field
					// and reaches it only through the handler.
					List<MagazineDownloadInfo> magazineDownloadInfoList = db.findAll(Selector.from(
							MagazineDownloadInfo.class).where("type", "=", 2).and("user_id", "=", user_id));
					msg.obj = magazineDownloadInfoList;
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * Created with no looper argument, so it handles messages on the looper of the thread that
	 * constructs the fragment. The worker threads change the list and adapter only through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case ONDATABASESUCCESS:
				// A null result keeps the current list. The adapter is still rebuilt, and the
				// empty text is set if the list is empty.
				if ((List<MagazineDownloadInfo>) msg.obj != null) {
					magazineDownloadInfoList = (List<MagazineDownloadInfo>) msg.obj;
				}
				System.out.println("数据库" + String.valueOf(magazineDownloadInfoList));
				myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList,null, mSelectMap);
				mydownload_magazine.setAdapter(myDownloadAdapter);
				if (magazineDownloadInfoList.size() == 0) {
					text_nodownload.setText(R.string.no_download_txt);
				}
				isfirst = false;
				break;
			case ONDELETESUCCESS:
				// The new adapters built here and at load time get null in place of the delete
				// button.
				magazineDownloadInfoList = (List<MagazineDownloadInfo>) msg.obj;
				// Grid positions shift after removals, so the old position-to-selection entries no
				// longer match the list and are dropped, and taps open issues again.
				mSelectMap.clear();
				editorState = 0;
				myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList,null, mSelectMap);
				mydownload_magazine.setAdapter(myDownloadAdapter);
				but_delete.setVisibility(View.GONE);
				if (magazineDownloadInfoList.size() == 0) {
					text_nodownload.setText(R.string.no_download_txt);
				}
				Toast.makeText(getActivity(), R.string.del_success, Toast.LENGTH_SHORT).show();
				cancelProgressDialog();
				break;
			case STARTDELETE:
				showProgressDialog();
				break;
			case ONDELETESHIBAI:
				Toast.makeText(getActivity(), R.string.del_error, Toast.LENGTH_SHORT).show();
				cancelProgressDialog();
			}
		}
	};

	/**
	 * Removes one issue's downloaded data. When content rows exist, each row's content file is
	 * removed from app storage, the issue's image folder under the sdcard path is removed
	 * recursively, and the content, image and list tables are cleared for the id. The issue's own
	 * record is removed in each successful case. A DbException is logged and posted as
	 * ONDELETESHIBAI, and the calling loop carries on.
	 */
	private void deleteMagazineDownload(String magazine_id) {
		try {
			List<MagazineContentDownloadinfo> magazineContentDownloadinfo = db.findAll(Selector.from(
					MagazineContentDownloadinfo.class).where("magazine_id", "=", magazine_id));
			if (magazineContentDownloadinfo != null) {// 该期杂志下载了内容，删除该期杂志内容和图片，并且删除杂志记录
				for (int j = 0; j < magazineContentDownloadinfo.size(); j++) {// 删除该期杂志内容
					String fileName = magazineContentDownloadinfo.get(j).getMagazine_content();
					getActivity().deleteFile(fileName);
				}
				System.out.println(String.valueOf(magazine_id) + "删除-内容成功");
				String path = "/sdcard/zgjtb/" + magazine_id;
				File filemg = new File(path);

				// 删除图片
				if (!filemg.exists()) {

					filemg.mkdirs();
				}
				deleteFile(filemg);
				System.out.println(String.valueOf(magazine_id) + "删除-图片成功");
				downloadMagager.deleteMagazineContentDownloadinfo(magazine_id);
				downloadMagager.deleteImageDownloadTableInfo(magazine_id);
				downloadMagager.deleteMagazineListDownloadInfo(magazine_id);
			}

			downloadMagager.deleteMagazineDownloadInfo(magazine_id);
			System.out.println(String.valueOf(magazine_id) + "删除-成功");
		} catch (DbException e1) {
			System.out.println(String.valueOf(magazine_id) + "删除错误");
			e1.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = ONDELETESHIBAI;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Works depth-first: a directory's children are deleted before the directory itself, because
	 * File.delete does not remove a non-empty directory.
	 */
	private void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					deleteFile(files[i]); // 把每个文件用这个方法进行迭代

				}
			}
			file.delete();
		} else {
			System.out.println("所删除的文件不存在！" + '\n');
		}
	}

	@Override
	public void onClick(View v) {

	}
	class mBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent arg1) {

			// Clears every selection and leaves edit mode, so the next tap opens an issue.
			if (arg1 != null && arg1.getAction().equals("dddd")) {
				mSelectMap.clear();
				for (int i = 0; i < magazineDownloadInfoList.size(); i++) {
					magazineDownloadInfoList.get(i).setSelected(false);
					myDownloadAdapter.notifyDataSetChanged();
				}
				but_delete.setVisibility(View.GONE);
				editorState = 0;
			}
		}

	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

		// Ending the action mode hides the delete button but leaves mSelectMap and the item flags
		// as they are.
		myDownloadAdapter.notifyDataSetChanged();
		but_delete.setVisibility(View.GONE);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

		return true;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

		// Keeps the map and the item flag in step, and invalidate then makes onPrepareActionMode
		// run again.
		mSelectMap.put(position, checked);
		magazineDownloadInfoList.get(position).setSelected(checked);

		mode.invalidate();
		but_delete.setVisibility(View.VISIBLE);
	}
	/**
	 * Both dialog helpers check isShowing first, so a repeated start or end message has no further
	 * effect.
	 */
	private void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
	}

	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("unregisterReceiver");
		// Undoes both registrations. mGattUpdateReceiver is a final field set at construction, so
		// this check always passes.
		if (mGattUpdateReceiver != null) {
			getActivity().unregisterReceiver(mGattUpdateReceiver);
		}
		if (broadcastReceiver != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
		}
	}
}
