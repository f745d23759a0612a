/*
 * Binds the fragment's six view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source with Butter Knife's required lookup, so a missing view or
 * one of the wrong type fails at bind time and names the field. unbind sets every bound field back
 * to null, and the fragment must not use those views afterwards.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class HistoryMagazineFragment_ViewBinding implements Unbinder {
  private HistoryMagazineFragment target;

  @UiThread
  public HistoryMagazineFragment_ViewBinding(HistoryMagazineFragment target, View source) {
    this.target = target;

    // Each lookup is cast to the declared type of its field.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.rcvHistoryPeriodical = Utils.findRequiredViewAsType(source, R.id.rcv_history, "field 'rcvHistoryPeriodical'", RecyclerView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvChoseAll = Utils.findRequiredViewAsType(source, R.id.tv_chose_all, "field 'tvChoseAll'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMagazineFragment target = this.target;
    // Because target is cleared, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.rcvHistoryPeriodical = null;
    target.layoutEdit = null;
    target.tvDelete = null;
    target.tvChoseAll = null;
    target.emptyView = null;
  }
}
