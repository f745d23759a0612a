/*
 * Shows the newspaper items stored in the local GreenDao database in a grid, with an empty state
 * when there are none. It also supports a multi-select edit mode for deleting items. A local
 * broadcast receiver, registered in initData and removed in onDestroy, turns edit mode on or off
 * and reloads the list from the database. The host ReadBookRackActivity is sent the selected
 * count, and is asked to end editing when there is nothing to select. itemInfoBeans holds the
 * loaded items and is the list that click positions, deletion and getCount read.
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

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.classic.common.MultipleStatusView;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.greendao.CatalogInfoBeanDao;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.greendao.NewspaperArticleInfoDao;
import com.cyrano.somnambulist.greendao.NewspaperArticleListBeanDao;
import com.cyrano.somnambulist.greendao.PageListInfoBeanDao;
import com.cyrano.somnambulist.ui.activity.DownloadNewspaperActivity;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.adapter.read.BookRackNewsPaperFragmentAdapter;

import java.io.File;
import java.util.List;

public class BookRackNewsPaperFragment extends BaseFragment implements BookRackNewsPaperFragmentAdapter.ItemClickListener{
    @BindView(R.id.brNewsPaperGridview)
    GridView mBrNewsPaperGridview;
    @BindView(R.id.status_view)
    MultipleStatusView mContentView;
    /**
     * Null until the first database load; reSetView and getCount treat null as empty.
     */
    private List<ItemInfoBean> itemInfoBeans;
    private RefreshBroadCastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    public BookRackNewsPaperFragmentAdapter mNewsPaperAdapter;
    /**
     * Edit-mode flag: when true, clicks toggle selection instead of opening an item. Only the
     * broadcast receiver changes it, and it is passed to the adapter when the adapter is built.
     */
    private boolean isShow = false;
    /**
     * Local broadcast actions for entering edit mode, leaving it, and reloading from the database;
     * the receiver listens for exactly these three.
     */
    public static final String FILTER_NEWS_EDIT = "com.cyrano.bookRack.newspaper1";
    public static final String FILTER_NEWS_FINISH = "com.cyrano.bookRack.newspaper2";
    public static final String FILTER_NEWS_REFRESH = "com.cyrano.bookRack.newspaper.refreshData";

    public static BookRackNewsPaperFragment newInstance() {
        BookRackNewsPaperFragment fragment = new BookRackNewsPaperFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rack_news_paper;
    }

    @Override
    protected void initData() {
        // Registers only once, because the null check skips repeat calls. It also needs an
        // attached activity to get the manager.
        if (broadcastManager == null && getActivity() != null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            broadcastReceiver = new RefreshBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(FILTER_NEWS_EDIT);
            intentFilter.addAction(FILTER_NEWS_FINISH);
            intentFilter.addAction(FILTER_NEWS_REFRESH);
            broadcastManager.registerReceiver(broadcastReceiver,intentFilter);

        }
    }

    /**
     * Requires itemInfoBeans to be loaded first. isAll wipes the item, page, catalog, article-list
     * and article-info tables and the newspaper image folder. A partial delete removes those rows
     * and the image folder of each selected item.
     */
    public void doDelete(boolean isAll){
        if (isAll){
            // The on-screen list is emptied and redrawn before the tables are wiped, and reSetView
            // at the end then switches to the empty view.
            itemInfoBeans.clear();
            mNewsPaperAdapter.notifyDataSetChanged();
            GreenDaoManager.getInstance().getItemInfoBeanDao().deleteAll();
            GreenDaoManager.getInstance().getPageListInfoBeanDao().deleteAll();
            GreenDaoManager.getInstance().getCatalogInfoBeanDao().deleteAll();
            GreenDaoManager.getInstance().getNewspaperArticleListBeanDao().deleteAll();
            GreenDaoManager.getInstance().getNewspaperArticleInfoDao().deleteAll();
            FileUtils.delete(DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "image"+ File.separator +"newspaper");
        }else{
            // For each selected item, the item is removed from the list and its rows are found by
            // Item_id in the page, catalog, article-list and article-info tables. Each table's
            // rows are then deleted in one transaction. Example: deleting an item with 3 pages
            // issues a single deleteInTx for those 3 page rows.
            List<ItemInfoBean> selectedItems = mNewsPaperAdapter.getSelectedItems();
            for (ItemInfoBean itemInfoBean : selectedItems) {
                itemInfoBeans.remove(itemInfoBean);
                GreenDaoManager.getInstance().getItemInfoBeanDao().delete(itemInfoBean);
                List<PageListInfoBean> pageListInfoBeanList = GreenDaoManager.getInstance().getPageListInfoBeanDao().queryBuilder().where(PageListInfoBeanDao.Properties.Item_id.eq(itemInfoBean.getItem_id())).build().list();
                GreenDaoManager.getInstance().getPageListInfoBeanDao().deleteInTx(pageListInfoBeanList);

                List<CatalogInfoBean> catalogInfoBeanList = GreenDaoManager.getInstance().getCatalogInfoBeanDao().queryBuilder().where(CatalogInfoBeanDao.Properties.Item_id.eq(itemInfoBean.getItem_id())).build().list();
                GreenDaoManager.getInstance().getCatalogInfoBeanDao().deleteInTx(catalogInfoBeanList);

                List<NewspaperArticleListBean> newspaperArticleListBeans = GreenDaoManager.getInstance().getNewspaperArticleListBeanDao().queryBuilder().where(NewspaperArticleListBeanDao.Properties.Item_id.eq(itemInfoBean.getItem_id())).build().list();
                GreenDaoManager.getInstance().getNewspaperArticleListBeanDao().deleteInTx(newspaperArticleListBeans);

                List<NewspaperArticleInfo> newspaperArticleInfos = GreenDaoManager.getInstance().getNewspaperArticleInfoDao().queryBuilder().where(NewspaperArticleInfoDao.Properties.Item_id.eq(itemInfoBean.getItem_id())).build().list();
                GreenDaoManager.getInstance().getNewspaperArticleInfoDao().deleteInTx(newspaperArticleInfos);

                // 删除指定目录下所有文件
                FileUtils.delete(DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "image"+ File.separator +"newspaper"+File.separator+itemInfoBean.getItem_id());
            }
            mNewsPaperAdapter.notifyDataSetChanged();
        }
        // Chooses the empty or content view from what remains; deleting the last item shows the
        // empty view.
        reSetView();
    }
    @Override
    protected void initView() {
        // Built with no data; the items arrive later through setListNewsPaperData in getDataInDB.
        mNewsPaperAdapter = new BookRackNewsPaperFragmentAdapter(null,isShow);

        mBrNewsPaperGridview.setAdapter(mNewsPaperAdapter);

        mContentView.showContent();
    }
    @Override
    protected void initListener() {
        mNewsPaperAdapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
         getDataInDB();
    }

    private void getDataInDB() {
        // Reloads every item row and replaces the previous list, so a refresh broadcast picks up
        // items added or removed elsewhere.
        itemInfoBeans = GreenDaoManager.getInstance().getItemInfoBeanDao().loadAll();
        mNewsPaperAdapter.setListNewsPaperData(itemInfoBeans);
        reSetView();
    }

    private void reSetView() {
        // mContentView is null-checked because the view fields can be cleared by unbind while the
        // receiver stays registered until onDestroy.
        if (itemInfoBeans == null || itemInfoBeans.size() == 0){
            if (mContentView != null){
                mContentView.showEmpty();
            }
        }else{
            if (mContentView != null){
                mContentView.showContent();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // In edit mode, a click toggles that item and sends the adapter's new selected count to
        // the host's delete counter.
        if (isShow){
            mNewsPaperAdapter.changeSelectAtPosition(position);
            int selectedNumber = mNewsPaperAdapter.getSelectedNumber();
            if (getActivity() != null && getActivity() instanceof ReadBookRackActivity){
                ((ReadBookRackActivity)getActivity()).mDeleteNumber = selectedNumber;
                ((ReadBookRackActivity)getActivity()).showDeleteNumber();

            }
        }else{
            // Outside edit mode, the position indexes itemInfoBeans directly and opens
            // DownloadNewspaperActivity for that item, with download true and downType "1".
            if (itemInfoBeans != null && itemInfoBeans.size() > 0){
                ItemInfoBean itemInfoBean = itemInfoBeans.get(position);

                LogUtils.e("非编辑模式点击："+position);
                startActivity(new Intent(view.getContext(), DownloadNewspaperActivity.class)
                        .putExtra("download", true)
                        .putExtra("item_id", itemInfoBean.getItem_id())
                        .putExtra("downType", "1"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initData actually registered. Clearing the manager lets a later
        // initData register again.
        if (broadcastReceiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);

            broadcastManager = null;
        }
    }
    //全选按钮
    public void chooseAll(boolean isAll) {
        // With nothing loaded there is nothing to select, so the host is told to leave edit mode
        // instead.
        if (itemInfoBeans == null || itemInfoBeans.isEmpty()){
            if (getActivity() != null && getActivity() instanceof ReadBookRackActivity) {
                ReadBookRackActivity activity = (ReadBookRackActivity) getActivity();
                activity.finishEdit();
            }
        }else{
            for (ItemInfoBean itemInfoBean : itemInfoBeans) {
                // The bean's show flag serves as its selection mark here, and the delete count
                // becomes the full list size or 0. Example: 7 items with isAll true gives
                // setDeleteNumber(7).
                itemInfoBean.setShow(isAll);
            }
            mNewsPaperAdapter.notifyDataSetChanged();

            if (getActivity() != null && getActivity() instanceof ReadBookRackActivity) {
                ReadBookRackActivity activity = (ReadBookRackActivity) getActivity();
                if (isAll) {
                    activity.setDeleteNumber(itemInfoBeans.size());
                } else {
                    activity.setDeleteNumber(0);
                }
            }
        }
    }

    private class RefreshBroadCastReceiver extends BroadcastReceiver {

        /**
         * Each action is tested on its own. The adapter is updated only if it exists, but isShow
         * always records the mode, so an adapter built afterwards receives it through its
         * constructor.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FILTER_NEWS_EDIT.equals(action)) {
                isShow = true;
                if (mNewsPaperAdapter != null){
                    mNewsPaperAdapter.setShow(true);
                }
            }
            if (FILTER_NEWS_FINISH.equals(action)) {
                isShow = false;
                if (mNewsPaperAdapter != null){
                    mNewsPaperAdapter.setShow(false);
                }
            }
            if (FILTER_NEWS_REFRESH.equals(action)) {
                getDataInDB();
            }
        }
    }

    /**
     * Returns 0 before the first load instead of failing on the null list.
     */
    public int getCount() {
        return itemInfoBeans == null ? 0 : itemInfoBeans.size();
    }
}
