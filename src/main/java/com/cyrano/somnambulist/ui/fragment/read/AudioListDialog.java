/*
 * Bottom dialog that lists an audiobook's chapters, highlights the chapter now playing and scrolls
 * so that chapter is in view. The book, the chapter list and the starting position come in through
 * the fragment arguments set by newInstance. While the view exists, a broadcast receiver reports
 * play-position changes that move the highlight and scroll the list. While the dialog is started,
 * EventBus download events mark the matching chapter as downloaded. Tapping a row dismisses the
 * dialog and passes its position to the registered click listener. Tapping a row's state icon
 * makes the nested adapter start that chapter's download.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.StringUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>文件描述：听书声音列表对话框<p>
 */
public class AudioListDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener, AudioStatesChangeListener, Runnable {

    @BindView(R.id.rcv_audio_list)
    RecyclerView rcvAudioList;

    private LinearLayoutManager mLayoutManager = null;
    private AudioListAdapter mAdapter = null;
    private List<ReadListResult.DataBean.ListBean.Chapter> mList = null;
    private AudioStatesReceiver mReceiver = null;
    /**
     * Book read from the "audio" argument, passed to the adapter to build download requests.
     */
    private ReadListResult.DataBean.ListBean mAudio;

    private AudioItemClickListener audioItemClickListener;

    /**
     * The adapter takes a copy of this value when initView builds it, so a listener set later
     * reaches only onItemClick.
     */
    public void setAudioItemClickListener(AudioItemClickListener audioItemClickListener) {
        this.audioItemClickListener = audioItemClickListener;
    }

    /**
     * Keys written here ("audio", "chapterList", "position") are the ones initView, run and
     * onMessageEvent read back.
     */
    public static AudioListDialog newInstance(ReadListResult.DataBean.ListBean audio, ArrayList<ReadListResult.DataBean.ListBean.Chapter> list, int currentPlay) {
        AudioListDialog audioListDialog = new AudioListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("audio", audio);
        bundle.putParcelableArrayList("chapterList", list);
        bundle.putInt("position", currentPlay);
        audioListDialog.setArguments(bundle);
        return audioListDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_audio_list;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @Override
    protected void initView(View view) {
        rcvAudioList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .marginResId(R.dimen.dp_16, R.dimen.dp_16).color(Color.parseColor("#e6e6e6"))
                .size(1).build());
        mLayoutManager = new LinearLayoutManager(mContext);
        rcvAudioList.setLayoutManager(mLayoutManager);
        // The list starts empty and is filled by setAdapter, so the adapter and mList share one
        // list instance.
        mAudio = getArguments().getParcelable("audio");
        mList = new ArrayList<>();
        mAdapter = new AudioListAdapter(getActivity(), mAudio, mList, getArguments().getInt("position"), audioItemClickListener);
        rcvAudioList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        setAdapter(getArguments().getParcelableArrayList("chapterList"));

        mReceiver = new AudioStatesReceiver();
        mReceiver.setAudioStatesChangeListener(this);
        // Registered on the application context, and onDestroyView unregisters it on that same
        // context, so both calls must keep using it.
        getActivity().getApplicationContext().registerReceiver(mReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Sizing the window in onStart lets the dialog span the screen width while its height
            // follows the content; failures are only logged.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);
        } catch (NullPointerException exception) {
            LogUtils.e(exception.getMessage());
        } catch (IllegalStateException exception) {
            LogUtils.e(exception.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.e(error.getMessage());
        }

        // Registered here and unregistered in onStop, so download events arrive only while the
        // dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(mReceiver);
        }
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is dismissed before the listener is told which position was chosen.
        dismiss();
        if (audioItemClickListener != null) {
            audioItemClickListener.audioItemClick(position);
        }
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception exception) {
            LogUtils.e(exception.getMessage());
        }
    }

    /**
     * 设置适配器信息
     *
     * @param list 声音列表配置信息
     */
    private void setAdapter(List<ReadListResult.DataBean.ListBean.Chapter> list) {
        // Any missing part or an empty chapter list leaves the dialog empty, and no height cap or
        // scroll is set up.
        if (mList == null || list == null || list.isEmpty() || mAdapter == null || rcvAudioList == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        setMaxHeight();
        // Posting this Runnable delays the first scroll until the list has laid out its new items,
        // so the visible range that run relies on is known.
        rcvAudioList.post(this);
    }

    /**
     * 根据列表显示高度，调整列表高度。
     */
    private void setMaxHeight() {

        try {
            // The listener removes itself on its first call, so the height check runs after a
            // single layout pass.
            rcvAudioList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        if (Build.VERSION.SDK_INT >= 16) {
                            rcvAudioList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rcvAudioList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Caps the list at 300dp; a shorter list keeps its own wrapped height.
                        int maxHeight = DimenUtils.dp2px(300.0F);
                        if (rcvAudioList.getHeight() > maxHeight) {
                            rcvAudioList.getLayoutParams().height = maxHeight;
                        }
                    } catch (NullPointerException exception) {
                        LogUtils.e(exception.getMessage());
                    } catch (IllegalStateException exception) {
                        LogUtils.e(exception.getMessage());
                    } catch (OutOfMemoryError error) {
                        LogUtils.e(error.getMessage());
                    }
                }
            });
        } catch (NullPointerException exception) {
            LogUtils.e(exception.getMessage());
        } catch (IllegalStateException exception) {
            LogUtils.e(exception.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.e(error.getMessage());
        }
    }

    @Override
    public void audioPlayName(String name) {

    }

    @Override
    public void audioPlayChapterPosition(int position) {
        try {
            // Updates the highlight first, then scrolls so the new chapter stays in view.
            mAdapter.setCurrentPlay(position);
            resetRecyclerPosition(position);
        } catch (NullPointerException exception) {
            LogUtils.e(exception.getMessage());
        } catch (IllegalStateException exception) {
            LogUtils.e(exception.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.e(error.getMessage());
        }
    }

    @Override
    public void audioStatesChange(String name, String... args) {

    }

    @Override
    public void audioTotalTimeChange(int totalTime) {

    }

    @Override
    public void run() {
        try {
            // Scrolls to the starting chapter given in the arguments; setAdapter posts this after
            // filling the list.
            resetRecyclerPosition(getArguments().getInt("position"));
        } catch (NullPointerException exception) {
            LogUtils.e(exception.getMessage());
        } catch (IllegalStateException exception) {
            LogUtils.e(exception.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.e(error.getMessage());
        }
    }

    /**
     * 调整列表位置
     *
     * @param currentPlay 当前播放音频的位置
     */
    private void resetRecyclerPosition(int currentPlay) {
        if (mAdapter == null || rcvAudioList == null || mLayoutManager == null) {
            return;
        }
        try {
            // The span of visible rows, used to place the target a quarter screen below the
            // current chapter. With rows 0 to 8 visible, the span is 8 and the offset is 2. With
            // no rows visible, both calls return the same value and the offset is 0.
            int itemCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();
            // For example, with the current chapter at 5, an offset of 2 and 20 chapters, the list
            // scrolls to 7. With the current chapter at 19 it would be 21, so it clamps to 19, the
            // last row.
            if (currentPlay + itemCount / 4 < mList.size()) {
                rcvAudioList.scrollToPosition(currentPlay + itemCount / 4);
            } else {
                rcvAudioList.scrollToPosition(mList.size() - 1);
            }

        } catch (NullPointerException exception) {
            LogUtils.e(exception.getMessage());
        } catch (IllegalStateException exception) {
            LogUtils.e(exception.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.e(error.getMessage());
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // The event is matched against the book in the arguments, so the arguments must still hold
        // a ListBean.
        if (getArguments() == null || getArguments().getParcelable("audio") == null || !(getArguments().getParcelable("audio") instanceof ReadListResult.DataBean.ListBean)) {
            return;
        }
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Only source 1 events whose parent id matches this book's id are handled.
        if (1 == event.getSource() && TextUtils.equals(((ReadListResult.DataBean.ListBean) getArguments().getParcelable("audio")).getId(), event.getParentId())) {
            // The chapter search runs on a computation thread and returns the matching index, or
            // -1 when no chapter id matches. The row is then refreshed on the main thread.
            Observable.just(mList).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                    .map(new Function<List<ReadListResult.DataBean.ListBean.Chapter>, Integer>() {
                        @Override
                        public Integer apply(List<ReadListResult.DataBean.ListBean.Chapter> list) throws Exception {
                            if (list == null || list.size() == 0) {
                                return -1;
                            }
                            for (int i = 0; i < mList.size(); i++) {
                                ReadListResult.DataBean.ListBean.Chapter chapter = mList.get(i);
                                if (TextUtils.equals(chapter.getChapter_id(), event.getId())) {
                                    chapter.setHttp_file_name(event.getUrl());
                                    // 已下载
                                    chapter.setDownloaded((short) 2);
                                    return i;
                                }
                            }
                            return -1;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    // The index is checked again because the list may have changed before the main
                    // thread runs this.
                    if (-1 != integer && mAdapter != null && integer < mList.size()) {
                        mAdapter.notifyItemChanged(integer);
                    }
                }
            });
        }
    }

    /**
     * 列表适配器
     */
    static class AudioListAdapter extends BaseQuickAdapter<ReadListResult.DataBean.ListBean.Chapter, BaseViewHolder> implements View.OnClickListener {

        private Context mContext = null;
        private ReadListResult.DataBean.ListBean mAudio = null;
        private AudioItemClickListener mAudioItemClickListener = null;
        /**
         * Adapter position of the chapter drawn in the highlight color.
         */
        private int mCurrentPlay = 0;
        /**
         * One rotation animation shared by all rows that are downloading.
         */
        private Animation mRotateAnimation = null;

        public AudioListAdapter(Context context, ReadListResult.DataBean.ListBean audio, @Nullable List<ReadListResult.DataBean.ListBean.Chapter> data, int currentPlay, AudioItemClickListener listener) {
            super(R.layout.item_audio_list_item, data);
            mContext = context;
            mAudio = audio;
            mCurrentPlay = currentPlay;
            mAudioItemClickListener = listener;
            mRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadListResult.DataBean.ListBean.Chapter chapter) {

            TextView tvNumber = helper.getView(R.id.tv_number);
            TextView tvAudioName = helper.getView(R.id.tv_audio_name);

            ImageView imgState = helper.getView(R.id.img_state);
            imgState.setOnClickListener(this);
            // Storing the position on the icon lets the single shared onClick find which chapter
            // was tapped.
            imgState.setTag(R.id.position, helper.getAdapterPosition());

            tvNumber.setText(helper.getAdapterPosition() + 1 + "");
            tvAudioName.setText(StringUtils.securityStr(chapter.getChapter_name()));

            // Clearing the animation first stops a recycled row from spinning when it no longer
            // shows a download in progress.
            imgState.clearAnimation();
            // Download state 0 keeps the icon clickable to start a download. States 1 and 2 make
            // it unclickable, and state 1 also spins it; any other value leaves the icon as it
            // was.
            switch (chapter.getDownloaded()) {

                case 0://未下载
                    imgState.setClickable(true);
                    imgState.setImageResource(R.drawable.ic_download_audio);
                    break;

                case 1://正在下载
                    imgState.setClickable(false);
                    imgState.setImageResource(R.drawable.ic_downloading_audio);
                    imgState.setAnimation(mRotateAnimation);
                    mRotateAnimation.start();
                    break;

                case 2://已下载
                    imgState.setClickable(false);
                    imgState.setImageResource(R.drawable.ic_downloaded_audio);
                    break;
            }

            if (helper.getAdapterPosition() == mCurrentPlay) {
                tvNumber.setTextColor(Color.parseColor("#FC5555"));
                tvAudioName.setTextColor(Color.parseColor("#FC5555"));
            } else {
                tvNumber.setTextColor(Color.parseColor("#333333"));
                tvAudioName.setTextColor(Color.parseColor("#333333"));
            }
        }

        /**
         * 设置当前播放信息
         *
         * @param currentPlay 当前播放音频的位置
         */
        public void setCurrentPlay(int currentPlay) {
            // Both the old and the new row are redrawn; moving from 3 to 5 refreshes rows 3 and 5.
            int temp = mCurrentPlay;
            mCurrentPlay = currentPlay;
            notifyItemChanged(temp);
            notifyItemChanged(mCurrentPlay);
        }

        /**
         * @return 正在播的位置
         */
        public int getCurrentPlay() {
            return mCurrentPlay;
        }

        @Override
        public void onClick(View v) {
            if (mAudio == null) {
                return;
            }
            int position = (int) v.getTag(R.id.position);
            // Builds the download request from the book and the tapped chapter, then marks that
            // row as downloading so its icon turns into the spinner.
            DownloadHelper.download(BeanConvertUtils.listBean2Audio(mAudio), BeanConvertUtils.chapter2AudioChapter(mAudio.getId(), getData().get(position)));
            // 正在下载
            getData().get(position).setDownloaded((short) 1);
            notifyItemChanged(position);
            // Marks the host detail screen's data as changed when this adapter was created with
            // that activity as its context.
            if (mContext != null && mContext instanceof ReadListenBookDetailActivity) {
                ((ReadListenBookDetailActivity) mContext).mDataModified = true;
            }
        }

        /**
         * 生命周期结束
         */
        public void destroy() {
            // Drops the context reference, and cancels the shared animation only if it was
            // started.
            mContext = null;
            if (mRotateAnimation != null && mRotateAnimation.hasStarted()) {
                mRotateAnimation.cancel();
                mRotateAnimation = null;
            }
        }
    }

    /**
     * Receives the adapter position of the row the user tapped.
     */
    public interface AudioItemClickListener {
        void audioItemClick(int position);
    }

}
