/*
 * Binds collected video articles to video rows. Each row gets a title, a combined play-count and
 * duration line, the author, like and comment counts, and a cover image loaded from the item's
 * video image address.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

public class PersonCollectVideoAdapter extends BaseQuickAdapter<CollectArticleListBean.ArticleListBean, BaseViewHolder> {
    public PersonCollectVideoAdapter(@Nullable List<CollectArticleListBean.ArticleListBean> data) {
        super(R.layout.item_news_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectArticleListBean.ArticleListBean item) {
        // Only the author goes through StringUtils.securityStr, and it is shown in tv_news_time;
        // the other values are set as the item returns them. The second line joins view count and
        // duration, e.g. 12 and "03:15" give "12次播放  |  03:15".
        helper.setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_total_time, item.getView_count() + "次播放  |  " + item.getVideoDuration())
                .setText(R.id.tv_news_time, StringUtils.securityStr(item.getAuthor()))
                .setText(R.id.tv_zan_number, item.getArt_support_count())
                .setText(R.id.tv_comment_number, item.getComments());
        ImageLoadUtil.loadJustUrl(item.getVideoImage(), (ImageView) helper.getView(R.id.img_cover));
    }

}
