/*
 * Binds AudioIntroduceFragment's view fields and click handling for its layout through
 * ButterKnife's Unbinder. The constructor looks up every required id in source, assigns the typed
 * views to the fragment's fields, and routes clicks on eight views to the one
 * target.onViewClicked(v), so the fragment must tell them apart by id. unbind reverses this
 * exactly once, clearing the fragment's fields and each stored click listener.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.ObservableScrollView;

public class AudioIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AudioIntroduceFragment target;

  /**
   * Each clickable view is kept here, including the four the fragment has no field for, so unbind
   * can clear its listener.
   */
  private View view3;

  private View imgBackview;

  private View viewMaskview;

  private View tvCancelview;

  private View tvPlayview;

  private View tvSelectview;

  private View view4;

  private View view5;

  @UiThread
  public AudioIntroduceFragment_ViewBinding(final AudioIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another type, so the layout and the fragment's fields must stay in step.
    target.image01 = Utils.findRequiredViewAsType(source, R.id.image_01, "field 'image01'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName01 = Utils.findRequiredViewAsType(source, R.id.tv_name_01, "field 'tvName01'", TextView.class);
    target.tvSubInfo = Utils.findRequiredViewAsType(source, R.id.tv_sub_info, "field 'tvSubInfo'", TextView.class);
    target.tvChapterTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapter_total, "field 'tvChapterTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    // The description names both the field and the method, so a missing-view error reports every
    // use of this id.
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view3 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a posted
    // re-enable runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the already found view against ImageView before it is stored on the
    // fragment.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_total_play_count, "field 'tvTotalPlayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = view;
    viewMaskview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSelect = Utils.findRequiredViewAsType(source, R.id.recycler_select, "field 'recyclerSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_play, tv_select, view4 and view5 only need the click, so nothing is assigned on the
    // fragment for them.
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    tvPlayview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
    tvSelectview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view5, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioIntroduceFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the fragment stops holding views after unbinding.
    target.image01 = null;
    target.tvName = null;
    target.tvName01 = null;
    target.tvSubInfo = null;
    target.tvChapterTotal = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.viewContainer = null;
    target.view3 = null;
    target.imgBack = null;
    target.tvTotalPlayCount = null;
    target.viewMask = null;
    target.recyclerSelect = null;
    target.tvCancel = null;

    // Removing the listeners breaks the link from each view back to the fragment through its click
    // callback.
    view3.setOnClickListener(null);
    view3 = null;
    imgBackview.setOnClickListener(null);
    imgBackview = null;
    viewMaskview.setOnClickListener(null);
    viewMaskview = null;
    tvCancelview.setOnClickListener(null);
    tvCancelview = null;
    tvPlayview.setOnClickListener(null);
    tvPlayview = null;
    tvSelectview.setOnClickListener(null);
    tvSelectview = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
