/*
 * Lists the chapters of one audio item that are still queued, running, paused or failed in the
 * shared DownloadManager, and lets each row pause or resume its download. Each time the fragment
 * becomes visible, the manager's full list is filtered by item id and non-SUCCESS state into
 * downloadInfoList, which the adapter shares by reference. getView binds each row to its download
 * by storing a weak reference to the row's holder as the handler callback's user tag. The static
 * DownloadRequestCallBack then redraws that holder on each download event. When a row reaches
 * SUCCESS, it is removed here and announced with DownloadAction.UPDATE_SUCCESS_UI for the finished
 * list.
 */
package com.cyrano.jcrb.listen.download.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.listen.download.DownloadAction;
import com.cyrano.jcrb.listen.download.DownloadManager;
import com.cyrano.jcrb.listen.download.DownloadService;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListenDownloadingFragment extends Fragment {
    private View mMainView;
    private boolean isFragmentVisible = false;
    private ListView listView;
    private ListenDownloadingAdapter listenDownloadingAdapter;
    private DownloadAudioInfo downloadAudioInfo;
    private Context mAppContext;
    private DownloadManager downloadManager;
    /**
     * Rows the adapter shows. The adapter holds this same list, so clearing, filling or removing
     * from it changes the display after notifyDataSetChanged or after a new adapter is set.
     */
    private List<DownloadAudioChapterInfo> downloadInfoList = new ArrayList<DownloadAudioChapterInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = getActivity().getApplicationContext();
        // The manager comes from DownloadService, and its download list is what gets filtered on
        // each visibility change.
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        ViewUtils.inject(getActivity());
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            downloadAudioInfo = (DownloadAudioInfo) intent
                    .getSerializableExtra("downloadAudioInfo");
        }
        LayoutInflater mInflater = getActivity().getLayoutInflater();
        mMainView = mInflater.inflate(
                R.layout.fragment_downloading,
                (ViewGroup) getActivity().findViewById(R.id.layout_downloading),
                false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup parent = (ViewGroup) mMainView.getParent();
        return mMainView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setFragmentVisible(isVisibleToUser);
            // setUserVisibleHint can be called before onActivityCreated. In that case it only
            // records the flag and returns, and onActivityCreated repeats the call once the list
            // exists.
            if (listView == null) {
                return;
            }
            List<DownloadAudioChapterInfo> allDownloadInfoList = downloadManager
                    .getDownloadInfoList();

            downloadInfoList.clear();
            // Keeps this item's rows that are not SUCCESS, in manager order. For example, chapters
            // in LOADING, WAITING and SUCCESS give a list of the first two.
            for (int i = 0; i < allDownloadInfoList.size(); i++) {
                if (allDownloadInfoList.get(i).getItem_id()
                        .equals(downloadAudioInfo.getItem_id())
                        && !allDownloadInfoList.get(i).getState().toString().equals(DownloadAction.SUCCESS)) {
                    downloadInfoList.add(allDownloadInfoList.get(i));
                }
            }
            listenDownloadingAdapter = new ListenDownloadingAdapter(getActivity(), downloadInfoList);
            listView.setAdapter(listenDownloadingAdapter);
        } else {
            setFragmentVisible(isVisibleToUser);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(mMainView);
        // Replays a visibility change that arrived while listView was still null.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

    }

    private void initView(View view) {
        listView = (ListView) view
                .findViewById(R.id.listview_downloading);
        // The adapter starts on the shared list, which stays empty until the fragment has been
        // made visible.
        listenDownloadingAdapter = new ListenDownloadingAdapter(getActivity(),
                downloadInfoList);
        listView.setAdapter(listenDownloadingAdapter);
    }

    private void setFragmentVisible(boolean flag) {
        isFragmentVisible = flag;

    }

    @SuppressWarnings("unused")
    private boolean getFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * An inner class, so it can reach the fragment's fields. Its own downloadInfoList field
     * shadows the fragment's but refers to the list passed in, which at both construction sites is
     * the fragment's list.
     */
    private class ListenDownloadingAdapter extends BaseAdapter {

        private List<DownloadAudioChapterInfo> downloadInfoList;
        private final LayoutInflater mInflater;
        private final Context mContext;

        private ListenDownloadingAdapter(Context context,
                                         List<DownloadAudioChapterInfo> downloadInfoList) {

            this.downloadInfoList = downloadInfoList;
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return this.downloadInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return this.downloadInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DownloadAudioChapterInfo downloadInfo = downloadInfoList.get(i);
            DownloadItemViewHolder holder = null;
            // A new row gets a new holder with views injected from the row layout. A recycled
            // row's holder is pointed at this position's download, so one holder can show
            // different downloads over time.
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_listen_downloading,
                        null);
                holder = new DownloadItemViewHolder(downloadInfo);
                ViewUtils.inject(holder, view);
                view.setTag(holder);
                holder.refresh();
            } else {
                holder = (DownloadItemViewHolder) view.getTag();
                holder.update(downloadInfo);
            }

            // Only downloads that carry a handler are bound. Others are drawn from their stored
            // state and get no live updates.
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                RequestCallBack<File> callBack = handler.getRequestCallBack();
                if (callBack instanceof DownloadManager.ManagerCallBack) {
                    DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
                    // A DownloadRequestCallBack is installed only once per manager callback, so
                    // repeated getView calls do not replace it.
                    if (managerCallBack.getBaseCallBack() == null) {
                        managerCallBack
                                .setBaseCallBack(new DownloadRequestCallBack());
                    }
                }
                // The user tag is replaced on each bind, so events reach whichever holder shows
                // this download now. The weak reference still lets the holder be collected.
                callBack.setUserTag(new WeakReference<DownloadItemViewHolder>(
                        holder));
            }

            return view;
        }
    }

    public class DownloadItemViewHolder {
        /**
         * The download this row currently shows; update swaps it when the row is recycled.
         */
        private DownloadAudioChapterInfo downloadInfo;

        @ViewInject(R.id.txt_name)
        TextView txt_name;

        @ViewInject(R.id.txt_progress)
        TextView txt_progress;

        @ViewInject(R.id.txt_state)
        TextView txt_state;

        @ViewInject(R.id.layout_stop_item)
        RelativeLayout layout_stop_item;

        public DownloadItemViewHolder(DownloadAudioChapterInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Toggles the row: WAITING, STARTED and LOADING stop, and CANCELLED and FAILURE resume.
         * SUCCESS and other states do nothing. A DbException is logged and the row redrawn when
         * stopping, and ignored when resuming.
         */
        @OnClick(R.id.layout_stop_item)
        public void stop(View view) {
            HttpHandler.State state = downloadInfo.getState();
            switch (state) {
                case WAITING:
                case STARTED:
                case LOADING:
                    try {
                        downloadManager.stopDownload(downloadInfo);
                    } catch (DbException e) {
                        e.printStackTrace();
                        refresh();
                    }
                    break;
                case CANCELLED:
                case FAILURE:
                    try {
                        downloadManager.resumeDownload(downloadInfo,
                                new DownloadRequestCallBack());
                    } catch (DbException e) {
                    }
                    // Redrawing runs getView again, which binds this holder to the download's
                    // handler and callback as they stand after the resume.
                    listenDownloadingAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        public void update(DownloadAudioChapterInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }

        public void refresh() {
            // 要根据视图显示的内容刷新状态。
            txt_name.setText(downloadInfo.getFileName());
            // The state name picks the label. A state matching none of the six names leaves the
            // previous label in place.
            if (downloadInfo.getState()
                    .toString().equals(DownloadAction.WAITING)) {
                txt_state.setText("等待中");
            } else if (downloadInfo.getState().toString().equals(DownloadAction.STARTED)) {
                txt_state.setText("开始下载");
            } else if (downloadInfo.getState().toString().equals(DownloadAction.LOADING)) {
                txt_state.setText("下载中");
            } else if (downloadInfo.getState().toString().equals(DownloadAction.CANCELLED)) {
                txt_state.setText("已暂停");
            } else if (downloadInfo.getState().toString().equals(DownloadAction.SUCCESS)) {
                txt_state.setText("已下载");
            } else if (downloadInfo.getState().toString().equals(DownloadAction.FAILURE)) {
                txt_state.setText("下载失败");
            }
            // The percentage is progress times 100 divided by file length; for example, 2500 of
            // 10000 bytes shows 25 %. A length of zero or less shows 0 %.
            if (downloadInfo.getFileLength() > 0) {
                txt_progress.setText(downloadInfo.getProgress() * 100 / downloadInfo.getFileLength() + " %");
            } else {
                txt_progress.setText("0 %");
            }


            HttpHandler.State state = downloadInfo.getState();
            switch (state) {
                case LOADING: {
                    System.out.println("---------HttpHandler.State-------");
                    break;
                }
                // A finished download is announced to the finished-chapters list with its item and
                // chapter ids, then dropped from this list and the rows are redrawn. Each refresh
                // made while the state is SUCCESS sends the broadcast.
                case SUCCESS: {
                    Intent prograssIntent = new Intent();
                    prograssIntent.setAction(DownloadAction.UPDATE_SUCCESS_UI);
                    prograssIntent.putExtra("item_id", downloadInfo.getItem_id());
                    prograssIntent.putExtra("chapter_id", downloadInfo.getChapter_id());
                    // The broadcast goes through the application context, so it does not depend on
                    // the fragment still having an activity.
                    mAppContext.sendBroadcast(prograssIntent);
                    downloadInfoList.remove(downloadInfo);
                    listenDownloadingAdapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;

            }
        }
    }


    /**
     * Static, so it holds no reference to the fragment. It reaches a row only through the user tag
     * that getView sets.
     */
    private static class DownloadRequestCallBack extends RequestCallBack<File> {

        /**
         * Does nothing when no tag is set or the holder has been collected. Otherwise it redraws
         * that holder from its download's current state.
         */
        private void refreshListItem() {
            if (userTag == null) {
                return;
            }
            // This is an unchecked cast. getView is the only code shown that sets the tag, and it
            // always sets this type.
            WeakReference<DownloadItemViewHolder> tag = (WeakReference<DownloadItemViewHolder>) userTag;
            DownloadItemViewHolder holder = tag.get();
            if (holder != null) {
                holder.refresh();
            }
        }

        @Override
        public void onStart() {
            refreshListItem();
        }

        /**
         * Progress events only redraw the row. The holder reads progress and length from its
         * download, not from these arguments.
         */
        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshListItem();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshListItem();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshListItem();
        }

        @Override
        public void onCancelled() {
            refreshListItem();
        }
    }

}
