/*
 * Binds MagazineArticleFragment's layout to its fields: the view pager, the operate bar, the past,
 * directory, download, previous and next controls, and the plain views view1 to view3. The five
 * clickable views send their clicks to one onViewClicked method, which tells them apart by view
 * id. unbind clears every field and removes every listener, and a second call throws. Every lookup
 * goes through the source view passed in.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.CannotSlidingViewpager;

public class MagazineArticleFragment_ViewBinding implements Unbinder {
  private MagazineArticleFragment target;

  private View viewTvPast;

  private View viewTvDirectory;

  private View viewViewDownload;

  private View viewTvPrev;

  private View viewTvNext;

  @UiThread
  public MagazineArticleFragment_ViewBinding(final MagazineArticleFragment target, View source) {
    this.target = target;

    View view;
    // view_pager must be a CannotSlidingViewpager; a missing id or a wrong type throws, and the
    // message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CannotSlidingViewpager.class);
    // One lookup serves two uses: castView stores the view in the typed field, and the same view
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'tvPast' and method 'onViewClicked'");
    target.tvPast = Utils.castView(view, R.id.tv_past, "field 'tvPast'", TextView.class);
    viewTvPast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_directory, "field 'tvDirectory' and method 'onViewClicked'");
    target.tvDirectory = Utils.castView(view, R.id.tv_directory, "field 'tvDirectory'", TextView.class);
    viewTvDirectory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_download and img_download get no listener; download taps go to view_download, which is
    // bound as a plain View.
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_download, "field 'viewDownload' and method 'onViewClicked'");
    target.viewDownload = view;
    viewViewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view1, view2 and view3 are bound as plain Views, with no type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.tv_prev, "field 'tvPrev' and method 'onViewClicked'");
    target.tvPrev = Utils.castView(view, R.id.tv_prev, "field 'tvPrev'", TextView.class);
    viewTvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // layoutOperate must be a ConstraintLayout, or the lookup throws.
    target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineArticleFragment target = this.target;
    // After the first unbind the target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views from its old layout after it is
    // unbound.
    target.viewPager = null;
    target.tvPast = null;
    target.tvDirectory = null;
    target.tvDownload = null;
    target.imgDownload = null;
    target.viewDownload = null;
    target.view1 = null;
    target.view2 = null;
    target.tvPrev = null;
    target.tvNext = null;
    target.view3 = null;
    target.layoutOperate = null;

    // Only the five views that had click listeners were kept in fields, so only these are cleared
    // here.
    viewTvPast.setOnClickListener(null);
    viewTvPast = null;
    viewTvDirectory.setOnClickListener(null);
    viewTvDirectory = null;
    viewViewDownload.setOnClickListener(null);
    viewViewDownload = null;
    viewTvPrev.setOnClickListener(null);
    viewTvPrev = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
