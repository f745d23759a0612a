/*
 * Wires ArticleSettingsDialogFragment to its inflated layout. The constructor fills the fragment's
 * imgMode and tvMode fields and gives the font, mode and cancel views click listeners that all
 * call onViewClicked. It keeps those three views so unbind can detach them. unbind must run
 * exactly once after binding, and it nulls the fragment fields and listeners so the view tree
 * stops referencing the fragment.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class ArticleSettingsDialogFragment_ViewBinding implements Unbinder {
  private ArticleSettingsDialogFragment target;

  private View viewFont;

  private View viewMode;

  private View tvCancel;

  @UiThread
  public ArticleSettingsDialogFragment_ViewBinding(final ArticleSettingsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, so layout changes show up here.
    target.imgMode = Utils.findRequiredViewAsType(source, R.id.img_mode, "field 'imgMode'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_font, "method 'onViewClicked'");
    viewFont = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_mode, "method 'onViewClicked'");
    viewMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSettingsDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMode = null;
    target.tvMode = null;

    viewFont.setOnClickListener(null);
    viewFont = null;
    viewMode.setOnClickListener(null);
    viewMode = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
