/*
 * Binds AudioListFragment's recyclerView and refreshLayout to the views with those ids inside the
 * given root, and unbind drops them again.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

/**
 * ButterKnife's binding of AudioListFragment, in the form its annotation processor generates.
 */
public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  @UiThread
  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    // Kept so that unbind can null the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has another type, so a layout change
    // fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
