/*
 * Connects CatalogueFragment to its layout. The constructor finds the catalogue ListView, the
 * SmartRefreshLayout and the MultipleStatusView by ID in the given root view and casts each to its
 * field's type. unbind later clears those fields so the fragment stops holding the views.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrano.somnambulist.R;

public class CatalogueFragment_ViewBinding implements Unbinder {
  private CatalogueFragment target;

  @UiThread
  public CatalogueFragment_ViewBinding(CatalogueFragment target, View source) {
    this.target = target;

    target.mCatalogueListView = Utils.findRequiredViewAsType(source, R.id.catalogueListView, "field 'mCatalogueListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogueListView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
  }
}
