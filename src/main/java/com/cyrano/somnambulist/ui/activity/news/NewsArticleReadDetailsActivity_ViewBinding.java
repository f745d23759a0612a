/*
 * Binds the views of the news article reading screen to NewsArticleReadDetailsActivity's fields,
 * and clears them again later. The constructors look up each view by id under a root view and
 * assign it to a field of the target, failing at once if the layout lacks one. unbind then nulls
 * every field it set and drops the target, and it can be called only once.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.CustomListView;
import com.cyrano.somnambulist.view.ObservableScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * ButterKnife's binding of NewsArticleReadDetailsActivity, in the form its annotation processor generates.
 */
public class NewsArticleReadDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private NewsArticleReadDetailsActivity target;

  @UiThread
  public NewsArticleReadDetailsActivity_ViewBinding(NewsArticleReadDetailsActivity target) {
    // For an activity the lookup starts at the window's decor view, so every id below must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsArticleReadDetailsActivity_ViewBinding(final NewsArticleReadDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // when the id is absent or the view is not of the given class. A layout change therefore fails
    // here at bind time rather than as a null later.
    target.mAppbarlay = Utils.findRequiredViewAsType(source, R.id.appbarlay, "field 'mAppbarlay'", AppBarLayout.class);
    target.mHeaders = Utils.findRequiredViewAsType(source, R.id.headers, "field 'mHeaders'", LinearLayout.class);
    // Field names do not always follow the ids: img_share fills mShareLinear, bofangIcon fills
    // iconPlay and tv_timeText fills tvTime. Search the layout by id, not by field name.
    target.mShareLinear = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mShareLinear'", ImageView.class);
    target.mArticleBack = Utils.findRequiredViewAsType(source, R.id.article_back, "field 'mArticleBack'", ImageView.class);
    target.mArticleSetting = Utils.findRequiredViewAsType(source, R.id.article_setting, "field 'mArticleSetting'", ImageView.class);
    target.redTitleTopText = Utils.findRequiredViewAsType(source, R.id.redTitleTopText, "field 'redTitleTopText'", TextView.class);
    target.textTitleStr = Utils.findRequiredViewAsType(source, R.id.textTitleStr, "field 'textTitleStr'", TextView.class);
    target.synopsisTopText = Utils.findRequiredViewAsType(source, R.id.synopsisTopText, "field 'synopsisTopText'", TextView.class);
    target.iconPlay = Utils.findRequiredViewAsType(source, R.id.bofangIcon, "field 'iconPlay'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_timeText, "field 'tvTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.webView_layout, "field 'mWebViewLayout'", FrameLayout.class);
    target.mNeScrollView = Utils.findRequiredViewAsType(source, R.id.neScrollView, "field 'mNeScrollView'", ObservableScrollView.class);
    target.layBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu_relative, "field 'layBottomMenu'", RelativeLayout.class);
    target.mCollectState = Utils.findRequiredViewAsType(source, R.id.img_collect_state, "field 'mCollectState'", ImageView.class);
    target.mCommentState = Utils.findRequiredViewAsType(source, R.id.img_comment_state, "field 'mCommentState'", ImageView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'mLikeNum'", TextView.class);
    target.mLikeState = Utils.findRequiredViewAsType(source, R.id.like_state, "field 'mLikeState'", ImageView.class);
    // These two use the untyped lookup, so no class is checked and the fields receive a plain
    // View.
    target.mCommentIssueFrame = Utils.findRequiredView(source, R.id.view_comment, "field 'mCommentIssueFrame'");
    target.imgLikeBg = Utils.findRequiredView(source, R.id.img_bg, "field 'imgLikeBg'");
    target.layComment = Utils.findRequiredViewAsType(source, R.id.lay_comment_list, "field 'layComment'", LinearLayout.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'mCommentList'", CustomListView.class);
    target.emptyCommentView = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'emptyCommentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsArticleReadDetailsActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before clearing the fields, so from here on it holds no
    // reference to the activity.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must also
    // be added to the other.
    target.mAppbarlay = null;
    target.mHeaders = null;
    target.mShareLinear = null;
    target.mArticleBack = null;
    target.mArticleSetting = null;
    target.redTitleTopText = null;
    target.textTitleStr = null;
    target.synopsisTopText = null;
    target.iconPlay = null;
    target.tvTime = null;
    target.tvFrom = null;
    target.mWebViewLayout = null;
    target.mNeScrollView = null;
    target.layBottomMenu = null;
    target.mCollectState = null;
    target.mCommentState = null;
    target.mLikeNum = null;
    target.mLikeState = null;
    target.mCommentIssueFrame = null;
    target.imgLikeBg = null;
    target.layComment = null;
    target.mCommentList = null;
    target.emptyCommentView = null;
  }
}
