/*
 * Binds each article row and keeps, next to the adapter's data, a chapter list built only from the
 * articles that carry an audio URL. That list is rebuilt from the whole data after construction
 * and after each setNewData or addData, always once the superclass has stored the new items. Each
 * row asks the music control, at bind time, whether its URL is the one playing, so a change in
 * playback shows only after the rows are bound again.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 新闻列表, as IndustryNewsArticleListAdapter does for industry news: each article's title, cover,
 * views and time, and for an article with audio a play button (a child click on R.id.img_state)
 * lit while the player plays it. getChapters is the audio of the list, in list order.
 */
public class NewsArticleListAdapter extends BaseQuickAdapter<NewsArticleListResultBean.NewspaperNewsTitleBean, BaseViewHolder> {

    /**
     * Holds only articles with a non-empty audio URL, so chapter indexes differ from list
     * positions: for items A (audio), B (none), C (audio) it holds A then C, and C at position 2
     * is chapter 1.
     */
    private final List<ReadListResult.DataBean.ListBean.Chapter> mChapters = new ArrayList<>();
    /**
     * May be null, in which case no row is ever shown as playing.
     */
    private final CustomMusicControl mMusicControl;

    public NewsArticleListAdapter(@Nullable List<NewsArticleListResultBean.NewspaperNewsTitleBean> data, CustomMusicControl musicControl) {
        super(R.layout.item_industry_news_article_text, data);
        mMusicControl = musicControl;
        createAudioChapter();
    }

    /**
     * Returns the adapter's own list, not a copy; it is cleared and refilled in place on each data
     * change, so a held reference sees the new contents.
     */
    public List<ReadListResult.DataBean.ListBean.Chapter> getChapters() {
        return mChapters;
    }

    private void createAudioChapter() {
        // Cleared first so that repeated rebuilds do not duplicate chapters.
        mChapters.clear();
        for (NewsArticleListResultBean.NewspaperNewsTitleBean bean : getData()) {
            if (!TextUtils.isEmpty(bean.getMp3_http_file())) {
                ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                chapter.setChapter_name(bean.getTitle());
                chapter.setHttp_file_name(bean.getMp3_http_file());
                chapter.setChapter_id(bean.getArticle_id());
                chapter.setType((short) 4);
                mChapters.add(chapter);
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<NewsArticleListResultBean.NewspaperNewsTitleBean> data) {
        // The superclass must store the new list first, because createAudioChapter reads
        // getData().
        super.setNewData(data);
        createAudioChapter();
    }

    @Override
    public void addData(@NonNull Collection<? extends NewsArticleListResultBean.NewspaperNewsTitleBean> newData) {
        // Although addData only appends, the chapters are rebuilt from the full list rather than
        // from the new items alone.
        super.addData(newData);
        createAudioChapter();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsArticleListResultBean.NewspaperNewsTitleBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(new Spanny().append(FhfxUtil.getWithOutHtmlTag(item.getTitle()), new FakeBoldSpan()));
        // The shared layout's secondary title and subheading are always hidden here.
        helper.getView(R.id.vice_title).setVisibility(View.GONE);
        helper.getView(R.id.tv_subhead).setVisibility(View.GONE);
        helper.setText(R.id.tv_number, String.format(mContext.getString(R.string.text_number_time),
                StringUtils.securityStr(item.getView_count()), StringUtils.securityStr(item.getAdd_time())));

        // Only the first image is used; a null or empty list, or an empty first path, hides the
        // cover card.
        boolean hasCover = item.getArticle_image_list() != null && !item.getArticle_image_list().isEmpty()
                && !TextUtils.isEmpty(item.getArticle_image_list().get(0).getArticle_image_path());
        helper.getView(R.id.lay_card).setVisibility(hasCover ? View.VISIBLE : View.GONE);
        if (hasCover) {
            ImageLoadUtil.load(item.getArticle_image_list().get(0).getArticle_image_path(), (ImageView) helper.getView(R.id.img_cover));
        }

        ImageView state = helper.getView(R.id.img_state);
        String url = item.getMp3_http_file();
        if (TextUtils.isEmpty(url)) {
            state.setVisibility(View.GONE);
            // Both branches set visibility and selection because rows are recycled and would
            // otherwise keep another article's state.
            title.setSelected(false);
        } else {
            state.setVisibility(View.VISIBLE);
            // The row is lit only when a control and its audio control exist, this row's URL
            // equals the loaded one, and that audio is playing; a loaded but paused URL stays
            // unlit.
            boolean playing = mMusicControl != null && mMusicControl.getAudioControl() != null
                    && url.equals(mMusicControl.getAudioControl().getPlayUrl()) && mMusicControl.getAudioControl().audioIsPlaying();
            state.setSelected(playing);
            title.setSelected(playing);
            // Only audio rows register the child click; on the other rows the button is hidden.
            helper.addOnClickListener(R.id.img_state);
        }
    }
}
