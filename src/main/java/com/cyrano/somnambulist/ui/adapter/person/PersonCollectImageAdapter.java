/*
 * Binds collected picture-set articles to image rows: title, picture count, comment and like
 * counts, collect time and a cover. The picture count comes from the article's image list and also
 * decides whether a cover is loaded at all.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

public class PersonCollectImageAdapter extends BaseQuickAdapter<CollectArticleListBean.ArticleListBean, BaseViewHolder> {
    public PersonCollectImageAdapter(@Nullable List<CollectArticleListBean.ArticleListBean> data) {
        super(R.layout.item_news_more_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectArticleListBean.ArticleListBean item) {
        // A null image list counts as zero pictures, so the label reads "0图" and no cover load is
        // made.
        int size = 0;
        if (item.getArticleImageList() != null) {
            size = item.getArticleImageList().size();
        }
        // Every text except the count passes through StringUtils.securityStr. BaseViewHolder's
        // setText returns the holder, which is what allows this chain.
        helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()))
                .setText(R.id.tv_img_number, size + "图")
                .setText(R.id.tv_comment_number, StringUtils.securityStr(item.getComments()))
                .setText(R.id.tv_zan_number, StringUtils.securityStr(item.getArt_support_count()))
                .setText(R.id.tv_news_time, StringUtils.securityStr(item.getCollect_time()));
        if (size > 0) {
            // Only the first image is used as the cover, and it is cast to ArticleImageListBean to
            // read its path.
            ImageLoadUtil.loadJustUrl(((ArticleImageListBean) item.getArticleImageList().get(0)).getArticle_image_path(),
                    (ImageView) helper.getView(R.id.img_cover));
        }
    }
}
