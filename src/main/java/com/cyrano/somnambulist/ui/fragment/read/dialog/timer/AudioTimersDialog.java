/*
 * Shows a bottom dialog of five sleep-timer lengths plus "cancel" and "stop after this episode"
 * choices, and keeps the choice as a short code in the static
 * AudioPlayService.mSelectedTimerOption: 0 to 4 for the list rows, -1 for cancel and -2 for
 * finishing the current episode. initView builds the list from getTimers, which reads that static,
 * so a reopened dialog highlights the earlier choice. Row clicks and button clicks all end in
 * setSelected, which stores the code, colours the chosen entry #FC5555 and the rest #333333, and
 * passes the code to the optional OnTimberClickListener.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.timer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.ui.fragment.read.TimerBean;

import java.util.ArrayList;
import java.util.List;

public class AudioTimersDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler)
    RecyclerView     mRecycler;
    @BindView(R.id.tv_cancel)
    TextView         tvCancel;
    @BindView(R.id.tv_current_play_finish)
    TextView         tvCurrentPlayFinish;

    private AudioTimersAdapter     mAdapter              = null;
    /**
     * Receives every code that setSelected stores; while it is null, no callback is made.
     */
    private OnTimberClickListener mOnTimberClickListener = null;

    public static AudioTimersDialog newInstance() {
        AudioTimersDialog fragment = new AudioTimersDialog();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void initView(View view) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // getTimers runs before mAdapter is assigned, so a stored -1 or -2 recolours only the two
        // text views at that point, and the rows take their state from the beans.
        mAdapter = new AudioTimersAdapter(getTimers());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Either the dialog or its window may be absent, so both are checked before the window is
        // widened to full width, sized to its content height and given the rounded background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);
        }
    }

    private ArrayList<TimerBean> getTimers() {
        ArrayList<TimerBean> timers = new ArrayList<>();
        timers.add(new TimerBean("10分钟", false));
        timers.add(new TimerBean("20分钟", false));
        timers.add(new TimerBean("30分钟", false));
        timers.add(new TimerBean("60分钟", false));
        timers.add(new TimerBean("90分钟", false));
        // Codes 0 to 4 mark the matching bean before the adapter exists; for example, a stored 2
        // highlights the 30-minute row. Any other code, such as -1, -2 or an out-of-range value,
        // goes to setSelected, which writes it back to the static.
        if (AudioPlayService.mSelectedTimerOption >= 0 && AudioPlayService.mSelectedTimerOption < timers.size()) {
            timers.get(AudioPlayService.mSelectedTimerOption).setSelected(true);
        } else {
            //播完本集/取消
            setSelected(AudioPlayService.mSelectedTimerOption);
        }
        return timers;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is dismissed before setSelected runs, and the row position, 0 to 4, becomes
        // the option code through the short cast.
        dismissAllowingStateLoss();
        setSelected((short) position);
    }

    @OnClick({R.id.tv_close, R.id.tv_cancel, R.id.tv_current_play_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:     //退出弹窗
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:    //取消倒计时
                // The timer is stopped and the dialog dismissed only when the host is
                // ReadListenBookDetailActivity, but -1 is stored and sent to the listener whatever
                // the host; -2 below follows the same pattern.
                if (getActivity() instanceof ReadListenBookDetailActivity) {
                    ReadListenBookDetailActivity activity = (ReadListenBookDetailActivity) getActivity();
                    if (activity != null) {
                        activity.stopQuitTimer();
                    }
                    dismissAllowingStateLoss();
                }
                setSelected((short) -1);
                break;
            case R.id.tv_current_play_finish: //本集播放完成关闭
                if (getActivity() instanceof ReadListenBookDetailActivity) {
                    ReadListenBookDetailActivity activity = (ReadListenBookDetailActivity) getActivity();
                    if (activity != null) {
                        activity.stopQuiteCurrentAudio();
                    }
                    dismissAllowingStateLoss();
                }
                setSelected((short) -2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置定时关闭的回调
     *
     * @param onTimberClickListener listen
     */
    public void setOnTimberClickListener(OnTimberClickListener onTimberClickListener) {
        mOnTimberClickListener = onTimberClickListener;

    }

    /**
     * The code is stored first, so the static changes even if colouring later throws. A negative
     * or out-of-range code takes the first branch: -1 sets both buttons to #333333 and clears
     * every row, -2 turns only the finish button red and clears every row, and any other such code
     * changes no colour. A valid row index marks that row and leaves the button colours as they
     * are. The listener is called for every code.
     */
    private void setSelected(short option) {
        try {
            AudioPlayService.mSelectedTimerOption = option;
            if (option < 0 || mAdapter == null || option >= mAdapter.getItemCount()) {
                if (option == -1) {
                    tvCancel.setTextColor(Color.parseColor("#333333"));
                    tvCurrentPlayFinish.setTextColor(Color.parseColor("#333333"));
                    if (mAdapter != null) {
                        mAdapter.setSelected(-1);
                    }
                } else if (option == -2) {
                    tvCancel.setTextColor(Color.parseColor("#333333"));
                    tvCurrentPlayFinish.setTextColor(Color.parseColor("#FC5555"));
                    if (mAdapter != null) {
                        mAdapter.setSelected(-2);
                    }
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setSelected(option);
                }

            }
            if (mOnTimberClickListener != null) {
                mOnTimberClickListener.timberClick(option);
            }

        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dialog_audio_timers;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    class AudioTimersAdapter extends BaseQuickAdapter<TimerBean, BaseViewHolder> {
        public AudioTimersAdapter(@Nullable List<TimerBean> data) {
            super(R.layout.item_audio_timers, data);
        }

        /**
         * Every bean is cleared before at most one is marked, so -1 and -2 leave no row
         * highlighted; notifyDataSetChanged makes convert repaint each row.
         */
        public void setSelected(int position) {
            List<TimerBean> data = getData();
            if (data != null && !data.isEmpty()) {
                for (TimerBean itemBean : data) {
                    itemBean.setSelected(false);
                }
            }
            if (position >= 0 && data.size() > position) {
                data.get(position).setSelected(true);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, TimerBean item) {
            helper.setText(R.id.timers_name, item.getTime());
            boolean isChecked = item.isSelected();
            if (isChecked) {
                ((TextView) helper.getView(R.id.timers_name)).setTextColor(Color.parseColor("#FC5555"));
            } else {
                ((TextView) helper.getView(R.id.timers_name)).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * 控件点击事件
     */
    public interface OnTimberClickListener {
        /**
         * Receives the code written to mSelectedTimerOption: a row index, -1 or -2.
         */
        void timberClick(short option);
    }
}
