/*
 * Connects a NewsHomeFragment's refresh layout, recycler view and status view to its fields.
 * unbind clears the same three fields and throws if it is called a second time.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of NewsHomeFragment, in the form its annotation processor generates.
 */
public class NewsHomeFragment_ViewBinding implements Unbinder {
  private NewsHomeFragment target;

  /**
   * Each lookup fails with an exception when the id is absent from source or the view has a
   * different class.
   */
  @UiThread
  public NewsHomeFragment_ViewBinding(final NewsHomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeFragment target = this.target;
    // target is copied to a local and set to null, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no reference to these views after unbind.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusView = null;
  }
}
