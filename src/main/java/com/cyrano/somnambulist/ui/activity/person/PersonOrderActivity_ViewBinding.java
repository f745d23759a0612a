/*
 * Binds four views of PersonOrderActivity by id when constructed and nulls them on unbind, which
 * can run only once.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's binding of PersonOrderActivity, in the form its annotation processor generates.
 */
public class PersonOrderActivity_ViewBinding implements Unbinder {
  private PersonOrderActivity target;

  @UiThread
  public PersonOrderActivity_ViewBinding(PersonOrderActivity target) {
    // The decor view is the search root, so each id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonOrderActivity_ViewBinding(final PersonOrderActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'rcvOrderList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonOrderActivity target = this.target;
    // The target doubles as the bound flag: null means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null the same fields the constructor sets.
    target.imgBack = null;
    target.rcvOrderList = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
  }
}
