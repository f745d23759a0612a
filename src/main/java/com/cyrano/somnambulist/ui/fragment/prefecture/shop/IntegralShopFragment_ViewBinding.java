/*
 * Puts the fragment's recycler_view and, when the layout has one, its layout_refreshs into the
 * fragment's fields, and nulls both on unbind.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of IntegralShopFragment, in the form its annotation processor generates.
 */
public class IntegralShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private IntegralShopFragment target;

  @UiThread
  public IntegralShopFragment_ViewBinding(final IntegralShopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Optional: when the id is absent from the layout, layoutRefresh is just null, so the fragment
    // must check it before use.
    target.layoutRefresh = Utils.findOptionalViewAsType(source, R.id.layout_refreshs, "field 'layoutRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutRefresh = null;
  }
}
