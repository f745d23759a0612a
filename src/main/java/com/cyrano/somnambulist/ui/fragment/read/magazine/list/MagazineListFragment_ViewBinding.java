/*
 * Assigns MagazineListFragment's layoutRefresh and recyclerView fields from views found by id in
 * the source view, and nulls both again on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of MagazineListFragment, in the form its annotation processor generates.
 */
public class MagazineListFragment_ViewBinding implements Unbinder {
  private MagazineListFragment target;

  @UiThread
  public MagazineListFragment_ViewBinding(final MagazineListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both a SwipeRefreshLayout and a RecyclerView.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails on the check above instead of
    // running twice.
    this.target = null;

    target.layoutRefresh = null;
    target.recyclerView = null;
  }
}
