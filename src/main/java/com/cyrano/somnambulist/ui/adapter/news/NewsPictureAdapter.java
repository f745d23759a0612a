/*
 * Binds each picture-gallery article into item_news_picture. A row shows a cover taken from the
 * first image in the article's list, the title, the image count, the time, the comment and like
 * counts, and the like icon state. Text values pass through StringUtils.securityStr before
 * display. Resources are read through the application context obtained from App.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

public class NewsPictureAdapter extends BaseQuickAdapter<NewsArticleListResultBean.NewspaperNewsTitleBean, BaseViewHolder> {

    public NewsPictureAdapter(@Nullable List<NewsArticleListResultBean.NewspaperNewsTitleBean> data) {
        super(R.layout.item_news_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsArticleListResultBean.NewspaperNewsTitleBean item) {
        // A null or empty image list, or a blank path on the first image, paints a flat grey_light
        // colour instead, so a recycled row does not show the previous row's cover.
        if (item.getArticle_image_list() == null || item.getArticle_image_list().isEmpty()
                || TextUtils.isEmpty(item.getArticle_image_list().get(0).getArticle_image_path()))
            ((ImageView) helper.getView(R.id.img_cover)).setImageDrawable(new ColorDrawable(ContextCompat.getColor(App.getmContext(), R.color.grey_light)));
        else
            ImageLoadUtil.load(item.getArticle_image_list().get(0).getArticle_image_path(), (ImageView) helper.getView(R.id.img_cover));
        ((TextView) helper.getView(R.id.tv_title)).setText(StringUtils.securityStr(item.getTitle()));
        ((TextView) helper.getView(R.id.tv_img_number)).setText(String.format(App.getmContext().getString(R.string.count_image), item.getImage_count()));
        ((TextView) helper.getView(R.id.tv_news_time)).setText(StringUtils.securityStr(item.getAdd_time()));
        ((TextView) helper.getView(R.id.tv_comment_number)).setText(StringUtils.securityStr(item.getComment_count()));
        ((TextView) helper.getView(R.id.tv_zan_number)).setText(StringUtils.securityStr(item.getSupport_count()));
        // Only a value of exactly 1 selects the like icon. Any other value leaves it unselected,
        // which also resets a recycled row.
        helper.getView(R.id.img_zan).setSelected(1 == item.getIs_support());
    }
}
