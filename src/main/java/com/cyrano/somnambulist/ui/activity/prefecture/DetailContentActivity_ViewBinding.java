/*
 * Connects DetailContentActivity's view fields to the layout's views by id, then releases them.
 * The constructor looks up each id under the given root, or under the window's decor view when no
 * root is passed, and assigns it to the matching field. Utils.findRequiredViewAsType throws an
 * exception naming the field when a view is missing or has another type. unbind may run once: it
 * clears the target reference and nulls every field.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class DetailContentActivity_ViewBinding implements Unbinder {
  private DetailContentActivity target;

  @UiThread
  public DetailContentActivity_ViewBinding(DetailContentActivity target) {
    // The whole window is searched, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailContentActivity_ViewBinding(DetailContentActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", ConstraintLayout.class);
    // view_theme_bg is taken as a plain View, so no type check applies to it.
    target.webBg = Utils.findRequiredView(source, R.id.view_theme_bg, "field 'webBg'");
    target.wbDetail = Utils.findRequiredViewAsType(source, R.id.wb_detail, "field 'wbDetail'", WebView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.layRequest = Utils.findRequiredViewAsType(source, R.id.lay_look_history, "field 'layRequest'", ConstraintLayout.class);
    target.wbRequest = Utils.findRequiredViewAsType(source, R.id.wb_request, "field 'wbRequest'", WebView.class);
    target.tvRequestAuthor = Utils.findRequiredViewAsType(source, R.id.tv_request_author, "field 'tvRequestAuthor'", TextView.class);
    target.tvRequestTime = Utils.findRequiredViewAsType(source, R.id.tv_request_time, "field 'tvRequestTime'", TextView.class);
    target.layAdoptStatus = Utils.findRequiredViewAsType(source, R.id.lay_adopt_status, "field 'layAdoptStatus'", ConstraintLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailContentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before nulling the fields makes a second unbind fail at the check above.
    this.target = null;

    target.imgBack = null;
    target.imgShare = null;
    target.layContent = null;
    target.webBg = null;
    target.wbDetail = null;
    target.imgCode = null;
    target.layRequest = null;
    target.wbRequest = null;
    target.tvRequestAuthor = null;
    target.tvRequestTime = null;
    target.layAdoptStatus = null;
    target.tvStatus = null;
    target.tvReplyContent = null;
  }
}
