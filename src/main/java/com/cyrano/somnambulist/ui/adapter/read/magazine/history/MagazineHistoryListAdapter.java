/*
 * Lists past issues of a magazine, one row per issue with a cover, its volume name, a download
 * button and a play button. The download button fetches the issue's details and first page list
 * together and hands both to the download service. The row's downloaded flag drives the button's
 * look: 1 means ready to download, 2 downloading, 3 downloaded. Play clicks go to the listener
 * given at construction, and the host then calls playStateChange or closePlayView. These keep
 * mPlayPosition and mPlayState in step with the audio service and redraw only the rows whose icon
 * changes.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.MagazineDownloadService;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class MagazineHistoryListAdapter extends BaseQuickAdapter<MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Receives play-button clicks; it is null after destroy, and playPause then ignores clicks.
     */
    private OnClickPlayListener mOnClickPlayListener = null;

    /**
     * Held weakly so the adapter does not keep the host fragment alive; download needs the
     * fragment's manager and activity.
     */
    private WeakReference<Fragment> mFragment = null;

    /**
     * The row whose play icon shows the current audio state, or -1 when there is none.
     */
    private int mPlayPosition = -1;
    /**
     * 1 is idle, 2 is playing with the pause icon shown, 3 is paused; rows other than
     * mPlayPosition always show 1.
     */
    private short mPlayState = 1;

    public MagazineHistoryListAdapter(Fragment mFragment, @Nullable List<MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean> data, OnClickPlayListener onClickPlayListener) {
        super(R.layout.item_magazine_history_list, data);

        this.mFragment = new WeakReference<>(mFragment);
        this.mOnClickPlayListener = onClickPlayListener;
    }

    public void destroy() {
        try {

            if (mFragment != null) {
                mFragment.clear();
                mFragment = null;
            }

            mOnClickPlayListener = null;

        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean item) {
        ImageLoadUtil.loadRound(item.getCover_image(), (ImageView) helper.getView(R.id.image));
        ((TextView) helper.getView(R.id.tv_name)).setText(StringUtils.securityStr(item.getVolume()));

        final TextView tvDownload = helper.getView(R.id.tv_download);
        tvDownload.setOnClickListener(this);
        // The bound position is stored on the view so onClick can find the row; it is the position
        // at bind time.
        tvDownload.setTag(R.id.position, helper.getAdapterPosition());

        // setOnClickListener above makes the view clickable, so this switch must run after it for
        // setClickable(false) to hold in states 2 and 3. That blocks a second download of the same
        // issue.
        switch (item.getDownloaded()){
            case 1:
                tvDownload.setBackgroundResource(R.drawable.ic_download_background);
                tvDownload.setText(R.string.immediately_download);
                tvDownload.setClickable(true);
                break;

            case 2:
                tvDownload.setBackgroundResource(R.drawable.background_e6e6e6_corner);
                tvDownload.setText(R.string.downloading_no_ellipsis);
                tvDownload.setClickable(false);
                break;

            case 3:
                tvDownload.setBackgroundResource(R.drawable.background_e6e6e6_corner);
                tvDownload.setText(R.string.downloaded);
                tvDownload.setClickable(false);
                break;

            default:
                break;
        }

        final ImageView imgPlay = helper.getView(R.id.img_play);
        imgPlay.setTag(R.id.position, helper.getAdapterPosition());
        imgPlay.setOnClickListener(this);

        // Rebinding is what moves the icon, so the play-state methods call notifyItemChanged on
        // both the old row and the new row.
        if (mPlayPosition == helper.getAdapterPosition()) {
            setTagType(imgPlay, mPlayState);
        } else {
            setTagType(imgPlay, 1);
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and the view id tells them apart.
        int i = v.getId();
        if (i == R.id.img_play) {

            // 播放
            playPause(v);

        } else if (i == R.id.tv_download) {
            download((int) v.getTag(R.id.position));

        }

    }

    /**
     * 下载
     */
    private void download(int position) {
        // The login and permission checks need the host's fragment manager and activity, so if
        // either is gone the click is ignored.
        if (mFragment == null || mFragment.get() == null || mFragment.get().getFragmentManager() == null || mFragment.get().getActivity() == null) {
            return;
        }

        try {
            // Both checks must pass before any request starts; if either fails, the row keeps its
            // state.
            if (AppInfoManager.judgeLoginAndPermission(mFragment.get().getFragmentManager(), mFragment.get().getActivity())) {
                if (AppInfoManager.audioHasPermissionPlayInMobileData(mFragment.get().getFragmentManager())) {

                    final MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean item = getData().get(position);
                    String itemId = item.getItem_id();

                    // zip waits for both requests and calls apply once with the pair. If either
                    // request fails, apply is skipped and the error consumer runs instead.
                    Observable.zip(DataProvider.getMagazineDetails(itemId),
                            DataProvider.getMagazineOrigionDetails(itemId, 1, 20, "s"),
                            new BiFunction<BaseResponse<MagazineDetailsResult>, BaseResponse<MagazineOrigionImageListResult>, Boolean>() {
                                @Override
                                public Boolean apply(BaseResponse<MagazineDetailsResult> magazineDetailsResultBaseResponse, BaseResponse<MagazineOrigionImageListResult> magazineOrigionImageListResultBaseResponse) throws Exception {
                                    MagazineDownloadService.getInstance().download(magazineDetailsResultBaseResponse.getResult().getData(), magazineOrigionImageListResultBaseResponse.getResult());
                                    return true;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                // Nothing is done on success: the row was already set to 2 below,
                                // and it stays there until new data or an error resets it.
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed request turns the download button back on for the
                                    // captured item, then redraws the whole list rather than one
                                    // row.
                                    LogUtils.e(throwable.getMessage());
                                    item.setDownloaded((short) 1);
                                    notifyDataSetChanged();
                                }
                            });

                    //下载中
                    getData().get(position).setDownloaded((short) 2);
                    // The row shows "downloading" right away, before either request finishes.
                    // A failed request sets it back to 1.
                    notifyItemChanged(position);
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

    /**
     * 状态改变
     */
    public void playStateChange(boolean state) {
        // No current book id means nothing is playing, so any highlighted row is reset and
        // redrawn.
        if (TextUtils.isEmpty(AudioPlayService.getBookId())) {
            if (-1 != mPlayPosition) {
                int lastSelect = mPlayPosition;
                // Fields are reset before notifying, so the redraw of lastSelect binds with state
                // 1.
                mPlayPosition = -1;
                mPlayState = 1;
                notifyItemChanged(lastSelect);
            }
            mPlayPosition = -1;
            mPlayState = 1;
        } else {
            if (!getData().isEmpty()) {
                // 取所有数据中的每一个数据
                for (int i = 0; i < getData().size(); i++) {
                    MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean result = getData().get(i);
                    // Audio ids are matched by prefix: a book id "42-7" matches item "42" but not
                    // item "4", because of the trailing hyphen. Only the first match is used, and
                    // with no match the previous selection stays as it was.
                    if (AudioPlayService.getBookId().startsWith(result.getItem_id() + "-")) {

                        // 先保存上次选中，再赋值
                        int lastSelect = mPlayPosition;
                        mPlayPosition = i;
                        // true maps to 2, which shows the pause icon, and false maps to 3.
                        mPlayState = state ? (short) 2 : (short) 3;
                        notifyItemChanged(mPlayPosition);
                        // 之前有选中时，刷新之前的位置
                        if (-1 != lastSelect) {
                            notifyItemChanged(lastSelect);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * 关闭播放视图
     */
    public void closePlayView() {
        // Clears the highlight whatever the audio service reports, and redraws the old row only if
        // one was set.
        int lastSelect = mPlayPosition;
        mPlayPosition = -1;
        mPlayState = 1;
        if (-1 != lastSelect) {
            notifyItemChanged(lastSelect);
        }
    }

    private void setTagType(ImageView imgView, int tagType) {
        // The tag is set even for an unknown value, but then the image is left as it was.
        imgView.setTag(R.id.tag_type, tagType);
        switch (tagType) {
            case 1:
                imgView.setImageResource(R.drawable.ic_play);
                break;
            case 2:
                imgView.setImageResource(R.drawable.icon_pause);
                break;
            case 3:
                imgView.setImageResource(R.drawable.icon_play);
                break;

            default:
                break;
        }
    }

    private void playPause(View imgView) {
        if (mOnClickPlayListener == null) {
            return;
        }

        // The listener gets the clicked view, whose R.id.position tag holds the row's bind-time
        // position.
        mOnClickPlayListener.onClickPlay(imgView);
    }

    public interface OnClickPlayListener {
        void onClickPlay(View v);
    }
}
