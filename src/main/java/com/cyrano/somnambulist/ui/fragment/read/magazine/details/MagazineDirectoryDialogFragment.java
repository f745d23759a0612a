/*
 * Shows a magazine's article directory as a full-screen dialog anchored to the bottom, and plays
 * the audio articles in it through a CustomMusicControl bar. initView fills the adapter from the
 * "list" argument and, on a computation thread, builds a flat playlist holding only the articles
 * that have an mp3 URL. A tap is reported as a (group, article) pair, which playMusic turns into
 * an index in that playlist. Audio state broadcasts and EventBus events then find the row matching
 * the current play URL and mark or clear it. Closing goes through destroyMusicControl, and the
 * dialog is dismissed only once the bar has been torn down.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult.ArticleCatalogBean;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineDirectoryListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Subscription;

/**
 * Implements the audio state listener so broadcasts reach audioStatesChange, and the bar's dismiss
 * listener so onDismiss can finish closing the dialog.
 */
public class MagazineDirectoryDialogFragment extends DialogFragment implements AudioStatesChangeListener, CustomMusicControl.OnCustomDismissListener {

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Unbinder unbinder = null;
    private String mTitle = null;
    /**
     * Directory groups from the "list" argument; each group's article_info holds its articles, and
     * group and article indices into it are the (position, subPosition) pairs used throughout.
     */
    private ArrayList<ArticleCatalogBean> mList = null;
    /**
     * Flat playlist of only the articles with an mp3 URL, in group then article order; it is built
     * asynchronously in initView and stays null until that work has run.
     */
    private List<ReadListResult.DataBean.ListBean.Chapter> mListChapter = null;
    private MagazineDirectoryListAdapter mAdapter = null;
    public CustomMusicControl musicControl = null;
    /**
     * Set only by destroyMusicControl; onDismiss dismisses the dialog only while this is true, so
     * closing the bar in any other way leaves the dialog open.
     */
    private boolean isDestroyMusicControl = false;
    private AudioStatesReceiver statesReceiver;

    /**
     * Packs the values into fragment arguments so they survive re-creation; itemId and title later
     * form the playlist key in playMusic, and list fills the directory.
     */
    public static MagazineDirectoryDialogFragment newInstance(String itemId, String magazineId, String title, String volume, String publishTime, ArrayList<ArticleCatalogBean> list) {
        MagazineDirectoryDialogFragment fragment = new MagazineDirectoryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("magazineId", magazineId);
        bundle.putString("volume", volume);
        bundle.putString("title", title);
        bundle.putString("publishTime", publishTime);
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless with a transparent dim style; the window is anchored to the bottom in
        // onCreateView and stretched to full size in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle_Transparent_Dim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog; the
        // NullPointerException, IllegalStateException and OutOfMemoryError caught below are logged
        // and an empty View is returned, so initView never runs and mAdapter, musicControl and the
        // receiver stay null.
        try {
            //无标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            //点击外部弹层消失
            getDialog().setCanceledOnTouchOutside(true);
            // From Lollipop the window draws the status bar background itself, set here to
            // transparent; older versions get a translucent status bar flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                getDialog().getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            } else {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            View view = inflater.inflate(R.layout.fragment_dialog_magazine_directory, container, false);
            // Binding must come before initView, which uses recyclerView and container; the
            // Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            initView(view);
            return view;
        } catch (NullPointerException npe) {
            LogUtils.e(npe.getMessage());
        } catch (IllegalStateException ie) {
            LogUtils.e(ie.getMessage());
        } catch (OutOfMemoryError oe) {
            LogUtils.e(oe.getMessage());
        }
        return new View(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full screen on each start, so the container fills the screen and
        // a tap on it closes the dialog through onViewClicked.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Paired with the unregister in onStop, so events are handled only while the dialog is
        // started.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for a logged-in user: the adapter's permission state is reset and the adapter is
        // set again, which makes the RecyclerView rebind every row.
        if (!TextUtils.isEmpty(AppInfoManager.getUserId())) {
            if (mAdapter != null) {
                //重置权限，然后更新列表
                mAdapter.resetHasAppPermission();
                recyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (statesReceiver != null) {
            // Unregisters from the application context, the same context initReceiver registered
            // with.
            getActivity().getApplicationContext().unregisterReceiver(statesReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        // The control bar is created before the list so that playMusic and the event handlers can
        // use it; destroyMusicControl later sets it to null.
        musicControl = CustomMusicControl.newInstance(getActivity());

        mTitle = getArguments().getString("title");
        //初始化list和Listbean列表
        mList = getArguments().getParcelableArrayList("list");
        mAdapter = new MagazineDirectoryListAdapter(mList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        //生成音频播放列表
        Observable.just(true)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The list is created before the empty check, so an empty directory gives
                        // an empty playlist rather than null. Only articles with a non-empty mp3
                        // URL are added, so playlist indices count audio articles only, which is
                        // what playMusic's arithmetic relies on.
                        mListChapter = new ArrayList<>();

                        if (mList == null || mList.isEmpty()) return;
                        for (ArticleCatalogBean bookBean : mList) {
                            if (bookBean == null)
                                continue;
                            if (bookBean.getArticle_info() == null || bookBean.getArticle_info().size() == 0)
                                continue;
                            //获取音频播放地址与名称列表
                            for (ArticleInfoBean chapterBean : bookBean.getArticle_info()) {
                                //有音频进行音频播放列表数据的添加，没有音频继续处理下一条数据
                                if (TextUtils.isEmpty(chapterBean.getMp3_http_file()))
                                    continue;
                                ReadListResult.DataBean.ListBean.Chapter item = new ReadListResult.DataBean.ListBean.Chapter();
                                item.setDownloaded((short) 0);
                                item.setChapter_id(chapterBean.getMagazine_article_id());
                                item.setChapter_name(chapterBean.getTitle());
                                item.setHttp_file_name(chapterBean.getMp3_http_file());
                                item.setType((short) 2);
                                mListChapter.add(item);
                            }
                        }
                    }
                });
        // The receiver is registered after the list is bound; audioStatesChange ignores broadcasts
        // until mList is set and the bar has a play URL.
        initReceiver();
    }

    @OnClick({R.id.container, R.id.tv_close})
    public void onViewClicked(View view) {
        // The backdrop container and the close text both lead to the same teardown.
        switch (view.getId()) {
            case R.id.container:
            case R.id.tv_close:
                destroyMusicControl();
                break;
            default:
                break;
        }
    }

    //结合内部，外部的布局去确定点击的是哪一个
    public void playMusic(final int position, final int subposition) {
        // Turns (group, article) into an index in the flat audio playlist. It counts the audio
        // articles in earlier groups and adds the audio articles before subposition in the tapped
        // group. Example: groups with 3 and 2 audio articles, position 1, subposition 1 (after
        // one audio article) gives 3 + 1 = 4.
        if (mList == null || position >= mList.size()) return;
        // A group index past the end stops here with no work; a subposition past the end of the
        // group makes map return 0, so playback starts from the first playlist entry.
        Flowable.just(mList)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<List<ArticleCatalogBean>, Integer>() {
                    @Override
                    public Integer apply(List<ArticleCatalogBean> bookBeans) throws Exception {
                        if (bookBeans == null || position >= bookBeans.size() || bookBeans.get(position) == null)
                            return 0;
                        if (bookBeans.get(position).getArticle_info() == null || subposition >= bookBeans.get(position).getArticle_info().size())
                            return 0;
                        int index = 0;
                        // subList(0, subposition) covers only the articles before the tapped one;
                        // the check above keeps subposition within the group's size.
                        for (ArticleInfoBean chapterBean : bookBeans.get(position).getArticle_info().subList(0, subposition)) {
                            if (!TextUtils.isEmpty(chapterBean.getMp3_http_file()))
                                index++;
                        }
                        //第一组时组内音频序号即为播放位置
                        if (position == 0)
                            return index;
                        // Null groups and groups without article_info add nothing, which matches
                        // how initView skipped them when building the playlist.
                        List<ArticleCatalogBean> subList = bookBeans.subList(0, position);
                        for (ArticleCatalogBean bookBean : subList) {
                            if (bookBean == null || bookBean.getArticle_info() == null)
                                continue;
                            for (ArticleInfoBean chapterBean : bookBean.getArticle_info()) {
                                if (TextUtils.isEmpty(chapterBean.getMp3_http_file()))
                                    continue;
                                index++;
                            }
                        }
                        return index;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // Runs on the main thread; nothing is played if the activity is finishing
                        // or the playlist is still null or empty.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        if (musicControl == null || mListChapter == null || mListChapter.size() == 0)
                            return;
                        // The playlist is passed in before audioStart so the index refers to this
                        // list; the key joins itemId and title with a dash, e.g. "12" and "May"
                        // give "12-May". The bar is then attached to container.
                        musicControl.setUrl(getArguments().getString("itemId") + "-" + mTitle, mListChapter, null);
                        musicControl.getAudioControl().audioStart(integer);
                        musicControl.CustomViewControlStart(container, true, MagazineDirectoryDialogFragment.this);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    //初始化播放接收广播
    private void initReceiver() {
        statesReceiver = new AudioStatesReceiver();
        statesReceiver.setAudioStatesChangeListener(this);
        getActivity().getApplicationContext().registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
    }

    /**
     * 音频播放接收广播
     */
    @Override
    public void audioStatesChange(String action, String... param) {
        // Ignored until the directory exists and the control has a current play URL.
        if (mList == null || mList.isEmpty())
            return;
        if (musicControl == null || musicControl.getAudioControl() == null || TextUtils.isEmpty(musicControl.getAudioControl().getPlayUrl()))
            return;
        try {
            // "playStart" marks the playing row and updates audio permission, "playPause" finds
            // the row for the current URL and clears its play flag, and any other action is
            // ignored.
            switch (action) {
                case "playStart":
                    notifyPlayState();
                    AppInfoManager.setAudioPermission(musicControl, getActivity());
                    break;
                case "playPause":
                    //获取当前播放的列表中的位置，更新列表中的播放
                    getCurrentPlayPosition(musicControl.getAudioControl().getPlayUrl())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AdoreSubscriber<SecondLevelPosition>() {
                                @Override
                                public void onNext(SecondLevelPosition positions) {
                                    super.onNext(positions);
                                    if (positions == null || -1 == positions.getPosition() || -1 == positions.getSubPosition())
                                        return;
                                    //停止上次播放的状态
                                    mList.get(positions.getPosition()).getArticle_info().get(positions.getSubPosition()).setPlay(false);
                                    mAdapter.notifyItemChanged(positions.getPosition());
                                }
                            });
                    break;
                default:
                    break;
            }
        } catch (NullPointerException npe) {
            LogUtils.e(npe.getMessage());
        } catch (IllegalStateException ie) {
            LogUtils.e(ie.getMessage());
        } catch (OutOfMemoryError oe) {
            LogUtils.e(oe.getMessage());
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        // When the audio service connects, the bar is shown again unless the user closed it.
        if (event.getCode() == EventBusUtils.AUDIO_SERVICE_CONNECTED) {
            if (musicControl == null || CustomMusicControl.isCloseFromUser())
                return;
            customViewControlStart();
        }
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent event) {
        //判空处理
        if (event == null || musicControl == null || musicControl.getAudioControl() == null)
            return;
        // Code 1 shows the bar and syncs the row marks, and code 2 closes the bar. Because the
        // subscription is sticky, the last such event is also delivered when onStart registers
        // again.
        switch (event.getCode()) {
            case 1:
                customViewControlStart();
                break;
            case 2:
                musicControl.close();
                break;
            default:
                break;
        }
    }

    //弹层重新显示的时候，主动显示控制播放条
    private void customViewControlStart() {
        // Posted to container so the bar is attached on the main thread after pending layout;
        // exceptions are logged, not thrown, because the view may be gone by the time this runs.
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    musicControl.CustomViewControlStart(container, MagazineDirectoryDialogFragment.this);
                    musicControl.showAudioPlayName();
                    // Row marks are synced only while audio is actually playing.
                    if (AudioPlayService.isPlaying()) {
                        notifyPlayState();
                    }
                } catch (NullPointerException npe) {
                    LogUtils.e(npe.getMessage());
                } catch (IllegalStateException ie) {
                    LogUtils.e(ie.getMessage());
                } catch (OutOfMemoryError oe) {
                    LogUtils.e(oe.getMessage());
                }
            }
        });
    }

    //将播放条显示出来
    public void showMusicControl() {
        // Unlike customViewControlStart, this only attaches the bar, without refreshing the audio
        // name or the row marks.
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    musicControl.CustomViewControlStart(container, MagazineDirectoryDialogFragment.this);
                } catch (NullPointerException npe) {
                    LogUtils.e(npe.getMessage());
                } catch (IllegalStateException ie) {
                    LogUtils.e(ie.getMessage());
                } catch (OutOfMemoryError oe) {
                    LogUtils.e(oe.getMessage());
                }
            }
        });
    }

    //让列表的当前播放状态正确
    private void notifyPlayState() {
        //获取当前播放音频的位置，设置状态
        getCurrentPlayPosition(musicControl.getAudioControl().getPlayUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreSubscriber<SecondLevelPosition>() {
                    @Override
                    public void onNext(SecondLevelPosition positions) {
                        super.onNext(positions);
                        // The previous row is cleared through the adapter before the new one is
                        // marked, so only one article shows as playing.
                        if (positions == null || -1 == positions.getPosition() || -1 == positions.getSubPosition())
                            return;
                        //停止上次播放的状态
                        mAdapter.stopLastPlayPosition();
                        //设置当前播放的状态
                        mAdapter.setLastPlayPosition(positions.getPosition(), positions.getSubPosition());
                        // The row's data flag is set in addition to the adapter's stored position,
                        // and only that group is rebound.
                        mList.get(positions.getPosition()).getArticle_info().get(positions.getSubPosition()).setPlay(true);
                        mAdapter.notifyItemChanged(positions.getPosition());
                    }
                });
    }

    //返回当前播放的音频所在的位置
    private Flowable<SecondLevelPosition> getCurrentPlayPosition(String playUrl) {
        // With no URL or no list, the sentinel (-1, -1) is returned at once on the caller's
        // thread; callers treat -1 in either field as not found.
        if (TextUtils.isEmpty(playUrl) || mList == null || mList.isEmpty())
            return Flowable.just(new SecondLevelPosition(-1, -1));
        return Flowable.just(playUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, SecondLevelPosition>() {
                    @Override
                    public SecondLevelPosition apply(String s) throws Exception {
                        //从二级列表中获取对应的播放的列表音频位置
                        SecondLevelPosition position = new SecondLevelPosition(-1, -1);
                        // Linear scan in group then article order, and the first article whose mp3
                        // URL equals the play URL wins. Example: a match at group 2, article 1
                        // gives (2, 1) and stops both loops. j counts every article, not only
                        // audio ones, so it indexes article_info directly.
                        for (int i = 0; i < mList.size(); i++) {
                            ArticleCatalogBean bookBean = mList.get(i);
                            if (bookBean == null || bookBean.getArticle_info() == null || bookBean.getArticle_info().isEmpty())
                                continue;
                            for (int j = 0; j < bookBean.getArticle_info().size(); j++) {
                                if (TextUtils.equals(bookBean.getArticle_info().get(j).getMp3_http_file(), s)) {
                                    position.setPosition(i);
                                    position.setSubPosition(j);
                                    break;
                                }
                            }
                            if (-1 != position.getPosition()) {
                                break;
                            }
                        }
                        return position;
                    }
                });

    }

    /**
     * Name, chapter and total-time updates do not affect this list, so these three callbacks do
     * nothing.
     */
    @Override
    public void audioPlayName(String name) {

    }

    @Override
    public void audioPlayChapterPosition(int position) {

    }

    @Override
    public void audioTotalTimeChange(int totalTime) {

    }

    @Override
    public void onDismiss() {
        if (isDestroyMusicControl)
            dismissAllowingStateLoss();
    }


    //点击遮罩，退出播放控制栏，销毁弹层
    public void destroyMusicControl() {
        // If the bar is showing, it is torn down and dismissal is left to onDismiss, which now
        // sees the flag set; otherwise the dialog is dismissed at once. dismissAllowingStateLoss
        // does not throw when the state is already saved.
        if (musicControl != null && musicControl.isShow()) {
            isDestroyMusicControl = true;
            // The next-click listener is cleared before close and destroy, and the field is then
            // nulled so later events and playMusic find no control.
            musicControl.clearOnPlayNextClickListener();
            musicControl.close();
            musicControl.destroy();
            musicControl = null;
        } else
            dismissAllowingStateLoss();
    }
}
