/*
 * Binds zone article entries into item_cppcc_news rows with a title, an add time, an optional
 * cover taken from the first article image, and a divider line that is hidden under the last row.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CPPCCDetailArticleLsitResultBean;

import java.util.List;

public class CPPCCNewsListAdapter extends BaseQuickAdapter<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean, BaseViewHolder> {

    public CPPCCNewsListAdapter(@Nullable List<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean> data) {
        super(R.layout.item_cppcc_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CPPCCDetailArticleLsitResultBean.ZoneArticleListBean item) {
        CardView card = (CardView) helper.getView(R.id.lay_card);
        ImageView cover = (ImageView) helper.getView(R.id.img_cover);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        View line = (View) helper.getView(R.id.view_line);

        List<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean.ArticleImageListBean> imgList = item.getArticle_image_list();
        // The cover card is hidden when the image list is null or empty or its first path is
        // blank; otherwise only that first image is loaded. Visibility is set in both branches so
        // a reused row never keeps an earlier card state.
        if (imgList == null || imgList.isEmpty() || TextUtils.isEmpty(imgList.get(0).getArticle_image_path())) {
            card.setVisibility(View.GONE);
        } else {
            Glide.with(mContext)
                    .load(imgList.get(0).getArticle_image_path())
                    .into(cover);
            card.setVisibility(View.VISIBLE);
        }
        title.setText(item.getTitle());
        time.setText(item.getAdd_time());
        // Compares the holder's layout position with the data size, so with 5 items only the row
        // at position 4 loses its divider.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
