/*
 * Fills SelectRegionDialog's recycler view and cancel text view by id at construction and sets
 * both to null on unbind; it adds no listeners, because the dialog sets its own cancel listener in
 * initView.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.selectRegion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class SelectRegionDialog_ViewBinding implements Unbinder {
  private SelectRegionDialog target;

  @UiThread
  public SelectRegionDialog_ViewBinding(SelectRegionDialog target, View source) {
    this.target = target;

    // The quoted field name goes into the exception if the view is absent or of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRegionDialog target = this.target;
    // Calling unbind again throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCancel = null;
  }
}
