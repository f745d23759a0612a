/*
 * Connects a NewsVideoFragment's refresh layout and recycler view to its fields; this layout has
 * no status view. unbind clears both fields and throws on a second call.
 */
package com.cyrano.somnambulist.ui.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of NewsVideoFragment, in the form its annotation processor generates.
 */
public class NewsVideoFragment_ViewBinding implements Unbinder {
  private NewsVideoFragment target;

  /**
   * Both lookups throw if the id is missing from source or the view is of another class.
   */
  @UiThread
  public NewsVideoFragment_ViewBinding(final NewsVideoFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoFragment target = this.target;
    // A cleared target marks the binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds neither view.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
