/*
 * Shows the listening history as day groups of HistoryAudio items, with pull-to-refresh, paged
 * loading and an edit mode for choosing and deleting items. initData creates the adapter over
 * mList and attaches the presenter, and onDestroyView detaches it. The presenter answers through
 * updateView, clearData and loadMoreEnd, which change mList, redraw the adapter with
 * notifyDataSetChanged and update the empty view. In edit mode the adapter reports each checkbox
 * change to onCheckedState, which keeps a running count in the delete button text, while choseAll
 * and deleteChecked walk mList directly. While the list scrolls, the host activity's music control
 * is hidden and restored when scrolling stops.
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
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.mvp.contract.person.HistoryAudioContract;
import com.cyrano.somnambulist.mvp.presenter.person.HistoryAudioPresenter;
import com.cyrano.somnambulist.ui.activity.person_reserve.PersonHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.person.HistoryAudioListByDayAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAudioFragment extends BaseFragment implements
    View.OnClickListener,
    HistoryAudioContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    OnCheckedStateChangeListener {
  /**
   * onActivityResult handles only results that carry this request code.
   */
  public static final int REQUEST_CODE_LISTEN = 11;
  /**
   * Set in initView, so setUserVisibleHint does nothing before the views and adapter exist.
   */
  private boolean isCreated = false;
  @BindView(R.id.layout_refresh)
  SwipeRefreshLayout layoutRefresh;
  @BindView(R.id.rcv_history)
  RecyclerView rcvHistoryVoiceBook;
  @BindView(R.id.layout_edit)
  ConstraintLayout layoutEdit;
  @BindView(R.id.tv_delete)
  TextView tvDelete;
  @BindView(R.id.tv_chose_all)
  TextView tvChoseAll;
  @BindView(R.id.empty_view)
  RelativeLayout emptyView;
  private List<HistoryItemListByDay<HistoryAudio>> mList;
  private HistoryAudioListByDayAdapter mAdapter;
  private HistoryAudioContract.Presenter mPresenter = null;
  /**
   * True after choseAll marked every item; each tap on the select-all button flips it.
   */
  private boolean mFlagChooseAll = false;
  /**
   * Control state hidden during a scroll: 0 nothing hidden, 1 hidden while paused, 2 hidden while
   * playing; it is reset to 0 once restored.
   */
  private short mMusicViewState = 0;

  public static HistoryAudioFragment newInstance() {
    HistoryAudioFragment fragment = new HistoryAudioFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE_LISTEN:
        if (mPresenter != null) {
          // Reloads the history after the listening screen returns.
          mPresenter.refresh();
        }
        if (data != null && getActivity() instanceof PersonHistoryActivity) {
          PersonHistoryActivity activity = (PersonHistoryActivity) getActivity();
          if (activity.mMusicControl != null) {
            // The returned "playing" extra decides whether the music control is shown again or
            // closed; a missing extra counts as not playing.
            if (data.getBooleanExtra("playing", false)) {
              activity.mMusicControl.CustomViewControlStart();
            } else {
              activity.mMusicControl.close();
            }
          }
        }
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_histroy;
  }

  @Override
  protected void initData() {
    mList = new ArrayList<>();
    // The fragment is passed twice: once as the owning fragment and once as the listener for
    // checkbox changes.
    mAdapter = new HistoryAudioListByDayAdapter(this, mList, this);
    rcvHistoryVoiceBook.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    rcvHistoryVoiceBook.setAdapter(mAdapter);
    mPresenter = new HistoryAudioPresenter();
    // Attached after the adapter exists, because the presenter's callbacks write into mList and
    // the adapter.
    mPresenter.attachView(this);
  }

  @Override
  protected void initView() {
    isCreated = true;
    layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
  }

  @Override
  protected void initListener() {
    try {
      tvChoseAll.setOnClickListener(this);
      tvDelete.setOnClickListener(this);
      layoutRefresh.setOnRefreshListener(this);
      if (mAdapter != null) {
        mAdapter.setOnLoadMoreListener(this, rcvHistoryVoiceBook);
      }
      // Clearing first stops repeated initListener calls from stacking scroll listeners.
      rcvHistoryVoiceBook.clearOnScrollListeners();
      rcvHistoryVoiceBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          try {
            int top = 0;
            if (recyclerView != null && recyclerView.getChildCount() != 0) {
              top = recyclerView.getChildAt(0).getTop();
            }
            // Pull-to-refresh is enabled only while the first attached child's top is not above
            // the list's top edge. With no children, top stays 0 and refresh stays enabled.
            layoutRefresh.setEnabled((top >= 0));
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              // When scrolling stops, the control is shown again only if one was hidden during the
              // scroll, the activity still has a control with an audio player, and it is not
              // already showing. The boolean passed says whether playback was running.
              if (mMusicViewState != 0
                      && getActivity() != null
                      && getActivity() instanceof PersonHistoryActivity
                      && ((PersonHistoryActivity) getActivity()).mMusicControl != null
                      && ((PersonHistoryActivity) getActivity()).mMusicControl.getAudioControl() != null
                      && !((PersonHistoryActivity) getActivity()).mMusicControl.isShow()) {
                if (2 == mMusicViewState) {
                  ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(true);
                } else {
                  ((PersonHistoryActivity) getActivity()).mMusicControl.CustomViewControlStart(false);
                }
                mMusicViewState = 0;
              }
            } else {
              // In any other scroll state, a showing control is closed and the playing state is
              // recorded, so the idle branch can restore it.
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
            LogUtils.e(e.getMessage());
          }
        }
      });
    } catch (Throwable e) {
      LogUtils.e(e.getMessage());
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_chose_all:
        // Each tap switches between selecting all and clearing all.
        choseAll(!mFlagChooseAll);
        break;
      case R.id.tv_delete:
        deleteChecked();
        break;
    }
  }

  /**
   * Turns edit mode on or off. An empty history forces it off, tells the host activity to hide its
   * edit controls and resets the select-all label. Closing with items present clears every check
   * through choseAll(false).
   */
  public void changeEditMode(boolean open) {
    if (mList == null || mList.isEmpty()) {
      layoutEdit.setVisibility(View.GONE);
      // 如果历史记录为空，将编辑、取消编辑的父 view 一起隐藏
      if (this.getActivity() instanceof PersonHistoryActivity) {
        ((PersonHistoryActivity) this.getActivity()).changeView(false);
      }
      mAdapter.setOpenEdit(false);
      // Setting the adapter again rebinds every row after edit mode is switched off.
      rcvHistoryVoiceBook.setAdapter(mAdapter);
      layoutEdit.setVisibility(View.GONE);
      tvChoseAll.setText(R.string.all_choose);
      mFlagChooseAll = false;
    } else {
      mAdapter.setOpenEdit(open);
      layoutEdit.setVisibility(open ? View.VISIBLE : View.GONE);
      if (!open) {
        choseAll(false);
      }
    }
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isCreated) {
      return;
    }
    // Leaving the page while editing closes edit mode both in the host activity and here.
    if (isVisibleToUser == false && mAdapter.isOpenEdit()) {
      if (this.getActivity() instanceof PersonHistoryActivity) {
        ((PersonHistoryActivity) this.getActivity()).changeView(false);
      }
      changeEditMode(false);
    }
  }


  @Override
  public void onRefresh() {
    if (mPresenter != null) {
      mPresenter.refresh();
    }
    if (mAdapter != null) {
      // Load-more is turned back on because loadMoreEnd switches it off when the last page
      // arrives.
      mAdapter.setEnableLoadMore(true);
    }
  }


  @Override
  public void clearData() {
    if (mList != null && !mList.isEmpty()) {
      mList.clear();
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void loadMoreEnd() {

    if (mAdapter != null) {
      mAdapter.loadMoreEnd();
      mAdapter.setEnableLoadMore(false);
    }
    // Either loadMoreEnd or updateView can answer a refresh, so both stop the spinner.
    if (layoutRefresh.isRefreshing()) {
      layoutRefresh.setRefreshing(false);
    }
    showEmptyView();
  }

  @Override
  public void updateView(List<HistoryItemListByDay<HistoryAudio>> list) {
    if (layoutRefresh.isRefreshing()) {
      layoutRefresh.setRefreshing(false);
    }
    if (mAdapter != null) {
      mAdapter.loadMoreComplete();
    }
    // A null or empty page adds nothing, but the spinner, load-more state and empty view are still
    // updated.
    if (mList != null && list != null && !list.isEmpty()) {
      // When the page's first day group has the same day as the last group shown and has items,
      // those items join that group and the rest of the page follows, so a day split across pages
      // stays one group. Example: shown [Mon, Tue], page [Tue with 3 items, Wed] gives [Mon, Tue
      // plus 3, Wed].
      if (!mList.isEmpty()
          && TextUtils.equals(mList.get(mList.size() - 1).getDay(), list.get(0).getDay())
          && list.get(0).getList() != null
          && !list.get(0).getList().isEmpty()) {
        // A last group with no list gets an empty one before items are appended.
        if (mList.get(mList.size() - 1).getList() == null) {
          mList.get(mList.size() - 1).setList(new ArrayList<>());
        }
        mList.get(mList.size() - 1).getList().addAll(list.get(0).getList());
        mList.addAll(list.subList(1, list.size()));
      } else {
        mList.addAll(list);
      }
      mAdapter.notifyDataSetChanged();
    }
    showEmptyView();
  }

  @Override
  public void onLoadMoreRequested() {
    if (mPresenter != null) {
      mPresenter.loadMore();
    }
  }

  /**
   * 全选
   *
   * @param isAll 是否全选
   */
  private void choseAll(boolean isAll) {
    // The flag and the select-all label follow the request even when the list is empty.
    mFlagChooseAll = isAll;
    if (mList != null && !mList.isEmpty()) {
      int count = 0;
      for (HistoryItemListByDay<HistoryAudio> day : mList) {
        if (day != null && day.getList() != null && !day.getList().isEmpty()) {
          for (HistoryAudio media : day.getList()) {
            if (media != null) {
              media.setChecked(isAll);
            }
          }
          // count adds up the full size of every non-empty day list and becomes the number in the
          // delete button when everything is selected.
          count += day.getList().size();
        }
      }
      mAdapter.notifyDataSetChanged();
      tvDelete.setText(mFlagChooseAll ?
          String.format(getString(R.string.delete_number), count) :
          getString(R.string.delete));
    }
    tvChoseAll.setText(getString(isAll ? R.string.cancel_all_choose : R.string.all_choose));
  }

  /**
   * 删除勾选的项
   */
  private void deleteChecked() {
    // Removed items are collected so the stored records are deleted in one call after the list
    // changes.
    List<HistoryAudio> waitDeletes = new ArrayList<>();
    if (mList != null && !mList.isEmpty()) {
      HistoryItemListByDay<HistoryAudio> day;
      HistoryAudio media;
      // Both loops run backwards, so remove(i) and remove(j) do not shift indexes still to be
      // visited.
      for (int i = mList.size() - 1; i >= 0; i--) {
        day = mList.get(i);
        if (day != null && day.getList() != null && !day.getList().isEmpty()) {
          for (int j = day.getList().size() - 1; j >= 0; j--) {
            media = day.getList().get(j);
            if (media != null && media.getChecked()) {
              waitDeletes.add(media);
              day.getList().remove(j);
            }
          }
        }
        // A day group left empty, or with no list, is dropped from mList.
        if (day == null || day.getList() == null || day.getList().isEmpty()) {
          mList.remove(i);
        }
      }
    }
    mAdapter.notifyDataSetChanged();
    if (!waitDeletes.isEmpty()) {
      HistoryRecordHelper.removeHistoryAudioRecord(waitDeletes);
    }
    // Deleting everything closes edit mode and shows the empty view.
    if (mList == null || mList.isEmpty()) {
      changeEditMode(false);
      showEmptyView();
    }
    // The plain label comes back because no checked items remain.
    tvDelete.setText(R.string.delete);
  }

  /**
   * 选中状态改变
   *
   * @param checked 是否选中
   */
  @Override
  public void onCheckedState(boolean checked) {
    // The selected count lives in the delete button text. The plain delete label means zero;
    // otherwise the number between the first "(" and the first ")" is read and changed by one.
    // Example: a label holding 2 in parentheses becomes 3 on a check and 1 on an uncheck, and
    // unchecking at 1 restores the plain label.
    if (checked) {
      if (TextUtils.equals(tvDelete.getText().toString().trim(), getString(R.string.delete))) {
        tvDelete.setText(String.format(getString(R.string.delete_number), 1));
      } else {
        String text = tvDelete.getText().toString().trim();
        // If the text in parentheses is not a number, the label is left unchanged and the error is
        // logged.
        try {
          int count = Integer.parseInt(
              text.substring(
                  text.indexOf("(") + 1,
                  text.indexOf(")")
              )
          );
          tvDelete.setText(String.format(getString(R.string.delete_number), count + 1));
        } catch (NumberFormatException e) {
          com.cyrano.somnambulist.function.datepicker.utils.LogUtils.error(e.getMessage());
        }
      }
    } else {
      if (TextUtils.equals(
          tvDelete.getText().toString().trim(),
          String.format(getString(R.string.delete_number), 1)
      )) {
        tvDelete.setText(R.string.delete);
      } else {
        String text = tvDelete.getText().toString().trim();
        try {
          int count =
              Integer.parseInt(
                  text.substring(
                      text.indexOf("(") + 1,
                      text.indexOf(")")
                  )
              );
          tvDelete.setText(String.format(getString(R.string.delete_number), count - 1));
        } catch (NumberFormatException e) {
          com.cyrano.somnambulist.function.datepicker.utils.LogUtils.error(e.getMessage());
        }
      }

    }
  }

  /**
   * 显示空view
   */
  private void showEmptyView() {
    // Called after every data change; a null mList also counts as empty.
    if (mList == null || mList.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void lazyLoadData() {

  }
}
