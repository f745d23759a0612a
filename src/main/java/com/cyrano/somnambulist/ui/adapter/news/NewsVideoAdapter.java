/*
 * Binds each video row of the shared video layout, the same one the home list uses, from a news
 * title bean. Every text field passes through StringUtils.securityStr, and the cover is loaded
 * from the video cover URL.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 视频新闻列表: each video's cover, title, length, time, likes and comments.
 */
public class NewsVideoAdapter extends BaseQuickAdapter<NewsArticleListResultBean.NewspaperNewsTitleBean, BaseViewHolder> {

    public NewsVideoAdapter(@Nullable List<NewsArticleListResultBean.NewspaperNewsTitleBean> data) {
        super(R.layout.item_news_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsArticleListResultBean.NewspaperNewsTitleBean item) {
        // Unlike the home list, this row fills in the comment count instead of clearing it.
        helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()))
                .setText(R.id.tv_total_time, StringUtils.securityStr(item.getVideo_duration()))
                .setText(R.id.tv_news_time, StringUtils.securityStr(item.getAdd_time()))
                .setText(R.id.tv_zan_number, StringUtils.securityStr(item.getSupport_count()))
                .setText(R.id.tv_comment_number, StringUtils.securityStr(item.getComment_count()));
        ImageLoadUtil.loadJustUrl(item.getVideo_cover(), (ImageView) helper.getView(R.id.img_cover));
    }
}
