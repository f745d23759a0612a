/*
 * Binds the media platform fragment's refresh layout, status view and list to the views with the
 * matching ids inside the given root view, and clears them again on unbind. The constructor writes
 * directly into the fragment's package-visible fields.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrano.somnambulist.R;

public class MediaPlatformFragment_ViewBinding implements Unbinder {
  private MediaPlatformFragment target;

  @UiThread
  public MediaPlatformFragment_ViewBinding(MediaPlatformFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.rcvMediaPlatform = Utils.findRequiredViewAsType(source, R.id.rcv_media_platform, "field 'rcvMediaPlatform'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlatformFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's update and animation callbacks return
    // early after unbinding.
    target.refreshLayout = null;
    target.mStatusView = null;
    target.rcvMediaPlatform = null;
  }
}
