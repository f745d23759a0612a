/*
 * Shows one audiobook album (cover, title, author, chapter count, play count) and a player bar
 * that drives AudioPlayService for that album's chapters. initData reads the "audio", "position"
 * and "chapterList" extras and hands them to a presenter, which answers through the two updateView
 * overloads. The first overload fills mChapterList and binds the service, and onServiceConnected
 * then passes the chapters to the binder and starts playback. Playback state comes back through a
 * broadcast receiver (audioStatesChange), which switches the play icon, a once-per-second progress
 * loop and the rotating cover animation. The timer mode is shared through the static
 * AudioPlayService.mSelectedTimerOption, where -2 and -3 change how the timer label and chapter
 * changes are handled.
 */
package com.cyrano.somnambulist.ui.activity.read.book;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.fragment.read.dialog.list.AudioChapterListDialog;
import com.cyrano.somnambulist.ui.fragment.read.dialog.timer.AudioTimersDialog;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：读听——听书专辑信息展示页面。
 */

public class ReadListenBookDetailActivity extends BaseActivity implements View.OnClickListener,
        AudioStatesChangeListener, SeekBar.OnSeekBarChangeListener, ReadListenBookDetailContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.view_book_cover)
    View viewBookCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_artist_chapter)
    TextView tvArtistChapter;
    @BindView(R.id.tv_total_play_count)
    TextView tvTotalPlayCount;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    /**
     * Its max is set to the chapter's total time in audioTotalTimeChange, so its progress uses the
     * same units as audioCurrentPosition and can be passed straight back to
     * audioCurrentPositionChange.
     */
    @BindView(R.id.sb_play_progress)
    SeekBar playProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.img_last)
    ImageView layPlayLast;
    @BindView(R.id.img_control)
    ImageView layPlayControl;
    @BindView(R.id.img_next)
    ImageView layPlayNext;
    @BindView(R.id.img_play_list)
    ImageView imgPlayList;
    @BindView(R.id.tv_play_list)
    TextView tvPlayList;
    @BindView(R.id.img_play_time)
    ImageView imgPlayTime;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;

    /**
     * Runs mRunnable once per second while playing; it is set to null in onDestroy, so a tick that
     * is already queued cannot post itself again.
     */
    private Handler mHandler = new Handler();
    /**
     * Album from the "audio" extra; it stays null if the extra is missing or of another type, and
     * then the play, list and connection paths do nothing.
     */
    private ReadListResult.DataBean.ListBean mAudio = null;
    /**
     * Created empty in initData before the presenter exists, then refilled in place by updateView;
     * page updates change its Chapter objects in place.
     */
    private ArrayList<ReadListResult.DataBean.ListBean.Chapter> mChapterList = null;
    /**
     * Index of the current chapter in mChapterList, kept in step by the intent, the previous and
     * next buttons, the list dialog and the service callbacks.
     */
    private int mPosition = 0;
    /**
     * Set in onServiceConnected and cleared on disconnect; every control path checks it for null
     * before use.
     */
    public AudioPlayService.AudioControlBinder audioControl;
    private AudioStatesReceiver statesReceiver;
    /**
     * When true, back() also returns mChapterList under the "chapter" extra.
     */
    public boolean mDataModified = false;
    /**
     * Tracks the last play, pause or stop broadcast and is returned as the "playing" result extra.
     */
    private boolean mPlaying = false;
    private ReadListenBookDetailContract.Presenter mPresenter = null;
    /**
     * Spins viewBookCover one full turn every 9 seconds while audio plays; it is built in initView
     * and cancelled in onDestroy.
     */
    private ObjectAnimator mRotateAnimation = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // Binders of any other type are ignored, so the cast below cannot fail.
                if (!(iBinder instanceof AudioPlayService.AudioControlBinder)) {
                    return;
                }
                audioControl = (AudioPlayService.AudioControlBinder) iBinder;
                // Nothing starts until the presenter has delivered chapters, because binding only
                // happens in updateView after the list is filled.
                if (mAudio != null && mChapterList != null && mChapterList.size() != 0) {
                    // The book key is id + "-" + title, for example id 12 and title "Sea" give
                    // "12-Sea"; the same key is compared with AudioPlayService.getBookId() below.
                    audioControl.setAudioInformation(mAudio.getId() + "-" + mAudio.getTitle(), mChapterList, null, true);
                    // A missing "position" extra reads as -1 here and starts the first chapter;
                    // initData reads the same extra with a default of 0 instead.
                    if (-1 == getIntent().getIntExtra("position", -1)) {
                        audioControl.audioStart(0);
                    } else {
                        // A position outside the list, or one whose entry is null, starts nothing.
                        if (getIntent().getIntExtra("position", 0) < mChapterList.size() && mChapterList.get(getIntent().getIntExtra("position", 0)) != null) {
                            int position = getIntent().getIntExtra("position", 0);
                            // If the service already holds this book and its current URL is the
                            // chosen chapter's file, the no-argument audioStart continues that
                            // chapter; otherwise the chosen index is started.
                            if (TextUtils.equals(mAudio.getId() + "-" + mAudio.getTitle(), AudioPlayService.getBookId()) &&
                                    TextUtils.equals(audioControl.getPlayUrl(), mChapterList.get(position).getHttp_file_name())) {
                                audioControl.audioStart();
                            } else {
                                audioControl.audioStart(position);
                            }
                        }
                    }
                    // In timer mode -2, a playing URL that differs from the chapter the timer was
                    // set on means the chapter changed, so the timer is dropped.
                    if (-2 == AudioPlayService.mSelectedTimerOption &&
                            !TextUtils.equals(audioControl.getPlayUrl(), audioControl.getTimerCurrentChapter())) {
                        stopQuitTimer();
                    }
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
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder makes later clicks and broadcasts fall through their null
            // checks.
            audioControl = null;
        }
    };

    /**
     * Each tick reads the service position, updates the time text and the seek bar, then posts
     * itself again one second later, so the loop runs until removeCallbacks or onDestroy stops it.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            try {
                if (audioControl != null && tvNowTime != null && playProgress != null) {
                    int position = audioControl.audioCurrentPosition();
                    // Positions above the bar's max are skipped. Before audioTotalTimeChange sets
                    // the max, a SeekBar's default max of 100 means a position such as 5000 is not
                    // shown.
                    if (position <= playProgress.getMax()) {
                        tvNowTime.setText(StringUtils.formatTime(position));
                        playProgress.setProgress(position);
                        if (-2 == AudioPlayService.mSelectedTimerOption) {
                            // In mode -2 the timer label shows the time left in the chapter, for
                            // example max 300000 and position 120000 give 180000 formatted by
                            // formatTime.
                            tvPlayTime.setText(StringUtils.formatTime(playProgress.getMax() - position));
                        }
                    }
                }
                // The repost is skipped once onDestroy has nulled the handler, which ends the
                // loop.
                if (mHandler != null) {
                    mHandler.postDelayed(mRunnable, 1000);
                }
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The base onCreate and the white status bar sit inside one catch-all, so any
            // Throwable thrown during base setup is only logged.
            super.onCreate(savedInstanceState);
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(ReadListenBookDetailActivity.this, android.R.color.white));
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so onMessageEvent receives timer events only
        // while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (serviceConnection != null) {
            try {
                // The service is bound only from updateView, so an activity that closes before
                // chapters arrive reaches the catch below.
                unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // 服务尚未绑定时会抛出此异常，可以不处理
            }
        }
        if (statesReceiver != null) {
            // The listener is detached and the receiver is unregistered from the application
            // context, which is the context initReceiver used to register it.
            statesReceiver.setAudioStatesChangeListener(null);
            getApplicationContext().unregisterReceiver(statesReceiver);
        }
        if (mHandler != null) {
            // Removing pending ticks before nulling the handler stops the progress loop from
            // touching views after destruction.
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeMessages(0);
            mHandler = null;
        }
        cancelAnimation();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // System back goes through back(), so it sets the same result as the back image.
        back();
    }

    @Override
    protected int getResId() {
        return R.layout.activity_read_listen_book_detail;
    }

    @Override
    protected void initData() {
        mChapterList = new ArrayList<>();
        try {
            if (getIntent() != null) {
                // The extra is type-checked before assignment, so a wrong parcelable leaves mAudio
                // null.
                if (getIntent().getParcelableExtra("audio") != null && getIntent().getParcelableExtra("audio")
                        instanceof ReadListResult.DataBean.ListBean) {
                    mAudio = getIntent().getParcelableExtra("audio");
                }
                mPosition = getIntent().getIntExtra("position", 0);
                // The presenter gets the album, the start index and the raw "chapterList" extra;
                // attachView must follow construction so that its updateView calls reach this
                // activity.
                mPresenter = new ReadListenBookDetailPresenter(mAudio, mPosition, getIntent().getParcelableArrayListExtra("chapterList"));
                mPresenter.attachView(this);

            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
        // Runs outside the try, so the receiver is registered even if reading the extras failed.
        initReceiver();
    }

    /**
     * Registers a receiver for the audio state broadcast and makes this activity its listener,
     * which routes service state into audioStatesChange, audioTotalTimeChange and
     * audioPlayChapterPosition.
     */
    private void initReceiver() {
        try {
            statesReceiver = new AudioStatesReceiver();
            statesReceiver.setAudioStatesChangeListener(this);
            getApplicationContext().registerReceiver(statesReceiver,
                    new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void initView() {
        try {
            // The cover is 50% of the screen width wide and 68% of it high, rounded half up. For
            // example, a width of 1080 gives 540 by 734.4, which rounds to 734.
            ViewGroup.LayoutParams layoutParams = imgBook.getLayoutParams();
            // 封面尺寸按屏幕宽度比例计算
            layoutParams.width = Integer.parseInt((new BigDecimal(ScreenUtils.getScreenWidth() * 0.5)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)).toString());
            layoutParams.height = Integer.parseInt((new BigDecimal(ScreenUtils.getScreenWidth() * 0.68)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)).toString());
            if (mAudio != null) {
                ImageLoadUtil.loadRound(mAudio.getImage(), imgBook, 6, R.color.grey_light);
                tvTotalPlayCount.setText(String.format(getString(R.string.play_count), StringUtils.formatCount(mAudio.getPlay_count())));
                tvBookName.setText(StringUtils.securityStr(mAudio.getTitle()));
                tvArtistChapter.setText(String.format(getString(R.string.artist_chapter), mAudio.getAuthor(), mAudio.getChapter_count()));
            }
            // The rotation runs on viewBookCover rather than imgBook, from 0 to 360 degrees,
            // restarting forever. It is only started, paused or resumed from the state broadcasts.
            mRotateAnimation = ObjectAnimator.ofFloat(viewBookCover, "rotation", 0.0f, 360.0f);
            mRotateAnimation.setDuration(9000);
            mRotateAnimation.setInterpolator(new LinearInterpolator()); // 时间的插值器，指示动画如何随时间变化。
            mRotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimation.setRepeatMode(ValueAnimator.RESTART);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void initListener() {
        // Every click source is handled by onClick, which dispatches on the view id; the seek bar
        // reports to the three SeekBar callbacks below.
        imgBack.setOnClickListener(this);
        layPlayLast.setOnClickListener(this);
        layPlayControl.setOnClickListener(this);
        layPlayNext.setOnClickListener(this);
        playProgress.setOnSeekBarChangeListener(this);
        imgPlayList.setOnClickListener(this);
        tvPlayList.setOnClickListener(this);
        imgPlayTime.setOnClickListener(this);
        tvPlayTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;
            case R.id.img_last:
                try {
                    if (audioControl != null) {
                        // Previous only acts above index 0 and when the mobile-data check passes.
                        // mPosition is stepped here, and the service also reports the new index
                        // through audioPlayChapterPosition.
                        if (mPosition > 0 && getSupportFragmentManager() != null &&
                                AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                            audioControl.playLast();
                            mPosition = mPosition - 1;
                            switchButtonVisibility();
                            // Switching chapters in mode -2 ends the timer.
                            if (-2 == AudioPlayService.mSelectedTimerOption) {
                                stopQuitTimer();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
                break;
            case R.id.img_control:
                try {
                    // The icon is set right away; the playStart or playPause broadcast sets it
                    // again afterwards.
                    if (audioControl != null && mAudio != null && mChapterList != null && mChapterList.size() != 0) {
                        // Pausing needs no mobile-data check, but resuming does.
                        if (audioControl.audioIsPlaying()) {
                            audioControl.audioPause();
                            layPlayControl.setImageResource(R.drawable.icon_book_paly);
                        } else {
                            if (getSupportFragmentManager() != null &&
                                    AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                                audioControl.audioStart();
                                layPlayControl.setImageResource(R.drawable.icon_book_pause);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
                break;
            case R.id.img_next:
                try {
                    // Next only acts below the last index; for example, with 10 chapters, position
                    // 9 is blocked.
                    if (audioControl != null && mPosition < mChapterList.size() - 1 &&
                            getSupportFragmentManager() != null &&
                            AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                        audioControl.playNext();
                        mPosition = mPosition + 1;
                        switchButtonVisibility();
                        if (-2 == AudioPlayService.mSelectedTimerOption) {
                            stopQuitTimer();
                        }
                    }
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
                break;
            case R.id.img_play_list:
            case R.id.tv_play_list:
                audioListClick();
                break;
            case R.id.img_play_time:
            case R.id.tv_play_time:
                timersClick();
                break;
            default:
                break;
        }
    }

    /**
     * 播放列表
     */
    private void audioListClick() {
        // Hands over the whole list, including entries whose page has not yet loaded.
        showAudioChapterListDialog(mChapterList);
    }

    /**
     * 展示播放列表Dialog
     */
    private void showAudioChapterListDialog(final ArrayList<ReadListResult.DataBean.ListBean.Chapter> chapterList) {
        if (mAudio == null || chapterList == null) {
            return;
        }
        try {
            // The dialog receives the album, the list and the current index.
            AudioChapterListDialog audioChapterListDialog = AudioChapterListDialog.newInstance(mAudio, chapterList, mPosition);
            // Any dialog already shown under the same tag is removed first, so only one copy is
            // open.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(audioChapterListDialog.getClass().getName());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            audioChapterListDialog.show(getSupportFragmentManager(), audioChapterListDialog.getClass().getName());

            audioChapterListDialog.setAudioItemClickListener(new AudioChapterListDialog.AudioItemClickListener() {
                @Override
                public void audioItemClick(int position) {
                    if (mAudio == null || mChapterList == null || position >= mChapterList.size()) {
                        return;
                    }
                    try {
                        // An entry with no file URL is not loaded yet, so its page of 50 is
                        // requested instead. Index 120 gives page 120 / 50 + 1 = 3, and mPosition
                        // is stored so that updateView(page, data) plays it once the page arrives.
                        if (mChapterList.get(position) == null || TextUtils.isEmpty(mChapterList.get(position).getHttp_file_name())) {
                            if (mPresenter != null) {
                                int pageIndex = (position / 50) + 1;
                                // The request is made while holding the lock of the presenter's
                                // loaded-page object.
                                synchronized (mPresenter.getLoadedPage()) {
                                    mPresenter.loadPage(pageIndex);
                                }
                                mPosition = position;
                            }
                            return;
                        }

                        if (!mChapterList.get(position).getHttp_file_name().startsWith("http://") &&
                                !mChapterList.get(position).getHttp_file_name().startsWith("https://") ||
                                AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                            playMusic(position);
                        }
                    } catch (NullPointerException e) {
                        LogUtils.e(e.getMessage());
                    } catch (IllegalStateException e) {
                        LogUtils.e(e.getMessage());
                    } catch (OutOfMemoryError e) {
                        LogUtils.e(e.getMessage());
                    } catch (IndexOutOfBoundsException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            });
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 播放定时
     */
    private void timersClick() {
        try {
            AudioTimersDialog audioTimersDialog = AudioTimersDialog.newInstance();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(audioTimersDialog.getClass().getName());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            audioTimersDialog.show(getSupportFragmentManager(), audioTimersDialog.getClass().getName());
            audioTimersDialog.setOnTimberClickListener(new AudioTimersDialog.OnTimberClickListener() {
                @Override
                public void timberClick(short option) {
                    // Without a bound service, the toast says that audio has not started playing
                    // yet.
                    if (audioControl == null) {
                        Toast.makeText(ReadListenBookDetailActivity.this, "音频还未开始播放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        int minute = 0;
                        // The option is stored before mapping, so -2, -1 or an unknown value is
                        // saved but starts no countdown. Option 3 maps to 60 and calls
                        // startQuitTimer(60, 3).
                        AudioPlayService.mSelectedTimerOption = option;
                        switch (option) {
                            case 0:
                                minute = 10;
                                break;
                            case 1:
                                minute = 20;
                                break;
                            case 2:
                                minute = 30;
                                break;
                            case 3:
                                minute = 60;
                                break;
                            case 4:
                                minute = 90;
                                break;
                            case -1:
                            default:
                                break;
                        }
                        if (audioControl != null && minute != 0) {
                            audioControl.startQuitTimer(minute, option);
                        }
                    } catch (NullPointerException e) {
                        LogUtils.e(e.getMessage());
                    } catch (IllegalStateException e) {
                        LogUtils.e(e.getMessage());
                    } catch (OutOfMemoryError e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            });
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Stops the service countdown and its current-chapter-only mode, then resets the label;
     * closeTimer runs even when no binder is present.
     */
    public void stopQuitTimer() {
        try {
            if (audioControl != null) {
                audioControl.stopQuitTimer();
                audioControl.closeJustPlayCurrentAudio();
            }
            closeTimer();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Asks the service to stop after the currently playing URL and sets the shared option to -2,
     * which turns on the remaining-time label and the chapter-change checks.
     */
    public void stopQuiteCurrentAudio() {
        try {
            if (audioControl != null) {
                audioControl.stopQuiteCurrentAudio(audioControl.getPlayUrl());
            }
            AudioPlayService.mSelectedTimerOption = -2;
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Dragging changes nothing; the seek happens only on release in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        if (audioControl != null) {
            try {
                // Seeks the service to the released progress, which uses the service's time units
                // because the max equals the total time.
                audioControl.audioCurrentPositionChange(seekBar.getProgress());
                if (-2 == AudioPlayService.mSelectedTimerOption) {
                    // Refreshes the remaining time in mode -2 right away instead of waiting for
                    // the next tick.
                    tvPlayTime.setText(StringUtils.formatTime((long) (seekBar.getMax() - seekBar.getProgress())));
                }
                tvNowTime.setText(StringUtils.formatTime(seekBar.getProgress()));
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void audioStatesChange(String audioStates, String... params) {
        // Broadcasts are dropped while finishing or destroyed, before the service is bound, or
        // once views or the handler are gone.
        if (isFinishing() || isDestroyed() || audioControl == null || layPlayControl == null || mHandler == null || playProgress == null || tvNowTime == null) {
            return;
        }
        try {
            // State strings map to codes 0 to 4; any other string leaves -1 and falls to the
            // default branch.
            int type = -1;
            switch (audioStates) {
                case "playStart":
                    type = 0;
                    break;
                case "playPause":
                    type = 1;
                    break;
                case "playError":
                    type = 2;
                    break;
                case "playStop":
                    type = 3;
                    break;
                case "playCompletion":
                    type = 4;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0: // play
                    layPlayControl.setImageResource(R.drawable.icon_book_pause);
                    if (mHandler != null) {
                        // Playing starts the one-second progress loop.
                        mHandler.post(mRunnable);
                    }
                    if (-2 == AudioPlayService.mSelectedTimerOption &&
                            !TextUtils.equals(audioControl.getPlayUrl(), audioControl.getTimerCurrentChapter())) {
                        stopQuitTimer();
                    }
                    // The index is taken from the service so the buttons and the list dialog match
                    // what actually plays.
                    mPosition = audioControl.getPlayPosition();
                    mPlaying = true;
                    // Chapters at or beyond the free count need login and permission; for example,
                    // with a free count of 5, index 4 plays and index 5 is paused if the check
                    // returns false.
                    if (mPosition >= AppInfoManager.getAudioFreeChapterNumber() &&
                            !AppInfoManager.judgeLoginAndPermission(getSupportFragmentManager(), ReadListenBookDetailActivity.this)) {
                        audioControl.audioPause();
                    }
                    startAnimation();
                    break;
                case 1: // pause
                case 2: // error
                    // Pause and error share the same handling: show the play icon, stop the loop
                    // and pause the cover.
                    layPlayControl.setImageResource(R.drawable.icon_book_paly);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    mPlaying = false;
                    pauseAnimation();
                    break;
                case 3: // stop
                case 4: // completion
                    layPlayControl.setImageResource(R.drawable.icon_book_paly);
                    if (audioControl != null) {
                        // Stop and completion seek the service back to 0 and reset the bar and the
                        // time text.
                        audioControl.audioCurrentPositionChange(0);
                    }
                    playProgress.setProgress(0);
                    tvNowTime.setText(FhfxUtil.formatMusicTimeString(0));
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    mPlaying = false;
                    // The timer label is reset, and in mode -2 the timer is stopped and the option
                    // becomes -3, which lets a source-7 event reset the label in onMessageEvent.
                    closeTimer();
                    pauseAnimation();
                    if (-2 == AudioPlayService.mSelectedTimerOption) {
                        stopQuitTimer();
                        AudioPlayService.mSelectedTimerOption = -3;
                    }
                    break;
                default:
                    break;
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
    public void audioPlayName(String audioName) {

    }

    @Override
    public void audioTotalTimeChange(int totalTime) {
        if (playProgress != null && tvTotalTime != null) {
            try {
                // The total time becomes the bar's max, keeping progress and position in the same
                // units.
                String totalTimeText = StringUtils.formatTime(totalTime, true);
                playProgress.setMax(totalTime);
                tvTotalTime.setText(totalTimeText);
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void audioPlayChapterPosition(int position) {
        // The service reports the chapter index it moved to, and the previous and next buttons
        // follow it.
        this.mPosition = position;
        switchButtonVisibility();
    }

    /**
     * 根据当前音频播放位置，调整相关控件显示状态
     */
    private void switchButtonVisibility() {
        // An empty list leaves the buttons as they are. A single-chapter list at index 0 disables
        // both previous and next.
        if (mChapterList == null || mChapterList.size() == 0) {
            return;
        }
        try {
            if (mPosition == 0) {
                layPlayLast.setClickable(false);
                layPlayLast.setImageResource(R.drawable.icon_left_last);
            } else {
                layPlayLast.setClickable(true);
                layPlayLast.setImageResource(R.drawable.icon_left_next_clickable);
            }
            if (mPosition == mChapterList.size() - 1) {
                layPlayNext.setClickable(false);
                layPlayNext.setImageResource(R.drawable.icon_right_next);
            } else {
                layPlayNext.setClickable(true);
                layPlayNext.setImageResource(R.drawable.icon_right_next_clickable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void back() {
        try {
            Intent intent = new Intent();
            // The chapter list is returned only when mDataModified is set; the playing flag is
            // always returned.
            if (mDataModified) {
                intent.putParcelableArrayListExtra("chapter", mChapterList);
            }
            intent.putExtra("playing", mPlaying);
            setResult(RESULT_OK, intent);
            finish();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void closeTimer() {
        // Disposes the service timer when bound, and always resets the label to the timer-closed
        // text.
        if (audioControl != null) {
            audioControl.disposeTimer();
        }
        if (tvPlayTime != null) {
            tvPlayTime.setText(R.string.timer_close);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void showMessage(String errorMsg) {
        // Empty or null messages show no toast.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void updateView(List<ReadListResult.DataBean.ListBean.Chapter> mData) {
        try {
            // The contents are replaced and the service is bound; playback itself starts later in
            // onServiceConnected, once the binder arrives.
            mChapterList.clear();
            mChapterList.addAll(mData);
            bindService(new Intent(ReadListenBookDetailActivity.this, AudioPlayService.class),
                    serviceConnection, BIND_AUTO_CREATE);
            switchButtonVisibility();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void updateView(int pageIndex, List<ReadListResult.DataBean.ListBean.Chapter> mData) {
        // Page updates are ignored for a non-positive page, an empty list or empty data.
        if (pageIndex <= 0 || mChapterList == null || mChapterList.isEmpty() || mData == null || mData.isEmpty()) {
            return;
        }
        // Page 3 covers indices 100 to 149. Returned chapters are copied in order onto those
        // entries, stopping at the end of the list, and then mPosition, as set by the dialog
        // click, is played.
        int start = (pageIndex - 1) * 50;
        try {
            for (int index = 0; index < mData.size(); index++) {
                if (index + start >= mChapterList.size()) {
                    break;
                }
                // The existing Chapter objects are updated field by field rather than replaced, so
                // the list keeps the same entries.
                ReadListResult.DataBean.ListBean.Chapter sourceData = mChapterList.get(index + start),
                        adapterData = mData.get(index);
                sourceData.setBookId(adapterData.getBookId());
                sourceData.setChapter_id(adapterData.getChapter_id());
                sourceData.setChapter_name(adapterData.getChapter_name());
                sourceData.setDownloaded(adapterData.getDownloaded());
                sourceData.setFile_length(adapterData.getFile_length());
                sourceData.setFile_size(adapterData.getFile_size());
                sourceData.setHttp_file_name(adapterData.getHttp_file_name());
                sourceData.setPlayCount(adapterData.getPlayCount());
                sourceData.setType((short) 3);
            }
            playMusic(mPosition);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Timer events arrive here from EventBus while the activity is between onStart and onStop.
        if (tvPlayTime == null || messageEvent == null) {
            return;
        }
        // 不区分当前event是否和当前音频对应
        if (messageEvent.getSource() == 6) {
            // Source 6 carries display text in its url field, which is shown as the timer label;
            // source 7 resets the label only in mode -3.
            tvPlayTime.setText(messageEvent.getUrl());
        } else if (messageEvent.getSource() == 7) {
            if (-3 == AudioPlayService.mSelectedTimerOption) {
                tvPlayTime.setText(R.string.timer_close);
            }
        }
    }

    /**
     * 播放选择的章节
     *
     * @param position 可播放章节的播放地址在目前章节列表中的下标
     */
    private void playMusic(int position) {
        // An index beyond the list, or a missing binder, plays nothing.
        if (audioControl != null && mChapterList != null && mChapterList.size() > position) {
            try {
                // Network URLs need the mobile-data check; other paths skip it.
                if (mChapterList.get(position).getHttp_file_name().startsWith("http://") ||
                        mChapterList.get(position).getHttp_file_name().startsWith("https://")) {
                    if (getSupportFragmentManager() == null || !AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
                        return;
                    }
                }
                // The book key and the full list are sent again before starting, so the service
                // plays from this album's current list, including any pages loaded since.
                audioControl.setAudioInformation(mAudio.getId() + "-" + mAudio.getTitle(), mChapterList, null, true);
                audioControl.audioStart(position);
                mPosition = position;
                if (-2 == AudioPlayService.mSelectedTimerOption &&
                        !TextUtils.equals(audioControl.getPlayUrl(), audioControl.getTimerCurrentChapter())) {
                    stopQuitTimer();
                }
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    private void startAnimation() {
        if (mRotateAnimation == null) {
            return;
        }
        // A paused animator resumes from its current angle; otherwise it starts from 0 degrees.
        if (mRotateAnimation.isPaused()) {
            mRotateAnimation.resume();
        } else {
            mRotateAnimation.start();
        }
    }

    private void pauseAnimation() {
        if (mRotateAnimation == null) {
            return;
        }
        // Pausing keeps the current angle, so startAnimation can resume from it.
        mRotateAnimation.pause();
    }

    private void cancelAnimation() {
        // If the view or the animator is missing, nothing is cancelled. Otherwise the animator is
        // cancelled and nulled, so later start or pause calls return early.
        if (viewBookCover != null && mRotateAnimation != null) {
            viewBookCover.clearAnimation();
        } else {
            return;
        }
        if (mRotateAnimation == null) {
            return;
        }
        mRotateAnimation.cancel();
        mRotateAnimation = null;
    }
}
