/*
 * Renders article rows and drives their play button against a shared player. The host must call
 * setCmcAndManager first: without a FragmentManager, onClick returns at once, and without the
 * CustomMusicControl, isOwnBook is false, so no row ever shows as playing. setBookId chooses the
 * book id this list compares with AudioPlayService.getBookId(). After a tap that plays, pauses or
 * switches chapter, notifyDataSetChanged rebinds every row so the selected state follows the
 * player.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MainListInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.prefecture.ScanCodeReadNewspaperActivity;
import com.cyrano.somnambulist.ui.fragment.prefecture.ScanListFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * The articles of one scanned code: title, cover, views and time, and a play button on those with
 * audio (lit while it plays). While the player holds this list's book, the button pauses,
 * resumes or switches chapter itself; otherwise it asks the host to load the list's audio and play
 * the article (EventBus code 16 for the scan list, 17 for the scan-read page).
 */
public class ScanCodeArticleMainAdapter extends BaseQuickAdapter<MainListInfo, BaseViewHolder> implements View.OnClickListener {

    private CustomMusicControl mCmc;
    private FragmentManager mFragmentManager;
    /**
     * Starts as the scan list's id, and setBookId ignores null, so the field is never null;
     * isOwnBook relies on this when it calls equals on it.
     */
    private String mBookId = ScanListFragment.ID_BOOK_SCAN_SPECIAL;

    public ScanCodeArticleMainAdapter() {
        super(R.layout.item_industry_news_article_text, null);
    }

    public void setCmcAndManager(CustomMusicControl cmc, FragmentManager fragmentManager) {
        mCmc = cmc;
        mFragmentManager = fragmentManager;
    }

    void setBookId(String bookId) {
        if (bookId != null) {
            mBookId = bookId;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MainListInfo item) {
        TextView title = helper.getView(R.id.tv_title);
        // The title is wrapped in a FakeBoldSpan, so it is drawn bold whatever the layout's text
        // style is.
        title.setText(new Spanny().append(FhfxUtil.getWithOutHtmlTag(item.getTitle()), new FakeBoldSpan()));
        helper.getView(R.id.vice_title).setVisibility(View.GONE);
        helper.setText(R.id.tv_subhead, FhfxUtil.getWithOutHtmlTag(item.getIntrotitle()));
        helper.getView(R.id.tv_subhead).setVisibility(TextUtils.isEmpty(item.getIntrotitle()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_number, String.format(mContext.getString(R.string.text_number_time),
                StringUtils.securityStr(item.getView_count()), StringUtils.securityStr(item.getAdd_time())));
        // A cover shows only when the image list exists and has at least one entry, and only its
        // first image is loaded.
        boolean hasCover = item.getArticle_image_list() != null && !item.getArticle_image_list().isEmpty();
        helper.getView(R.id.lay_card).setVisibility(hasCover ? View.VISIBLE : View.GONE);
        if (hasCover) {
            ImageLoadUtil.load(item.getArticle_image_list().get(0).getArticle_image_path(), (ImageView) helper.getView(R.id.img_cover));
        }
        ImageView state = helper.getView(R.id.img_state);
        // Audio counts only when has_audio is exactly the string "1" and an mp3 URL is present;
        // calling equals on the literal keeps a null has_audio from failing.
        boolean hasAudio = "1".equals(item.getHas_audio()) && !TextUtils.isEmpty(item.getMp3_http_file());
        state.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        // A row is marked playing only when the player holds this list's book, its current URL
        // equals this row's mp3 URL, and it is playing, so a paused current row shows unselected.
        // Testing hasAudio first keeps equals from being called on a null URL.
        boolean playing = hasAudio && isOwnBook() && item.getMp3_http_file().equals(mCmc.getAudioControl().getPlayUrl())
                && mCmc.getAudioControl().audioIsPlaying();
        state.setSelected(playing);
        title.setSelected(playing);
        // The adapter position is stored on the button so the one shared listener can find the
        // row. It is rewritten on every bind because rows are recycled.
        state.setTag(R.id.position, helper.getAdapterPosition());
        state.setOnClickListener(this);
    }

    private boolean isOwnBook() {
        return mCmc != null && mCmc.getAudioControl() != null && mBookId.equals(AudioPlayService.getBookId());
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.position);
        // The stored index is checked against the current data because the list may have shrunk
        // since the row was bound. The tap also does nothing unless AppInfoManager.judgeLogin
        // returns true.
        if (position >= getData().size() || mFragmentManager == null || !AppInfoManager.judgeLogin(mFragmentManager, mContext)) {
            return;
        }
        MainListInfo item = getData().get(position);
        // When the player holds another book or none, the adapter leaves the player alone and
        // posts the article id, so the host can load this list's audio and start that article.
        // Code 17 goes out only when mBookId is the scan-read page's id; any other id, including
        // the default, sends 16.
        if (!isOwnBook()) {
            int code = ScanCodeReadNewspaperActivity.ID_BOOK_SCAN_READ_SPECIAL.equals(mBookId)
                    ? EventBusUtils.SCAN_READ_AUDIO_LIST_UPDATE : EventBusUtils.SCAN_AUDIO_LIST_UPDATE;
            EventBusUtils.sendEvent(new Event<>(code, item.getArticle_id()));
            return;
        }
        AudioPlayService.AudioControlBinder control = mCmc.getAudioControl();
        // Tapping the row that is already current toggles between pause and resume.
        if (item.getMp3_http_file().equals(control.getPlayUrl())) {
            if (control.audioIsPlaying()) {
                control.audioPause();
            } else {
                control.audioStart();
            }
        } else {
            // Otherwise the article is found by matching its article id against the chapter ids in
            // the player's list, and the first match's index is played. With no match, or a null
            // list, nothing new starts.
            List<ReadListResult.DataBean.ListBean.Chapter> chapters = control.getAudioInformation();
            for (int i = 0; chapters != null && i < chapters.size(); i++) {
                if (TextUtils.equals(item.getArticle_id(), chapters.get(i).getChapter_id())) {
                    control.audioStart(i);
                    break;
                }
            }
        }
        // Runs after every own-book tap, even one that found no chapter; the full rebind then
        // refreshes every row's playing mark.
        mCmc.CustomViewControlStart();
        notifyDataSetChanged();
    }
}
