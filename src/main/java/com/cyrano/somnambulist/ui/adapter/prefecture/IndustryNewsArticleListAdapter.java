/*
 * Lists magazine articles and keeps a parallel list of audio chapters built from the articles that
 * have an MP3 link. The chapter list is rebuilt from the full data on construction, setNewData and
 * addData. Each rebuild hands the chapters to the shared CustomMusicControl only when this list's
 * sourceId equals the book id held by AudioPlayService. Each row has a play-state icon whose
 * selected state follows whether the control is playing that article's URL. It also has an
 * optional cover, vice title and intro line, a bold title, and a line with the view count and
 * publication date.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.IndustryNewsListResultBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndustryNewsArticleListAdapter extends BaseQuickAdapter<IndustryNewsListResultBean.MagazineArticleListBean, BaseViewHolder> {

    /**
     * One chapter per article with a non-empty MP3 link, in article order, so it can be shorter
     * than the data. It stays null until the first build with non-empty data.
     */
    private List<ReadListResult.DataBean.ListBean.Chapter> mChapters;
    private CustomMusicControl cmc;

    private String sourceId;//音频集合id


    public IndustryNewsArticleListAdapter(String sourceId, @Nullable List<IndustryNewsListResultBean.MagazineArticleListBean> data, CustomMusicControl cmc) {
        super(R.layout.item_industry_news_article_text, data);
        this.sourceId = sourceId;
        this.cmc = cmc;
        createAudioChapter(data);
    }

    /**
     * Gives a new empty list before any chapters exist, so callers never get null. After that the
     * same list instance is returned and is refilled by each rebuild.
     */
    public List<ReadListResult.DataBean.ListBean.Chapter> getChapters() {
        if (mChapters == null)
            return new ArrayList<>();
        else
            return mChapters;
    }

    private void createAudioChapter(List<IndustryNewsListResultBean.MagazineArticleListBean> data) {
        // Null or empty data returns here without clearing, so chapters from an earlier build are
        // left as they were.
        if (data == null || data.size() <= 0) return;

        if (mChapters == null)
            mChapters = new ArrayList<>();

        // The list is cleared and refilled rather than replaced, so anyone holding the instance
        // from getChapters sees the rebuilt content.
        mChapters.clear();

        for (int i = 0; i < data.size(); i++) {
            IndustryNewsListResultBean.MagazineArticleListBean bean = data.get(i);
            // Articles without audio get no chapter; of three articles where only the second has
            // an MP3 link, exactly one chapter is built.
            if (!TextUtils.isEmpty(bean.getMp3_http_file())) {
                ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                chapter.setChapter_name(bean.getTitle());
                chapter.setHttp_file_name(bean.getMp3_http_file());
                chapter.setChapter_id(bean.getMagazine_article_id());
                chapter.setType((short) 4);
                mChapters.add(chapter);
            }
        }

        // The control is updated only when the service's current book id equals this list's
        // sourceId. Rebuilding a list that is not the one being played leaves the player's
        // chapters alone.
        if (TextUtils.equals(sourceId, AudioPlayService.getBookId())) {
            cmc.setUrl(sourceId, mChapters, null);
        }
    }

    @Override
    public void setNewData(@Nullable List<IndustryNewsListResultBean.MagazineArticleListBean> data) {
        super.setNewData(data);
        // Rebuilds from getData() rather than the argument, so the chapters match whatever the
        // base adapter now holds.
        createAudioChapter(getData());
    }

    @Override
    public void addData(@NonNull Collection<? extends IndustryNewsListResultBean.MagazineArticleListBean> newData) {
        super.addData(newData);
        // After appending a page of items, chapters are rebuilt from all the data, not just the
        // new items, so chapter order keeps matching row order.
        createAudioChapter(getData());
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndustryNewsListResultBean.MagazineArticleListBean dataBean) {

        //音频播放状态
        ImageView state = baseViewHolder.getView(R.id.img_state);
        //标题
        TextView title = baseViewHolder.getView(R.id.tv_title);

        //副标题
        TextView viceTitle = baseViewHolder.getView(R.id.vice_title);
        //导语
        TextView subhead = baseViewHolder.getView(R.id.tv_subhead);
        //阅读量时间
        TextView numberTime = baseViewHolder.getView(R.id.tv_number);

        CardView card = (CardView) baseViewHolder.getView(R.id.lay_card);
        //封面
        ImageView cover = baseViewHolder.getView(R.id.img_cover);

        //是否有音频
        boolean isAudio = !TextUtils.isEmpty(dataBean.getMp3_http_file());
        //是否有封面
        boolean isHaveCover = dataBean.getArticle_image_list() != null && dataBean.getArticle_image_list().size() != 0 &&
                !TextUtils.isEmpty(dataBean.getArticle_image_list().get(0).getArticle_image_path());

        if (isAudio) {
            state.setVisibility(View.VISIBLE);
            setAudioStatus(state, title, dataBean.getMp3_http_file());
            // Registers the state icon for the base adapter's child-click callback, so the host's
            // child click listener receives taps on it. Rows without audio hide the icon instead.
            baseViewHolder.addOnClickListener(R.id.img_state);
        } else {
            state.setVisibility(View.GONE);
        }

        if (isHaveCover) {
            card.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(dataBean.getArticle_image_list().get(0).getArticle_image_path())
                    .into(cover);
        } else {
            card.setVisibility(View.GONE);
        }


        // Both optional lines set their visibility in each branch, so a reused row cannot keep
        // text from another article.
        if (TextUtils.isEmpty(dataBean.getVicetitle())) {
            viceTitle.setVisibility(View.GONE);
        } else {
            viceTitle.setText(dataBean.getVicetitle());
            viceTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(dataBean.getIntrotitle())) {
            subhead.setVisibility(View.GONE);
        } else {
            subhead.setText(dataBean.getIntrotitle());
            subhead.setVisibility(View.VISIBLE);
        }

        title.setText(new Spanny().append(FhfxUtil.getWithOutHtmlTag(dataBean.getTitle()), new FakeBoldSpan()));

        numberTime.setText(String.format(mContext.getString(R.string.text_number_time), dataBean.getView_count(), dataBean.getPub_date()));
    }


    private void setAudioStatus(ImageView imageView, TextView title, String url) {
        // Icon and title are selected together only when this article's URL equals the control's
        // play URL and audio is playing; a paused match shows as not selected.
        if (!TextUtils.isEmpty(url) && url.equals(cmc.getAudioControl().getPlayUrl()) && cmc.getAudioControl().audioIsPlaying()) {
            imageView.setSelected(true);
            title.setSelected(true);
        } else {
            imageView.setSelected(false);
            title.setSelected(false);
        }
    }
}
