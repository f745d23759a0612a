/*
 * Renders a ranked list of newspaper items. Each row's badge icon and number depend on its
 * position. The title, source issue and page, publication date and view count come from the bean,
 * and the issue, page and count are filled into formatted string resources.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CommentPaperListResultBean;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import java.util.List;

/**
 * 评报排行榜-适配器
 */
public class CommentNewspaperAdapter extends BaseQuickAdapter<CommentPaperListResultBean.NewspaperListBean, BaseViewHolder> {

    public CommentNewspaperAdapter(@Nullable List<CommentPaperListResultBean.NewspaperListBean> data) {
        super(R.layout.item_comment_newspaper, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentPaperListResultBean.NewspaperListBean newspaperListBean) {
        //icon序号
        int layoutPosition = baseViewHolder.getLayoutPosition();

        //数字icon
        TextView number = baseViewHolder.getView(R.id.tv_number);
        //报纸icon
        ImageView icon = baseViewHolder.getView(R.id.img1);
        //阅读量
        TextView readNumber = baseViewHolder.getView(R.id.tv_read_number);
        //标题
        TextView title = baseViewHolder.getView(R.id.title);
        //从哪一期哪一版拿来
        TextView titleFrom = baseViewHolder.getView(R.id.tv_from);
        //日期
        TextView time = baseViewHolder.getView(R.id.time);


        // Rank comes from the layout position. Positions 0, 1 and 2 get their own icons and no
        // number. Every later row gets icon_other and shows position + 1, so the row at position 5
        // shows "6". The number is cleared explicitly for the top three because a reused row could
        // still hold an earlier rank.
        if (layoutPosition == 0) {
            Glide.with(mContext)
                    .load(R.drawable.icon_one)
                    .into(icon);
            number.setText(null);
        } else if (layoutPosition == 1) {
            Glide.with(mContext)
                    .load(R.drawable.icon_two)
                    .into(icon);
            number.setText(null);
        } else if (layoutPosition == 2) {
            Glide.with(mContext)
                    .load(R.drawable.icon_three)
                    .into(icon);
            number.setText(null);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon_other)
                    .into(icon);
            number.setText(String.valueOf(layoutPosition + 1));
        }

        // The title is parsed as HTML and then turned back into a plain string with
        // String.valueOf, so markup styling is dropped and only the FakeBoldSpan styles it.
        title.setText(new Spanny().append(String.valueOf(Html.fromHtml(newspaperListBean.getTitle())), new FakeBoldSpan()));
        // A page name that is empty or the literal text "null" becomes an empty string before
        // formatting, so the word null is never shown for it. The volume is passed as it comes.
        String from = !TextUtils.isEmpty(newspaperListBean.getPage_name()) &&
                !"null".equals(newspaperListBean.getPage_name()) ?
                newspaperListBean.getPage_name() : "";
        titleFrom.setText(String.format(mContext.getString(R.string.text_comment_paper_from), newspaperListBean.getItem_volume(), from));

        time.setText(newspaperListBean.getPub_date());
        readNumber.setText(String.format(mContext.getString(R.string.text_comment_paper_read_number), newspaperListBean.getView_count()));
    }
}
