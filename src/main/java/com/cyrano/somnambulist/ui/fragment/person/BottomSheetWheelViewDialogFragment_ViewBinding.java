/*
 * Connects the fragment's layout to its code: the constructor puts the wheel view into the
 * fragment's field and routes clicks on the three buttons to onViewClicked through debouncing
 * listeners. unbind undoes this once, clearing the field and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.cyrano.somnambulist.R;

public class BottomSheetWheelViewDialogFragment_ViewBinding implements Unbinder {
  private BottomSheetWheelViewDialogFragment target;

  /**
   * The buttons are kept so unbind can detach their listeners.
   */
  private View tvCancel;

  private View tvFinish;

  private View tvSure;

  @UiThread
  public BottomSheetWheelViewDialogFragment_ViewBinding(BottomSheetWheelViewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, when the id is missing from source.
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetWheelViewDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check above.
    this.target = null;

    target.wheelview = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvFinish.setOnClickListener(null);
    tvFinish = null;
    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}
