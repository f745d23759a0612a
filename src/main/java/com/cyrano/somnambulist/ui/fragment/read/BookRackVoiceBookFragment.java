/*
 * A bookshelf tab for downloaded audiobooks with the same broadcast-driven edit mode as the
 * magazine tab: edit and finish toggle selection, and refresh reloads. Data comes synchronously
 * from DownloadHelper.getDownloadAudioList and replaces audiosList, which is then given to the
 * adapter before reSetView picks the empty or content state. In edit mode a tap updates the delete
 * count on ReadBookRackActivity. Otherwise the Audio's fields are copied into a ReadListResult
 * list item and shown in an AudioIntroduceFragment dialog, after any dialog already open under the
 * same tag is removed.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.classic.common.MultipleStatusView;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.adapter.read.BookRackVoiceBookFragmentAdapter;
import com.cyrano.somnambulist.ui.fragment.read.audio.list.AudioIntroduceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ＠desc : 书橱有声
 */

public class BookRackVoiceBookFragment extends BaseFragment implements BookRackVoiceBookFragmentAdapter
        .ItemClickListener{
    /**
     * Action that makes the receiver reload the downloaded audiobooks.
     */
    public static final String FILTER_VOICE_REFRESH = "com.cyrano.bookRack.VoiceBook.refreshData";

    /**
     * Edit and finish actions; the receiver uses them to set isShow and the adapter's show flag.
     */
    public static final String FILTER_VOICE_EDIT = "com.cyrano.bookRack.VoiceBook1";
    public static final String FILTER_VOICE_FINISH = "com.cyrano.bookRack.VoiceBook2";

    private LocalBroadcastManager broadcastManager;
    private RefreshBroadCastReceiver broadcastReceiver;
    /**
     * True while in edit mode; onItemClick uses it to choose between selecting an item and opening
     * it.
     */
    boolean isShow = false;

    @BindView(R.id.status_view)
    MultipleStatusView mContentView;

    @BindView(R.id.brVoiceBookGridview)
    GridView mBrVoiceBookGridview;

    private BookRackVoiceBookFragmentAdapter mRackVoiceBookAdapter;

    /**
     * Replaced by a new list on each getDataInDB call, so the adapter is given the new reference
     * every time.
     */
    private List<Audio> audiosList = new ArrayList<>();


    public BookRackVoiceBookFragment() {

    }

    public static BookRackVoiceBookFragment newInstance() {
        BookRackVoiceBookFragment fragment = new BookRackVoiceBookFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // A fresh receiver is registered on every call, and onDestroy unregisters it.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        }
        broadcastReceiver = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FILTER_VOICE_EDIT);
        intentFilter.addAction(FILTER_VOICE_FINISH);
        intentFilter.addAction(FILTER_VOICE_REFRESH);
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Deletion only goes through DownloadHelper, subscribed with no callbacks, and the list is
     * trimmed at once. Example: 3 audiobooks with 1 selected leaves 2; deleting all leaves 0 and
     * shows the empty state.
     */
    public void doDelete(boolean isAll) {
        //删除有声书
        if(isAll) {
            for (Audio audio : audiosList) {
                DownloadHelper.remove(new Audio(audio.getId())).subscribe();
            }
            // Cleared after the loop to avoid changing the list while it is being iterated.
            audiosList.clear();
            mRackVoiceBookAdapter.notifyDataSetChanged();
        } else {
            List<Audio> selectedItems = mRackVoiceBookAdapter.getSelectedItems();
            for (Audio selectedItem : selectedItems) {
                DownloadHelper.remove(new Audio(selectedItem.getId())).subscribe();
                audiosList.remove(selectedItem);
            }
            mRackVoiceBookAdapter.notifyDataSetChanged();

        }
        reSetView();
    }

    @Override
    protected void initView() {
        // Starts with no data and shows content until getDataInDB runs.
        mRackVoiceBookAdapter = new BookRackVoiceBookFragmentAdapter(null,isShow);
        mBrVoiceBookGridview.setAdapter(mRackVoiceBookAdapter);
        mContentView.showContent();
    }

    @Override
    protected void initListener() {
        mRackVoiceBookAdapter.setItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rack_voice_book;
    }

    @Override
    protected void lazyLoadData() {
        getDataInDB();
    }

    private void getDataInDB() {
        // Runs on the calling thread and swaps in the returned list rather than copying into the
        // old one.
        audiosList = DownloadHelper.getDownloadAudioList();
        mRackVoiceBookAdapter.setListVoiceBookData(audiosList);
        reSetView();
    }

    private void reSetView(){
        // mContentView can be null after the view binding's unbind, hence the checks.
        if (audiosList == null || audiosList.size() == 0) {
            if(mContentView != null)mContentView.showEmpty();
        } else {
            if(mContentView != null)mContentView.showContent();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Edit mode: toggle the tapped item and report the new selected count to the host
        // activity, but only when it is a ReadBookRackActivity.
        if(isShow){
            mRackVoiceBookAdapter.changeSelectAtPosition(position);
            int n = mRackVoiceBookAdapter.getSelectedNumber();
            if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
                ((ReadBookRackActivity)getActivity()).mDeleteNumber = n;
                ((ReadBookRackActivity)getActivity()).showDeleteNumber();
            }

        }else {
            // The grid position indexes audiosList directly.
            Audio audio = audiosList.get(position);
            LogUtils.e("非编辑模式点击：" + position);
            ReadListResult.DataBean.ListBean listBean=new ReadListResult.DataBean.ListBean();
            listBean.setAuthor(audio.getAuthor());
            listBean.setChapter_count(audio.getChapterNumber());
            listBean.setImage(audio.getCover());
            listBean.setId(audio.getId());
            listBean.setPlay_count(Integer.valueOf(audio.getPlayCount()));
            listBean.setTitle(audio.getTitle());
            listBean.setTime(audio.getTimeLength());
            //移除其他界面，跳转到新的播放
            Fragment fragment=getChildFragmentManager().findFragmentByTag(AudioIntroduceFragment.class.getName());
            // Removes a dialog already shown under the same tag, so the new one replaces it
            // instead of stacking.
            if(fragment!=null){
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
            // The tag is the class name, matching the lookup above.
            AudioIntroduceFragment.newInstance(listBean).show(getChildFragmentManager(), AudioIntroduceFragment.class.getName());

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is set to null after unregistering, so a repeat call does nothing.
        if(broadcastManager!=null && broadcastReceiver != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
            broadcastManager = null;
        }

    }
    private class RefreshBroadCastReceiver extends BroadcastReceiver {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FILTER_VOICE_EDIT.equals(action)){
                //编辑
                isShow = true;
                // Guards against a broadcast arriving before the adapter exists.
                if(mRackVoiceBookAdapter != null){
                    mRackVoiceBookAdapter.setShow(true);
                }

            };
            if (FILTER_VOICE_FINISH.equals(action)) {
                //完成
                isShow = false;
                if(mRackVoiceBookAdapter != null) {
                    mRackVoiceBookAdapter.setShow(false);
                }

            }
            // The reload runs synchronously inside onReceive.
            if (FILTER_VOICE_REFRESH.equals(action)) {
                //刷新界面
                getDataInDB();
            }

        }
    }

    /**
     * With no audiobooks it ends edit mode through the activity and returns. Otherwise every
     * item's checked flag is set: 3 items with true reports 3, and false reports 0.
     */
    public void chooseAll(boolean isChooseAll) {
        if(audiosList == null || audiosList.isEmpty()){
            if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
                ((ReadBookRackActivity)getActivity()).finishEdit();
            }
            return;
        }
        for (Audio audio : audiosList) {
            audio.setChecked(isChooseAll);
        }
        mRackVoiceBookAdapter.notifyDataSetChanged();
        if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
            if (isChooseAll) {
                //全选
                ((ReadBookRackActivity)getActivity()).setDeleteNumber(audiosList.size());
            } else {
                //全不选
                ((ReadBookRackActivity)getActivity()).setDeleteNumber(0);
            }

        }
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getCount(){
        return audiosList == null?0:audiosList.size();
    }

}
