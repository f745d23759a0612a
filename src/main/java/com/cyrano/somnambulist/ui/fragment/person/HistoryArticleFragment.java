/*
 * Shows the user's article history grouped by day in a RecyclerView, with pull-to-refresh, paged
 * load-more and an edit mode for selecting and deleting entries. The presenter created in initData
 * fetches data and returns it through updateView, clearData and loadMoreEnd. The fragment owns
 * mList, and the adapter shares that same list, so each change to mList is followed by
 * notifyDataSetChanged. Checkbox toggles come back through onCheckedState, which keeps a running
 * count in the delete button's text. deleteChecked removes checked items from mList and from the
 * GreenDao store. While the list scrolls, the music control of the host PersonHistoryActivity is
 * hidden, and its play state is restored once scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.content.Intent;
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
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.function.datepicker.utils.LogUtils;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.person.HistoryArticleContract;
import com.cyrano.somnambulist.mvp.presenter.person.HistoryArticlePresenter;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.person.HistoryArticleListByDayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-历史文章
 */

public class HistoryArticleFragment extends BaseFragment implements View.OnClickListener,HistoryArticleContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnCheckedStateChangeListener {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.rcv_history)
    RecyclerView rcvHistoryArticle;
    @BindView(R.id.layout_edit)
    ConstraintLayout layoutEdit;
    @BindView(R.id.tv_chose_all)
    TextView tvChoseAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    private HistoryArticleListByDayAdapter mAdapter;
    /**
     * One entry per day, each holding that day's articles; updateView merges a page into the last
     * entry when both start and end on the same day.
     */
    private List<HistoryItemListByDay<HistoryArticle>> mList = null;
    /**
     * Set in initView; until then setUserVisibleHint returns at once, so the adapter and views are
     * not touched before the fragment is set up.
     */
    private boolean isCreated = false;
    private HistoryArticleContract.Presenter mPresenter = null;
    /**
     * Remembers whether the last choose-all action selected everything; the toggle button flips
     * it, and the delete label shows a count only while it is true.
     */
    private boolean mFlagChooseAll = false;//全选
    //标记滚动时隐藏播放控件前的音频状态：0 未隐藏，1 暂停，2 播放
    private short mMusicViewState = 0;

    public static HistoryArticleFragment newInstance() {
        HistoryArticleFragment fragment = new HistoryArticleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a launched activity triggers a refresh, whatever the request or result
        // code.
        if (null != mPresenter) {
            mPresenter.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_histroy;
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built because the adapter is handed this same
        // instance; later code changes mList in place and never replaces it.
        mList = new ArrayList<>();
        mAdapter = new HistoryArticleListByDayAdapter(this, mList,this);
        rcvHistoryArticle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rcvHistoryArticle.setAdapter(mAdapter);
        // Attached only after the list and adapter exist, because updateView, clearData and
        // loadMoreEnd all use them.
        mPresenter = new HistoryArticlePresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        try {
            isCreated = true;
            /*两个以上颜色即可实现加载动画，由上到下循环显示*/
            layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
            // Clearing first keeps a repeated initView from stacking duplicate scroll listeners.
            rcvHistoryArticle.clearOnScrollListeners();
            rcvHistoryArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        int top;
                        // The first child's top is 0 or more only when the list sits at its very
                        // top or is empty, so pull-to-refresh is enabled only then; a top of -40
                        // disables it and stops refresh from firing mid-list.
                        if (recyclerView != null && recyclerView.getChildCount() != 0) {
                            View c = recyclerView.getChildAt(0);
                            top = c.getTop();
                        } else {
                            top = 0;
                        }
                        layoutRefresh.setEnabled(top >= 0);
                        // On any non-idle state the player is closed once, and its state is stored
                        // as 2 if it was playing or 1 if paused; later scroll events skip this
                        // because isShow() is then false.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            //正在滚动
                            if (((PersonHistoryActivity) getActivity()).mMusicControl.isShow()) {
                                ((PersonHistoryActivity) getActivity()).mMusicControl.close();
                                //记录隐藏前音频播放状态
                                if (((PersonHistoryActivity) getActivity()).mMusicControl.getAudioControl().audioIsPlaying()) {
                                    mMusicViewState = 2;
                                } else {
                                    mMusicViewState = 1;
                                }
                            }

                        } else {
                            //当前已经停止滑动
                            if (0 != mMusicViewState && null != getActivity() && getActivity() instanceof PersonHistoryActivity &&
                                    ((PersonHistoryActivity) getActivity()).mMusicControl != null &&
                                    ((PersonHistoryActivity) getActivity()).mMusicControl.getAudioControl() != null &&
                                    !((PersonHistoryActivity) getActivity()).mMusicControl.isShow()) {
                                //还原隐藏前音频播放状态，默认暂停
                                if (2 == mMusicViewState) {
                                    ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(true);
                                } else {
                                    ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(false);
                                }
                                // Reset to 0 so the restore happens once per hide, and an idle
                                // event with no earlier hide does nothing.
                                mMusicViewState = 0;
                            }
                        }
                    } catch (Throwable error) {
                        // Errors in the player handling are only logged, so they never interrupt
                        // scrolling.
                        LogUtils.error(error.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.error(e.getMessage());
        }
    }

    @Override
    protected void initListener() {
        tvChoseAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        layoutRefresh.setOnRefreshListener(this);
        if (null != mAdapter) {
            // Ties load-more to the RecyclerView so the adapter calls onLoadMoreRequested when the
            // end of the list is reached.
            mAdapter.setOnLoadMoreListener(this, rcvHistoryArticle);
        }
    }
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page while in edit mode closes it both in the host's toolbar and here, and
        // changeEditMode(false) also clears every selection.
        if (!isCreated) {
            return;
        }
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
        // Nothing to clear when empty, which also skips a needless adapter refresh.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreEnd() {
        // Called when no more pages remain: load-more is finished and disabled until onRefresh
        // turns it back on, and any running refresh spinner is stopped.
        if (null != mAdapter) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
        showEmptyView();
    }
    @Override
    public void updateView(List<HistoryItemListByDay<HistoryArticle>> data) {
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
        //当滑动到底部加载更多完成后的回调（当返回数据为0条时，也要显示,否则会有一直加载中的功能）
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
        // When the page's first day equals the last stored day and that first group has items,
        // those items join the stored group and only the remaining groups are appended; stored
        // days [A, B] and page [B, C] give [A, B with old and new items, C]. If that first group
        // is empty, the whole page is appended as is, and an empty or null page changes nothing
        // but still updates the empty view.
        if (null != mList && null != data && !data.isEmpty()) {
            if (!mList.isEmpty() && TextUtils.equals(mList.get(mList.size() - 1).getDay(), data.get(0).getDay()) &&
                    data.get(0).getList() != null && !data.get(0).getList().isEmpty()) {
                // The stored group may hold a null list, so one is created to give addAll a
                // target.
                if (mList.get(mList.size() - 1).getList() == null) {
                    mList.get(mList.size() - 1).setList(new ArrayList<>());
                }
                mList.get(mList.size() - 1).getList().addAll(data.get(0).getList());
                mList.addAll(data.subList(1, data.size()));
            } else {
                mList.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chose_all:
                // Each click applies the opposite of the last choose-all state.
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
     * 改变编辑模式，即checkBox选择按钮是否显示
     */
    public void changeEditMode(boolean isOpen) {
        // With no data, edit mode is forced off whatever isOpen asks, and the host's toolbar, the
        // choose-all label and the flag are reset.
        if (null == mList || mList.isEmpty()) {
            layoutEdit.setVisibility(View.GONE);

            if (getActivity() instanceof PersonHistoryActivity) {
                ((PersonHistoryActivity) getActivity()).changeView(false);
            }
            //清除选择状态
            mAdapter.setOpenEdit(false);
            rcvHistoryArticle.setAdapter(mAdapter);
            layoutEdit.setVisibility(View.GONE);
            tvChoseAll.setText(R.string.all_choose);
            mFlagChooseAll = false;
            return;
        }
        mAdapter.setOpenEdit(isOpen);
        // Setting the adapter again makes the RecyclerView rebuild every row, so checkboxes appear
        // or vanish at once.
        rcvHistoryArticle.setAdapter(mAdapter);
        layoutEdit.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (!isOpen) {
            // Closing edit mode unchecks every item and resets both button labels.
            choseAll(false);
        }
    }

    /**
     * 全选或取消全选
     * @param isSelect true:全选 false:取消全选
     */
    private void choseAll(boolean isSelect) {
        // The flag is stored even when the list is empty, so the next click toggles correctly.
        mFlagChooseAll = isSelect;
        if (null == mList || mList.isEmpty()) {
            tvChoseAll.setText(getString(isSelect ? R.string.cancel_all_choose : R.string.all_choose));
            return;
        }
        int checkedNumber = 0;
        for (HistoryItemListByDay<HistoryArticle> data : mList) {
            if (null == data || null == data.getList() || data.getList().isEmpty()) {
                continue;
            }
            for (HistoryArticle a : data.getList()) {
                if (null == a) {
                    continue;
                }
                //选中单行数据
                a.setChecked(isSelect);
            }
            // The count adds each group's full size, null entries included; two days with 3 and 2
            // articles give a delete label formatted with 5.
            checkedNumber += data.getList().size();
        }
        //刷新整张表格
        mAdapter.notifyDataSetChanged();
        tvChoseAll.setText(getString(isSelect ? R.string.cancel_all_choose : R.string.all_choose));
        tvDelete.setText(mFlagChooseAll? String.format(getString(R.string.delete_number), checkedNumber):getString(R.string.delete));
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which loadMoreEnd turns off, so paging can resume after the
        // refresh.
        if (null != mPresenter) {
            mPresenter.refresh();
        }
        if (null != mAdapter) {
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (null != mPresenter) {
            mPresenter.loadMore();
        }
    }

    /**
     * 删除选中的item
     */
    private void deleteChecked() {
        // Both loops run backwards so remove(index) never shifts positions still to be visited; a
        // group left empty or null is removed too, so a day whose 2 articles are both checked
        // disappears entirely.
        List<HistoryArticle> tempList = new ArrayList<>();
        if (mList != null && !mList.isEmpty()) {
            for (int i = mList.size() - 1; i >= 0; i--) {
                HistoryItemListByDay<HistoryArticle> data = mList.get(i);
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    for (int j = data.getList().size() - 1; j >= 0; j--) {
                        HistoryArticle a = data.getList().get(j);
                        if (a != null && a.getChecked()) {
                            tempList.add(a);
                            data.getList().remove(j);
                        }
                    }
                }
                if (data == null || data.getList() == null || data.getList().isEmpty()) {
                    mList.remove(i);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (!tempList.isEmpty()) {
            // Only the removed articles go to the database helper, and only when at least one was
            // checked.
            GreenDaoDatabaseHelper.getInstance().removeHistoryArticleRecord(tempList);
        }
        // If nothing remains, edit mode closes and the empty view shows; the delete label resets
        // in every case because no checked item is left.
        if (mList == null || mList.isEmpty()) {
            changeEditMode(false);
            showEmptyView();
        }
        tvDelete.setText(R.string.delete);
    }

    @Override
    public void onCheckedState(boolean isChecked) {
        // The selected count lives in the delete button's text, not in a field. The plain delete
        // label means zero; otherwise the number between the first '(' and ')' is parsed and moved
        // by one, so a label holding (3) becomes (4) on check, and the label for 1 goes back to
        // plain delete on uncheck.
        if (isChecked) {
            if (TextUtils.equals(tvDelete.getText().toString().trim(), getString(R.string.delete))) {
                tvDelete.setText(String.format(getString(R.string.delete_number), 1));
            } else {
                String text = tvDelete.getText().toString().trim();
                try {
                    int number = Integer.parseInt(text.substring(text.indexOf("(") + 1, text.indexOf(")")));
                    tvDelete.setText(String.format(getString(R.string.delete_number), number + 1));
                } catch (NumberFormatException e) {
                    LogUtils.error(e.getMessage());
                }
            }
        } else {
            if (TextUtils.equals(tvDelete.getText().toString().trim(), String.format(getString(R.string.delete_number), 1))) {
                tvDelete.setText(R.string.delete);
            } else {
                String text = tvDelete.getText().toString().trim();
                try {
                    int number = Integer.parseInt(text.substring(text.indexOf("(") + 1, text.indexOf(")")));
                    tvDelete.setText(String.format(getString(R.string.delete_number), number - 1));
                } catch (NumberFormatException e) {
                    LogUtils.error(e.getMessage());
                }
            }
        }
    }

    /**
     * 显示空自定义页面
     */
    private void showEmptyView() {
        if (mList == null || mList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
