/*
 * Connects PreviousFragment to its layout. The constructor finds the RecyclerView, the
 * RefreshLayout and the MultipleStatusView by ID in the root view and casts each to its field's
 * type, failing with an exception that names the field if one is absent. unbind sets those fields
 * back to null.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyrano.somnambulist.R;

public class PreviousFragment_ViewBinding implements Unbinder {
  private PreviousFragment target;

  @UiThread
  public PreviousFragment_ViewBinding(PreviousFragment target, View source) {
    this.target = target;

    target.mPreviousListView = Utils.findRequiredViewAsType(source, R.id.previousListView, "field 'mPreviousListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousFragment target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousListView = null;
    target.refreshLayout = null;
    target.mMultipleStatusView = null;
  }
}
