/*
 * Wires PerfectureOrderDetailsActivity's view fields to its layout and routes four clickable views
 * to the activity's single onViewClicked(View). That method must tell the clicks apart by the view
 * it is given. For each clickable view the binding also keeps its own reference, so unbind() can
 * remove the listener that holds the activity. Both the fields and the listeners are cleared once,
 * in unbind().
 */
package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of PerfectureOrderDetailsActivity, in the form its annotation processor generates.
 */
public class PerfectureOrderDetailsActivity_ViewBinding implements Unbinder {
  private PerfectureOrderDetailsActivity target;

  /**
   * Kept only so unbind() can remove the click listener; img_back has no field in the activity.
   */
  private View viewImgBack;

  private View viewTvEdit;

  private View viewTvSubmit;

  private View viewViewAddAddress;

  @UiThread
  public PerfectureOrderDetailsActivity_ViewBinding(PerfectureOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once with an exception naming the field or method if the id is missing or
   * has the wrong type.
   */
  @UiThread
  public PerfectureOrderDetailsActivity_ViewBinding(final PerfectureOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.tvReceiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Looked up as a plain view first, because the same view is both stored and given a listener;
    // castView then checks that it matches the field's type.
    view = Utils.findRequiredView(source, R.id.view_add_address, "field 'viewAddAddress' and method 'onViewClicked'");
    target.viewAddAddress = Utils.castView(view, R.id.view_add_address, "field 'viewAddAddress'", View.class);
    viewViewAddAddress = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A double tap on submit is kept from sending the order twice by the same debouncing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectureOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.image = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvMyIntegral = null;
    target.tvAddAddress = null;
    target.tvReceiverInfo = null;
    target.tvTips = null;
    target.viewAddAddress = null;
    target.tvEdit = null;
    target.tvSubmit = null;

    // The listeners are anonymous classes that capture the activity. Removing them ends the views'
    // references to it, even if the views outlive the binding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    viewViewAddAddress.setOnClickListener(null);
    viewViewAddAddress = null;
  }
}
