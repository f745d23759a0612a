/*
 * Binds topic articles into item_chose_topic rows with a cover image, a title stripped of HTML
 * tags, and one line that combines the view count and add time through a string resource.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.List;

public class ChoseTopicAdapter extends BaseQuickAdapter<ChoseTopicListResultBean.NewsArticleListBean, BaseViewHolder> {

    public ChoseTopicAdapter(@Nullable List<ChoseTopicListResultBean.NewsArticleListBean> data) {
        super(R.layout.item_chose_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChoseTopicListResultBean.NewsArticleListBean newsArticleListBean) {
        //封面
        ImageView cover = baseViewHolder.getView(R.id.img_cover);
        //标题
        TextView title = baseViewHolder.getView(R.id.tv_title);
        //阅读量时间
        TextView numberTime = baseViewHolder.getView(R.id.tv_number_time);

        // A blank cover URL loads default_image directly. A non-blank URL that fails to load falls
        // back to the same drawable through the error request.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(newsArticleListBean.getCover()) ? R.drawable.default_image : newsArticleListBean.getCover())
                .error(Glide.with(mContext).load(R.drawable.default_image))
                .into(cover);
        title.setText(FhfxUtil.getWithOutHtmlTag(newsArticleListBean.getTitle()));

        // The text_number_time format is filled with the view count first and the add time second,
        // so its placeholders must accept them in that order.
        numberTime.setText(String.format(mContext.getString(R.string.text_number_time), newsArticleListBean.getView_count(), newsArticleListBean.getAdd_time()));
    }
}
