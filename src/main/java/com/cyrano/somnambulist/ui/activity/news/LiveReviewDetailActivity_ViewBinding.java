/*
 * Finds each of LiveReviewDetailActivity's view fields by id under a root view, checks its type
 * and stores it on the activity; unbind sets every one of those fields back to null and drops the
 * target. When no root is given, the window's decor view is searched. Each field is bound once
 * here and cleared once in unbind, so a field added to one list needs a matching line in the
 * other.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of LiveReviewDetailActivity, in the form its annotation processor generates.
 */
public class LiveReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private LiveReviewDetailActivity target;

  @UiThread
  public LiveReviewDetailActivity_ViewBinding(LiveReviewDetailActivity target) {
    // Searches from the window's decor view, so the activity's content views must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReviewDetailActivity_ViewBinding(final LiveReviewDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgLiveCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgLiveCover'", ImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_live_info, "field 'tvLiveInfo'", TextView.class);
    target.tvImgList = Utils.findRequiredViewAsType(source, R.id.tv_img_list, "field 'tvImgList'", TextView.class);
    target.tvTextList = Utils.findRequiredViewAsType(source, R.id.tv_text_list, "field 'tvTextList'", TextView.class);
    target.layLiveReview = Utils.findRequiredViewAsType(source, R.id.lay_live_review, "field 'layLiveReview'", FrameLayout.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_img_list, "field 'rcvImgList'", RecyclerView.class);
    target.imgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.img_refreshLayout, "field 'imgRefreshLayout'", SmartRefreshLayout.class);
    // The only lookup without a type, so viewComment is held as a plain View and any view class
    // under that id fits.
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.imgSupport = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgSupport'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    // imgToBottom is cast to ImageButton, unlike the image fields above, which are ImageViews.
    target.imgToBottom = Utils.findRequiredViewAsType(source, R.id.img_to_bottom, "field 'imgToBottom'", ImageButton.class);
    target.layLiveList = Utils.findRequiredViewAsType(source, R.id.layout_live_list, "field 'layLiveList'", ConstraintLayout.class);
    target.layUserTalk = Utils.findRequiredViewAsType(source, R.id.lay_user_talk, "field 'layUserTalk'", FrameLayout.class);
    target.rcvTextList = Utils.findRequiredViewAsType(source, R.id.rcv_text_list, "field 'rcvTextList'", RecyclerView.class);
    target.textRefreshLayout = Utils.findRequiredViewAsType(source, R.id.text_refreshLayout, "field 'textRefreshLayout'", SmartRefreshLayout.class);
    target.liveHaveMore = Utils.findRequiredViewAsType(source, R.id.live_have_more, "field 'liveHaveMore'", TextView.class);
    // Casts to the status view class from the imported status-view library, the same as the next
    // line.
    target.imgStatusView = Utils.findRequiredViewAsType(source, R.id.img_status_view, "field 'imgStatusView'", MultipleStatusView.class);
    target.textStatusView = Utils.findRequiredViewAsType(source, R.id.text_status_view, "field 'textStatusView'", MultipleStatusView.class);
    target.talkHaveMore = Utils.findRequiredViewAsType(source, R.id.talk_have_more, "field 'talkHaveMore'", TextView.class);
    target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_number, "field 'tvSupportNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReviewDetailActivity target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds these views after unbind, and any
    // later use of them fails with a NullPointerException.
    target.imgBack = null;
    target.imgLiveCover = null;
    target.tvLiveName = null;
    target.tvLiveInfo = null;
    target.tvImgList = null;
    target.tvTextList = null;
    target.layLiveReview = null;
    target.rcvImgList = null;
    target.imgRefreshLayout = null;
    target.viewComment = null;
    target.imgSupport = null;
    target.imgShare = null;
    target.imgToBottom = null;
    target.layLiveList = null;
    target.layUserTalk = null;
    target.rcvTextList = null;
    target.textRefreshLayout = null;
    target.liveHaveMore = null;
    target.imgStatusView = null;
    target.textStatusView = null;
    target.talkHaveMore = null;
    target.tvSupportNum = null;
  }
}
