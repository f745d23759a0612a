/*
 * Shows the chapters of one audio item that have finished downloading for the stored user, and
 * opens the player on a tapped chapter. The item comes from the activity intent and the user id
 * from shared preferences. Each time the fragment becomes visible, the list is reloaded from the
 * download table and only SUCCESS rows are kept. While the fragment lives, a receiver for
 * DownloadAction.UPDATE_SUCCESS_UI appends newly finished chapters of the same item. A tap turns
 * the list into ListenChapterInfo entries plus one AudioItemInfo, passes them to PlayerActivity
 * and broadcasts them under GlobalListenAction.AUDIOITEMINFO.
 */
package com.cyrano.jcrb.listen.download.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.info.AudioItemInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.jcrb.listen.activity.GlobalListenAction;
import com.cyrano.jcrb.listen.activity.PlayerActivity;
import com.cyrano.jcrb.listen.adapter.ListenDownloadSucceedAdapter;
import com.cyrano.jcrb.listen.download.DownloadAction;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListenDownloadSucceedFragment extends Fragment {
    private View mMainView;
    private boolean isFragmentVisible = false;
    private UpdateUiBroadcast updateUiBroadcast;
    private ListView listView = null;
    private ListenDownloadSucceedAdapter downloadSucceedAdapter;
    /**
     * Item whose chapters are listed, read from the "downloadAudioInfo" intent extra. Every
     * database query and every item_id match uses it, so the hosting intent must carry it.
     */
    private DownloadAudioInfo downloadAudioInfo;
    /**
     * All stored chapter rows for this user and item, in any state, as last loaded.
     */
    private List<DownloadAudioChapterInfo> downloadAudioChapterInfos;
    /**
     * Rows in SUCCESS state. The adapter and the player's chapter list are both built from this
     * list, and it is cleared and refilled on each visibility change.
     */
    private List<DownloadAudioChapterInfo> succeeDownloadAudioChapterInfos = new ArrayList<DownloadAudioChapterInfo>();
    /**
     * Player chapter list derived from the succeeded rows. initListAndItemInfo builds it only
     * while it is null, so it must be reset to null to pick up later changes.
     */
    private List<ListenChapterInfo> chapterInfos;
    private AudioItemInfo audioItemInfo;
    private DbUtils db;
    private SharedPreferences sp;
    /**
     * Stored user id. Every query filters on it, so rows saved for other users never appear.
     */
    private String user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        db = DbUtils.create(getActivity().getApplicationContext());
        sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
                Context.MODE_PRIVATE);
        user_id = sp.getString(PersonUtil.USERID, "");
        // The receiver is registered on the activity here and unregistered in onDestroy, so
        // broadcasts that arrive while the fragment is hidden still extend the list.
        addAction();
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            downloadAudioInfo = (DownloadAudioInfo) intent
                    .getSerializableExtra("downloadAudioInfo");
        }

        LayoutInflater mInflater = getActivity().getLayoutInflater();
        // The view is inflated once, against the activity's container for layout parameters but
        // not attached to it. onCreateView hands back this same instance every time.
        mMainView = mInflater.inflate(
                R.layout.fragment_download_succeed,
                (ViewGroup) getActivity().findViewById(
                        R.id.layout_download_succeed), false);
    }

    private void addAction() {
        updateUiBroadcast = new UpdateUiBroadcast();
        IntentFilter localIntentFilter = new IntentFilter();
        // Only DownloadAction.UPDATE_SUCCESS_UI is received, which the downloading list sends when
        // one of its chapters reaches SUCCESS.
        localIntentFilter.addAction(DownloadAction.UPDATE_SUCCESS_UI);
        getActivity().registerReceiver(updateUiBroadcast, localIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) mMainView.getParent();
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("onActivityCreated-listen");
        // The ListView is looked up here, so listView stays null until the activity is created.
        // The click listener set in onResume and the posted reload both use it.
        initView(mMainView);
    }


    private void initView(View view) {
        listView = (ListView) view
                .findViewById(R.id.listview_download_succeed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume and replaces the previous one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // rebuilt from the rows as they are now (rows are added and deleted after the first build)
                chapterInfos = null;
                initListAndItemInfo();
                Intent intent = new Intent(getActivity(),
                        PlayerActivity.class);
                // The tapped position indexes both the adapter rows and chapterInfos, because both
                // come from succeeDownloadAudioChapterInfos in the same order. For example,
                // tapping the third row sends index 2, which is the third chapter.
                intent.putExtra("aduioIndex", position);
                intent.putExtra("chapterInfos", (Serializable) chapterInfos);
                intent.putExtra("audioItemInfo", audioItemInfo);
                intent.putExtra("img_url", audioItemInfo
                        .getCover_image());
                startActivity(intent);
                // The same item, cover and chapter list go out as a broadcast with no target
                // component, for any receiver registered for GlobalListenAction.AUDIOITEMINFO.
                Intent intentApp = new Intent();
                intentApp.putExtra("audioItemInfo", audioItemInfo);
                intentApp.putExtra("img_url", audioItemInfo
                        .getCover_image());
                intentApp.putExtra("chapterInfos", (Serializable) chapterInfos);
                intentApp.setAction(GlobalListenAction.AUDIOITEMINFO);
                getActivity().sendBroadcast(intentApp);

            }
        });
    }

    /**
     * Does nothing when no chapter has succeeded, leaving chapterInfos and audioItemInfo as they
     * were. Otherwise it maps each succeeded row to a ListenChapterInfo in list order, and on
     * every call copies the item's descriptive fields into a fresh AudioItemInfo.
     */
    private void initListAndItemInfo() {
        if (succeeDownloadAudioChapterInfos.size() > 0) {
            if (null == chapterInfos) {
                chapterInfos = new ArrayList<ListenChapterInfo>();

                for (int i = 0; i < succeeDownloadAudioChapterInfos.size(); i++) {
                    DownloadAudioChapterInfo downloadAudioChapterInfo = succeeDownloadAudioChapterInfos
                            .get(i);
                    ListenChapterInfo chapterInfo = new ListenChapterInfo();
                    chapterInfo.setChapter_id(downloadAudioChapterInfo
                            .getChapter_id());
                    chapterInfo.setChapter_name(downloadAudioChapterInfo
                            .getChapter_name());
                    chapterInfo.setFile_size(downloadAudioChapterInfo
                            .getFile_size());
                    // The chapter's download URL is what the player receives as http_file_name.
                    chapterInfo.setHttp_file_name(downloadAudioChapterInfo
                            .getDownloadUrl());
                    chapterInfos.add(chapterInfo);
                }
            }
            audioItemInfo = new AudioItemInfo();
            audioItemInfo.setBroadcaster(downloadAudioInfo.getBroadcaster());
            audioItemInfo.setChapter_num(downloadAudioInfo.getChapter_num());
            audioItemInfo.setClass_id(downloadAudioInfo.getClass_id());
            audioItemInfo.setClass_name(downloadAudioInfo.getClass_name());
            audioItemInfo.setClick_count(downloadAudioInfo.getClick_count());
            audioItemInfo.setCover_image(downloadAudioInfo.getCover_image());
            audioItemInfo.setFavorite_count(downloadAudioInfo
                    .getFavorite_count());
            audioItemInfo.setFile_length(downloadAudioInfo.getFile_length());
            audioItemInfo.setItem_id(downloadAudioInfo.getItem_id());
            audioItemInfo.setItem_name(downloadAudioInfo.getItem_name());
            audioItemInfo.setItem_rank(downloadAudioInfo.getItem_rank());
            audioItemInfo.setResource_id(downloadAudioInfo.getResource_id());
            audioItemInfo.setShare_count(downloadAudioInfo.getShare_count());
            System.out.println("----------seccuss----->" + chapterInfos.size());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setFragmentVisible(isVisibleToUser);
            // 已经下载完成的
            succeeDownloadAudioChapterInfos.clear();
            // The Handler is bound to the calling thread's looper, so the query and the adapter
            // work run on that thread after the current message, not inside the visibility
            // callback.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Loads every stored chapter row of this item for this user. A null result
                        // skips the filtering and the adapter update.
                        downloadAudioChapterInfos = db.findAll(Selector.from(
                                DownloadAudioChapterInfo.class).where(
                                "user_id", "=", user_id)
                                .and("item_id", "=",
                                        downloadAudioInfo.getItem_id()));
                        if (null != downloadAudioChapterInfos) {
                            for (int i = 0; i < downloadAudioChapterInfos
                                    .size(); i++) {
                                // The state is compared by its name against
                                // DownloadAction.SUCCESS, so only fully downloaded chapters are
                                // kept.
                                if (downloadAudioChapterInfos.get(i).getState()
                                        .toString()
                                        .equals(DownloadAction.SUCCESS)) {
                                    succeeDownloadAudioChapterInfos
                                            .add(downloadAudioChapterInfos
                                                    .get(i));
                                }
                            }
                            // A new adapter is set instead of notifying the old one. The item info
                            // is then rebuilt, while chapterInfos is reused if it was already
                            // built.
                            downloadSucceedAdapter = new ListenDownloadSucceedAdapter(
                                    getActivity(),
                                    succeeDownloadAudioChapterInfos);
                            listView.setAdapter(downloadSucceedAdapter);
                            initListAndItemInfo();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            setFragmentVisible(isVisibleToUser);
        }
    }

    private void setFragmentVisible(boolean flag) {
        isFragmentVisible = flag;

    }

    @SuppressWarnings("unused")
    private boolean getFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateUiBroadcast != null) {
            // Unregisters from the same activity it was registered with in addAction.
            getActivity().unregisterReceiver(updateUiBroadcast);
        }
    }

    /**
     * Keeps the list current while downloads finish on the other tab. A message for another item
     * is ignored; for this item, the chapter's row is read back from the database and appended at
     * the end.
     */
    class UpdateUiBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context paramContext, Intent intent) {
            String item_id = "";
            String chapter_id = "";
            if (intent != null) {
                if (intent.getAction().equals(DownloadAction.UPDATE_SUCCESS_UI)) {
                    item_id = intent.getStringExtra("item_id");
                    chapter_id = intent.getStringExtra("chapter_id");
                    if (item_id.equals(downloadAudioInfo.getItem_id())) {
                        DownloadAudioChapterInfo downloadInfo;
                        try {
                            downloadInfo = db.findFirst(Selector.from(DownloadAudioChapterInfo.class)
                                    .where("user_id", "=", user_id)
                                    .and("item_id", "=", item_id)
                                    .and("chapter_id", "=",
                                            chapter_id));
                            // The row is appended as read, with no state or duplicate check.
                            // chapterInfos keeps its old contents until a row click resets it.
                            succeeDownloadAudioChapterInfos.add(downloadInfo);
                            downloadSucceedAdapter = new ListenDownloadSucceedAdapter(
                                    getActivity(),
                                    succeeDownloadAudioChapterInfos);
                            listView.setAdapter(downloadSucceedAdapter);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
