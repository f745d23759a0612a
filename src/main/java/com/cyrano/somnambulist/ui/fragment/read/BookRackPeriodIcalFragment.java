/*
 * A bookshelf tab that shows the saved magazines in a grid and lets the host screen switch it
 * between browsing and an edit mode by sending local broadcasts. The receiver registered in
 * initData handles three actions: edit turns selection on, finish turns it off, and refresh
 * reloads from BookshelfHelper. Loaded magazines are kept in magazinesList and handed to the
 * adapter, and reSetView then picks the empty or content state. In edit mode a tap toggles
 * selection and reports the count to ReadBookRackActivity, and doDelete or chooseAll act on the
 * list. Otherwise a tap opens the magazine's introduction dialog.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.classic.common.MultipleStatusView;
import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.Magazine;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.helper.BookshelfHelper;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.adapter.read.BookRackPeriodIcalFragmentAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * ＠desc : 书橱带有期刊
 */

public class BookRackPeriodIcalFragment extends BaseFragment implements BookRackPeriodIcalFragmentAdapter
        .ItemClickListener{
    /**
     * Action that makes the receiver reload the magazine list from the bookshelf store.
     */
    public static final String FILTER_MAGAZINE_REFRESH = "com.cyrano.bookRack.PeriodIcal.refreshData";

    /**
     * Edit and finish actions; only the receiver reads them, to set isShow and the adapter's show
     * flag.
     */
    public static final String FILTER_MAGAZINE_EDIT = "com.cyrano.bookRack.PeriodIcal1";
    public static final String FILTER_MAGAZINE_FINISH = "com.cyrano.bookRack.PeriodIcal2";
    private LocalBroadcastManager broadcastManager;
    private RefreshBroadCastReceiver broadcastReceiver;
    /**
     * True while in edit mode; onItemClick uses it to choose between toggling a selection and
     * opening a magazine.
     */
    boolean isShow = false;

    @BindView(R.id.status_view)
    MultipleStatusView mContentView;

    @BindView(R.id.brPeriodIcalGridview)
    GridView mBrPeriodIcalGridview;

    private BookRackPeriodIcalFragmentAdapter mBookMagazineAdapter;


    /**
     * Starts empty and is filled in place by getDataInDB; getCount, reSetView, chooseAll and the
     * click handler all index or size this list.
     */
    private List<Magazine> magazinesList = new ArrayList<>();



    public BookRackPeriodIcalFragment() {
    }

    public static BookRackPeriodIcalFragment newInstance() {
        BookRackPeriodIcalFragment fragment = new BookRackPeriodIcalFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {
        // An existing manager is reused, but a new receiver is built and registered on every call.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        }
        broadcastReceiver = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FILTER_MAGAZINE_EDIT);
        intentFilter.addAction(FILTER_MAGAZINE_FINISH);
        intentFilter.addAction(FILTER_MAGAZINE_REFRESH);
        // Unregistered in onDestroy; until then broadcasts can reach this fragment.
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * With isAll true, every magazine in the list is removed from both the bookshelf store and the
     * download store; otherwise only the adapter's selected items are removed. Each
     * DownloadHelper.remove is subscribed with no callbacks, so the list changes at once whatever
     * the outcome. Example: 5 magazines with 2 selected leaves 3 and the content view; deleting
     * all leaves 0 and reSetView shows the empty state.
     */
    public void doDelete(boolean isAll) {
        //删除期刊
        if(isAll) {
            for (Magazine magazine : magazinesList) {
                BookshelfHelper.remove(new BookshelfMagazine(magazine.getId()));
                DownloadHelper.remove(new MagazineSub(magazine.getId())).subscribe();
            }

            // Cleared only after the loop, because changing a list while a for-each loop walks it
            // throws ConcurrentModificationException.
            magazinesList.clear();
            mBookMagazineAdapter.notifyDataSetChanged();

        } else {
            List<Magazine> selectedItems = mBookMagazineAdapter.getSelectedItems();

            for (Magazine selectedItem : selectedItems) {
                BookshelfHelper.remove(new BookshelfMagazine(selectedItem.getId()));
                DownloadHelper.remove(new MagazineSub(selectedItem.getId())).subscribe();
                magazinesList.remove(selectedItem);
            }
            mBookMagazineAdapter.notifyDataSetChanged();

        }
        reSetView();
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; getDataInDB supplies the list later.
        mBookMagazineAdapter = new BookRackPeriodIcalFragmentAdapter(null,isShow);
        mBrPeriodIcalGridview.setAdapter(mBookMagazineAdapter);
        // Content is shown until data arrives, when reSetView picks the final state.
        mContentView.showContent();
    }

    @Override
    protected void initListener() {
        mBookMagazineAdapter.setItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rack_period_ical;
    }
    @Override
    protected void lazyLoadData() {
        getDataInDB();
    }
    private void getDataInDB() {
        // Results are delivered on the Android main thread, so the list and adapter change on the
        // UI thread.
        BookshelfHelper.getMagazineList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Magazine>>() {
            @Override
            public void accept(List<Magazine> magazines) throws Exception {
                if(magazinesList == null)return;
                // The list is refilled in place rather than replaced, so the same list object is
                // passed to the adapter each time.
                magazinesList.clear();
                magazinesList.addAll(magazines);
                mBookMagazineAdapter.setListPeriodicalData(magazinesList);
                reSetView();
            }
        });

    }

    private void reSetView(){
        // The null checks on mContentView matter because the view binding's unbind sets that field
        // to null.
        if (magazinesList == null || magazinesList.size() == 0) {
            if(mContentView != null)mContentView.showEmpty();
        } else {
            if(mContentView != null)mContentView.showContent();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Edit mode: toggle the tapped item, then push the new selected count to the host
        // activity, but only when it is a ReadBookRackActivity.
        if(isShow){
            mBookMagazineAdapter.changeSelectAtPosition(position);
            int n = mBookMagazineAdapter.getSelectedNumber();
            if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
              ((ReadBookRackActivity)getActivity()).mDeleteNumber = n;
              ((ReadBookRackActivity)getActivity()).showDeleteNumber();
            }

        }else {
            // The grid position is used directly as an index into magazinesList.
            Magazine magazine = magazinesList.get(position);
            LogUtils.e("非编辑模式点击：" + position);
            MagazineIntroduceFragment.newInstance(magazine.getId()).show(getChildFragmentManager(),"MagazineIntroduceFragment");


        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is set to null after unregistering, so a later call skips this block.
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
            // The three checks are independent; the actions differ, so an intent matches at most
            // one.
            if (FILTER_MAGAZINE_EDIT.equals(action)){
                //编辑
                isShow = true;
                // Guards against a broadcast that arrives before the adapter has been created.
                if(mBookMagazineAdapter != null){
                    mBookMagazineAdapter.setShow(true);
                }

            };
            if (FILTER_MAGAZINE_FINISH.equals(action)) {
                //完成
               isShow = false;
                if(mBookMagazineAdapter != null) {
                    mBookMagazineAdapter.setShow(false);
                }

            }
            if (FILTER_MAGAZINE_REFRESH.equals(action)) {
                //刷新界面
                getDataInDB();
            }
        }
    }

    /**
     * With an empty list it asks the activity to leave edit mode and returns. Otherwise it sets
     * every magazine's checked flag and reports the count: 4 magazines with true gives
     * setDeleteNumber(4), and false gives 0.
     */
    public void chooseAll(boolean isChooseAll) {
        if(magazinesList == null||magazinesList.isEmpty()) {
            if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
                ((ReadBookRackActivity)getActivity()).finishEdit();
            }
            return;
        }
        for (Magazine magazine : magazinesList) {
            magazine.setChecked(isChooseAll);
        }
        mBookMagazineAdapter.notifyDataSetChanged();
        if(getActivity() != null && getActivity() instanceof ReadBookRackActivity){
            if (isChooseAll) {
                //全选
                ((ReadBookRackActivity)getActivity()).setDeleteNumber(magazinesList.size());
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
        return magazinesList == null?0:magazinesList.size();
    }
}
