/*
 * Shows a bottom popup bar for controlling audio playback and connects it to AudioPlayService. The
 * constructor binds the service and registers a playback-state broadcast receiver, both on the
 * application context, then builds the popup views. The service binder arrives asynchronously, so
 * every use of it checks for null. Button clicks go to the binder, and state broadcasts come back
 * through audioStatesChange and audioPlayName to update the play icon and title. The bar's
 * vertical offset is measured on the first show and saved in AppInfoManager for later shows.
 * destroy() should be called to undo the registration and binding.
 */
package com.cyrano.somnambulist.ui.activity.details.musiccontrol;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.DownloadNewspaperActivity;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.fragment.NewspaperFragment;
import com.cyrano.somnambulist.ui.fragment.ReadFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 动态改变的音乐播放控制条（底部弹悬浮框）
 *
 */

public class CustomMusicControl implements AudioStatesChangeListener, View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The popup hosting the bar. destroy() sets it to null, which is why the show and close paths
     * test it first.
     */
    private PopupWindow CustomMusicPop;
    private Context mContext;
    private boolean isShow = false;
    /**
     * No shown code assigns x, so the horizontal offset passed to showAtLocation and update is
     * always 0.
     */
    private int x, y;
    private View CustomMusicPopupView;
    /**
     * Binder to the playback service. It is set in onServiceConnected and cleared on disconnect,
     * and stays null until the bind callback runs.
     */
    private AudioPlayService.AudioControlBinder audioControl;
    private TextView playName;
    private ImageView music_bottomBtn, music_play, music_closeBtn, music_topBtn;
    private boolean isPlay = false;
    private AudioStatesReceiver statesReceiver;
    /**
     * Static, so it is shared by every instance. It starts true, becomes false whenever any
     * instance shows its bar, and becomes true again only through the close button.
     */
    private static boolean mCloseFromUser = true;

    /**
     * Set by the rootView overload of CustomViewControlStart and called from onDismiss.
     */
    private OnCustomDismissListener mOnCustomDismissListener = null;

    /* 音频播放服务的连接回调 */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only the service's own binder type is kept. Any other IBinder leaves audioControl
            // null. The event tells subscribers that binder calls such as setUrl now take effect.
            if (service instanceof AudioPlayService.AudioControlBinder) {
                audioControl = (AudioPlayService.AudioControlBinder) service;
                EventBusUtils.sendEvent(new Event<>(EventBusUtils.AUDIO_SERVICE_CONNECTED));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, onClick ignores every button except close until the service
            // reconnects.
            audioControl = null;
        }
    };

    /**
     * 私有构造函数，避免非正常创建
     */
    private CustomMusicControl() {
    }

    /**
     * @param context 用于绑定音频播放服务，以及服务回调
     */
    private CustomMusicControl(Context context) {
        // mContext is used only for inflating views and finding an Activity decor view. The
        // service and receiver use the application context so they are not tied to this Activity.
        // Binding is asynchronous, so audioControl is still null when the constructor returns.
        mContext = context;
        bindAudioService(App.getmContext());
        initReceiver(App.getmContext());
        updateViewAndEvent(context);
    }

    /**
     * 绑定音频播放服务的方法
     * @param context 上下文对象
     */
    private void bindAudioService(final Context context) {
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(new Intent(context, AudioPlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑音频播放服务
     */
    private void unbindAudioService() {
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example on a second destroy(). It is logged and ignored.
        try {
            App.getmContext().unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 动态注册音频播放通知的广播接收器
     * @param context 上下文对象
     */
    private void initReceiver(final Context context) {
        // The receiver gets this object as its listener, so broadcasts with the action below reach
        // the AudioStatesChangeListener callbacks here.
        statesReceiver = new AudioStatesReceiver();
        statesReceiver.setAudioStatesChangeListener(this);
        context.registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isPlaying() {
        // Reports false while the binder is not yet connected.
        return audioControl == null ? false : audioControl.audioIsPlaying();
    }

    /**
     * 返回changeView是否被用户手动点击关闭父布局
     *
     * @return false:系统自主关闭；true:用户手动关闭
     */
    public static boolean isCloseFromUser() {
        return mCloseFromUser;
    }

    /**
     * 更新布局以及绑定控件事件
     */
    private void updateViewAndEvent(Context context) {

        CustomMusicPopupView = LayoutInflater.from(context).inflate(R.layout.custom_music_pop_control, null);
        // The popup is created focusable and then set non-focusable, so the window underneath
        // keeps key focus. An empty BitmapDrawable gives the popup a transparent background.
        CustomMusicPop = new PopupWindow(CustomMusicPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        CustomMusicPop.setFocusable(false);
        CustomMusicPop.setTouchable(true);
        CustomMusicPop.setOutsideTouchable(false);
        CustomMusicPop.setBackgroundDrawable(new BitmapDrawable());
        CustomMusicPop.update();
        // Every dismissal, including close(), ends in onDismiss, which clears isShow.
        CustomMusicPop.setOnDismissListener(this);
        playName = (TextView) CustomMusicPopupView.findViewById(R.id.tv_title);
        music_closeBtn = (ImageView) CustomMusicPopupView.findViewById(R.id.music_closeBtn);
        music_closeBtn.setOnClickListener(this);
        music_play = (ImageView) CustomMusicPopupView.findViewById(R.id.music_play);
        music_play.setOnClickListener(this);
        music_bottomBtn = (ImageView) CustomMusicPopupView.findViewById(R.id.music_bottomBtn);
        music_bottomBtn.setOnClickListener(this);
        music_topBtn = (ImageView) CustomMusicPopupView.findViewById(R.id.music_topBtn);
        music_topBtn.setOnClickListener(this);
    }

    /**
     * @param context 用于绑定音频播放服务，以及服务回调
     */
    public static CustomMusicControl newInstance(Context context) {
        return new CustomMusicControl(context);
    }

    /**
     * 显示changeView，并设置位置
     */
    public void CustomViewControlStart() {
        // Defaults to starting playback.
        CustomViewControlStart(true);
    }

    /**
     * 显示changeView，并设置位置
     */
    public void CustomViewControlStart(final boolean autoPlay) {
        // If the bar is already visible, only a playback start is needed. The title, icons and
        // events are left alone.
        if (isShow) {
            if (audioControl != null && autoPlay) {
                audioControl.audioStart();
            }
        } else {
            if (CustomMusicPop != null && CustomMusicPopupView != null) {
                try {
                    // A saved offset of 0 means the bar has never been measured, so it is first
                    // shown at the navigation height and then corrected.
                    if (AppInfoManager.getMusicPlayY() == 0) {
                        // Uses the Activity's decor view as the anchor when mContext is an
                        // Activity, and otherwise falls back to the popup's own view.
                        final View rootView = mContext instanceof Activity ? ((Activity) mContext).getWindow().getDecorView() : CustomMusicPopupView;
                        // Showing is posted to the anchor's queue rather than done inline, so it
                        // runs after the current layout pass instead of during this call.
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomMusicPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, AppInfoManager.getNavigationHeight());
                            }
                        });
                        CustomMusicPopupView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Takes how far the play button extends below the background view
                                // and subtracts that from the navigation height. Example:
                                // navigation 120, play bottom 200, background bottom 160 gives y =
                                // 120 − 40 = 80. The result is saved so later shows skip this
                                // measurement.
                                int y = AppInfoManager.getNavigationHeight() - ((CustomMusicPopupView.findViewById(R.id.music_play).getBottom()) - CustomMusicPopupView.findViewById(R.id.view_bg).getBottom());
                                CustomMusicPop.update(x, y, -1, -1, true);
                                AppInfoManager.saveMusicPlayY(y);
                            }
                        });
                    } else {
                        final View rootView = mContext instanceof Activity ? ((Activity) mContext).getWindow().getDecorView() : CustomMusicPopupView;
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomMusicPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, AppInfoManager.getMusicPlayY());
                            }
                        });
                    }
                } catch (WindowManager.BadTokenException e) {
                    LogUtils.e(e.getMessage());
                }
                isShow = true;
                mCloseFromUser = false;

                // Without autoplay, no start broadcast will arrive, so the icon is synced directly
                // with the service's current playing state.
                if (autoPlay && audioControl != null) {
                    audioControl.audioStart();
                } else {
                    music_play.setImageResource(AudioPlayService.isPlaying() ?
                            R.mipmap.newspaper_pause_icon : R.mipmap.yinyue_play_center);
                }
            }

            // Refreshes the animated music icons on the newspaper screen and the bookshelf screen.
            // These are driven by their own screens' control instances.
            updateNewspaperAudioButton();
            updateNewspaperBookshelfButton();

            if (ReadFragment.imgPlay != null) {
                ReadFragment.imgPlay.setSelected(autoPlay);
            }
            // Sticky event code 1 marks the bar as shown. btnClickClose sends code 2 when the user
            // closes it.
            EventBusUtils.sendStickyEvent(new MusicControlMessageEvent(1));
        }
    }

    /**
     * 显示changeView，并设置位置
     */
    public void CustomViewControlStart(View rootView, boolean autoPlay, OnCustomDismissListener onCustomDismissListener) {
        // Same flow as the Context-based overload, except the caller supplies the anchor and the
        // first show happens immediately rather than being posted.
        if (isShow) {
            if (audioControl != null && autoPlay) {
                audioControl.audioStart();
            }
        } else {
            if (CustomMusicPop != null && rootView != null) {
                try {
                    if (AppInfoManager.getMusicPlayY() == 0) {
                        CustomMusicPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, AppInfoManager.getNavigationHeight());
                        // The measurement is still posted, because the popup's child bottoms are
                        // only known after layout.
                        CustomMusicPopupView.post(new Runnable() {
                            @Override
                            public void run() {
                                int y = AppInfoManager.getNavigationHeight() - ((CustomMusicPopupView.findViewById(R.id.music_play).getBottom()) - CustomMusicPopupView.findViewById(R.id.view_bg).getBottom());
                                CustomMusicPop.update(x, y, -1, -1, true);
                                AppInfoManager.saveMusicPlayY(y);
                            }
                        });
                    } else {
                        CustomMusicPop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, AppInfoManager.getMusicPlayY());
                    }
                } catch (WindowManager.BadTokenException e) {
                    LogUtils.e(e.getMessage());
                }
                isShow = true;
                mCloseFromUser = false;

                if (autoPlay && audioControl != null) {
                    audioControl.audioStart();
                } else {
                    music_play.setImageResource(AudioPlayService.isPlaying() ?
                            R.mipmap.newspaper_pause_icon :
                            R.mipmap.yinyue_play_center);
                }
            }

            updateNewspaperAudioButton();
            updateNewspaperBookshelfButton();

            if (ReadFragment.imgPlay != null) {
                ReadFragment.imgPlay.setSelected(autoPlay);
            }
            EventBusUtils.sendStickyEvent(new MusicControlMessageEvent(1));
        }

        // The listener is stored on every call, including when the bar was already shown, and
        // replaces any previous one.
        mOnCustomDismissListener = onCustomDismissListener;
    }

    /**
     * 显示changeView，并设置位置
     */
    public void CustomViewControlStart(View rootView, OnCustomDismissListener onCustomDismissListener) {
        // Shows without starting playback, so the play icon reflects whatever the service is
        // already doing.
        CustomViewControlStart(rootView, false, onCustomDismissListener);
    }


    /**
     * 设置音频url
     *
     * @param url     声音资源链接
     * @param chapterList 播放队列
     * @param article 当前播放的章节
     */
    public void setUrl(String url, List<ReadListResult.DataBean.ListBean.Chapter> chapterList, ReadListResult.DataBean.ListBean.Chapter article) {
        setUrl(url, chapterList, article, false);
    }

    /**
     * 设置音频url
     *
     * @param url                声音资源链接
     * @param chapterList        播放队列
     * @param article            当前播放的章节
     * @param isFromTheBeginning 是否从头播放
     */
    public void setUrl(String url, List<ReadListResult.DataBean.ListBean.Chapter> chapterList, ReadListResult.DataBean.ListBean.Chapter article, boolean isFromTheBeginning) {
        // Has no effect if the service is not connected yet, so callers must wait for the
        // AUDIO_SERVICE_CONNECTED event.
        if (audioControl != null) {
            audioControl.setAudioInformation(url, chapterList, article, isFromTheBeginning);
            // Clears any newspaper list so the chapter queue just set is the one used for
            // playback.
            audioControl.setNewspaperArticleList(null);
        }
    }

    /**
     * 用户点击关闭：暂停播放并关闭changeView
     */
    private void btnClickClose() {
        // Returns early when hidden, so a close click on a hidden bar sends no event and pauses
        // nothing.
        if (!isShow) {
            return;
        }
        FhfxUtil.isFromTheBeginning = false;
        // Sticky event code 2 marks a user-initiated close.
        EventBusUtils.sendStickyEvent(new MusicControlMessageEvent(2));
        if (audioControl != null) {
            audioControl.audioPause();
        }
        close();
        // Set after close(), so only this path marks the close as the user's. A plain close()
        // leaves the flag false.
        mCloseFromUser = true;
    }

    /**
     * 关闭changeView
     */
    public void close() {
        // Cleared before the null check, so the bar reports hidden even after destroy().
        isShow = false;

        if (CustomMusicPop == null) {
            return;
        }

        try {
            // dismiss can throw IllegalArgumentException when the popup's window is already
            // detached from the window manager. It is caught so the icon updates below still run.
            CustomMusicPop.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        NetworkUtils.isConnected();
        updateNewspaperAudioButton();
        updateNewspaperBookshelfButton();

        if (ReadFragment.imgPlay != null) {
            ReadFragment.imgPlay.setSelected(false);
        }
    }

    private void updateNewspaperAudioButton() {
        // Uses the main screen's shared control instance, not this one. The button's background
        // must be an AnimationDrawable, which runs while audio plays and stops otherwise.
        if (NewspaperFragment.mTitleImgBtnMusic != null
                && MainActivity.cmc != null
                && MainActivity.cmc.getAudioControl() != null) {
            if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                ((AnimationDrawable) NewspaperFragment.mTitleImgBtnMusic.getBackground()).start();
            } else {
                ((AnimationDrawable) NewspaperFragment.mTitleImgBtnMusic.getBackground()).stop();
            }
        }
    }

    private void updateNewspaperBookshelfButton() {
        // Same as above for the bookshelf screen's image and its own control instance.
        if (DownloadNewspaperActivity.down_loadedImg != null
                && DownloadNewspaperActivity.cmc != null
                && DownloadNewspaperActivity.cmc.getAudioControl() != null) {
            if (DownloadNewspaperActivity.cmc.getAudioControl().audioIsPlaying()) {
                ((AnimationDrawable) DownloadNewspaperActivity.down_loadedImg.getBackground()).start();
            } else {
                ((AnimationDrawable) DownloadNewspaperActivity.down_loadedImg.getBackground()).stop();
            }
        }
    }

    /**
     * 注销广播接收器并释放引用
     */
    public void destroy() {
        // mContext is null after a first destroy(), so a second call skips unregistering the
        // receiver.
        if (mContext != null && statesReceiver != null) {
            try {
                App.getmContext().unregisterReceiver(statesReceiver);
            } catch (IllegalArgumentException e) {
                LogUtils.e(e.getMessage());
            }
        }
        unbindAudioService();

        // After this, the show methods and close() find the popup null and do nothing to the
        // window.
        music_bottomBtn = null;
        CustomMusicPop = null;
        CustomMusicPopupView = null;
        mContext = null;
        statesReceiver = null;
    }

    /**
     * 参数：播放状态
     * playStart：开始播放
     * playPause：暂停播放
     * playError：播放出错
     * playCompletion：播放完成
     *
     * @param state 播放状态
     * @param s     播放附加文本信息，譬如出错提示文本
     */
    @Override
    public void audioStatesChange(String state, String... s) {
        // Guards against a broadcast arriving before the views are built.
        if (music_play == null) {
            return;
        }
        // Unrecognized state strings leave the icon and isPlay unchanged. Pause, error and
        // completion all restore the play icon.
        switch (state) {
            case "playStart":
                music_play.setImageResource(R.mipmap.newspaper_pause_icon);
                isPlay = true;
                break;
            case "playPause":
                music_play.setImageResource(R.mipmap.yinyue_play_center);
                isPlay = false;
                break;
            case "playError":
                music_play.setImageResource(R.mipmap.yinyue_play_center);
                isPlay = false;
                break;
            case "playCompletion":
                music_play.setImageResource(R.mipmap.yinyue_play_center);
                isPlay = false;
                break;
        }
    }

    @Override
    public void audioPlayName(String name) {
        name = StringUtils.securityStr(name);
        // A leading '-' causes every '-' in the name to be removed, not just the first. For
        // example, "-A-B" becomes "AB". The text is rendered as HTML.
        if (name.startsWith("-")) {
            playName.setText(Html.fromHtml(name.replace("-", "")));
        } else {
            playName.setText(Html.fromHtml(name));
        }
    }

    @Override
    public void audioPlayChapterPosition(int position) {
    }

    @Override
    public void audioTotalTimeChange(int totalTime) {
    }

    @Override
    public void onClick(View view) {
        // While the binder is missing, only the close button works, because the other branches
        // call audioControl directly.
        if (audioControl == null && view.getId() != R.id.music_closeBtn) {
            return;
        }
        switch (view.getId()) {
            case R.id.music_bottomBtn:
                // The icon is reset to play before skipping forward. A later start broadcast
                // switches it back to pause.
                music_play.setImageResource(R.mipmap.yinyue_play_center);
                if (audioControl.audioIsPlaying()) {
                    audioControl.audioPause();
                }
                audioControl.playNext();
                break;
            case R.id.music_play:
                // Marks the next playback as starting from the beginning. btnClickClose resets
                // this flag to false.
                FhfxUtil.isFromTheBeginning = true;
                if (audioControl.audioIsPlaying()) {
                    audioControl.audioPause();
                } else {
                    audioControl.audioStart();
                }
                break;
            case R.id.music_closeBtn:
                btnClickClose();
                break;
            case R.id.music_topBtn:
                // Mirrors the next-track branch above, but moves to the previous track.
                music_play.setImageResource(R.mipmap.yinyue_play_center);
                if (audioControl.audioIsPlaying()) {
                    audioControl.audioPause();
                }
                audioControl.playLast();
                break;
        }
    }

    /**
     * 当点击上一首，下一首回调
     *
     * @param listener
     */
    public void setOnPlayPrevNextClickListener(AudioPlayService.OnPlayPrevNextClickListener listener) {
        // Has no effect until the binder is connected.
        if (null != audioControl) {
            audioControl.setOnPlayNextClickListener(listener);
        }
    }

    /**
     * 设置是否可以上一首下一首播放
     *
     * @param listener
     */
    public void setCanPlayPrevNextListener(AudioPlayService.CanPlayPrevNextListener listener) {
        if (null != audioControl) {
            audioControl.setCanPlayPrevNextListener(listener);
        }
    }

    /**
     * Passes null to the binder, which clears the next/previous click callback.
     */
    public void clearOnPlayNextClickListener() {
        if (null != audioControl) {
            audioControl.setOnPlayNextClickListener(null);
        }
    }

    public AudioPlayService.AudioControlBinder getAudioControl() {
        return audioControl;
    }

    /**
     * 获取播放的名称
     *
     * @return：播放的名称
     */
    public String getAudioName() {
        // Shows the loading text until the service is connected and has a current chapter.
        if (audioControl == null || audioControl.getCurrentPlayChapter() == null) {
            return "音频加载中...";
        }
        // With no book id, the title is the chapter name alone, or the loading text if that name
        // is empty.
        if (TextUtils.isEmpty(AudioPlayService.getBookId())) {
            if (!TextUtils.isEmpty(audioControl.getCurrentPlayChapter().getChapter_name())) {
                return audioControl.getCurrentPlayChapter().getChapter_name();
            }
            return "音频加载中...";
        }
        StringBuilder builder = new StringBuilder();
        // A book id split into exactly two parts gives "second part-chapter name". For example, id
        // "12-Daily" with chapter "Page1" gives "Daily-Page1". Any other number of parts gives the
        // chapter name alone. An id without '-' gives an empty string.
        if (AudioPlayService.getBookId().contains("-")) {
            String[] ids = AudioPlayService.getBookId().split("-");
            if (2 == ids.length) {
                builder.append(ids[1]).append(TextUtils.isEmpty(audioControl.getCurrentPlayChapter().getChapter_name()) ? "" : "-" + audioControl.getCurrentPlayChapter().getChapter_name());
            } else {
                builder.append(TextUtils.isEmpty(audioControl.getCurrentPlayChapter().getChapter_name()) ? "" : audioControl.getCurrentPlayChapter().getChapter_name());
            }
        }
        return builder.toString();
    }


    /**
     * 设置是报纸音频播放列表
     *
     * @param list
     */
    public void setNewspaperArticleList(List<NewspaperArticleListBean> list) {
        // Switches the service to a newspaper article list. setUrl clears this list again.
        if (audioControl != null) {
            audioControl.setNewspaperArticleList(list);
        }
    }

    public void showAudioPlayName() {
        // Feeds the computed title through audioPlayName, so the same '-' handling and HTML
        // rendering apply.
        audioPlayName(getAudioName());
    }

    public interface OnCustomDismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss() {
        // Runs for every dismissal, whether from close() or triggered by the system. Errors from
        // the caller's listener are logged so they do not escape the dismiss call.
        isShow = false;
        try {
            if (mOnCustomDismissListener != null) {
                mOnCustomDismissListener.onDismiss();
            }
        } catch (Throwable e) {
            LogUtils.e(e.getMessage());
        }
    }
}
