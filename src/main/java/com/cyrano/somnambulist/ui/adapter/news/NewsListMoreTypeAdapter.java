/*
 * Binds the mixed home list and, like the article list adapter, keeps a chapter list built from
 * the items that have an audio URL. The list is rebuilt after construction and after each
 * setNewData or addData, once the superclass has stored the items. Binding picks its texts by
 * whether the resource type reads as "4".
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsHomeListResultBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 新闻首页: the home list mixes articles (resource type 1), videos (2), picture sets (3) and live
 * broadcasts (4); each row shows its cover, title and the time that fits its type (a live one's
 * start and audience). getChapters is the audio of the list's articles, in list order.
 */
public class NewsListMoreTypeAdapter extends BaseQuickAdapter<NewsHomeListResultBean.NewspaperNewsTitleBean, BaseViewHolder> {

    /**
     * Holds only items with a non-empty audio URL, in list order; getChapters hands out this same
     * list, which is refilled in place.
     */
    private final List<ReadListResult.DataBean.ListBean.Chapter> mChapters = new ArrayList<>();

    public NewsListMoreTypeAdapter(@Nullable List<NewsHomeListResultBean.NewspaperNewsTitleBean> data, CustomMusicControl musicControl) {
        super(R.layout.item_news_video, data);
        createAudioChapter();
    }

    public List<ReadListResult.DataBean.ListBean.Chapter> getChapters() {
        return mChapters;
    }

    private void createAudioChapter() {
        // Cleared before refilling so that each rebuild mirrors the current data exactly.
        mChapters.clear();
        for (NewsHomeListResultBean.NewspaperNewsTitleBean bean : getData()) {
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
    public void setNewData(@Nullable List<NewsHomeListResultBean.NewspaperNewsTitleBean> data) {
        // Must run before createAudioChapter, which reads getData().
        super.setNewData(data);
        createAudioChapter();
    }

    @Override
    public void addData(@NonNull Collection<? extends NewsHomeListResultBean.NewspaperNewsTitleBean> newData) {
        // Even on append, all chapters are rebuilt from the whole list.
        super.addData(newData);
        createAudioChapter();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsHomeListResultBean.NewspaperNewsTitleBean item) {
        // The type is turned into text before comparing, so only a value whose text is exactly "4"
        // counts as live.
        boolean live = "4".equals(String.valueOf(item.getResource_type()));
        // Every text view is set on each bind, including an empty comment count, so a recycled row
        // carries nothing over from the row bound before it.
        helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()))
                .setText(R.id.tv_news_time, StringUtils.securityStr(live ? item.getBegin_time() : item.getAdd_time()))
                .setText(R.id.tv_total_time, live ? StringUtils.securityStr(item.getMeeting_user_number()) + "人参与"
                        : StringUtils.securityStr(item.getVideo_duration()))
                .setText(R.id.tv_zan_number, StringUtils.securityStr(item.getSupport_count()))
                .setText(R.id.tv_comment_number, "");
        // Every type, live ones included, takes its cover from the video cover field.
        ImageLoadUtil.loadJustUrl(item.getVideo_cover(), (ImageView) helper.getView(R.id.img_cover));
    }
}
