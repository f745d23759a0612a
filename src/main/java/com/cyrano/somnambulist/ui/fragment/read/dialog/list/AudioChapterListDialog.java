/*
 * Shows one audio item's chapters as a bottom list dialog built from the "audio", "chapterList"
 * and "position" arguments, with the playing chapter highlighted and a download icon per row.
 * initView registers a broadcast receiver and, through initData, creates the presenter and an
 * adapter that share the list mList. The presenter fills that list through updateView(list) and
 * patches it a page at a time through updateView(page, list). The adapter requests a page whenever
 * it binds a row that has no file name yet. EventBus download events and the receiver's
 * chapter-position callbacks update single rows, and onDestroyView undoes the receiver, adapter
 * and presenter setup in that order.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.list;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.StringUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频的章节列表的dialog
 */
public class AudioChapterListDialog
        extends BaseDialogFragment
        implements BaseQuickAdapter.OnItemClickListener, AudioStatesChangeListener, Runnable, AudioChapterListContract.View {

    /**
     * Bound from the layout; later callbacks check it for null before use.
     */
    @BindView(R.id.rcv_audio_list)
    RecyclerView rcvAudioList;

    // 布局
    private LinearLayoutManager mLayoutManager = null;
    // 适配器
    private AudioChapterListAdapter mAdapter = null;
    // 当前音频
    private ReadListResult.DataBean.ListBean mAudio;
    // 数据集合
    private List<ReadListResult.DataBean.ListBean.Chapter> mList = null;
    // 广播接收器
    private AudioStatesReceiver mReceiver = null;
    // 对外部的即点击接口
    private AudioItemClickListener audioItemClickListener;
    // 数据处理
    private AudioChapterListContract.Presenter mPresenter = null;

    /**
     * Must be set before initView runs, because initData hands this reference to the adapter's
     * constructor; a later call only reaches onItemClick.
     */
    public void setAudioItemClickListener(AudioItemClickListener audioItemClickListener) {
        this.audioItemClickListener = audioItemClickListener;
    }


    /**
     * The position is the index of the chapter currently playing; it seeds the presenter, the
     * adapter's highlight and the first scroll target.
     */
    public static AudioChapterListDialog newInstance(ReadListResult.DataBean.ListBean audio,
                                                     ArrayList<ReadListResult.DataBean.ListBean.Chapter> chapters,
                                                     int position) {
        AudioChapterListDialog audioChapterListDialog = new AudioChapterListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("audio", audio);
        bundle.putParcelableArrayList("chapterList", chapters);
        bundle.putInt("position", position);
        audioChapterListDialog.setArguments(bundle);
        return audioChapterListDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_audio_list;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    /**
     * All setup runs inside a catch of Throwable, so any failure is only logged and leaves an
     * empty dialog.
     */
    @Override
    protected void initView(View view) {

        try {

            // 分割线
            rcvAudioList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .marginResId(R.dimen.dp_16, R.dimen.dp_16)
                    .color(Color.parseColor("#e6e6e6"))
                    .size(1)
                    .build());

            // 布局
            mLayoutManager = new LinearLayoutManager(mContext);
            rcvAudioList.setLayoutManager(mLayoutManager);

            // 初始化参数
            if (getArguments() != null &&
                    getArguments().getParcelable("audio") != null &&
                    getArguments().getParcelable("audio") instanceof ReadListResult.DataBean.ListBean) {
                mAudio = getArguments().getParcelable("audio");
            } else {
                return;
            }

            // 监听音频的状态改变
            mReceiver = new AudioStatesReceiver();
            mReceiver.setAudioStatesChangeListener(this);
            // Registered on the application context with this action; onDestroyView unregisters it
            // only when mReceiver was set, which matches the early return above.
            getActivity().getApplicationContext().registerReceiver(mReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));

            // Runs after mAudio is set, because the presenter and adapter are both built from it.
            initData();

        } catch (Throwable throwable) {
            LogUtils.e(throwable.getMessage());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog window there is nothing to size, and the return also skips the EventBus
        // registration below.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);

        // Paired with the unregister in onStop, so download events arrive only while the dialog is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the login and permission state again and re-sets the adapter, so every row is
        // rebound with current grey or normal colours.
        if (mAdapter != null && rcvAudioList != null) {
            mAdapter.resetHasPermission();
            rcvAudioList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {

        // The receiver goes first so no chapter-position callback reaches an adapter that is being
        // torn down.
        if (mReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(mReceiver);
        }

        // Clearing the field makes audioPlayChapterPosition and the update methods skip their
        // adapter work after the view is gone.
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }

        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroyView();
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // Allows closing even after the fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position passed on is the adapter position, which is also the index into mList and
        // the chapter list.
        dismiss();
        if (audioItemClickListener != null) {
            audioItemClickListener.audioItemClick(position);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // This same list object becomes the adapter's data, so every update method changes it in
        // place and then notifies the adapter.
        mList = new ArrayList<>();

        // 数据处理
        mPresenter = new AudioChapterListPresenter(
                mAudio,
                getArguments().getInt("position"),
                getArguments().getParcelableArrayList("chapterList"));
        // 绑定视图
        mPresenter.attachView(this);

        // The adapter gets the shared mList, the starting highlight position, and the presenter it
        // uses to request unloaded pages.
        mAdapter = new AudioChapterListAdapter(getActivity(), mAudio, mList, getArguments().getInt("position"), audioItemClickListener, mPresenter);
        rcvAudioList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置最大高度
     */
    private void setMaxHeight() {
        // A one-shot listener: after the next layout it removes itself and caps the list at 300dp;
        // it only shrinks a taller list and never grows a shorter one.
        rcvAudioList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rcvAudioList == null) {
                    return;
                }
                // The removal method was renamed at API 16, so older devices need the deprecated
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rcvAudioList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rcvAudioList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int maxHeight = DimenUtils.dp2px(300);
                if (rcvAudioList.getHeight() > maxHeight) {
                    rcvAudioList.getLayoutParams().height = maxHeight;
                }
            }
        });
    }

    /**
     * 音频播放到了哪个章节
     */
    @Override
    public void audioPlayChapterPosition(int position) {
        // mAdapter is null before initData and after onDestroyView.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setCurrentPlay(position);
        resetRecyclerPosition(position);
    }

    @Override
    public void run() {
        // Posted from updateView(list), so the first scroll waits until the RecyclerView has taken
        // the new items.
        resetRecyclerPosition(getArguments().getInt("position"));
    }

    /**
     * 设置显示位置
     */
    private void resetRecyclerPosition(int position) {
        if (mAdapter == null || rcvAudioList == null || mLayoutManager == null) {
            return;
        }
        try {
            // The target lies a quarter of the visible row count past the playing row; with rows
            // 10 to 18 visible, visibleCount is 8 and position 30 scrolls to 32, or to the last
            // row when 32 is not below mList.size().
            int visibleCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();
            if (position + visibleCount / 4 < mList.size()) {
                rcvAudioList.scrollToPosition(position + visibleCount / 4);
            } else {
                rcvAudioList.scrollToPosition(mList.size() - 1);
            }
        } catch (NullPointerException e) {
            // Scroll failures are only logged, since a missed scroll leaves the list usable.
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Of the receiver callbacks, this dialog handles only the chapter position.
     */
    @Override
    public void audioStatesChange(String action, String... params) {

    }

    @Override
    public void audioPlayName(final String audioName) {

    }

    @Override
    public void audioTotalTimeChange(int totalTime) {

    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Events are ignored unless a valid audio argument exists and the list already holds
        // chapters.
        if (getArguments() != null &&
                getArguments().getParcelable("audio") != null &&
                getArguments().getParcelable("audio") instanceof ReadListResult.DataBean.ListBean) {
            if (mList == null || mList.size() == 0) {
                return;
            }
        } else {
            return;
        }

        try {
            // Only events with source value 1 whose parent id equals this audio's id are handled;
            // the event id is then matched against each chapter_id.
            if (1 == event.getSource() && TextUtils.equals(((ReadListResult.DataBean.ListBean)
                    getArguments().getParcelable("audio")).getId(), event.getParentId())) {
                // The observeOn placed before map moves the search itself onto the main thread, so
                // mList is read and changed on the same thread the adapter binds on.
                Observable.just(mList)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<List<ReadListResult.DataBean.ListBean.Chapter>, Integer>() {
                            @Override
                            public Integer apply(List<ReadListResult.DataBean.ListBean.Chapter> chapters) {
                                // -1 is the "no match" result that the consumer below filters out.
                                if (chapters == null || chapters.size() == 0) {
                                    return -1;
                                }
                                for (int i = 0; i < mList.size(); i++) {
                                    ReadListResult.DataBean.ListBean.Chapter audioChapter = mList.get(i);
                                    if (TextUtils.equals(audioChapter.getChapter_id(), event.getId())) {
                                        // Only the first chapter whose id matches gets the event's
                                        // URL and downloaded state 2; the search stops there.
                                        audioChapter.setHttp_file_name(event.getUrl());
                                        // 已下载
                                        audioChapter.setDownloaded((short) 2);
                                        return i;
                                    }
                                }
                                return -1;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer index) throws Exception {
                                // The index is checked against the size again because the list may
                                // have changed between the search and this callback.
                                if (-1 != index && mAdapter != null && index < mList.size()) {
                                    mAdapter.notifyItemChanged(index);
                                }
                            }
                        });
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
    public void updateView(List<ReadListResult.DataBean.ListBean.Chapter> list) {
        // An empty result never clears rows already shown; mList is null only before initData.
        if (mList == null || list == null || list.isEmpty()) {
            return;
        }
        try {
            mList.clear();
            mList.addAll(list);
            if (mAdapter != null) {
                // Re-applies the starting highlight, since the rows it points at were just
                // replaced.
                mAdapter.setCurrentPlay(getArguments().getInt("position"));
                mAdapter.notifyDataSetChanged();
            }
            // Each full reload adds a new one-shot height check, because the row count may have
            // grown past the cap.
            setMaxHeight();
            rcvAudioList.post(this);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void updateView(final int page, final List<ReadListResult.DataBean.ListBean.Chapter> list) {
        // Pages are 1-based, and a page only overwrites existing rows, so it needs mList already
        // filled by updateView(list).
        if (page <= 0 || list == null || list.isEmpty() || mList == null || mList.isEmpty()) {
            return;
        }

        // For page 3, start is 100, so the page fills rows 100 to 149; if mList has only 120 rows,
        // the loop stops at index 120 after 20 copies.
        final int start = (page - 1) * AudioChapterListContract.PAGE_SIZE;
        try {
            final Map<Integer, ReadListResult.DataBean.ListBean.Chapter> map = new ArrayMap<>();
            for (int i = 0; i < list.size(); i++) {
                int index = start + i;
                if (index >= mList.size()) {
                    break;
                }

                // Rows on screen are collected for a later notify, while rows off screen are
                // changed at once without a notify because they are bound fresh when scrolled into
                // view.
                if (mLayoutManager.findFirstVisibleItemPosition() <= index &&
                        index <= mLayoutManager.findLastVisibleItemPosition()) {
                    map.put(index, list.get(i));
                } else {
                    ReadListResult.DataBean.ListBean.Chapter target = mList.get(index); // 目标
                    ReadListResult.DataBean.ListBean.Chapter chapter = list.get(i);     // 来源
                    // The same eight fields are copied here and in onSuccess; a new Chapter field
                    // must be added in both places.
                    target.setBookId(chapter.getBookId());
                    target.setChapter_id(chapter.getChapter_id());
                    target.setChapter_name(chapter.getChapter_name());
                    target.setDownloaded(chapter.getDownloaded());
                    target.setFile_length(chapter.getFile_length());
                    target.setFile_size(chapter.getFile_size());
                    target.setHttp_file_name(chapter.getHttp_file_name());
                    target.setPlayCount(chapter.getPlayCount());
                }
            }

            // Delivery on the main thread comes in a later main-thread turn, so visible rows
            // change after this method returns.
            Single.just(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Map<Integer, ReadListResult.DataBean.ListBean.Chapter>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Map<Integer, ReadListResult.DataBean.ListBean.Chapter> map) {
                            if (map == null || map.isEmpty()) {
                                return;
                            }

                            for (Map.Entry<Integer, ReadListResult.DataBean.ListBean.Chapter> entry : map.entrySet()) {
                                int index = entry.getKey();
                                // The index passed the size bound when it was put into the map.
                                ReadListResult.DataBean.ListBean.Chapter target = mList.get(index); // 目标
                                ReadListResult.DataBean.ListBean.Chapter chapter = entry.getValue();  // 来源
                                target.setBookId(chapter.getBookId());
                                target.setChapter_id(chapter.getChapter_id());
                                target.setChapter_name(chapter.getChapter_name());
                                target.setDownloaded(chapter.getDownloaded());
                                target.setFile_length(chapter.getFile_length());
                                target.setFile_size(chapter.getFile_size());
                                target.setHttp_file_name(chapter.getHttp_file_name());
                                target.setPlayCount(chapter.getPlayCount());

                                // Visibility is checked again, since the list may have scrolled
                                // between collecting and delivering.
                                if (mAdapter != null && mLayoutManager.findFirstVisibleItemPosition() <= index &&
                                        index <= mLayoutManager.findLastVisibleItemPosition()) {
                                    mAdapter.notifyItemChanged(index);
                                }

                            }
                        }

                        // Errors from this single are ignored.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });

            // The same page is passed on to the host activity when it is the book detail screen.
            if (getActivity() instanceof ReadListenBookDetailActivity) {
                ((ReadListenBookDetailActivity) getActivity()).updateView(page, list);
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
    public void showMessage(final String msg) {
        // Empty messages produce no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * 音频列表适配器
     */
    static class AudioChapterListAdapter
            extends BaseQuickAdapter<ReadListResult.DataBean.ListBean.Chapter, BaseViewHolder>
            implements View.OnClickListener {

        /**
         * Cleared in destroy; onClick checks it before use.
         */
        private Context mContext = null;
        private ReadListResult.DataBean.ListBean mAudio = null;
        private AudioItemClickListener mAudioItemClickListener = null;
        /**
         * Adapter position of the row drawn in red as the one now playing.
         */
        private int mCurrentPlay = 0;
        private Animation mRotateAnimation = null;
        private AudioChapterListContract.Presenter mPresenter = null;
        /**
         * False when no user id is set or the user lacks permission; rows at or past the free
         * chapter count are then greyed.
         */
        private boolean mHasPermission =
                !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();

        public AudioChapterListAdapter(Context context,
                                       ReadListResult.DataBean.ListBean audio,
                                       @Nullable List<ReadListResult.DataBean.ListBean.Chapter> data,
                                       int currentPlay,
                                       AudioItemClickListener audioItemClickListener,
                                       AudioChapterListContract.Presenter presenter) {
            super(R.layout.item_audio_list_item, data);
            mContext = context;
            mAudio = audio;
            mCurrentPlay = currentPlay;
            mAudioItemClickListener = audioItemClickListener;
            // One rotation animation is shared by every row in the downloading state.
            mRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
            mPresenter = presenter;
        }


        @Override
        protected void convert(final BaseViewHolder helper, ReadListResult.DataBean.ListBean.Chapter audioChapter) {

            // 序号
            TextView tvNumber = helper.getView(R.id.tv_number);
            // Row numbers are 1-based adapter positions, independent of chapter data.
            tvNumber.setText("" + (helper.getAdapterPosition() + 1));

            // 章节
            if (audioChapter == null || TextUtils.isEmpty(audioChapter.getHttp_file_name())) {
                ((TextView) helper.getView(R.id.tv_audio_name)).setText("");
                // A row with no file name has not been loaded yet: its icon is cleared and made
                // unclickable, and its page is requested.
                ImageView placeholderState = helper.getView(R.id.img_state);
                placeholderState.clearAnimation();
                placeholderState.setImageDrawable(null);
                placeholderState.setClickable(false);
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333));
                // Position 123 belongs to page 123 / 50 + 1 = 3.
                int page = helper.getAdapterPosition() / AudioChapterListContract.PAGE_SIZE + 1;
                // A page is requested only while the presenter reports it as not loaded, and the
                // request runs synchronized on the presenter's loaded-pages builder.
                if (mPresenter != null && mPresenter.getLoadedPage() != null && !mPresenter.loadedPage(page)) {
                    synchronized (mPresenter.getLoadedPage()) {
                        mPresenter.loadPage(page);
                    }
                }
                return;
            }

            TextView tvName = helper.getView(R.id.tv_audio_name);
            tvName.setText(StringUtils.securityStr(audioChapter.getChapter_name()));

            ImageView imgState = helper.getView(R.id.img_state);
            // The tag records which row the icon belongs to, for onClick.
            imgState.setOnClickListener(this);
            imgState.setTag(R.id.position, helper.getAdapterPosition());
            // Holders are recycled, so an animation left from a downloading row must be cleared
            // before the state is applied.
            imgState.clearAnimation();
            // Any value other than 0, 1 or 2 leaves the icon and clickability unchanged.
            switch (audioChapter.getDownloaded()) {

                // 未下载
                case 0:
                    imgState.setClickable(true);
                    imgState.setImageResource(R.drawable.ic_download_audio);
                    break;

                // 正在下载
                case 1:
                    imgState.setClickable(false);
                    imgState.setImageResource(R.drawable.ic_downloading_audio);
                    imgState.setAnimation(mRotateAnimation);
                    mRotateAnimation.start();
                    break;

                // 已下载
                case 2:
                    imgState.setClickable(false);
                    imgState.setImageResource(R.drawable.ic_downloaded_audio);
                    break;

                default:
                    break;
            }
            // The playing highlight takes precedence over the locked grey colour.
            if (helper.getAdapterPosition() == mCurrentPlay) {
                tvNumber.setTextColor(Color.parseColor("#FC5555"));
                tvName.setTextColor(Color.parseColor("#FC5555"));
            } else if (!mHasPermission && helper.getAdapterPosition() >= AppInfoManager.getAudioFreeChapterNumber()) {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
            } else {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333));
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333));
            }

        }

        /**
         * Both the old and the new rows are rebound so only one shows red; when they are the same,
         * that row is notified twice.
         */
        public void setCurrentPlay(int currentPlay) {
            int lastPlay = mCurrentPlay;
            mCurrentPlay = currentPlay;
            notifyItemChanged(lastPlay);
            notifyItemChanged(mCurrentPlay);
        }

        public int getCurrentPlay() {
            return mCurrentPlay;
        }

        @Override
        public void onClick(View v) {

            if (mAudio == null) {
                return;
            }

            // The click does nothing when the context is not an AppCompatActivity or the login and
            // permission check returns false.
            try {
                // 判断登录信息、权限信息
                if (mContext == null || !(mContext instanceof AppCompatActivity)
                        || !AppInfoManager.judgeLoginAndPermission(
                        ((AppCompatActivity) mContext).getSupportFragmentManager(),
                        mContext)) {
                    return;
                }

                // A second check about playing over mobile data; a false result stops the
                // download.
                if (!AppInfoManager.audioHasPermissionPlayInMobileData(((AppCompatActivity) mContext).getSupportFragmentManager())) {
                    return;
                }

                // The position comes from the tag set when this row was last bound.
                int position = (int) v.getTag(R.id.position);
                // After the download starts, the row is marked downloading (1) at once; the
                // dialog's event handler later sets it to downloaded (2).
                DownloadHelper.download(BeanConvertUtils.listBean2Audio(mAudio),
                        BeanConvertUtils.chapter2AudioChapter(mAudio.getId(), getData().get(position)));
                // 正在下载
                getData().get(position).setDownloaded((short) 1);
                notifyItemChanged(position);

                // Tells the book detail activity that its chapter data has changed.
                if (mContext != null && mContext instanceof ReadListenBookDetailActivity) {
                    ((ReadListenBookDetailActivity) mContext).mDataModified = true;
                }
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }

        }

        /**
         * Called from onResume so the grey rows follow the current login and permission state.
         */
        public void resetHasPermission() {
            mHasPermission =
                    !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();
        }

        public void destroy() {
            mContext = null;
            // The shared animation is cancelled only when it has started; otherwise the reference
            // is kept.
            if (mRotateAnimation != null && mRotateAnimation.hasStarted()) {
                mRotateAnimation.cancel();
                mRotateAnimation = null;
            }
            if (mPresenter != null) {
                mPresenter = null;
            }
        }
    }

    /**
     * 监听音频列表条目点击的接口
     */
    public interface AudioItemClickListener {
        /**
         * Receives the adapter position of the clicked row, after the dialog has been dismissed.
         */
        void audioItemClick(int position);
    }
}
