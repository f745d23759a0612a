/*
 * Binds container and recyclerView of MagazineOrigionDialogFragment and routes clicks on tv_close
 * and view3 to onViewClicked. Each required view throws if its id is missing or has the wrong
 * type. The two clickable views are kept so unbind can remove their listeners. unbind also clears
 * the fields, and a second call throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class MagazineOrigionDialogFragment_ViewBinding implements Unbinder {
  private MagazineOrigionDialogFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewTvClose;

  private View viewView3;

  @UiThread
  public MagazineOrigionDialogFragment_ViewBinding(final MagazineOrigionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    viewView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineOrigionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewView3.setOnClickListener(null);
    viewView3 = null;
  }
}
