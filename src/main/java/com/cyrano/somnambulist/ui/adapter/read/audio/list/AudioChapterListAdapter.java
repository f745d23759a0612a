/*
 * Binds the chapters of one region and handles their download button. A tap records the row in
 * mPendingDownload, then either downloads at once or asks the fragment for the storage permission.
 * download() consumes that row and resets it to -1, so a later call without a new tap does
 * nothing. Numbering and the free-chapter check both add mStartNumber to the row position, so it
 * has to match whatever region is loaded. Playing marks live in the chapters; the adapter
 * remembers only the last marked row, so stopLastPlayPosition can clear it.
 */
package com.cyrano.somnambulist.ui.adapter.read.audio.list;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 音频介绍页的章节列表: one region of an audio book's chapters, numbered from the region's start,
 * the playing chapter in red and the ones past the free count grey for a user without permission.
 * The download button downloads the chapter once the user may, asking the fragment for the
 * storage permission first; the fragment calls download() when it is granted.
 */
public class AudioChapterListAdapter extends BaseQuickAdapter<ReadListResult.DataBean.ListBean.Chapter, BaseViewHolder>
        implements View.OnClickListener {

    /** The request code AudioIntroduceFragment answers with download(). */
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 11;

    private final Fragment mFragment;
    private final ReadListResult.DataBean.ListBean mAudio;
    private boolean mHasPermission;
    private int mStartNumber = 0;
    /**
     * Index within the current data of the chapter last marked playing, or -1. The host sets it,
     * and stopLastPlayPosition clears it.
     */
    private int mLastPlayPosition = -1;
    /** The row whose download waits for the storage permission, or -1. */
    private int mPendingDownload = -1;

    public AudioChapterListAdapter(Fragment fragment, ReadListResult.DataBean.ListBean audio,
                                   List<ReadListResult.DataBean.ListBean.Chapter> data) {
        super(R.layout.item_audio_list_item, data);
        mFragment = fragment;
        mAudio = audio;
        // The permission flag is computed only here and in resetHasPermission, so the grey marks
        // keep their old state until that method is called again.
        resetHasPermission();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadListResult.DataBean.ListBean.Chapter chapter) {
        int position = helper.getAdapterPosition();
        TextView tvNumber = helper.getView(R.id.tv_number);
        // Example: with mStartNumber 50, the first row shows 51.
        tvNumber.setText(String.valueOf(mStartNumber + position + 1));
        TextView tvName = helper.getView(R.id.tv_audio_name);
        tvName.setText(StringUtils.securityStr(chapter.getChapter_name()));

        ImageView imgState = helper.getView(R.id.img_state);
        imgState.setTag(R.id.position, position);
        imgState.setOnClickListener(this);
        // Download states are 0 for not downloaded, 1 for downloading and 2 for downloaded, as the
        // icons below show. Only state 0 takes taps.
        imgState.setClickable(chapter.getDownloaded() == 0);
        imgState.setImageResource(chapter.getDownloaded() == 2 ? R.drawable.ic_downloaded_audio
                : chapter.getDownloaded() == 1 ? R.drawable.ic_downloading_audio : R.drawable.ic_download_audio);

        // Red for the playing chapter wins over grey. Grey marks chapters past the free count for
        // a user without permission. Example: with a free count of 5, indices 0 to 4 (chapters 1
        // to 5) stay dark, and chapter 6 onward is grey.
        int color;
        if (chapter.getPlaying()) {
            color = Color.parseColor("#FC5555");
        } else if (!mHasPermission && mStartNumber + position >= AppInfoManager.getAudioFreeChapterNumber()) {
            color = ContextCompat.getColor(mContext, R.color.grey);
        } else {
            color = ContextCompat.getColor(mContext, R.color.text_color_333);
        }
        tvNumber.setTextColor(color);
        tvName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.position);
        // The index is checked against the current data because the region may have been replaced
        // since the row was bound. Both AppInfoManager checks must return true before anything is
        // recorded.
        if (mAudio == null || position >= getData().size() || mFragment.getActivity() == null
                || !AppInfoManager.judgeLoginAndPermission(mFragment.getChildFragmentManager(), mFragment.getActivity())
                || !AppInfoManager.audioHasPermissionPlayInMobileData(mFragment.getChildFragmentManager())) {
            return;
        }
        // Recorded before the permission check, so the row survives the round trip through
        // requestPermissions. A second tap before the answer replaces it, so only the last tapped
        // row is downloaded.
        mPendingDownload = position;
        if (ContextCompat.checkSelfPermission(mFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions delivers the result, under code 11, to that fragment's
            // onRequestPermissionsResult, not to the adapter.
            mFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
            return;
        }
        download();
    }

    /** Downloads the chapter whose button was tapped last. */
    public void download() {
        // Covers both the case with no pending row and data that shrank while the permission
        // dialog was open.
        if (mPendingDownload < 0 || mPendingDownload >= getData().size()) {
            return;
        }
        ReadListResult.DataBean.ListBean.Chapter chapter = getData().get(mPendingDownload);
        // A chapter without a file name is skipped, but the pending row is still cleared below.
        if (!TextUtils.isEmpty(chapter.getHttp_file_name())) {
            DownloadHelper.download(BeanConvertUtils.listBean2Audio(mAudio),
                    BeanConvertUtils.chapter2AudioChapter(mAudio.getId(), chapter));
            // Marked as downloading right away, so the rebind shows the in-progress icon and makes
            // the button unclickable, which stops a second download of this chapter from this
            // list.
            chapter.setDownloaded((short) 1);
            notifyItemChanged(mPendingDownload);
        }
        mPendingDownload = -1;
    }

    public void resetHasPermission() {
        // True only with a non-empty user id and a true hasPermisssion(), so a logged-out user
        // always counts as having no permission.
        mHasPermission = !TextUtils.isEmpty(AppInfoManager.getUserId()) && AppInfoManager.hasPermisssion();
    }

    /** The number of the chapter before this region's first (0 for the first region). */
    public void setStartNumber(int startNumber) {
        // Rebinds every row, because both the numbers and the grey marks depend on this value.
        mStartNumber = startNumber;
        notifyDataSetChanged();
    }

    public void setLastPlayPosition(int position) {
        // Only the index is stored here; marking the chapter as playing and rebinding it is left
        // to the caller.
        mLastPlayPosition = position;
    }

    /** Unmarks the chapter marked playing last. */
    public void stopLastPlayPosition() {
        // An index past the data, as after a region change, is dropped without touching any
        // chapter. Either way, the field ends at -1.
        if (mLastPlayPosition >= 0 && mLastPlayPosition < getData().size()) {
            getData().get(mLastPlayPosition).setPlaying(false);
            notifyItemChanged(mLastPlayPosition);
        }
        mLastPlayPosition = -1;
    }
}
