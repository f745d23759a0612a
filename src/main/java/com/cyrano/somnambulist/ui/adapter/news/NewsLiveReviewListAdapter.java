/*
 * Binds one live-broadcast entry to each row of item_news_live_review. Each row gets a cover image
 * loaded through Glide, the title, a status badge, and a line that joins the start date with the
 * participant count. The BaseQuickAdapter base calls convert for each visible row with the
 * matching bean.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;

import java.util.List;

public class NewsLiveReviewListAdapter extends BaseQuickAdapter<NewsLiveReviewListResultBean.NewspaperNewsTitleBean, BaseViewHolder> {

    public NewsLiveReviewListAdapter(@Nullable List<NewsLiveReviewListResultBean.NewspaperNewsTitleBean> data) {
        super(R.layout.item_news_live_review, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsLiveReviewListResultBean.NewspaperNewsTitleBean item) {
        ImageView imgLiveCover = helper.getView(R.id.img_live_cover);
        TextView tvLiveName = helper.getView(R.id.tv_live_name);
        TextView tvLiveInfo = helper.getView(R.id.tv_live_info);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);

        String livePath = item.getVideo_cover();
        // An empty or null cover path falls back to the bundled default drawable, so a recycled
        // row never keeps the previous row's cover.
        if (TextUtils.isEmpty(livePath)) {
            Glide.with(mContext).load(R.drawable.default_image).into(imgLiveCover);
        } else {
            Glide.with(mContext).load(livePath).into(imgLiveCover);
        }
        tvLiveName.setText(item.getTitle());
        // Status codes 0, 1 and 2 each get their own label, and only 1 uses the shape_live_now
        // background. Any other value shows the unknown-status label on the shape_live_over
        // background.
        switch (item.getLive_status()) {
            case 0:
                tvLiveStatus.setText("未开始");
                tvLiveStatus.setBackgroundResource(R.drawable.shape_live_over);
                break;
            case 1:
                tvLiveStatus.setText("正在直播");
                tvLiveStatus.setBackgroundResource(R.drawable.shape_live_now);
                break;
            case 2:
                tvLiveStatus.setText("回顾");
                tvLiveStatus.setBackgroundResource(R.drawable.shape_live_over);
                break;
            default:
                tvLiveStatus.setText("状态未知");
                tvLiveStatus.setBackgroundResource(R.drawable.shape_live_over);
                break;
        }
        String beginTime = item.getBegin_time();
        // Keeps only the text before the first space, so a date-time string keeps its date part.
        // An empty or null value is passed on unchanged.
        if (!TextUtils.isEmpty(beginTime))
            beginTime = beginTime.split(" ")[0];
        // The two values are joined by a tab, a bar and a tab. A null begin time is written as the
        // text "null" by String.format.
        tvLiveInfo.setText(String.format("%1$s\t|\t%2$s人参与", beginTime, item.getMeeting_user_number()));
    }
}
