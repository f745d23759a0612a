/*
 * Binds the newspaper fragment's refresh layout, status view and article list to the views with
 * the matching ids under the given root, and nulls them on unbind. The banner and its labels sit
 * in an inflated header, so they are not bound here.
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

public class NewspaperOfficeStyleFragment_ViewBinding implements Unbinder {
  private NewspaperOfficeStyleFragment target;

  @UiThread
  public NewspaperOfficeStyleFragment_ViewBinding(NewspaperOfficeStyleFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.rcvOfficeStyle = Utils.findRequiredViewAsType(source, R.id.rcv_office_style, "field 'rcvOfficeStyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewspaperOfficeStyleFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the fragment's updateList and closeAnimation return early instead
    // of touching released views.
    target.refreshLayout = null;
    target.mStatusView = null;
    target.rcvOfficeStyle = null;
  }
}
