/*
 * Plays audio chapters through one MediaPlayer kept in static state, either a single chapter or a
 * book's ordered chapter list, and reports state changes through broadcasts and EventBus events.
 * Bound clients drive it through AudioControlBinder: setAudioInformation loads the list and
 * decides whether the source is new, audioStart prepares asynchronously, and onPrepared starts
 * playback only if isChosePlay is still set. onCompletion moves playPosition through the list. A
 * call-state listener, a delayed-message sleep timer and the paid-access check can each pause the
 * player. playListInfo, BOOK_ID, playPosition, playUrl and player are static, shared with static
 * getters, and outlive a binding; onUnbind releases the player and sets it to null.
 */
package com.cyrano.somnambulist.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.PlayStateMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.utils.LeakCanaryUtils;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放服务
 * <p>
 * playListInfo 用于集合播放的一系列音频地址
 * playUrl  当前播放的音频地址
 * isNew  true 为新的数据源，需要重新prepare
 * <p>
 * 1)BOOK_ID为空时，播放单个音频
 * 2)否则为播放playListInfo逻辑，播放顺序按照集合元素排序
 */

public class AudioPlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "AudioPlayService";
    /**
     * True only between onPrepared and the next reset, stop or new source; start, pause, seek and
     * position reads check it because MediaPlayer accepts them only in prepared states.
     */
    private boolean isPrepared = false;
    /**
     * Static so the static isPlaying() and TimerHandler can reach it; onUnbind sets it to null,
     * which is why isPlaying() checks for null.
     */
    private static MediaPlayer player;
    /**
     * Address last passed to setDataSource; setAudioInformation compares a single chapter's url
     * against it, and every string state broadcast carries it.
     */
    private static String playUrl = "";

    /**
     * Whether playback is wanted: onPrepared starts the player only while this is true, so a
     * pause, call or timer that clears it during async preparation leaves the prepared source
     * silent.
     */
    private boolean isChosePlay = true;
    /**
     * When set, onCompletion stops at the end of the current chapter instead of advancing, then
     * clears itself.
     */
    private boolean justPlayCurrentAudio = false;

    private TelephonyManager phonyManager;

    /*定时停止播放*/
    private TimerHandler mHandler;
    /**
     * Delivers the sleep timer: startQuitTimer posts message 0 with a delay, and on delivery this
     * pauses and reports it like a user pause; the service is held weakly so a pending delayed
     * message does not keep it reachable.
     */
    static class TimerHandler extends Handler {
        private WeakReference<Service> weakReference;

        public TimerHandler(Service service) {
            this.weakReference = new WeakReference<Service>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (weakReference.get() != null && weakReference.get() instanceof AudioPlayService) {

                Service service = weakReference.get();
                ((AudioPlayService) service).isChosePlay = false;
                if(((AudioPlayService) service).isPrepared){
                    player.pause();
                }
                ((AudioPlayService) service).sendAudioBroadcast("playPause");
                EventBus.getDefault().post(new PlayStateMessageEvent((short) 12));
            }
        }
    }

    /**
     * Timer option shown to the UI: -3 is written whenever timers are cleared or the countdown
     * finishes, -2 when only the current chapter should play, otherwise the option passed to
     * startQuitTimer.
     */
    public static short mSelectedTimerOption = -3;

    /**
     * Ringing and off-hook pause playback; returning to idle does nothing, so playback does not
     * resume after a call. isChosePlay is cleared even when nothing plays, so a source still
     * preparing will not auto-start.
     */
    private PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // 响铃或通话时暂停播放
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                return;
            }
            isChosePlay = false;
            if (player != null && isPrepared && player.isPlaying()) {
                player.pause();

                sendAudioBroadcast("playPause");
                EventBus.getDefault().post(new PlayStateMessageEvent((short) 12));
            }
        }
    };

    /**
     * 是否为新的音频
     * true:为创建新的数据源；
     * false;不做初始化播放，只是做一个后台播放
     */
    private boolean isNew = true;

    /**
     * Registers the call listener and builds a fresh player with this service as its prepared,
     * completion and error listener; the static list is created only once and keeps its chapters
     * across service instances.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        phonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        mHandler = new TimerHandler(this);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        if (playListInfo == null) {
            playListInfo = new ArrayList<>();
        }
    }

    /**
     * Each bind stops playback, resets the flags and returns a new binder, so listeners and the
     * countdown subscription start empty for every binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        isPrepared = false;
        isChosePlay = true;
        return new AudioControlBinder();
    }

    /**
     * 资源播放设置,未加载取消其他预留资源在内存中资源
     */
    private void prepareAudioSource(String url) {
        // Stop only when playing, then reset to return the player to idle, the only state in which
        // setDataSource is accepted; prepareAsync then ends in onPrepared or onError.
        if (isPrepared && player.isPlaying()) {
            player.stop();
        }
        player.reset();
        isPrepared = false;
        isChosePlay = true;
        if (!TextUtils.isEmpty(url)) {
            LogUtils.e("AudioPlayService", "------ 重置播放地址 url : " + url);
            // playUrl is set before preparation, so broadcasts and the single-chapter comparison
            // reflect the requested source even if preparation fails.
            playUrl = url;
            try {
                player.setDataSource(url);
                player.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("AudioPlayService", "------ 资源加载出错: " + e.getMessage());
                sendAudioBroadcast("playError");
            }
        } else {
            // With an empty url the player stays reset with isPrepared false and nothing is
            // broadcast.
            LogUtils.e("AudioPlayService", "音频地址为空");

        }

    }

    /**
     * Releases the player and stops call-state listening; player then stays null until the service
     * is created again.
     */
    @Override
    public boolean onUnbind(Intent intent) {

        player.reset();
        player.release();
        player = null;
        phonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        phoneListener = null;
        phonyManager = null;

        return super.onUnbind(intent);
    }

    /**
     * Called by playNext or playLast when there is no later or earlier chapter, in place of the
     * end-of-list toast.
     */
    public interface OnPlayPrevNextClickListener {
        void onPlayNext();

        void onPlayPrev();
    }

    /**
     * Consulted only by playNext; returning false cancels the move to the next chapter.
     */
    public interface CanPlayPrevNextListener {
        boolean canPlayPrevNext();
    }

    /**
     * Control surface for bound clients; its methods change the service's static playback state
     * and the player directly, and it also holds the prev/next callbacks and countdown
     * subscription of one binding.
     */
    public class AudioControlBinder extends Binder {
        private OnPlayPrevNextClickListener mOnPlayPrevNextClickListener = null;
        private CanPlayPrevNextListener mCanPlayPrevNextListener = null;
        /**
         * Last switch value passed to setAudioInformation; only false has an effect, stopping the
         * timers.
         */
        private boolean mTimerSwitch = false;
        /**
         * Subscription of the running per-second countdown, replaced each time a countdown starts.
         */
        private Disposable mDisposable = null;
        /**
         * Chapter name recorded by stopQuiteCurrentAudio and returned by getTimerCurrentChapter.
         */
        private String mTimerCurrentChapter = null;

        /**
         * 资源播放设置,未加载取消其他预留资源在内存中资源
         */
        private void prepareAudioSource(String url) {

            // Same steps as the service's own prepareAudioSource, but also reports an
            // IllegalStateException from setDataSource or prepareAsync as playError.
            if (isPrepared && player.isPlaying()) {
                player.stop();

            }

            player.reset();
            isPrepared = false;
            isChosePlay = true;
            if (!TextUtils.isEmpty(url)) {
                LogUtils.e("AudioPlayService", "------ 重置播放地址 url : " + url);
                playUrl = url;
                try {
                    player.setDataSource(url);
                    player.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e("AudioPlayService", "------ 资源加载出错: " + e.getMessage());
                    sendAudioBroadcast("playError");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    LogUtils.e("AudioPlayService", "------ 资源加载出错: " + e.getMessage());
                    sendAudioBroadcast("playError");
                }
            } else {
                LogUtils.e("AudioPlayService", "音频地址为空");

            }

        }

        //序号为0是播放第一个
        public void audioStart(int position) {
            // Pausing first always broadcasts playPause. Example: with isNew true and three
            // chapters, audioStart(1) prepares chapter 1 and sets playPosition to 1; audioStart(5)
            // does nothing after the pause.
            audioPause();
            if (isNew) {
                if (playListInfo.size() > position) {
                    prepareAudioSource(playListInfo.get(position).getHttp_file_name());
                    isNew = false;
                    playPosition = position;
                }
            } else {
                // The chapter it holds resumes in place once prepared; any other is prepared from its
                // start.
                if (playPosition == position && isPrepared) {
                    if (isPrepared) {
                        // authorityPlay may show a login or permission dialog and pause; returning
                        // here leaves playback paused.
                        if(!authorityPlay()) {
                            return;
                        }

                        player.start();
                        countPlayCount();
                        isChosePlay = true;
                        sendAudioBroadcast("playStart");
                        int duration = player.getDuration();
                        sendAudioBroadcast(duration);
                        EventBus.getDefault().post(new PlayStateMessageEvent((short) 11));
                    }
                } else {
                    // The position is stored before the bounds check; when it is past the end
                    // nothing is prepared and getCurrentPlayChapter returns null.
                    playPosition = position;
                    if (playListInfo.size() > playPosition) {
                        prepareAudioSource(playListInfo.get(playPosition).getHttp_file_name());
                        isNew = false;
                    }

                }

            }


        }


        /**
         * 启动/恢复播放
         */
        public void audioStart() {
            // Without a position: a new source prepares the chapter at playPosition; otherwise a
            // prepared player resumes, and an unprepared one reloads playUrl.
            if (isNew) {
                if (playListInfo.size() > playPosition) {
                    prepareAudioSource(playListInfo.get(playPosition).getHttp_file_name());
                    isNew = false;
                }


            } else {
                if (isPrepared) {
                    if(!authorityPlay()) {
                        return;
                    }

                    player.start();
                    countPlayCount();
                    isChosePlay = true;
                    sendAudioBroadcast("playStart");
                    int duration = player.getDuration();

                    sendAudioBroadcast(duration);
                    EventBus.getDefault().post(new PlayStateMessageEvent((short) 11));
                } else {
                    // After audioStop isPrepared is false, so this reloads the same address and
                    // plays it from the start.
                    prepareAudioSource(playUrl);
                }

            }


        }


        /**
         * 暂停播放
         */
        public void audioPause() {
            // Clears isChosePlay and broadcasts the pause even when nothing was playing, so a
            // prepare still in flight will not auto-start.
            if (player != null && isPrepared && player.isPlaying()) {
                player.pause();

            }
            isChosePlay = false;
            sendAudioBroadcast("playPause");
            EventBus.getDefault().post(new PlayStateMessageEvent((short) 12));
        }

        /**
         * 停止播放
         */
        public void audioStop() {
            // A stopped MediaPlayer must be prepared again, which is why isPrepared is cleared
            // here and audioStart re-prepares playUrl later.
            if (isPrepared) {
                player.stop();
            }
            isPrepared = false;
            isChosePlay = false;
            sendAudioBroadcast("playStop");
        }


        /**
         * 获取音频播放状态
         */
        public boolean audioIsPlaying() {
            return player.isPlaying();
        }

        /**
         * 获取当前播放位置
         */
        public int audioCurrentPosition() {
            // Returns 0 while there is no player or no prepared source.
            if (player == null) {
                return 0;
            }
            if (!isPrepared) {
                return 0;
            }
            return player.getCurrentPosition();
        }

        /**
         * 音频播放位置重新设置
         *
         * @param position 要跳转的位置
         */
        public void audioCurrentPositionChange(int position) {
            if (player != null && isPrepared) {
                player.seekTo(position);
            }

        }

        /**
         * Two timers run together: the delayed handler message pauses after mins minutes, and the
         * per-second countdown posts the remaining time. Example: mins 30 sends message 0 after
         * 1,800,000 ms and counts down from 1799 seconds.
         */
        public void startQuitTimer(int mins, short timerOption) {
            stopQuitTimer();
            mHandler.sendEmptyMessageDelayed(0, mins * 1000 * 60);
            startQuitTimerBySeconds(mins * 60 - 1);
            // Set last because the countdown's onSubscribe calls disposeTimer, which writes -3.
            mSelectedTimerOption = timerOption;
        }

        /**
         * Drops the pending pause message and the countdown; callers that need another option
         * overwrite the -3 afterwards.
         */
        public void stopQuitTimer() {
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(0);
            disposeTimer();
            mSelectedTimerOption = -3;
        }


        //只播放当前音频
        public void stopQuiteCurrentAudio(String currentChapterName) {
            // Switches from a timed stop to an end-of-chapter stop: timers are cancelled first,
            // then the flag that onCompletion consumes is set.
            stopQuitTimer();
            mSelectedTimerOption = -2;
            justPlayCurrentAudio = true;
            mTimerCurrentChapter = currentChapterName;
        }

        public void closeJustPlayCurrentAudio() {
            // Leaves any duration timer untouched; only end-of-chapter mode is cancelled.
            justPlayCurrentAudio = false;
            mSelectedTimerOption = -3;
        }
        /**
         * 获取播放地址
         */
        public String getPlayUrl() {
            return playUrl;
        }

        /**
         * 两种方式：可以根据BookId设置播放 或者单个URL对象设置播放
         */
        public void setAudioInformation(String BookId, List<ReadListResult.DataBean.ListBean.Chapter> playListInfo, ReadListResult.DataBean.ListBean.Chapter info, boolean timerSwitch) {

            // Empty BookId means single-chapter mode. With no book loaded, the chapter is new only
            // when its url differs from playUrl, so re-sending the playing chapter keeps playback;
            // with a book loaded, the book is dropped and the chapter always counts as new.
            // Nothing starts here; isNew only steers the next audioStart.
            if (TextUtils.isEmpty(BookId)) {
                playPosition = 0;
                if (TextUtils.isEmpty(BOOK_ID)) {
                    if (null != info && !TextUtils.isEmpty(info.getHttp_file_name())) {
                        isNew = !info.getHttp_file_name().equals(playUrl);
                        if (isNew) {
                            // The parameter playListInfo shadows the static list, so the static
                            // one is named through the class.
                            AudioPlayService.playListInfo.clear();
                            AudioPlayService.playListInfo.add(info);
                            isPrepared = false;
                        }
                    } else {
                        // Without a playable address the flags are reset and playUrl cleared, but
                        // the list keeps its old chapters.
                        LogUtils.e("传进来的对象播放地址为空，则不能播发");
                        isPrepared = false;
                        isNew = true;
                        playUrl = null;

                    }

                } else {
                    BOOK_ID = null;
                    AudioPlayService.playListInfo.clear();
                    AudioPlayService.playListInfo.add(info);
                    isPrepared = false;
                    isNew = true;
                }
            } else {
                // Same book id keeps isPrepared and playPosition, yet the list is still replaced.
                // Example: loading book A twice keeps position 4; switching to book B resets it to
                // 0.
                isNew = !BookId.equals(BOOK_ID);
                if (isNew) {
                    BOOK_ID = BookId;
                    isPrepared = false;

                    playPosition = 0;
                }
                AudioPlayService.playListInfo.clear();
                AudioPlayService.playListInfo.addAll(playListInfo);
            }
            // Only false has an effect here; true does not start a timer.
            switchTimer(timerSwitch);

        }

        /**
         * 两种方式：可以根据BookId设置播放 或者单个URL对象设置播放
         */
        public void setAudioInformation(String BookId, List<ReadListResult.DataBean.ListBean.Chapter> playListInfo, ReadListResult.DataBean.ListBean.Chapter info) {
            setAudioInformation(BookId, playListInfo, info, false);
        }


        /**
         * 获取播放列表
         */
        public List<ReadListResult.DataBean.ListBean.Chapter> getAudioInformation() {
            return playListInfo;
        }


        /**
         * 播放下一首
         */
        public void playNext() {
            // Advances only when a later chapter exists and the optional listener allows it;
            // otherwise position is clamped to the last index (0 for an empty list). Example: size
            // 3 at position 2 takes the else branch and stays at 2.
            if (playPosition < playListInfo.size() - 1 && playListInfo.size() != 0) {
                if (mCanPlayPrevNextListener != null && !mCanPlayPrevNextListener.canPlayPrevNext())
                    return;
                playPosition++;
                try {
                    prepareAudioSource(playListInfo.get(playPosition).getHttp_file_name());
                } catch (IndexOutOfBoundsException e) {
                    LogUtils.e(e.getMessage());
                }
            } else {
                playPosition = playListInfo.size() != 0 ? playListInfo.size() - 1 : 0;
                if (mOnPlayPrevNextClickListener == null) {
                    ToastStaticUtils.showShortMessage("已经是最后一篇");
                } else {
                    mOnPlayPrevNextClickListener.onPlayNext();
                }
            }

        }

        /**
         * 播放上一首
         */
        public void playLast() {

            // Moves back unless already first; the clamp covers a position past the end, e.g. 7 on
            // a list of 3 becomes 6, then 2.
            if (playPosition != 0 && playListInfo.size() != 0) {
                playPosition--;
                if (playPosition > playListInfo.size() - 1) {
                    playPosition = playListInfo.size() - 1;
                }
                prepareAudioSource(playListInfo.get(playPosition).getHttp_file_name());

            } else {
                if (mOnPlayPrevNextClickListener == null) {
                    ToastStaticUtils.showShortMessage("已经是第一篇");
                } else {
                    mOnPlayPrevNextClickListener.onPlayPrev();
                }
            }
        }

        /**
         * 获取当前播放对象位置
         */
        public int getPlayPosition() {
            return playPosition;
        }

        public void setOnPlayNextClickListener(OnPlayPrevNextClickListener onPlayNextClickListener) {
            mOnPlayPrevNextClickListener = onPlayNextClickListener;
        }

        public void setCanPlayPrevNextListener(CanPlayPrevNextListener listener) {
            mCanPlayPrevNextListener = listener;
        }

        public ReadListResult.DataBean.ListBean.Chapter getCurrentPlayChapter() {
            // Null when the list is empty or playPosition is past its end.
            return playListInfo.size() == 0 || playListInfo.size() - 1 < getPlayPosition() ? null : playListInfo.get(getPlayPosition());
        }

        public void disposeTimer() {
            // Only the countdown is disposed; the pending pause message is removed by
            // stopQuitTimer.
            if (mDisposable != null && !mDisposable.isDisposed())
                mDisposable.dispose();
            mSelectedTimerOption = -3;
        }

        public String getTimerCurrentChapter() {
            return mTimerCurrentChapter;
        }

        private void startQuitTimerBySeconds(final int totalSeconds) {
            // Emits ticks 0, 1, 2… one second apart, take(totalSeconds + 1) of them; each posts
            // event 6 with (totalSeconds - tick) seconds formatted from milliseconds, so the
            // display runs from totalSeconds down to 0, then event 7. Example: startQuitTimer(0)
            // gives -1 here, so only the immediate pause message fires.
            if (totalSeconds <= 0)
                return;
            Observable.interval(0, 1, TimeUnit.SECONDS).take(totalSeconds + 1).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Any earlier countdown is disposed before the new one is kept, so at most one
                    // runs per binder.
                    disposeTimer();
                    mDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    super.onNext(aLong);
                    MessageEvent messageEvent = new MessageEvent((short) 6, StringUtils.formatTime((totalSeconds - aLong.intValue()) * 1000));
                    EventBus.getDefault().post(messageEvent);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    disposeTimer();
                    MessageEvent messageEvent = new MessageEvent((short) 7);
                    EventBus.getDefault().post(messageEvent);
                    mSelectedTimerOption = -3;
                }
            });
        }

        private void switchTimer(boolean open) {
            mTimerSwitch = open;
            if (!open) {
                stopQuitTimer();
            }
        }

        public void setNewspaperArticleList(List<NewspaperArticleListBean> newspaperArticleList) {
            allArticleList = newspaperArticleList;
        }

        private List<NewspaperArticleListBean> allArticleList;
        /**
         * Returns a new empty list while none has been set.
         */
        public List<NewspaperArticleListBean> getAllArticleList() {
            return allArticleList == null ? new ArrayList<>() : allArticleList;
        }
    }


    @Override
    public void onDestroy() {
        // Removing the pending sleep-timer message keeps it from pausing after destruction.
        mHandler.removeMessages(0);
        mHandler = null;
        super.onDestroy();

        LeakCanaryUtils.watch(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.e(">>>", "onPrepared: " + playUrl);
        isPrepared = true;
        if (isChosePlay) {
            EventBus.getDefault().post(new PlayStateMessageEvent((short) 11));
            sendAudioBroadcast(player.getDuration());
            StringBuilder builder = new StringBuilder();

            if(!TextUtils.isEmpty(BOOK_ID)) {
                String[] ids = BOOK_ID.split("-");
                if(ids.length>1) {
                    builder.append(ids[1]);
                }
            }
            String chapterName = null;

            if (playPosition <= playListInfo.size() - 1) {
                chapterName = playListInfo.get(playPosition).getChapter_name();
            }

            if (!TextUtils.isEmpty(chapterName)) {
                if(builder.length()>0) {
                    builder.append("-");
                }
                builder.append(chapterName);
            }

            sendAudioBroadcast(true, builder.toString());
            sendAudioBroadcast(true, playPosition);
            // Playback starts before the paid-access check; when authorityPlay refuses, it pauses
            // through pause() and countPlayCount is skipped.
            player.start();
            sendAudioBroadcast("playStart");
            if(!authorityPlay()) {
                return;
            }
            countPlayCount();
        }


    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        LogUtils.e(">>>", "onCompletion: " + playUrl + "  isPrepared: " + isPrepared);
        isChosePlay = false;
        if (justPlayCurrentAudio) {
            justPlayCurrentAudio = false;
            mSelectedTimerOption = -3;
            if (isPrepared)
                mp.seekTo(0);
            sendAudioBroadcast("playCompletion");
            return;
        }



        if ((playListInfo.size() - 1) > playPosition) {
            if (isPrepared) {

                playPosition++;
                prepareAudioSource(playListInfo.get(playPosition).getHttp_file_name());
            }

        } else {
            if (isPrepared)
                mp.seekTo(0);
            sendAudioBroadcast("playCompletion");

        }


    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e(">>>", "onError: " + playUrl);
        sendAudioBroadcast("playError");
        return true;
    }

    private void sendAudioBroadcast(String mAudioStates) {
        // String states go both to a global and to a LocalBroadcastManager broadcast with playUrl
        // attached; the other overloads send only a global broadcast with one extra.
        Intent intent = new Intent("com.cyrano.rmzxb.receiverAudioStates");
        intent.putExtra("nowAudioStates", mAudioStates);
        intent.putExtra("playAudioUrl", playUrl); /*将音频url回调出去*/
        sendBroadcast(intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendAudioBroadcast(boolean handle, String name) {
        Intent intent = new Intent("com.cyrano.rmzxb.receiverAudioStates");
        intent.putExtra("AudioPlayName", name);
        sendBroadcast(intent);
    }

    private void sendAudioBroadcast(boolean handle, int position) {
        Intent intent = new Intent("com.cyrano.rmzxb.receiverAudioStates");
        intent.putExtra("AudioPlayPosition", position);
        sendBroadcast(intent);
    }

    private void sendAudioBroadcast(int time) {
        Intent intent = new Intent("com.cyrano.rmzxb.receiverAudioStates");
        intent.putExtra("AudioTotalTime", time);
        sendBroadcast(intent);
    }

    /**
     * 获取播放地址
     */
    public static String getPlayUrl() {
        return playUrl;
    }

    public static String getBookId() {
        return BOOK_ID;
    }

    public static ReadListResult.DataBean.ListBean.Chapter getBook() {
        // Returns the current chapter, or null when there is no list or playPosition is past its
        // end.
        if (playListInfo != null && playPosition < playListInfo.size()) {
            try {
                return playListInfo.get(playPosition);
            } catch (IndexOutOfBoundsException e) {
                LogUtils.e(e.getMessage());
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return null;
    }

    public static void setBookId(String bookId) {
        // Changes BOOK_ID directly, so the next setAudioInformation with the same id treats the
        // book as already loaded.
        BOOK_ID = bookId;
    }
    /**
     * 播放集合
     */
    private static List<ReadListResult.DataBean.ListBean.Chapter> playListInfo;

    /**
     * Book currently loaded; null or empty means single-chapter mode. Its text before the first
     * dash is the id sent with play counts, the text after it goes into the display name.
     */
    private static String BOOK_ID;

    /**
     * Index into playListInfo; it can point past the end, so readers check bounds.
     */
    private static int playPosition;


    public static boolean isPlaying() {
        // False while there is no player.
        return player == null ? false : player.isPlaying();
    }

    //音频播放次数
    private void countPlayCount(){
        // Counts a play only for type-3 chapters with a url and a BOOK_ID containing a dash.
        // Example: "12-Title" sends id "12" with the chapter url on an io thread.
        if (playListInfo != null && playPosition < playListInfo.size() && 3 == playListInfo.get(playPosition).getType() && !TextUtils.isEmpty(playListInfo.get(playPosition).getHttp_file_name()) && !TextUtils.isEmpty(getBookId()) && getBookId().contains("-")) {

            String bookId = getBookId().split("-")[0];

            ApiManager.getReadService().chapterPlayCount(ParamFactory.chapterPlayCountParam(bookId,playListInfo.get(playPosition).getHttp_file_name())).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new AdoreObserver<BaseResponse<BaseResult>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(BaseResponse<BaseResult> baseResultBaseResponse) {
                    super.onNext(baseResultBaseResponse);
                    if (baseResultBaseResponse != null) {
                        baseResultBaseResponse.getResult();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });

            // History is written right after the request is subscribed, whatever its outcome.
            HistoryRecordHelper.updateLastPlayChapter(bookId,playPosition);

        }
    }

    //付费鉴权
    private boolean authorityPlay() {
        // Lists of zero or one chapter, a position past the end and type-4 chapters always pass.
        if (playListInfo == null || playListInfo.isEmpty() || 1 == playListInfo.size()) {
            return true;
        }

        if (playPosition >= playListInfo.size() || playListInfo.get(playPosition) == null || playListInfo.get(playPosition).getType() == 4) {
            return true;
        }

        int freeNum;
        // Free count comes from the AppInfoManager getter for type 2, type 3, or any other type.
        switch (playListInfo.get(playPosition).getType()) {
            case 2:
                freeNum = AppInfoManager.getMagazineFreeArticleNumber();
                break;
            case 3:
                freeNum = AppInfoManager.getAudioFreeChapterNumber();
                break;
            default:
                freeNum = AppInfoManager.getNewspaperFreeArticleNumber();
                break;
        }

        // playPosition is zero-based: with a free count of 3, positions 0 to 2 pass and position 3
        // goes on to the login checks.
        if (playPosition + 1 <= freeNum) {
            return true;
        }

        // No user id: pause and, when the top activity is a live FragmentActivity, show a dialog
        // whose submit opens the login screen; false is returned either way.
        if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
            pause();
            if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                if (((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager() != null && !ActivityUtils.getTopActivity().isFinishing() && !ActivityUtils.getTopActivity().isDestroyed()) {
                    try {
                        MeetingsDialog dialog = new MeetingsDialog(true, App.getmContext().getResources().getString(R.string.message_toast_login),0);
                        dialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), dialog.getClass().getName());
                        dialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                            @Override
                            public void onClick() {
                                if(ActivityUtils.getTopActivity()!=null) {
                                    ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), PersonLoginActivity.class));
                                }
                            }
                        });
                    } catch (IllegalStateException e) {
                        // A failure to show the dialog is only logged; playback is already paused.
                        LogUtils.e(e.getMessage());
                    }
                }

            }

            return false;
        }

        // Logged in without permission: same flow, but submit opens the activation screen.
        if (!AppInfoManager.hasPermisssion()) {
            pause();
            if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                if (((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager() != null && !ActivityUtils.getTopActivity().isFinishing() && !ActivityUtils.getTopActivity().isDestroyed()) {
                    try {
                        MeetingsDialog dialog = new MeetingsDialog(true, App.getmContext().getResources().getString(R.string.message_toast_permission),0);
                        dialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), dialog.getClass().getName());
                        dialog.setOnSubmitClickListener(new MeetingsDialog.OnSubmitClick() {
                            @Override
                            public void onClick() {
                                ActivityUtils.startActivity(PersonActivationActivity.class);
                            }
                        });
                    } catch (IllegalStateException e) {
                        LogUtils.e(e.getMessage());
                    }
                }

            }
            return false;
        }

        return true;
    }

    //暂停
    private void pause() {
        // Same steps as the binder's audioPause plus a player null check, so authorityPlay can
        // call it from onPrepared.
        if (player == null)
            return;
        if (isPrepared && player.isPlaying())
            player.pause();

        isChosePlay = false;
        sendAudioBroadcast("playPause");
        EventBus.getDefault().post(new PlayStateMessageEvent((short) 12));
    }

}
