/*
 * Assigns ReadSelectFragment's recyclerView field from the view with id recycler_view in the
 * source view, and nulls it again on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.read.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of ReadSelectFragment, in the form its annotation processor generates.
 */
public class ReadSelectFragment_ViewBinding implements Unbinder {
  private ReadSelectFragment target;

  @UiThread
  public ReadSelectFragment_ViewBinding(final ReadSelectFragment target, View source) {
    this.target = target;

    // This throws if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSelectFragment target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
