/*
 * Shows the magazine reading history as day-grouped lists in a RecyclerView with pull-to-refresh,
 * paged loading and an edit mode for selecting and deleting entries. The presenter delivers pages
 * through updateView and signals the last page through loadMoreEnd; pages are appended to mList,
 * and the adapter is notified after each change. The checked state lives on each HistoryMagazine,
 * while the selected count is kept only in the delete button's text. Deleting removes checked
 * items from mList, drops groups left empty and passes the removed items to HistoryRecordHelper.
 * Scrolling also hides the host activity's music control and restores it when scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.mvp.contract.person.HistoryMagazineContract;
import com.cyrano.somnambulist.mvp.presenter.person.HistoryMagazinePresenter;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.person.HistoryMagazineListByDayAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 历史阅读期刊
 */
public class HistoryMagazineFragment extends BaseFragment implements View.OnClickListener,
        HistoryMagazineContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        OnCheckedStateChangeListener, MagazineIntroduceFragment.OnDismissListener {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.rcv_history)
    RecyclerView rcvHistoryPeriodical;
    @BindView(R.id.layout_edit)
    ConstraintLayout layoutEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_chose_all)
    TextView tvChoseAll;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Attached in initData and detached in onDestroyView.
     */
    private HistoryMagazineContract.Presenter mPresenter = null;
    /**
     * Set in initView; setUserVisibleHint ignores calls that come before it.
     */
    private boolean isCreated = false;//是不是创建
    /**
     * Current select-all state, flipped by tv_chose_all and reset when edit mode closes on an
     * empty list.
     */
    private boolean mFlagChooseAll = false;
    /**
     * 0 means nothing to restore, 1 means the music control was hidden while audio was not
     * playing, and 2 means it was hidden while audio was playing; it is used and reset when
     * scrolling goes idle.
     */
    private short mMusicViewState = 0;
    /**
     * Day groups in display order; this same instance is handed to the adapter, and each change
     * made here is followed by notifyDataSetChanged.
     */
    private List<HistoryItemListByDay<HistoryMagazine>> mList;
    private HistoryMagazineListByDayAdapter mAdapter;

    /**
     * <pre>
     *     desc   : @note 调用 newInstance 方法创建 HistoryMagazineFragment 实例
     * </pre>
     */
    public static HistoryMagazineFragment newInstance() {
        HistoryMagazineFragment fragment = new HistoryMagazineFragment();
        // The arguments bundle is empty.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_histroy;
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // The list and adapter exist before the presenter is attached, so presenter callbacks such
        // as updateView find them in place.
        mAdapter = new HistoryMagazineListByDayAdapter(this, mList, this);
        rcvHistoryPeriodical.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcvHistoryPeriodical.setAdapter(mAdapter);
        mPresenter = new HistoryMagazinePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        isCreated = true;
        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    @Override
    protected void initListener() {
        // A failure anywhere in the listener setup is only logged.
        try {
            tvChoseAll.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            layoutRefresh.setOnRefreshListener(this);
            if (mAdapter != null) {
                mAdapter.setOnLoadMoreListener(this, rcvHistoryPeriodical);
            }
            // Removing earlier scroll listeners keeps repeated calls from stacking duplicates.
            rcvHistoryPeriodical.clearOnScrollListeners();
            rcvHistoryPeriodical.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Offset of the first visible child's top edge; refresh is enabled only
                        // when it is 0 or more, so a pull-down in mid-list scrolls instead of
                        // refreshing, and an empty list counts as 0.
                        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                        layoutRefresh.setEnabled(topRowVerticalPosition >= 0);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Restore only when something was hidden during the scroll, the
                            // control and its audio control exist, and it is not already showing.
                            if (mMusicViewState != 0
                                    && getActivity() != null
                                    && getActivity() instanceof PersonHistoryActivity
                                    && ((PersonHistoryActivity) getActivity()).mMusicControl != null
                                    && ((PersonHistoryActivity) getActivity()).mMusicControl.getAudioControl() != null
                                    && !((PersonHistoryActivity) getActivity()).mMusicControl.isShow()) {
                                // State 2 passes true and state 1 passes false.
                                if (2 == mMusicViewState) {
                                    ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(true);
                                } else {
                                    ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(false);
                                }
                                // Reset so a later idle state does not reopen the control.
                                mMusicViewState = 0;
                            }

                        } else {
                            // Any dragging or settling scroll closes a visible control and records
                            // whether audio was playing at that moment.
                            if (((PersonHistoryActivity) getActivity()).mMusicControl.isShow()) {
                                ((PersonHistoryActivity) getActivity()).mMusicControl.close();
                                if (((PersonHistoryActivity) getActivity()).mMusicControl.getAudioControl().audioIsPlaying()) {
                                    mMusicViewState = 2;
                                } else {
                                    mMusicViewState = 1;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Errors during scroll handling are logged and the scroll itself
                        // continues.
                        LogUtils.e(e.getMessage());
                    }

                }
            });
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Nothing is loaded here; the list is filled only through presenter callbacks.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chose_all:
                choseAll(!mFlagChooseAll);
                break;
            case R.id.tv_delete:
                deleteChecked();
                break;
            default:
                break;
        }
    }

    /**
     * With an empty list, edit mode is forced off whatever openEdit says, the host activity's view
     * is switched back and select-all is reset; otherwise the adapter and edit bar follow
     * openEdit.
     */
    public void changeEditMode(boolean openEdit) {
        if (mList == null || mList.isEmpty()) {
            layoutEdit.setVisibility(View.GONE);
            if (getActivity() instanceof PersonHistoryActivity) {
                ((PersonHistoryActivity) getActivity()).changeView(false);
            }
            mAdapter.setOpenEdit(false);
            // Setting the adapter again rebinds every row, so no row keeps edit-mode controls.
            rcvHistoryPeriodical.setAdapter(mAdapter);
            layoutEdit.setVisibility(View.GONE);
            tvChoseAll.setText(R.string.all_choose);
            mFlagChooseAll = false;
        } else {
            mAdapter.setOpenEdit(openEdit);
            layoutEdit.setVisibility(openEdit ? View.VISIBLE : View.GONE);
            if (!openEdit) {
                // Leaving edit mode unchecks every item and restores both button labels.
                choseAll(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initView the adapter and views may not be ready.
        if (!isCreated) {
            return;
        }
        // Becoming invisible while editing closes edit mode and resets the host activity's view.
        if (!isVisibleToUser) {
            if (mAdapter.isOpenEdit()) {
                if (getActivity() instanceof PersonHistoryActivity) {
                    ((PersonHistoryActivity) getActivity()).changeView(false);
                }
                changeEditMode(false);
            }
        }
    }

    @Override
    public void clearData() {
        // The adapter is notified only when something was actually removed.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreEnd() {
        if (mAdapter != null) {
            // Load-more stays disabled until onRefresh enables it again.
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
        showEmptyView();
    }

    @Override
    public void updateView(List<HistoryItemListByDay<HistoryMagazine>> items) {
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
        // Example: mList ends with day D holding 3 items and items is [D with 2, E with 4]; D
        // grows to 5 items and only E is added as a new group, so D does not appear twice. If the
        // incoming D group is null or empty, the else branch appends it as its own group.
        if (mList != null && items != null && !items.isEmpty()) {
            // 同一天的数据合并到最后一组
            if (!mList.isEmpty() && TextUtils.equals(mList.get(mList.size() - 1).getDay(), items.get(0).getDay())
                    && items.get(0).getList() != null && !items.get(0).getList().isEmpty()) {
                // The last group's list may be null, so it is created before appending.
                if (mList.get(mList.size() - 1).getList() == null) {
                    mList.get(mList.size() - 1).setList(new ArrayList<>());
                }
                mList.get(mList.size() - 1).getList().addAll(items.get(0).getList());
                // subList(1, size) is empty when items has only one group.
                mList.addAll(items.subList(1, items.size()));
            } else {
                mList.addAll(items);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs even when items is null or empty, so the empty view matches mList.
        showEmptyView();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        if (mAdapter != null) {
            // Undoes the disable made in loadMoreEnd.
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    /**
     * Sets every non-null item's checked flag and counts the items in all non-empty groups.
     * Example: groups with 3 and 2 items give a delete label formatted with 5; deselecting shows
     * the plain delete label. With an empty list, only the select-all label changes.
     */
    private void choseAll(boolean flagChooseAll) {
        mFlagChooseAll = flagChooseAll;
        if (mList != null && !mList.isEmpty()) {
            int count = 0;
            for (HistoryItemListByDay<HistoryMagazine> itemList : mList) {
                if (itemList != null && itemList.getList() != null && !itemList.getList().isEmpty()) {
                    for (HistoryMagazine historyMagazine : itemList.getList()) {
                        if (historyMagazine != null) {
                            historyMagazine.setChecked(flagChooseAll);
                        }
                    }
                    count += itemList.getList().size();
                }
            }
            mAdapter.notifyDataSetChanged();
            tvDelete.setText(mFlagChooseAll ? String.format(getString(R.string.delete_number), count) : getString(R.string.delete));
        }
        tvChoseAll.setText(getString(flagChooseAll ? R.string.cancel_all_choose : R.string.all_choose));
    }

    private void deleteChecked() {
        List<HistoryMagazine> delets = new ArrayList<>();
        if (mList != null && !mList.isEmpty()) {
            // Both loops walk backwards, so remove(index) never shifts an entry that has not been
            // visited yet.
            for (int i = mList.size() - 1; i >= 0; i--) {
                HistoryItemListByDay<HistoryMagazine> itemList = mList.get(i);
                if (itemList != null && itemList.getList() != null && !itemList.getList().isEmpty()) {
                    for (int j = itemList.getList().size() - 1; j >= 0; j--) {
                        HistoryMagazine historyMagazine = itemList.getList().get(j);
                        if (historyMagazine != null && historyMagazine.getChecked()) {
                            delets.add(historyMagazine);
                            itemList.getList().remove(j);
                        }
                    }
                }
                // Groups that are null or emptied by this pass are dropped, so no empty day header
                // is left.
                if (itemList == null || itemList.getList() == null || itemList.getList().isEmpty()) {
                    mList.remove(i);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The history records are changed in a single call, and only when something was removed.
        if (!delets.isEmpty()) {
            HistoryRecordHelper.removeHistoryMagazineRecord(delets);
        }
        // An emptied list closes edit mode and shows the empty view.
        if (mList == null || mList.isEmpty()) {
            changeEditMode(false);
            showEmptyView();
        }
        // All remaining items are unchecked, so the count returns to the plain label.
        tvDelete.setText(R.string.delete);
    }

    @Override
    public void onCheckedState(boolean isChecked) {
        if (isChecked) {
            if (TextUtils.equals(tvDelete.getText().toString().trim(), getString(R.string.delete))) {
                tvDelete.setText(String.format(getString(R.string.delete_number), 1));
            } else {
                String deleteStr = tvDelete.getText().toString().trim();
                String numStr;
                int num;
                try {
                    numStr = deleteStr.substring(deleteStr.indexOf("(") + 1, deleteStr.indexOf(")"));
                    num = Integer.parseInt(numStr);
                    tvDelete.setText(String.format(getString(R.string.delete_number), num + 1));
                } catch (NumberFormatException e) {
                    com.cyrano.somnambulist.function.datepicker.utils.LogUtils.error(e.getMessage());
                }
            }
        } else {
            if (TextUtils.equals(tvDelete.getText().toString().trim(), String.format(getString(R.string.delete_number), 1))) {
                tvDelete.setText(R.string.delete);
            } else {
                String deleteStr = tvDelete.getText().toString().trim();
                String numStr;
                int num;
                try {
                    numStr = deleteStr.substring(deleteStr.indexOf("(") + 1, deleteStr.indexOf(")"));
                    num = Integer.parseInt(numStr);
                    tvDelete.setText(String.format(getString(R.string.delete_number), num - 1));
                } catch (NumberFormatException e) {
                    com.cyrano.somnambulist.function.datepicker.utils.LogUtils.error(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaches the presenter attached in initData once the views are gone.
            mPresenter.detachView();
        }
    }

    private void showEmptyView() {
        // Visible exactly when mList is null or empty.
        if (mList == null || mList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
