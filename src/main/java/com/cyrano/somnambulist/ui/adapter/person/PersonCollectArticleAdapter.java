/*
 * Binds collected-article rows to a RecyclerView through BaseQuickAdapter, showing a bold title,
 * source, publish time and an optional vice title and intro. Every text is first passed through
 * FhfxUtil.getWithOutHtmlTag. The row background and divider depend on the row's adapter position
 * and the list size, so first, middle, last and lone rows get different rounded drawables.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.List;

public class PersonCollectArticleAdapter extends BaseQuickAdapter<CollectArticleListBean.ArticleListBean, BaseViewHolder> {
    public PersonCollectArticleAdapter(@Nullable List<CollectArticleListBean.ArticleListBean> data) {
        super(R.layout.item_collect_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectArticleListBean.ArticleListBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_from = (TextView) helper.getView(R.id.tv_from);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        ConstraintLayout Layout_bg = (ConstraintLayout) helper.getView(R.id.Layout_bg);
        View view_line = (View) helper.getView(R.id.view_line);

        TextView vice_title = helper.getView(R.id.vice_title);
        TextView tv_subhead = helper.getView(R.id.tv_subhead);

        // FakeBoldSpan covers the whole title, so the title is drawn bold.
        tv_title.setText(new Spanny().append(FhfxUtil.getWithOutHtmlTag(item.getTitle()),
                new FakeBoldSpan()));
        tv_from.setText(FhfxUtil.getWithOutHtmlTag(item.getItem_name()));
        tv_time.setText(FhfxUtil.getWithOutHtmlTag(item.getPub_date()));

        // A vice title equal to the literal "无" or to an empty string hides the view; any other
        // value shows it. VISIBLE is set again because a recycled row may have been hidden
        // earlier.
        if ("无".equals(FhfxUtil.getWithOutHtmlTag(item.getVicetitle())) || "".equals(FhfxUtil.getWithOutHtmlTag(item.getVicetitle()))){
            vice_title.setVisibility(View.GONE);
        }else {
            vice_title.setVisibility(View.VISIBLE);
            vice_title.setText(FhfxUtil.getWithOutHtmlTag(item.getVicetitle()));
        }
        if ("无".equals(FhfxUtil.getWithOutHtmlTag(item.getIntrotitle())) || "".equals(FhfxUtil.getWithOutHtmlTag(item.getIntrotitle()))){
            tv_subhead.setVisibility(View.GONE);
        }else {
            tv_subhead.setVisibility(View.VISIBLE);
            tv_subhead.setText(FhfxUtil.getWithOutHtmlTag(item.getIntrotitle()));
        }
        // Later checks overwrite earlier ones, so their order matters. With size 1, row 0 gets
        // top, then bottom3, then the plain background. With size 2, row 0 gets top and row 1 gets
        // bottom3. With size 3 or more, row 0 gets top, middle rows get bottom and the last row
        // gets bottom3. Every position gets at least one drawable, so recycled rows never keep a
        // stale one.
        if (helper.getAdapterPosition() == 0) {
            Layout_bg.setBackgroundResource(R.drawable.article_white_background_top);
        }
        if (helper.getAdapterPosition() != 0 && getData().size() > 2) {
            Layout_bg.setBackgroundResource(R.drawable.article_white_background_bottom);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            Layout_bg.setBackgroundResource(R.drawable.article_white_background_bottom3);
        }
        if(helper.getAdapterPosition()==0&&getData().size() == 1){
            Layout_bg.setBackgroundResource(R.drawable.article_white_background);
        }

        // Only the last row hides its divider line.
        boolean isBottom = (helper.getAdapterPosition()) == getData().size() - 1;
        view_line.setVisibility(isBottom ? View.GONE : View.VISIBLE);

    }
}
