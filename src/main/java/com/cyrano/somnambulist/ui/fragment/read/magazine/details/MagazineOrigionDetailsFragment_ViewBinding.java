/*
 * Wires the fragment's annotated view fields to the views with the matching ids under the given
 * root, and routes clicks from seven of them to onViewClicked. The constructor fills the fields
 * and attaches debouncing listeners, keeping each clickable view so unbind can detach it later.
 * unbind nulls every field, removes every listener, and throws IllegalStateException if it is
 * called a second time.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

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
import com.cyrano.somnambulist.view.CannotSlidingZoomRecyclerViewPager;

public class MagazineOrigionDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MagazineOrigionDetailsFragment target;

  /**
   * Held only so unbind can remove the click listeners from these seven views.
   */
  private View pastClickView;
  private View previewClickView;
  private View directoryClickView;
  private View downloadClickView;
  private View prevClickView;
  private View nextClickView;
  private View nameClickView;

  @UiThread
  public MagazineOrigionDetailsFragment_ViewBinding(
      final MagazineOrigionDetailsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id or with a view of another type throws at bind
    // time rather than leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CannotSlidingZoomRecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'tvPast' and method 'onViewClicked'");
    target.tvPast = Utils.castView(view, R.id.tv_past, "field 'tvPast'", TextView.class);
    pastClickView = view;
    // Butter Knife's debouncing listener suppresses clicks that come in quick succession, so one
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_directory, "field 'tvDirectory' and method 'onViewClicked'");
    target.tvDirectory = Utils.castView(view, R.id.tv_directory, "field 'tvDirectory'", TextView.class);
    directoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The download text and icon get no listener; clicks for downloading come only from the
    // view_download container bound below.
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_download, "field 'viewDownload' and method 'onViewClicked'");
    target.viewDownload = view;
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as plain View with no cast and no listener.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.tv_prev, "field 'tvPrev' and method 'onViewClicked'");
    target.tvPrev = Utils.castView(view, R.id.tv_prev, "field 'tvPrev'", TextView.class);
    prevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears the field first, so a second call finds null and throws.
    MagazineOrigionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code that runs later has to check its views for null,
    // as its methods do.
    target.viewPager = null;
    target.tvPast = null;
    target.tvPreview = null;
    target.tvDirectory = null;
    target.tvDownload = null;
    target.imgDownload = null;
    target.viewDownload = null;
    target.view1 = null;
    target.view2 = null;
    target.tvPrev = null;
    target.tvNext = null;
    target.tvName = null;
    target.view3 = null;
    target.layoutOperate = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    pastClickView.setOnClickListener(null);
    pastClickView = null;
    previewClickView.setOnClickListener(null);
    previewClickView = null;
    directoryClickView.setOnClickListener(null);
    directoryClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    prevClickView.setOnClickListener(null);
    prevClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
  }
}
