/*
 * Binds office-style news articles into item_office_style rows: a bold title with HTML tags
 * stripped, a cover card shown only when the first article image has a path, and a line built from
 * the view count and add time. A private helper turns a "yyyy-MM-dd HH:mm" time into a relative
 * label.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleResultBean;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * @ProjectName: Somnambulist
 * @Package: com.cyrano.somnambulist.ui.adapter.prefecture
 * @Description: 专区中刊社风采列表适配器
 */
public class NewspaperOfficeStyleAdapter extends BaseQuickAdapter<NewspaperOfficeStyleResultBean.NewsArticleListBean, BaseViewHolder> {
    public NewspaperOfficeStyleAdapter(@Nullable List<NewspaperOfficeStyleResultBean.NewsArticleListBean> data) {
        super(R.layout.item_office_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspaperOfficeStyleResultBean.NewsArticleListBean item) {
        CardView layoutCard = helper.getView(R.id.lay_card);
        ImageView imgCover = helper.getView(R.id.img_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNumberTime = helper.getView(R.id.tv_number_time);
        // Spanny wraps the tag-stripped title in FakeBoldSpan so the whole title is drawn bold.
        tvTitle.setText(new Spanny()
                .append(FhfxUtil.getWithOutHtmlTag(item.getTitle()),new FakeBoldSpan()));
        // The card is shown only when the image list is non-null and non-empty and its first entry
        // has a non-empty path; the else branch hides the card again on a recycled row.
        if (item.getArticle_image_list() != null && !item.getArticle_image_list().isEmpty()
                && !TextUtils.isEmpty(item.getArticle_image_list().get(0).getArticle_image_path())){
            Glide.with(mContext).load(item.getArticle_image_list().get(0).getArticle_image_path()).into(imgCover);
            layoutCard.setVisibility(View.VISIBLE);
        }else {
            layoutCard.setVisibility(View.GONE);
        }
        // The text_number_time format receives the view count first and the add time second, and
        // the add time is shown as received.
        tvNumberTime.setText(String.format(mContext.getString(R.string.text_number_time), item.getView_count(), item.getAdd_time()));
    }

    /**
     * 显示时间转换
     */
    private String getStr(String data) {
        // Returns "刚刚" under 60 seconds, whole minutes under an hour, whole hours under 24 hours,
        // and otherwise the input string unchanged; a parse failure returns null. Integer division
        // truncates, so 90 seconds gives 90/60 = 1 and the label "1分钟前".
        String tishi = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            long timestamp = df.parse(data).getTime();
            LogUtils.e(">>> " + data + " 转换时间戳为：" + timestamp);
            long l = System.currentTimeMillis();  //获取当前时间戳
            LogUtils.e(">>> 当前时间戳：" +l);
            long cha;
            cha = l-timestamp;
            // A time later than now gives a negative difference, which is below 60 and so also
            // yields "刚刚".
            if ((cha/1000 )< 60) {
                tishi = "刚刚";
            } else if ((cha/1000 / 60) < 60) {
                tishi = cha/1000 / 60 + "分钟前";
            } else if (((cha/1000 / 60) / 60) < 24) {
                tishi = ((cha/1000 / 60) / 60) + "小时前";
            } else {
                    tishi = data;
            }
            return tishi;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
