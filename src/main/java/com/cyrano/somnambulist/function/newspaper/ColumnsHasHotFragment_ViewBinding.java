/*
 * Binds the four views of ColumnsHasHotFragment from a source view by id when created, and clears
 * those fields again when unbind is called.
 */
package com.cyrano.somnambulist.function.newspaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class ColumnsHasHotFragment_ViewBinding implements Unbinder {
  private ColumnsHasHotFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has the
   * wrong type.
   */
  @UiThread
  public ColumnsHasHotFragment_ViewBinding(ColumnsHasHotFragment target, View source) {
    this.target = target;

    target.columns_iv = Utils.findRequiredViewAsType(source, R.id.columns_iv, "field 'columns_iv'", ImageView.class);
    target.show_view = Utils.findRequiredViewAsType(source, R.id.clickview, "field 'show_view'", ImageView.class);
    target.tempClickShowView = Utils.findRequiredViewAsType(source, R.id.temp_click_view, "field 'tempClickShowView'", ImageView.class);
    target.layType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layType'", RelativeLayout.class);
  }

  /**
   * Can be called only once: a second call throws, because the target reference is already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColumnsHasHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columns_iv = null;
    target.show_view = null;
    target.tempClickShowView = null;
    target.layType = null;
  }
}
