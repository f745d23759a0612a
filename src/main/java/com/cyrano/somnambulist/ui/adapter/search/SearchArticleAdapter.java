/*
 * Binds newspaper-article search hits. The host passes the search keyword to setKeyword, which
 * rebinds all rows so the highlight follows it. Rows reuse item_collect_article with its subtitle
 * views hidden, and every row but the last shows a divider.
 */
package com.cyrano.somnambulist.ui.adapter.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.SearchArticleResultBean;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.List;

/**
 * 报纸文章搜索结果: each article's title with the keyword marked in red, its paper, page and date.
 */
public class SearchArticleAdapter extends BaseQuickAdapter<SearchArticleResultBean.NewspaperArticleListBean, BaseViewHolder> {

    private String mKeyword;

    public SearchArticleAdapter(@Nullable List<SearchArticleResultBean.NewspaperArticleListBean> data) {
        super(R.layout.item_collect_article, data);
    }

    /**
     * Null or empty turns the highlight off, because convert skips the search loop in that case.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchArticleResultBean.NewspaperArticleListBean item) {
        // The keyword is searched in the title after getWithOutHtmlTag, so the span offsets index
        // the text that is actually shown.
        String title = FhfxUtil.getWithOutHtmlTag(item.getTitle());
        SpannableString spannable = new SpannableString(title);
        if (!TextUtils.isEmpty(mKeyword)) {
            // The search is case-sensitive and its matches never overlap, because each search
            // resumes after the previous match. Example: the keyword "aa" marks 0 to 2 and 2 to 4
            // in "aaaa", but only 0 to 2 in "aaa".
            for (int i = title.indexOf(mKeyword); i >= 0; i = title.indexOf(mKeyword, i + mKeyword.length())) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FC5555")), i, i + mKeyword.length(), 0);
            }
        }
        ((TextView) helper.getView(R.id.tv_title)).setText(spannable);
        helper.setText(R.id.tv_from, FhfxUtil.getWithOutHtmlTag(item.getItem_name()) + " " + FhfxUtil.getWithOutHtmlTag(item.getPage_name()));
        helper.setText(R.id.tv_time, FhfxUtil.getWithOutHtmlTag(item.getPub_date()));
        helper.getView(R.id.vice_title).setVisibility(View.GONE);
        helper.getView(R.id.tv_subhead).setVisibility(View.GONE);
        // The last row hides its divider. Because this depends on the list size, after rows are
        // appended the old last row must be rebound, or it keeps no line.
        helper.getView(R.id.view_line).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
