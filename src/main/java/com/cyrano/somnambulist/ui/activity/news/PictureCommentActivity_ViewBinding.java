/*
 * Looks up the five views of PictureCommentActivity by id and stores them in its fields; unbind
 * sets those fields back to null. The one-argument constructor searches under the activity
 * window's decor view. findRequiredViewAsType is given each field's quoted name for its error
 * message when an id is missing or has the wrong view type.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class PictureCommentActivity_ViewBinding implements Unbinder {
  private PictureCommentActivity target;

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureCommentActivity_ViewBinding(PictureCommentActivity target, View source) {
    this.target = target;

    // These ids must exist in the layout that getResId supplies, or binding fails here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCommentActivity target = this.target;
    // Unbinding can happen once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mRefreshLayout = null;
    target.rcvComment = null;
    target.etComment = null;
    target.tvSend = null;
  }
}
