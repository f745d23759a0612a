/*
 * A Butter Knife binder that finds the status view and grid in the given root by id and stores
 * them in the fragment's fields; findRequiredViewAsType fails if either is missing or of the wrong
 * type.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;

public class BookRackPeriodIcalFragment_ViewBinding implements Unbinder {
  private BookRackPeriodIcalFragment target;

  @UiThread
  public BookRackPeriodIcalFragment_ViewBinding(BookRackPeriodIcalFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mContentView'", MultipleStatusView.class);
    target.mBrPeriodIcalGridview = Utils.findRequiredViewAsType(source, R.id.brPeriodIcalGridview, "field 'mBrPeriodIcalGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackPeriodIcalFragment target = this.target;
    // A second unbind throws, because the first one clears target; unbinding nulls both view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBrPeriodIcalGridview = null;
  }
}
