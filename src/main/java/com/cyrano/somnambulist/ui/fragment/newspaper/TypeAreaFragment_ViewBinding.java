/*
 * Connects TypeAreaFragment to its layout. The constructor finds the VerticalViewPager, the
 * VpSwipeRefreshLayout and the MultipleStatusView by ID in the root view and casts each to its
 * field's type, failing with an exception that names the field if a view is missing. unbind nulls
 * those fields, which is why TypeAreaFragment.showMessage checks mRefreshLayout.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.view.VpSwipeRefreshLayout;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class TypeAreaFragment_ViewBinding implements Unbinder {
  private TypeAreaFragment target;

  @UiThread
  public TypeAreaFragment_ViewBinding(TypeAreaFragment target, View source) {
    this.target = target;

    target.mTypeAreaViewPager = Utils.findRequiredViewAsType(source, R.id.typeAreaViewPager, "field 'mTypeAreaViewPager'", VerticalViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeAreaFragment target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeAreaViewPager = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
  }
}
