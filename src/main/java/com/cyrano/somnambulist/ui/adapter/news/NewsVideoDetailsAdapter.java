/*
 * Binds the video details screen as a multi-type list whose rows come from
 * NewsVideoDetailsCategory items. It keeps the bound article and recommendation rows, the like box
 * and one long-lived comment adapter so that the screen can reach them after binding.
 * setOnClickListener must be called before the rows bind, because each bind copies the current
 * listener into the views. destroy drops the stored views and the listener.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsVideoDetailsCategory;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.ui.activity.news.NewsArticleReadDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情: the sections of a video article, by NewsVideoDetailsCategory's type: 1 the article
 * (title, time, views, the like box), 2 the recommended articles, 3 the comments (a comment
 * without content is the "no comment yet" row). The screen's click listener gets the like box,
 * the empty-comment row and each comment's reply label, which carries its comment under
 * R.id.tag_entity.
 */
public class NewsVideoDetailsAdapter extends BaseMultiItemQuickAdapter<NewsVideoDetailsCategory, BaseViewHolder> {

    /**
     * Read at bind time by the like box, the empty-comment row and every reply label; changing it
     * later affects only rows bound afterwards.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Set when the article row binds with a non-null article; null before that and after destroy.
     */
    private CheckBox mBtSupport;
    /**
     * The article and recommendation row views, kept so that their heights can give the comment
     * section's offset.
     */
    private View mArticleView;
    private View mRecommendView;
    /**
     * One instance for the adapter's whole life, so getCommentListAdapter always returns the
     * adapter that shows the comments, even across rebinds.
     */
    private final CommentListAdapter mCommentListAdapter = new CommentListAdapter();

    public NewsVideoDetailsAdapter(@Nullable List<NewsVideoDetailsCategory> data, Context context) {
        super(data);
        // Fills the inherited context field from the caller, because convert uses it for its
        // layout managers.
        mContext = context;
        addItemType(1, R.layout.item_news_video_details_article);
        // Types 2 and 3 share one layout: a heading plus a nested list.
        addItemType(2, R.layout.item_textview_recyclerview);
        addItemType(3, R.layout.item_textview_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsVideoDetailsCategory item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertArticle(helper, item.getArticle());
                break;
            case 2: {
                // Kept so that its height counts toward the comment offset and so that
                // countRecommendHeight can ask it for a new layout.
                mRecommendView = helper.itemView;
                helper.setText(R.id.tv_catalog, "相关推荐");
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Nested scrolling is off so the inner list moves with the outer one instead of
                // scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                // A new RecommendAdapter is made on every bind from the item's current list.
                recyclerView.setAdapter(new RecommendAdapter(item.getRecommendList()));
                break;
            }
            case 3: {
                helper.setText(R.id.tv_catalog, "评论");
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                // The shared comment adapter takes the item's list on each bind; it is attached
                // only when not already attached, so rebinding the same row does not swap
                // adapters.
                mCommentListAdapter.setNewData(item.getCommentList());
                if (recyclerView.getAdapter() != mCommentListAdapter) {
                    recyclerView.setAdapter(mCommentListAdapter);
                }
                break;
            }
            default:
                break;
        }
    }

    private void convertArticle(BaseViewHolder helper, NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean article) {
        mArticleView = helper.itemView;
        // The row view is recorded before the null check, so an article row without data still
        // counts toward the offset.
        if (article == null) return;
        helper.setText(R.id.tv_title, StringUtils.securityStr(article.getTitle()));
        helper.setText(R.id.tv_info, StringUtils.securityStr(article.getAdd_time()));
        mBtSupport = helper.getView(R.id.support_bt);
        mBtSupport.setChecked(article.getIs_support() == 1);
        mBtSupport.setText(StringUtils.securityStr(article.getSupport_count()));
        // Clicks on the like box go to the screen's listener, and the box itself stays reachable
        // through getBtSupport.
        mBtSupport.setOnClickListener(mOnClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public CheckBox getBtSupport() {
        return mBtSupport;
    }

    public BaseQuickAdapter<CommentListItem, BaseViewHolder> getCommentListAdapter() {
        return mCommentListAdapter;
    }

    /** Lays the recommended list out again at its full height, once its data has changed. */
    public void countRecommendHeight() {
        if (mRecommendView != null) {
            mRecommendView.requestLayout();
        }
    }

    /** How far the comment section starts below the top of the list, in pixels. */
    public int getCommentRecyclerViewLocation() {
        // Heights are zero before layout, and a row not yet bound adds zero; with an article row
        // of 300 px and a recommendation row of 500 px it returns 800.
        return (mArticleView == null ? 0 : mArticleView.getHeight()) + (mRecommendView == null ? 0 : mRecommendView.getHeight());
    }

    public void destroy() {
        // Afterwards getBtSupport returns null, and the offset counts only rows that are bound
        // again.
        mOnClickListener = null;
        mBtSupport = null;
        mArticleView = null;
        mRecommendView = null;
    }

    /** The recommended articles: a tap opens the video or the text reader. */
    private class RecommendAdapter extends BaseQuickAdapter<NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        RecommendAdapter(List<NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean> data) {
            super(R.layout.item_recommend, data);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean item) {
            helper.setText(R.id.tv_title, StringUtils.securityStr(item.getTitle()));
            helper.setText(R.id.tv_type, StringUtils.securityStr(item.getAdd_time()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean item = getData().get(position);
            // An empty video URL means a text article, so the reader opens with only the article
            // id.
            if (TextUtils.isEmpty(item.getVideo_url())) {
                mContext.startActivity(new Intent(mContext, NewsArticleReadDetailsActivity.class)
                        .putExtra("articleId", item.getArticle_id()));
            } else {
                // For a video, the fields the video screen reads are copied into a list bean,
                // which is passed as the data extra.
                NewsArticleListResultBean.NewspaperNewsTitleBean bean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
                bean.setArticle_id(item.getArticle_id());
                bean.setArticleclass_type(item.getArticleclass_type());
                bean.setVideo_url(item.getVideo_url());
                bean.setVideo_cover(item.getVideo_cover());
                bean.setVideo_duration(item.getVideo_duration());
                mContext.startActivity(new Intent(mContext, NewsVideoDetailsActivity.class).putExtra("data", bean));
            }
        }
    }

    /** The comments: avatar, name, text, time and the reply label. */
    private class CommentListAdapter extends BaseQuickAdapter<CommentListItem, BaseViewHolder> {

        CommentListAdapter() {
            // Starts with an empty list, which convert later replaces through setNewData.
            super(R.layout.item_news_video_comment_list, new ArrayList<CommentListItem>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListItem item) {
            // Empty content marks the placeholder row: the placeholder text shows and the avatar,
            // name, content, time and reply views hide, and the reverse otherwise. This is set on
            // every bind because rows are recycled.
            boolean empty = TextUtils.isEmpty(item.getContent());
            helper.getView(R.id.tv_empty_comment).setVisibility(empty ? View.VISIBLE : View.GONE);
            // The placeholder gets the screen's listener whether it is shown or not.
            helper.getView(R.id.tv_empty_comment).setOnClickListener(mOnClickListener);
            for (int id : new int[]{R.id.img_avatar, R.id.tv_name, R.id.tv_content, R.id.tv_time, R.id.tv_reply}) {
                helper.getView(id).setVisibility(empty ? View.GONE : View.VISIBLE);
            }
            if (empty) return;
            ImageLoadUtil.load(item.getHeadpic(), (ImageView) helper.getView(R.id.img_avatar));
            helper.setText(R.id.tv_name, StringUtils.securityStr(item.getNick_name()));
            helper.setText(R.id.tv_content, StringUtils.securityStr(item.getContent()));
            helper.setText(R.id.tv_time, StringUtils.securityStr(item.getComment_time()));
            TextView tvReply = helper.getView(R.id.tv_reply);
            int replies = item.getReply() == null ? 0 : item.getReply().size();
            // With no replies the plain reply text is shown; otherwise the count fills
            // reply_count, so 3 replies are formatted into that string with 3. A null reply list
            // counts as zero.
            tvReply.setText(replies == 0 ? mContext.getString(R.string.reply)
                    : String.format(mContext.getString(R.string.reply_count), replies));
            // Tagged so that the shared listener can tell which comment's label was tapped.
            tvReply.setTag(R.id.tag_entity, item);
            tvReply.setOnClickListener(mOnClickListener);
        }
    }
}
