/*
 * Presents a bottom dialog for choosing a sleep timer for audio playback. It shows a list of five
 * fixed durations, plus a cancel button, a stop-after-current-audio button and a close button. The
 * chosen option travels as one int code, stored in the arguments and in selectedNum: 0 to 4 index
 * the durations, -1 means cancelled and -2 means stop after the current audio. setSelected turns
 * that code into a highlight on either a list row or one of the two buttons. A duration pick is
 * reported through OnTimberClickListener, while cancel and stop-after-current act directly on the
 * host when it is a ReadListenBookDetailActivity.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AudioTimersDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_current_play_finish)
    TextView tvCurrentPlayFinish;
    /**
     * Stays null until initView assigns it, so every use in setSelected checks it first.
     */
    private AudioTimersAdapter mAdapter = null;
    /**
     * Receives the index of a picked duration; if none is set, a row click still dismisses the
     * dialog and records the choice, but no one is told.
     */
    private OnTimberClickListener mOnTimberClickListener;
    /**
     * Current option code: 0 to 4 for a duration row, -1 for cancelled, -2 for stop after the
     * current audio.
     */
    private int selectedNum;

    /**
     * @param selectedNum 已选择的定时器序号
     */
    public static AudioTimersDialog newInstance(int selectedNum) {
        AudioTimersDialog fragment = new AudioTimersDialog();
        Bundle args = new Bundle();
        args.putInt("selectedNum", selectedNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the dialog having been created through newInstance, which is what puts the
        // code into the arguments.
        selectedNum = getArguments().getInt("selectedNum");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dialog_audio_timers;
    }

    @Override
    protected void initView(View rootView) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AudioTimersAdapter(getTimers());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window full width with wrapped height and gives it a rounded
        // background; the dialog and its window exist by onStart.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    private ArrayList<TimerBean> getTimers() {
        ArrayList<TimerBean> timers = new ArrayList<>();
        timers.add(new TimerBean("10分钟", false));
        timers.add(new TimerBean("20分钟", false));
        timers.add(new TimerBean("30分钟", false));
        timers.add(new TimerBean("60分钟", false));
        timers.add(new TimerBean("90分钟", false));

        // An in-range code marks its row directly on the bean, because the adapter does not exist
        // yet. Otherwise setSelected handles -1 or -2 by coloring the buttons. On the call from
        // initView, mAdapter is still null, since it is assigned only after this returns, so no
        // row is touched. Example: code 2 marks the third row, and code -2 colors only the
        // stop-after-current button.
        if (selectedNum >= 0 && selectedNum < timers.size()) {
            timers.get(selectedNum).setSelected(true);
        } else {
            setSelected(selectedNum);
        }
        return timers;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter row is re-marked inside the listener check only, but the
        // setSelected(position) call below marks it anyway, so the highlight ends up set either
        // way.
        dismissAllowingStateLoss();

        if (mOnTimberClickListener != null) {
            mAdapter.setSelected(position);
            mOnTimberClickListener.timberClick(position);
        }

        selectedNum = position;

        setSelected(selectedNum);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_close, R.id.tv_current_play_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (getActivity() instanceof ReadListenBookDetailActivity) {
                    ((ReadListenBookDetailActivity) getActivity()).audioControl.stopQuitTimer();
                    // The timer is stopped and the shared AudioPlayService.mSelectedTimerOption is
                    // reset only when the host is ReadListenBookDetailActivity; the button
                    // highlight below is updated in either case.
                    AudioPlayService.mSelectedTimerOption = -1;
                    dismissAllowingStateLoss();
                }
                setSelected(-1);
                break;
            case R.id.tv_current_play_finish:
                if (getActivity() instanceof ReadListenBookDetailActivity) {
                    ReadListenBookDetailActivity activity = (ReadListenBookDetailActivity) getActivity();
                    if (activity != null) {
                        activity.stopQuiteCurrentAudio();
                    }
                    dismissAllowingStateLoss();
                }
                setSelected(-2);
                break;
            case R.id.tv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setOnTimberClickListener(OnTimberClickListener onTimberClickListener) {
        mOnTimberClickListener = onTimberClickListener;
    }

    public interface OnTimberClickListener {
        void timberClick(int position);
    }

    class AudioTimersAdapter extends BaseQuickAdapter<TimerBean, BaseViewHolder> {
        public AudioTimersAdapter(@Nullable List<TimerBean> data) {
            super(R.layout.item_audio_timers, data);
        }

        /**
         * Clears every row's flag, then marks only an index that lies inside the list, so codes -1
         * and -2 leave all rows unmarked. Ends with a full refresh so convert recolors each
         * visible row.
         */
        public void setSelected(int position) {
            List<TimerBean> data = getData();
            if (data != null && !data.isEmpty()) {
                for (TimerBean timerBean : data) {
                    timerBean.setSelected(false);
                }
            }
            if (position >= 0 && data.size() > position) {
                data.get(position).setSelected(true);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, TimerBean item) {
            // Both branches set a color because recycled holders would otherwise keep the previous
            // item's color.
            helper.setText(R.id.timers_name,item.getTime());
            if (item.isSelected()) {
                ((TextView) helper.getView(R.id.timers_name)).setTextColor(Color.parseColor("#FC5555"));
            } else {
                ((TextView) helper.getView(R.id.timers_name)).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * The parameter shadows the selectedNum field. An in-range index, with the adapter present,
     * re-marks the list and leaves the two button colors as they were. -1 and -2 highlight one
     * button, set the other to the plain color and clear all rows. Any other value, such as 5 or
     * -3, changes nothing.
     */
    private void setSelected(int selectedNum) {
        if (selectedNum >= 0 && mAdapter != null && selectedNum < mAdapter.getItemCount()) {
            if (mAdapter != null) {
                mAdapter.setSelected(selectedNum);
            }
        } else if (selectedNum == -1) {
            tvCancel.setTextColor(Color.parseColor("#FC5555"));
            tvCurrentPlayFinish.setTextColor(Color.parseColor("#333333"));
            if (mAdapter != null) {
                mAdapter.setSelected(-1);
            }
        } else if (selectedNum == -2) {
            tvCancel.setTextColor(Color.parseColor("#333333"));
            tvCurrentPlayFinish.setTextColor(Color.parseColor("#FC5555"));
            if (mAdapter != null) {
                mAdapter.setSelected(-2);
            }
        }
    }
}
