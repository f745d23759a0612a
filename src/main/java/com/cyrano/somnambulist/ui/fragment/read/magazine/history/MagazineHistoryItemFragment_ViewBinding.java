/*
 * Assigns MagazineHistoryItemFragment's recyclerView field from the view with id recycler_view in
 * the source view, and nulls it again on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of MagazineHistoryItemFragment, in the form its annotation processor generates.
 */
public class MagazineHistoryItemFragment_ViewBinding implements Unbinder {
  private MagazineHistoryItemFragment target;

  @UiThread
  public MagazineHistoryItemFragment_ViewBinding(final MagazineHistoryItemFragment target, View source) {
    this.target = target;

    // This throws if recycler_view is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineHistoryItemFragment target = this.target;
    // A repeated unbind throws, because the first call cleared target before nulling the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
