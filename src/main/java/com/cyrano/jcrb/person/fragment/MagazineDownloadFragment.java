/*
 * Shows the signed-in user's downloaded magazines in a grid, lets the user open one, and lets the
 * user select several and delete their stored files and database rows. On first visibility a
 * worker thread reads the user's MagazineDownloadInfo rows with type 1, and the main-thread
 * handler swaps in a fresh adapter. A long press starts an edit state in which taps toggle entries
 * in the shared selection map and the item flags. The delete button hands the selected items to a
 * worker thread, which deletes each one and posts back only those that succeeded. Two receivers,
 * registered in onActivityCreated and unregistered in onDestroy, end edit mode and push download
 * progress into the list; onCreate must run first because it inflates the view they all use.
 */
package com.cyrano.jcrb.person.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

/**
 * 个人中心--我的下载（ 杂志下载 ）
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MagazineDownloadFragment extends BaseFragment implements View.OnClickListener, AbsListView.MultiChoiceModeListener {

    /**
     * Inflated once in onCreate and returned unchanged by onCreateView, so the same view object
     * backs every lookup in initView.
     */
    private View mMainView; //个人中心得View
    private GridView mydownload_magazine = null;
    private TextView text_nodownload = null;
    public MyDownloadAdapter myDownloadAdapter = null;
    /**
     * The loader's handler replaces this reference, and the progress receiver, the delete handler
     * and the click listeners all act on the current instance.
     */
    private List<MagazineDownloadInfo> magazineDownloadInfoList = new ArrayList<MagazineDownloadInfo>(); //数据库中杂志信息集合
    /**
     * selected and noselected are the only values editorState takes, and they double as the case
     * labels of the item-click switch.
     */
    private final int selected = 1;
    private final int noselected = 0;
    /**
     * Being static, this holds the delete button of whichever instance last ran initView.
     */
    public static RelativeLayout but_delete;
    private DbUtils db = null;
    /**
     * Stays true until a load result reaches the handler, so later visibility changes do not query
     * the database again; a failed query leaves it true, so the next visibility retries.
     */
    private boolean isfirst = true;
    private mBroadcastReceiver broadcastReceiver = null;
    private SharedPreferences sp = null;
    private String user_id = null;
    /**
     * Message codes for handler: the load result, the delete result, showing the progress dialog,
     * and a per-magazine delete failure.
     */
    private final int ONDATABASESUCCESS = 1;
    private final int ONDELETESUCCESS = 2;
    private final int STARTDELETE = 3;
    private final int ONDELETESHIBAI = 4;
    private DownloadManagerMagazine downloadMagager = null;
    /**
     * Set by deleteMagazineDownload when a database error stops the delete of one magazine.
     */
    private volatile boolean deleteFailed = false;
    /**
     * Keyed by grid position and shared with the adapter; a missing key counts as not selected,
     * and a key with false is also not selected.
     */
    private Map<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
    private CustomProgressDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getActivity().getLayoutInflater();

        db = DbUtils.create(getActivity());
        // Inflated without attaching to a parent (false), because onCreateView returns it for the
        // framework to attach.
        mMainView = inflater.inflate(R.layout.fragment_magazinedownload,
                (ViewGroup) getActivity().findViewById(R.id.layout_magazinedownload), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("// magazine可见时加载数据----------------------------setUserVisibleHint");
            // Loads only when the page becomes visible and no load has finished yet.
            if (isfirst) {
                getDownloadMagazineInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup p = (ViewGroup) mMainView.getParent();
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("onActivityCreated-magazine");
        sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
        // Read again on the loader thread, so a later sign-in change is picked up on the next
        // load.
        user_id = sp.getString(PersonUtil.USERID, null);

        downloadMagager = new DownloadManagerMagazine(getActivity());
        initView(mMainView);
        progressDialog = new CustomProgressDialog(getActivity(), null);
        progressDialog.setCanceledOnTouchOutside(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbbb");
        // The null guard keeps this receiver registered at most once per fragment instance,
        // matching the single unregister in onDestroy.
        if (broadcastReceiver == null) {
            broadcastReceiver = new mBroadcastReceiver();
            getActivity().registerReceiver(broadcastReceiver, filter);
        }
        initEvent();
    }


    /**
     * Ends edit mode on its action: it clears the selection map and every item flag, hides the
     * delete button and sets editorState back to 0 (noselected).
     */
    class mBroadcastReceiver extends BroadcastReceiver {    //广播接收者

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("bbbb")) {    //停止编辑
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

    }

    private void initView(View view) {
        mydownload_magazine = (GridView) view.findViewById(R.id.mydownload_magazine);
        text_nodownload = (TextView) view.findViewById(R.id.text_nodownload);
        but_delete = (RelativeLayout) view.findViewById(R.id.but_delete);
        // Registered with the same filter each time initView runs; onDestroy unregisters it.
        this.getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        // This first adapter receives the delete button; adapters built later in the handler
        // receive null for it.
        myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList, but_delete, mSelectMap);
    }

    private void initEvent() {
        mydownload_magazine.setAdapter(myDownloadAdapter);
        // A ColorDrawable of 0 is fully transparent, so a pressed cell shows no highlight.
        mydownload_magazine.setSelector(new ColorDrawable(0));
        but_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Queued before the worker thread starts, so the handler shows the progress dialog
                // ahead of any result message.
                Message msg = handler.obtainMessage();
                msg.what = STARTDELETE;
                handler.sendMessage(msg);
                // Selected items are collected on the main thread; the list and the selection map
                // are changed only in the handler.
                final List<MagazineDownloadInfo> selectedList = new ArrayList<MagazineDownloadInfo>();
                for (int i = 0; i < magazineDownloadInfoList.size(); i++) {
                    if (magazineDownloadInfoList.get(i).isSelected()) {
                        selectedList.add(magazineDownloadInfoList.get(i));
                    }
                }
                // Items are deleted one at a time; deleteFailed is volatile and reset before each
                // call, so the flag read afterwards reflects only that magazine.
                new Thread() {
                    public void run() {
                        List<MagazineDownloadInfo> deletedList = new ArrayList<MagazineDownloadInfo>();
                        for (int i = 0; i < selectedList.size(); i++) {
                            deleteFailed = false;
                            deleteMagazineDownload(selectedList.get(i).getMagazine_id());
                            if (!deleteFailed) {
                                deletedList.add(selectedList.get(i));
                            }
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = ONDELETESUCCESS;
                        msg.obj = deletedList;
                        // arg1 is 1 only when every item succeeded; for example, 3 selected with
                        // one database error gives deletedList size 2 and arg1 0, so no success
                        // toast appears.
                        msg.arg1 = deletedList.size() == selectedList.size() ? 1 : 0;
                        handler.sendMessage(msg);
                    }

                    ;
                }.start();
            }
        });

        mydownload_magazine.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // A long press enters edit mode and selects the pressed cell at once; returning
                // true stops the normal click from also firing.
                editorState = selected;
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // In the normal state a tap opens the magazine's download list, passing its id,
                // name and date as extras; in edit mode it toggles the selection.
                switch (editorState) {
                    case noselected:        //未编辑状态
                        Intent intent = new Intent(getActivity(), MagazineDownloadListActivity.class);
                        intent.putExtra("frommydownloadmagazine", magazineDownloadInfoList.get(position).getMagazine_id());
                        intent.putExtra("frommydownloadmagazinename", magazineDownloadInfoList.get(position).getMagazine_name());
                        intent.putExtra("frommydownloadmagazinedate", magazineDownloadInfoList.get(position).getMagazine_Date());
                        startActivity(intent);
                        break;

                    case selected:      //编辑状态
                        // Toggle rule: no entry becomes true, true becomes false, false becomes
                        // true, and the item's flag always matches the map.
                        if (mSelectMap.get(position) == null) {
                            mSelectMap.put(position, true);
                            magazineDownloadInfoList.get(position).setSelected(true);
                        } else if (mSelectMap.get(position)) {
                            mSelectMap.put(position, false);
                            magazineDownloadInfoList.get(position).setSelected(false);
                        } else {
                            mSelectMap.put(position, true);
                            magazineDownloadInfoList.get(position).setSelected(true);
                        }
                        // Edit mode ends once no true value remains; for example, selecting
                        // position 2 and tapping it again leaves {2=false}, so the state returns
                        // to noselected and the button hides.
                        if (!mSelectMap.containsValue(true)) {
                            editorState = noselected;
                            but_delete.setVisibility(View.GONE);
                        } else {
                            editorState = selected;
                        }
                        myDownloadAdapter.notifyDataSetChanged();
                        break;
                }


            }
        });
    }

    private void getDownloadMagazineInfo() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    Message msg = handler.obtainMessage();
                    msg.what = ONDATABASESUCCESS;
                    user_id = sp.getString(PersonUtil.USERID, null);
                    // The local list hides the field; the query keeps rows whose user_id equals
                    // the stored id and whose type is 1.
                    List<MagazineDownloadInfo> magazineDownloadInfoList = db.findAll(Selector.from(MagazineDownloadInfo.class).where("user_id", "=", user_id).and("type", "=", 1));
                    msg.obj = magazineDownloadInfoList;
                    handler.sendMessage(msg);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            ;
        }.start();
    }

    /**
     * Built at field initialization with no looper argument, so messages run on the looper of the
     * thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ONDATABASESUCCESS:
                    // A null result keeps the current list, so the grid shows the previous data
                    // instead of failing.
                    if ((List<MagazineDownloadInfo>) msg.obj != null) {
                        magazineDownloadInfoList = (List<MagazineDownloadInfo>) msg.obj;
                    }
                    System.out.println("数据库");
                    // A new adapter is set rather than notified because the list reference itself
                    // may have changed.
                    myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList, null, mSelectMap);
                    mydownload_magazine.setAdapter(myDownloadAdapter);
                    if (magazineDownloadInfoList.size() == 0) {
                        // Sets the empty-state text only when the list is empty; a non-empty
                        // result leaves the text as it was.
                        text_nodownload.setText(R.string.no_download_txt);
                    }
                    isfirst = false;
                    break;
                case ONDELETESUCCESS:
                    // The deleted objects are the same instances taken from this list, so
                    // removeAll matches them.
                    magazineDownloadInfoList.removeAll((List<MagazineDownloadInfo>) msg.obj);
                    // Cleared because positions shift after removal, which would make the old keys
                    // point at other items.
                    mSelectMap.clear();
                    myDownloadAdapter = new MyDownloadAdapter(getActivity(), magazineDownloadInfoList, null, mSelectMap);
                    mydownload_magazine.setAdapter(myDownloadAdapter);
                    but_delete.setVisibility(View.GONE);
                    if (magazineDownloadInfoList.size() == 0) {
                        text_nodownload.setText(R.string.no_download_txt);
                    }
                    if (msg.arg1 == 1) {
                        Toast.makeText(getActivity(), R.string.del_success, Toast.LENGTH_SHORT).show();
                    }
                    cancelProgressDialog();
                    break;
                case STARTDELETE:
                    showProgressDialog();
                    break;
                // Sent from the worker thread for each failing magazine; the final delete-result
                // message still arrives afterwards and refreshes the list.
                case ONDELETESHIBAI:
                    Toast.makeText(getActivity(), R.string.del_error, Toast.LENGTH_SHORT).show();
                    cancelProgressDialog();
                    break;
            }

        }

        ;
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks matching items with state 0 and stores the progress value, which defaults to 0
            // when the extra is absent, as their article number.
            if (intent.getAction().equals("com.wzzk.zyyd.magazinedownload")) {
                int progress = intent.getIntExtra("magazineprogress", 0);
                String magazineID = intent.getStringExtra("magazinedownloadingid");

                for (int i = 0; i < magazineDownloadInfoList.size(); i++) {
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
        // Static because it builds a fresh filter for the progress action without touching
        // instance state.
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.wzzk.zyyd.magazinedownload");
        return intentFilter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("unregisterReceiver");
        // This receiver is a final field set at construction, so the check always passes;
        // broadcastReceiver is null if onActivityCreated never ran.
        if (mGattUpdateReceiver != null) {
            this.getActivity().unregisterReceiver(mGattUpdateReceiver);
        }
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Runs on the worker thread: it deletes the content files from app storage, then the
     * magazine's directory tree, then the content, image and list rows, and finally the magazine
     * row. Any DbException skips the remaining steps, sets deleteFailed and posts a failure
     * message.
     */
    private void deleteMagazineDownload(String magazine_id) {
        try {// 删除数据库中杂志
            List<MagazineContentDownloadinfo> magazineContentDownloadinfo = db.findAll(Selector.from(
                    MagazineContentDownloadinfo.class).where("magazine_id", "=", magazine_id));
            // When the query returns null, only the magazine row itself is deleted.
            if (magazineContentDownloadinfo != null) {
                for (int i = 0; i < magazineContentDownloadinfo.size(); i++) {
                    String fileName = magazineContentDownloadinfo.get(i).getMagazine_content();
                    getActivity().deleteFile(fileName);
                }
                System.out.println(magazine_id + "删除-内容成功");
                // The directory is created if absent and then removed by deleteFile, so either way
                // none of it remains afterwards.
                String fileName = "/sdcard/zgjtb/" + magazine_id;
                File file = new File(fileName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                deleteFile(file);
                System.out.println(magazine_id + "删除-图片成功");
                downloadMagager.deleteMagazineContentDownloadinfo(magazine_id);
                downloadMagager.deleteImageDownloadTableInfo(magazine_id);
                downloadMagager.deleteMagazineListDownloadInfo(magazine_id);
            }
            downloadMagager.deleteMagazineDownloadInfo(magazine_id);
            System.out.println(magazine_id + "删除-成功");
        } catch (DbException e) {
            System.out.println(magazine_id + "删除错误");
            e.printStackTrace();
            deleteFailed = true;
            Message msg = handler.obtainMessage();
            msg.what = ONDELETESHIBAI;
            handler.sendMessage(msg);
        }
    }

    /**
     * Deletes depth first: each child of a directory is removed recursively before the directory
     * itself, because File.delete on a non-empty directory does not remove it.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            System.out.println("所删除的文件不存在！" + '\n');
        }
    }

    /**
     * Starts in the normal state; long press, tap toggling and the stop-edit broadcast are what
     * change it.
     */
    private int editorState = noselected;

    // 点击监听
    public interface onMagazineEditorDelete {
        /**
         * Callback pair for taps and long presses on a magazine, each passing the grid position.
         */
        void onmagazineClickListener(int position);

        void onmagazinelongClickListener(int position);
    }

    //============ActionMode==================//
    @Override
    public boolean onActionItemClicked(ActionMode arg0, MenuItem arg1) {
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onCreateActionMode(ActionMode arg0, Menu arg1) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Ending the action mode refreshes the grid and hides the delete button but leaves
        // mSelectMap and the item flags as they are.
        myDownloadAdapter.notifyDataSetChanged();
        but_delete.setVisibility(View.GONE);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        // Keeps the map and the item flag in step, the same way the tap handler does, then
        // invalidates the mode so it is prepared again.
        mSelectMap.put(position, checked);
        magazineDownloadInfoList.get(position).setSelected(checked);
        mode.invalidate();
        but_delete.setVisibility(View.VISIBLE);
    }

    private void cancelProgressDialog() {
        // The isShowing check means a cancel with no dialog open does nothing, so both the failure
        // and result messages can call it safely.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private void showProgressDialog() {
        // Shows the dialog only if it is not already on screen, so a repeated STARTDELETE does not
        // stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
